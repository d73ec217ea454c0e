/*
 * Checks ElementsFactory and StaticElementsFactory. Labels, texts, buttons, groups and table
 * columns take their text from a message key formatted with parameters, and the key
 * format.minuteSeconde with 1 and 2 gives "1:2" every time. It also checks the font of legend and
 * bold labels against a plain label, the width and sort listener of table columns, and that
 * UrlLabel keeps only its first non-null URL.
 */
package fr.valtetro.framework.client.presentation.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import fr.valtetro.framework.client.SwtTestAbstract;
import fr.valtetro.framework.client.presentation.provider.BasicStructuredContentProvider;
import fr.valtetro.framework.client.presentation.provider.StringLabelProvider;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TableColumn;
import org.junit.Test;

public class FabriquesTest extends SwtTestAbstract
{
   /**
    * The bundle pattern for this key is "{0}:{1}", so parameters 1 and 2 give "1:2".
    */
   private static final String CLE = "format.minuteSeconde";

   @Test
   public void lesWidgetsPortentLeTexteDeLaCleEtSesParametres()
   {
      ElementsFactory vFabrique = ElementsFactory.getInstance();
      assertEquals("1:2", vFabrique.getLabel(sShell, CLE, 1, 2).getText());
      assertEquals("1:2", StaticElementsFactory.getLabel(sShell, SWT.NONE, CLE, 1, 2).getText());
      assertEquals("1:2", vFabrique.getText(sShell, CLE, 1, 2).getText());
      // A text field created without a key starts empty.
      assertEquals("", StaticElementsFactory.getText(sShell).getText());
      assertEquals("1:2", StaticElementsFactory.getButton(sShell, CLE, 1, 2).getText());
      assertEquals("1:2", StaticElementsFactory.getGroup(sShell, CLE, 1, 2).getText());

      Label vTitre = StaticElementsFactory.getLabelTitre(sShell, CLE, 1, 2);
      assertEquals("1:2", vTitre.getText());
      // A title label is also centred.
      assertEquals(SWT.CENTER, vTitre.getAlignment());
   }

   @Test
   public void lesLabelsDeLegendeEtEnGrasChangentLaPolice()
   {
      // Reference height from a plain label, because the default font varies by platform.
      int vHauteur = new Label(sShell, SWT.NONE).getFont().getFontData()[0].getHeight();

      Label vLegende = StaticElementsFactory.getLabelLegende(sShell, CLE, 1, 2);
      assertEquals("1:2", vLegende.getText());
      // A legend label uses a font one point smaller than the default.
      assertEquals(vHauteur - 1, vLegende.getFont().getFontData()[0].getHeight());

      Label vGras = StaticElementsFactory.getLabelGrasCentre(sShell, CLE, 1, 2);
      assertEquals("1:2", vGras.getText());
      assertTrue((vGras.getFont().getFontData()[0].getStyle() & SWT.BOLD) != 0);
      // The bold centred label keeps the default height and only adds the bold style.
      assertEquals(vHauteur, vGras.getFont().getFontData()[0].getHeight());
   }

   @Test
   public void laColonneALaLargeurEtLeTriDemandes()
   {
      TableViewer vViewer = StaticElementsFactory.getTableViewer(sShell, SWT.NONE, new BasicStructuredContentProvider(), new StringLabelProvider());

      // With false no Selection listener is attached, so clicking this header does not sort.
      TableColumn vFixe = StaticElementsFactory.getTableColumn(vViewer, SWT.NONE, CLE, 80, false, 1, 2);
      assertEquals(80, vFixe.getWidth());
      assertEquals("1:2", vFixe.getText());
      assertFalse(vFixe.isListening(SWT.Selection));

      // With true a Selection listener is attached, which is the click that sorts.
      TableColumn vTriable = StaticElementsFactory.getTableColumn(vViewer, SWT.NONE, CLE, 90, true);
      assertEquals(90, vTriable.getWidth());
      assertTrue(vTriable.isListening(SWT.Selection));

      // The shorter overload without style or sort flag; only its width and text are checked.
      TableColumn vParDefaut = StaticElementsFactory.getTableColumn(vViewer, CLE, 70, 1, 2);
      assertEquals(70, vParDefaut.getWidth());
      assertEquals("1:2", vParDefaut.getText());
   }

   @Test
   public void leLabelUrlNePrendSonUrlQuUneFois()
   {
      UrlLabel vLien = StaticElementsFactory.getUrlLabel(sShell);
      // A null URL is ignored; the first non-null one sticks and the second call changes nothing.
      vLien.setUrl(null);
      vLien.setUrl("http://localhost/un");
      vLien.setUrl("http://localhost/deux");

      assertEquals("http://localhost/un", vLien.getText());
      assertEquals(sDisplay.getSystemCursor(SWT.CURSOR_HAND), vLien.getCursor());
      // Exactly one MouseUp listener, so repeated setUrl calls do not add more handlers.
      assertEquals(1, vLien.getListeners(SWT.MouseUp).length);
   }
}
