/*
 * Notified when Client's read thread ends without close() having been called.
 */
package fr.valtetro.framework.client.comm;

public interface ConnexionRompueListenerInterface {

    public void connexionRompue();

}
