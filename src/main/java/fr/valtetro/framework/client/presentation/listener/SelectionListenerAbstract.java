/*
 * Routes both plain selection and default selection (such as double-click or Enter) into one
 * abstract handle method, so subclasses write a single handler for both.
 */
package fr.valtetro.framework.client.presentation.listener;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

public abstract class SelectionListenerAbstract implements SelectionListener
{
   public void widgetDefaultSelected(SelectionEvent pEvent)
   {
      handle(pEvent);

   }

   public void widgetSelected(SelectionEvent pEvent)
   {
      handle(pEvent);
   }

   protected abstract void handle(SelectionEvent pEvenement);
}
