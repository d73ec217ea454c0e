/*
 * Keeps the model of each view in one map shared through getInstance, keyed by view id or
 * "id:secondaryId". Registering null blanks a key's model, and enleverModele drops every key
 * holding a given instance.
 */
package fr.valtetro.framework.client.coordination.modele;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registre des modèles associés aux vues.
 */
public class ModeleRegistry
{
	private static final ModeleRegistry SINGLETON = new ModeleRegistry();

	private Map<String, ModeleInterface> mModeleParVueId = Collections.synchronizedMap(new HashMap<String, ModeleInterface>());

	private ModeleRegistry()
	{
	}

	public static final ModeleRegistry getInstance()
	{
		return SINGLETON;
	}

	/**
	 * Si la vue possède une partie secondaire, il faut utiliser la méthode
	 * getModele(String, String) 
	 */
	public ModeleInterface getModele(String pVueId)
	{
		return mModeleParVueId.get(pVueId);
	}
	
	public ModeleInterface getModele(String pVueId, String pIdSecondaireVue)
	{
		return mModeleParVueId.get(pVueId + ":" + pIdSecondaireVue);
	}

	public void enregistreModele(ModeleInterface pModele, String pVueId)
	{
		mModeleParVueId.put(pVueId, pModele);
	}
	
	public void enregistreModele(ModeleInterface pModele, String pId, String pIdSecondaireVue)
	{
		String vId = pId;
		if (pIdSecondaireVue != null)
		{
			// A null secondary id keeps the plain view id; otherwise "grille" and "2" give
			// "grille:2", the key getModele(String, String) rebuilds.
			vId += ":" + pIdSecondaireVue;
		}
		enregistreModele(pModele, vId);
	}

	public void enleverModele(ModeleInterface pModele)
	{
		// The map's own lock stops changes between copying keys and removing them; matching is by
		// identity, so equal but distinct models stay.
		synchronized(mModeleParVueId)
		{
			List<String> vCles = new ArrayList<String>();
			vCles.addAll(mModeleParVueId.keySet());
			for (String vCle : vCles)
			{
				ModeleInterface vModele = mModeleParVueId.get(vCle);
				if (vModele == pModele)
				{
					mModeleParVueId.remove(vCle);
				}
			}
		}
	}
}
