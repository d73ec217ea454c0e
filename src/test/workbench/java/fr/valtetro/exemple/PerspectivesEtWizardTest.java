/*
 * Drives perspective changes and the score wizard through Coordinateur retours from the test
 * thread. UI reads go through surUi, polling uses attendre, and dialog buttons are pressed with
 * presser. The wizard is found only by its shell title among the visible shells. After the wizard
 * closes, these lookups return null.
 */
package fr.valtetro.exemple;

import static fr.valtetro.exemple.TestsApplication.attendre;
import static fr.valtetro.exemple.TestsApplication.chercher;
import static fr.valtetro.exemple.TestsApplication.presser;
import static fr.valtetro.exemple.TestsApplication.surUi;
import static fr.valtetro.exemple.VuesTest.traiter;
import static fr.valtetro.exemple.VuesTest.vue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import fr.valtetro.framework.client.coordination.action.retour.AfficheWizardRetour;
import fr.valtetro.framework.client.coordination.action.retour.ChangePerspectiveRetour;
import fr.valtetro.framework.client.coordination.action.retour.CompositeRetour;
import fr.valtetro.framework.client.coordination.action.retour.FermeVueRetour;
import fr.valtetro.framework.client.coordination.action.retour.FermeWizardRetour;
import fr.valtetro.framework.client.coordination.action.retour.MajWizardRetour;
import fr.valtetro.framework.client.presentation.Coordinateur;
import fr.valtetro.framework.client.presentation.VueControleur;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;

public class PerspectivesEtWizardTest
{
   /**
    * Must match the wizard shell's text exactly. Both wizard() and presser locate the wizard by
    * this title.
    */
   private static final String TITRE_WIZARD = "Ajout d'un score";

   /**
    * Reads workbench state, so it is only called inside surUi.
    */
   private static IWorkbenchPage page()
   {
      return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
   }

   /**
    * Returns the first visible shell with the wizard title, or null once the wizard is closed or
    * hidden. The tests poll for that null to confirm closing. It must run on the display thread.
    */
   private static Shell wizard()
   {
      for (Shell vShell : Display.getDefault().getShells())
      {
         if (vShell.isVisible() && TITRE_WIZARD.equals(vShell.getText()))
         {
            return vShell;
         }
      }
      return null;
   }

   /**
    * Le champ de saisie qui suit le libellé donné dans la page du wizard.
    */
   private static Text champ(String pLibelle)
   {
      // If no label has this text, chercher returns null and the next line throws a
      // NullPointerException.
      Label vLibelle = chercher(wizard(), Label.class, pLibelle);
      List<Control> vFreres = Arrays.asList(vLibelle.getParent().getChildren());
      // Assumes the Text immediately follows its label among the parent's children. Any other
      // widget in that slot makes the cast fail.
      return (Text) vFreres.get(vFreres.indexOf(vLibelle) + 1);
   }

   @Test
   public void changerDePerspectiveLanceSesActionsDInitialisation()
   {
      // The scores view is closed first, so the classement perspective starts from a known set of
      // open views.
      traiter(new FermeVueRetour(VueScores.ID));
      traiter(new ChangePerspectiveRetour(PerspectiveClassement.ID));
      assertEquals(PerspectiveClassement.ID, surUi(() -> page().getPerspective().getId()));
      // getView(false) does not restore a view that was never created, so a null here means the
      // perspective did not open the classement view.
      VueScores vClassement = surUi(() -> (VueScores) page().findViewReference(VueScores.ID, VueScores.ID_CLASSEMENT).getView(false));
      List<Score> vMeilleurs = ((ModeleScores) vClassement.getModele()).getScores();
      assertEquals("Alice", vMeilleurs.get(0).getJoueur());
      assertEquals(3, vMeilleurs.size());

      // Wrapped in a CompositeRetour, to check that the composite forwards its inner retour. Back
      // in the scores perspective, the main view shows 4 scores.
      traiter(new CompositeRetour(new ChangePerspectiveRetour(PerspectiveScores.ID)));
      assertEquals(PerspectiveScores.ID, surUi(() -> page().getPerspective().getId()));
      assertEquals(4, ((ModeleScores) vue().getModele()).getScores().size());
   }

