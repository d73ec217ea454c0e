/*
 * Base table label provider with neutral defaults for every table label, colour and font callback.
 * It returns no column image and null colours and fonts, so the table's own defaults apply, and it
 * ignores listeners. Subclasses only need getColumnText.
 */
package fr.valtetro.framework.client.presentation.provider;

import org.eclipse.jface.viewers.IColorProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableColorProvider;
import org.eclipse.jface.viewers.ITableFontProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;

public abstract class TableLabelProviderAbstract implements ITableLabelProvider, IColorProvider, ITableColorProvider, ITableFontProvider
{

   public Image getColumnImage(Object pElement, int pColumnIndex)
   {
      return null;
   }

   public void addListener(ILabelProviderListener listener)
   {
   }

   public void dispose()
   {

   }

   public boolean isLabelProperty(Object pElement, String property)
   {
      return false;
   }

   public void removeListener(ILabelProviderListener listener)
   {
   }

   public Color getForeground(Object pElement)
   {
      return null;
   }

   /**
    * Both the whole-row colour methods from IColorProvider and the per-column ones from
    * ITableColorProvider are implemented, and each returns null.
    */
   public Color getBackground(Object element)
   {
      return null;
   }

   public Color getBackground(Object pElement, int pColumnIndex)
   {
      return null;
   }

   public Color getForeground(Object pElement, int pColumnIndex)
   {
      return null;
   }

   public Font getFont(Object pElement, int pColumnIndex)
   {
      return null;
   }
}
