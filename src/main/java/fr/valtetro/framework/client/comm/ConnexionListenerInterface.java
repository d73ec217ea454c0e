/*
 * Callbacks from Client: a socket has opened, or every destination failed.
 */
package fr.valtetro.framework.client.comm;

public interface ConnexionListenerInterface {

    public void connexionEtablie();

    public void connexionImpossible();

}
