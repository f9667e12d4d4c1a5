package com.ti.et.phoenix.nsdk.actions;

import com.ti.et.app.actions.controller.MasterBaseAbstractAction;
import com.ti.et.phoenix.app.IDocumentApplication;
import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.nsdk.LuaIdeApplication;

import java.awt.event.ActionEvent;

/**
 * Opens the script of the current page of the focused document in the script editor.
 */
public class EditLuaScriptAction extends MasterBaseAbstractAction {

	private static final long serialVersionUID = -5280136656569802590L;

	private final IDocumentApplication mApp;

	public EditLuaScriptAction(IDocumentApplication app) {
		super(app.getResourceManager(), LuaActions.EditScriptAction.getKey());
		this.mApp = app;
	}

	/**
	 * @return true when a document in card view has the focus, so its page has a script to edit
	 */
	public boolean isEditEnabled() {
		DocController controller = mApp.focusManager().getCurrentDocController();
		// Both checks are needed: editScript reads the document through its execution context, and
		// publish view is excluded.
		return controller != null && controller.getExecContext() != null && !controller.isPublishView();
	}

	public void actionPerformed(ActionEvent e) {
		// Checked again here, because the focus may have changed since the action was last
		// enabled.
		if (!isEditEnabled()) {
			return;
		}
		// open() makes and registers the editor on first use.
		LuaIdeApplication.open().editScript(mApp.focusManager().getCurrentDocController());
	}
}
