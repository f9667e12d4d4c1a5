package com.ti.et.phoenix.settings;

import com.ti.et.phoenix.utils.MessageUtils;

/**
 * The choices of each document setting, in the order of their setting codes (the index of a
 * choice is its code). Each list is the message "settingValue.&lt;name&gt;", choices separated
 * by "|".
 */
public enum SettingValue {
    DISPLAY_DIGITS("settingValue.displayDigits"),
    ANGLE_FORMAT("settingValue.angleFormat"),
    EXPONENTIAL_FORMAT("settingValue.exponentialFormat"),
    COMPLEX_FORMAT("settingValue.complexFormat"),
    EXACT_OR_APPROX("settingValue.exactOrApprox"),
    VECTOR_FORMAT("settingValue.vectorFormat"),
    BASE("settingValue.base"),
    UNIT_SYSTEM("settingValue.unitSystem");

    private final String key;

    private SettingValue(String key) {
        this.key = key;
    }

    /**
     * @return the names of the choices, in code order
     */
    public String[] getValues() {
        String list = MessageUtils.lookupMessage(key);
        if (list == "###") {
            return new String[0];
        }
        // split takes a regex, so "|" is escaped. "A|B|C" gives three choices with codes 0, 1 and
        // 2. Trailing empty entries are dropped, and reordering the message changes the codes.
        return list.split("\\|");
    }
}
