package fr.valtetro.framework.client.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import fr.valtetro.framework.client.SwtTestAbstract;
import fr.valtetro.framework.client.coordination.action.ActionInterface;
import fr.valtetro.framework.client.coordination.action.retour.ActionRetour;
import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.sudoku.comm.MessageInterface;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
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
   public static class Message implements MessageInterface
   {
      private static final long serialVersionUID = 1L;

      final String mTexte;

      Message(String pTexte)
      {
         mTexte = pTexte;
      }
   }

   /** Textes des messages revenus, notés sur le thread d'affichage. */
   static final List<String> RECUS = Collections.synchronizedList(new ArrayList<String>());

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
         if (Display.getCurrent() != null)
         {
            RECUS.add(((Message) pMessage).mTexte);
         }
         return null;
      }
   }

   private final List<String> mEvenements = Collections.synchronizedList(new ArrayList<String>());

   private Process mServeur;

   private Client mClient;

   @Before
   public void initialiser()
   {
      RECUS.clear();
      mClient = new Client(getClass().getClassLoader(), vMessage -> Traitement.class, new ConnexionListenerInterface()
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
   public void terminer()
   {
      mClient.close();
      if (mServeur != null)
      {
         mServeur.destroy();
      }
   }

   private void demarrerServeur() throws Exception
   {
      String vJava = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
      mServeur = new ProcessBuilder(vJava, "-cp", System.getProperty("java.class.path"), "stubs/ServeurEcho.java").redirectErrorStream(true).start();
      // La première ligne dit que le serveur écoute.
      new BufferedReader(new InputStreamReader(mServeur.getInputStream())).readLine();
   }

   @Test
   public void lesMessagesEnvoyesReviennentEtSontTraites() throws Exception
   {
      demarrerServeur();
      mClient.start();
      assertTrue(attendre(() -> mEvenements.contains("établie")));

      mClient.envoyer(new Message("un"));
      mClient.envoyer(new Message("deux"));
      assertTrue(attendre(() -> RECUS.size() == 2));
      assertEquals(new HashSet<String>(Arrays.asList("un", "deux")), new HashSet<String>(RECUS));

      mClient.close();
      mClient.join(5000);
      assertEquals(Arrays.asList("établie"), mEvenements);
   }

   @Test
   public void sansServeurLaConnexionEstImpossible() throws Exception
   {
      mClient.start();
      mClient.join(20000);
      assertEquals(Arrays.asList("impossible"), mEvenements);
   }

   @Test
   public void leServeurQuiCoupeRompLaConnexion() throws Exception
   {
      demarrerServeur();
      mClient.start();
      assertTrue(attendre(() -> mEvenements.contains("établie")));
      mServeur.destroy();
      mClient.join(5000);
      assertEquals(Arrays.asList("établie", "rompue"), mEvenements);
   }
}
