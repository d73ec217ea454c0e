package fr.valtetro.framework.client.presentation;

import fr.valtetro.framework.client.coordination.ActionExecuteur;
import fr.valtetro.framework.client.coordination.action.ActionInterface;
import fr.valtetro.framework.client.coordination.action.retour.ActionRetourParametre;
import fr.valtetro.framework.client.coordination.action.retour.ChangePerspectiveRetourParametre;
import fr.valtetro.framework.client.coordination.action.retour.CompositeRetourParametre;
import fr.valtetro.framework.client.coordination.action.retour.MessageRetourParametre;
import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.framework.client.coordination.action.retour.TypeRetour;
import fr.valtetro.framework.client.coordination.action.retour.VueRetourParametre;
import fr.valtetro.framework.client.coordination.action.retour.WizardRetourParametre;
import fr.valtetro.framework.client.coordination.modele.ModeleInterface;
import fr.valtetro.framework.client.presentation.util.ErreurApplicativeHelper;
import fr.valtetro.framework.client.presentation.util.PopupFactory;
import fr.valtetro.framework.client.presentation.wizard.WizardManager;
import fr.valtetro.sudoku.common.exception.DeveloppementException;

import java.util.List;

import org.apache.log4j.Logger;
import org.eclipse.swt.widgets.Display;

/**
 * Singleton assurant le rôle de coordinateur entre les actions et les
 * vues ou wizard.
 * Cela permet de dé coupler les actions de la couche de présentation
 * (notamment les vues).
 *
 */
public final class Coordinateur
{
	/**
	 * Built eagerly, so every caller shares the one lock and the mLocked flag.
	 */
	private static final Coordinateur SINGLETON = new Coordinateur();

	private static final Logger LOG = Logger.getLogger(Coordinateur.class);

	/**
	 * True while a return containing a perspective change is processed under the lock. Other
	 * returns that see it wait for that lock before running.
	 */
	private volatile boolean mLocked;

	private Coordinateur()
	{
	}

	public static Coordinateur getInstance()
	{
		return SINGLETON;
	}

	/**
	 * Traite la liste des actions demandées.
	 * 
	 * @param pActions les classes des actions à exécuter, peut être <code>null</code>.
	 */
	public void executerAction(List<Class<? extends ActionInterface>> pActions)
	{
		// A null list does nothing. The actions run in list order, and each one's return is
		// processed before the next action starts.
		if (pActions != null)
		{
			for (Class<? extends ActionInterface> vAction : pActions)
			{
				executerAction(vAction);
			}
		}
	}

	public void executerAction(Class<? extends ActionInterface> pAction)
	{
		executerAction(pAction, null);
	}

	public void executerAction(Class<? extends ActionInterface> pAction, Object pParametre)
	{
		try
		{
			RetourInterface vRetourAction = ActionExecuteur.getInstance().execute(pAction, pParametre);

			if (LOG.isDebugEnabled())
			{
				LOG.debug("Retour de l'action : " + vRetourAction);
			}

			// Traite le retour de l'action
			traiteRetour(vRetourAction);
		}
		catch(Throwable vEx)
		{
			// Catches Throwable so that any failure, including a failure while processing the
			// return, is reported instead of escaping to the caller.
			ErreurApplicativeHelper.traiterErreurApplicative(vEx, "Erreur lors de l'exécution de " + pAction + " avec le paramètre " + pParametre);
		}
	}

