package fr.valtetro.sudoku.common.exception;

/**
 * Erreur de développement : un usage du framework que le code ne prévoit pas.
 */
public class DeveloppementException extends RuntimeException
{
   private static final long serialVersionUID = 1L;

   public DeveloppementException(String pMessage)
   {
      super(pMessage);
   }

   public DeveloppementException(String pMessage, Throwable pCause)
   {
      super(pMessage, pCause);
   }

   public DeveloppementException(Throwable pCause)
   {
      super(pCause);
   }
}
