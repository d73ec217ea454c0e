/*
 * Covers sorting. Clicking a header created by ElementsFactory sorts the table by that column, a
 * second click reverses it, and another column starts ascending again. BasicTableViewerComparator
 * compares raw strings according to each column's TypeColonne, and ListViewerComparator ignores
 * case. The colonne helper reads one column's texts in display order as a single space-separated
 * string.
 */
package fr.valtetro.framework.client.presentation.comparator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import fr.valtetro.framework.client.SwtTestAbstract;
import fr.valtetro.framework.client.presentation.provider.BasicStructuredContentProvider;
import fr.valtetro.framework.client.presentation.provider.StringLabelProvider;
import fr.valtetro.framework.client.presentation.provider.TableLabelProviderAbstract;
import fr.valtetro.framework.client.presentation.util.ElementsFactory;
import fr.valtetro.sudoku.common.exception.DeveloppementException;

import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.junit.Test;

public class TriTest extends SwtTestAbstract
{
   private String colonne(Table pTable, int pColonne)
   {
      StringBuilder vTextes = new StringBuilder();
      for (int i = 0; i < pTable.getItemCount(); i++)
      {
         vTextes.append(pTable.getItem(i).getText(pColonne)).append(' ');
      }
      // trim drops the trailing space added after the last item.
      return vTextes.toString().trim();
   }

   @Test
   public void unClicTrieEnMonteeUnSecondEnDescenteUneAutreColonneRepartEnMontee()
   {
      TableViewer vViewer = ElementsFactory.getInstance().getTableViewer(sShell, new BasicStructuredContentProvider(), new TableLabelProviderAbstract()
      {
         public String getColumnText(Object pElement, int pColonne)
         {
            return ((String[]) pElement)[pColonne];
         }
      });
      // Header text plays no part in sorting here, so both columns reuse the same key.
      TableColumn vNom = ElementsFactory.getInstance().getTableColumn(vViewer, 50, "format.date");
      TableColumn vPoints = ElementsFactory.getInstance().getTableColumn(vViewer, 50, "format.date");
      // Each row is a String array, and the label provider returns the cell for the requested
      // column index.
      vViewer.setInput(new Object[] {new String[] {"bob", "3"}, new String[] {"Alice", "1"}, new String[] {"carl", "2"}});
      Table vTable = vViewer.getTable();

      vNom.notifyListeners(SWT.Selection, new Event());
      assertEquals("Alice bob carl", colonne(vTable, 0));
      assertEquals(SWT.UP, vTable.getSortDirection());

      vNom.notifyListeners(SWT.Selection, new Event());
      // A second click on the same column reverses the order.
      assertEquals("carl bob Alice", colonne(vTable, 0));

      vPoints.notifyListeners(SWT.Selection, new Event());
      // A different column sorts ascending again and becomes the table's sort column.
      assertEquals("1 2 3", colonne(vTable, 1));
      assertEquals(vPoints, vTable.getSortColumn());
   }

   @Test
   public void leComparateurBasiqueSuitLeTypeDeChaqueColonne()
   {
      // One type per column index, 0 to 4; any index beyond that has no type.
      BasicTableViewerComparator vComparateur = new BasicTableViewerComparator(TypeColonne.ENTIER_MIN, TypeColonne.ENTIER_MAX, TypeColonne.TEMPS,
            TypeColonne.DATE_HEURE, TypeColonne.STRING);

      // ENTIER_MIN puts an empty cell below every number, including negatives.
      assertTrue(vComparateur.compare(0, "", "-5") < 0);
      assertTrue(vComparateur.compare(0, "10", "9") > 0);
      // ENTIER_MAX puts empty and non-numeric cells above every number.
      assertTrue(vComparateur.compare(1, "", "12") > 0);
      assertTrue(vComparateur.compare(1, "abc", "12") > 0);
      // TEMPS puts an empty cell above any minutes:seconds value and compares the minutes first.
      assertTrue(vComparateur.compare(2, "", "59:59") > 0);
      assertTrue(vComparateur.compare(2, "02:10", "10:02") < 0);
      // DATE_HEURE parses cells with the bundle's date-time pattern and compares them in time
      // order.
      assertTrue(vComparateur.compare(3, "02/01/2020 10:00", "01/02/2019 10:00") > 0);
      assertTrue(vComparateur.compare(3, "01/06/1999 12:00", "02/01/2020 10:00") < 0);
      // A cell that does not parse sorts before a valid date-time.
      assertTrue(vComparateur.compare(3, "pas une date", "01/02/2019 10:00") < 0);
      // STRING comparison ignores case, so "abc" and "ABC" are equal.
      assertEquals(0, vComparateur.compare(4, "abc", "ABC"));
      assertTrue(vComparateur.compare(4, "abc", "ABD") < 0);
      try
      {
         // Index 5 has no type, and the comparator must reject it with DeveloppementException.
         vComparateur.compare(5, "a", "b");
         throw new AssertionError("colonne inconnue acceptée");
      }
      catch (DeveloppementException vEx)
      {
         // attendu
      }
   }

   @Test
   public void laListeTrieSansTenirCompteDeLaCasse()
   {
      ListViewer vListe = new ListViewer(sShell);
      vListe.setLabelProvider(new StringLabelProvider());
      ListViewerComparator vComparateur = new ListViewerComparator();

      // Compares the texts from the viewer's label provider ignoring case, so "b" sorts after "A".
      assertEquals(0, vComparateur.compare(vListe, "abc", "ABC"));
      assertTrue(vComparateur.compare(vListe, "b", "A") > 0);
   }
}
