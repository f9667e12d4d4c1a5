package com.ti.et.phoenix.nsdk.events;

import java.util.EventObject;

/**
 * Event of the script editor about one script, published through {@link ApplicationEventPublisher}.
 */
public abstract class ApplicationEvent extends EventObject {

	private static final long serialVersionUID = 8224590549311604223L;

	private final long scriptReference;

	protected ApplicationEvent(Object source, long scriptReference) {
		super(source);
		// The reference is kept as given; 0 stands for the pane's active script.
		this.scriptReference = scriptReference;
	}

	/**
	 * @return the reference of the script, 0 for the active script of the source editor pane
	 */
	public long getScriptReference() {
		return scriptReference;
	}

	/**
	 * Hands the event to one listener registered for its class.
	 */
	abstract void dispatch(Object listener);
}
