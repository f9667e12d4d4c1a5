/*
 * Checks that default document settings changed through the application reach the user
 * preferences, the native settings of a document that was already open, and the settings file. It
 * also checks that narrowing the configured languages to the Chinese set leaves only English and
 * Chinese locales, and that display names map back to ISO codes again once the full set is
 * restored.
 */
package com.ti.et.phoenix.settings;

import static com.ti.et.phoenix.app.StartedProgram.onEdt;
import static com.ti.et.phoenix.app.StartedProgram.waitFor;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.IDocumentApplication;
import com.ti.et.phoenix.app.StartedProgram;
import com.ti.et.phoenix.jni.ApplWrapper;
import com.ti.et.phoenix.utils.MessageUtils;
import com.ti.et.phoenix.utils.UserPropertyManagement;

/** Default document settings: stored in the preferences and pushed to the other open documents; language sets. */
class SettingsTest {

	@Test
	void defaultSettingsAreStoredAndGivenToOpenDocuments() throws Exception {
		Application app = StartedProgram.startPastWelcome("teacher", false);
		IDocumentApplication docs = app.getDocumentApp();
		// The id is read before openDocument, so it belongs to the document that was open before,
		// not to the new one.
		long first = onEdt(() -> {
			long ctx = docs.focusManager().getCurrentDocController().getExecContext().getId();
			docs.openDocument(null);
			return ctx;
		});
		// Waits for the second document, so the settings change happens while two documents are
		// open.
		waitFor(() -> docs.getDocumentCount() == 2);

		Settings settings = app.getSystemSettings();
		// Each value is moved away from the current one, so the test cannot pass on untouched
		// defaults: 6 digits become 7, and angle 0 becomes 1 while any other angle becomes 0.
		int digits = settings.getDisplayDigits() + 1;
		int angle = settings.getAngle() == 0 ? 1 : 0;
		onEdt(() -> {
			settings.setDisplayDigits(digits);
			settings.setAngle(angle);
			app.setSystemSettings(settings);
			return null;
		});
		// The preference holds the number as text, for example "7" for 7 digits.
		assertEquals(String.valueOf(digits), UserPropertyManagement.getUserProperty("displayDigits"));
		assertEquals(digits, ApplWrapper.GetDocumentSettings(first).getDisplayDigits());
		assertEquals(angle, ApplWrapper.GetDocumentSettings(first).getAngle());
		// Reading the file back shows the change was written, not only kept in memory.
		Settings stored = Settings.getSystemSettingsFromFile();
		assertEquals(digits, stored.getDisplayDigits());
		assertEquals(angle, stored.getAngle());
	}

	@Test
	void switchingToASmallerLanguageSetForgetsTheOtherLanguages() throws Exception {
		StartedProgram.start("teacher");
		// Loading the full set first makes sure the Chinese set below really drops languages,
		// whatever set was configured before.
		Settings.configLanguages(Settings.LANGS_ALL);
		Settings.configLanguages(Settings.LANGS_ZH);
		assertArrayEquals(new String[] { "en", "en_GB", "zh_CN", "zh_TW" }, Settings.getSupportedLocales());
		assertNull(Settings.getLocaleName("de"));
		assertEquals("zh_TW", Settings.getISOLocale(MessageUtils.lookupMessage("locale.zh_TW")));
		// German is no longer configured, so its display name maps to "en", while restoring all
		// languages maps it to "de" again.
		assertEquals("en", Settings.getISOLocale(MessageUtils.lookupMessage("locale.de")));
		Settings.configLanguages(Settings.LANGS_ALL);
		assertEquals("de", Settings.getISOLocale(MessageUtils.lookupMessage("locale.de")));
	}
}
