/*
 * Tests two framework helpers. The first checks that the popup factory's yes/no question with a
 * checkbox writes a preference only when the answer is yes and the box is ticked. The second
 * checks the file dialog's filters and the placement of a child shell by SwtUtil.centrerSurEcran.
 */
package fr.valtetro.framework.client.presentation.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import fr.valtetro.framework.client.SwtTestAbstract;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

public class PopupEtSwtUtilTest extends SwtTestAbstract
{
   @Test
   public void laQuestionAvecCaseNEcritLaPreferenceQueSurOuiCaseCochee()
   {
      // Collects one "first=second" entry for each call made on the proxy, so an empty list proves
      // the preferences object was never touched.
      final List<String> vEcrits = new ArrayList<String>();
      PreferencesInterface vPreferences = (PreferencesInterface) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] {PreferencesInterface.class}, (vProxy, vMethode, vArgs) -> vEcrits.add(vArgs[0] + "=" + vArgs[1]));

      // repondre queues the answer for the next dialog, and its list is expected to hold the title
      // and the message, where the arguments 1 and 2 are formatted as "1:2".
      List<String> vVus = repondre(IDialogConstants.NO_LABEL);
      assertFalse(PopupFactory.getInstance().poseQuestionAvecCheckbox(vPreferences, "ne.plus.demander", "format.minuteSeconde", 1, 2));
      assertEquals(Arrays.asList("Confirmation|1:2"), vVus);
      assertTrue(vEcrits.isEmpty());

      // A plain yes still writes nothing, because the checkbox was not ticked.
      repondre(IDialogConstants.YES_LABEL);
      assertTrue(PopupFactory.getInstance().poseQuestionAvecCheckbox(vPreferences, "ne.plus.demander", "format.minuteSeconde", 1, 2));
      assertTrue(vEcrits.isEmpty());

      // The second label ticks the checkbox before yes is pressed, and only this case stores
      // "ne.plus.demander=true".
      repondre(IDialogConstants.YES_LABEL, "Ne plus me poser la question");
      assertTrue(PopupFactory.getInstance().poseQuestionAvecCheckbox(vPreferences, "ne.plus.demander", "format.minuteSeconde", 1, 2));
      assertEquals(Arrays.asList("ne.plus.demander=true"), vEcrits);
   }

   @Test
   public void dialogueDeFichierEtCentrage()
   {
      FileDialog vDialogue = SwtUtil.getFileDialog(SWT.OPEN);
      assertArrayEquals(new String[] {"*.xml"}, vDialogue.getFilterExtensions());
      assertArrayEquals(new String[] {"Grilles (*.xml)"}, vDialogue.getFilterNames());

      // The expected position is centred on sShell's client area, offset from sShell's location.
      // For example, a client area of 800x600 puts the 400x300 shell 200 and 150 pixels in.
      Shell vFenetre = new Shell(sShell);
      vFenetre.setSize(400, 300);
      SwtUtil.centrerSurEcran(sShell, vFenetre);
      Point vPosition = sShell.getLocation();
      assertEquals(new Point(vPosition.x + (sShell.getClientArea().width - 400) / 2, vPosition.y + (sShell.getClientArea().height - 300) / 2),
            vFenetre.getLocation());
      vFenetre.dispose();
   }
}
