/*
 * Wizard page that asks for a player and a points value and shows how many scores the model holds.
 * It implements the form contract used by the wizard's ControleurListener: valider checks both
 * fields, and getFormBean turns them into a FormBeanScore that AjouterScore reads.
 */
package fr.valtetro.exemple;

import fr.valtetro.framework.client.coordination.formbean.FormBeanAbstract;
import fr.valtetro.framework.client.coordination.formbean.FormBeanInterface;
import fr.valtetro.framework.client.coordination.modele.ModeleInterface;
import fr.valtetro.framework.client.presentation.form.ErreurValidation;
import fr.valtetro.framework.client.presentation.form.FormInterface;
import fr.valtetro.framework.client.presentation.form.ResultatValidationForm;
import fr.valtetro.framework.client.presentation.form.ResultatValidationFormInterface;
import fr.valtetro.framework.client.presentation.util.Messages;
import fr.valtetro.framework.client.presentation.util.StaticElementsFactory;
import fr.valtetro.framework.client.presentation.wizard.page.WizardPageAbstract;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Page de saisie d'un score : joueur et points.
 */
public class PageAjoutScore extends WizardPageAbstract implements FormInterface
{
   /**
    * Le score saisi.
    */
   public static class FormBeanScore extends FormBeanAbstract
   {
      /**
       * These fields are package-private so that AjouterScore can read the entry directly.
       */
      final String mJoueur;
      final int mPoints;

      FormBeanScore(String pJoueur, int pPoints)
      {
         mJoueur = pJoueur;
         mPoints = pPoints;
      }
   }

   /**
    * Label spanning both grid columns that reports the model's score count; it is null until
    * createControl runs.
    */
   private Label mNombre;

   private Text mJoueur;

   private Text mPoints;

   public PageAjoutScore()
   {
      super("ajoutScore");
      setTitle(Messages.getMessage("wizard.ajout.titre"));
   }

   public void createControl(Composite pParent)
   {
      Composite vComposite = StaticElementsFactory.getComposite(pParent);
      vComposite.setLayout(new GridLayout(2, false));
      mNombre = StaticElementsFactory.getLabel(vComposite, null);
      GridDataFactory.fillDefaults().span(2, 1).applyTo(mNombre);
      StaticElementsFactory.getLabel(vComposite, "colonne.joueur");
      mJoueur = StaticElementsFactory.getText(vComposite, (String) null);
      GridDataFactory.fillDefaults().grab(true, false).applyTo(mJoueur);
      StaticElementsFactory.getLabel(vComposite, "colonne.points");
      mPoints = StaticElementsFactory.getText(vComposite, (String) null);
      GridDataFactory.fillDefaults().grab(true, false).applyTo(mPoints);
      setControl(vComposite);
      // The wizard may set the model before the controls exist, in which case modeleChange finds
      // mNombre null and does nothing; this call fills the count label once the controls are
      // built.
      modeleChange(getModele());
   }

   /**
    * Le modèle est celui de la vue des scores : la page dit combien elle en compte.
    */
   public void modeleChange(ModeleInterface pModele)
   {
      // Skips the update while the controls are not built or no model is set.
      if (mNombre != null && pModele != null)
      {
         mNombre.setText(Messages.getMessage("wizard.ajout.nombre", ((ModeleScores) pModele).getScores().size()));
      }
   }

   public FormBeanInterface getFormBean()
   {
      // Relies on valider having passed, because an empty or non-numeric points field makes
      // parseInt throw here.
      return new FormBeanScore(mJoueur.getText().trim(), Integer.parseInt(mPoints.getText().trim()));
   }

   public ResultatValidationFormInterface valider()
   {
      ResultatValidationForm vResultat = new ResultatValidationForm();
      // Both checks always run, so an empty player and bad points are reported together as two
      // errors.
      if (mJoueur.getText().trim().isEmpty())
      {
         vResultat.ajouteErreur(new ErreurValidation(mJoueur, Messages.getMessage("erreur.joueurVide")));
      }
      // Allowing at most nine digits, with an optional minus sign, keeps the value within int
      // range: 999999999 is below 2147483647, so parseInt in getFormBean cannot overflow.
      if (!mPoints.getText().trim().matches("-?\\d{1,9}"))
      {
         vResultat.ajouteErreur(new ErreurValidation(mPoints, Messages.getMessage("erreur.pointsNonNumeriques")));
      }
      return vResultat;
   }
}
