/*
 * A Label shown in blue that, once given a URL, displays it with a hand cursor and opens it
 * through Browser.ouvrir on mouse release.
 */
package fr.valtetro.framework.client.presentation.util;

import org.apache.log4j.Logger;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * 
 * Label composant Url
 *
 */
public class UrlLabel extends Label {

	/**
	 * Log
	 */
	private static final Logger LOG = Logger.getLogger(UrlLabel.class);

	/**
	 * L'Url associee
	 */
	private String mUrl;

	/**
	 * Constructeur LabelUrl
	 * 
	 * @param parent
	 *            Composite
	 */
	public UrlLabel(Composite parent) {
		this(parent, SWT.NONE);
	}

	/**
	 * Constructeur LabelUrl
	 * 
	 * @param parent
	 *            Composite
	 * @param pStyle
	 *            style
	 */
	public UrlLabel(Composite parent, int pStyle) {
		super(parent, pStyle);
		this.setForeground(SWTResourceManager.getColor(0, 0, 250));
	}

	/**
	 * Modification url
	 * 
	 * @param pUrl
	 *            url
	 */
	public void setUrl(String pUrl) {
		// The URL is set only once: a second call or a null argument changes nothing and only logs
		// at debug level, so at most one mouse listener is ever added.
		if (mUrl == null && pUrl != null) {
			mUrl = pUrl;

			this.setText(pUrl);

			this.setCursor(SWTResourceManager.getCursor(SWT.CURSOR_HAND));

			this.addMouseListener(new MouseAdapter() {

				@Override
				public void mouseUp(MouseEvent pE) {
					Browser.ouvrir(mUrl);
				}
			});

		} else if (LOG.isDebugEnabled()) {
			LOG.debug("Impossible de modifier l'url");
		}
	}

	/**
	 * SWT refuses subclasses of its widgets unless checkSubclass is overridden; leaving it empty
	 * lets this class extend Label.
	 */
	@Override
	protected void checkSubclass() {
		// Allows subclassing
	}

}
