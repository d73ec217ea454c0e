/*
 * Runs an action given by its class: each call creates a fresh instance through the no-argument
 * constructor, passes it the parameter and returns the RetourInterface that its execute yields.
 * The shared instance has no fields, so concurrent calls do not interfere.
 */
package fr.valtetro.framework.client.coordination;

import fr.valtetro.framework.client.coordination.action.ActionInterface;
import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.sudoku.common.exception.DeveloppementException;

import org.apache.log4j.Logger;

/**
 * Exécuteur d'actions, retourne le résultat de l'action exécutée.
 */
public final class ActionExecuteur {

	private static final ActionExecuteur SINGLETON = new ActionExecuteur();
	private static final Logger LOG = Logger.getLogger(ActionExecuteur.class);

	/**
	 * Constructeur du singleton.
	 */
	private ActionExecuteur() {
		super();
	}

	/**
	 * Retourne l'instance du singleton.
	 * @return l'instance unique.
	 */
	public static ActionExecuteur getInstance() {
		return SINGLETON;
	}

	public RetourInterface execute(Class<? extends ActionInterface> pAction, Object pParametre) {
		if (LOG.isDebugEnabled()) LOG.debug("Exécution de l'action " + pAction + " avec les paramètres " + pParametre);
		
		try {
			// A missing no-argument constructor gives InstantiationException and an inaccessible
			// one IllegalAccessException, both rethrown as DeveloppementException; exceptions
			// thrown by the constructor itself pass through unwrapped.
			ActionInterface vAction = pAction.newInstance();
			return vAction.execute(pParametre);
		} catch (InstantiationException vEx) {
			throw new DeveloppementException("Erreur lors de l'instanciation de la classe ou son constructeur : " + pAction, vEx);
		} catch (IllegalAccessException vEx) {
			throw new DeveloppementException("Impossible de trouver la classe ou son constructeur : " + pAction, vEx);
		}
	}

}
