package fr.valtetro.framework.client.presentation.util;

import fr.valtetro.framework.client.presentation.provider.TableLabelProviderAbstract;

import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

/**
 * Fabrique static d'éléments SWT (boutons...)
 */
public class StaticElementsFactory {
    /**
     * Fournit un message internationalisé
     *
     * @param pCleMessage clé du message
     * @return le texte du message
     */
    public static String getMessage(String pCleMessage) {
        // Every method here delegates to Messages, ElementsFactory or PopupFactory. This class
        // only offers static access to them.
        return Messages.getMessage(pCleMessage);
    }

    /**
     * Fournit un message internationalisé
     *
     * @param pCleMessage clé du message
     * @param pParametres paramètres
     * @return le texte du message
     */
    public static String getMessage(final String pCleMessage, final Object... pParametres) {
        return Messages.getMessage(pCleMessage, pParametres);
    }

    /**
     * Retourne un bouton
     *
     * @param pParent parent
     * @param pStyle  style
     * @param pCleLibelle clé du libellé (message internationalisé)
     * @param pParametres paramètres
     * @return le bouton créé et initialisé
     */
    public static Button getButton(final Composite pParent, final int pStyle, final String pCleLibelle, final Object... pParametres) {
        return ElementsFactory.getInstance().getButton(pParent, pStyle, pCleLibelle, pParametres);
    }

    /**
     * Retourne un bouton de style pusch button
     *
     * @param pParent parent
     * @param pCleLibelle clé du libellé (message internationalisé)
     * @param pParametres paramètres
     * @return le bouton créé et initialisé
     */
    public static Button getButton(final Composite pParent, final String pCleLibelle, final Object... pParametres) {
        // Without a style argument, the button style is chosen by ElementsFactory.
        return ElementsFactory.getInstance().getButton(pParent, pCleLibelle, pParametres);
    }


    /**
     * Retourne un label
     *
     * @param pParent parent
     * @param pStyle  style
     * @param pCleLibelle clé du libellé (message internationalisé)
     * @param pParametres éventuels paramètres
     * @return le label créé et initialisé
     */
    public static Label getLabel(final Composite pParent, final int pStyle, final String pCleLibelle, final Object... pParametres) {
        return ElementsFactory.getInstance().getLabel(pParent, pStyle, pCleLibelle, pParametres);
    }

    /**
     * Retourne un label
     *
     * @param pParent parent
     * @param pCleLibelle clé du libellé (message internationalisé)
     * @param pParametres  paramètres
     * @return le label créé et initialisé
     */
    public static Label getLabel(final Composite pParent, final String pCleLibelle, final Object... pParametres) {
        return ElementsFactory.getInstance().getLabel(pParent, pCleLibelle, pParametres);
    }

    /**
     * Retourne un label
     *
     * @param pParent parent
     * @param pCleLibelle clé du libellé (message internationalisé)
     * @return le label créé et initialisé
     */
    public static Label getLabel(final Composite pParent, final String pCleLibelle) {
        // A call with only a parent and a key resolves to this overload. Java prefers a
        // non-varargs match over the varargs one above.
        return ElementsFactory.getInstance().getLabel(pParent, pCleLibelle);
    }

    /**
     * Retourne un label URL  
     * 
     * @param pParent parent
     * @return le label créé et initialisé
     */
    public static UrlLabel getUrlLabel(final Composite pParent) {
        return ElementsFactory.getInstance().getUrlLabel(pParent);
    }

    /**
     * Retourne un label de légende
     *
     * @param pParent         parent
     * @param pCleLibelle     clé du libellé (message internationalisé)
     * @param pParametres     eventuels paramètres
     * @return le label créé et initialisé
     */
    public static Label getLabelLegende(final Composite pParent, String pCleLibelle, final Object... pParametres) {
        final Label vLabel = getLabel(pParent, pCleLibelle, pParametres);

        // getFontData can return several entries, and only the first one sets the height.
        FontData[] vFontData = vLabel.getFont().getFontData();
        // The legend font is one point smaller than the label's current font. For example, a
        // height of 9 gives 8. The label must be created first so that its inherited height is
        // known.
        vLabel.setFont(SWTResourceManager.getFont(vFontData[0].getHeight() - 1));

        return vLabel;
    }

