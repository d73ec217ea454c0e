/*
 * Base class for SWT UI tests: one shared shell is opened for the whole run, made active before
 * each test and emptied of its child controls after it. attendre pumps the event loop until a
 * condition holds. repondre schedules a timer that finds the next dialog by its button text,
 * records its texts, ticks the requested checkboxes and presses the button. This lets a test
 * answer a modal dialog that blocks its own thread.
 */
package fr.valtetro.framework.client;

import fr.valtetro.framework.client.presentation.util.Messages;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;

/**
 * Base des tests SWT : un Display réel (sous Xvfb), une fenêtre active, les messages du framework,
 * et la réponse aux dialogues bloquants.
 */
public abstract class SwtTestAbstract
{
   protected static Display sDisplay;

   protected static Shell sShell;

   @BeforeClass
   public static void initialiserSwt()
   {
      Messages.initialiser(Locale.FRENCH, SwtTestAbstract.class.getClassLoader());
      // The static shell survives from one test class to the next, so only the first class run
      // creates it.
      if (sShell == null)
      {
         sDisplay = Display.getDefault();
         sShell = new Shell(sDisplay);
         sShell.setBounds(100, 50, 800, 600);
         sShell.open();
      }
   }

   @Before
   public void activer()
   {
      activerShell();
   }

   protected static void activerShell()
   {
      sShell.forceActive();
      // Tests that send events or open dialogs need the shell focused; this waits for it up to the
      // five-second limit of attendre.
      attendre(() -> sDisplay.getActiveShell() == sShell);
   }

   @After
   public void viderShell()
   {
      // Disposing every child after each test gives the next test an empty shell.
      for (Control vEnfant : sShell.getChildren())
      {
         vEnfant.dispose();
      }
   }

   /**
    * Pompe les événements jusqu'à ce que la condition soit vraie (5 s au plus).
    */
   protected static boolean attendre(BooleanSupplier pCondition)
   {
      long vFin = System.currentTimeMillis() + 5000;
      while (!pCondition.getAsBoolean() && System.currentTimeMillis() < vFin)
      {
         // When no event is pending, a 10 ms no-op timer makes sleep wake so the condition is
         // checked again, even if no other event arrives.
         if (!sDisplay.readAndDispatch())
         {
            sDisplay.timerExec(10, () -> { });
            sDisplay.sleep();
         }
      }
      // Returns the condition's final value, which is false when the five seconds ran out.
      return pCondition.getAsBoolean();
   }

   /**
    * Attend le prochain dialogue, note son titre puis ses libellés ("titre|libellé|..."), coche ses
    * cases de textes donnés et presse son bouton de texte donné.
    */
   protected static List<String> repondre(final String pBouton, final String... pCases)
   {
      activerShell();
      final List<String> vVus = new ArrayList<String>();
      // Call this before the code that opens a blocking dialog. The list is empty on return and
      // gets one entry, such as "Title|first label|second label", when the timer finds the dialog.
      sDisplay.timerExec(50, new Runnable()
      {
         public void run()
         {
            for (Shell vDialogue : sDisplay.getShells())
            {
               // The test shell is skipped, and a dialog counts only once its button with the
               // given text is found; otherwise the timer runs again 50 ms later.
               Button vBouton = vDialogue == sShell ? null : chercher(vDialogue, pBouton, new StringBuilder());
               if (vBouton != null)
               {
                  StringBuilder vTextes = new StringBuilder(vDialogue.getText());
                  // With a null button text no button matches, so this walk visits every control
                  // and appends each non-empty label.
                  chercher(vDialogue, null, vTextes);
                  vVus.add(vTextes.toString());
                  for (String vCase : pCases)
                  {
                     Button vCoche = chercher(vDialogue, vCase, new StringBuilder());
                     vCoche.setSelection(true);
                     vCoche.notifyListeners(SWT.Selection, new Event());
                  }
                  vBouton.notifyListeners(SWT.Selection, new Event());
                  return;
               }
            }
            sDisplay.timerExec(50, this);
         }
      });
      return vVus;
   }

   /**
    * Depth-first search in child order: returns the first button whose text equals pBouton, and on
    * the way appends to pTextes, each with a leading '|', the text of every non-empty label it
    * meets.
    */
   private static Button chercher(Composite pParent, String pBouton, StringBuilder pTextes)
   {
      for (Control vControle : pParent.getChildren())
      {
         if (vControle instanceof Label && ((Label) vControle).getText().length() > 0)
         {
            pTextes.append('|').append(((Label) vControle).getText());
         }
         if (vControle instanceof Button && ((Button) vControle).getText().equals(pBouton))
         {
            return (Button) vControle;
         }
         if (vControle instanceof Composite)
         {
            Button vBouton = chercher((Composite) vControle, pBouton, pTextes);
            if (vBouton != null)
            {
               return vBouton;
            }
         }
      }
      return null;
   }
}
