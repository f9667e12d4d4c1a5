package com.ti.et.nspirews.actions.controller;

import com.ti.et.nspirews.view.NspireModalManager;
import com.ti.et.phoenix.app.ADocumentApplication;
import com.ti.et.phoenix.app.controller.EditableInterface;

import java.awt.Component;
import java.awt.event.ActionEvent;

/**
 * Base of the Edit menu actions. When the component with focus edits for itself (a publish view
 * text, an object of the publish view, the browse panel) it does the work; otherwise the engine
 * runs the command on the current document.
 */
abstract class AbstractEditAction extends NspireAbstractAction {

	private static final long serialVersionUID = 1L;

	private final int cmdId;

	/**
	 * @param app the document application
	 * @param actionName the resource key prefix
	 * @param cmdId the engine command used when no editable component has focus
	 */
	AbstractEditAction(ADocumentApplication app, String actionName, int cmdId) {
		super(app, actionName);
		this.cmdId = cmdId;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// When the modal manager consumes the action, neither the focused component nor the engine
		// sees it.
		if (NspireModalManager.consumeAction()) {
			return;
		}
		EditableInterface editable = getEditable();
		if (editable != null) {
			perform(editable);
		}
		else {
			doCommand(cmdId, 0);
		}
	}

	/**
	 * @return whether the action can run now, asking the editable component with focus or else
	 *         the engine
	 */
	public boolean isActionAvailable() {
		// Uses the same choice as actionPerformed, so while focus stays put the enabled state
		// matches what running the action would do.
		EditableInterface editable = getEditable();
		if (editable != null) {
			return isEnabledFor(editable);
		}
		return mApp.actionManager().isCmdEnabled(cmdId);
	}

	/**
	 * @return the component with focus when it edits for itself, else null
	 */
	protected EditableInterface getEditable() {
		// Only the focused component itself counts; a focused child inside an editable container
		// does not.
		Component focused = mFocusManager.getCurrentFocusedComponent();
		return (focused instanceof EditableInterface) ? (EditableInterface) focused : null;
	}

	/** Does the work on the editable component. */
	abstract void perform(EditableInterface editable);

	/** @return whether the editable component can do the work now */
	abstract boolean isEnabledFor(EditableInterface editable);
}
