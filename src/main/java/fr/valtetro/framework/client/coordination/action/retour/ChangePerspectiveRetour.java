package fr.valtetro.framework.client.coordination.action.retour;

/**
 * Retour de changement de perspective<br>
 * <br>
 *
 */
public class ChangePerspectiveRetour extends RetourAbstract {

	/**
	 * Constructeur<br>
	 * <br>
	 *
	 * @param pPerspectiveId Identifiant de la perspective à afficher
	 */
	public ChangePerspectiveRetour(String pPerspectiveId) {
		// The perspective identifier is the only content of this return. It is not checked, so
		// null is stored as is.
		super(TypeRetour.CHANGE_PERSPECTIVE, getRetourParametre(pPerspectiveId));
	}

	/**
	 * Retourne le paramètre de retour<br>
	 * <br>
	 *
	 * @param pPerspectiveId Identifiant de la perspective
	 * @return Paramètre associé au retour
	 */
	private static RetourParametreInterface getRetourParametre(String pPerspectiveId) {
		return new ChangePerspectiveRetourParametre(pPerspectiveId);
	}
}
