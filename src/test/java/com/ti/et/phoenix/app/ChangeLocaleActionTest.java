package com.ti.et.phoenix.app;

import static com.ti.et.phoenix.app.StartedProgram.clickInDialog;
import static com.ti.et.phoenix.app.StartedProgram.onEdt;
import static com.ti.et.phoenix.app.StartedProgram.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Method;
import java.util.Locale;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.ti.et.phoenix.settings.Settings;
import com.ti.et.phoenix.utils.UserPropertyManagement;

/**
 * Change-language dialog from the Settings menu action, and the start-up language the next
 * launch takes from what it stored.
 */
class ChangeLocaleActionTest {

	@Test
	void quitLaterStoresTheLanguageCancelStoresNothing() throws Exception {
		// The user closes the welcome dialog first (no action runs while a modal dialog is up).
		Application app = StartedProgram.startPastWelcome("teacher", false);
		// Quit Later closes the dialog and stores the choice for the next launch.
		chooseLanguage(app, "de", "Quit Later");
		assertEquals("de", UserPropertyManagement.getUserProperty("locale"));
		// Storing a language also sets firstTime and linksToChange to "true".
		assertEquals("true", UserPropertyManagement.getUserProperty("firstTime"));
		assertEquals("true", UserPropertyManagement.getUserProperty("linksToChange"));
		assertEquals("de", app.getSystemSettings().getStringLocale());

		chooseLanguage(app, "fr", "Cancel");
		assertEquals("de", UserPropertyManagement.getUserProperty("locale"));

		// The next launch reads the stored language (Application.initApplication -> overrideLocale).
		Method overrideLocale = Application.class.getDeclaredMethod("overrideLocale");
		overrideLocale.setAccessible(true);
		onEdt(() -> overrideLocale.invoke(app));
		// This changes the JVM's default locale for every test that runs later in the same JVM.
		assertEquals("de", Locale.getDefault().getLanguage());
		// Portuguese always goes with Brazil.
		UserPropertyManagement.setUserProperty("locale", "pt");
		onEdt(() -> overrideLocale.invoke(app));
		// A stored "pt" alone becomes Portuguese for Brazil.
		assertEquals(new Locale("pt", "BR"), Locale.getDefault());
	}

	/**
	 * Opens the language dialog, selects a language and closes the dialog with the given button.
	 */
	private static void chooseLanguage(Application app, String locale, String button) throws Exception {
		SwingUtilities.invokeLater(() -> app.getDocumentApp().getActionManager().getAction("action.changeLocale")
				.actionPerformed(null));
		waitFor(() -> onEdt(() -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing() && "LocaleDialog".equals(w.getName())) {
					// The chooser is the third component of the dialog's main panel.
					JComboBox<?> box = (JComboBox<?>) ((Container) ((JDialog) w).getContentPane().getComponent(0))
							.getComponent(2);
					// Selected by the language's display name from Settings, not by its code.
					box.setSelectedItem(Settings.getLocaleName(locale));
					return true;
				}
			}
			return false;
		}));
		waitFor(() -> clickInDialog(button));
	}
}
