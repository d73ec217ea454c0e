package fr.valtetro.framework.client.presentation.provider;

/**
 * Cette implémentation de Content Provider de base permet de passer un tableau en valeur objet pour remplir le viewer correspondant
 */
public class BasicStructuredContentProvider extends StructuredContentProviderAbstract
{
   /**
    * The viewer input must be an Object[]; its elements are shown as they are, and a null input
    * yields null.
    */
   public Object[] getElements(Object pInputElement)
   {
      return (Object[]) pInputElement;
   }
}
