/*
 * Drives ControleurListener with a form whose valider returns the mResultat prepared by each test,
 * and targets CoordinateurTest.Enregistre so that CoordinateurTest.RECUS shows what reached the
 * action. repondre answers the next dialog in advance and returns a list that gets one
 * "title|text" entry per dialog, as the assertions read it. The tests cover an invalid form, a
 * confirmed valid form, a constructor parameter and the rules of ResultatValidationForm.
 */
package fr.valtetro.framework.client.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import fr.valtetro.framework.client.SwtTestAbstract;
import fr.valtetro.framework.client.coordination.formbean.FormBeanAbstract;
import fr.valtetro.framework.client.coordination.formbean.FormBeanInterface;
import fr.valtetro.framework.client.presentation.form.ErreurValidation;
import fr.valtetro.framework.client.presentation.form.FormInterface;
import fr.valtetro.framework.client.presentation.form.ResultatValidationForm;
import fr.valtetro.framework.client.presentation.form.ResultatValidationFormInterface;

import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.widgets.Text;
import org.junit.Before;
import org.junit.Test;

public class ControleurListenerTest extends SwtTestAbstract
{
   private final FormBeanInterface mBean = new FormBeanAbstract()
   {
   };

   private ResultatValidationForm mResultat;

   private final FormInterface mFormulaire = new FormInterface()
   {
      public FormBeanInterface getFormBean()
      {
         return mBean;
      }

      public ResultatValidationFormInterface valider()
      {
         return mResultat;
      }
   };

   @Before
   public void initialiser()
   {
      // RECUS is a static list shared with CoordinateurTest, so it is cleared before every test.
      CoordinateurTest.RECUS.clear();
      // A fresh result has no errors and counts as valid until a test adds some.
      mResultat = new ResultatValidationForm();
   }

   @Test
   public void unFormulaireInvalideArreteLActionEtMetLeFocusSurLaPremiereErreur()
   {
      new Text(sShell, 0);
      Text vChamp = new Text(sShell, 0);
      // vChamp holds the focus first, so a later focus on vChampErreur proves the listener moved
      // it to the first error's field.
      vChamp.setFocus();
      Text vChampErreur = new Text(sShell, 0);
      mResultat.ajouteErreur(new ErreurValidation(vChampErreur, "Nom vide"));
      // Errors keep their insertion order: the dialog joins all three messages with newlines,
      // including the one with no field.
      mResultat.ajouteErreurs(Arrays.asList(new ErreurValidation(vChamp, "Points non numériques"), new ErreurValidation("Autre")));

      List<String> vVus = repondre(IDialogConstants.OK_LABEL);
      // The test passes a null event, so the listener is expected to work without reading it.
      new ControleurListener(CoordinateurTest.Enregistre.class, mFormulaire).handleEvent(null);

      assertEquals(Arrays.asList("Erreurs dans le formulaire|Nom vide\nPoints non numériques\nAutre"), vVus);
      // The shell is activated so that the focus change can be observed through the display.
      activerShell();
      assertTrue(attendre(() -> sDisplay.getFocusControl() == vChampErreur));
      // An invalid form stops before the action runs.
      assertTrue(CoordinateurTest.RECUS.isEmpty());
   }

   @Test
   public void unFormulaireValideDemandeConfirmationPuisPasseSonBean()
   {
      // The true flag asks for confirmation, using the key format.minuteSeconde; with no
      // parameters the dialog shows the raw pattern "{0}:{1}".
      ControleurListener vListener = new ControleurListener(CoordinateurTest.Enregistre.class, mFormulaire, true, "format.minuteSeconde");
      List<String> vVus = repondre(IDialogConstants.NO_LABEL);
      vListener.widgetSelected(null);
      assertEquals(Arrays.asList("Confirmation|{0}:{1}"), vVus);
      assertTrue(CoordinateurTest.RECUS.isEmpty());

      // After a Yes, the action receives the form's bean, not the form itself.
      repondre(IDialogConstants.YES_LABEL);
      vListener.widgetSelected(null);
      assertEquals(Arrays.asList(mBean), CoordinateurTest.RECUS);
   }

   @Test
   public void leParametreDuConstructeurVaALAction()
   {
      // The (Object) cast selects the constructor that takes a plain parameter; doubleClick then
      // runs the action with that value.
      new ControleurListener(CoordinateurTest.Enregistre.class, (Object) 7).doubleClick(null);
      assertEquals(Arrays.asList(7), CoordinateurTest.RECUS);
   }

   @Test
   public void reglesDuResultatDeValidation()
   {
      // No errors means valid, and there is no field to focus.
      assertTrue(mResultat.isValide());
      assertNull(mResultat.getChampPourFocus());

      Text vChamp = new Text(sShell, 0);
      mResultat.ajouteErreur(new ErreurValidation("Sans champ"));
      mResultat.ajouteErreur(new ErreurValidation(vChamp, "Avec champ"));
      assertTrue(!mResultat.isValide());
      // Only the first error's field counts: it has none here, so there is no focus target even
      // though the second error has a field.
      assertNull(mResultat.getChampPourFocus());

      ResultatValidationForm vAutre = new ResultatValidationForm();
      vAutre.ajouteErreur(new ErreurValidation(vChamp, "Avec champ"));
      assertSame(vChamp, vAutre.getChampPourFocus());
   }
}
