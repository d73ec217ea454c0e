package fr.valtetro.framework.client.presentation;

import fr.valtetro.framework.client.coordination.action.ActionInterface;
import fr.valtetro.framework.client.presentation.form.FormInterface;
import fr.valtetro.framework.client.presentation.form.ResultatValidationFormInterface;
import fr.valtetro.framework.client.presentation.util.PopupFactory;

import org.apache.log4j.Logger;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 *
 * Permet d'exécuter une action depuis une vue graphique Swt.
 *
 */
public class ControleurListener implements Listener, SelectionListener, IDoubleClickListener
{
	private static final Logger LOG = Logger.getLogger(ControleurListener.class);

	/**
	 * Indique si le formulaire associé doit être validé avant d'exécuter l'action.
	 */
	private boolean mValideFormulaire;

	/**
	 * The action class is handed to the Coordinateur, which runs it and processes its return.
	 */
	private Class<? extends ActionInterface> mAction;

	/**
	 * Le message de confirmation demandé à l'utilisateur avant d'exécuter l'action.
	 * Est géré de manière internationalisée. Peut être <code>null</code>.
	 */
	private String mMessageConfirmation = null;

	/**
	 * Le formulaire associé à l'event.
	 * Ce formulaire est asséné lors de la construction mais peut être <code>null</code>.
	 */
	private FormInterface mFormulaire = null;
	
	/**
	 * Le paramètre de l'action à executer. Sera utilisé si un formulaire n'a pas été déclaré.
	 */
	private Object mParametre;

	/**
	 * Construit un listener déclenchant une <code>Action</code>.
	 * 
	 * @param pAction la classe de l'action.
	 */
	public ControleurListener(Class<? extends ActionInterface> pAction)
	{
		// No form and no confirmation, so the action receives a null parameter.
		this(pAction, null, false, null);
	}

	/**
	 * Construit un listener déclenchant une <code>Action</code>.
	 * 
	 * @param pAction la classe de l'action.
	 * @param pMessageConfirmation un message de confirmation devant être
	 * demandé à l'utilisateur avant d'exécuter l'action.
	 * Est géré de manière internationalisée. Peut être <code>null</code>.
	 */
	public ControleurListener(Class<? extends ActionInterface> pAction, String pMessageConfirmation)
	{
		this(pAction, null, false, pMessageConfirmation);
	}

	/**
	 * Construit un listener avec un formulaire associé. Ce formulaire sera la source
	 * du formBean fourni en entrée de l'action associée au listener.
	 * Ce formulaire sera automatiquement validé
	 * lorsque le listener sera déclenché.
	 * 
	 * @param pAction la classe de l'action à déclencher.
	 * @param pFormulaire le formulaire associé au listener.
	 */
	public ControleurListener(Class<? extends ActionInterface> pAction, FormInterface pFormulaire)
	{
		// Passing a form turns validation on by default.
		this(pAction, pFormulaire, true);
	}

	/**
	 * Construit un listener dont le paramètre de l'action associée est passé en paramètre du constructeur.
	 *
	 * @param pAction la classe de l'action à déclencher.
	 * @param pParametre le paramètre de l'action.
	 */
	public ControleurListener(Class<? extends ActionInterface> pAction, Object pParametre)
	{
		// This sets no form, so process() passes mParametre to the action.
		this(pAction);
		mParametre = pParametre;
	}
	
	/**
	 * Construit un listener avec un formulaire associé.
	 * 
	 * @param pAction la classe de l'action à déclencher.
	 * @param pFormulaire le formulaire.
	 * @param pValideFormulaire indique si le formulaire doit
	 * être validé ou non : <code>true</code> indique qu'il sera validé
	 * avant de déclencher l'action, <code>false</code> indique qu'il ne sera pas validé.
	 */
	public ControleurListener(Class<? extends ActionInterface> pAction, FormInterface pFormulaire, boolean pValideFormulaire)
	{
		this(pAction, pFormulaire, pValideFormulaire, null);
	}

