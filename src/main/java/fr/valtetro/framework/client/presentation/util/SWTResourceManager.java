/*
 * Caches SWT resources in static maps, so each image descriptor, font, bold font and colour is
 * built once per key and handed back to every later caller. Cursors are not cached; they are taken
 * directly from the display's system cursors.
 */
package fr.valtetro.framework.client.presentation.util;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

/**
 * Ressources SWT partagées : chacune est créée une seule fois par clé puis conservée.
 */
public final class SWTResourceManager
{
   private static final Map<String, ImageDescriptor> IMAGES = new HashMap<String, ImageDescriptor>();

   private static final Map<Integer, Font> FONTS = new HashMap<Integer, Font>();

   private static final Map<Font, Font> BOLD_FONTS = new HashMap<Font, Font>();

   private static final Map<RGB, Color> COLORS = new HashMap<RGB, Color>();

   private SWTResourceManager()
   {
   }

   /**
    * @param pPath chemin du fichier image
    */
   public static ImageDescriptor getImageDescriptor(String pPath)
   {
      // A null location makes JFace read the path as a file system path.
      return IMAGES.computeIfAbsent(pPath, vPath -> ImageDescriptor.createFromFile(null, vPath));
   }

   /**
    * Police système à la hauteur donnée.
    */
   public static Font getFont(int pHeight)
   {
      // Keyed by height alone: the font is always the system font's first face in normal style, so
      // calling getFont(12) twice returns the same Font.
      return FONTS.computeIfAbsent(pHeight, vHeight -> {
         FontData vFontData = Display.getDefault().getSystemFont().getFontData()[0];
         return new Font(Display.getDefault(), vFontData.getName(), vHeight, SWT.NORMAL);
      });
   }

   /**
    * La même police en gras.
    */
   public static Font getBoldFont(Font pFont)
   {
      // Keyed by the source Font object. Its first FontData supplies the name and height, and
      // OR-ing SWT.BOLD into its style keeps any italic already set.
      return BOLD_FONTS.computeIfAbsent(pFont, vFont -> {
         FontData vFontData = vFont.getFontData()[0];
         return new Font(Display.getDefault(), vFontData.getName(), vFontData.getHeight(), vFontData.getStyle() | SWT.BOLD);
      });
   }

   public static Color getColor(int pRed, int pGreen, int pBlue)
   {
      // RGB compares by value, so two callers of getColor(255, 0, 0) share one Color.
      return COLORS.computeIfAbsent(new RGB(pRed, pGreen, pBlue), vRgb -> new Color(Display.getDefault(), vRgb));
   }

   /**
    * @param pId identifiant SWT du curseur (SWT.CURSOR_*)
    */
   public static Cursor getCursor(int pId)
   {
      // System cursors belong to the display, so nothing is created or cached here.
      return Display.getDefault().getSystemCursor(pId);
   }
}