   @Test
   public void lesRetoursAffichentMettentAJourEtFermentLeWizard() throws Exception
   {
      ModeleScores vModele = new ModeleScores();
      vModele.ajouter(new Score("eve", 1, 0, null));
      // asyncExec keeps the test thread free while the wizard is open. That lets the test keep
      // polling and sending retours to it.
      Display.getDefault().asyncExec(() -> Coordinateur.getInstance().traiteRetour(new AfficheWizardRetour(AjoutScoreWizard.ID, vModele)));
      assertTrue(attendre(() -> wizard() != null && chercher(wizard(), Label.class, "1 scores déjà") != null));

      vModele.ajouter(new Score("fred", 2, 0, null));
      // The same model now holds 2 scores, so after the update the wizard's label must read "2
      // scores déjà".
      traiter(new MajWizardRetour(AjoutScoreWizard.ID, vModele));
      assertTrue(attendre(() -> chercher(wizard(), Label.class, "2 scores déjà") != null));

      traiter(new FermeWizardRetour(AjoutScoreWizard.ID));
      assertTrue(attendre(() -> wizard() == null));
   }

   @Test
   public void leWizardValideSaisieDemandeConfirmationEtAjouteLeScore() throws Exception
   {
      // Creating the view runs its initialization action, which loads 4 scores. The added score is
      // therefore expected at index 4, giving 5 in total.
      VueControleur.getInstance().creerVue(VueScores.ID);
      ModeleScores vModele = (ModeleScores) vue().getModele();
      Display.getDefault().asyncExec(() -> Coordinateur.getInstance().executerAction(Actions.AfficherAjout.class, vModele));

      assertTrue(attendre(() -> wizard() != null));
      surUi(() -> {
         champ("Joueur").setText("gus");
         return null;
      });
      // Finish with only the player filled must be refused with an error dialog.
      presser(TITRE_WIZARD, IDialogConstants.FINISH_LABEL);
      presser("Erreurs dans le formulaire", IDialogConstants.OK_LABEL);
      // Sans gestionnaire de fenêtres, le wizard ne redevient actif qu'à la demande.
      surUi(() -> {
         wizard().forceActive();
         return null;
      });
      // After the error, focus is expected on the empty Points field.
      assertTrue(attendre(() -> Display.getDefault().getFocusControl() == champ("Points")));

      surUi(() -> {
         champ("Points").setText("42");
         return null;
      });
      // With both fields valid, Finish asks for confirmation. Answering yes closes the wizard and
      // adds the score to the view's model.
      presser(TITRE_WIZARD, IDialogConstants.FINISH_LABEL);
      presser("Confirmation", IDialogConstants.YES_LABEL);
      assertTrue(attendre(() -> wizard() == null));
      assertEquals(5, vModele.getScores().size());
      assertEquals("gus", vModele.getScores().get(4).getJoueur());
      assertEquals(42, vModele.getScores().get(4).getPoints());
   }

   @Test
   public void leCallbackDuWizardPasseParLeThreadDAffichage() throws Exception
   {
      List<String> vRecus = new ArrayList<String>();
      // The instance initializer calls callback from the test thread. The suffix is appended only
      // if the consumer runs where Display.getCurrent() is non-null, which proves the hand-off to
      // the display thread.
      new AjoutScoreWizard()
      {
         {
            callback(vRetour -> vRecus.add(vRetour + (Display.getCurrent() != null ? " sur l'affichage" : "")), "fait");
         }
      };
      // The callback is delivered later on the display thread, so the test polls for it instead of
      // reading the list at once.
      assertTrue(attendre(() -> !vRecus.isEmpty()));
      assertEquals("fait sur l'affichage", vRecus.get(0));
   }
}
