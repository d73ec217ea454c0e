/*
 * Maps a received message to the handler class Client runs; Client treats null as an error.
 */
package fr.valtetro.framework.client.comm;

import fr.valtetro.sudoku.comm.MessageInterface;

public interface TraitementRegistryInterface {

    public Class<? extends TraitementInterface> getTraitement(MessageInterface pMessage);

}