	/**
	 * Effectue les actions :
	 * <ol>
	 * <li>traite à part et sous verrou les retours
	 * contenant un changement de perspective, hors du thread d'affichage ;</li>
	 * <li>traite les autres retours dans le thread d'affichage.</li>
	 * </ol>
	 * @param pRetourAction le retour à traiter, peut être <code>null</code>.
	 */
	public void traiteRetour(RetourInterface pRetourAction)
	{
		if (pRetourAction != null)
		{
			// The check also looks inside nested composites, so a composite holding a perspective
			// change takes the locked path. The display thread never waits for the lock: a lock
			// holder may be waiting for it in syncExec, so there it takes the last branch.
			if (contientChangementPerspective(pRetourAction) && Display.getCurrent() == null)
			{
				// Traite directement les changements de perspective
				synchronized(this)
				{
					LOG.debug("Lock obtenu");
					LOG.debug("Demande d'accès synchronisé.");
					// A nested composite restores the flag of the call that holds the lock around it.
					boolean vLockedAvant = mLocked;
					mLocked = true;
					
					if (pRetourAction.getType() == TypeRetour.COMPOSITE)
					{
						// A composite is run in the calling thread. composite() sends each child
						// back through traiteRetour, so each child gets its own display call. The
						// nested synchronized(this) succeeds because Java monitors are reentrant.
						traiteRetourInterne(pRetourAction);
					}
					else
					{
						// syncExec blocks until the display thread has run the runnable, so the
						// lock is held for the whole change.
						Display.getDefault().syncExec(new TraiteRetourRunnable(pRetourAction));
					}
					LOG.debug("Fin de demande d'accès synchronisé.");
					mLocked = vLockedAvant;
				}
				LOG.debug("Lock relaché");
			}
			else if (mLocked && Display.getCurrent() == null)
			{
				// Waits for the perspective change in progress to finish before this return is run
				// on the display thread. The display thread itself does not wait: the change in
				// progress runs on it, and its lock holder waits for it.
				synchronized(this)
				{
					LOG.debug("Lock obtenu");
					Display.getDefault().syncExec(new TraiteRetourRunnable(pRetourAction));
				}
				LOG.debug("Lock relaché");
			}
			else
			{
				// Traite les autres retours dans le thread d'affichage
				Display.getDefault().syncExec(new TraiteRetourRunnable(pRetourAction));
			}
		}
	}

	private boolean contientChangementPerspective(RetourInterface pRetourAction)
	{
		if (pRetourAction == null)
		{
			return false;
		}

		if (pRetourAction.getType() == TypeRetour.CHANGE_PERSPECTIVE)
		{
			return true;
		}
		else if (pRetourAction.getType() == TypeRetour.COMPOSITE)
		{
			// Recurses through nested composites. A composite is assumed to carry a
			// CompositeRetourParametre, otherwise the cast fails.
			RetourInterface[] vRetours = ((CompositeRetourParametre)pRetourAction.getRetourParametre()).getRetours();
			for (RetourInterface vRetour : vRetours)
			{
				if (contientChangementPerspective(vRetour))
				{
					return true;
				}
			}
			return false;
		}
		else
		{
			return false;
		}
	}

	private void traiteRetourInterne(RetourInterface pRetourAction)
	{
		if (pRetourAction != null)
		{
			// Traite le retour selon son type
			switch(pRetourAction.getType())
			{
				case CHANGE_PERSPECTIVE:
					changerPerspective((ChangePerspectiveRetourParametre)pRetourAction.getRetourParametre());
				break;

				case CREE_OU_MAJ_VUE:
					creerOuMajVue((VueRetourParametre)pRetourAction.getRetourParametre());
				break;

				case MAJ_VUE:
					majVue((VueRetourParametre)pRetourAction.getRetourParametre());
				break;

				case FERME_VUE:
					fermeVue((VueRetourParametre)pRetourAction.getRetourParametre());
				break;

				case ACTION:
					action((ActionRetourParametre)pRetourAction.getRetourParametre());
				break;

				case MESSAGE_ERREUR:
					messageErreur((MessageRetourParametre)pRetourAction.getRetourParametre());
				break;

				case MESSAGE_INFORMATION:
					messageInformation((MessageRetourParametre)pRetourAction.getRetourParametre());
				break;

				case AFFICHE_WIZARD:
					afficherWizard((WizardRetourParametre)pRetourAction.getRetourParametre());
				break;

				case MAJ_WIZARD:
					majWizard((WizardRetourParametre)pRetourAction.getRetourParametre());
				break;

				case FERME_WIZARD:
					fermeWizard((WizardRetourParametre)pRetourAction.getRetourParametre());
				break;

				case COMPOSITE:
					composite((CompositeRetourParametre)pRetourAction.getRetourParametre());
				break;

				default:
					// Inside TraiteRetourRunnable this is caught and reported. On the composite
					// path it reaches the catch in executerAction.
					throw new DeveloppementException("Type de retour inattendu pour l'action " + pRetourAction.getType());
			}
		}
	}

