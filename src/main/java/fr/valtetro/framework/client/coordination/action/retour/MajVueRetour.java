package fr.valtetro.framework.client.coordination.action.retour;

import fr.valtetro.framework.client.coordination.modele.ModeleInterface;

/**
 * Retour de type mise à jour de vue<br>
 * <br>
 *
 */
public class MajVueRetour extends RetourAbstract {

	/**
	 * Type de retour
	 */
	private static final TypeRetour TYPE_RETOUR = TypeRetour.MAJ_VUE;

	/**
	 * Constructeur<br>
	 * <br>
	 *
	 * @param pVueId Identifiant de la vue primaire
	 * @param pModele Modele representant les données de la vue
	 */
	public MajVueRetour(String pVueId, ModeleInterface pModele) {
		// The secondary identifier is null here, so the view is addressed by its primary
		// identifier only.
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
	public MajVueRetour(String pVueId, String pVueIdSecondaire, ModeleInterface pModele) {
		// The parameter has the same shape as for CREE_OU_MAJ_VUE. The type MAJ_VUE marks an
		// update that does not create the view.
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
