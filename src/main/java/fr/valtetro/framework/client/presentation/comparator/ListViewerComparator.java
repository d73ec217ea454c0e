package fr.valtetro.framework.client.presentation.comparator;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;

/**
 * Comparateur par défaut pour les {@link ListViewer}
 * 
 */
public class ListViewerComparator extends ViewerComparator
{

  /**
   * Compare deux ligne selon le getText()
   * 
   * @param pViewer
   *          la liste
   * @param pE1
   *          premier élément à comparer
   * @param pE2
   *          second élément à comparer
   * @return 1 si première supérieure à seconde, -1 si seconde supérieure à
   *         première, 0 si égales
   * @see org.eclipse.jface.viewers.ViewerComparator#compare(org.eclipse.jface.viewers.Viewer,
   *      java.lang.Object, java.lang.Object).
   */
  @Override
  public int compare(Viewer pViewer, Object pE1, Object pE2)
  {
    // Valeurs à comparer
    String vValeur1 = ((ILabelProvider) ((ListViewer) pViewer).getLabelProvider()).getText(pE1);
    // Both casts require a ListViewer whose label provider is an ILabelProvider. A null label text
    // fails at toUpperCase just below.
    String vValeur2 = ((ILabelProvider) ((ListViewer) pViewer).getLabelProvider()).getText(pE2);

    // Mise à la même case pour les comparer
    vValeur1 = vValeur1.toUpperCase();
    // After this, "abc" and "ABC" compare equal.
    vValeur2 = vValeur2.toUpperCase();

    // Comparaison
    return vValeur1.compareTo(vValeur2);
  }

}
