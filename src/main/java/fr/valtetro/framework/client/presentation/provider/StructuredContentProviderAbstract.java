/*
 * Base structured content provider with empty dispose and inputChanged, so subclasses only
 * implement getElements and keep no state across input changes.
 */
package fr.valtetro.framework.client.presentation.provider;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

public abstract class StructuredContentProviderAbstract implements IStructuredContentProvider
{

   public void dispose()
   {
   }

   public void inputChanged(Viewer pViewer, Object pOldInput, Object pNewInput)
   {
   }
}
