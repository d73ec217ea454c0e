package fr.valtetro.framework.client.presentation.util;

import java.io.Serializable;

/**
 * Receives application errors, such as a browser that fails to open.
 */
public interface ErreurApplicativeManagerInterface
{
   /**
    * Traite une erreur applicative.
    * 
    * @param pThrowable la cause de l'erreur
    * @param pCommentaire commentaire à ajouter à l'erreur
    * @param pParametres parametres optionnels pour enrichissement le commentaire (valeur d'attributs, de paramètres de fonction, ...)
    */
   void traiterErreurApplicative(Throwable pThrowable, String pCommentaire, Serializable ... pParametres);

}
