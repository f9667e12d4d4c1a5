/*
 * Binds a set of developer shortcuts to the main frame. Each shortcut is an action stored in the
 * root pane's ActionMap under a string key, and a key stroke mapped to that same key in the
 * WHEN_IN_FOCUSED_WINDOW InputMap, so it fires whenever the main window has focus, whatever child
 * holds the focus. Every stroke combines the platform menu shortcut key with Shift and Alt.
 * addLogViewer must run after the Application has its main frame, because every binding reads the
 * frame's root pane.
 */
package com.ti.et.phoenix.app;

import com.ti.et.app.debug.DebugToolkit;
import com.ti.et.phoenix.jni.MenuFactory;
import com.ti.et.phoenix.utils.OutputWatcher;
import com.ti.et.phoenix.utils.VMInfoDialog;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

class LogViewer {
	/**
	 * Supplies the main frame for every binding and is the owner passed to the VM info dialog.
	 */
	Application mApp;
	private static final Logger LOG = Logger.getLogger(LogViewer.class.getName());
	protected LogViewer(Application app) {
		mApp = app;
	}

	protected void addLogViewer() {
		// The action map is fetched once, but the input map is fetched again for each binding.
		// Both belong to the same root pane, so the key strings used in put must match exactly or
		// the stroke finds no action.
		ActionMap actionMap = mApp.getMainFrame().getRootPane().getActionMap();
		actionMap.put("showDebugWindow", new AbstractAction() {
			private static final long serialVersionUID = 1L;
			public void actionPerformed(ActionEvent e) {
				try {
					OutputWatcher.showInstance();
				} catch (Throwable ex){
					LOG.log(Level.SEVERE, ex.getMessage(), ex);
				}
			}
		});
		// getMenuShortcutKeyMask is Ctrl on Windows and Linux and Command on macOS, so this stroke
		// is Ctrl+Shift+Alt+Space or Command+Shift+Alt+Space.
		mApp.getMainFrame().getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask() | InputEvent.SHIFT_MASK | InputEvent.ALT_MASK),
				"showDebugWindow");

		actionMap.put("showInfoWindow", new AbstractAction() {
			private static final long serialVersionUID = 1L;
			public void actionPerformed(ActionEvent e) {
				try {
					new VMInfoDialog(mApp.getMainFrame()).setVisible(true);
				} catch (Throwable ex){
					LOG.log(Level.SEVERE, ex.getMessage(), ex);
				}
			}
		});
		mApp.getMainFrame().getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_I, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask() | InputEvent.SHIFT_MASK | InputEvent.ALT_MASK),
				"showInfoWindow");

		actionMap.put("add98cards", new AbstractAction() {
			private static final long serialVersionUID = 1L;
			public void actionPerformed(ActionEvent e) {
				try {
					for (int i= 0;i<49; i++){
						LOG.log(Level.INFO,"Memory: Total:" + Runtime.getRuntime().totalMemory()/1000000 + "Mbytes Used:"+
								(Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory())/1000000+ " Mbytes" );
					}
				} catch (Throwable ex){
					LOG.log(Level.SEVERE, ex.getMessage(), ex);
				}
			}
		});

		mApp.getMainFrame().getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_C, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask() | InputEvent.SHIFT_MASK | InputEvent.ALT_MASK),
				"add98cards");

		actionMap.put("showAllContextMenus", new AbstractAction() {
			private static final long serialVersionUID = 1L;
			public void actionPerformed(ActionEvent e) {
				// Unlike the other actions this call has no try block, so an exception here goes
				// to the event queue. It reaches the controller through the Application singleton
				// rather than mApp.
				MenuFactory.test_ShowAllPopupMenus(Application.getINSTANCE().getDocumentApp().focusManager().getCurrentDocController());
			}
		});

		mApp.getMainFrame().getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_L, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask() | InputEvent.SHIFT_MASK | InputEvent.ALT_MASK),
				"showAllContextMenus");


		actionMap.put("add98problems", new AbstractAction() {
			private static final long serialVersionUID = 1L;
			public void actionPerformed(ActionEvent e) {
				try {
					// Same memory line as above, written 29 times.
					for (int i= 0;i<29; i++){
						LOG.log(Level.INFO,"Memory: Total:" + Runtime.getRuntime().totalMemory()/1000000 + "Mbytes Used:"+
								(Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory())/1000000+ " Mbytes" );
					}
				} catch (Throwable ex){
					LOG.log(Level.SEVERE, ex.getMessage(), ex);
				}
			}
		});
		mApp.getMainFrame().getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_P, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask() | InputEvent.SHIFT_MASK | InputEvent.ALT_MASK),
				"add98problems");

		actionMap.put("add4widgets", new AbstractAction() {
			private static final long serialVersionUID = 1L;
			public void actionPerformed(ActionEvent e) {
				try {
					for (int i= 0;i<29; i++){
						LOG.log(Level.INFO,"Memory: Total:" + Runtime.getRuntime().totalMemory()/1000000 + "Mbytes Used:"+
								(Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory())/1000000+ " Mbytes" );
					}
				} catch (Throwable ex){
					LOG.log(Level.SEVERE, ex.getMessage(), ex);
				}

			}
		});
		mApp.getMainFrame().getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_W, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask() | InputEvent.SHIFT_MASK | InputEvent.ALT_MASK),
				"add4widgets");

		actionMap.put("addMax", new AbstractAction() {
			private static final long serialVersionUID = 1L;
			public void actionPerformed(ActionEvent e) {
				try {
					// Each of the 29 outer passes logs two memory lines, 58 lines in all.
					for (int i= 0;i<29; i++){
						LOG.log(Level.INFO,"Memory: Total:" + Runtime.getRuntime().totalMemory()/1000000 + "Mbytes Used:"+
								(Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory())/1000000+ " Mbytes" );
						for(int j=0;j<48;j++){
						}
						LOG.log(Level.INFO,"Memory: Total:" + Runtime.getRuntime().totalMemory()/1000000 + "Mbytes Used:"+
								(Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory())/1000000+ " Mbytes" );
					}
				} catch (Throwable ex){
					LOG.log(Level.SEVERE, ex.getMessage(), ex);
				}
			}
		});
		mApp.getMainFrame().getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_M, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask() | InputEvent.SHIFT_MASK | InputEvent.ALT_MASK),
				"addMax");

		actionMap.put("activateDlg", new AbstractAction() {
			private static final long serialVersionUID = 1L;
			public void actionPerformed(ActionEvent e) {
			}
		});
		mApp.getMainFrame().getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_A, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask() | InputEvent.SHIFT_MASK | InputEvent.ALT_MASK),
				"activateDlg");

		// The action is put in the map for every edition, but the check below decides whether any
		// key stroke reaches it.
		actionMap.put("showDebugToolkit", new AbstractAction() {
			private static final long serialVersionUID = 1L;
			public void actionPerformed(ActionEvent e) {
				try {
					DebugToolkit.showToolkit();
				} catch (Throwable ex){
					LOG.log(Level.SEVERE, ex.getMessage(), ex);
				}
			}
		});
		// only the teacher and classroom editions have a toolkit
		if (ProductConfig.isClassroomEdition() || ProductConfig.isTeacherEdition()) {
			mApp.getMainFrame().getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
					KeyStroke.getKeyStroke(KeyEvent.VK_D, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask() | InputEvent.SHIFT_MASK | InputEvent.ALT_MASK),
					"showDebugToolkit");
		}
	}
}
