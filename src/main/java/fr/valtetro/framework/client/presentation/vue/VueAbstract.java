package fr.valtetro.framework.client.presentation.vue;

import fr.valtetro.framework.client.coordination.modele.ModeleInterface;
import fr.valtetro.framework.client.coordination.modele.ModeleRegistry;
import fr.valtetro.framework.client.presentation.util.ErreurApplicativeHelper;
import fr.valtetro.framework.client.presentation.util.Messages;

import org.apache.log4j.Logger;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.ViewPart;

/**
 * Vue abstraite. Propose des méthodes pour gérer proprement l'état de la vue :
 * distinction entre sauvegarde et chargement de l'état pour tout ce qui
 * concerne les tableaux.
 */
public abstract class VueAbstract
    extends ViewPart
    implements VueInterface
{
    /** Logger */
    private static final Logger LOG = Logger.getLogger(VueAbstract.class);
    /** Tag memento colonne tableau */
    private static final String MEMENTO_TAG_COLONNE = "colonne";
    /** Tag memento largeur colonne tableau */
    private static final String MEMENTO_TAG_COLONNE_TAILLE = "taille";
    /** Tag memento ordre tri colonne tableau */
    private static final String MEMENTO_TAG_ORDRE_TRI_COLONNE = "tri";

    /**
     * Modele associé à la vue.
     */
    private ModeleInterface mModele = null;
    /** Memento de la vue */
    private IMemento mMemento = null;
    /** Composite principal de la vue. */
    private Composite mParent;

    /**
     * Constructeur.
     */
    public VueAbstract()
    {
        // The class name is looked up at run time, so the log shows the concrete subclass, not
        // VueAbstract.
        super();
        if( LOG.isDebugEnabled() )
        {
            LOG.debug( "Création de la vue " + getClass().getName() );
        }
    }

    /**
     * Retourne le modele associé à la vue.
     *
     * @return modele associé.
     */
    @Override
    public ModeleInterface getModele()
    {
        return mModele;
    }

    @Override
    public void setModele(ModeleInterface pModele)
    {
        // Precondition: createPartControl must already have run, because mParent is only assigned
        // there and is dereferenced just below.
        mModele = pModele;
        //On suspend tout redraw pendant la mise à jour de la vue
        mParent.setRedraw(false);
        modeleChange(pModele);
        mParent.setRedraw(true);
    }

    /**
     * Modele changé.
     *
     * @param pModele modele en cours
     */
    protected abstract void modeleChange(ModeleInterface pModele);

    /**
     * Retourne le composite principal de la vue.
     *
     * @return composite principal de la vue
     */
    protected Composite getParent()
    {
        return mParent;
    }

    /**
     * Mise à jour de la toolbar.
     */
    protected void majToolbar()
    {
        getViewSite().getActionBars().getToolBarManager().update( true );
    }

    /**
     * Ajoute une action à la toolbar de la vue.
     *
     * @param pAction action à ajouter
     */
    protected void ajouteAction(final IAction pAction)
    {
        IToolBarManager vToolBarManager =
            getViewSite().getActionBars().getToolBarManager();

        // Actions are matched by id, so a second action sharing an id with one already in the
        // toolbar is ignored.
        IContributionItem vItem = vToolBarManager.find(pAction.getId());
        //On ajoute l'action uniquement si elle n'est pas encore présente dans
        //la toolbar
        if(vItem == null)
        {
            vToolBarManager.add(pAction);
        }
    }

    /**
     * Enlève une action de la toolbar.
     *
     * @param pAction action à enlever
     */
    protected void enleveAction(final IAction pAction)
    {
        IToolBarManager vToolBarManager =
            getViewSite().getActionBars().getToolBarManager();
        // A null action is skipped rather than dereferenced.
        if(     (vToolBarManager != null)
            &&  (pAction != null))
        {
            vToolBarManager.remove(pAction.getId());
        }
    }

    /**
     * Assigne un nouveau titre à la vue avec traduction dans les réssources des
     * messages.
     *
     * @param pCleMessage clé du message à configurer.
     * @param pParametres paramètres à substituer dans le message.
     */
    protected void setTitre(   final String pCleMessage,
                                            final Object... pParametres)
    {
        setPartName(getMessage(pCleMessage, pParametres));
    }

    @Override
    protected void setPartName(final String pPartName)
    {
        // The tooltip is always set to the same text as the part name, so both stay in step
        // whenever either is changed through this method.
        super.setPartName(pPartName);
        setTitleToolTip(pPartName);
    }

    /**
     * Retourne le message correspondant à la clé passée en paramètre.
     *
     * @param pCleMessage clé du message à récupérer
     *
     * @return message correspondant à la clé
     */
    protected static String getMessage(final String pCleMessage)
    {
        return Messages.getMessage(pCleMessage);
    }

    /**
     * Retourne le message correspondant à la clé passée en paramètre.
     *
     * @param pCleMessage clé du message à récupérer
     * @param pParametres paramètres à substituer dans le message
     *
     * @return message avec substitution des paramètres
     */
    protected static String getMessage(    final String pCleMessage,
                                                        final Object... pParametres)
    {
        return Messages.getMessage(pCleMessage, pParametres);
    }

    /**
     * Initialisation de la vue avec son memento.
     *
     * @param pSite Site de la vue
     * @param pMemento memento initialisant la vue.
     */
    @Override
    public final void init( final IViewSite pSite,
                            final IMemento pMemento)
        throws PartInitException
    {
        super.init(pSite, pMemento);
        // Kept for chargerEtat and chargerEtatTableau. It is null when the view opens without
        // saved state, and both then restore nothing.
        mMemento = pMemento;
    }

    /**
     * Création des contrôles de la vue.
     *
     * @see org.eclipse.ui.part.IWorkbenchPart#createPartControl(
     *          org.eclipse.swt.widgets.Composite)
     */
    @Override
    public final void createPartControl( final Composite pParent)
    {
        try
        {
            // Stored first, because subclasses reach it through getParent during the steps below.
            mParent = pParent;

            LOG.debug( "Initialisation des composants." );
            // Order matters: the components must exist before the toolbars, the menus and
            // chargerEtat, which attach to or restore state into them.
            initialiserComposants( pParent);
            createToolbars();
            createMenuContextuels();
            chargerEtat();

            //on efface le memento pour pas que le passage plus tardif et
            //intempestif dans saveState n'interfère avec l'initialisation
            mMemento = null;
        }
        catch( Throwable vEx)
        {
            // Any Throwable, Errors included, goes to the helper instead of leaving
            // createPartControl. In that case the memento is not cleared.
            ErreurApplicativeHelper.traiterErreurApplicative( vEx,
                "Erreur lors de la création de la vue " + getClass().getName());
        }
    }

    /**
     * Création des menus contextuels de la vue.
     */
    protected void createMenuContextuels()
    {
        //par defaut, on ne fait rien
    }

    /**
     * Création des toolbars de la vue.
     */
    protected void createToolbars()
    {
        //par defaut, on ne fait rien
    }

    /**
     * Initialisation des composants de la vue.
     *
     * @param pParent composite contenant les autres composants
     */
    protected abstract void initialiserComposants( Composite pParent);

    /**
     * Chargement des données de la vue. La méthode est appelée après création
     * des composants (voir createPartControl).
     *
     * Le memento reçu précédemment par init est encore disponible lors de
     * l'appel à cette méthode, ce qui permet de ne le traiter qu'après
     * l'initialisation des composants.
     */
    protected void chargerEtat()
    {
        //par défaut, on ne restaure aucun état.
        //la classe fille se chargera de restaurer les éventuelles infos
    }

    /** @see org.eclipse.ui.IViewPart#saveState(IMemento) */
    @Override
    public void saveState(final IMemento pMemento)
    {
        super.saveState(pMemento);

        //par défaut, on ne sauvegarde aucun état.
        //la classe fille se chargera de sauvegarder les éventuelles infos
    }

    /**
     * Sauvegarde l'état du tableau.
     *
     * Stocke pour chaque colonne, sa dimension. Si une colonne est triée,
     * on sauvegarde également l'ordre du tri (croissant ou décroissant).
     *
     * @param pMemento méméento de sauvegarde
     * @param pTableau tableau dont on sauvegarde l'état
     * @param pMementoTag clé d'accès dans le memento à stocker l'état du
     * tableau
     */
    protected void sauvegarderEtatTableau(
        final IMemento pMemento,
        final TableViewer pTableau,
        final String pMementoTag)
    {
        if( LOG.isDebugEnabled() )
        {
            // Columns are written in table index order, one "colonne" child per column.
            // chargerEtatTableau matches them back by that same index.
            LOG.debug( "Sauvegarde de l'état du tableau " + pMementoTag);
        }

        //création du memento représentant le tableau
        IMemento vMementoTableau = pMemento.createChild(pMementoTag);

        //récupération de la colonne triée
        TableColumn vColonneTriee = pTableau.getTable().getSortColumn();

        //parcours des colonnes du tableau
        for(TableColumn vColonne : pTableau.getTable().getColumns())
        {
            //création du memento colonne
            IMemento vMementoColonne = vMementoTableau.createChild(MEMENTO_TAG_COLONNE);
            //stockage de la largeur
            vMementoColonne.putInteger(MEMENTO_TAG_COLONNE_TAILLE, vColonne.getWidth());

            //si c'est la colonne triée, on persiste le sens du tri
            if(vColonne.equals(vColonneTriee))
            {
                // Only the sorted column gets this key. The value is the SWT sort direction
                // constant. When no column is sorted, getSortColumn returns null and no column
                // receives the key.
                vMementoColonne.putInteger(
                    MEMENTO_TAG_ORDRE_TRI_COLONNE,
                    pTableau.getTable().getSortDirection());
            }
        }
    }

    /**
     * Charge l'état du tableau.
     *
     * Charge l'ensemble des colonnes sensées exister dans le tableau à partir de
     * leur éventuel stockage dans le memento. Charge également le tri à partir
     * de l'éventuelle présence d'un tri sauvegardé dans une colonne du
     * memento
     *
     * @param pTableau tableau dont on doit configurer l'état
     * @param pMementoTag clé d'accès dans le memento au tableau
     */
    protected void chargerEtatTableau(final TableViewer pTableau,
        final String pMementoTag)
    {
        if( LOG.isDebugEnabled() )
        {
            LOG.debug( "Chargement de l'état du tableau " + pMementoTag);
        }

        // The memento is cleared at the end of createPartControl, so this only does anything when
        // called from chargerEtat or earlier in creation. Later calls return here.
        if( (mMemento == null)
            || (pTableau == null))
        {
            return;
        }

        Table vTable = pTableau.getTable();

        //On charge la liste des colonnes
        IMemento vMementoTableau = mMemento.getChild(pMementoTag);

        if( vMementoTableau == null)
        {
            return;
        }
        //récupération des memento existants concernant les colonnes
        IMemento[] vMementosColonnes = vMementoTableau.getChildren( MEMENTO_TAG_COLONNE);

        for(int i = 0; i < vMementosColonnes.length; i++)
        {
            //récupération du memento colonne courant
            IMemento vMementoColonne = vMementosColonnes[i];
            // Saved entries are matched by position. With 5 saved entries and 4 columns, the fifth
            // entry is ignored. With 3 saved entries, the fourth column keeps its current width.
            if(     (vMementoColonne != null)
                &&  (i < vTable.getColumnCount()))
            {
                TableColumn vColonne = vTable.getColumns()[i];

                //Chargement de la largeur
                Integer vTailleColonne = vMementoColonne.getInteger( MEMENTO_TAG_COLONNE_TAILLE);
                // A missing width key leaves the column's current width untouched.
                if(vTailleColonne != null)
                {
                    vColonne.setWidth(vTailleColonne);
                }

                //chargement et application du sens du tri
                Integer vOrdreTri = vMementoColonne.getInteger( MEMENTO_TAG_ORDRE_TRI_COLONNE);
                // If several saved entries carry a sort key, the last one applied wins.
                if(vOrdreTri != null)
                {
                    vTable.setSortColumn(vColonne);
                    vTable.setSortDirection(vOrdreTri);
                }
            }
        }
    }

    @Override
    public void dispose()
    {
        super.dispose();
        // Removes this view's model from the registry. That model may be null if setModele was
        // never called.
        ModeleRegistry.getInstance().enleverModele( getModele());
        LOG.debug("Dispose de la vue " + getId());
    }
}
