package fr.valtetro.framework.client.presentation.dnd;

import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.DropTargetListener;

/**
 * Abstract implémentation d'écoute de destination de drag'n'drop
 * 
 */
public abstract class DropTargetListenerAbstract implements DropTargetListener
{

  /**
   * @return l'objet à déplacer
   */
  protected String getObjetTransfere()
  {
    // The payload is read from the shared context, not from the DropTargetEvent. It returns what
    // the latest DragSourceListenerAbstract.dragStart stored. Once that drag's dragFinished has
    // run, it returns null. It is also null if no such source started a drag.
    return DndContexte.getInstance().getObjetTransfere();
  }

  /**
   * The cursor has entered the drop target boundaries
   * 
   * @param pEvent
   *          event
   */
  @Override
  public void dragEnter(DropTargetEvent pEvent)
  {
  }

  /**
   * The cursor has left the drop target boundaries OR the drop operation has
   * been cancelled
   * 
   * @param pEvent
   *          event
   */
  @Override
  public void dragLeave(DropTargetEvent pEvent)
  {
  }

  /**
   * The operation being performed has changed (usually due to the user changing
   * a drag modifier key while dragging
   * 
   * @param pEvent
   *          event
   */
  @Override
  public void dragOperationChanged(DropTargetEvent pEvent)
  {
  }

  /**
   * The cursor is moving over the drop target
   * 
   * @param pEvent
   *          event
   */
  @Override
  public void dragOver(DropTargetEvent pEvent)
  {
  }

  /**
   * The user has dropped the data on this target
   * 
   * @param pEvent
   *          event
   */
  @Override
  public void drop(DropTargetEvent pEvent)
  {
  }

  /**
   * The user has dropped the data on this target and after a verification the
   * the data should be accepted or not
   * 
   * @param pEvent
   *          event
   */
  @Override
  public void dropAccept(DropTargetEvent pEvent)
  {
  }

}
