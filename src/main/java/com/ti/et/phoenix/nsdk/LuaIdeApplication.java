package com.ti.et.phoenix.nsdk;

import com.ti.et.framework.IPerspective;
import com.ti.et.phoenix.app.AbstractApplication;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.controller.IActionManager;
import com.ti.et.phoenix.app.view.IFocusManager;
import com.ti.et.phoenix.app.view.MainFrame;
import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.jni.DocProperty;
import com.ti.et.phoenix.nsdk.actions.LuaActionManager;
import com.ti.et.phoenix.nsdk.actions.LuaActions;
import com.ti.et.phoenix.utils.MessageUtils;
import com.ti.et.resourceManagement.exports.IResourceManagement;
import com.ti.et.userPropertyManagement.implementation.IUserPropertyManagement;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JToolBar;
import javax.swing.WindowConstants;

/**
 * The script editor: a window with one tab per open page script and a status bar following the
 * active script. It is made the first time a script is edited and joins the application's
 * delegates, so closing the program asks about changed scripts.
 */
public class LuaIdeApplication extends AbstractApplication {

	private static final Logger LOGGER = Logger.getLogger(LuaIdeApplication.class.getName());

	/** Scope under which the editor is registered with the application's delegates */
	public static final String SCOPE = "luaIde";

	/**
	 * Made by open() on first use; reads and writes go through the class lock.
	 */
	private static LuaIdeApplication instance = null;

	private final JFrame frame;
	private final LuaDocumentEditorPane editorPane = new LuaDocumentEditorPane();
	private final LuaEditorStatusBar statusBar;
	private final LuaActionManager actionManager;
	/**
	 * Starts at 1 so that no script gets reference 0, which events use for the active script of a
	 * pane.
	 */
	private final AtomicLong nextReference = new AtomicLong(1);

	/** Script text set into each page, by "execId:page" */
	private final Map<String, String> pageScripts = new HashMap<String, String>();

