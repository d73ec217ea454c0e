package fr.valtetro.framework.client.presentation.vue;

import fr.valtetro.framework.client.coordination.modele.ModeleInterface;

/**
 * Interface des vues du framework.
 */
public interface VueInterface
{
    /**
     * Retourne le modele associé à la vue.
     *
     * @return modele associé.
     */
    ModeleInterface getModele();

    /**
     * Initialisation de la vue avec le modèle associé.
     *
     * @param pModele modèle associé à la vue
     */
    void setModele(ModeleInterface pModele);

    /**
     * @return id de la vue.
     */
    String getId();
}
