package fr.valtetro.framework.client.coordination.action.retour;

import fr.valtetro.framework.client.coordination.modele.ModeleInterface;

/**
 * Paramètre du retour utilisé pour afficher ou mettre à jour un wizard<br>
 * <br>
 *
 */
public class WizardRetourParametre extends RetourParametreAbstract {

	/**
	 * Identifiant du wizard
	 */
	private String mIdWizard;

	/**
	 * Modele associé au wizard
	 */
	private ModeleInterface mModele;

	/**
	 * Constructeur<br>
	 * <br>
	 */
	public WizardRetourParametre(String pIdWizard, ModeleInterface pModele) {
		super();
		// The model is null for a close return. The identifier is not checked.
		mIdWizard = pIdWizard;
		mModele = pModele;
	}

	/**
	 * Retourne l'identifiant du wizard<br>
	 * <br>
	 *
	 * @return Identifiant du wizard
	 */
	public String getIdWizard() {
		return mIdWizard;
	}

	/**
	 * Retourne le modèle associé au wizard<br>
	 * <br>
	 *
	 * @return Modele associé au wizard
	 */
	public ModeleInterface getModele() {
		return mModele;
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// Only the wizard identifier is printed. The model is left out.
		return new StringBuilder("idWizard=").append(mIdWizard).toString();
	}
}
