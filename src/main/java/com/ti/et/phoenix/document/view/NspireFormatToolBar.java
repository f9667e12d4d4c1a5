package com.ti.et.phoenix.document.view;

import com.ti.et.nspirews.NspireApplication;
import com.ti.et.nspirews.view.NspireFontToolBar;
import com.ti.et.phoenix.color.ColorPicker;
import com.ti.et.phoenix.color.ColorPickerManager;
import com.ti.et.phoenix.toolpalette.PhxToolBar;
import com.ti.et.phoenix.utils.MessageUtils;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * The format tool bar of the documents workspace: the font tool bar and the fill, line and text
 * colour pickers (each a drop-down menu). In the publish view the text colour menu holds the
 * publish view's text colour picker. As the Edit > Color menus do, a drop-down takes the focused
 * selection's colour as the one its previews fall back to when it opens, and puts it back when it
 * closes on a hovered colour.
 */
public class NspireFormatToolBar extends PhxToolBar {

	private static final long serialVersionUID = 1L;

	private final NspireFontToolBar fontToolBar;
	private final ColorPickerManager pickers;
	private final JMenu fillColorMenu;
	private final JMenu lineColorMenu;
	private final JMenu textColorMenu;
	private boolean pvColorPicker;

	public NspireFormatToolBar(NspireApplication app) {
		super(MessageUtils.lookupMessage("formatToolBar.name"));
		fontToolBar = new NspireFontToolBar(app);
		pickers = app.colorPickerManager();
		fillColorMenu = new JMenu(MessageUtils.lookupMessage("colorPicker.fill.title"));
		// Each menu holds a single item, its picker, which pickerOf finds at index 0.
		fillColorMenu.add(pickers.getColorPickerFillInstance());
		lineColorMenu = new JMenu(MessageUtils.lookupMessage("colorPicker.line.title"));
		lineColorMenu.add(pickers.getColorPickerLineInstance());
		textColorMenu = new JMenu(MessageUtils.lookupMessage("colorPicker.text.title"));
		textColorMenu.add(pickers.getColorPickerTextInstance());
		MenuListener selectionColor = new MenuListener() {
			public void menuSelected(MenuEvent e) {
				// On opening, the picker takes the colour of the focused selection.
				pickerOf(e).updateColorFromSelection();
			}

			public void menuDeselected(MenuEvent e) {
				// On closing, a previewed colour is put back.
				pickerOf(e).revertPreview();
			}

			public void menuCanceled(MenuEvent e) {
			}
		};
		fillColorMenu.addMenuListener(selectionColor);
		lineColorMenu.addMenuListener(selectionColor);
		textColorMenu.addMenuListener(selectionColor);
		add(fontToolBar);
		// The colour menus get a menu bar of their own, drawn without background or border so it
		// looks like part of the tool bar.
		JMenuBar colorBar = new JMenuBar();
		colorBar.setOpaque(false);
		colorBar.setBorderPainted(false);
		colorBar.add(fillColorMenu);
		colorBar.add(lineColorMenu);
		colorBar.add(textColorMenu);
		add(colorBar);
	}

	/** The colour picker that the drop-down of the menu event shows. */
	private static ColorPicker pickerOf(MenuEvent e) {
		// The picker must stay the menu's first item.
		return (ColorPicker) ((JMenu) e.getSource()).getMenuComponent(0);
	}

	public NspireFontToolBar getFontToolBar() {
		return fontToolBar;
	}

	public JMenu getToolBarFillColorPicker() {
		return fillColorMenu;
	}

	public JMenu getToolBarLineColorPicker() {
		return lineColorMenu;
	}

	public JMenu getToolBarTextColorPicker() {
		return textColorMenu;
	}

	/**
	 * Puts the publish view's text colour picker (true) or the document one (false) into the text
	 * colour menu.
	 */
	public void setPVColorPicker(boolean publishView) {
		// When the picker asked for is already shown, nothing happens. Otherwise the menu's only
		// item is swapped, so pickerOf still finds it at index 0.
		if (publishView == pvColorPicker) {
			return;
		}
		pvColorPicker = publishView;
		textColorMenu.removeAll();
		textColorMenu.add(publishView ? pickers.getColorPickerPVTextInstance() : pickers.getColorPickerTextInstance());
	}

	/**
	 * In the publish view only text has a colour: fill and line are off there, and text is on while
	 * a text item has the focus (true), with the publish view's picker.
	 */
	public void updateColorMenus4PV(boolean textEditable) {
		// When no text item has the focus, the text menu is disabled and gets the document picker
		// back.
		fillColorMenu.setEnabled(false);
		lineColorMenu.setEnabled(false);
		textColorMenu.setEnabled(textEditable);
		setPVColorPicker(textEditable);
	}
}
