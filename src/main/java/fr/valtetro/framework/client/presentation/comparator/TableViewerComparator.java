package fr.valtetro.framework.client.presentation.comparator;

import fr.valtetro.framework.client.presentation.util.Messages;

import java.util.Date;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * Comparateur par défaut pour les {@link TableViewer}
 * 
 */
public class TableViewerComparator extends ViewerComparator
{
  /** Valeur minimale possible pour un entier */
  private static final long MIN_INT = Integer.MIN_VALUE;

  /** Valeur maximale possible pour un entier */
  private static final long MAX_INT = Integer.MAX_VALUE;

  /**
   * Compare deux ligne selon la colonne de la TableViewer qui est triée
   * 
   * @param pViewer
   *          la table
   * @param pE1
   *          première ligne avec laquelle se fait la comparaison
   * @param pE2
   *          deuxième ligne avec laquelle se fait la comparaison
   * @return 1 si première supérieure à seconde, -1 si seconde supérieure à
   *         première, 0 si égales
   * @see org.eclipse.jface.viewers.ViewerComparator#compare(org.eclipse.jface.viewers.Viewer,
   *      java.lang.Object, java.lang.Object).
   */
  @Override
  public int compare(Viewer pViewer, Object pE1, Object pE2)
  {
    // Composants utiles
    TableViewer vTableViewer = (TableViewer) pViewer;

    // Colonne cliquée pour le tri
    TableColumn vColonneTriee = vTableViewer.getTable().getSortColumn();
    // With no sort column the index is 0, so rows are compared on the first column.
    int vColonneIndex = getIndex(vColonneTriee, vTableViewer.getTable());

    // Valeurs à comparer
    String vValeur1 = getLibelle(vTableViewer, vColonneIndex, pE1);
    String vValeur2 = getLibelle(vTableViewer, vColonneIndex, pE2);

    // Direction de tri (la table est déjà dans l'ordre inverse !)
    int vOrdreTri = vTableViewer.getTable().getSortDirection() == SWT.DOWN ? -1 : 1;

    // Only SWT.DOWN reverses the result. Any other direction, including SWT.NONE, sorts ascending.
    // Subclasses choose the per-column rule through compare(int, String, String).
    return vOrdreTri * compare(vColonneIndex, vValeur1, vValeur2);
  }

  /**
   * Compare deux valeurs
   * 
   * @param pValeur1
   *          première valeur à comparer
   * @param pValeur2
   *          seconde valeur à comparer
   * @return 1 si première supérieure à seconde, -1 si seconde supérieure à
   *         première, 0 si égales
   */
  protected int compareEntiersMin(String pValeur1, String pValeur2)
  {
    // Null, empty or non-numeric cells become Integer.MIN_VALUE. For example, "" against "-5"
    // gives a negative result, so the empty cell comes first in ascending order.
    Long vValeur1 = toMinIfVide(pValeur1);
    Long vValeur2 = toMinIfVide(pValeur2);

    return vValeur1.compareTo(vValeur2);
  }

  /**
   * Compare deux valeurs
   * 
   * @param pValeur1
   *          première valeur à comparer
   * @param pValeur2
   *          seconde valeur à comparer
   * @return 1 si première supérieure à seconde, -1 si seconde supérieure à
   *         première, 0 si égales
   */
  protected int compareEntiersMax(String pValeur1, String pValeur2)
  {
    // Null, empty or non-numeric cells become Integer.MAX_VALUE. For example, "" against "12"
    // gives a positive result, so the empty cell comes last in ascending order.
    Long vValeur1 = toMaxIfVide(pValeur1);
    Long vValeur2 = toMaxIfVide(pValeur2);

    return vValeur1.compareTo(vValeur2);
  }

  /**
   * Transforme une string en Long minimum si vide
   * @param pValeur valeur à transformer
   * @return valeur convertie
   */
  protected Long toMinIfVide(String pValeur)
  {
    Long vResultat = null;

    if (pValeur == null || "".equals(pValeur))
    {
      vResultat = new Long(MIN_INT);
    }
    else
    {
      try
      {
        // Any long is accepted here, not only ints. So "-3000000000" parses and sorts below an
        // empty cell mapped to Integer.MIN_VALUE.
        vResultat = new Long(pValeur);
      }
      catch (NumberFormatException e)
      {
        // Text such as "12a" or " 5" is not trimmed or cleaned. It is treated like an empty cell.
        vResultat = new Long(MIN_INT);
      }
    }

    return vResultat;
  }

  /**
   * Transforme une string en Long maximum si vide
   * @param pValeur valeur à transformer
   * @return valeur convertie
   */
  protected Long toMaxIfVide(String pValeur)
  {
    Long vResultat = null;

    if (pValeur == null || "".equals(pValeur))
    {
      vResultat = new Long(MAX_INT);
    }
    else
    {
      try
      {
        // Any long is accepted, so "3000000000" sorts above an empty cell mapped to
        // Integer.MAX_VALUE.
        vResultat = new Long(pValeur);
      }
      catch (NumberFormatException e)
      {
        vResultat = new Long(MAX_INT);
      }
    }

    return vResultat;
  }

