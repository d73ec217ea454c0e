package fr.valtetro.framework.client.presentation.form;

import java.util.List;

import org.eclipse.swt.widgets.Control;

/**
 * Validity means an empty error list; the focus field is the control of the first error, which may
 * be null.
 */
public interface ResultatValidationFormInterface
{
   /**
    * @return true si le formulaire est valide, false sinon
    */
   boolean isValide();

   /**
    * @return le champ devant avoir le focus (première erreur trouvée)
    */
   Control getChampPourFocus();

   /**
    * Permet d'ajouter une erreur de validation dans cette liste d'erreur
    * 
    * @param pErreur
    */
   public void ajouteErreur(ErreurValidation pErreur);

   public List<ErreurValidation> getErreurs();

   public void ajouteErreurs(List<ErreurValidation> pErreurs);
}
