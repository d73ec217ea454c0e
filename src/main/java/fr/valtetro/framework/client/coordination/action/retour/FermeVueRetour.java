package fr.valtetro.framework.client.coordination.action.retour;

/**
 * Retour de type fermeture de vue<br>
 * <br>
 *
 */
public class FermeVueRetour extends RetourAbstract {

	/**
	 * Type de retour
	 */
	private static final TypeRetour TYPE_RETOUR = TypeRetour.FERME_VUE;

	/**
	 * Constructeur<br>
	 * <br>
	 *
	 * @param pVueId Identifiant de la vue à fermer
	 */
	public FermeVueRetour(String pVueId) {
		// The one-argument form stores null as the secondary identifier.
		super(TYPE_RETOUR, getRetourParametre(pVueId, null));
	}

	/**
	 * Constructeur<br>
	 * <br>
	 *
	 * @param pVueId Identifiant de la vue à fermer
	 * @param pVueIdSecondaire Identifiant secondaire de la vue à fermer
	 */
	public FermeVueRetour(String pVueId, String pVueIdSecondaire) {
		super(TYPE_RETOUR, getRetourParametre(pVueId, pVueIdSecondaire));
	}

	/**
	 * Retourne le paramètre de retour<br>
	 * <br>
	 *
	 * @param pVueId Identifiant de la vue à fermer
	 * @param pVueIdSecondaire Identifiant secondaire de la vue
	 * @return Paramètre de retour
	 */
	private static RetourParametreInterface getRetourParametre(String pVueId, String pVueIdSecondaire) {
		// Closing a view needs no model, so the model is always null here, whichever constructor
		// was used.
		return new VueRetourParametre(pVueId, pVueIdSecondaire, null);
	}
}
