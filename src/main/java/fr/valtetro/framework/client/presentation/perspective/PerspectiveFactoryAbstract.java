/*
 * Base perspective factory that registers itself with PerspectiveManager under its id when
 * constructed. initialiser later updates the menus and then passes the subclass's startup action
 * classes to the Coordinateur.
 */
package fr.valtetro.framework.client.presentation.perspective;

import fr.valtetro.framework.client.coordination.action.ActionInterface;
import fr.valtetro.framework.client.presentation.Coordinateur;

import java.util.List;

import org.eclipse.ui.IPerspectiveFactory;

public abstract class PerspectiveFactoryAbstract implements IPerspectiveFactory
{
   public PerspectiveFactoryAbstract()
   {
      // getId is called during construction, before subclass fields are initialised, so an id must
      // not depend on subclass instance fields.
      PerspectiveManager.getInstance().enregistrer(getId(), this);
   }

   public void initialiser()
   {
      majMenus();

      List<Class<? extends ActionInterface>> vActionsInitialisation = getActionsInitialisation();
      Coordinateur.getInstance().executerAction(vActionsInitialisation);
   }

   /**
    * Identifiant sous lequel la perspective est enregistrée auprès du {@link PerspectiveManager}.
    */
   protected abstract String getId();

   /**
    * Hook for subclasses to adjust menus; the default does nothing.
    */
   protected void majMenus()
   {

   }

   /**
    * Hook giving the action classes that initialiser hands to the Coordinateur; the default
    * returns null.
    */
   protected List<Class<? extends ActionInterface>> getActionsInitialisation()
   {
      return null;
   }
}
