package fr.valtetro.framework.client.presentation.actionswt;

import fr.valtetro.framework.client.presentation.util.Messages;
import fr.valtetro.framework.client.presentation.util.PopupFactory;
import fr.valtetro.framework.client.presentation.util.SWTResourceManager;

import org.eclipse.jface.action.Action;

/**
 * Action abstraite
 * 
 */
public abstract class ActionSwtAbstract extends Action
{

  /** Fabrique de popups de génération de messages */
  private PopupFactory mPopupFactory = null;

  /**
   * Constructeur
   * 
   * @param pId
   *          id de l'action
   * @param pImage
   *          icône à afficher
   * @param pCleTexte
   *          clé du texte à afficher
   * @param pCleTooltip
   *          clé du texte de bulle d'information
   */
  public ActionSwtAbstract(String pId, String pImage, String pCleTexte, String pCleTooltip)
  {
    // The factory is fetched once here, and every popup method below goes through this same
    // reference.
    mPopupFactory = PopupFactory.getInstance();

    setId(pId);
    // The image is optional. With a null path no image descriptor is set and the action shows its
    // text only.
    if (pImage != null)
    {
      setImageDescriptor(SWTResourceManager.getImageDescriptor(pImage));
    }
    // getMessage can be overridden. An override runs here before the subclass's own fields are
    // set, so it must not depend on them.
    setText(getMessage(pCleTexte));
    // The tooltip key is resolved the same way as the text key, with no message parameters.
    setToolTipText(getMessage(pCleTooltip));
  }

  /**
   * Retranscription d'un message de sa clé en sa valeur
   * 
   * @param pCleMessage
   *          clé du message à transcrire
   * @param pParametres
   *          valeurs pour paramétrisation du message si besoin
   * @return valeur du message
   */
  protected String getMessage(String pCleMessage, Object... pParametres)
  {
    return Messages.getMessage(pCleMessage, pParametres);
  }

  /**
   * Affiche un message d'erreur
   * 
   * @param pCleTitre
   *          clé du titre à afficher
   * @param pCleMessage
   *          clé du message à afficher
   * @param pInternationalise
   *          true si le message est internationalisé, false sinon
   * @param pParametres
   *          paramètres de message si besoin
   */
  protected void messageErreur(String pCleTitre, String pCleMessage, boolean pInternationalise, Object... pParametres)
  {
    // The flag is passed through unchanged. The overload without it is the one documented as
    // internationalised.
    mPopupFactory.messageErreur(pCleTitre, pCleMessage, pInternationalise, pParametres);
  }

  /**
   * Affiche un message d'erreur internationalisé
   * 
   * @param pCleTitre
   *          clé du titre à afficher
   * @param pCleMessage
   *          clé du message à afficher
   * @param pParametres
   *          paramètres de message si besoin
   */
  protected void messageErreur(String pCleTitre, String pCleMessage, Object... pParametres)
  {
    mPopupFactory.messageErreur(pCleTitre, pCleMessage, pParametres);
  }

  /**
   * Affiche un message d'information
   * 
   * @param pCleTitre
   *          clé du titre à afficher
   * @param pCleMessage
   *          clé du message à afficher
   * @param pInternationalise
   *          true si le message est internationalisé, false sinon
   * @param pParametres
   *          paramètres de message si besoin
   */
  protected void messageInformation(String pCleTitre, String pCleMessage, boolean pInternationalise,
      Object... pParametres)
  {
    mPopupFactory.messageInformation(pCleTitre, pCleMessage, pInternationalise, pParametres);
  }

  /**
   * Affiche un message d'information internationalisé
   * 
   * @param pCleTitre
   *          clé du titre à afficher
   * @param pCleMessage
   *          clé du message à afficher
   * @param pParametres
   *          paramètres de message si besoin
   */
  protected void messageInformation(String pCleTitre, String pCleMessage, Object... pParametres)
  {
    mPopupFactory.messageInformation(pCleTitre, pCleMessage, pParametres);
  }

  /**
   * Pose une question d'oui/non à un utilisateur
   * 
   * @param pCleQuestion
   *          clé de la question
   * @return true si oui, false sinon
   */
  protected boolean poseQuestion(String pCleQuestion)
  {
    // The factory's yes/no answer is returned as is. A true result means the user answered yes.
    return mPopupFactory.poseQuestion(pCleQuestion);
  }

}
