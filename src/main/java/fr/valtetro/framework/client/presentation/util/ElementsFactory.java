/*
 * Builds SWT widgets and JFace table viewers whose texts are already looked up in Messages from a
 * key and optional parameters, so screens never read the bundle directly. Short overloads fill in
 * default styles and delegate to one full method per widget kind. Table columns can also receive a
 * ColonneTableauListener, so a header click changes the table's sort column and direction and
 * refreshes the viewer.
 */
package fr.valtetro.framework.client.presentation.util;

import fr.valtetro.framework.client.presentation.comparator.TableViewerComparator;
import fr.valtetro.framework.client.presentation.listener.ColonneTableauListener;
import fr.valtetro.framework.client.presentation.provider.TableLabelProviderAbstract;

import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

/**
 * Cette classe gère les différents élèments graphiques de l'application afin d'avoir une seule utilisation des bundles d'internationalisation. Les
 * composants retournés par cette classe ont un label déjà initialisé via les bundles d'internationalisation. Si une fonction ne gère pas un
 * composant, cette fonction peut être ajoutée quasiment en copier-coller des autres.
 */
public final class ElementsFactory
{
   /**
    * The single instance is created eagerly; the factory holds no fields, so every caller shares
    * it.
    */
   private final static ElementsFactory SINGLETON = new ElementsFactory();
   
   private ElementsFactory()
   {

   }
   
   public static ElementsFactory getInstance()
   {
      return SINGLETON;
   }

   /**
    * A title is built as a plain label, then given the cyan system colour as background and
    * centred text.
    */
   public Label getLabelTitre(Composite pParent, String pCleLibelle, Object... pParametres)
   {
      Label vLabel = getLabel(pParent, SWT.NONE, pCleLibelle, pParametres);
      vLabel.setBackground(pParent.getDisplay().getSystemColor(SWT.COLOR_CYAN));
      vLabel.setAlignment(SWT.CENTER);
      return vLabel;
   }

   public Label getLabel(Composite pParent, String pCleLibelle, Object... pParametres)
   {
      return getLabel(pParent, SWT.NONE, pCleLibelle, pParametres);
   }

   public UrlLabel getUrlLabel(Composite pParent)
   {
      return new UrlLabel(pParent);
   }

   /**
    * Messages.getMessage returns null for a null key, which leaves the label without text; a key
    * missing from the bundle shows as "!key!".
    */
   public Label getLabel(Composite pParent, int pStyle, String pCleLibelle, Object... pParametres)
   {
      Label vLabel = new Label(pParent, pStyle);
      
      String vTexte = Messages.getMessage(pCleLibelle, pParametres);
      if (vTexte != null)
         vLabel.setText(vTexte);

      return vLabel;
   }

   /**
    * Delegates with a null key, which gives an empty field with the default SWT.BORDER style.
    */
   public Text getText(Composite pParent)
   {
      return getText(pParent, (String) null);
   }

   /**
    * The field starts empty, and it gets no border unless pStyle includes SWT.BORDER.
    */
   public Text getText(Composite pParent, int pStyle)
   {
      return getText(pParent, pStyle, null);
   }

   /**
    * Text fields default to SWT.BORDER, while labels and buttons default to SWT.NONE.
    */
   public Text getText(Composite pParent, String pCleLibelle, Object... pParametres)
   {
      return getText(pParent, SWT.BORDER, pCleLibelle, pParametres);
   }

   public Text getText(Composite pParent, int pStyle, String pCleLibelle, Object... pParametres)
   {
      Text vText = new Text(pParent, pStyle);

      // A null key skips setText so the field starts empty; otherwise the translated text becomes
      // the field's initial content.
      if (pCleLibelle != null)
         vText.setText(Messages.getMessage(pCleLibelle, pParametres));

      return vText;
   }

   public Button getButton(Composite pParent, String pCleLibelle, Object... pParametres)
   {
      return getButton(pParent, SWT.NONE, pCleLibelle, pParametres);
   }

