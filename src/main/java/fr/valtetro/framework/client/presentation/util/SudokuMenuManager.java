package fr.valtetro.framework.client.presentation.util;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.MenuManager;

/**
 * Specialisation de MenuManager pour permettre d'activer/desactiver
 * l'ensemble
 *
 */
public class SudokuMenuManager extends MenuManager {

    /**
     * Activation
     */
    private boolean mEnabled = false;

    /**
     *
     * @param text text du menu
     */
    public SudokuMenuManager(String text) {
        super(text);
    }

    /**
     * @return l'activation
     */
    public boolean isEnabled() {
        // Returns the last value passed to setEnabled, starting at false. It is not read back from
        // the items.
        return mEnabled;
    }

    /**
     * Changement de l'activation
     *
     * @param pEnabled l'activation
     */
    public void setEnabled(boolean pEnabled) {
        this.mEnabled = pEnabled;

        // Only ActionContributionItem entries are toggled. Submenus and other items keep their
        // state, and items added later stay unchanged until the next call.
        for (IContributionItem vItem : getItems()) {
            if (vItem instanceof ActionContributionItem) {
                ((ActionContributionItem) vItem).getAction().setEnabled(pEnabled);
            }

        }
    }

}
