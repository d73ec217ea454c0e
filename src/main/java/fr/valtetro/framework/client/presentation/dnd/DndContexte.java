package fr.valtetro.framework.client.presentation.dnd;

/**
 * Contexte du Drag'n'drop
 * 
 */
public class DndContexte
{

  /** Singleton */
  private static final DndContexte SINGLETON = new DndContexte();

  /** Objet transféré */
  private String mObjetTransfere = null;

  /**
   * Constructeur
   */
  private DndContexte()
  {
  }

  /**
   * Accès à l'instance
   * 
   * @return instance
   */
  public static final DndContexte getInstance()
  {
    // This one instance is shared by every drag source and drop target. Only one payload is held
    // at a time, and each new drag start replaces it.
    return SINGLETON;
  }

  /*
   * Assesseurs standards
   */

  /**
   * @return mObjetTransfere
   */
  public String getObjetTransfere()
  {
    return mObjetTransfere;
  }

  /**
   * @param pObjetTransfere
   *          le mObjetTransfere à définir
   */
  public void setObjetTransfere(String pObjetTransfere)
  {
    // Null clears the payload. DragSourceListenerAbstract does this when a drag finishes.
    mObjetTransfere = pObjetTransfere;
  }

}
