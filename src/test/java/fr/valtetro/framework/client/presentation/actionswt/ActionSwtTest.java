/*
 * Checks ActionSwtAbstract through a small subclass: the first constructor argument becomes the
 * id, the third and fourth are message keys resolved into the text and the tooltip, and the image
 * path gives an image descriptor only when it is not null. Also checks that
 * SudokuMenuManager.setEnabled reaches the actions it holds when a submenu sits beside them.
 */
package fr.valtetro.framework.client.presentation.actionswt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import fr.valtetro.framework.client.SwtTestAbstract;
import fr.valtetro.framework.client.presentation.util.SudokuMenuManager;

import org.eclipse.jface.action.MenuManager;
import org.junit.Test;

public class ActionSwtTest extends SwtTestAbstract
{
   static class Action extends ActionSwtAbstract
   {
      Action(String pImage)
      {
         // The two keys resolve to "Erreur" and "Information" in the bundle, as the first test
         // asserts.
         super("action.test", pImage, "PopupFactory.erreur.titre", "PopupFactory.information.titre");
      }
   }

   @Test
   public void texteBulleEtImageViennentDesClesEtDuChemin()
   {
      Action vAction = new Action(null);
      assertEquals("action.test", vAction.getId());
      assertEquals("Erreur", vAction.getText());
      assertEquals("Information", vAction.getToolTipText());
      assertNull(vAction.getImageDescriptor());
      // A non-null path is expected to yield a descriptor; only its presence is checked.
      assertNotNull(new Action("icone.png").getImageDescriptor());
   }

   @Test
   public void leMenuActiveEtDesactiveSesActions()
   {
      SudokuMenuManager vMenu = new SudokuMenuManager("Jeu");
      Action vAction = new Action(null);
      vMenu.add(vAction);
      // A submenu among the items means setEnabled must cope with entries that are not actions.
      vMenu.add(new MenuManager("Sous-menu"));

      vMenu.setEnabled(false);
      assertFalse(vAction.isEnabled());
      vMenu.setEnabled(true);
      assertTrue(vAction.isEnabled());
   }
}
