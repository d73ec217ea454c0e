package fr.valtetro.framework.client.coordination.action.retour;

/**
 * Paramètre du retour utilisé pour créer ou mettre à jour un message<br>
 * <br>
 *
 */
public class MessageRetourParametre extends RetourParametreAbstract {

	/**
	 * Message à afficher
	 */
	private String mMessage;

	/**
	 * Indique si le message est internationalisé
	 */
	private boolean mInternationalise = true;

	/**
	 * Tableau de paramètres du messages internationalisé
	 */
	private Object[] mParametres;

	/**
	 * Constructeur<br>
	 * <br>
	 */
	public MessageRetourParametre(String pMessage, boolean pInternationalise, Object... pParametres) {
		super();
		mMessage = pMessage;
		// The field default of true is always overwritten here, so the constructor argument alone
		// decides.
		mInternationalise = pInternationalise;
		// The array is stored without a copy. Called with no extra arguments, it is empty rather
		// than null.
		mParametres = pParametres;
	}

	/**
	 * Retourne le message à afficher<br>
	 * <br>
	 *
	 * @return Message à afficher
	 */
	public String getMessage() {
		return mMessage;
	}

	/**
	 * Retourne le tableau de paramètres du messages internationalisé<br>
	 * <br>
	 *
	 * @return Paramètres du message internationalisé
	 */
	public Object[] getParametres() {
		return mParametres;
	}

	/**
	 * Indique si le message est internationalisé<br>
	 * <br>
	 *
	 * @return Vrai si le message est à internationaliser, faux sinon
	 */
	public boolean isInternationalise() {
		return mInternationalise;
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// Only the message text is printed. The internationalisation flag and the parameters are
		// left out.
		return new StringBuilder("message=").append(mMessage).toString();
	}
}