	/**
	 * Construit un listener avec un formulaire associé.
	 * 
	 * @param pAction la classe de l'action à déclencher.
	 * @param pFormulaire le formulaire.
	 * @param pValideFormulaire indique si le formulaire doit
	 * être validé ou non : <code>true</code> indique qu'il sera validé
	 * avant de déclencher l'action, <code>false</code> indique qu'il ne sera pas validé.
	 * @param pMessageConfirmation le message de confirmation
	 * qui doit être demandé à l'utilisateur avant d'exécuter l'action.
	 */
	public ControleurListener(Class<? extends ActionInterface> pAction, FormInterface pFormulaire, boolean pValideFormulaire, String pMessageConfirmation)
	{
		mAction = pAction;
		mFormulaire = pFormulaire;
		mValideFormulaire = pValideFormulaire;
		mMessageConfirmation = pMessageConfirmation;
	}

	/**
	 * Méthode appelée lors de la réception d'un event.
	 * Appelle automatiquement la méthode process().
	 */
	public void handleEvent(Event pEvent)
	{
		// All four listener entry points run the same process(). A widget registered for several
		// of these events runs the action once per event received.
		process();
	}
	
	/**
	 * Méthode appelée lorsque la sélection d'un bouton est confirmée par son activation
	 * ("enter" ou "return").
	 * Appelle automatiquement la méthode process().
	 */
	public void widgetDefaultSelected(SelectionEvent pEvent)
	{
		process();
	}

	/**
	 * Méthode appelée lorsqu'une sélection a lieu.
	 * Appelle automatiquement la méthode process().
	 */
	public void widgetSelected(SelectionEvent pEvent)
	{
		process();
	}

	/**
	 * Méthode appelée lors d'un double click.
	 * Appelle automatiquement la méthode process().
	 */
	public void doubleClick(DoubleClickEvent pEvent)
	{
		process();
	}

	/**
	 * Valide le formulaire (si ce dernier est associé à l'event),
	 * demande confirmation à l'utilisateur si nécessaire puis
	 * exécute l'action si toutes les conditions pour cela sont réunies.
	 */
	private void process()
	{
		boolean vExecuteAction = true;

		// Validation happens only when the flag is set and a form is present. A form built with
		// validation off is never validated.
		if (mValideFormulaire && mFormulaire != null)
		{
			if (LOG.isDebugEnabled())
			{
				LOG.debug("Validation du formulaire " + mFormulaire);
			}

			ResultatValidationFormInterface vResultatValidation = mFormulaire.valider();
			if (!vResultatValidation.isValide())
			{
				if (LOG.isDebugEnabled())
				{
					LOG.debug("Le formulaire n'est pas valide.");
				}
				// An invalid form cancels the action and skips the confirmation question.
				vExecuteAction = false;
				traiteErreursFormulaire(vResultatValidation);
			}
		}

		if (vExecuteAction && mMessageConfirmation != null)
		{
			// The question is asked only after validation has passed. Any answer other than yes
			// cancels the action.
			vExecuteAction = PopupFactory.getInstance().poseQuestion(mMessageConfirmation);
		}

		if (vExecuteAction)
		{
			Object vParametre = null;
			// When a form is present its form bean always wins over mParametre, even when
			// validation was turned off.
			if (mFormulaire != null)
			{
				vParametre = mFormulaire.getFormBean();
			}
			else
			{
				vParametre = mParametre;
			}
			executeAction(vParametre);
		}
	}

	/**
	 * Traite les erreurs de validation retournées par le formulaire :
	 * affiche une popup et déplace le focus sur la source de l'erreur.
	 * 
	 * @param pResultatValidation les résultats de la validation du formulaire.
	 */
	public static void traiteErreursFormulaire(ResultatValidationFormInterface pResultatValidation)
	{
		// The errors popup is shown before the focus moves, and the focus move is skipped when
		// there is no field to focus.
		PopupFactory.getInstance().erreursFormulaire(pResultatValidation.getErreurs());

		Control vChampPourFocus = pResultatValidation.getChampPourFocus();
		if (vChampPourFocus != null)
		{
			if (LOG.isDebugEnabled())
			{
				LOG.debug("Focus sur le champ " + vChampPourFocus);
			}
			// Focus sur le champ en erreur
			vChampPourFocus.setFocus();
		}
	}

	/**
	 * Exécute l'action.
	 */
	private void executeAction(Object pParametre)
	{
		// Failures of the action and of its return are caught and reported inside the
		// Coordinateur, so nothing propagates back to the SWT listener.
		Coordinateur.getInstance().executerAction(mAction, pParametre);
	}
}
