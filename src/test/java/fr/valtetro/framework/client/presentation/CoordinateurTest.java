/*
 * Runs actions through the Coordinateur singleton and checks how each kind of RetourInterface is
 * handled. MessageRetour opens a dialog, ActionRetour and CompositeRetour run further actions in
 * order, ChangePerspectiveRetour failures go to the error helper, and null does nothing. The test
 * actions share static state: Enregistre appends to RECUS, and Retourne returns sRetour, which
 * executer sets so that any return value can be fed to the coordinator. Each test installs a
 * helper that stores throwables in mErreurs and removes it afterwards; the last test shows that
 * errors are logged when no helper is set.
 */
package fr.valtetro.framework.client.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import fr.valtetro.framework.client.SwtTestAbstract;
import fr.valtetro.framework.client.coordination.action.ActionInterface;
import fr.valtetro.framework.client.coordination.action.retour.ActionRetour;
import fr.valtetro.framework.client.coordination.action.retour.ChangePerspectiveRetour;
import fr.valtetro.framework.client.coordination.action.retour.CompositeRetour;
import fr.valtetro.framework.client.coordination.action.retour.MessageRetour;
import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.framework.client.presentation.util.ErreurApplicativeHelper;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class CoordinateurTest extends SwtTestAbstract
{
   /** Paramètres reçus par les actions de test, dans l'ordre. */
   public static final List<Object> RECUS = new ArrayList<Object>();

   /** Retour que rend l'action {@link Retourne}. */
   static RetourInterface sRetour;

   public static class Enregistre implements ActionInterface
   {
      public RetourInterface execute(Object pParametres)
      {
         RECUS.add(pParametres);
         return null;
      }
   }

   public static class Retourne implements ActionInterface
   {
      public RetourInterface execute(Object pParametres)
      {
         return sRetour;
      }
   }

   public static class ChangePerspective implements ActionInterface
   {
      public RetourInterface execute(Object pParametres)
      {
         // Asks for a perspective that no workbench can show here, so the coordinator has to
         // report the failure.
         return new ChangePerspectiveRetour("perspective.inconnue");
      }
   }

   public static class Echoue implements ActionInterface
   {
      public RetourInterface execute(Object pParametres)
      {
         // Makes the coordinator's error path run; the message is checked word for word below.
         throw new IllegalStateException("échec voulu");
      }
   }

   private final List<Throwable> mErreurs = new ArrayList<Throwable>();

   @Before
   public void initialiser()
   {
      RECUS.clear();
      // The helper receives the throwable, a comment and parameters; only the throwable is kept.
      ErreurApplicativeHelper.setErreurApplicativeHelper((vT, vCommentaire, vParametres) -> mErreurs.add(vT));
   }

   @After
   public void terminer()
   {
      ErreurApplicativeHelper.setErreurApplicativeHelper(null);
   }

   private void executer(RetourInterface pRetour)
   {
      // sRetour is static, so it must be set before Retourne runs; the coordinator then handles
      // whatever Retourne returns.
      sRetour = pRetour;
      Coordinateur.getInstance().executerAction(Retourne.class);
   }

   @Test
   public void messageRetourOuvreUnDialogueAvecSesTextes()
   {
      List<String> vVus = repondre(IDialogConstants.OK_LABEL);
      // Information type with key format.minuteSeconde and parameters 3 and 9, so the dialog reads
      // "Information|3:9".
      executer(new MessageRetour(MessageRetour.MESSAGE_INFORMATION, "format.minuteSeconde", 3, 9));
      // repondre is called before each dialog, and each call returns its own list of what was
      // shown.
      List<String> vVus2 = repondre(IDialogConstants.OK_LABEL);
      // With false the text is shown as given rather than looked up as a key, so "texte brut"
      // appears unchanged.
      executer(new MessageRetour(MessageRetour.MESSAGE_ERREUR, "texte brut", false, new Object[0]));

      assertEquals(Arrays.asList("Information|3:9"), vVus);
      assertEquals(Arrays.asList("Erreur|texte brut"), vVus2);
      assertTrue(mErreurs.isEmpty());
   }

   @Test
   public void actionRetourEtCompositeEnchainentLesActionsDansLOrdre()
   {
      executer(new ActionRetour(Enregistre.class, "seul"));
      // Nested composites flatten in order: "un", then "deux", then an ActionRetour with no
      // parameter, which passes null.
      executer(new CompositeRetour(new ActionRetour(Enregistre.class, "un"), new CompositeRetour(new ActionRetour(Enregistre.class, "deux")),
            new ActionRetour(Enregistre.class)));
      // The list form runs each action class with a null parameter, adding two more nulls for six
      // entries in total.
      Coordinateur.getInstance().executerAction(Arrays.<Class<? extends ActionInterface>> asList(Enregistre.class, Enregistre.class));

      assertEquals(Arrays.asList("seul", "un", "deux", null, null, null), RECUS);
      assertTrue(mErreurs.isEmpty());
   }

   @Test
   public void unChangementDePerspectiveEnchaineSurLAffichagePendantUnAutreNeBloquePas()
   {
      sRetour = new CompositeRetour(new ActionRetour(ChangePerspective.class), new ChangePerspectiveRetour("perspective.inconnue"));
      // The coordinator is called from a worker thread, not the display thread; one perspective
      // change comes from a chained action and one comes directly.
      Thread vTravailleur = new Thread(() -> Coordinateur.getInstance().executerAction(Retourne.class));
      vTravailleur.start();

      // The worker must finish, so the change done on the display must not block it.
      assertTrue(attendre(() -> !vTravailleur.isAlive()));
      // Sans workbench, chaque changement de perspective échoue et va au gestionnaire d'erreurs.
      assertEquals(2, mErreurs.size());
   }

   @Test
   public void unRetourNullNeFaitRien()
   {
      executer(null);
      // The cast selects the list overload so that a null list is tried too.
      Coordinateur.getInstance().executerAction((List<Class<? extends ActionInterface>>) null);

      assertTrue(RECUS.isEmpty());
      assertTrue(mErreurs.isEmpty());
      // Only the test shell exists, so neither null opened a dialog.
      assertEquals(1, sDisplay.getShells().length);
   }

   @Test
   public void uneErreurVaAuGestionnaireSinonAuLog()
   {
      Coordinateur.getInstance().executerAction(Echoue.class);
      assertEquals(1, mErreurs.size());
      assertEquals("échec voulu", mErreurs.get(0).getMessage());

      // Without a helper, the same failure must go to the ErreurApplicativeHelper log4j logger
      // instead.
      ErreurApplicativeHelper.setErreurApplicativeHelper(null);
      StringWriter vLog = new StringWriter();
      WriterAppender vAppender = new WriterAppender(new SimpleLayout(), vLog);
      Logger.getLogger(ErreurApplicativeHelper.class).addAppender(vAppender);
      try
      {
         Coordinateur.getInstance().executerAction(Echoue.class);
      }
      finally
      {
         // Removed in finally so the logger never keeps writing into this StringWriter after the
         // test, even when the call throws.
         Logger.getLogger(ErreurApplicativeHelper.class).removeAppender(vAppender);
      }
      assertTrue(vLog.toString(), vLog.toString().contains("ERROR - Erreur lors de l'exécution de " + Echoue.class));
      assertTrue(vLog.toString().contains("échec voulu"));
      // The count stays at one because the helper was removed before the second failure.
      assertSame(1, mErreurs.size());
   }
}
