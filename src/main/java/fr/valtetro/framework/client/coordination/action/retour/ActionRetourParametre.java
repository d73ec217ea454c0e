package fr.valtetro.framework.client.coordination.action.retour;

import fr.valtetro.framework.client.coordination.action.ActionInterface;

/**
 * Paramètre du retour de type action<br>
 * <br>
 *
 */
public class ActionRetourParametre extends RetourParametreAbstract {

	/**
	 * Action à executer
	 */
	private Class<? extends ActionInterface> mAction = null;

	/**
	 * Paramètre de l'action à executer
	 */
	private Object mParametre = null;

	/**
	 * Constructeur<br>
	 * <br>
	 */
	public ActionRetourParametre(Class<? extends ActionInterface> pAction, Object pParametre) {
		super();
		// Neither value is checked, so both the action class and its parameter may be null.
		mAction = pAction;
		mParametre = pParametre;
	}

	/**
	 * Retourne l'action à executer<br>
	 * <br>
	 *
	 * @return Action à executer
	 */
	public Class<? extends ActionInterface> getAction() {
		return mAction;
	}

	/**
	 * Retourne le paramètre de l'action à executer<br>
	 * <br>
	 *
	 * @return Paramètre de l'action
	 */
	public Object getParametre() {
		return mParametre;
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// The parameter is printed with its own toString under the label modele, whatever its
		// actual type.
		return new StringBuilder("action=").append(mAction).append(", modele=").append(mParametre).toString();
	}
}
