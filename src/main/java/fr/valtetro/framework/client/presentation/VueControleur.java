package fr.valtetro.framework.client.presentation;

import fr.valtetro.framework.client.coordination.action.ActionInterface;
import fr.valtetro.framework.client.coordination.modele.ModeleInterface;
import fr.valtetro.framework.client.coordination.modele.ModeleRegistry;
import fr.valtetro.framework.client.presentation.vue.VueInterface;
import fr.valtetro.sudoku.common.exception.DeveloppementException;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 *
 * Classe gérant l'affichage des vues, les informant sur leurs modèle éventuel
 * et contrôlant les principales interactions possibles avec elle : affichage
 * automatique (si non existante) et suppression.
 *
 * Gère également l'exécution de l'action d'initialisation d'une vue.
 *
 */
public final class VueControleur
{
	/** the logger */
	private static final Logger LOG = Logger.getLogger(VueControleur.class);

	private static final VueControleur SINGLETON = new VueControleur();

	private Map<String, Class<? extends ActionInterface>> mActionsInitialisation = null;

	private IWorkbenchPage mWorkbenchPage = null;

	private VueControleur()
	{
		// The singleton is created when the class loads, which needs a workbench with an active
		// window and page at that moment. That page is kept for every later call.
		mWorkbenchPage = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		mActionsInitialisation = new HashMap<String, Class<? extends ActionInterface>>();
	}

	public static VueControleur getInstance()
	{
		return SINGLETON;
	}

	private void majVueExistante(VueInterface pVue, String pIdSecondaireVue, ModeleInterface pModele)
	{
		// Mémorise le modèle
		ModeleRegistry.getInstance().enregistreModele(pModele, pVue.getId(), pIdSecondaireVue);

		// Informe la vue de son modèle
		pVue.setModele(pModele);
	}

	private IViewPart afficherVue(String pVueId, String pIdSecondaireVue, ModeleInterface pModele) throws PartInitException
	{
		IViewPart vVue = null;
		if (pIdSecondaireVue == null)
		{
			vVue = mWorkbenchPage.showView(pVueId);
		}
		else
		{
			// A view with a secondary id may have several instances. VIEW_ACTIVATE opens or
			// activates the one matching this id.
			vVue = mWorkbenchPage.showView(pVueId, pIdSecondaireVue, IWorkbenchPage.VIEW_ACTIVATE);
		}

		// Every displayed view must implement VueInterface, otherwise this cast fails.
		majVueExistante((VueInterface) vVue, pIdSecondaireVue, pModele);

		return vVue;
	}

	/**
	 * Enregistre l'action d'initialisation d'une vue, exécutée par creerVue.
	 * 
	 * @param pVueId identifiant de la vue
	 * @param pActionInitialisation action d'initialisation de la vue
	 */
	public void enregistrer(String pVueId, Class<? extends ActionInterface> pActionInitialisation)
	{
		mActionsInitialisation.put(pVueId, pActionInitialisation);
	}

	/**
	 * Exécute l'action d'initialisation associée à une vue.
	 * 
	 * @param pVueId NON NULL
	 */
	public void creerVue(String pVueId)
	{
		// Exécute l'action attachée
		Class<? extends ActionInterface> vActionInitialisation = mActionsInitialisation.get(pVueId);

		// Runs through the Coordinateur, which catches and reports any failure.
		Coordinateur.getInstance().executerAction(vActionInitialisation, null);
	}

	/**
	 * Met à jour uniquement une vue affichée.
	 * 
	 * @param pVueId
	 * @param pIdSecondaireVue
	 * @param pModele
	 */
	public void majVue(String pVueId, String pIdSecondaireVue, ModeleInterface pModele)
	{
		IViewPart vVue = findVue(pVueId, pIdSecondaireVue);
		// Only an already open view is updated. A view that is not open is never opened here, only
		// logged.
		if (vVue != null)
		{
			majVueExistante((VueInterface) vVue, pIdSecondaireVue, pModele);

			// La met au premier plan
			mWorkbenchPage.bringToTop(vVue);
		}
		else
		{
			LOG.warn("Mise à jour de la vue impossible (non visible) pVueId=" + pVueId + ", pIdSecondaireVue=" + pIdSecondaireVue);
		}
	}

	/**
	 * Ouvre ou met à jour une vue :
	 * <ul>
	 * <li>si elle n'est pas ouverte, l'ouvre ;</li>
	 * <li>la met à jour (y compris si elle vient d'être ouverte si
	 * un modèle est associé) ;</li>
	 * <li>la met au premier plan.</li>
	 * </ul>
	 * @param pVueId
	 * @param pIdSecondaireVue
	 * @param pModele
	 */
	public void afficherOuMajVue(String pVueId, String pIdSecondaireVue, ModeleInterface pModele)
	{
		IViewPart vVue = findVue(pVueId, pIdSecondaireVue);

		if (vVue != null)
		{
			majVueExistante((VueInterface) vVue, pIdSecondaireVue, pModele);

			// La met au premier plan
			mWorkbenchPage.bringToTop(vVue);
		}
		else
		{
			try
			{
				afficherVue(pVueId, pIdSecondaireVue, pModele);
			}
			catch (PartInitException vEx)
			{
				// Wrapped unchecked, so callers see a DeveloppementException. The Coordinateur
				// catches and reports it.
				throw new DeveloppementException("Erreur lors de l'affichage de la vue " + pVueId + ":" + pIdSecondaireVue, vEx);
			}
		}
	}

	private IViewPart findVue(String pVueId, String pIdSecondaireVue)
	{
		IViewPart vVue = null;
		if (pIdSecondaireVue == null)
		{
			vVue = mWorkbenchPage.findView(pVueId);
		}
		else
		{
			IViewReference vViewReference = mWorkbenchPage.findViewReference(pVueId, pIdSecondaireVue);
			if (vViewReference != null)
			{
				// getView(false) does not restore the part, so a view that has not been
				// instantiated counts as not found.
				vVue = vViewReference.getView(false);
			}
		}
		return vVue;
	}

	public void fermerVue(String pIdVue, String pIdSecondaireVue)
	{
		IViewPart vVue = findVue(pIdVue, pIdSecondaireVue);

		IWorkbenchWindow[] vWorkbenchWindows = PlatformUI.getWorkbench().getWorkbenchWindows();
		for (IWorkbenchWindow vWindow : vWorkbenchWindows)
		{
			IWorkbenchPage[] vPages = vWindow.getPages();
			for (IWorkbenchPage vWorkbenchPage : vPages)
			{
				// Hides the view in every page of every workbench window, not only the page kept
				// by this class.
				vWorkbenchPage.hideView(vVue);
			}
		}
		
		// Stores null under the same key rather than removing it, so getModele then returns null
		// for this view.
		ModeleRegistry.getInstance().enregistreModele(null, pIdVue, pIdSecondaireVue);
	}
}
