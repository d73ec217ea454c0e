package fr.valtetro.framework.client.presentation.util;

import fr.valtetro.sudoku.common.util.DateUtil;
import fr.valtetro.sudoku.common.util.DateUtil.HeureMinuteSeconde;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.regex.Matcher;

import org.apache.log4j.Logger;

/**
 * Cette classe représente le lien entre le langage métier (clé de langage via paramètres facultatifs) et le langage cible. De plus cette classe
 * remplace tous les appels à un bundle d'internationalisation.
 */
public final class Messages
{
   private static final String BUNDLE_NAME = "messages";

   private static final Logger LOG = Logger.getLogger(Messages.class);

   private static ResourceBundle RESOURCE_BUNDLE = null;

   // propriété mise à jour à l'initialisation via les fichiers de resources.
   private static String FORMAT_DATE = null;

   private static String FORMAT_DATE_HEURE = null;

   private Messages()
   {

   }

   /**
    * Must run before any other method, since they all read the bundle or the date formats it
    * loads.
    */
   public static void initialiser(Locale pLocale, ClassLoader pClassLoader)
   {
      // si la locale demandée n'est pas trouvée, on passe à l'anglais
      try
      {
         RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME, pLocale, pClassLoader);
      }
      catch (MissingResourceException e)
      {
         LOG.warn("Impossible de trouver l'internationalisation pour '" + Locale.getDefault() + "'");
         RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME, Locale.ENGLISH, pClassLoader);
      }

      // Initialise les formats de date
      FORMAT_DATE = getMessage("format.date");
      // The date formats come from the bundle, so they can only be read once it is loaded.
      FORMAT_DATE_HEURE = getMessage("format.dateHeure");
   }

   /**
    * Permet de retourner le libellé associé à une clé, les '{i}' étant remplacés par les paramètres.
    * 
    * @param pCle
    * @param pParametres
    * @return
    */
   public static String getMessage(String pCle, Object... pParametres)
   {
      // A null key returns null, which callers use to skip setting a text.
      String vRetour = null;

      try
      {
         if (pCle != null)
         {
            vRetour = RESOURCE_BUNDLE.getString(pCle);

            // Each parameter fills its matching placeholder: "{0} sur {1}" with 3 and 9 gives "3
            // sur 9". Placeholders without a parameter stay as they are.
            if (pParametres != null)
            {
               for (int i = 0; i < pParametres.length; i++)
               {
                  vRetour = remplace(vRetour, i, pParametres[i]);
               }
            }
         }
      }
      catch (MissingResourceException vEx)
      {
         // A missing key returns "!key!": "a.b" gives "!a.b!", so it shows up on screen without
         // failing.
         LOG.warn("Clé non trouvée '" + pCle + "'", vEx);

         // Retourne la clé entourée de points d'exclamation
         vRetour = '!' + pCle + '!';
      }

      return vRetour;
   }

   /**
    * Remplace les '{i}' par leur valeur respective
    * 
    * @param pMessage
    * @param pIndex
    * @param pObject
    * @return
    */
   private static String remplace(String pMessage, int pIndex, Object pObject)
   {
      // A null parameter becomes an empty string. quoteReplacement keeps '$' and '\' in values
      // literal.
      String vValeur = (pObject == null) ? "" : pObject.toString();

      // Replaces every occurrence of the placeholder, not just the first.
      return pMessage.replaceAll("\\{" + pIndex + "\\}", Matcher.quoteReplacement(vValeur));
   }

   public static Date parseDateHeure(String pDate)
   {
      Date vRetour = null;

      if (pDate != null)
      {
         try
         {
            // A new formatter per call, so no formatter state is shared between calls.
            vRetour = new SimpleDateFormat(FORMAT_DATE_HEURE).parse(pDate);
         }
         catch (ParseException vEx)
         {
            // An unparsable text returns null and is logged only at debug level.
            LOG.debug("Impossible de parser la date heure " + pDate + " (format " + FORMAT_DATE_HEURE + ")", vEx);
         }
      }

      return vRetour;
   }

   public static String getDateHeure(Date pDate)
   {
      if (pDate == null)
      {
         return "";
      }
      else
      {
         return new SimpleDateFormat(FORMAT_DATE_HEURE).format(pDate);
      }
   }

   public static String getDate(Date pDate)
   {
      if (pDate == null)
      {
         return "";
      }
      else
      {
         return new SimpleDateFormat(FORMAT_DATE).format(pDate);
      }
   }

   /**
    * Zero gives an empty text. Hours are folded into minutes: 1 h 2 min 5 s gives "62" and "05".
    */
   public static String getMinuteSeconde(long pMillis)
   {
      if (pMillis == 0)
      {
         return "";
      }
      else
      {
         HeureMinuteSeconde vHMS = DateUtil.decomposer(pMillis);

         return getMessage("format.minuteSeconde", ajouteZeros(vHMS.getHeure() * 60L + vHMS.getMinute()), ajouteZeros(vHMS.getSeconde()));
      }
   }

   /**
    * Left-pads to two digits: 5 gives "05"; 123 stays "123".
    */
   private static String ajouteZeros(long pNombre)
   {
      String vTexte = pNombre + "";

      while (vTexte.length() < 2)
      {
         vTexte = "0" + vTexte;
      }

      return vTexte;
   }
}
