package fr.valtetro.framework.client.coordination.formbean;

/**
 *
 * Les FormBean permettent de conserver les données d'un formulaire de manière
 * indépendante de l'API de création de composant graphique (swt).
 * Leur rôle est double :
 * <ul>
 * <li>décoreler swt et le traitement des données du formulaire ;</li>
 * <li>proposer un "nuage de point" unique réunissant les infos saisies. En pratique,
 * les vues graphiques (swt) sont réparties en composants physiques et ne disposent
 * donc pas d'un accès unique pour obtenir les valeurs de tous les widgets.</li>
 * </ul>
 *
 */
public abstract class FormBeanAbstract implements FormBeanInterface
{

}
