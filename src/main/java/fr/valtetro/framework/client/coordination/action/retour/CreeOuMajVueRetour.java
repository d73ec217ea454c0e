package fr.valtetro.framework.client.coordination.action.retour;

import fr.valtetro.framework.client.coordination.modele.ModeleInterface;

/**
 * Retour de type création ou mise à jour de vue<br>
 * <br>
 *
 */
public class CreeOuMajVueRetour extends RetourAbstract {

	/**
	 * Type de retour
	 */
	private static final TypeRetour TYPE_RETOUR = TypeRetour.CREE_OU_MAJ_VUE;

	/**
	 * Constructeur<br>
	 * <br>
	 *
	 * @param pVueId Identifiant de la vue primaire
	 * @param pModele Modele representant les données de la vue
	 */
	public CreeOuMajVueRetour(String pVueId, ModeleInterface pModele) {
		// Without a secondary identifier, the view is addressed by its primary identifier alone,
		// and null is stored in place of the secondary one.
		super(TYPE_RETOUR, getRetourParametre(pVueId, null, pModele));
	}

	/**
	 * Constructeur<br>
	 * <br>
	 *
	 * @param pVueId Identifiant de la vue primaire
	 * @param pVueIdSecondaire Identifiant de la vue secondaire
	 * @param pModele Modele representant les données de la vue
	 */
	public CreeOuMajVueRetour(String pVueId, String pVueIdSecondaire, ModeleInterface pModele) {
		// This shares VueRetourParametre with MajVueRetour and FermeVueRetour. Only the type
		// CREE_OU_MAJ_VUE marks that the view may be created if it does not exist.
		super(TYPE_RETOUR, getRetourParametre(pVueId, pVueIdSecondaire, pModele));
	}

	/**
	 * Retourne le paramètre de retour<br>
	 * <br>
	 *
	 * @param pVueId Identifiant de la vue primaire
	 * @param pVueIdSecondaire Identifiant de la vue secondaire
	 * @param pModele Modele representant les données de la vue
	 * @return Paramètre de retour
	 */
	private static RetourParametreInterface getRetourParametre(String pVueId, String pVueIdSecondaire, ModeleInterface pModele) {
		return new VueRetourParametre(pVueId, pVueIdSecondaire, pModele);
	}
}
