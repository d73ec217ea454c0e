package fr.valtetro.sudoku.common.bean;

/**
 * Objet dont le libellé est donné par une clé de message.
 */
public interface CleLibelleInterface
{
   String getCleLibelle();
}
