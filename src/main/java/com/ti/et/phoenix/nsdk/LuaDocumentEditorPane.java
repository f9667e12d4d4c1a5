package com.ti.et.phoenix.nsdk;

import com.ti.et.phoenix.nsdk.events.ApplicationEventPublisher;
import com.ti.et.phoenix.nsdk.events.ScriptFocusChangeEvent;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTabbedPane;

/**
 * The tabs of the script editor, one per open script; the selected tab is the active script.
 */
public class LuaDocumentEditorPane extends JTabbedPane {

	private static final long serialVersionUID = 2700226785718213307L;

	public LuaDocumentEditorPane() {
		// Scrolling tabs keep a single row however many scripts are open.
		super(JTabbedPane.TOP, JTabbedPane.SCROLL_TAB_LAYOUT);
		setName("scriptEditorTabs");
		// Runs on every selection change, including removal of the last tab. There is then no
		// active script, and the reference sent is 0.
		addChangeListener(e -> {
			LuaCodeEditorDocumentComponent active = getActiveScript();
			// The zoom actions act on the editor of the active script.
			CodeEditorZoomUtilities.setComponentInFocus(active == null ? null : active.getEditor());
			ApplicationEventPublisher.getInstance().publish(new ScriptFocusChangeEvent(this,
					active == null ? 0 : active.getScriptReference(), ScriptFocusChangeEvent.Kind.FOCUSED));
		});
	}

	/**
	 * @return the script of the selected tab, null when no script is open
	 */
	public LuaCodeEditorDocumentComponent getActiveScript() {
		// Assumes every tab holds a script component; any other component makes this cast fail.
		return (LuaCodeEditorDocumentComponent) getSelectedComponent();
	}

	public List<LuaCodeEditorDocumentComponent> getScripts() {
		List<LuaCodeEditorDocumentComponent> scripts = new ArrayList<LuaCodeEditorDocumentComponent>();
		for (int i = 0; i < getTabCount(); i++) {
			scripts.add((LuaCodeEditorDocumentComponent) getComponentAt(i));
		}
		return scripts;
	}

	public void openScript(LuaCodeEditorDocumentComponent script) {
		addTab(script.getScriptName(), script);
		ApplicationEventPublisher.getInstance().publish(new ScriptFocusChangeEvent(this, script.getScriptReference(),
				ScriptFocusChangeEvent.Kind.OPENED));
		// Selecting after OPENED is published lets listeners hear of the script before it becomes
		// active.
		setSelectedComponent(script);
	}

	public void closeScript(LuaCodeEditorDocumentComponent script) {
		// Removing the selected tab changes the selection, which can publish FOCUSED for the new
		// active script before CLOSED is sent.
		remove(script);
		ApplicationEventPublisher.getInstance().publish(new ScriptFocusChangeEvent(this, script.getScriptReference(),
				ScriptFocusChangeEvent.Kind.CLOSED));
	}
}
