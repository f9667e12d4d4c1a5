package com.ti.et.phoenix.nsdk.events;

import com.ti.et.phoenix.nsdk.ScriptProperties;

import java.util.Map;

/**
 * Told when properties of a script change.
 */
public interface ScriptPropertiesListener<E extends ScriptPropertiesChangeEvent> {

	/**
	 * The map is unmodifiable and holds the properties sent with the event.
	 */
	void scriptPropertiesChanged(E changeEvent, Map<ScriptProperties, ?> properties);
}
