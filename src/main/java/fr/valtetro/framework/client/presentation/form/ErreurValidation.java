/*
 * Pairs a validation message with the SWT control it concerns; the one-argument constructor leaves
 * the control null for errors not tied to a widget.
 */
package fr.valtetro.framework.client.presentation.form;

import org.eclipse.swt.widgets.Control;

public class ErreurValidation
{
   private Control mControle;
   private String mMessage;

   public ErreurValidation(String pMessage)
   {
      this(null, pMessage);
   }
   
   public ErreurValidation(Control pControle, String pMessage)
   {
      mControle = pControle;
      mMessage = pMessage;
   }

   public Control getControle()
   {
      return mControle;
   }

   public String getMessage()
   {
      return mMessage;
   }
}
