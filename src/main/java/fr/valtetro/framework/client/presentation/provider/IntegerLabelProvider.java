package fr.valtetro.framework.client.presentation.provider;

/**
 * Cette implémentation de Label Provider permet de retrouver le texte du label pour un nombre
 */
public class IntegerLabelProvider extends LabelProviderAbstract
{
   /**
    * Elements must be non-null Integers; anything else throws.
    */
   public String getText(Object pElement)
   {
      return ((Integer) pElement).toString();
   }
}
