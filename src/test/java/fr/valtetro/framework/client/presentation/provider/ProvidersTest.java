/*
 * Checks label and content providers. CleLibelleLabelProvider translates the key given by a
 * CleLibelleInterface through Messages, and CodeLibelleLabelProvider shows the label of a
 * CodeLibelle. Both return an empty string for null, and BasicStructuredContentProvider returns
 * its input array.
 */
package fr.valtetro.framework.client.presentation.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import fr.valtetro.framework.client.presentation.util.Messages;
import fr.valtetro.sudoku.common.bean.CleLibelleInterface;
import fr.valtetro.sudoku.common.bean.CodeLibelle;

import java.util.Locale;

import org.junit.Test;

public class ProvidersTest
{
   @Test
   public void lesLibellesViennentDeLaCleOuDuBeanEtNullDonneUnTexteVide()
   {
      // Messages is set up through a static call, so it must run before any key is translated.
      Messages.initialiser(Locale.FRENCH, getClass().getClassLoader());
      // CleLibelleInterface is built from a lambda, so it has a single abstract method, the one
      // that returns the key.
      CleLibelleInterface vCle = () -> "PopupFactory.erreur.titre";

      assertEquals("Erreur", new CleLibelleLabelProvider().getText(vCle));
      assertEquals("", new CleLibelleLabelProvider().getText(null));
      assertEquals("Facile", new CodeLibelleLabelProvider().getText(new CodeLibelle("F", "Facile")));
      assertEquals("", new CodeLibelleLabelProvider().getText(null));
   }

   @Test
   public void leFournisseurDeContenuRendLeTableau()
   {
      Object[] vTableau = {"a", "b"};
      // assertSame: the provider returns the very array it was given, not a copy.
      assertSame(vTableau, new BasicStructuredContentProvider().getElements(vTableau));
   }
}
