package fr.valtetro.framework.client.coordination.action.retour;

import fr.valtetro.framework.client.coordination.modele.ModeleInterface;

/**
 * Retour de type mise à jour de wizard<br>
 * <br>
 *
 */
public class MajWizardRetour extends RetourAbstract {

	/**
	 * Type de retour
	 */
	private static final TypeRetour TYPE_RETOUR = TypeRetour.MAJ_WIZARD;

	/**
	 * Constructeur<br>
	 * <br>
	 *
	 * @param pWizardId Identifiant du wizard
	 * @param pModele Modele representant les données du wizard
	 */
	public MajWizardRetour(String pWizardId, ModeleInterface pModele) {
		// The content is identical to AfficheWizardRetour. The type MAJ_WIZARD alone distinguishes
		// updating the wizard from showing it.
		super(TYPE_RETOUR, getRetourParametre(pWizardId, pModele));
	}

	/**
	 * Retourne le paramètre de retour<br>
	 * <br>
	 *
	 * @param pWizardId Identifiant du wizard
	 * @param pModele Modele representant les données du wizard
	 * @return Paramètre de retour
	 */
	private static RetourParametreInterface getRetourParametre(String pWizardId, ModeleInterface pModele) {
		return new WizardRetourParametre(pWizardId, pModele);
	}
}
