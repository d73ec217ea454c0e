package fr.valtetro.framework.client.presentation.provider;

/**
 * Cette implémentation de Label Provider permet de retrouver le texte directement dans la structure puisque c'est une liste de String
 */
public class StringLabelProvider extends LabelProviderAbstract
{
   /**
    * On retourne le texte directement car l'objet ne contient que des string donc pas de label provider particulier à gérer (ie image, ...)
    */
   public String getText(Object pElement)
   {
      // A null element yields a null text.
      return (String) pElement;
   }
}
