package com.ti.et.phoenix.smartview;

import com.ti.et.nspirews.NspireApplication;
import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.smartview.controller.pointer.EmulatorSwipingController;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.w3c.dom.events.Event;
import org.w3c.dom.events.EventListener;
import org.w3c.dom.events.EventTarget;
import org.w3c.dom.events.MouseEvent;
import org.w3c.dom.svg.SVGDocument;

/**
 * Handles the keys of the emulated handheld's picture. A click on a key (an element whose id is
 * "key_" and the key's name) types that key into the focused document, as the keyboard would; a
 * swipe over the touchpad steps the arrows. The keys can also be shown faded (ghosted).
 */
public class KeysHandling {

	private static final Logger LOGGER = Logger.getLogger(KeysHandling.class.getName());

	/** Opacity of a ghosted keypad */
	private static final String GHOSTED_OPACITY = "0.35";

	private static final String KEY_PREFIX = "key_";
	private static final String TOUCHPAD = "touchpad";

	/** Key name to key code and typed character */
	private static final Map<String, int[]> KEYS = new HashMap<String, int[]>();
	static {
		for (char c = '0'; c <= '9'; c++) {
			// VK_0 ... VK_9 are consecutive, so '7' maps to VK_0 + 7 = VK_7 and types '7'.
			KEYS.put(String.valueOf(c), new int[] { KeyEvent.VK_0 + (c - '0'), c });
		}
		KEYS.put("plus", new int[] { KeyEvent.VK_PLUS, '+' });
		KEYS.put("minus", new int[] { KeyEvent.VK_MINUS, '-' });
		// The negative key and the minus key send the same key event.
		KEYS.put("negative", new int[] { KeyEvent.VK_MINUS, '-' });
		KEYS.put("multiply", new int[] { KeyEvent.VK_MULTIPLY, '*' });
		KEYS.put("divide", new int[] { KeyEvent.VK_SLASH, '/' });
		KEYS.put("lparen", new int[] { KeyEvent.VK_LEFT_PARENTHESIS, '(' });
		KEYS.put("rparen", new int[] { KeyEvent.VK_RIGHT_PARENTHESIS, ')' });
		KEYS.put("point", new int[] { KeyEvent.VK_PERIOD, '.' });
		KEYS.put("x", new int[] { KeyEvent.VK_X, 'x' });
		KEYS.put("enter", new int[] { KeyEvent.VK_ENTER, '\n' });
		// CHAR_UNDEFINED marks a key that types no character; typeKey then sends no KEY_TYPED
		// event.
		KEYS.put("esc", new int[] { KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED });
		KEYS.put("tab", new int[] { KeyEvent.VK_TAB, '\t' });
		KEYS.put("home", new int[] { KeyEvent.VK_HOME, KeyEvent.CHAR_UNDEFINED });
		KEYS.put("menu", new int[] { KeyEvent.VK_CONTEXT_MENU, KeyEvent.CHAR_UNDEFINED });
	}

	private final NspireApplication mApp;
	private final EmulatorSwipingController swipingController;

	public KeysHandling(NspireApplication app) {
		this.mApp = app;
		// Every direction other than UP, DOWN and LEFT steps right.
		this.swipingController = new EmulatorSwipingController(direction -> {
			switch (direction) {
			case UP:
				typeKey(KeyEvent.VK_UP, KeyEvent.CHAR_UNDEFINED);
				break;
			case DOWN:
				typeKey(KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED);
				break;
			case LEFT:
				typeKey(KeyEvent.VK_LEFT, KeyEvent.CHAR_UNDEFINED);
				break;
			default:
				typeKey(KeyEvent.VK_RIGHT, KeyEvent.CHAR_UNDEFINED);
				break;
			}
		});
	}

	/**
	 * Shows the keys of the handheld picture faded (ghosted) or normal. Must run on the SVG
	 * canvas's update queue.
	 *
	 * @param doc the handheld picture
	 * @param ghosted true to fade the keys
	 */
	public void setEmulatorGhosted(SVGDocument doc, boolean ghosted) {
		if (doc == null) {
			return;
		}
		Element keys = doc.getElementById("keys");
		// Without a "keys" element, the whole picture is faded.
		Element target = keys != null ? keys : doc.getDocumentElement();
		if (ghosted) {
			target.setAttributeNS(null, "opacity", GHOSTED_OPACITY);
		} else {
			// Removing the attribute also removes any opacity the picture itself set on this
			// element.
			target.removeAttributeNS(null, "opacity");
		}
	}

