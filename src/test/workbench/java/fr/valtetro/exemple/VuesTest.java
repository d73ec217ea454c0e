/*
 * Tests how the scores view is opened, updated and closed by retours and by
 * VueControleur.creerVue. It also checks how the view's table state round-trips through a memento.
 * Its traiter and vue helpers are shared with PerspectivesEtWizardTest. All these tests run in one
 * workbench, so each one starts by putting the view into a known state.
 */
package fr.valtetro.exemple;

import static fr.valtetro.exemple.TestsApplication.chercher;
import static fr.valtetro.exemple.TestsApplication.surUi;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import fr.valtetro.framework.client.coordination.action.retour.CreeOuMajVueRetour;
import fr.valtetro.framework.client.coordination.action.retour.FermeVueRetour;
import fr.valtetro.framework.client.coordination.action.retour.MajVueRetour;
import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.framework.client.coordination.modele.ModeleRegistry;
import fr.valtetro.framework.client.presentation.Coordinateur;
import fr.valtetro.framework.client.presentation.VueControleur;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.XMLMemento;
import org.junit.Test;

public class VuesTest
{
   /**
    * Called from the test thread without surUi. The tests check the effects right after it
    * returns.
    */
   static void traiter(RetourInterface pRetour)
   {
      Coordinateur.getInstance().traiteRetour(pRetour);
   }

   /**
    * Returns null when the active page has no open view with this id. Several assertions use this
    * to tell "closed" from "open".
    */
   static VueScores vue()
   {
      return surUi(() -> (VueScores) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().findView(VueScores.ID));
   }

   @Test
   public void lesRetoursOuvrentMettentAJourEtFermentLaVue()
   {
      ModeleScores vModele = new ModeleScores();
      ModeleScores vAutre = new ModeleScores();
      // Closing the view also drops its model from ModeleRegistry.
      traiter(new FermeVueRetour(VueScores.ID));
      assertNull(vue());
      assertNull(ModeleRegistry.getInstance().getModele(VueScores.ID));

      // An update sent to a closed view neither opens it nor registers the model.
      traiter(new MajVueRetour(VueScores.ID, vModele));
      assertNull(vue());
      assertNull(ModeleRegistry.getInstance().getModele(VueScores.ID));

      traiter(new CreeOuMajVueRetour(VueScores.ID, vModele));
      VueScores vVue = vue();
      assertSame(vModele, vVue.getModele());
      // A second create-or-update reuses the open view instance and swaps both its model and the
      // registry entry.
      traiter(new CreeOuMajVueRetour(VueScores.ID, vAutre));
      assertSame(vVue, vue());
      assertSame(vAutre, vVue.getModele());
      assertSame(vAutre, ModeleRegistry.getInstance().getModele(VueScores.ID));

      traiter(new FermeVueRetour(VueScores.ID));
      assertNull(vue());
      assertNull(ModeleRegistry.getInstance().getModele(VueScores.ID));
   }

   @Test
   public void creerVueLanceLActionDInitialisationEnregistree()
   {
      // Closing first forces creerVue to build the view afresh, so its initialization action runs
      // and loads 4 scores.
      traiter(new FermeVueRetour(VueScores.ID));
      VueControleur.getInstance().creerVue(VueScores.ID);
      assertEquals(4, ((ModeleScores) vue().getModele()).getScores().size());
   }

   @Test
   public void lEtatDuTableauPasseParLeMementoEtLesActionsNeSAjoutentQuUneFois()
   {
      VueControleur.getInstance().creerVue(VueScores.ID);
      VueScores vVue = vue();
      surUi(() -> {
         Shell vShell = new Shell();
         Composite vAvant = new Composite(vShell, SWT.NONE);
         // A second, detached instance on a throwaway shell borrows the open view's site, so the
         // test can save its state without touching the real view.
         VueScores vSource = new VueScores();
         vSource.init(vVue.getViewSite(), null);
         vSource.createPartControl(vAvant);
         Table vTable = chercher(vAvant, Table.class, null);
         // Column 0 width 77, with the sort on column 2 descending. These three values must come
         // back from the memento.
         vTable.getColumn(0).setWidth(77);
         vTable.setSortColumn(vTable.getColumn(2));
         vTable.setSortDirection(SWT.DOWN);
         IMemento vMemento = XMLMemento.createWriteRoot("vue");
         vSource.saveState(vMemento);

         Composite vApres = new Composite(vShell, SWT.NONE);
         VueScores vNouvelle = new VueScores();
         // Passing the memento to init is what restores the state when the controls are created on
         // the next line.
         vNouvelle.init(vVue.getViewSite(), vMemento);
         vNouvelle.createPartControl(vApres);
         Table vRestauree = chercher(vApres, Table.class, null);
         assertEquals(77, vRestauree.getColumn(0).getWidth());
         assertSame(vRestauree.getColumn(2), vRestauree.getSortColumn());
         assertEquals(SWT.DOWN, vRestauree.getSortDirection());

         // Two extra instances were created on the same site, yet the toolbar still has 4 items,
         // so the view's actions are contributed only once.
         assertEquals(4, vVue.getViewSite().getActionBars().getToolBarManager().getItems().length);
         // Disposing the throwaway shell removes only the test instances, and the real view stays
         // open.
         vShell.dispose();
         return null;
      });
      assertNotNull(vue());
   }
}
