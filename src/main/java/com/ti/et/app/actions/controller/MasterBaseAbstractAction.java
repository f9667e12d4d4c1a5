package com.ti.et.app.actions.controller;

import com.jidesoft.utils.ActionSupportForJDK5;
import com.ti.et.phoenix.app.ProductConfig;
import com.ti.et.phoenix.utils.PlatformManagement;
import com.ti.et.resourceManagement.exports.IResourceManagement;

import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

/**
 * Base for the app's actions: the constructor reads icons, text, mnemonic, description and
 * accelerator from resource keys built as key plus a suffix.
 */
public abstract class MasterBaseAbstractAction extends AbstractAction {

	private static final long serialVersionUID = 1L;
	
	protected final static Logger LOG = Logger
			.getLogger(MasterBaseAbstractAction.class.getName());

	public final static String MEDIUM_ICON = "MediumIcon"; //$NON-NLS-1$
	public final static String MAC_ICON = "MacIcon"; //$NON-NLS-1$
	public final static String LARGE_ICON = "LargeIcon"; //$NON-NLS-1$
	public final static String OBJECT_NAME = "ObjectName";

	private String key;

	public MasterBaseAbstractAction() {
	}

	/**
	 * Returns the base key passed to the constructor.
	 * 
	 * @return the base key, or null if none was given.
	 */
	public String getName() {
		return key;
	}

	
	/**
	 * Create an action
	 * @param resourceManager The resource access for messages
	 * @param key The base key to use as the prefix for
	 * action specific messages.
	 */
	public MasterBaseAbstractAction(IResourceManagement resourceManager,
			String key) {
		// Kept so getName returns it; it stays null when the no-argument constructor is used.
		this.key = key;

		String icon = null;
		// setup the various icons and properties
		if (PlatformManagement.isMac()) {
			// On a Mac the ".mac.smallIcon" key is tried first, and the generic ".smallIcon" key
			// is used when it yields null or "###".
			icon = resourceManager.lookupMessage(key + ".mac.smallIcon");
		}
		// These "###" checks compare references, so they only match when the lookup returns that
		// same String instance.
		if (icon == null || icon == "###") {
			icon = resourceManager.lookupMessage(key + ".smallIcon");
		}
		
		if (icon != "###") {
			// An empty icon name leaves SMALL_ICON unset.
			if (!icon.equals("")) {
				putValue(SMALL_ICON, resourceManager.createImageIcon(icon));
			}
		}
		icon = null;
		if (PlatformManagement.isMac()) {
			icon = resourceManager.lookupMessage(key + ".mac.mediumIcon");
		}
		if (icon == null || icon == "###") {
			icon = resourceManager.lookupMessage(key + ".mediumIcon");
		}
		if (icon != "###") {
			ImageIcon temp = resourceManager.createImageIcon(icon);
			putValue(MEDIUM_ICON, temp);
			// The medium icon also serves as the large icon, so both come from the same image.
			ActionSupportForJDK5.setLargeIcon(this, temp);
		}
		// Only a Mac gets MAC_ICON.
		if (PlatformManagement.isMac()) {
			icon = resourceManager.lookupMessage(key + ".macIcon");
			if (icon != "###") {
				putValue(MAC_ICON, resourceManager.createImageIcon(icon));
			}
		}
		// Properties are set last, after the icons are in place.
		setupProperties(resourceManager, this, key);
	}

	
	/**
	 * Update the properties specified in this method on statically defined Action objects.

	 */
	public void updateProperties() {
		//Override in subclass updates to properties are necessary before actionPerformed() is called.
	}

	
	/**Sets up the properties a set of keys having prefix key.
	 * 
	 * <p>The properties Action.NAME, OBJECT_NAME, ACTION_COMMAND_KEY,
	 * MNEMONIC_KEY, SHORT_DESCRIPTION and ACCELERATOR_KEY are setup.</p>
	 * 
	 * @param resourceManager The resource access for locale-specific messages
	 * @param action The action where the properties will be setup
	 * @param key The key prefix for the action.
	 */
	public void setupProperties(IResourceManagement resourceManager,
			Action action, String key) {
String text;
		
		text = resourceManager.lookupMessage(key + ".text");
		// This check uses equals, unlike the reference comparisons elsewhere, so any "###" result
		// falls back to the product-specific text key.
		if (text.equals("###")) {
			// fall back to the product-specific text key
			text = resourceManager.lookupMessage(key + ProductConfig.getConfigResourceSuffix(".text"));
		}
		action.putValue(Action.NAME, text);
		action.putValue(OBJECT_NAME, resourceManager.lookupMessage(key + ".name"));
		action.putValue(Action.ACTION_COMMAND_KEY, key);
		try {
			// Mnemonics are skipped on a Mac; elsewhere a missing mnemonic gives '\0', i.e. none.
			if (!PlatformManagement.isMac())
				action.putValue(Action.MNEMONIC_KEY, new Integer(
						resourceManager.lookupMnemonic(key + ".mnemonic")));
		} catch (StringIndexOutOfBoundsException ex) {
			LOG.warning("No mnemonic was specified:"+ key );
			// skip the mnemonic
		}
		text = resourceManager.lookupMessage(key + ".desc");
		if (text != "###")
			action.putValue(Action.SHORT_DESCRIPTION, text);
		String accel = resourceManager.lookupMessage(key + ".accelerator");
		// on the Mac, map ctrl to meta
		if (accel != "###") {
			// On a Mac every "ctrl " in the accelerator becomes "meta ", e.g. "ctrl S" becomes
			// "meta S".
			if (PlatformManagement.isMac()
					&& accel.indexOf("ctrl ") != -1)
				accel = accel.replaceAll("ctrl ", "meta ");
			action.putValue(Action.ACCELERATOR_KEY, KeyStroke
					.getKeyStroke(accel));
		}
	}


	/**
	 * Retrieves the displayed icon of this action.
	 * 
	 * @return the value assigned to MEDIUM_ICON.
	 */
	public ImageIcon getToolBarIcon() {
		// Returns null when no medium icon was set.
		return (ImageIcon) getValue(MEDIUM_ICON);
	}
}
