package fr.valtetro.framework.client.presentation.comparator;

import fr.valtetro.sudoku.common.exception.DeveloppementException;

/**
 * Comparateur basique de colonnes
 * 
 */
public class BasicTableViewerComparator extends TableViewerComparator
{

  /** Tableau de types de colonnes */
  private TypeColonne[] mTypesColonnes;

  /**
   * Constructeur
   * 
   * @param pTypesColonnes
   *          tableau de types de retour des colonnes de la {@link TableViewer}
   */
  public BasicTableViewerComparator(TypeColonne... pTypesColonnes)
  {
    // The array is kept as passed. Position i gives the type of table column i, so its order must
    // follow the table's columns.
    mTypesColonnes = pTypesColonnes;
  }

  /**
   * Compare deux valeurs selon le type de la colonne
   * 
   * @param pColonneIndex
   *          index de la colonne des valeurs à comparer
   * @param pValeur1
   *          première valeur à comparer
   * @param pValeur2
   *          seconde valeur à comparer
   * @return 1 si première supérieure à seconde, -1 si seconde supérieure à
   *         première, 0 si égales
   * @see fr.valtetro.framework.client.presentation.comparator.TableViewerComparator#compare(int,
   *      java.lang.String, java.lang.String).
   */
  @Override
  protected int compare(int pColonneIndex, String pValeur1, String pValeur2)
  {
    // Only indexes past the end are rejected here. Indexes come from getIndex, which never returns
    // a negative value.
    if (pColonneIndex >= mTypesColonnes.length)
    {
      throw new DeveloppementException("Le comparateur ne connait pas le type de la colonne d'index " + pColonneIndex);
    }

    int vResultat = 0;

    TypeColonne vType = mTypesColonnes[pColonneIndex];

    // A null entry in the array makes this switch throw NullPointerException.
    switch (vType)
    {
      case ENTIER_MIN:
      {
        vResultat = compareEntiersMin(pValeur1, pValeur2);
        break;
      }
      case ENTIER_MAX:
      {
        vResultat = compareEntiersMax(pValeur1, pValeur2);
        break;
      }
      case STRING:
      {
        // Case-insensitive text order, with null values placed first.
        vResultat = compare(pValeur1, pValeur2);
        break;
      }
      case TEMPS:
      {
        vResultat = compareTemps(pValeur1, pValeur2);
        break;
      }
      case DATE_HEURE:
      {
        vResultat = compareDateHeure(pValeur1, pValeur2);
        break;
      }
      default:
      {
        // This is reached only by a TypeColonne constant that has no case above.
        throw new DeveloppementException("Type de donnée non géré : " + vType);
      }
    }

    return vResultat;
  }

}
