package fr.valtetro.framework.client.coordination.action.retour;

/**
 * Retour provenant d'une action<br>
 * <br>
 *
 */
public interface RetourInterface {

	/**
	 * Retourne le paramètre du retour<br>
	 * <br>
	 *
	 * @return Paramètre du retour
	 */
	RetourParametreInterface getRetourParametre();

	/**
	 * Retourne le type de retour<br>
	 * <br>
	 *
	 * @return Type de retour
	 */
	TypeRetour getType();
}
