package fr.valtetro.framework.client.presentation.form;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Control;

/**
 * Représente le résultat de la validation d'un formulaire. Un résultat peut être une liste de controles (swt) et les messages associés ou une liste
 * de messages seuls (erreur non associée à un composant d'IHM)<br>
 * Pour afficher les erreurs et le focus il suffit de :
 * <ul>
 * <li>Tester le {@link #isValide()}</li>
 * <li>Donner le focus au contrôle retourné par {@link #getChampPourFocus()}</li>
 * <li>Parcourir la liste des {@link #getErreurs()} et les afficher (eg message d'erreur sous les contrôles associés, liste des erreurs, ...)
 * </ul>
 * 
 */
public class ResultatValidationForm implements ResultatValidationFormInterface
{
   /**
    * Collection des couples : Composant d'IHM <-> message d'erreur (pas de controle il y a une simple erreur non liée à l'IHM).
    */
   private List<ErreurValidation> mErreurs = null;

   public ResultatValidationForm()
   {
      mErreurs = new ArrayList<ErreurValidation>();
   }

   /**
    * Errors keep insertion order, and the first one added decides which field gets the focus.
    */
   public void ajouteErreur(ErreurValidation pErreur)
   {
      mErreurs.add(pErreur);
   }

   public void ajouteErreurs(List<ErreurValidation> pErreurs)
   {
      // A null list throws here; an empty list leaves the result valid.
      mErreurs.addAll(pErreurs);
   }

   public List<ErreurValidation> getErreurs()
   {
      // Returns the live list, so anything added through it also makes isValide() false.
      return mErreurs;
   }

   public Control getChampPourFocus()
   {
      // Null when the form is valid, and also when the first error carries no control, even if
      // later errors do.
      Control vControle = null;
      if (!isValide())
      {
         vControle = mErreurs.get(0).getControle();
      }
      return vControle;
   }

   public boolean isValide()
   {
      if (mErreurs.size() == 0)
      {
         return true;
      }
      return false;
   }
}
