/*
 * Score view used in both perspectives: the primary instance lists every score from the file, and
 * the instance with secondary id ID_CLASSEMENT lists the three best. It builds a sortable
 * four-column table, a link, and four toolbar actions whose lambdas send work to the Coordinateur
 * with this view's model, its selection or its secondary id. modeleChange refills the table from
 * each new model. The table's state is saved to and restored from the workbench memento under one
 * key.
 */
package fr.valtetro.exemple;

import fr.valtetro.framework.client.coordination.modele.ModeleInterface;
import fr.valtetro.framework.client.presentation.Coordinateur;
import fr.valtetro.framework.client.presentation.comparator.BasicTableViewerComparator;
import fr.valtetro.framework.client.presentation.comparator.TypeColonne;
import fr.valtetro.framework.client.presentation.provider.BasicStructuredContentProvider;
import fr.valtetro.framework.client.presentation.provider.TableLabelProviderAbstract;
import fr.valtetro.framework.client.presentation.util.Browser;
import fr.valtetro.framework.client.presentation.util.Messages;
import fr.valtetro.framework.client.presentation.util.StaticElementsFactory;
import fr.valtetro.framework.client.presentation.vue.VueAbstract;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IMemento;

/**
 * Vue des scores : un tableau triable, un lien et des actions de barre d'outils.
 */
public class VueScores extends VueAbstract
{
   public static final String ID = "fr.valtetro.exemple.vueScores";

   /** Identifiant secondaire de la vue du classement */
   public static final String ID_CLASSEMENT = "classement";

   /**
    * saveState and chargerEtat share this memento key, and both must use the same value for the
    * state to come back.
    */
   private static final String MEMENTO_TABLEAU = "scores";

   private TableViewer mTableau;

   protected void initialiserComposants(Composite pParent)
   {
      pParent.setLayout(new GridLayout());
      // Only the ranking instance changes its title; the heading label below is the same in both
      // instances.
      if (ID_CLASSEMENT.equals(getViewSite().getSecondaryId()))
      {
         setTitre("vue.classement.titre");
      }
      StaticElementsFactory.getLabelTitre(pParent, "vue.scores.titre");
      mTableau = StaticElementsFactory.getTableViewer(pParent, SWT.FULL_SELECTION | SWT.BORDER, new BasicStructuredContentProvider(),
            new TableLabelProviderAbstract()
            {
               public String getColumnText(Object pElement, int pColonne)
               {
                  Score vScore = (Score) pElement;
                  // Column indexes follow the order of the four getTableColumn calls below and of
                  // the comparator's column types, so adding or moving a column means changing all
                  // three; default covers column 3, the date.
                  switch (pColonne)
                  {
                     case 0:
                        return vScore.getJoueur();
                     case 1:
                        return String.valueOf(vScore.getPoints());
                     case 2:
                        return Messages.getMinuteSeconde(vScore.getDuree());
                     default:
                        return Messages.getDateHeure(vScore.getDate());
                  }
               }
            }, new BasicTableViewerComparator(TypeColonne.STRING, TypeColonne.ENTIER_MAX, TypeColonne.TEMPS, TypeColonne.DATE_HEURE));
      mTableau.getTable().setHeaderVisible(true);
      GridDataFactory.fillDefaults().grab(true, true).applyTo(mTableau.getTable());
      StaticElementsFactory.getTableColumn(mTableau, SWT.NONE, "colonne.joueur", 150, true);
      StaticElementsFactory.getTableColumn(mTableau, SWT.RIGHT, "colonne.points", 80, true);
      StaticElementsFactory.getTableColumn(mTableau, SWT.RIGHT, "colonne.duree", 80, true);
      StaticElementsFactory.getTableColumn(mTableau, SWT.NONE, "colonne.date", 150, true);
      StaticElementsFactory.getUrlLabel(pParent).setUrl(Browser.URL_FORUM);
   }

   protected void createToolbars()
   {
      // Read once when the toolbar is built. The perspective action switches to the other
      // perspective: from the ranking view it goes to the scores, and otherwise to the ranking.
      final boolean vClassement = ID_CLASSEMENT.equals(getViewSite().getSecondaryId());
      ajouteAction(new ActionOutil("ajouter", () -> Coordinateur.getInstance().executerAction(Actions.AfficherAjout.class, getModele())));
      // With nothing selected, getFirstElement gives null, and EnvoyerScore answers that with an
      // error message.
      ajouteAction(new ActionOutil("envoyer", () -> Coordinateur.getInstance().executerAction(Actions.EnvoyerScore.class,
            ((IStructuredSelection) mTableau.getSelection()).getFirstElement())));
      ajouteAction(new ActionOutil("perspective", () -> Coordinateur.getInstance().executerAction(Actions.ChangerPerspective.class,
            vClassement ? PerspectiveScores.ID : PerspectiveClassement.ID)));
      // The primary view passes a null secondary id, so FermerVue closes whichever instance owns
      // the button.
      ajouteAction(new ActionOutil("fermer", () -> Coordinateur.getInstance().executerAction(Actions.FermerVue.class, getViewSite().getSecondaryId())));
   }

   protected void modeleChange(ModeleInterface pModele)
   {
      // The list is copied into an array, so later changes to the model's list show only after the
      // next modeleChange.
      mTableau.setInput(((ModeleScores) pModele).getScores().toArray());
   }

   protected void chargerEtat()
   {
      chargerEtatTableau(mTableau, MEMENTO_TABLEAU);
   }

   public void saveState(IMemento pMemento)
   {
      // The superclass state is saved first, then the table's state under MEMENTO_TABLEAU.
      super.saveState(pMemento);
      sauvegarderEtatTableau(pMemento, mTableau, MEMENTO_TABLEAU);
   }

   public void setFocus()
   {
      mTableau.getTable().setFocus();
   }

   public String getId()
   {
      return ID;
   }
}
