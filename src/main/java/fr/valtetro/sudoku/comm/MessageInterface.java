package fr.valtetro.sudoku.comm;

import java.io.Serializable;

/**
 * Message échangé entre le client et le serveur de jeu sur des flux d'objets.
 */
public interface MessageInterface extends Serializable
{
}
