package com.ti.et.phoenix.color;

import com.ti.et.phoenix.app.IDocumentApplication;
import com.ti.et.phoenix.app.view.IDocFocusManager;
import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.jni.ApplWrapper;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.MenuSelectionManager;

/**
 * Palette of the named colours an object's fill, line or text can take. Choosing a colour sends it
 * to the document engine with the picker's command; hovering previews it, and
 * {@link #revertToLatestColor()} puts the last chosen colour back after a preview.
 */
public class ColorPicker extends JPanel {

	private static final long serialVersionUID = -7466021778707633620L;

	private static final Logger LOGGER = Logger.getLogger(ColorPicker.class.getName());

	/** The three colour items; the first one is the fill. */
	public static final String[] colorItems = { "fill", "line", "text" };

	/**
	 * The colour names, in menu order. The last one, "None", exists only for the fill.
	 */
	public static final String[] availableListColors = { "Black", "DarkGray", "Gray", "LightGray", "White", "Red",
			"Orange", "Yellow", "Lime", "Green", "Teal", "Blue", "Navy", "Purple", "Magenta", "None" };

	/** The colours of {@link #availableListColors}, by index; "None" has none. */
	private static final Color[] COLORS = { new Color(0, 0, 0), new Color(64, 64, 64), new Color(128, 128, 128),
			new Color(192, 192, 192), new Color(255, 255, 255), new Color(255, 0, 0), new Color(255, 128, 0),
			new Color(255, 255, 0), new Color(0, 255, 0), new Color(0, 128, 0), new Color(0, 128, 128),
			new Color(0, 0, 255), new Color(0, 0, 128), new Color(128, 0, 128), new Color(255, 0, 255), null };

	/** Modifier of a committed colour; the other events are previews. */
	public static final int MODIFIER_COMMIT = 2;
	/** Modifier of a preview (hover) of a colour. */
	public static final int MODIFIER_PREVIEW = 0;

	/** Command id of the colour item: 2708 fill, 2707 line, 2709 text. */
	public static final int FILL_COMMAND = 2708;
	public static final int LINE_COMMAND = 2707;
	public static final int TEXT_COMMAND = 2709;

	/** The document application's focus, seen by the colour picker */
	protected final PickerFocus focusManager;

	protected final IDocumentApplication application;

	private final String title;

	/**
	 * This starts as the fill command, so the "None" swatch stays visible until setCommandId picks
	 * another item.
	 */
	private int commandId = FILL_COMMAND;

	/** The colour last chosen, restored after a preview. */
	private String latestColorName = "";

	/** True while a hovered colour is shown, neither chosen nor put back. */
	private boolean previewShown;

	/**
	 * @param application the application that uses this picker
	 * @param title the title of the picker
	 */
	public ColorPicker(IDocumentApplication application, String title) {
		// A 4 by 4 grid with 2-pixel gaps holds exactly the 16 names of availableListColors.
		super(new GridLayout(4, 4, 2, 2));
		this.application = application;
		this.title = title;
		// The application's focus manager is wrapped once, here, so it must exist when the picker
		// is made.
		this.focusManager = new PickerFocus(application.focusManager());
		setName(title);
		setBorder(BorderFactory.createTitledBorder(title));
		// Swatch i is grid component i. setCommandId relies on this to find "None" as the last
		// component.
		for (int i = 0; i < availableListColors.length; i++) {
			add(createSwatch(i));
		}
	}

