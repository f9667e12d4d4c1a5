/*
 * Installs the application's Synthetica-based look and feel and tunes Swing and JIDE UI defaults.
 * Synthetica settings and system properties are set before SyntheticaLookAndFeel.setLookAndFeel so
 * they are already present when it installs. A UIDefaults customizer is then registered for JIDE's
 * component defaults. If anything in that first stage throws, the error is logged and the button
 * key map, file chooser UI and Mac accelerator settings are still applied. findComponent simply
 * delegates to Synthetica.
 */
package com.ti.et.phoenix.app;

import com.jidesoft.plaf.LookAndFeelFactory;
import com.ti.et.phoenix.utils.PlatformManagement;
import com.ti.et.plaf.NspireJidePainter;
import com.ti.et.plaf.NspireLookAndFeel;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.plaf.synthetica.painter.ImagePainter;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Insets;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingConstants;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;

public class NspireLookAndFeelFactory implements ILookAndFeelFactory {
	private static final Logger LOG = Logger.getLogger(NspireLookAndFeelFactory.class.getName());
    @Override
	public void setLookAndFeel() {
		// A Throwable anywhere in this block skips every later step inside it, including
		// registering the JIDE customizer, but not the code after the catch.
		try {
			//Synthetica license info
            UIManager.put("Synthetica.license.info",
                    new String[] {
                            "Licensee=Example Licensee",
                            "LicenseRegistrationNumber=REGISTRATION_NUMBER_PLACEHOLDER",
                            "Product=Synthetica",
                            "LicenseType=Enterprise Site License",
                            "ExpireDate=--.--.----",
                            "MaxVersion=2.999.999"
                    });
            UIManager.put("Synthetica.license.key","LICENSE_KEY_PLACEHOLDER");
    
			// System properties take strings, so these flags are the text "true" rather than
			// Boolean values.
			System.setProperty("synthetica.window.respectMinimumYPos", "true");
			System.setProperty("synthetica.window.respectMaximumYPos", "true");


			// Do not let the file chooser remember its preferences.
			UIManager.put("Synthetica.extendedFileChooser.rememberPreferences", Boolean.FALSE);

            // Synthetica's logger level is set to INFO, and the resulting level is then reported
            // through the "Application" logger, so the log shows the level actually in effect.
            SyntheticaLookAndFeel.logger.setLevel(Level.INFO);
            Logger.getLogger("Application").info("SyntheticaLookAndFeel log level: " + SyntheticaLookAndFeel.logger.getLevel().getName());

            ImagePainter.logger.setLevel(Level.INFO);
            Logger.getLogger("Application").info("Synthetica ImagePainter log level: " + ImagePainter.logger.getLevel().getName());

			//Window decoration is only kept on XP
			if(!PlatformManagement.isXP()){
				UIManager.put("Synthetica.window.decoration", false);
			}
			SyntheticaLookAndFeel.setLookAndFeel(NspireLookAndFeel.class.getName());

            // The customizer is handed the UIDefaults table and writes its keys straight into it,
            // overriding whatever values JIDE put there for these keys.
            LookAndFeelFactory.addUIDefaultsCustomizer(new LookAndFeelFactory.UIDefaultsCustomizer(){

                @Override
                public void customize(UIDefaults table) {
                    table.put("JideTabbedPane.textIconGap", 0);
                    // Insets run top, left, bottom, right, giving each tab 5 pixels of vertical
                    // and 24 pixels of horizontal padding around its label.
                    table.put("JideTabbedPane.tabInsets", new Insets(5, 24, 5, 24));
                    table.put("JideTabbedPane.contentBorderInsets", new Insets(0, 0, 0, 0));
                    table.put("JideTabbedPane.fixedStyleRectSize", 40);
                    table.put("DockableFrameTitlePane.titleAlignment", SwingConstants.CENTER);
                    table.put("DockableFrame.activeTitleForeground", Color.WHITE);
                    table.put("DockableFrame.inactiveTitleForeground", Color.WHITE);
                    // The active tab in the Toolbox pane will not be bold.
                    table.put("DocumentPane.boldActiveTab", false);


                    table.put("Theme.painter",new NspireJidePainter());

                    // Takes care of the light orange border around tab pane.
                    table.put("TabbedPane.focus", new ColorUIResource(0x00FFDB43));

                    if(PlatformManagement.isMac()) {
                        // An empty delimiter joins the modifier symbols and key with no separator
                        // in menu accelerator text on macOS.
                        table.put("MenuItem.acceleratorDelimiter", "");
                    }
                }
            });
		} catch (Throwable t){
			LOG.log(Level.SEVERE, t.getMessage(), t);
		}
		//Make buttons react to both SPACE and ENTER
		UIManager.put("Button.focusInputMap", new UIDefaults.LazyInputMap(new Object[] {
			"SPACE", "pressed",
			"released SPACE", "released",
			"ENTER", "pressed",
			"released ENTER", "released"}));
		// Both keys name the same UI class, so the chooser is the same whichever lookup is used.
		UIManager.put("FileChooserUI","com.ti.et.plaf.NspireFileChooserUI");
		UIManager.put("Synthetica.fileChooserUI","com.ti.et.plaf.NspireFileChooserUI");
		if(PlatformManagement.isMac()){
			UIManager.put("Synthetica.menuItem.useMacAcceleratorChars", true);
		}
		// setLookAndFeel may have failed inside the try, leaving another look and feel active.
		// Without this check, the cast below would throw ClassCastException.
		if (UIManager.getLookAndFeel() instanceof SyntheticaLookAndFeel) {
			// The version is only logged when Synthetica is the active look and feel.
			LOG.log(Level.INFO,"Synthetica version: " + ((SyntheticaLookAndFeel)UIManager.getLookAndFeel()).getSyntheticaVersion());
		}
	}

	@Override
	public Component findComponent(String componentName, Container container){
		return SyntheticaLookAndFeel.findComponent(componentName,container);
	}
}
