package com.ti.et.document.actions.controller.edit;

import com.ti.et.nspirews.NspireApplication;
import com.ti.et.nspirews.actions.controller.NspireAbstractAction;
import com.ti.et.phoenix.app.ADocumentApplication;
import com.ti.et.phoenix.color.ColorPicker;
import com.ti.et.phoenix.color.ColorPickerManager;
import com.ti.et.phoenix.publisher.view.PublishViewTextPane;

import java.awt.event.ActionEvent;

/**
 * Gives the selection of the current document one colour, for one colour item (fill, line or
 * text). The key is "action.color.&lt;colour&gt;", so the colour name is its last part. The work
 * is done by the colour picker of the item, which also keeps the colour to revert to.
 */
public class ColorUpdateAction extends NspireAbstractAction {

	private static final long serialVersionUID = 1L;

	private final String colorName;
	private final String colorItem;

	/**
	 * @param app the document application
	 * @param actionName "action.color." plus the colour name
	 * @param colorItem the colour item: "fill", "line" or "text"
	 */
	public ColorUpdateAction(ADocumentApplication app, String actionName, String colorItem) {
		super(app, actionName);
		// "action.color.red" gives "red". A name with no dot gives the whole name, because
		// lastIndexOf returns -1.
		this.colorName = actionName.substring(actionName.lastIndexOf('.') + 1);
		this.colorItem = colorItem;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		ColorPicker picker = getColorPicker();
		if (picker != null) {
			// true commits the colour. preview passes false for the same colour.
			picker.selectColor(colorName, true);
		}
	}

	/**
	 * Shows this action's colour on the selection without choosing it (the menu item is hovered).
	 */
	public void preview() {
		ColorPicker picker = getColorPicker();
		if (picker != null) {
			picker.selectColor(colorName, false);
		}
	}

	/**
	 * The picker of this action's colour item; for text the publish-view text picker when a
	 * publish-view text pane has focus.
	 *
	 * @return the picker, or null outside the documents workspace
	 */
	ColorPicker getColorPicker() {
		// In other applications both actions do nothing.
		if (!(mApp instanceof NspireApplication)) {
			return null;
		}
		ColorPickerManager manager = ((NspireApplication) mApp).colorPickerManager();
		// The string literal goes first, so a null colour item is not dereferenced.
		if ("fill".equals(colorItem)) {
			return manager.getColorPickerFillInstance();
		}
		if ("line".equals(colorItem)) {
			return manager.getColorPickerLineInstance();
		}
		// Any item other than "fill" or "line", null included, gets a text picker.
		if (mFocusManager.getCurrentFocusedComponent() instanceof PublishViewTextPane) {
			return manager.getColorPickerPVTextInstance();
		}
		return manager.getColorPickerTextInstance();
	}
}
