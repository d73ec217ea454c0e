package fr.valtetro.framework.client.presentation.dnd;

import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.DragSourceListener;

/**
 * Abstract implémentation d'écoute d'origne de drag'n'drop
 * 
 */
public abstract class DragSourceListenerAbstract implements DragSourceListener
{

  /**
   * Drag's done
   * 
   * @param pEvent
   *          event
   */
  @Override
  public void dragFinished(DragSourceEvent pEvent)
  {
    // mise à vide de l'objet du contexte
    DndContexte.getInstance().setObjetTransfere(null);
  }

  /**
   * Data to drop
   * 
   * @param pEvent
   *          event
   */
  @Override
  public void dragSetData(DragSourceEvent pEvent)
  {
    // transfert des données
    pEvent.data = DndContexte.getInstance().getObjetTransfere();
  }

  /**
   * Drag's start
   * 
   * @param pEvent
   *          event
   */
  @Override
  public void dragStart(DragSourceEvent pEvent)
  {
    // récupération de l'objet transféré et mise dans le contexte
    DndContexte.getInstance().setObjetTransfere(getObjetATransferer());
  }

  /**
   * @return l'objet à déplacer
   */
  protected abstract String getObjetATransferer();

}
