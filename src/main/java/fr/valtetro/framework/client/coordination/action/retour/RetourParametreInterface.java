package fr.valtetro.framework.client.coordination.action.retour;

/**
 * Paramètre du retour<br>
 * <br>
 *
 */
public interface RetourParametreInterface {

	// Rien pour l'instant
}
