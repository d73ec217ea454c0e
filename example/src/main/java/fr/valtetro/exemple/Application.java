/*
 * Starts the example's Eclipse application. It reads the score file path from the first argument,
 * then sets up messages, the error helper and the wizard registry, and starts the game client
 * thread before running the workbench. The client maps each incoming Score message to the
 * AfficherScore treatment. The static client and file path are what the example's actions read
 * through getClient and getFichierScores. Conseiller lays out the workbench and, in postStartup,
 * registers the score view's init action and hands the active perspective to the perspective
 * controller; when the workbench closes, start closes the client and disposes the display.
 */
package fr.valtetro.exemple;

import fr.valtetro.framework.client.comm.Client;
import fr.valtetro.framework.client.comm.ConnexionListenerInterface;
import fr.valtetro.framework.client.presentation.PerspectiveControleur;
import fr.valtetro.framework.client.presentation.VueControleur;
import fr.valtetro.framework.client.presentation.util.ErreurApplicativeHelper;
import fr.valtetro.framework.client.presentation.util.Messages;
import fr.valtetro.framework.client.presentation.wizard.WizardManager;

import java.util.Locale;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.ActionBarAdvisor;
import org.eclipse.ui.application.IActionBarConfigurer;
import org.eclipse.ui.application.IWorkbenchConfigurer;
import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;

/**
 * Application d'exemple : le workbench avec ses vues, perspectives et wizard du framework, et le client
 * du serveur de jeu (désigné par la propriété jeu.serveur). Argument : le fichier de scores.
 */
public class Application implements IApplication
{
   private static final Logger LOG = Logger.getLogger(Application.class);

   /**
    * Set once in start and read by the actions through getClient; it is null until start has run.
    */
   private static Client sClient;

   private static String sFichierScores;

   public static Client getClient()
   {
      return sClient;
   }

   public static String getFichierScores()
   {
      return sFichierScores;
   }

   public Object start(IApplicationContext pContexte) throws Exception
   {
      BasicConfigurator.configure();
      Logger.getRootLogger().setLevel(Level.INFO);
      String[] vArguments = (String[]) pContexte.getArguments().get(IApplicationContext.APPLICATION_ARGS);
      // With no argument the file is scores.txt, which is resolved against the working directory.
      sFichierScores = vArguments.length > 0 ? vArguments[0] : "scores.txt";

      Display vDisplay = PlatformUI.createDisplay();
      // Messages is initialised first because the window title, the menu label and the wizard
      // texts are all looked up through it later.
      Messages.initialiser(Locale.FRENCH, Application.class.getClassLoader());
      ErreurApplicativeHelper.setErreurApplicativeHelper((vErreur, vCommentaire, vParametres) -> LOG.error("Erreur applicative : " + vCommentaire, vErreur));
      WizardManager.getInstance().enregistrer(AjoutScoreWizard.ID, AjoutScoreWizard.class);

      // The second argument picks the treatment class for each message received from the server: a
      // Score goes to AfficherScore, and any other message gets null.
      sClient = new Client(Application.class.getClassLoader(), vMessage -> vMessage instanceof Score ? Actions.AfficherScore.class : null,
            new ConnexionListenerInterface()
            {
               public void connexionEtablie()
               {
                  LOG.info("Connecté au serveur de jeu");
               }

               public void connexionImpossible()
               {
                  LOG.warn("Connexion au serveur de jeu impossible : l'application continue sans lui");
               }
            }, () -> LOG.warn("Connexion au serveur de jeu rompue"));
      // As a daemon, the client thread does not keep the JVM alive on its own.
      sClient.setDaemon(true);
      sClient.start();
      try
      {
         // createAndRunWorkbench blocks until the workbench closes; its restart code becomes
         // EXIT_RESTART and any other code becomes EXIT_OK.
         return PlatformUI.createAndRunWorkbench(vDisplay, creerConseiller()) == PlatformUI.RETURN_RESTART ? EXIT_RESTART : EXIT_OK;
      }
      finally
      {
         // This runs whether the workbench ends normally or throws, and it closes the client
         // before the display is disposed.
         sClient.close();
         vDisplay.dispose();
      }
   }

   /**
    * Protected so that a subclass can supply another advisor.
    */
   protected Conseiller creerConseiller()
   {
      return new Conseiller();
   }

   /**
    * The platform calls this to end the application from outside; closing the workbench makes
    * createAndRunWorkbench return in start.
    */
   public void stop()
   {
      PlatformUI.getWorkbench().close();
   }

   /**
    * Le workbench : la perspective des scores, un menu pour rouvrir la vue des scores, puis, au
    * démarrage, l'action d'initialisation de la vue et celles de la perspective initiale.
    */
   protected static class Conseiller extends WorkbenchAdvisor
   {
      public void initialize(IWorkbenchConfigurer pConfigurer)
      {
         // With save and restore on, the workbench keeps view state between runs; VueScores writes
         // that state in saveState and reads it back in chargerEtat.
         pConfigurer.setSaveAndRestore(true);
      }

      public String getInitialWindowPerspectiveId()
      {
         return PerspectiveScores.ID;
      }

      public WorkbenchWindowAdvisor createWorkbenchWindowAdvisor(IWorkbenchWindowConfigurer pConfigurer)
      {
         return new WorkbenchWindowAdvisor(pConfigurer)
         {
            public void preWindowOpen()
            {
               getWindowConfigurer().setInitialSize(new Point(900, 600));
               getWindowConfigurer().setShowPerspectiveBar(true);
               getWindowConfigurer().setTitle(Messages.getMessage("application.titre"));
            }

            public ActionBarAdvisor createActionBarAdvisor(IActionBarConfigurer pActionBarConfigurer)
            {
               return new ActionBarAdvisor(pActionBarConfigurer)
               {
                  protected void fillMenuBar(IMenuManager pMenuBar)
                  {
                     MenuManager vMenu = new MenuManager(Messages.getMessage("menu.jeu"));
                     // The Jeu menu's only entry, "ouvrir", recreates the score view after the
                     // user has closed it.
                     vMenu.add(new ActionOutil("ouvrir", () -> VueControleur.getInstance().creerVue(VueScores.ID)));
                     pMenuBar.add(vMenu);
                  }
               };
            }
         };
      }

      public void postStartup()
      {
         // Ties the score view id to InitialiserScores, whose result fills the view with the
         // file's scores.
         VueControleur.getInstance().enregistrer(VueScores.ID, Actions.InitialiserScores.class);
         // Both factories are built only for what their constructors do; the instances are not
         // kept.
         new PerspectiveScores();
         new PerspectiveClassement();
         // This is deferred to postStartup because the active window and its page exist only once
         // startup has opened the window; with restored state the id may be either perspective.
         PerspectiveControleur.getInstance().initialiser(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getPerspective().getId());
      }
   }
}
