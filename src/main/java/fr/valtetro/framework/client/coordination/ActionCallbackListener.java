package fr.valtetro.framework.client.coordination;

/**
 * Interface pour la réception du callback d'une action.
 */
public interface ActionCallbackListener {

    /**
     * Retourne le résultat de l'action.
     * @param pResultat résultat de l'action, dépend de l'action.
     */
    public void actionExecutee(Object pResultat);

}
