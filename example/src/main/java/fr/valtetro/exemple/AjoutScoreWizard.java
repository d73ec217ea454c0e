package fr.valtetro.exemple;

import fr.valtetro.framework.client.presentation.ControleurListener;
import fr.valtetro.framework.client.presentation.wizard.WizardAbstract;

/**
 * Wizard d'ajout d'un score : une page, dont le formulaire est validé par un ControleurListener.
 */
public class AjoutScoreWizard extends WizardAbstract
{
   public static final String ID = "fr.valtetro.exemple.wizardAjoutScore";

   private final PageAjoutScore mPage = new PageAjoutScore();

   public AjoutScoreWizard()
   {
      ajouterPage(mPage);
   }

   protected String getCleTitreFenetre()
   {
      return "wizard.ajout.titre";
   }

   public String getId()
   {
      return ID;
   }

   /**
    * L'action AjouterScore ferme le wizard par son retour : le bouton Terminer ne le ferme pas lui-même.
    */
   public boolean performFinish()
   {
      new ControleurListener(Actions.AjouterScore.class, mPage, true, "wizard.ajout.confirmation").handleEvent(null);
      return false;
   }
}
