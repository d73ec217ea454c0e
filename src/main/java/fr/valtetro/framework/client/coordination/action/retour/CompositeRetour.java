package fr.valtetro.framework.client.coordination.action.retour;

/**
 * Retour de type composite<br>
 * <br>
 *
 */
public class CompositeRetour extends RetourAbstract {

	/**
	 * Constructeur<br>
	 * <br>
	 *
	 * @param pRetours Tableau de retours
	 */
	public CompositeRetour(RetourInterface... pRetours) {
		// The varargs array keeps the order of the arguments. With no argument, it is an empty
		// array.
		super(TypeRetour.COMPOSITE, getRetourParametre(pRetours));
	}

	/**
	 * Retourne le paramètre de retour<br>
	 * <br>
	 *
	 * @param pRetours Tableau de retours
	 * @return Paramètre de retour
	 */
	private static RetourParametreInterface getRetourParametre(RetourInterface... pRetours) {
		return new CompositeRetourParametre(pRetours);
	}
}
