package fr.valtetro.framework.client.coordination.action.retour;

import fr.valtetro.framework.client.coordination.modele.ModeleInterface;

/**
 * Retour de type affichage de wizard<br>
 * <br>
 *
 */
public class AfficheWizardRetour extends RetourAbstract {

	/**
	 * Type de retour
	 */
	private static final TypeRetour TYPE_RETOUR = TypeRetour.AFFICHE_WIZARD;

	/**
	 * Constructeur<br>
	 * <br>
	 *
	 * @param pWizardId Identifiant du wizard
	 */
	public AfficheWizardRetour(String pWizardId, ModeleInterface pModele) {
		// This uses the same parameter class as the update and close wizard returns. Only the type
		// AFFICHE_WIZARD tells them apart.
		super(TYPE_RETOUR, getRetourParametre(pWizardId, pModele));
	}

	/**
	 * Retourne le paramètre de retour<br>
	 * <br>
	 *
	 * @param pWizardId Identifiant du wizard
	 * @return Paramètre de retour
	 */
	private static RetourParametreInterface getRetourParametre(String pWizardId, ModeleInterface pModele) {
		return new WizardRetourParametre(pWizardId, pModele);
	}
}
