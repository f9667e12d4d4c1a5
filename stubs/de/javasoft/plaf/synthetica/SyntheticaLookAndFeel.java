// Stand-in for the commercial Synthetica look and feel (de.javasoft.plaf.synthetica): a plain
// Swing look and feel (Metal) with the static helpers the program calls.
package de.javasoft.plaf.synthetica;

import java.awt.Component;
import java.awt.Container;
import java.util.logging.Logger;

import javax.swing.JMenu;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * Base of look and feels installed through {@link #setLookAndFeel(String)}; it draws as Metal.
 */
public class SyntheticaLookAndFeel extends MetalLookAndFeel {

	private static final long serialVersionUID = 1L;

	/** The logger of the look and feel. */
	public static final Logger logger = Logger.getLogger("de.javasoft.plaf.synthetica");

	@Override
	public String getName() {
		return "Synthetica";
	}

	@Override
	public String getID() {
		return getClass().getName();
	}

	@Override
	public String getDescription() {
		return "Plain Swing look and feel standing in for Synthetica";
	}

	/**
	 * Installs the look and feel of the given class name.
	 */
	public static void setLookAndFeel(String className) throws Exception {
		Class<?> c = Class.forName(className);
		LookAndFeel lookAndFeel = (LookAndFeel) c.getDeclaredConstructor().newInstance();
		UIManager.setLookAndFeel(lookAndFeel);
		logger.info("Look and feel set: " + className);
	}

	/**
	 * The first component named {@code name} in the container's tree (menus included), or null.
	 */
	public static Component findComponent(String name, Container container) {
		if (container == null) {
			return null;
		}
		Component[] children = container instanceof JMenu ? ((JMenu) container).getMenuComponents()
				: container.getComponents();
		for (Component child : children) {
			if (name.equals(child.getName())) {
				return child;
			}
			if (child instanceof Container) {
				Component found = findComponent(name, (Container) child);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The version of the look and feel, read from its package when it has one. */
	public String getSyntheticaVersion() {
		Package p = SyntheticaLookAndFeel.class.getPackage();
		String version = p == null ? null : p.getImplementationVersion();
		return version == null ? "stand-in (" + getClass().getName() + ")" : version;
	}
}