    /**
     * Retourne un label en gras
     *
     * @param pParent         parent
     * @param pCleLibelle     clé du libellé (message internationalisé)
     * @param pParametres     eventuels paramètres
     * @return le label créé et initialisé
     */
    public static Label getLabelGras(final Composite pParent, String pCleLibelle, final Object... pParametres) {
        final Label vLabel = getLabel(pParent, pCleLibelle, pParametres);

        Font vFont = vLabel.getFont();

        // The bold font is derived from whatever font the label has at creation, so it keeps that
        // font's face and size.
        vLabel.setFont(SWTResourceManager.getBoldFont(vFont));

        return vLabel;
    }

    /**
     * Retourne un label en gras centré
     *
     * @param pParent         parent
     * @param pCleLibelle     clé du libellé (message internationalisé)
     * @param pParametres     eventuels paramètres
     * @return le label créé et initialisé
     */
    public static Label getLabelGrasCentre(final Composite pParent, String pCleLibelle, final Object... pParametres) {
        // Built on getLabelGras, so the label is already bold when it is centred.
        final Label vLabel = getLabelGras(pParent, pCleLibelle, pParametres);
        vLabel.setAlignment(SWT.CENTER);

        return vLabel;
    }

    /**
     * Retourne un label pour un titre
     *
     * @param pParent         parent
     * @param pCleLibelle     clé du libellé (message internationalisé)
     * @param pParametres     eventuels paramètres
     * @return le label créé et initialisé
     */
    public static Label getLabelTitre(final Composite pParent, final String pCleLibelle, final Object... pParametres) {
        return ElementsFactory.getInstance().getLabelTitre(pParent, pCleLibelle, pParametres);
    }

    /**
     * Retourne une colonne de table
     *
     * @param pTableViewer    table columne de laquelle est issue la colonne
     * @param pStyle          style
     * @param pCleLibelle     clé du libellé (message internationalisé)
     * @param pTaille         taille
     * @param pTri            true si la colonne sera triable
     * @param pParametres     paramètres
     * @return la colonne créée et initialisée
     */
    public static TableColumn getTableColumn(TableViewer pTableViewer, final int pStyle, String pCleLibelle, final int pTaille,
            final boolean pTri, final Object... pParametres) {
        // pTri says whether the column can be sorted. The sorting itself is set up by
        // ElementsFactory.
        return ElementsFactory.getInstance().getTableColumn(pTableViewer, pStyle, pTaille, pTri, pCleLibelle, pParametres);
    }

    /**
     * Retourne une colonne de table
     *
     * @param pTableViewer    table columne de laquelle est issue la colonne
     * @param pCleLibelle     clé du libellé (message internationalisé)
     * @param pTaille         taille
     * @param pParametres     paramètres
     * @return la colonne créée et initialisée
     */
    public static TableColumn getTableColumn(TableViewer pTableViewer, final String pCleLibelle, final int pTaille, final Object... pParametres) {
        // In this overload ElementsFactory takes the width before the key, the reverse of the
        // parameter order here. Keep the order when changing either side.
        return ElementsFactory.getInstance().getTableColumn(pTableViewer, pTaille, pCleLibelle, pParametres);
    }


    /**
     * Retourne une table viewer
     *
     * @param pParent             parent
     * @param pStyle              style
     * @param pContentProvider    content provider
     * @param pLabelProvider      label provider
     * @param pComparator         comparator
     * @return la table viewer créée et initialisée
     */
    public static TableViewer getTableViewer(final Composite pParent, final int pStyle,
            final IContentProvider pContentProvider, final IBaseLabelProvider pLabelProvider, final ViewerComparator pComparator) {
        // Variant that also installs a ViewerComparator to order the rows.
        return ElementsFactory.getInstance().getTableViewer(pParent, pStyle, pContentProvider, pLabelProvider, pComparator);
    }

    /**
     * Retourne une table viewer
     *
     * @param pParent             parent
     * @param pStyle              style
     * @param pContentProvider    content provider
     * @param pLabelProvider      label provider
     * @return la table viewer créée et initialisée
     */
    public static TableViewer getTableViewer(final Composite pParent, final int pStyle,
            final IContentProvider pContentProvider, final IBaseLabelProvider pLabelProvider) {
        // Same as above but without a comparator, so rows keep the content provider's order.
        return ElementsFactory.getInstance().getTableViewer(pParent, pStyle, pContentProvider, pLabelProvider);
    }

    /**
     * Retourne une table viewer
     *
     * @param pParent             parent
     * @param pContentProvider    content provider
     * @param pLabelProvider      label provider
     * @return la table viewer créée et initialisée
     */
    public static TableViewer getTableViewer(Composite pParent, IStructuredContentProvider pContentProvider,
            TableLabelProviderAbstract pLabelProvider) {
        // Accepts only a structured content provider and a TableLabelProviderAbstract. There is no
        // style argument, so ElementsFactory supplies the style.
        return ElementsFactory.getInstance().getTableViewer(pParent, pContentProvider, pLabelProvider);
    }

