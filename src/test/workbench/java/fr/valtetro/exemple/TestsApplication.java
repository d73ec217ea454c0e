package fr.valtetro.exemple;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.junit.internal.TextListener;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/**
 * Application de test : l'application d'exemple, dont le workbench, une fois démarré, fait tourner les
 * tests JUnit depuis un second thread, puis se ferme. Son code de sortie dit si tous ont réussi.
 */
public class TestsApplication extends Application
{
   private static int sCode = 1;

   public Object start(IApplicationContext pContexte) throws Exception
   {
      super.start(pContexte);
      return sCode;
   }

   protected Conseiller creerConseiller()
   {
      return new Conseiller()
      {
         public void postStartup()
         {
            super.postStartup();
            new Thread(() -> {
               JUnitCore vJUnit = new JUnitCore();
               vJUnit.addListener(new TextListener(System.out));
               Result vResultat = vJUnit.run(VuesTest.class, PerspectivesEtWizardTest.class, OutilsWorkbenchTest.class);
               System.out.println((vResultat.getRunCount() - vResultat.getFailureCount()) + " passed, " + vResultat.getFailureCount() + " failed");
               sCode = vResultat.wasSuccessful() ? 0 : 1;
               Display.getDefault().asyncExec(() -> PlatformUI.getWorkbench().close());
               // Un dialogue resté ouvert par un test en échec ne doit pas bloquer la sortie.
               Thread vGarde = new Thread(() -> {
                  try
                  {
                     Thread.sleep(30000);
                  }
                  catch (InterruptedException vEx)
                  {
                     // sortie quand même
                  }
                  Runtime.getRuntime().halt(1);
               });
               vGarde.setDaemon(true);
               vGarde.start();
            }, "Tests").start();
         }
      };
   }

   /**
    * Exécute sur le thread d'affichage et rend le résultat.
    */
   static <T> T surUi(Callable<T> pAppel)
   {
      AtomicReference<T> vResultat = new AtomicReference<T>();
      Display.getDefault().syncExec(() -> {
         try
         {
            vResultat.set(pAppel.call());
         }
         catch (Exception vEx)
         {
            throw new IllegalStateException(vEx);
         }
      });
      return vResultat.get();
   }

   /**
    * Attend le dialogue de titre donné puis presse son bouton, sans attendre : le bouton peut ouvrir un
    * autre dialogue bloquant.
    */
   static void presser(String pTitre, String pBouton) throws InterruptedException
   {
      AtomicReference<Button> vBouton = new AtomicReference<Button>();
      if (!attendre(() -> {
         for (Shell vShell : Display.getDefault().getShells())
         {
            if (vShell.isVisible() && pTitre.equals(vShell.getText()))
            {
               vBouton.set(chercher(vShell, Button.class, pBouton));
            }
         }
         return vBouton.get() != null;
      }))
      {
         throw new AssertionError("pas de dialogue " + pTitre + " avec le bouton " + pBouton);
      }
      Display.getDefault().asyncExec(() -> vBouton.get().notifyListeners(SWT.Selection, new Event()));
   }

   /**
    * Le premier widget du type donné sous le composite, de texte donné s'il n'est pas null.
    */
   static <T extends Control> T chercher(Composite pParent, Class<T> pType, String pTexte)
   {
      for (Control vControle : pParent.getChildren())
      {
         if (pType.isInstance(vControle) && (pTexte == null || pTexte.equals(texte(vControle))))
         {
            return pType.cast(vControle);
         }
         T vTrouve = vControle instanceof Composite ? chercher((Composite) vControle, pType, pTexte) : null;
         if (vTrouve != null)
         {
            return vTrouve;
         }
      }
      return null;
   }

   private static String texte(Control pControle)
   {
      return pControle instanceof Button ? ((Button) pControle).getText() : pControle instanceof Label ? ((Label) pControle).getText() : null;
   }

   /**
    * Attend, 10 s au plus, que la condition, évaluée sur le thread d'affichage, soit vraie.
    */
   static boolean attendre(BooleanSupplier pCondition) throws InterruptedException
   {
      for (int i = 0; i < 200; i++)
      {
         if (surUi(() -> pCondition.getAsBoolean()))
         {
            return true;
         }
         Thread.sleep(50);
      }
      return false;
   }
}
