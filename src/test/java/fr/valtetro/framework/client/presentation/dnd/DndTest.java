/*
 * Checks that drag-and-drop listeners share the dragged object. dragStart on a source publishes
 * the value from getObjetATransferer, and a separate DropTargetListenerAbstract instance can read
 * it. dragSetData copies the value into the event data, and dragFinished clears it. The event is
 * built by reflection because SWT gives no public way to create one outside a real drag.
 */
package fr.valtetro.framework.client.presentation.dnd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import fr.valtetro.framework.client.SwtTestAbstract;

import java.lang.reflect.Constructor;

import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.widgets.Event;
import org.junit.Test;

public class DndTest extends SwtTestAbstract
{
   @Test
   public void lObjetGlisseVaDeLaSourceALaCibleJusquALaFinDuGlisser() throws Exception
   {
      // DragSourceEvent ne se construit que sur un DNDEvent, classe non publique de SWT.
      Constructor<?> vConstructeur = Class.forName("org.eclipse.swt.dnd.DNDEvent").getDeclaredConstructor();
      // The constructor is not public, so access must be forced before calling it.
      vConstructeur.setAccessible(true);
      Event vDnd = (Event) vConstructeur.newInstance();
      // The DragSourceEvent is built from this Event, so it is given the test shell as its widget.
      vDnd.widget = sShell;
      // The first public constructor of DragSourceEvent is called with the DNDEvent as its
      // argument.
      DragSourceEvent vEvenement = (DragSourceEvent) DragSourceEvent.class.getConstructors()[0].newInstance(vDnd);

      DragSourceListenerAbstract vSource = new DragSourceListenerAbstract()
      {
         protected String getObjetATransferer()
         {
            return "case 3";
         }
      };
      DropTargetListenerAbstract vCible = new DropTargetListenerAbstract()
      {
      };

      vSource.dragStart(vEvenement);
      // The target was never linked to the source, so the value is shared between instances.
      assertEquals("case 3", vCible.getObjetTransfere());
      vSource.dragSetData(vEvenement);
      assertEquals("case 3", vEvenement.data);
      vSource.dragFinished(vEvenement);
      // Cleared after the drag ends, so a later drop cannot pick up a stale object.
      assertNull(vCible.getObjetTransfere());
   }
}
