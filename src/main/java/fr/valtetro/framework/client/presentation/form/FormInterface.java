/*
 * Contract for a form that exposes its form bean and checks its own input, returning the
 * validation result.
 */
package fr.valtetro.framework.client.presentation.form;

import fr.valtetro.framework.client.coordination.formbean.FormBeanInterface;

public interface FormInterface
{
   FormBeanInterface getFormBean();
   ResultatValidationFormInterface valider();
}
