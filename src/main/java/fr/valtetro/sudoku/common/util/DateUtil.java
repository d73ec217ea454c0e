package fr.valtetro.sudoku.common.util;

/**
 * Outils de dates et de durées.
 */
public final class DateUtil
{
   private DateUtil()
   {
   }

   /**
    * Décompose une durée : 3 725 000 ms donnent 1 h 2 min 5 s.
    */
   public static HeureMinuteSeconde decomposer(long pMillis)
   {
      long vSecondes = pMillis / 1000;
      return new HeureMinuteSeconde(vSecondes / 3600, (vSecondes / 60) % 60, vSecondes % 60);
   }

   /**
    * Durée en heures, minutes et secondes.
    */
   public static class HeureMinuteSeconde
   {
      private long mHeure;
      private long mMinute;
      private long mSeconde;

      public HeureMinuteSeconde(long pHeure, long pMinute, long pSeconde)
      {
         mHeure = pHeure;
         mMinute = pMinute;
         mSeconde = pSeconde;
      }

      public long getHeure()
      {
         return mHeure;
      }

      public long getMinute()
      {
         return mMinute;
      }

      public long getSeconde()
      {
         return mSeconde;
      }
   }
}
