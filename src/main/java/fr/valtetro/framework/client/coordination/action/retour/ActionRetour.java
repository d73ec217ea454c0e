package fr.valtetro.framework.client.coordination.action.retour;

import fr.valtetro.framework.client.coordination.action.ActionInterface;

/**
 * Retour de type action<br>
 * <br>
 *
 */
public class ActionRetour extends RetourAbstract {

	/**
	 * Constructeur<br>
	 * <br>
	 *
	 * @param pAction Action a executer
	 */
	public ActionRetour(Class<? extends ActionInterface> pAction) {
		// The action will then be run with a null parameter.
		this(pAction, null);
	}

	/**
	 * Constructeur<br>
	 * <br>
	 *
	 * @param pAction Action a executer
	 * @param pParametre Paramètre de l'action
	 */
	public ActionRetour(Class<? extends ActionInterface> pAction, Object pParametre) {
		// The type is always ACTION. Only the class is stored, not an instance, so whoever handles
		// this return has to create the action.
		super(TypeRetour.ACTION, getRetourParametre(pAction, pParametre));
	}

	/**
	 * Retourne le paramètre de retour<br>
	 * <br>
	 *
	 * @param pAction Action à executer
	 * @param pParametre Paramètre de l'action
	 * @return Paramètre de retour
	 */
	private static RetourParametreInterface getRetourParametre(Class<? extends ActionInterface> pAction, Object pParametre) {
		return new ActionRetourParametre(pAction, pParametre);
	}
}