   /**
    * As with text fields, a null key leaves the button without text.
    */
   public Button getButton(Composite pParent, int pStyle, String pCleLibelle, Object... pParametres)
   {
      Button vButton = new Button(pParent, pStyle);
      
      if (pCleLibelle != null)
         vButton.setText(Messages.getMessage(pCleLibelle, pParametres));
      
      return vButton;
   }

   /**
    * The default style gives whole-row selection and a border.
    */
   public TableViewer getTableViewer(Composite pParent, IStructuredContentProvider pContentProvider, TableLabelProviderAbstract pLabelProvider)
   {
      return getTableViewer(pParent, SWT.FULL_SELECTION | SWT.BORDER, pContentProvider, pLabelProvider);
   }

   public TableViewer getTableViewer(Composite pParent, int pStyle, IContentProvider pContentProvider, IBaseLabelProvider pLabelProvider)
   {
      // Each viewer built without an explicit comparator gets its own new TableViewerComparator.
      return getTableViewer(pParent, pStyle, pContentProvider, pLabelProvider, new TableViewerComparator());
   }

   public TableViewer getTableViewer(Composite pParent, int pStyle, IContentProvider pContentProvider, IBaseLabelProvider pLabelProvider, ViewerComparator pComparator)
   {
      TableViewer vTableViewer = new TableViewer(pParent, pStyle);

      // défini le Content Provider pour la table (affiche les objets métiers)
      vTableViewer.setContentProvider(pContentProvider);
      // défini le Label Provider pour la table (applique une transformtion objet-> texte à afficher dans la table)
      vTableViewer.setLabelProvider(pLabelProvider);
      // défini le Comparator pour la table (permet de trier le contenu de la table).
      vTableViewer.setComparator(pComparator);
      
      return vTableViewer;
   }

   /**
    * The short form uses no style and turns on header-click sorting.
    */
   public TableColumn getTableColumn(TableViewer pTableViewer, int pTaille, String pCleLibelle, Object... pParametres)
   {
      return getTableColumn(pTableViewer, SWT.NONE, pTaille, true, pCleLibelle, pParametres);
   }

   public TableColumn getTableColumn(TableViewer pTableViewer, int pStyle, int pTaille, boolean pTri, String pCleLibelle, Object... pParametres)
   {
      // SWT appends each new column to the viewer's Table, so columns appear in the order these
      // calls are made; pTaille sets the column width.
      TableColumn vColonne = new TableColumn(pTableViewer.getTable(), pStyle);

      vColonne.setWidth(pTaille);

      // The key is passed even when it is null; getMessage then returns null and the header stays
      // blank.
      String vTexte = Messages.getMessage(pCleLibelle, pParametres);
      if (vTexte != null)
      {
         vColonne.setText(vTexte);
      }
      
      if(pTri)
      {
         // Each sortable column gets its own listener bound to the same viewer, and that listener
         // handles the direction toggling on repeated clicks.
         vColonne.addSelectionListener(new ColonneTableauListener(pTableViewer));
      }
      
      return vColonne;
   }

   public Composite getComposite(Composite pParent)
   {
      return getComposite(pParent, SWT.NONE);
   }

   public Composite getComposite(Composite pParent, int pStyle)
   {
      return new Composite(pParent, pStyle);
   }

   public Group getGroup(Composite pParent, String pCleLibelle, Object... pParametres)
   {
      return getGroup(pParent, SWT.NONE, pCleLibelle, pParametres);
   }

   public Group getGroup(Composite pParent, int pStyle, String pCleLibelle, Object... pParametres)
   {
      Group vGroup = new Group(pParent, pStyle);

      // Unlike the other builders, the text is always set, so a key must be given here.
      vGroup.setText(Messages.getMessage(pCleLibelle, pParametres));

      return vGroup;
   }
}
