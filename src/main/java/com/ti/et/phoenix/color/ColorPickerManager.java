/*
 * Makes the four colour pickers once and hands out the same instances: fill, line and text pickers
 * for document objects, plus a publish-view picker for text colour. The two text pickers share a
 * title and the text command.
 */
package com.ti.et.phoenix.color;

import com.ti.et.nspirews.NspireApplication;
import com.ti.et.phoenix.publisher.view.PublishViewColorPicker;
import com.ti.et.phoenix.utils.MessageUtils;

/**
 * Holds the colour pickers of the documents workspace: fill, line and text of the document
 * objects, and the text colour of the publish view.
 */
public class ColorPickerManager {

	private final ColorPicker fillPicker;
	private final ColorPicker linePicker;
	private final ColorPicker textPicker;
	private final ColorPicker pvTextPicker;

	public ColorPickerManager(NspireApplication app) {
		fillPicker = new ColorPicker(app, MessageUtils.lookupMessage("colorPicker.fill.title"));
		// Set after construction because the picker starts with the fill command; setCommandId
		// also shows the None swatch only for fill, so the line and text pickers hide it.
		fillPicker.setCommandId(ColorPicker.FILL_COMMAND);
		linePicker = new ColorPicker(app, MessageUtils.lookupMessage("colorPicker.line.title"));
		linePicker.setCommandId(ColorPicker.LINE_COMMAND);
		textPicker = new ColorPicker(app, MessageUtils.lookupMessage("colorPicker.text.title"));
		textPicker.setCommandId(ColorPicker.TEXT_COMMAND);
		pvTextPicker = new PublishViewColorPicker(app, MessageUtils.lookupMessage("colorPicker.text.title"));
		pvTextPicker.setCommandId(ColorPicker.TEXT_COMMAND);
	}

	public ColorPicker getColorPickerFillInstance() {
		return fillPicker;
	}

	public ColorPicker getColorPickerLineInstance() {
		return linePicker;
	}

	public ColorPicker getColorPickerTextInstance() {
		return textPicker;
	}

	public ColorPicker getColorPickerPVTextInstance() {
		return pvTextPicker;
	}
}
