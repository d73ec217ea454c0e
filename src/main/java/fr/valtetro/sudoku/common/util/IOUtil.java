package fr.valtetro.sudoku.common.util;

import java.io.Closeable;
import java.io.IOException;

import org.apache.log4j.Logger;

/**
 * Outils d'entrées / sorties.
 */
public final class IOUtil
{
   private static final Logger LOG = Logger.getLogger(IOUtil.class);

   private IOUtil()
   {
   }

   /**
    * Ferme un flux sans lever d'erreur : null est accepté, un échec est tracé.
    */
   public static void close(Closeable pFlux)
   {
      if (pFlux != null)
      {
         try
         {
            pFlux.close();
         }
         catch (IOException vEx)
         {
            LOG.warn("Erreur lors de la fermeture du flux " + pFlux, vEx);
         }
      }
   }
}
