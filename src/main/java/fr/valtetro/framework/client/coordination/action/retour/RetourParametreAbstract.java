package fr.valtetro.framework.client.coordination.action.retour;

/**
 * Base des paramètres de retour<br>
 * <br>
 *
 */
public abstract class RetourParametreAbstract implements RetourParametreInterface {

	/**
	 * Constructeur<br>
	 * <br>
	 */
	public RetourParametreAbstract() {
		// This is the common base of every return parameter, and it adds no state.
		super();
	}
}
