/*
 * Base label provider with neutral defaults: no image, no colours, listeners ignored, and no
 * property change ever forces a relabel. Subclasses only supply getText.
 */
package fr.valtetro.framework.client.presentation.provider;

import org.eclipse.jface.viewers.IColorProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;

public abstract class LabelProviderAbstract implements ILabelProvider, IColorProvider
{
   public Image getImage(Object pElement)
   {
      return null;
   }

   public void addListener(ILabelProviderListener pListener)
   {
      
   }

   public void dispose()
   {

   }

   /**
    * Returning false tells viewers that a property update never requires the label to be
    * recomputed.
    */
   public boolean isLabelProperty(Object pElement, String pProperty)
   {
      return false;
   }

   public void removeListener(ILabelProviderListener pListener)
   {

   }

   public Color getBackground(Object pElement)
   {
      return null;
   }

   public Color getForeground(Object pElement)
   {
      return null;
   }
}
