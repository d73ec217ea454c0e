package fr.valtetro.framework.client.presentation.util;

import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * Boite à outils swt
 *
 */
public class SwtUtil {

    /**
     * Retourne un shell
     *
     * @return un shell
     */
    public static Shell getActiveShell() {
        Shell vShell = Display.getDefault().getActiveShell();

        // The Display has no active shell when the application lacks focus. The fallback is the
        // workbench window's shell, which can itself be null.
        if (vShell == null) {
            vShell = getMainWindowShell();
        }

        return vShell;
    }

    /**
     * Retourne le shell de la fenêtre principale de l'application
     *
     * @return le shell de la fenêtre principale de l'application
     */
    public static Shell getMainWindowShell() {
        Shell vShell = null;
        IWorkbenchWindow vActiveWorkbenchWindow = PlatformUI.getWorkbench().getActiveWorkbenchWindow();

        if (vActiveWorkbenchWindow != null) {
            vShell = vActiveWorkbenchWindow.getShell();
        }

        return vShell;
    }

    /**
     * Retourne un FileDialog préconfiguré
     *
     * @param pStyle style
     * @return un FileDialog préconfiguré
     */
    public static FileDialog getFileDialog(int pStyle) {
        FileDialog vFileDialog = new FileDialog(getActiveShell(), pStyle);
        // Only XML files are offered by default.
        vFileDialog.setFilterExtensions(new String[] {"*.xml"});
        vFileDialog.setFilterNames(new String[] {Messages.getMessage("Grille.filtreFichiersXml")});
        return vFileDialog;
    }

    
    /**
     * Centrer une fenetre sur la fenetre de l'application
     * param pShellApplication  shell of application
     * param pShellFenetre  shell of window 
     */
    
    public static void centrerSurEcran(Shell pShellApplication, Shell pShellFenetre) {
    	  Point vShellLocation = pShellApplication.getLocation();
        	Rectangle vRect = pShellApplication.getClientArea();
        	Point vSize = pShellFenetre.getSize();
        	// Offsets from the shell location but centres within its client area. For example,
        	// location (100,50), client area 800x600 and window 400x300 give (300,200). A window
        	// larger than the client area gets a position left of or above the shell.
        	int vX = vShellLocation.x + (vRect.width - vSize.x) / 2;
        	int vY = vShellLocation.y + (vRect.height - vSize.y) / 2;
        	pShellFenetre.setLocation(new Point(vX, vY));
    }
    
    /**
     * Bringing App to front
     */
    public static void bringApplicationToFront() {
        // asyncExec lets any thread call this without blocking. The shell is looked up only when
        // the runnable executes.
        Display.getDefault().asyncExec(new Runnable() {
            @Override
            public void run() {
                Shell vActiveShell = getActiveShell();

                if (vActiveShell != null) {
                    vActiveShell.forceActive();
                }
            }
        });
    }

}
