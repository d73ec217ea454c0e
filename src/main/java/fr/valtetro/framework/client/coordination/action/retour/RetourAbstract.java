package fr.valtetro.framework.client.coordination.action.retour;

import fr.valtetro.sudoku.common.exception.DeveloppementException;

/**
 * Retour provenant d'une action<br>
 * <br>
 *
 */
public abstract class RetourAbstract implements RetourInterface {

	/**
	 * Type de retour
	 */
	private TypeRetour mType;

	/**
	 * Paramètre du retour
	 */
	private RetourParametreInterface mRetourParametre;

	/**
	 * Constructeur<br>
	 * <br>
	 *
	 * @param pType Type de retour
	 * @param pRetourParametre Paramètre du retour
	 */
	public RetourAbstract(TypeRetour pType, RetourParametreInterface pRetourParametre) {
		super();
		// A null type fails at construction with DeveloppementException, while a null parameter is
		// accepted and stored.
		if(pType == null) {
			throw new DeveloppementException("Impossible de créer un retour de type null");
		}
		mType = pType;
		mRetourParametre = pRetourParametre;
	}

	/**
	 * @see fr.valtetro.framework.client.coordination.action.retour.RetourInterface#getRetourParametre()
	 */
	public RetourParametreInterface getRetourParametre() {
		return mRetourParametre;
	}

	/**
	 * @see fr.valtetro.framework.client.coordination.action.retour.RetourInterface#getType()
	 */
	public TypeRetour getType() {
		return mType;
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// This prints the type, then the parameter's own toString. A null parameter shows as null
		// inside the brackets.
		return new StringBuilder("Retour de type [").append(mType).append("] avec pour paramètres [").append(mRetourParametre).append("]").toString();
	}
}
