/*
 * Single registry that maps perspective ids to their factory instances; factories add themselves
 * from their constructor, and callers look them up by id.
 */
package fr.valtetro.framework.client.presentation.perspective;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * Permet d'associer les identifiants de perspective à la classe l'implémentant.
 *
 */
public final class PerspectiveManager
{
   private final static PerspectiveManager SINGLETON = new PerspectiveManager();
   /**
    * Backed by a plain HashMap: registering the same id twice keeps only the last factory, and an
    * unknown id makes getPerspective return null.
    */
   private Map< String, PerspectiveFactoryAbstract > mPerspectiveParId = null;
   
   private PerspectiveManager()
   {
      mPerspectiveParId = new HashMap< String, PerspectiveFactoryAbstract >();
   }
   
   public static PerspectiveManager getInstance()
   {
      return SINGLETON;
   }
   
   public void enregistrer( String pPerspectiveId, PerspectiveFactoryAbstract pPerspectiveFactory )
   {
      mPerspectiveParId.put( pPerspectiveId, pPerspectiveFactory );
   }
   
   public PerspectiveFactoryAbstract getPerspective( String pPerspectiveId )
   {
      return mPerspectiveParId.get( pPerspectiveId );
   }
}
