package com.ti.et.phoenix.nsdk.actions;

import com.jidesoft.editor.CodeEditor;
import com.ti.et.app.actions.controller.MasterBaseAbstractAction;
import com.ti.et.phoenix.app.controller.ActionManagerAdapter;
import com.ti.et.phoenix.nsdk.CodeEditorZoomUtilities;
import com.ti.et.resourceManagement.exports.IResourceManagement;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.Action;

/**
 * Actions of the script editor.
 */
public class LuaActionManager extends ActionManagerAdapter {

	private final IResourceManagement resourceManager;

	public LuaActionManager(IResourceManagement resourceManager) {
		// resourceManager must be set before initActions, because the zoom actions it makes read
		// that field.
		this.resourceManager = resourceManager;
		initActions();
	}

	@Override
	public void initActions() {
		actionsMap.put(LuaActions.ZoomInAction.getKey(), new ZoomAction(LuaActions.ZoomInAction.getKey(),
				CodeEditorZoomUtilities.FONT_SIZE_INC));
		// Zoom out uses the same step, negated.
		actionsMap.put(LuaActions.ZoomOutAction.getKey(), new ZoomAction(LuaActions.ZoomOutAction.getKey(),
				-CodeEditorZoomUtilities.FONT_SIZE_INC));
	}

	/**
	 * @return the action, or null when the editor has none for that key
	 */
	public Action getAction(LuaActions action) {
		return getAction(action.getKey());
	}

	/**
	 * Makes the font of the code editor (the event's source, or else the editor that last had the
	 * focus) bigger or smaller, within the font size limits.
	 */
	private class ZoomAction extends MasterBaseAbstractAction {

		private static final long serialVersionUID = 1L;

		private final int step;

		ZoomAction(String key, int step) {
			super(resourceManager, key);
			this.step = step;
		}

		public void actionPerformed(ActionEvent e) {
			// An event from a code editor acts on that editor; otherwise the editor last recorded
			// as focused is used, and nothing happens when there is none.
			Component target = e.getSource() instanceof CodeEditor ? (Component) e.getSource()
					: CodeEditorZoomUtilities.getComponentInFocus();
			if (target == null) {
				return;
			}
			Font font = target.getFont();
			// The new size is clamped to the limits, so zooming in at the upper limit leaves the
			// size unchanged.
			int size = font == null ? CodeEditorZoomUtilities.FONT_DEFAULT_SIZE : font.getSize();
			size = Math.max(CodeEditorZoomUtilities.FONT_SIZE_LIM_DW,
					Math.min(CodeEditorZoomUtilities.FONT_SIZE_LIM_UP, size + step));
			// The result is always a plain monospaced font, whatever family and style the editor
			// had before.
			target.setFont(new Font(Font.MONOSPACED, Font.PLAIN, size));
		}
	}
}
