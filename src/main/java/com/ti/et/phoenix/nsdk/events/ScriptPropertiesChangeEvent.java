/*
 * Carries some properties of one script, such as caret position or insert mode, to each
 * ScriptPropertiesListener registered for this class; dispatch casts the listener and hands it the
 * event with a read-only view of its map.
 */
package com.ti.et.phoenix.nsdk.events;

import com.ti.et.phoenix.nsdk.ScriptProperties;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * Properties of a script changed.
 */
public class ScriptPropertiesChangeEvent extends ApplicationEvent {

	private static final long serialVersionUID = 3360659617930716017L;

	private final Map<ScriptProperties, Object> properties;

	public ScriptPropertiesChangeEvent(Object source, long scriptReference, Map<ScriptProperties, ?> properties) {
		super(source, scriptReference);
		// Copying keeps later changes to the caller's map out of the event.
		this.properties = new EnumMap<ScriptProperties, Object>(ScriptProperties.class);
		this.properties.putAll(properties);
	}

	public Map<ScriptProperties, ?> getProperties() {
		return Collections.unmodifiableMap(properties);
	}

	@SuppressWarnings("unchecked")
	@Override
	void dispatch(Object listener) {
		((ScriptPropertiesListener<ScriptPropertiesChangeEvent>) listener).scriptPropertiesChanged(this, getProperties());
	}
}
