package fr.valtetro.framework.client.comm;

import fr.valtetro.framework.client.coordination.action.ActionInterface;

public interface TraitementInterface extends ActionInterface {

	// Rmq : Pas d'ajout particulier pour l'instant.

}
