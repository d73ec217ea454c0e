package fr.valtetro.framework.client.presentation.util;

import fr.valtetro.framework.client.presentation.form.ErreurValidation;

import java.util.List;

import org.apache.log4j.Logger;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Classe utilitaire pour afficher des popups
 */
public final class PopupFactory {
    /**
     * LOG
     */
    private static final Logger LOG = Logger.getLogger(PopupFactory.class);

    /**
     * Created once when the class loads. The private constructor keeps this the only instance, and
     * getInstance always returns it.
     */
    private static final PopupFactory SINGLETON = new PopupFactory();

    private PopupFactory() {
        // Implémente un singleton
    }

    public static PopupFactory getInstance() {
        return SINGLETON;
    }

    /**
     * Affiche une popup
     *
     * @param pCleTitre     Clé titre
     * @param pCleMessage   Clé message
     * @param pParametres   Paramètres
     */
    public void messageErreur(final String pCleTitre, final String pCleMessage, final Object... pParametres) {
        // Defaults to an internationalised message built from the key and parameters.
        messageErreur(pCleTitre, pCleMessage, true, pParametres);
    }

    /**
     * Affiche une popup
     *
     * @param pCleTitre             Clé titre
     * @param pCleMessage           Clé message
     * @param pInternationalise     true si le texte doit être internationalisé
     * @param pParametres           Paramètres
     */
    public void messageErreur(final String pCleTitre, final String pCleMessage, final boolean pInternationalise, final Object... pParametres) {
        String vTexte = null;
        if (pInternationalise) {
            vTexte = Messages.getMessage(pCleMessage, pParametres);
        } else {
            // When not internationalised, the key is shown as literal text and pParametres is
            // ignored.
            vTexte = pCleMessage;
        }
        // vTexte is assigned in two branches, so it is not effectively final and the anonymous
        // Runnable cannot capture it. This final copy is what the Runnable reads.
        final String vTexteFinal = vTexte;
        // This only queues the activation with asyncExec. It runs later on the UI thread, not
        // before this method continues.
        SwtUtil.bringApplicationToFront();
        // syncExec runs the dialog on the UI thread and blocks the caller until the user closes
        // it. Worker threads can call this method, and it returns only after the popup is
        // dismissed.
        Display.getDefault().syncExec(new Runnable() {
            @Override
            public void run() {
                // The title is always resolved as a message key, even when the body is literal
                // text. The title key never receives parameters.
                MessageDialog.openError(getShell(), Messages.getMessage(pCleTitre), vTexteFinal);
            }
        });
    }

    /**
     * Affiche une popup
     *
     * @param pCleTitre     Clé titre
     * @param pCleMessage   Clé message
     * @param pParametres   Paramètres
     */
    public void messageInformation(final String pCleTitre, final String pCleMessage, final Object... pParametres) {
        messageInformation(pCleTitre, pCleMessage, true, pParametres);
    }

    /**
     * Affiche une popup
     *
     * @param pCleTitre             Clé titre
     * @param pCleMessage           Clé message
     * @param pInternationalise     true si le texte doit être internationalisé
     * @param pParametres           Paramètres
     */
    public void messageInformation(final String pCleTitre, final String pCleMessage, final boolean pInternationalise, final Object... pParametres) {
        String vTexte = null;
        if (pInternationalise) {
            vTexte = Messages.getMessage(pCleMessage, pParametres);
        } else {
            vTexte = pCleMessage;
        }
        final String vTexteFinal = vTexte;
        SwtUtil.bringApplicationToFront();
        Display.getDefault().syncExec(new Runnable() {
            @Override
            public void run() {
                MessageDialog.openInformation(getShell(), Messages.getMessage(pCleTitre), vTexteFinal);
            }
        });
    }

    /**
     * @return le shell courant
     */
    private Shell getShell() {
        // Can be null when no shell is active and no workbench window exists.
        return SwtUtil.getActiveShell();
    }

    /**
     * Pose une question
     *
     * @param pCleQuestion  Cle question
     * @param pParametres   Paramètres
     * @return false si l'utilisateur se prononce par la négative
     */
    public boolean poseQuestion(final String pCleQuestion, final Object... pParametres) {
        SwtUtil.bringApplicationToFront();
        // Unlike the message methods, this opens the dialog on the calling thread. It must
        // therefore be called from the UI thread.
        boolean vResultat = MessageDialog.openQuestion(getShell(), Messages
                .getMessage("PopupFactory.titre.confirmation"), Messages
                .getMessage(pCleQuestion, pParametres));
        // The guard avoids building the log string when debug is off.
        if (LOG.isDebugEnabled()) {
            LOG.debug(new StringBuilder("Demande de confirmation '").append(pCleQuestion).append(
                    "' : ").append(vResultat).toString());
        }
        return vResultat;
    }

    /**
     * Pose une question avec une checkbox destinée à ne plus se la poser
     *
     * @param pPreferences     préférences
     * @param pClePreferences  Cle preference
     * @param pCleQuestion     Cle question
     * @param pParametres      Paramètres
     * @return false si l'utilisateur se prononce par la négative
     */
    public boolean poseQuestionAvecCheckbox(PreferencesInterface pPreferences, String pClePreferences, final String pCleQuestion, final Object... pParametres) {
        SwtUtil.bringApplicationToFront();
        final MessageDialogWithToggle vMessageDialogWithToggle = MessageDialogWithToggle.openYesNoQuestion(getShell(),
                Messages.getMessage("PopupFactory.titre.confirmation"), Messages.getMessage(pCleQuestion, pParametres),
                Messages.getMessage("PopupFactory.nePlusMePoserLaQuestion.check"), false,
                null, null);

        // Only the Yes button gives true. No, or closing the window, gives false.
        boolean vResultat = IDialogConstants.YES_ID == vMessageDialogWithToggle.getReturnCode();

        if (LOG.isDebugEnabled()) {
            LOG.debug(new StringBuilder("Demande de confirmation '").append(pCleQuestion).append(
                    "' : ").append(vResultat).toString());
        }

        // Only a Yes answer with the checkbox ticked writes the preference, with the value true. A No,
        // or a Yes with the checkbox left unticked, leaves the preference untouched.
        if (vResultat && vMessageDialogWithToggle.getToggleState()) {
            pPreferences.setValue(pClePreferences, true);
        }

        return vResultat;
    }

    /**
     * Affiche les erreurs contenues dans un formulaire
     *
     * @param pErreurs erreurs
     */
    public void erreursFormulaire(List<ErreurValidation> pErreurs) {
        // Messages are joined with newlines and no trailing newline. For example, two errors "A"
        // and "B" give "A\nB". An empty list still opens the dialog, with an empty body.
        StringBuffer vErreurs = new StringBuffer();
        for (int i = 0;i < pErreurs.size();i++) {
            if (i > 0) {
                vErreurs.append("\n");
            }
            vErreurs.append(pErreurs.get(i).getMessage());
        }

        MessageDialog.openError(getShell(), Messages
                .getMessage("PopupFactory.titre.erreur.formulaire"),
                vErreurs.toString());
    }




}
