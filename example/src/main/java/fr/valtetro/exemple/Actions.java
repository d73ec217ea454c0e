package fr.valtetro.exemple;

import fr.valtetro.framework.client.comm.Client;
import fr.valtetro.framework.client.comm.TraitementInterface;
import fr.valtetro.framework.client.coordination.action.ActionAbstract;
import fr.valtetro.framework.client.coordination.action.retour.AfficheWizardRetour;
import fr.valtetro.framework.client.coordination.action.retour.ChangePerspectiveRetour;
import fr.valtetro.framework.client.coordination.action.retour.CompositeRetour;
import fr.valtetro.framework.client.coordination.action.retour.CreeOuMajVueRetour;
import fr.valtetro.framework.client.coordination.action.retour.FermeVueRetour;
import fr.valtetro.framework.client.coordination.action.retour.FermeWizardRetour;
import fr.valtetro.framework.client.coordination.action.retour.MajVueRetour;
import fr.valtetro.framework.client.coordination.action.retour.MessageRetour;
import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.sudoku.common.exception.DeveloppementException;

import java.io.IOException;
import java.util.Comparator;
import java.util.Date;

/**
 * Les actions de l'exemple. Le Coordinateur les crée par leur constructeur sans argument.
 */
public final class Actions
{
   private Actions()
   {
   }

   /**
    * Base des actions de l'exemple : le client est celui de l'application.
    */
   public abstract static class ActionExemple extends ActionAbstract
   {
      protected Client getClient()
      {
         return Application.getClient();
      }
   }

   /**
    * Initialisation de la vue des scores : les scores du fichier.
    */
   public static class InitialiserScores extends ActionExemple
   {
      public RetourInterface execute(Object pParametre)
      {
         return new CreeOuMajVueRetour(VueScores.ID, lireScores());
      }
   }

   /**
    * Initialisation de la perspective Classement : les trois meilleurs scores, dans une seconde vue.
    */
   public static class InitialiserClassement extends ActionExemple
   {
      public RetourInterface execute(Object pParametre)
      {
         ModeleScores vClassement = new ModeleScores();
         lireScores().getScores().stream().sorted(Comparator.comparingInt(Score::getPoints).reversed()).limit(3).forEach(vClassement::ajouter);
         return new CreeOuMajVueRetour(VueScores.ID, VueScores.ID_CLASSEMENT, vClassement);
      }
   }

   private static ModeleScores lireScores()
   {
      try
      {
         return ModeleScores.lire(Application.getFichierScores());
      }
      catch (IOException vEx)
      {
         throw new DeveloppementException("Lecture impossible du fichier de scores " + Application.getFichierScores(), vEx);
      }
   }

   /**
    * Ouvre le wizard d'ajout, avec les scores de la vue pour modèle.
    */
   public static class AfficherAjout extends ActionExemple
   {
      public RetourInterface execute(Object pModele)
      {
         return new AfficheWizardRetour(AjoutScoreWizard.ID, (ModeleScores) pModele);
      }
   }

   /**
    * Ajoute le score saisi à la vue des scores et ferme le wizard.
    */
   public static class AjouterScore extends ActionExemple
   {
      public RetourInterface execute(Object pFormBean)
      {
         PageAjoutScore.FormBeanScore vSaisie = (PageAjoutScore.FormBeanScore) pFormBean;
         ModeleScores vModele = (ModeleScores) getModele(VueScores.ID);
         vModele.ajouter(new Score(vSaisie.mJoueur, vSaisie.mPoints, 0, new Date()));
         return new CompositeRetour(new MajVueRetour(VueScores.ID, vModele), new FermeWizardRetour(AjoutScoreWizard.ID));
      }
   }

   /**
    * Envoie le score sélectionné au serveur.
    */
   public static class EnvoyerScore extends ActionExemple
   {
      public RetourInterface execute(Object pScore)
      {
         if (pScore == null)
         {
            return new MessageRetour(MessageRetour.MESSAGE_ERREUR, "message.aucunScore");
         }
         envoyerMessage((Score) pScore);
         return null;
      }
   }

   /**
    * Traitement du score revenu du serveur : il est affiché.
    */
   public static class AfficherScore implements TraitementInterface
   {
      public RetourInterface execute(Object pScore)
      {
         Score vScore = (Score) pScore;
         return new MessageRetour(MessageRetour.MESSAGE_INFORMATION, "message.scoreRecu", vScore.getJoueur(), vScore.getPoints());
      }
   }

   public static class ChangerPerspective extends ActionExemple
   {
      public RetourInterface execute(Object pPerspectiveId)
      {
         return new ChangePerspectiveRetour((String) pPerspectiveId);
      }
   }

   /**
    * Ferme la vue des scores dont l'identifiant secondaire est donné.
    */
   public static class FermerVue extends ActionExemple
   {
      public RetourInterface execute(Object pIdSecondaire)
      {
         return new FermeVueRetour(VueScores.ID, (String) pIdSecondaire);
      }
   }
}
