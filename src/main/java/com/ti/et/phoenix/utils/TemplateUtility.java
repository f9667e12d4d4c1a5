package com.ti.et.phoenix.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A text template whose place holders {0}, {1}, ... are replaced by values.
 */
public class TemplateUtility {
	private static final Logger LOGGER = Logger.getLogger(TemplateUtility.class.getName());

	private final String template;

	/**
	 * @param in the template text (UTF-8); it is read and closed here
	 */
	public TemplateUtility(InputStream in) {
		String text = "";
		// A missing or unreadable stream gives an empty template, so format() returns empty text.
		if (in != null) {
			try (InputStream is = in) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				int n;
				// The copy stops at end of stream (read returns -1).
				while ((n = is.read(buf)) > 0) {
					out.write(buf, 0, n);
				}
				text = new String(out.toByteArray(), StandardCharsets.UTF_8);
			} catch (IOException e) {
				LOGGER.log(Level.SEVERE, "Template not read", e);
			}
		} else {
			LOGGER.log(Level.SEVERE, "Template not found");
		}
		template = text;
	}

	/**
	 * @param values the values of {0}, {1}, ...
	 * @return the filled-in text
	 */
	public StringBuilder format(Object... values) {
		StringBuilder sb = new StringBuilder(template);
		for (int i = 0; i < values.length; i++) {
			String token = "{" + i + "}";
			// A null value is written as "null".
			String value = String.valueOf(values[i]);
			int at = sb.indexOf(token);
			while (at >= 0) {
				sb.replace(at, at + token.length(), value);
				// The search goes on after the inserted value, so a value holding its own token is
				// not replaced again. Tokens with no value, e.g. {2} when two values are given,
				// stay as they are.
				at = sb.indexOf(token, at + value.length());
			}
		}
		return sb;
	}
}
