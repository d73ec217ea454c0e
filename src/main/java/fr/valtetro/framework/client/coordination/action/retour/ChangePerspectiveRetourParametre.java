package fr.valtetro.framework.client.coordination.action.retour;

/**
 * Paramètre du retour de changement de perspective<br>
 * <br>
 *
 */
public class ChangePerspectiveRetourParametre extends RetourParametreAbstract {

	/**
	 * Identifiant de la perspective
	 */
	private String mPerspectiveId;

	/**
	 * Constructeur<br>
	 * <br>
	 */
	public ChangePerspectiveRetourParametre(String pPerspectiveId) {
		super();
		// There is no default value, so the identifier is kept exactly as passed, null included.
		mPerspectiveId = pPerspectiveId;
	}

	/**
	 * Retourne l'identifiant de la perspective<br>
	 * <br>
	 *
	 * @return Identifiant de la perspective
	 */
	public String getPerspectiveId() {
		return mPerspectiveId;
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// This text appears inside the brackets when the enclosing return is printed.
		return new StringBuilder("idPerspective=").append(mPerspectiveId).toString();
	}
}
