package fr.valtetro.framework.client.presentation.wizard;

import fr.valtetro.framework.client.coordination.modele.ModeleInterface;
import fr.valtetro.framework.client.coordination.modele.ModeleRegistry;
import fr.valtetro.framework.client.presentation.util.SwtUtil;
import fr.valtetro.sudoku.common.exception.DeveloppementException;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Manager des wizard saisissable du framework.
 */
public class WizardManager
{
    /** Singleton du manager des wizard */
    private static final WizardManager SINGLETON = new WizardManager();

    /** Classe des wizard par id */
    private Map<String, Class<? extends WizardAbstract>> mWizardClassParId =
        new HashMap<String, Class<? extends WizardAbstract>>();

    /** Wizard existants par id */
    private Map<String,WizardAbstract> mWizardParId =
        new HashMap<String, WizardAbstract>();

    /**
     * Constructeur privé.
     */
    private WizardManager()
    {
    }

    /**
     * Enregistre un wizard dans la liste des wizards disponibles. la clé
     * d'enregistrement dans la liste est l'id du wizard.
     *
     * @param pId id du wizard à enregistrer
     * @param pWizard wizard à enregistrer
     */
    public void enregistrer(final String pId, final Class<? extends WizardAbstract> pWizard)
    {
        // Ids are unique. Registering the same id twice throws.
        if(mWizardClassParId.containsKey(pId))
        {
            throw new DeveloppementException("Wizard " + pId + " déjà enregistré.");
        }
        mWizardClassParId.put(pId, pWizard);
    }

    /**
     * @return singleton du manager de wizard
     */
    public static final WizardManager getInstance()
    {
        return SINGLETON;
    }

    /**
     * Affiche le wizard et initialise le modèle passé en paramètre dans ce
     * wizard.
     * Cette méthode déplit le wizard saisissable, et est donc bloquante.
     *
     * @param pWizard wizard à afficher
     * @param pShell fénêtre ayant provoqué l'ouverture du wizard
     * @param pModele modèle à associer au wizard
     */
    private void afficher(final WizardAbstract pWizard, final Shell pShell,
        final ModeleInterface pModele)
    {
        WizardDialog vWizardDialog = new WizardDialog(pShell, pWizard);
        // The model is set before create() so that the pages already hold it when their controls
        // are built.
        pWizard.setModele(pModele);
        vWizardDialog.create();
        // The dialog is given to the wizard only after create(), which makes close() usable from
        // then on.
        pWizard.setWizardDialog(vWizardDialog);
        SwtUtil.centrerSurEcran(pShell, vWizardDialog.getShell());
        // Blocks until the dialog is closed.
        vWizardDialog.open();
    }

    public void afficher(final String pIdWizard, final ModeleInterface pModele)
    {
        // The model is registered under the wizard's id before the wizard is built.
        ModeleRegistry.getInstance().enregistreModele(pModele, pIdWizard);
        WizardAbstract vWizard = creerWizardById(pIdWizard);
        afficher(vWizard, getShell(), pModele);
        // Le wizard est fermé (Terminer, Annuler ou fermer) : il n'est plus à mettre à jour.
        mWizardParId.remove(pIdWizard, vWizard);
    }

    public void maj(final String pIdWizard, final ModeleInterface pModele)
    {
        // A wizard not open, or already closed, is a no-op, as in fermer: its model is not
        // registered again.
        WizardAbstract vWizard = getWizardById(pIdWizard);
        if(vWizard != null)
        {
            ModeleRegistry.getInstance().enregistreModele(pModele, pIdWizard);
            vWizard.setModele(pModele);
        }
    }

    private WizardAbstract getWizardById(final String pIdWizard)
    {
        return mWizardParId.get(pIdWizard);
    }

    /**
     * @return shell actif.
     */
    private Shell getShell()
    {
        return SwtUtil.getActiveShell();
    }

    /**
     * Créé le wizard dont l'id est passé en paramètre.
     * 
     * @param pIdWizard id du wizard à créer
     * 
     * @return wizard créé
     */
    private WizardAbstract creerWizardById(final String pIdWizard)
    {
        Class<? extends WizardAbstract> vClass = mWizardClassParId.get(pIdWizard);

        if(vClass == null)
        {
            throw new DeveloppementException( "Le wizard d'id " + pIdWizard +
                " n'est pas enregistré dans le manager.");
        }

        WizardAbstract vWizard = null;

        try
        {
            // Requires an accessible no-argument constructor. Both reflection failures are
            // rethrown as DeveloppementException.
            vWizard = vClass.newInstance();
        }
        catch(InstantiationException vEx)
        {
            throw new DeveloppementException(vEx);
        }
        catch(IllegalAccessException vEx)
        {
            throw new DeveloppementException(vEx);
        }

        //Ajout du wizard à la liste des wizards créés par le manager pour
        //pouvoir plus tard le fermer depuis un autre endroit si nécessaire
        mWizardParId.put(pIdWizard, vWizard);
        return vWizard;
    }

    /**
     * Ferme le wizard dont l'id est passé en paramètre.
     *
     * @param pIdWizard id du wizard à fermer
     */
    public void fermer(final String pIdWizard)
    {
        // Unknown ids are a no-op. The entry is removed here after close() returns, or by afficher
        // once the dialog is closed.
        WizardAbstract vWizard = getWizardById(pIdWizard);
        if(vWizard != null)
        {
            vWizard.close();
            mWizardParId.remove(pIdWizard);
        }
    }
}