	private LuaIdeApplication() {
		setName(SCOPE);
		actionManager = new LuaActionManager(getResourceManager());
		frame = new JFrame(MessageUtils.lookupMessage("scriptEditor.title"));
		frame.setName("scriptEditorFrame");
		// Closing is left to the window listener. It hides the frame only after the modified
		// scripts are dealt with, and a cancel keeps it open.
		frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		frame.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				// Closing the window closes every open script but keeps the editor instance; the
				// frame is only hidden.
				if (closeScripts(editorPane.getScripts(), true)) {
					frame.setVisible(false);
				}
			}
		});
		statusBar = new LuaEditorStatusBar();

		JToolBar toolBar = new JToolBar();
		toolBar.setFloatable(false);
		JButton setScript = new JButton(new AbstractAction(MessageUtils.lookupMessage("scriptEditor.setScript")) {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent e) {
				LuaCodeEditorDocumentComponent script = editorPane.getActiveScript();
				if (script != null) {
					// Only the active tab's script is set into its page; other modified scripts
					// keep their unsaved changes.
					commit(script);
				}
			}
		});
		setScript.setName("scriptEditorSetScript");
		toolBar.add(setScript);
		toolBar.addSeparator();
		toolBar.add(actionManager.getAction(LuaActions.ZoomInAction));
		toolBar.add(actionManager.getAction(LuaActions.ZoomOutAction));

		frame.getContentPane().setLayout(new BorderLayout());
		frame.getContentPane().add(toolBar, BorderLayout.NORTH);
		frame.getContentPane().add(editorPane, BorderLayout.CENTER);
		frame.getContentPane().add(statusBar, BorderLayout.SOUTH);
		frame.setSize(new Dimension(760, 560));
		frame.setLocationRelativeTo(getMainFrame());
	}

	/**
	 * @return the script editor, or null while no script was edited
	 */
	public static synchronized LuaIdeApplication getInstance() {
		return instance;
	}

	/**
	 * @return the script editor, made and registered on the first call
	 */
	public static synchronized LuaIdeApplication open() {
		// The first call makes the editor and registers it under SCOPE, so the application
		// consults it when closing.
		if (instance == null) {
			instance = new LuaIdeApplication();
			Application.getINSTANCE().getAppDelegateManager().addDelegate(SCOPE, instance);
		}
		return instance;
	}

	/**
	 * Opens the script of the current page of the document, or brings it to the front when it is
	 * already open.
	 */
	public void editScript(DocController controller) {
		long execId = controller.getExecContext().getId();
		int page = DocProperty.getProperty(execId, 4);
		// A page whose script is already open is brought forward rather than opened in a second
		// tab.
		for (LuaCodeEditorDocumentComponent script : editorPane.getScripts()) {
			if (script.getExecId() == execId && script.getPage() == page) {
				editorPane.setSelectedComponent(script);
				show();
				return;
			}
		}
		String name = controller.getTitle() + " - " + DocProperty.getProperty(execId, 2) + "."
				+ DocProperty.getProperty(execId, 3);
		// Null when nothing was set into this page yet; the component then starts with an empty
		// script.
		String text = pageScripts.get(key(execId, page));
		LuaCodeEditorDocumentComponent script = new LuaCodeEditorDocumentComponent(
				nextReference.getAndIncrement(), execId, page, name, text);
		editorPane.openScript(script);
		statusBar.setCurrentScript(script);
		show();
	}

	private void show() {
		frame.setVisible(true);
		// toFront also raises an editor that is already visible above other windows.
		frame.toFront();
	}

	/**
	 * @return the open script with that reference, or null
	 */
	public LuaCodeEditorDocumentComponent getLuaScript(long scriptReference) {
		for (LuaCodeEditorDocumentComponent script : editorPane.getScripts()) {
			if (script.getScriptReference() == scriptReference) {
				return script;
			}
		}
		return null;
	}

	/**
	 * Closes the scripts of a document (it is being closed).
	 *
	 * @param execId the execution context of the document
	 * @param askToSave true to ask whether changed scripts are set into the document first
	 * @return false when the user cancelled; the scripts are then left open
	 */
	public boolean closeScriptsForExecId(long execId, boolean askToSave) {
		List<LuaCodeEditorDocumentComponent> scripts = editorPane.getScripts();
		// getScripts returns a new list, so filtering it leaves the tabs untouched.
		scripts.removeIf(script -> script.getExecId() != execId);
		boolean closed = closeScripts(scripts, askToSave);
		if (closed) {
			// A document's page texts are dropped only once its scripts have closed; a cancel
			// keeps them. The colon in the prefix keeps execId 1 from matching the keys of execId
			// 12.
			pageScripts.keySet().removeIf(k -> k.startsWith(execId + ":"));
		}
		return closed;
	}

	/**
	 * Asks about each modified script in tab order and stops at the first cancel. Scripts answered
	 * Yes before that cancel stay committed, and No discards the edits when the tab closes. The
	 * list passed in is not changed.
	 */
	private boolean closeScripts(List<LuaCodeEditorDocumentComponent> scripts, boolean askToSave) {
		if (askToSave) {
			for (LuaCodeEditorDocumentComponent script : scripts) {
				if (script.isModified()) {
					// Selecting the script shows the user which one the question is about.
					editorPane.setSelectedComponent(script);
					// While the editor is hidden, the main frame is used as the parent of the
					// dialog.
					int answer = JOptionPane.showConfirmDialog(frame.isVisible() ? frame : getMainFrame(),
							MessageUtils.formatMessage("scriptEditor.promptToSave", script.getScriptName()),
							MessageUtils.lookupMessage("scriptEditor.title"), JOptionPane.YES_NO_CANCEL_OPTION);
					if (answer == JOptionPane.CANCEL_OPTION || answer == JOptionPane.CLOSED_OPTION) {
						return false;
					}
					if (answer == JOptionPane.YES_OPTION) {
						commit(script);
					}
				}
			}
		}
		for (LuaCodeEditorDocumentComponent script : scripts) {
			editorPane.closeScript(script);
		}
		// The status bar follows the tab left selected, or shows nothing once all tabs are closed.
		statusBar.setCurrentScript(editorPane.getActiveScript());
		// Hides the frame once its last tab is closed.
		if (editorPane.getTabCount() == 0) {
			frame.setVisible(false);
		}
		return true;
	}

	private void commit(LuaCodeEditorDocumentComponent script) {
		script.commit();
		// The text is remembered per page, so reopening that page's script starts from it.
		pageScripts.put(key(script.getExecId(), script.getPage()), script.getCommittedText());
		LOGGER.info("Script set into page " + script.getPage() + " of document " + script.getExecId());
	}

	/**
	 * The key is "execId:page"; for example, execId 7 and page 3 give "7:3".
	 */
	private static String key(long execId, int page) {
		return execId + ":" + page;
	}

	/**
	 * @return the window of the script editor
	 */
	public JFrame getFrame() {
		return frame;
	}

	public MainFrame getMainFrame() {
		return Application.getINSTANCE().getMainFrame();
	}

	public Application getParentApp() {
		return Application.getINSTANCE();
	}

	public IFocusManager getFocusManager() {
		return Application.getINSTANCE().getFocusManager();
	}

	public IActionManager getActionManager() {
		return actionManager;
	}

	public void didOpen() {
	}

	/**
	 * The status bar is released before the frame is disposed.
	 */
	public void didClose() {
		statusBar.close();
		frame.dispose();
	}

	public boolean willClose() {
		// False when the user cancelled at one of the prompts.
		return closeScripts(editorPane.getScripts(), true);
	}

	public boolean willForceClose() {
		// Closes all scripts without asking; uncommitted edits are lost.
		return closeScripts(editorPane.getScripts(), false);
	}

	public IPerspective getPerspective() {
		// The editor has no perspective.
		return null;
	}

	public IResourceManagement getResourceManager() {
		return Application.getINSTANCE().getResourceManager();
	}

	public IUserPropertyManagement getUserPropertyManager() {
		return Application.getINSTANCE().getUserPropertyManager();
	}

	@Override
	public String getTitle() {
		return frame.getTitle();
	}
}
