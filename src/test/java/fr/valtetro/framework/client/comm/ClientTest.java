/*
 * Runs the client against a separate Java process started from stubs/ServeurEcho.java, and checks
 * connection events, the messages that come back, class filtering and connection loss. Each test
 * builds a Client whose message callback records the text in mLus and selects Traitement.
 * Traitement returns an ActionRetour that chains to Note, which records the text in RECUS only on
 * the display thread. Listener callbacks append fixed strings to mEvenements, so tests can assert
 * the exact event sequence. terminer closes the client, resets the error helper and the jeu.tcp
 * property, then kills the server process and waits for it, so no state leaks into the next test.
 */
package fr.valtetro.framework.client.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import fr.valtetro.framework.client.SwtTestAbstract;
import fr.valtetro.framework.client.coordination.action.ActionInterface;
import fr.valtetro.framework.client.coordination.action.retour.ActionRetour;
import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.framework.client.presentation.util.ErreurApplicativeHelper;
import fr.valtetro.sudoku.comm.MessageInterface;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.InvalidClassException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.eclipse.swt.widgets.Display;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Le client face au stand-in du serveur (stubs/ServeurEcho.java), lancé dans un processus à part.
 */
public class ClientTest extends SwtTestAbstract
{
   /**
    * Serializable payload whose single field may hold any object; the class-filtering test relies
    * on that to send a File.
    */
   public static class Message implements MessageInterface
   {
      private static final long serialVersionUID = 1L;

      final Object mTexte;

      Message(Object pTexte)
      {
         mTexte = pTexte;
      }
   }

   /** Textes des messages revenus, notés sur le thread d'affichage. */
   static final List<String> RECUS = Collections.synchronizedList(new ArrayList<String>());

   /**
    * Handler picked by the client callback; it does not record anything itself and only chains to
    * Note through an ActionRetour.
    */
   public static class Traitement implements TraitementInterface
   {
      public RetourInterface execute(Object pMessage)
      {
         return new ActionRetour(Note.class, pMessage);
      }
   }

   public static class Note implements ActionInterface
   {
      public RetourInterface execute(Object pMessage)
      {
         // Records only when a Display is current on the calling thread, so RECUS reaching 50
         // shows that the chained action ran on the SWT display thread.
         if (Display.getCurrent() != null)
         {
            RECUS.add((String) ((Message) pMessage).mTexte);
         }
         return null;
      }
   }

   /**
    * Synchronized because the listener callbacks can come from the client's own thread while the
    * test thread reads the list.
    */
   private final List<String> mEvenements = Collections.synchronizedList(new ArrayList<String>());

   /** Messages revenus, dans l'ordre où le client les lit. */
   private final List<Object> mLus = Collections.synchronizedList(new ArrayList<Object>());

   /**
    * Stays null in tests that start no server; terminer checks for that before destroying it.
    */
   private Process mServeur;

   private Client mClient;

   @Before
   public void initialiser()
   {
      RECUS.clear();
      // List.add returns true, so each incoming message is stored in read order and then routed to
      // Traitement. The last lambda receives the broken-connection event.
      mClient = new Client(getClass().getClassLoader(), vMessage -> mLus.add(((Message) vMessage).mTexte) ? Traitement.class : null, new ConnexionListenerInterface()
      {
         public void connexionEtablie()
         {
            mEvenements.add("établie");
         }

         public void connexionImpossible()
         {
            mEvenements.add("impossible");
         }
      }, () -> mEvenements.add("rompue"));
   }

   @After
   public void terminer() throws Exception
   {
      // Closed first so the client stops before the server process it talks to is killed.
      mClient.close();
      ErreurApplicativeHelper.setErreurApplicativeHelper(null);
      // One test clears jeu.tcp; setting it back to true here keeps plain TCP allowed for the
      // tests that follow.
      System.setProperty("jeu.tcp", "true");
      if (mServeur != null)
      {
         mServeur.destroy();
         // Blocks until the process has really exited, so two tests never have a server running at
         // the same time.
         mServeur.waitFor();
      }
   }

