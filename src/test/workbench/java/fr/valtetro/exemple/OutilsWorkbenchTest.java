/*
 * Runs inside the started workbench. It checks that SwtUtil.getActiveShell falls back to the
 * workbench window's shell when no shell is active. It also checks how Browser.ouvrir reports
 * failures. Every widget access goes through surUi on the display thread, while presser answers
 * the dialogs from the test thread.
 */
package fr.valtetro.exemple;

import static fr.valtetro.exemple.TestsApplication.presser;
import static fr.valtetro.exemple.TestsApplication.surUi;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import fr.valtetro.framework.client.presentation.util.Browser;
import fr.valtetro.framework.client.presentation.util.ErreurApplicativeHelper;
import fr.valtetro.framework.client.presentation.util.SwtUtil;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;

public class OutilsWorkbenchTest
{
   @Test
   public void sansFenetreActiveLeShellEstCeluiDuWorkbench()
   {
      // Opening and then disposing a temporary shell leaves the display with no active shell,
      // which is the precondition for the fallback.
      surUi(() -> {
         Shell vTemporaire = new Shell();
         vTemporaire.open();
         vTemporaire.dispose();
         assertNull(Display.getDefault().getActiveShell());
         assertSame(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), SwtUtil.getActiveShell());
         return null;
      });
   }

   @Test
   public void leNavigateurPasseParLeSupportDuWorkbenchEtUneUrlInvalideVaAuGestionnaireDErreurs() throws Exception
   {
      List<Throwable> vErreurs = new ArrayList<Throwable>();
      List<String> vCommentaires = new ArrayList<String>();
      // Routes reported errors into the two lists. The finally block puts back a null helper, so a
      // failing assertion cannot leak this recorder into later tests.
      ErreurApplicativeHelper.setErreurApplicativeHelper((vErreur, vCommentaire, vParametres) -> {
         vErreurs.add(vErreur);
         vCommentaires.add(vCommentaire);
      });
      try
      {
         // Sous Linux, le support par défaut du workbench cherche un navigateur dans un thread à lui,
         // et dit lui-même, par son dialogue, qu'il n'en trouve pas.
         surUi(() -> {
            Browser.ouvrir("http://localhost:9/scores");
            return null;
         });
         // A well-formed URL goes to the workbench's own browser support, so only its dialog
         // appears and the error helper must stay empty.
         presser("Problems Opening Link", IDialogConstants.OK_LABEL);
         assertTrue(vErreurs.isEmpty());

         surUi(() -> {
            // A string that cannot be parsed as a URL must instead reach the helper as a
            // MalformedURLException, with a comment ending in that string.
            Browser.ouvrir("pas une url");
            return null;
         });
      }
      finally
      {
         ErreurApplicativeHelper.setErreurApplicativeHelper(null);
      }
      // These checks come after the finally block, so the helper is restored before any of them
      // can fail.
      assertEquals(1, vErreurs.size());
      assertTrue(vErreurs.get(0).toString(), vErreurs.get(0) instanceof MalformedURLException);
      assertTrue(vCommentaires.get(0).endsWith("pas une url"));
   }
}
