/*
 * Checks the static Messages helper after it has been set up once for French: parameter
 * substitution, the marker for a missing key, date formatting and parsing with the bundle's
 * patterns, and the conversion of milliseconds to minutes:seconds.
 */
package fr.valtetro.framework.client.presentation.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.Test;

public class MessagesTest
{
   @BeforeClass
   public static void initialiser()
   {
      // The set-up is static and shared, so it runs once for the whole class.
      Messages.initialiser(Locale.FRENCH, MessagesTest.class.getClassLoader());
   }

   @Test
   public void parametresEtCleManquante()
   {
      // A parameter containing "$9" is inserted literally and never read as a replacement group.
      assertEquals("3:$9", Messages.getMessage("format.minuteSeconde", 3, "$9"));
      // A single null parameter gives an empty {0} and leaves {1} unreplaced.
      assertEquals(":{1}", Messages.getMessage("format.minuteSeconde", (Object) null));
      // A missing key comes back wrapped in exclamation marks, not as an exception.
      assertEquals("!cle.absente!", Messages.getMessage("cle.absente"));
      // A null key gives null.
      assertNull(Messages.getMessage(null));
   }

   @Test
   public void datesSelonLesFormatsDuBundle() throws Exception
   {
      Date vDate = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2026-12-17 09:05");
      assertEquals("17/12/2026", Messages.getDate(vDate));
      assertEquals("17/12/2026 09:05", Messages.getDateHeure(vDate));
      // Parsing the formatted date-time text gives back the same Date.
      assertEquals(vDate, Messages.parseDateHeure("17/12/2026 09:05"));
      // Text that does not match the pattern gives null instead of throwing.
      assertNull(Messages.parseDateHeure("17 décembre"));
      // A null date formats to an empty string.
      assertEquals("", Messages.getDateHeure(null));
   }

   @Test
   public void minutesSecondes()
   {
      // 3725000 ms is 3725 s, or 62 min 5 s, so the result is "62:05"; minutes are never carried
      // into hours.
      assertEquals("62:05", Messages.getMinuteSeconde(3725000));
      // 59999 ms is truncated to 59 s, not rounded up to a minute.
      assertEquals("00:59", Messages.getMinuteSeconde(59999));
      // Zero milliseconds gives an empty string rather than "00:00".
      assertEquals("", Messages.getMinuteSeconde(0));
   }
}
