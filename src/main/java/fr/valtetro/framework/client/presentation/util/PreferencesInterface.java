/*
 * Declares a key-based store of preference values, with one setValue overload per value type;
 * PopupFactory calls the boolean overload to record a confirmation answer.
 */
package fr.valtetro.framework.client.presentation.util;

import org.eclipse.swt.graphics.RGB;

public interface PreferencesInterface {
    public void setValue(String pCle, boolean pValeur);
    public void setValue(String pCle, double pValeur);
    public void setValue(String pCle, float pValeur);
    public void setValue(String pCle, int pValeur);
    public void setValue(String pCle, long pValeur);
    public void setValue(String pCle, String pValeur);
    public void setValue(String pCle, RGB pValeur);
}
