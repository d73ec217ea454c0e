package fr.valtetro.framework.client.coordination.action.retour;

import fr.valtetro.framework.client.coordination.modele.ModeleInterface;

/**
 * Paramètre du retour utilisé pour créer ou mettre à jour une vue<br>
 * <br>
 *
 */
public class VueRetourParametre extends RetourParametreAbstract {

	/**
	 * Identifiant de la vue
	 */
	private String mIdVue;

	/**
	 * Modele associé à la vue
	 */
	private ModeleInterface mModele;

	/**
	 * Identifiant secondaire de la vue
	 */
	private String mVueIdSecondaire;

	/**
	 * Constructeur<br>
	 * <br>
	 *
	 * @param pIdVue Identifiant de la vue
	 * @param pVueIdSecondaire Identifiant secondaire de la vue
	 * @param pModele Modèle de données
	 */
	public VueRetourParametre(String pIdVue, String pVueIdSecondaire, ModeleInterface pModele) {
		super();
		// None of the three values is checked. Close returns store a null model, and
		// single-identifier returns store a null secondary identifier.
		mIdVue = pIdVue;
		mVueIdSecondaire = pVueIdSecondaire;
		mModele = pModele;
	}

	/**
	 * Retourne l'identifiant de la vue<br>
	 * <br>
	 *
	 * @return Identifiant de la vue
	 */
	public String getIdVue() {
		return mIdVue;
	}

	/**
	 * Retourne l'identifiant secondaire de la vue<br>
	 * <br>
	 *
	 * @return Identifiant secondaire de la vue
	 */
	public String getIdSecondaireVue() {
		return mVueIdSecondaire;
	}

	/**
	 * Retourne le modèle associé à la vue<br>
	 * <br>
	 *
	 * @return Modèle associé à la vue
	 */
	public ModeleInterface getModele() {
		return mModele;
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// Only the two identifiers are printed, not the model. A missing secondary identifier
		// shows as null.
		return new StringBuilder("idVue=").append(mIdVue).append(", idSecondaire=").append(mVueIdSecondaire).toString();
	}
}
