package fr.valtetro.framework.client.presentation.provider;

import fr.valtetro.framework.client.presentation.util.Messages;
import fr.valtetro.sudoku.common.bean.CleLibelleInterface;

/**
 * Cette implémentation de Label Provider permet de retrouver le texte du label via un bundle d'internationalisation via une clé contenue dans l'objet
 */
public class CleLibelleLabelProvider extends LabelProviderAbstract
{
   /**
    * A null element shows as an empty text; any other must implement CleLibelleInterface.
    */
   public String getText(Object pElement)
   {
      if (pElement == null)
         return "";
      
      return getMessage( (CleLibelleInterface)pElement );
   }

   /**
    * Overridable to change how the key is turned into text.
    */
   protected String getMessage( CleLibelleInterface pCleLibelleProvider )
   {
      return Messages.getMessage( pCleLibelleProvider.getCleLibelle() );
   }
}
