/*
 * Labels CodeLibelle elements with their libelle and shows an empty string for null; any other
 * element type fails the cast.
 */
package fr.valtetro.framework.client.presentation.provider;

import fr.valtetro.sudoku.common.bean.CodeLibelle;

public class CodeLibelleLabelProvider extends LabelProviderAbstract
{
   public String getText(Object pElement)
   {
      String vValeur = null;
      if (pElement == null)
         vValeur = "";
      else
         vValeur = ((CodeLibelle) pElement).getLibelle();

      return vValeur;
   }
}
