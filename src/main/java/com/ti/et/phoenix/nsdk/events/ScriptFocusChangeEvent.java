package com.ti.et.phoenix.nsdk.events;

/**
 * A script was opened, closed or became the active one of an editor pane.
 */
public class ScriptFocusChangeEvent extends ApplicationEvent {

	private static final long serialVersionUID = -4616767227412409460L;

	/** What happened to the script */
	public enum Kind {
		OPENED, FOCUSED, CLOSED
	}

	private final Kind kind;

	public ScriptFocusChangeEvent(Object source, long scriptReference, Kind kind) {
		super(source, scriptReference);
		this.kind = kind;
	}

	public Kind getKind() {
		return kind;
	}

	@SuppressWarnings("unchecked")
	@Override
	void dispatch(Object listener) {
		// A listener registered for this class must implement ScriptFocusListener, or this cast
		// throws, which the publisher logs.
		ScriptFocusListener<ScriptFocusChangeEvent> l = (ScriptFocusListener<ScriptFocusChangeEvent>) listener;
		switch (kind) {
		case OPENED:
			l.scriptOpened(this);
			break;
		case CLOSED:
			l.scriptClosed(this);
			break;
		// FOCUSED, the only other kind, goes to scriptFocusChanged.
		default:
			l.scriptFocusChanged(this);
			break;
		}
	}
}