	public EmulatorSwipingController getSwipingController() {
		return swipingController;
	}

	/**
	 * Makes the keys of the picture work: each "key_" element types its key when clicked, and the
	 * touchpad follows swipes. Must run on the SVG canvas's update queue.
	 */
	public void attachKeys(SVGDocument doc) {
		// "*" for both namespace and name visits every element of the picture.
		NodeList elements = doc.getElementsByTagNameNS("*", "*");
		for (int i = 0; i < elements.getLength(); i++) {
			Element element = (Element) elements.item(i);
			// Elements without an id yield "" here and are skipped.
			String id = element.getAttribute("id");
			if (!id.startsWith(KEY_PREFIX)) {
				continue;
			}
			final String name = id.substring(KEY_PREFIX.length());
			EventTarget target = (EventTarget) element;
			// The touchpad listens only for the press. Moves and the release are taken on the
			// root, so a swipe goes on after the pointer leaves the touchpad.
			if (TOUCHPAD.equals(name)) {
				target.addEventListener("mousedown", new EventListener() {
					public void handleEvent(Event evt) {
						final Point p = point(evt);
						// The point is read from the DOM event here, and the swipe work runs later
						// on the Swing event thread.
						SwingUtilities.invokeLater(() -> swipingController.startSwiping(p));
					}
				}, false);
			} else if (KEYS.containsKey(name)) {
				target.addEventListener("click", new EventListener() {
					public void handleEvent(Event evt) {
						final int[] key = KEYS.get(name);
						// key[1] holds either a character or CHAR_UNDEFINED, both of which survive
						// the cast back to char.
						SwingUtilities.invokeLater(() -> typeKey(key[0], (char) key[1]));
					}
				}, false);
			}
		}
		EventTarget root = (EventTarget) doc.getDocumentElement();
		root.addEventListener("mousemove", new EventListener() {
			public void handleEvent(Event evt) {
				final Point p = point(evt);
				// Sent on every move over the picture, whether or not a swipe is under way.
				SwingUtilities.invokeLater(() -> swipingController.swipeTo(p));
			}
		}, false);
		root.addEventListener("mouseup", new EventListener() {
			public void handleEvent(Event evt) {
				SwingUtilities.invokeLater(() -> swipingController.stopSwiping());
			}
		}, false);
	}

	private static Point point(Event evt) {
		MouseEvent me = (MouseEvent) evt;
		return new Point(me.getClientX(), me.getClientY());
	}

	/**
	 * Types a key into the view of the focused document.
	 */
	private void typeKey(int keyCode, char keyChar) {
		DocController controller = mApp.focusManager().getCurrentDocController();
		Component view = controller == null ? null : controller.getCardViewer();
		if (view == null) {
			LOGGER.log(Level.FINE, "No document to type into");
			return;
		}
		// All three events carry the same timestamp, as one key stroke.
		long when = System.currentTimeMillis();
		view.requestFocusInWindow();
		// straight to the view, also when it is not shown (handheld-only view) and cannot take the focus
		KeyboardFocusManager keys = KeyboardFocusManager.getCurrentKeyboardFocusManager();
		keys.redispatchEvent(view, new KeyEvent(view, KeyEvent.KEY_PRESSED, when, 0, keyCode, keyChar));
		if (keyChar != KeyEvent.CHAR_UNDEFINED) {
			// AWT requires KEY_TYPED events to carry VK_UNDEFINED as their key code.
			keys.redispatchEvent(view, new KeyEvent(view, KeyEvent.KEY_TYPED, when, 0, KeyEvent.VK_UNDEFINED, keyChar));
		}
		keys.redispatchEvent(view, new KeyEvent(view, KeyEvent.KEY_RELEASED, when, 0, keyCode, keyChar));
	}
}
