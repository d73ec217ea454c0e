/*
 * Sorts a table viewer's rows when a column header is clicked. Each click records the clicked
 * column and a direction on the underlying Table, then refreshes the viewer so its sorting is
 * applied again.
 */
package fr.valtetro.framework.client.presentation.listener;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * Cette implémentation de listener permet de trier les informations dans la table lors du clic sur la colonne
 */
public class ColonneTableauListener implements SelectionListener
{
   private TableViewer mTableViewer = null;

   public ColonneTableauListener(TableViewer pTableViewer)
   {
      mTableViewer = pTableViewer;
   }

   public void widgetDefaultSelected(SelectionEvent pEvenement)
   {
      trie(pEvenement);
   }

   public void widgetSelected(SelectionEvent pEvenement)
   {
      trie(pEvenement);
   }

   private void trie(SelectionEvent pEvenement)
   {
      Table vTable = mTableViewer.getTable();
      // The listener must be registered on a TableColumn, as ElementsFactory.getTableColumn does;
      // any other widget makes this cast fail.
      TableColumn vNouvelle = (TableColumn) pEvenement.widget;
      TableColumn vAncienne = vTable.getSortColumn();

      // A second click on the current sort column flips the direction: UP becomes DOWN, and DOWN
      // or an unset direction becomes UP.
      if (vNouvelle.equals(vAncienne))
      {

         if (vTable.getSortDirection() == SWT.UP)
         {
            vTable.setSortDirection(SWT.DOWN);
         }
         else
         {
            vTable.setSortDirection(SWT.UP);
         }
      }
      else
      {
         // A newly chosen column always starts ascending.
         vTable.setSortDirection(SWT.UP);
      }

      vTable.setSortColumn(vNouvelle);
      // Without this refresh the rows keep their previous order until the viewer is refreshed for
      // some other reason.
      mTableViewer.refresh();
   }
}
