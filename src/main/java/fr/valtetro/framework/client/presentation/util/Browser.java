/*
 * Opens a URL in a browser created through the Eclipse workbench browser support, and reports any
 * failure to ErreurApplicativeHelper instead of throwing.
 */
package fr.valtetro.framework.client.presentation.util;

import java.net.URL;

import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.browser.IWebBrowser;
import org.eclipse.ui.browser.IWorkbenchBrowserSupport;

public class Browser
{
   public static final String URL_SUDOKU_FEVER = "http://www.jeu.example";
   public static final String URL_FAIRE_CONNAITRE_CE_SITE = "http://faireConnaitre.jeu.example";
   public static final String URL_FORUM = "http://forum.jeu.example";

   public static void ouvrir(String pUrl)
   {
      try
      {
         IWorkbenchBrowserSupport vBrowserSupport = PlatformUI.getWorkbench().getBrowserSupport();
         IWebBrowser vBrowser = vBrowserSupport.createBrowser("Sudoku-Fever");
         vBrowser.openURL(new URL(pUrl));
      }
      catch (Throwable vEx)
      {
         // Because Throwable is caught, a malformed URL or an unavailable workbench is reported
         // with the URL in the comment, and the caller never sees an exception.
         ErreurApplicativeHelper.traiterErreurApplicative(vEx, "Erreur lors de l'ouverture du browser à l'url " + pUrl);
      }
   }
}
