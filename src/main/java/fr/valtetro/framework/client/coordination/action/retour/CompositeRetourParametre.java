package fr.valtetro.framework.client.coordination.action.retour;

/**
 * Paramètre du retour composite<br>
 * <br>
 *
 */
public class CompositeRetourParametre extends RetourParametreAbstract {

	/**
	 * Tableau de retours
	 */
	private RetourInterface[] mRetours = null;

	/**
	 * Constructeur<br>
	 * <br>
	 */
	public CompositeRetourParametre(RetourInterface... pRetours) {
		super();
		// The array is stored without a copy, so later changes by the caller to that array show
		// through getRetours.
		mRetours = pRetours;
	}

	/**
	 * Retourne le tableau de retours<br>
	 * <br>
	 *
	 * @return Tableau de retours
	 */
	public RetourInterface[] getRetours() {
		return mRetours;
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		StringBuffer vResultat = new StringBuffer();
		// Inner returns are separated by newlines. An empty array gives an empty string.
		for(int i = 0; i < mRetours.length; i++) {
			if(i > 0) {
				vResultat.append("\n");
			}
			vResultat.append(mRetours[i]);
		}
		return vResultat.toString();
	}
}
