package fr.valtetro.framework.client.coordination.action;

import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;

/**
 * Une action du framework<br>
 * <br>
 *
 */
public interface ActionInterface {

	/**
	 * Execute l'action et retourne son retour<br>
	 * <br>
	 *
	 * @param pParametres Objet sur lequelle travailler
	 * @return Objet retour de l'action
	 */
	RetourInterface execute(Object pParametres);
}
