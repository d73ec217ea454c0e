package fr.valtetro.framework.client.coordination.action.retour;

import fr.valtetro.framework.client.coordination.modele.ModeleInterface;

/**
 * Retour de type fermeture de wizard<br>
 * <br>
 *
 */
public class FermeWizardRetour extends RetourAbstract {

	/**
	 * Type de retour
	 */
	private static final TypeRetour TYPE_RETOUR = TypeRetour.FERME_WIZARD;

	/**
	 * Constructeur<br>
	 * <br>
	 *
	 * @param pWizardId Identifiant du wizard à fermer
	 */
	public FermeWizardRetour(String pWizardId) {
		// Closing needs no model, so null is passed. The parameter class is the one also used to
		// show and update a wizard.
		super(TYPE_RETOUR, getRetourParametre(pWizardId, null));
	}

	/**
	 * Retourne le paramètre de retour<br>
	 * <br>
	 *
	 * @param pWizardId Identifiant du wizard à fermer
	 * @param pModele Modèle de données
	 * @return Paramètre de retour
	 */
	private static RetourParametreInterface getRetourParametre(String pWizardId, ModeleInterface pModele) {
		return new WizardRetourParametre(pWizardId, pModele);
	}
}
