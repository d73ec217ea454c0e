/*
 * Base tree content provider with empty dispose and inputChanged, leaving element, children and
 * parent lookups to subclasses.
 */
package fr.valtetro.framework.client.presentation.provider;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public abstract class TreeContentProviderAbstract implements ITreeContentProvider
{
   public void dispose()
   {
   }

   public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
   {
   }
}