  /**
   * Compare deux valeurs de type dates
   * 
   * @param pValeur1
   *          première valeur à comparer
   * @param pValeur2
   *          seconde valeur à comparer
   * @return 1 si première supérieure à seconde, -1 si seconde supérieure à
   *         première, 0 si égales
   */
  protected int compareDateHeure(String pValeur1, String pValeur2)
  {
    // A null result from parsing becomes a null string below, and compare(String, String) places
    // it before any date. Two dates compare as dates, not as the text of their millisecond counts.
    Date vValeur1 = Messages.parseDateHeure(pValeur1);
    Date vValeur2 = Messages.parseDateHeure(pValeur2);

    String vL1 = vValeur1 == null ? null : vValeur1.getTime() + "";
    String vL2 = vValeur2 == null ? null : vValeur2.getTime() + "";

    return vValeur1 == null || vValeur2 == null ? compare(vL1, vL2) : vValeur1.compareTo(vValeur2);
  }

  /**
   * Compare deux valeurs de type temps hh:mm
   * 
   * @param pValeur1
   *          première valeur à comparer
   * @param pValeur2
   *          seconde valeur à comparer
   * @return 1 si première supérieure à seconde, -1 si seconde supérieure à
   *         première, 0 si égales
   */
  protected int compareTemps(String pValeur1, String pValeur2)
  {
    // Blank times become "Z". 'Z' sorts after every digit and ':', so empty cells follow any
    // "hh:mm" value in ascending order.
    String vValeur1 = toZifVide(pValeur1);
    String vValeur2 = toZifVide(pValeur2);

    return compare(vValeur1, vValeur2);
  }

  /**
   * Transforme une valeur de type string en Z si elle est vide
   * @param pValeur valeur à traiter
   * @return valeur modifiée si besoin
   */
  protected String toZifVide(String pValeur)
  {
    return (pValeur == null || "".equals(pValeur)) ? "Z" : pValeur;
  }

  /**
   * Compare deux valeurs selon la colonne de la TableViewer des valeurs à
   * comparer
   * 
   * @param pColonneIndex
   *          index de la colonne des valeurs à comparer
   * @param pValeur1
   *          première valeur à comparer
   * @param pValeur2
   *          seconde valeur à comparer
   * @return 1 si première supérieure à seconde, -1 si seconde supérieure à
   *         première, 0 si égales
   * @see org.eclipse.jface.viewers.ViewerComparator#compare(org.eclipse.jface.viewers.Viewer,
   *      java.lang.Object, java.lang.Object).
   */
  protected int compare(int pColonneIndex, String pValeur1, String pValeur2)
  {
    // The column index is ignored here. BasicTableViewerComparator overrides this method to choose
    // a comparison per column type.
    return compare(pValeur1, pValeur2);
  }

  /**
   * Compare deux valeurs
   * 
   * @param pValeur1
   *          première valeur à comparer
   * @param pValeur2
   *          seconde valeur à comparer
   * @return 1 si première supérieure à seconde, -1 si seconde supérieure à
   *         première, 0 si égales
   */
  protected int compare(String pValeur1, String pValeur2)
  {
    // Only the null branches give exactly -1 or 1. The text branch returns whatever signed value
    // compareTo yields.
    int vResultat = 0;

    // A null value sorts before any non-null value, and two nulls are equal.
    if (pValeur1 == null)
    {
      if (pValeur2 != null)
      {
        vResultat = -1;
      }
    }
    else if (pValeur2 == null)
    {
      vResultat = 1;
    }
    else
    {
      // Comparaison
      vResultat = pValeur1.toUpperCase().compareTo(pValeur2.toUpperCase());
    }

    return vResultat;
  }

  /**
   * Retourne la valeur du libellé
   * 
   * @param pTableViewer
   *          le tableviewer qui contient la colonne
   * @param pColonneIndex
   *          la colonne
   * @param pElement
   *          l'objet
   * @return le libelle de la cellule
   */
  protected String getLibelle(TableViewer pTableViewer, int pColonneIndex, Object pElement)
  {
    // The label provider must be an ITableLabelProvider, otherwise this cast throws
    // ClassCastException.
    ITableLabelProvider vTableLabelProvider = (ITableLabelProvider) pTableViewer.getLabelProvider();
    return vTableLabelProvider.getColumnText(pElement, pColonneIndex);
  }

  /**
   * Retourne l'index d'une colonne triée
   * 
   * @param pColonneTriee
   *          colonne cliquée pour le tri
   * @param pTable
   *          table
   * @return l'index de la colonne triée sur la table
   */
  protected int getIndex(TableColumn pColonneTriee, Table pTable)
  {
    // 0 covers both the no-sort-column case and a column not found in the table.
    int vResultat = 0;

    // Recherche de l'index de la colonne triée
    if (pColonneTriee != null)
    {
      for (int i = 0; i < pTable.getColumnCount(); i++)
      {
        // The search stops at the first matching column.
        if (pTable.getColumn(i).equals(pColonneTriee))
        {
          vResultat = i;
          break;
        }
      }
    }

    return vResultat;
  }

}