	private JButton createSwatch(final int index) {
		final String name = availableListColors[index];
		JButton swatch = new JButton();
		swatch.setName(name);
		swatch.setToolTipText(name);
		// Swatches are 18 by 18 pixels and not focusable, so clicking one leaves the keyboard
		// focus where it was.
		swatch.setPreferredSize(new Dimension(18, 18));
		swatch.setFocusable(false);
		// The "None" swatch has no colour and keeps the look's default background.
		if (COLORS[index] != null) {
			swatch.setBackground(COLORS[index]);
			swatch.setOpaque(true);
		}
		// A click commits. Entering a swatch previews, and leaving it puts the last chosen colour
		// back.
		swatch.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				selectColor(name, true);
			}
		});
		swatch.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent e) {
				selectColor(name, false);
			}

			@Override
			public void mouseExited(MouseEvent e) {
				// This runs after a click as well; it then resends the colour just chosen, as a
				// preview.
				revertToLatestColor();
			}
		});
		return swatch;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * Sets the engine command this picker sends its colours with.
	 */
	public void setCommandId(int commandId) {
		this.commandId = commandId;
		// Only the fill picker shows "None"; for line and text the last swatch is hidden.
		getComponent(availableListColors.length - 1).setVisible(commandId == FILL_COMMAND); // "None"
	}

	public int getCommandId() {
		return commandId;
	}

	/**
	 * Sends a colour of the list to the focused document.
	 *
	 * @param colorName a name of {@link #availableListColors}
	 * @param commit true for a choice (it becomes the colour restored after previews), false for a
	 *            preview
	 */
	public void selectColor(String colorName, boolean commit) {
		int index = indexOf(colorName);
		// An unknown name is logged and ignored: nothing is sent and the latest colour stays.
		if (index < 0) {
			LOGGER.log(Level.WARNING, "Unknown colour: " + colorName);
			return;
		}
		if (commit) {
			latestColorName = colorName;
		}
		// A commit clears the flag and a preview sets it, so revertPreview resends only after a
		// hover that was neither clicked nor left.
		previewShown = !commit;
		// For example, "Orange" is sent as 0xFF8000 and "None" as -1.
		commitEvent(commandId, commit ? MODIFIER_COMMIT : MODIFIER_PREVIEW, toValue(index));
		if (commit) {
			// A picker shown in a menu closes once a colour is chosen.
			MenuSelectionManager.defaultManager().clearSelectedPath();
			// The focus returns only after the menu path is cleared, so the card viewer takes the
			// keyboard focus back.
			returnFocus();
		}
	}

	/**
	 * Stores the colour that previews fall back to, without sending anything.
	 */
	public void updateColor(String colorName) {
		// Null is stored as "", which names no swatch, so a later revert sends -1 (no colour).
		latestColorName = colorName == null ? "" : colorName;
	}

	/**
	 * Takes the colour of the focused selection as the one previews fall back to, as a colour menu
	 * does when it opens. An active colour with no known name is taken as "None"; no active colour
	 * as the empty name.
	 *
	 * @return the name taken
	 */
	public String updateColorFromSelection() {
		Color activeColor = getActiveColor();
		// The toString texts are compared, so an active colour matches only when its red, green
		// and blue equal a swatch's exactly.
		String activeColorName = activeColor == null ? "" : getColorName(activeColor.toString());
		// For example, an engine colour of 0x123456 matches no swatch and is taken as "None".
		if (activeColor != null && activeColorName.isEmpty()) {
			activeColorName = "None";
		}
		updateColor(activeColorName);
		return activeColorName;
	}

	/**
	 * Sends the last chosen colour again, undoing a preview.
	 */
	public void revertToLatestColor() {
		previewShown = false;
		// This always sends, even when no preview is shown.
		int index = indexOf(latestColorName);
		// a name that is no swatch's stands for no colour (NspireMenuBar's name of a null active colour)
		commitEvent(commandId, MODIFIER_PREVIEW, index >= 0 ? toValue(index) : -1);
	}

	/**
	 * Puts the last chosen colour back when a preview is still shown: the picker closed while a
	 * colour was hovered.
	 */
	public void revertPreview() {
		if (previewShown) {
			revertToLatestColor();
		}
	}

	/**
	 * @return the colour of this picker's item on the focused document's current page, null when it
	 *         has none
	 */
	public Color getActiveColor() {
		// With no focused document or no execution context there is no active colour.
		DocController controller = focusManager.getCurrentDocController();
		if (controller == null || controller.getExecContext() == null) {
			return null;
		}
		int color = ApplWrapper.GetColor(controller.getExecContext().getId(), commandId);
		// -1 from the engine means no colour. Any other value is read as 0xRRGGBB, and new
		// Color(int) makes it opaque.
		return color == -1 ? null : new Color(color);
	}

	/**
	 * Finds the name of a colour from its {@link Color#toString()} text.
	 *
	 * @return the name, or "" when the colour is not in the list
	 */
	public String getColorName(String colorText) {
		for (int i = 0; i < COLORS.length; i++) {
			// "None" has no Color and never matches.
			if (COLORS[i] != null && COLORS[i].toString().equals(colorText)) {
				return availableListColors[i];
			}
		}
		// "" is not a name of the list, so indexOf gives -1 for it.
		return "";
	}

	/**
	 * @return the colour of a name of the list, null for "None" or an unknown name
	 */
	public static Color getColor(String colorName) {
		int index = indexOf(colorName);
		// "None" is a known name but has a null Color, so it gives null like an unknown name.
		return index >= 0 ? COLORS[index] : null;
	}

	/**
	 * Sends the colour to the engine for the focused document.
	 *
	 * @param id the colour command
	 * @param modifiers {@link #MODIFIER_COMMIT} or {@link #MODIFIER_PREVIEW}
	 * @param color the RGB value, -1 for no colour
	 */
	protected void commitEvent(int id, int modifiers, int color) {
		DocController controller = focusManager.getCurrentDocController();
		// With no focused document or no execution context, the colour is dropped without a
		// message.
		if (controller != null && controller.getExecContext() != null) {
			ApplWrapper.DoColorCommand(controller.getExecContext().getId(), id, color, modifiers);
		}
	}

	/**
	 * Gives the focus back to the document after a colour was chosen.
	 */
	protected void returnFocus() {
		DocController controller = focusManager.getCurrentDocController();
		if (controller != null && controller.getCardViewer() != null) {
			JComponent viewer = controller.getCardViewer();
			viewer.requestFocusInWindow();
		}
	}

	private static int indexOf(String colorName) {
		for (int i = 0; i < availableListColors.length; i++) {
			// Names match exactly and case-sensitively. A null name matches nothing, because
			// equals(null) is false.
			if (availableListColors[i].equals(colorName)) {
				return i;
			}
		}
		return -1;
	}

	private static int toValue(int index) {
		// getRGB puts the alpha in the top byte, and the mask drops it: Orange 0xFFFF8000 becomes
		// 0xFF8000.
		return COLORS[index] == null ? -1 : COLORS[index].getRGB() & 0xFFFFFF;
	}

	/**
	 * The focused document and component of the application, as the picker uses them.
	 */
	protected static final class PickerFocus {

		private final IDocFocusManager docFocusManager;

		PickerFocus(IDocFocusManager docFocusManager) {
			this.docFocusManager = docFocusManager;
		}

		/**
		 * @return the focused component when it is a Swing component, else null
		 */
		public JComponent getCurrentFocusedComponent() {
			Component component = docFocusManager.getCurrentFocusedComponent();
			// A focused component that is not a Swing component gives null.
			return component instanceof JComponent ? (JComponent) component : null;
		}

		public DocController getCurrentDocController() {
			return docFocusManager.getCurrentDocController();
		}
	}
}
