// Stand-in for the native document engine: an item on the engine's clipboard, its type and its data.
package com.ti.et.phoenix.jni;

public class ClipboardObject {

	private final String type;
	private final Object data;

	ClipboardObject(String type, Object data) {
		this.type = type;
		this.data = data;
	}

	String getType() {
		return type;
	}

	Object getData() {
		return data;
	}

	/** The data as text (for a publish-view component, its XML). */
	@Override
	public String toString() {
		return String.valueOf(data);
	}
}
