// Stand-in for the native document engine: an event the program hands to the engine (ApplWrapper.ProcessEvent).
// Type 300 asks the engine to draw a page into a graphics context; 604 tells it a publish-view file was opened;
// the key events keep AWT's ids (400 typed, 401 pressed).
package com.ti.et.phoenix.jni;

public class EventClass {

	final int type;
	final int time;
	final int x;
	final int y;
	final int width;
	final int height;
	final long gc;
	final int page;
	int keyCode;
	char keyChar;

	public EventClass(int type, int time) {
		this(type, 0, 0, 0, 0, 0L, 0, time);
	}

	/** A key event: the key's code and the character it types. */
	public EventClass(int type, int keyCode, char keyChar) {
		this(type, (int) System.currentTimeMillis());
		this.keyCode = keyCode;
		this.keyChar = keyChar;
	}

	/** A draw event: the clip rectangle, the graphics context handle and the page (0 = current). */
	public EventClass(int type, int x, int y, int width, int height, long gc, int page) {
		this(type, x, y, width, height, gc, page, (int) System.currentTimeMillis());
	}

	private EventClass(int type, int x, int y, int width, int height, long gc, int page, int time) {
		this.type = type;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.gc = gc;
		this.page = page;
		this.time = time;
	}
}