    /**
     * Retourne un Text
     *
     * @param pParent             parent
     * @param pStyle              style
     * @param pCleLibelle         clé du libellé (message internationalisé)
     * @param pParametres         paramètres
     * @return le Text créé
     */
    public static Text getText(final Composite pParent, final int pStyle, final String pCleLibelle, final Object... pParametres) {
        // The key is resolved with pParametres, and the result is handed to ElementsFactory
        // together with the style.
        return ElementsFactory.getInstance().getText(pParent, pStyle, pCleLibelle, pParametres);
    }

    /**
     * Retourne un Text
     *
     * @param pParent           parent
     * @param pStyle            style
     * @return le Text créé
     */
    public static Text getText(final Composite pParent, final int pStyle) {
        // No key is given, so nothing is translated for this Text.
        return ElementsFactory.getInstance().getText(pParent, pStyle);
    }

    /**
     * Retourne un Text
     *
     * @param pParent             parent
     * @param pCleLibelle         clé du libellé (message internationalisé)
     * @param pParametres         paramètres
     * @return le Text créé
     */
    public static Text getText(final Composite pParent, String pCleLibelle, final Object... pParametres) {
        return ElementsFactory.getInstance().getText(pParent, pCleLibelle, pParametres);
    }

    /**
     * Retourne un Text
     *
     * @param pParent             parent
     * @return le Text créé
     */
    public static Text getText(final Composite pParent) {
        return ElementsFactory.getInstance().getText(pParent);
    }

    /**
     * Affiche une popup d'erreur
     *
     * @param pCleTitre     clé du message pour le titre
     * @param pCleMessage   clé du message pour le message
     */
    public static void messageErreur(String pCleTitre, String pCleMessage) {
        // No parameters can be passed, and the message is always treated as a key to
        // internationalise.
        PopupFactory.getInstance().messageErreur(pCleTitre, pCleMessage);
    }

    /**
     * Affiche une popup d'information
     *
     * @param pCleTitre clé du message pour le titre
     * @param pCleMessage clé du message pour le message
     */
    public static void messageInformation(String pCleTitre, String pCleMessage) {
        // Same as messageErreur: key only, always internationalised, no parameters.
        PopupFactory.getInstance().messageInformation(pCleTitre, pCleMessage);
    }

    /**
     * Pose une question
     *
     * @param pCleQuestion  Cle question
     * @param pParametres         parametres
     * @return false si l'utilisateur se prononce par la négative
     */
    public static boolean poseQuestion(String pCleQuestion, Object... pParametres) {
        // The varargs array is passed on as is, so the parameters reach PopupFactory unchanged.
        return PopupFactory.getInstance().poseQuestion(pCleQuestion, pParametres);
    }

    /**
     * Retourne un Composite
     *
     * @param pParent             parent
     * @param pStyle            style
     * @return le Composite créé
     */
    public static Composite getComposite(Composite pParent, int pStyle) {
        // Style is passed through; the one-argument overload lets ElementsFactory choose it.
        return ElementsFactory.getInstance().getComposite(pParent, pStyle);
    }

    /**
     * Retourne un Composite
     *
     * @param pParent             parent
     * @return le Composite créé
     */
    public static Composite getComposite(Composite pParent) {
        return ElementsFactory.getInstance().getComposite(pParent);
    }

    /**
     * Retourne un group de style
     *
     * @param pParent             parent
     * @param pStyle              style
     * @param pCleLibelle         la clé du libellé pour le group
     * @param pParametres         paramètres
     * @return le group créé
     */
    public static Group getGroup(Composite pParent, int pStyle, String pCleLibelle, Object... pParametres) {
        // The group's title comes from the key, resolved with pParametres.
        return ElementsFactory.getInstance().getGroup(pParent, pStyle, pCleLibelle, pParametres);
    }
    /**
     * Retourne un group de style
     *
     * @param pParent             parent
     * @param pCleLibelle         la clé du libellé pour le group
     * @param pParametres         paramètres
     * @return le group créé
     */
    public static Group getGroup(Composite pParent, String pCleLibelle, Object... pParametres) {
        // Without a style argument, ElementsFactory chooses the group style.
        return ElementsFactory.getInstance().getGroup(pParent, pCleLibelle, pParametres);
    }
}
