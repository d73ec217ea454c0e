package fr.valtetro.framework.client.coordination.modele;

/**
 *
 * Les modèles permettent de contenir l'état à afficher en GUI. Ils sont destinés
 * à être <b>manipulés</b> par une vue.
 *
 * Les modèles peuvent être liés entre eux selon un principe hierarchique :
 * l'affichage d'une vue a un modèle en entrée (le paramètre) et produit un
 * modèle en sortie.
 *
 * Les modèles ne fonctionnent pas comme des events. On
 * ne déclenche pas d'action depuis un modèle. Les actions sont déclenchées suite
 * à des interactions utilisateurs ou aux composants d'infra (popup, lancement
 * d'application, ...).
 *
 */
public abstract class ModeleAbstract implements ModeleInterface
{
	// Classe outillée mais vide
}