	private void fermeWizard(WizardRetourParametre pParametre)
	{
		WizardManager.getInstance().fermer(pParametre.getIdWizard());
	}

	private void fermeVue(VueRetourParametre pParametre)
	{
		VueControleur.getInstance().fermerVue(pParametre.getIdVue(), pParametre.getIdSecondaireVue());
	}

	private void majWizard(WizardRetourParametre pParametre)
	{
		WizardManager.getInstance().maj(pParametre.getIdWizard(), pParametre.getModele());
	}

	private void afficherWizard(WizardRetourParametre pParametre)
	{
		WizardManager.getInstance().afficher(pParametre.getIdWizard(), pParametre.getModele());
	}

	private void action(ActionRetourParametre pRetourParametre)
	{
		// An ACTION return chains a further action, whose own return is processed recursively
		// before this one completes.
		executerAction(pRetourParametre.getAction(), pRetourParametre.getParametre());
	}

	private void composite(CompositeRetourParametre pRetourParametre)
	{
		//Traite les retours les uns après les autres
		for (RetourInterface vRetour : pRetourParametre.getRetours())
		{
			// Children go through traiteRetour rather than traiteRetourInterne, so each child is
			// sent to the display thread and locked as its type requires.
			traiteRetour(vRetour);
		}
	}

	private void majVue(VueRetourParametre pRetourParametre)
	{
		String vIdVue = pRetourParametre.getIdVue();
		String vIdSecondaireVue = pRetourParametre.getIdSecondaireVue();
		VueControleur.getInstance().majVue(vIdVue, vIdSecondaireVue, pRetourParametre.getModele());
	}

	private void creerOuMajVue(VueRetourParametre pRetourParametre)
	{
		String vIdVue = pRetourParametre.getIdVue();
		String vIdSecondaireVue = pRetourParametre.getIdSecondaireVue();

		ModeleInterface vModele = pRetourParametre.getModele();
		VueControleur.getInstance().afficherOuMajVue(vIdVue, vIdSecondaireVue, vModele);
	}

	private void messageInformation(MessageRetourParametre pRetourParametre)
	{
		PopupFactory.getInstance().messageInformation("PopupFactory.information.titre", pRetourParametre.getMessage(), pRetourParametre.isInternationalise(), pRetourParametre.getParametres());
	}

	private void messageErreur(MessageRetourParametre pRetourParametre)
	{
		PopupFactory.getInstance().messageErreur("PopupFactory.erreur.titre", pRetourParametre.getMessage(), pRetourParametre.isInternationalise(), pRetourParametre.getParametres());
	}

	private void changerPerspective(ChangePerspectiveRetourParametre pRetourParametre)
	{
		String vPerspectiveId = pRetourParametre.getPerspectiveId();
		PerspectiveControleur.getInstance().changerPerspective(vPerspectiveId);
	}

	private final class TraiteRetourRunnable implements Runnable
	{
		private final RetourInterface mRetourAction;

		private TraiteRetourRunnable(RetourInterface pRetourAction)
		{
			mRetourAction = pRetourAction;
		}

		public void run()
		{
			try
			{
				traiteRetourInterne(mRetourAction);
			}
			catch(Throwable vEx)
			{
				// Errors are reported here on the display thread, so syncExec returns normally to
				// the waiting caller.
				ErreurApplicativeHelper.traiterErreurApplicative(vEx, "Erreur lors du traitement du retour avec le paramètre " + mRetourAction);
			}
		}
	}
}
