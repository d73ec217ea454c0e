/*
 * Pairs a code with its label, both set once in the constructor; only the label has a getter.
 */
package fr.valtetro.sudoku.common.bean;

/**
 * Un code et son libellé.
 */
public class CodeLibelle
{
   private String mCode;
   private String mLibelle;

   public CodeLibelle(String pCode, String pLibelle)
   {
      mCode = pCode;
      mLibelle = pLibelle;
   }

   public String getLibelle()
   {
      return mLibelle;
   }
}
