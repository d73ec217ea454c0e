package fr.valtetro.framework.client.coordination.action.retour;

/**
 * Retour de type message<br>
 * <br>
 *
 */
public class MessageRetour extends RetourAbstract {

	/**
	 * Retour de message d'information
	 */
	public static final TypeRetour MESSAGE_INFORMATION = TypeRetour.MESSAGE_INFORMATION;

	/**
	 * Retour de message d'erreur
	 */
	public static final TypeRetour MESSAGE_ERREUR = TypeRetour.MESSAGE_ERREUR;

	/**
	 * Constructeur<br>
	 * <br>
	 *
	 * @param pType Type de message
	 * @param pCleMessage Message internationalisé à afficher
	 * @param pParametres Tableau de paramètres du messages internationalisé
	 */
	public MessageRetour(TypeRetour pType, String pCleMessage, Object... pParametres) {
		// This form always treats the text as the key of an internationalised message, with the
		// parameters used to fill it.
		this(pType, pCleMessage, true, pParametres);
	}

	/**
	 * Constructeur<br>
	 * <br>
	 *
	 * @param pType Type de message
	 * @param pMessage Message à afficher
	 * @param pInternationalise Indique si le message est internationalisé ou pas
	 * @param pParametres Tableau de paramètres du messages internationalisé
	 */
	public MessageRetour(TypeRetour pType, String pMessage, boolean pInternationalise, Object... pParametres) {
		// The type comes from the caller and is not checked against MESSAGE_INFORMATION or
		// MESSAGE_ERREUR. Any non-null TypeRetour is accepted.
		super(pType, getRetourParametre(pMessage, pInternationalise, pParametres));
	}

	/**
	 * Retourne le paramètre de retour<br>
	 * <br>
	 *
	 * @param pMessage Message à afficher
	 * @param pInternationalise Indique si le message est internationalisé ou pas
	 * @param pParametres Tableau de paramètres du messages internationalisé
	 * @return Paramètre associé au retour
	 */
	private static RetourParametreInterface getRetourParametre(String pMessage, boolean pInternationalise, Object... pParametres) {
		return new MessageRetourParametre(pMessage, pInternationalise, pParametres);
	}
}
