/*
 * Holds the scores shown by the score view, in insertion order, and builds them from a text file
 * read as UTF-8 with one score per line.
 */
package fr.valtetro.exemple;

import fr.valtetro.framework.client.coordination.modele.ModeleAbstract;
import fr.valtetro.framework.client.presentation.util.Messages;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Les scores affichés par la vue des scores.
 */
public class ModeleScores extends ModeleAbstract
{
   private final List<Score> mScores = new ArrayList<Score>();

   /**
    * Lit un fichier de scores : une ligne par score, "joueur;points;durée en ms;date" (format.dateHeure).
    */
   public static ModeleScores lire(String pFichier) throws IOException
   {
      ModeleScores vModele = new ModeleScores();
      for (String vLigne : Files.readAllLines(Paths.get(pFichier), StandardCharsets.UTF_8))
      {
         // Each line is split on ';'. For "joueur;120;65000;date" the fields are the player, 120
         // points, 65000 ms and a date parsed by Messages.parseDateHeure. Lines without exactly
         // four fields, blank lines included, are skipped, while a non-numeric points or duration
         // field makes lire throw NumberFormatException.
         String[] vChamps = vLigne.split(";");
         if (vChamps.length == 4)
         {
            vModele.ajouter(new Score(vChamps[0], Integer.parseInt(vChamps[1].trim()), Long.parseLong(vChamps[2].trim()),
                  Messages.parseDateHeure(vChamps[3].trim())));
         }
      }
      return vModele;
   }

   public List<Score> getScores()
   {
      // Returns the live list, so a caller that changes it changes the model.
      return mScores;
   }

   public void ajouter(Score pScore)
   {
      mScores.add(pScore);
   }
}