   private void demarrerServeur() throws Exception
   {
      String vJava = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
      // Starts the server source file in single-file mode with the test's own java binary and
      // classpath; merging stderr into stdout lets the readLine below also consume startup errors.
      mServeur = new ProcessBuilder(vJava, "-cp", System.getProperty("java.class.path"), "stubs/ServeurEcho.java").redirectErrorStream(true).start();
      // La première ligne dit que le serveur écoute.
      new BufferedReader(new InputStreamReader(mServeur.getInputStream())).readLine();
   }

   @Test
   public void lesMessagesEnvoyesReviennentEtSontTraites() throws Exception
   {
      demarrerServeur();
      mClient.start();
      // start runs the client on its own thread (it is joined later), so the test waits for the
      // connection event before sending anything.
      assertTrue(attendre(() -> mEvenements.contains("établie")));

      List<String> vEnvoyes = new ArrayList<String>();
      // 50 numbered messages, so an ordering or loss problem shows up in the comparison below.
      for (int i = 0; i < 50; i++)
      {
         vEnvoyes.add("message " + i);
         mClient.envoyer(new Message("message " + i));
      }
      assertTrue(attendre(() -> RECUS.size() == 50));
      // mLus must equal the sent list exactly, so the client has to read the returned messages in
      // the order they were sent.
      assertEquals(vEnvoyes, mLus);
      // RECUS is compared as a set: only which texts reached Note on the display thread is
      // checked, not their order.
      assertEquals(new HashSet<String>(vEnvoyes), new HashSet<String>(RECUS));

      mClient.close();
      mClient.join(5000);
      // A close requested by the client must not be reported as a broken connection, so only the
      // established event remains.
      assertEquals(Arrays.asList("établie"), mEvenements);
   }

   @Test
   public void sansServeurLaConnexionEstImpossible() throws Exception
   {
      mClient.start();
      // With nothing listening, the client thread is expected to give up within 20 seconds and
      // report only "impossible".
      mClient.join(20000);
      assertEquals(Arrays.asList("impossible"), mEvenements);
   }

   @Test
   public void leTcpEnClairNEstTenteQueSiLaProprieteLAutorise() throws Exception
   {
      demarrerServeur();
      // A server is running, yet with jeu.tcp cleared the client must still report "impossible":
      // plain TCP is tried only when the property allows it.
      System.clearProperty("jeu.tcp");
      mClient.start();
      mClient.join(20000);
      assertEquals(Arrays.asList("impossible"), mEvenements);
   }

   @Test
   public void unMessageDUneClasseNonPermiseEstRefuse() throws Exception
   {
      List<Throwable> vErreurs = Collections.synchronizedList(new ArrayList<Throwable>());
      ErreurApplicativeHelper.setErreurApplicativeHelper((vT, vCommentaire, vParametres) -> vErreurs.add(vT));
      demarrerServeur();
      mClient.start();
      assertTrue(attendre(() -> mEvenements.contains("établie")));

      // The returned message carries a java.io.File, which the client is expected to reject while
      // reading; the InvalidClassException goes to the error helper and the callback never records
      // the message.
      mClient.envoyer(new Message(new File("fichier")));
      assertTrue(attendre(() -> !vErreurs.isEmpty()));
      assertTrue(vErreurs.get(0) instanceof InvalidClassException);
      assertTrue(mLus.isEmpty());
   }

   @Test
   public void leServeurQuiCoupeRompLaConnexion() throws Exception
   {
      demarrerServeur();
      mClient.start();
      assertTrue(attendre(() -> mEvenements.contains("établie")));
      // Killing the server from outside must end the client thread and add "rompue" after
      // "établie".
      mServeur.destroy();
      mClient.join(5000);
      assertEquals(Arrays.asList("établie", "rompue"), mEvenements);
   }
}
