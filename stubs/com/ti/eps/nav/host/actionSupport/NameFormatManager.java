// Stand-in for the classroom hub's class data: how student names are shown.
package com.ti.eps.nav.host.actionSupport;

public class NameFormatManager {

	public enum NameFormat {
		FIRST_LAST(0),
		LAST_FIRST(1),
		USER_NAME(2);

		private final int formatType;

		NameFormat(int formatType) {
			this.formatType = formatType;
		}

		public int getFormatType() {
			return formatType;
		}
	}

	public static final NameFormat DEFAULT_NAME_FORMAT = NameFormat.FIRST_LAST;

	private static volatile NameFormat current = DEFAULT_NAME_FORMAT;

	private NameFormatManager() {
	}

	/**
	 * @param formatType the type of a {@link NameFormat}; an unknown type selects the default
	 */
	public static void setNameFormat(int formatType) {
		NameFormat chosen = DEFAULT_NAME_FORMAT;
		for (NameFormat f : NameFormat.values()) {
			if (f.getFormatType() == formatType) {
				chosen = f;
			}
		}
		current = chosen;
	}

	public static NameFormat getCurrenNameFormat() {
		return current;
	}
}
