package fr.valtetro.exemple;

import fr.valtetro.sudoku.comm.MessageInterface;

import java.util.Date;

/**
 * Un score : c'est aussi le message envoyé au serveur, qui le renvoie.
 */
public class Score implements MessageInterface
{
   private static final long serialVersionUID = 1L;

   private final String mJoueur;

   private final int mPoints;

   /** Durée de la partie en millisecondes */
   private final long mDuree;

   private final Date mDate;

   public Score(String pJoueur, int pPoints, long pDuree, Date pDate)
   {
      mJoueur = pJoueur;
      mPoints = pPoints;
      mDuree = pDuree;
      mDate = pDate;
   }

   public String getJoueur()
   {
      return mJoueur;
   }

   public int getPoints()
   {
      return mPoints;
   }

   public long getDuree()
   {
      return mDuree;
   }

   public Date getDate()
   {
      return mDate;
   }

   public String toString()
   {
      return mJoueur + " : " + mPoints;
   }
}
