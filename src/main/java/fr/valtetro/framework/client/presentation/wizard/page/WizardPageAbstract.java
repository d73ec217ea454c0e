package fr.valtetro.framework.client.presentation.wizard.page;

import fr.valtetro.framework.client.coordination.modele.ModeleInterface;

import org.eclipse.jface.wizard.WizardPage;

/**
 * Page abstraite d'un wizard du framework : le wizard lui transmet son modèle.
 */
public abstract class WizardPageAbstract
    extends WizardPage
{
    /** Modele associé à la page */
    private ModeleInterface mModele = null;

    /**
     * Constructeur.
     *
     * @param pNomPage nom de la page
     */
    protected WizardPageAbstract(final String pNomPage)
    {
        super(pNomPage);
    }

    public ModeleInterface getModele()
    {
        return mModele;
    }

    /**
     * Appelé par le wizard, éventuellement avant la création des contrôles de la page.
     *
     * @param pModele modele du wizard
     */
    public void setModele(final ModeleInterface pModele)
    {
        mModele = pModele;
    }

    /**
     * Modele changé, appelé par le wizard après setModele.
     *
     * @param pModele modele en cours
     */
    public abstract void modeleChange(ModeleInterface pModele);
}
