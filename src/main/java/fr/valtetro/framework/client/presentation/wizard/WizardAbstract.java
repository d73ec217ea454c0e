package fr.valtetro.framework.client.presentation.wizard;

import fr.valtetro.framework.client.coordination.ActionCallbackListener;
import fr.valtetro.framework.client.coordination.modele.ModeleInterface;
import fr.valtetro.framework.client.coordination.modele.ModeleRegistry;
import fr.valtetro.framework.client.presentation.util.Messages;
import fr.valtetro.framework.client.presentation.wizard.page.WizardPageAbstract;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

/**
 * Wizard Abstrait.
 */
public abstract class WizardAbstract
    extends Wizard
    implements INewWizard
{
    /** Logger */
    private static final Logger LOG = Logger.getLogger(WizardAbstract.class);

    /** Dialogue de wizard */
    private WizardDialog mWizardDialog;

    /** Vrai si ferméture del wizard en cours */
    private boolean mFermetureEnCours;

    /** Pages du wizard */
    private List<WizardPageAbstract> mPages = new ArrayList<WizardPageAbstract>();

    /**
     * Modele associé au wizard.
     */
    private ModeleInterface mModele = null;

    /**
     * Constructeur.
     */
    public WizardAbstract()
    {
        super();
        // This runs inside the constructor, before any subclass field initialisers.
        // getCleTitreFenetre, and getId below, must therefore not depend on subclass instance
        // fields.
        setWindowTitle(Messages.getMessage(getCleTitreFenetre()));
        if( LOG.isDebugEnabled())
        {
            LOG.debug( "Création du wizard " + getId() + " : " + getWindowTitle());
        }
    }

    /**
     * @return clé du message servant de titre à la fenêtre de l'assistant.
     */
    protected abstract String getCleTitreFenetre();

    /**
     * Ajoute une page à l'assistant.
     *
     * @param pPages pages à ajouter à l'assistant
     */
    protected void ajouterPage(final WizardPageAbstract... pPages)
    {
        // Pages are only recorded here. They are handed to the JFace Wizard in addPages, so they
        // must be registered before that call.
        for (WizardPageAbstract vPage : pPages) {
            mPages.add(vPage);
        }
    }

    /** @see org.eclipse.jface.wizard.Wizard#addPages() */
    @Override
    public void addPages()
    {
        for (WizardPageAbstract vPage : mPages) {
            addPage(vPage);
        }
    }

    public ModeleInterface getModele()
    {
        return mModele;
    }

    public void setModele(ModeleInterface pModele)
    {
        // Pages receive the model before modeleChange runs. A subclass that overrides modeleChange
        // without calling super stops the default per-page forwarding.
        mModele = pModele;
        for(WizardPageAbstract vPage : mPages)
        {
            vPage.setModele(pModele);
        }
        modeleChange(pModele);
    }

    /**
     * @return id du wizard.
     */
    public abstract String getId();

    /**
     * Callback de changement de modele à rédéfinir dans les sous-classes.
     *
     * @param pModele modele changé
     */
    public void modeleChange(final ModeleInterface pModele)
    {
        for(WizardPageAbstract vPage : mPages)
        {
            vPage.modeleChange(pModele);
        }
    }

    /**
     * Operation exécutée avant lancement du wizard.
     *
     * @param workbench workbench
     * @param selection selection de l'utilisateur
     */
    public void init(final IWorkbench workbench, final IStructuredSelection selection)
    {
        /* par défaut, on ne fait rien */
    }

    /**
     * Ajout d'une fénêtre de dialogue.
     *
     * @param pWizardDialog fénêtre de dialogue de l'wizard
     */
    public void setWizardDialog(final WizardDialog pWizardDialog)
    {
        mWizardDialog = pWizardDialog;
    }

    /**
     * Ferme le wizard.
     */
    public void close()
    {
        // Precondition: setWizardDialog has been called. While this flag is set, performCancel
        // returns true without consulting performCancel2.
        mFermetureEnCours = true;
        mWizardDialog.close();
        mFermetureEnCours = false;
    }

    @Override
    public final boolean performCancel()
    {
        if( !mFermetureEnCours)
        {
            return performCancel2();
        }
        else
        {
            //si la fermeture du wizard est en cours, on laisse l'exécution
            //se dérouler
            return true;
        }
    }

    /**
     * Execute l'action cancel par défaut.
     * Méthode à surcharger dans les classes concrètes si un autre comportement
     * est souhaité.
     *
     * @return vrai si l'opération de cancel est autorisée.
     */
    protected boolean performCancel2()
    {
        return true;
    }

    @Override
    public void dispose()
    {
        super.dispose();
        // Removes the wizard's model from the registry, mirroring the registration done in
        // WizardManager.
        ModeleRegistry.getInstance().enleverModele( getModele());
        LOG.debug("Dispose du wizard " + getId());
    }

    /**
     * Réalise un callback avec la valeur passée en paramètre. On s'assure que
     * l'exécution de ce callback est effectué depuis le thread graphique,
     * permettant la manipulation des composants graphiques dans les objets
     * appelant le callback.
     *
     * @param pCallback callback à exécuter
     * @param pRetour valeur de retour du callback
     */
    protected void callback(final ActionCallbackListener pCallback, final Object pRetour)
    {
        // asyncExec returns at once. The callback runs later on the display thread, so the caller
        // must not expect it to have run when this method returns.
        Display.getDefault().asyncExec(new Runnable()
        {
            public void run()
            {
                pCallback.actionExecutee(pRetour);
            }
        });
    }
}
