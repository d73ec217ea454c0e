package fr.valtetro.framework.client.coordination.action;

import fr.valtetro.framework.client.comm.Client;
import fr.valtetro.framework.client.coordination.action.retour.RetourInterface;
import fr.valtetro.framework.client.coordination.modele.ModeleInterface;
import fr.valtetro.framework.client.coordination.modele.ModeleRegistry;
import fr.valtetro.sudoku.comm.MessageInterface;

import org.apache.log4j.Logger;

/**
 * Une action du framework<br>
 * <br>
 *
 */
public abstract class ActionAbstract implements ActionInterface {

	/**
	 * Logger
	 */
	private static final Logger LOG = Logger.getLogger(ActionAbstract.class);

	/**
	 * Execute l'action et retourne son retour<br>
	 * <br>
	 *
	 * @param pParametres Objet sur lequelle travailler
	 * @return Objet retour de l'action
	 */
	public abstract RetourInterface execute(Object pParametres);

	/**
	 * Retourne le modèle associé à une vue primaire<br>
	 * <br>
	 *
	 * @param pVueId Identifiant de vue
	 * @return Modele de données
	 */
	protected static ModeleInterface getModele(String pVueId) {
		// Static, so it can be called without an action instance. Only the primary view identifier
		// is passed to the registry.
		return ModeleRegistry.getInstance().getModele(pVueId);
	}

	/**
	 * Retourne le modèle associé à une vue secondaire<br>
	 * <br>
	 *
	 * @param pVueId Identifiant de vue
	 * @param pVueIdSecondaire Identifiant secondaire de la vue
	 * @return Modele de données
	 */
	protected ModeleInterface getModele(String pVueId, String pVueIdSecondaire) {
		// Unlike the one-argument form, this is an instance method. Both identifiers are passed to
		// the registry exactly as given.
		return ModeleRegistry.getInstance().getModele(pVueId, pVueIdSecondaire);
	}

	/**
	 * Retourne le client associé à l'action<br>
	 * <br>
	 *
	 * @return Client lié à l'action
	 */
	protected abstract Client getClient();

	/**
	 * Envoi du message au serveur<br>
	 * <br>
	 *
	 * @param pMessage Message à envoyer
	 */
	protected void envoyerMessage(MessageInterface pMessage) {
		// The client is fetched again on every send, so a subclass may return a different client,
		// or none, each time.
		Client vClient = getClient();
		// With no client, the message is neither sent nor kept. Only a warning is logged, and the
		// caller gets no error.
		if(vClient != null) {
			vClient.envoyer(pMessage);
		} else {
			LOG.warn(new StringBuilder("Client inexistant pour envoyer ").append(pMessage).toString());
		}
	}
}
