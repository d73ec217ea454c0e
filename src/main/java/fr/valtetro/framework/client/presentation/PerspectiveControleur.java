/*
 * Switches the active workbench window to a perspective, then runs that perspective's
 * initialisation from PerspectiveManager. A WorkbenchException becomes a DeveloppementException,
 * so initialisation follows only a successful switch.
 */
package fr.valtetro.framework.client.presentation;

import fr.valtetro.framework.client.presentation.perspective.PerspectiveFactoryAbstract;
import fr.valtetro.framework.client.presentation.perspective.PerspectiveManager;
import fr.valtetro.sudoku.common.exception.DeveloppementException;

import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.WorkbenchException;

public final class PerspectiveControleur
{
	private static final PerspectiveControleur SINGLETON = new PerspectiveControleur();

	private PerspectiveControleur()
	{
	}

	public static PerspectiveControleur getInstance()
	{
		return SINGLETON;
	}

	public void changerPerspective(String pPerspectiveId)
	{
		try
		{
			PlatformUI.getWorkbench().showPerspective(pPerspectiveId, PlatformUI.getWorkbench().getActiveWorkbenchWindow());
		}
		catch (WorkbenchException vEx)
		{
			throw new DeveloppementException("Erreur lors de l'affichage de la perspective " + pPerspectiveId, vEx);
		}
		initialiser(pPerspectiveId);
	}

	public void initialiser(String pPerspectiveId)
	{
		// Can be called alone, without switching; the id must be known to the manager, since the
		// result is used without a null check.
		PerspectiveFactoryAbstract vPerspective = PerspectiveManager.getInstance().getPerspective(pPerspectiveId);
		vPerspective.initialiser();
	}
}
