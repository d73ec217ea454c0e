package fr.valtetro.framework.client.coordination.action.retour;

/**
 * Type de retour accessible
 */
public enum TypeRetour {
	/**
	 * Retour de type changement de perspective
	 */
	CHANGE_PERSPECTIVE,
	/**
	 * Retour de type création ou mise à jour de vue
	 */
	CREE_OU_MAJ_VUE,
	/**
	 * Retour de type mise à jour de vue SANS création
	 */
	MAJ_VUE,
	/**
	 * Retour de type fermeture de vue
	 */
	FERME_VUE,
	/**
	 * Retour de type action
	 */
	ACTION,
	/**
	 * Retour de type message d'erreur
	 */
	MESSAGE_ERREUR,
	/**
	 * Retour de type message d'information
	 */
	MESSAGE_INFORMATION,
	/**
	 * Retour de type affichage de wizard
	 */
	AFFICHE_WIZARD,
	/**
	 * Retour de type mise à jour du wizard
	 */
	MAJ_WIZARD,
	/**
	 * Retour de type fermeture du wizard
	 */
	FERME_WIZARD,
	/**
	 * Retour de type composite
	 */
	COMPOSITE
}
