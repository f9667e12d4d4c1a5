package com.ti.et.phoenix.nsdk;

import com.jidesoft.editor.CodeEditor;
import com.ti.et.phoenix.nsdk.events.ApplicationEventPublisher;
import com.ti.et.phoenix.nsdk.events.ScriptPropertiesChangeEvent;
import com.ti.et.phoenix.nsdk.events.ScriptStateChangeEvent;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * One script open in the script editor: the script of a page of a document, edited in a code
 * editor. The text set into the document is kept apart from the text being edited, so the script
 * knows whether it was changed.
 */
public class LuaCodeEditorDocumentComponent extends JPanel {

	private static final long serialVersionUID = -3406014591212004302L;

	/**
	 * Unique per open script. Every event this component publishes carries it, so listeners can
	 * tell scripts apart.
	 */
	private final long scriptReference;
	private final long execId;
	private final int page;
	private final String scriptName;
	private final CodeEditor editor = new CodeEditor();
	private final EnumSet<ScriptState> states = EnumSet.noneOf(ScriptState.class);
	/**
	 * Never null: the constructor turns a null text into an empty string, and commit only copies
	 * editor text.
	 */
	private String committedText;
	private boolean insertMode = true;

	/**
	 * @param scriptReference the reference of the script, unique in the editor
	 * @param execId the execution context of the document
	 * @param page the overall number of the page the script belongs to
	 * @param scriptName the name shown for the script
	 * @param text the script text
	 */
	public LuaCodeEditorDocumentComponent(long scriptReference, long execId, int page, String scriptName, String text) {
		super(new BorderLayout());
		this.scriptReference = scriptReference;
		this.execId = execId;
		this.page = page;
		this.scriptName = scriptName;
		// A null text counts as an empty script, so textChanged can compare with equals without
		// checking for null.
		this.committedText = text == null ? "" : text;
		setName(scriptName);
		// The text is set before the document listener is added, so loading it does not mark the
		// script modified.
		editor.setText(committedText);
		editor.addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				textChanged();
			}

			public void removeUpdate(DocumentEvent e) {
				textChanged();
			}

			public void changedUpdate(DocumentEvent e) {
				textChanged();
			}
		});
		editor.addCaretListener(new CaretListener() {
			public void caretUpdate(CaretEvent e) {
				Map<ScriptProperties, Object> props = new EnumMap<ScriptProperties, Object>(ScriptProperties.class);
				props.put(ScriptProperties.CARET, getCaretLine() + ":" + getCaretColumn());
				ApplicationEventPublisher.getInstance().publish(new ScriptPropertiesChangeEvent(
						LuaCodeEditorDocumentComponent.this, LuaCodeEditorDocumentComponent.this.scriptReference, props));
			}
		});
		// Bound in the ancestor-of-focused map, so Insert toggles the mode while focus is in the
		// editor or any child of it.
		editor.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke("INSERT"),
				"toggleInsert");
		editor.getActionMap().put("toggleInsert", new AbstractAction() {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent e) {
				setInsertMode(!insertMode);
			}
		});
		// Ctrl+wheel zooms, Shift+wheel scrolls sideways; the zoom actions act on the editor last focused
		editor.addMouseWheelListener(new CodeEditorZoomUtilities.ZoomMouseWheelListener());
		editor.addFocusListener(new CodeEditorZoomUtilities.CodeEditorZoomFocusListener());
		add(editor, BorderLayout.CENTER);
	}

	/**
	 * Publishes only when MODIFIED actually flips, so typing in an already modified script sends
	 * nothing. Typing back the committed text clears MODIFIED again.
	 */
	private void textChanged() {
		boolean modified = !editor.getText().equals(committedText);
		if (modified != states.contains(ScriptState.MODIFIED)) {
			if (modified) {
				states.add(ScriptState.MODIFIED);
			} else {
				states.remove(ScriptState.MODIFIED);
			}
			fireStates();
		}
	}

	private void fireStates() {
		ApplicationEventPublisher.getInstance().publish(new ScriptStateChangeEvent(this, scriptReference, states));
	}

	public long getScriptReference() {
		return scriptReference;
	}

	public long getExecId() {
		return execId;
	}

	public int getPage() {
		return page;
	}

	public String getScriptName() {
		return scriptName;
	}

	public CodeEditor getEditor() {
		return editor;
	}

	public String getText() {
		return editor.getText();
	}

	/**
	 * @return the text last set into the document
	 */
	public String getCommittedText() {
		return committedText;
	}

	/**
	 * Sets the edited text into the document; the script is no longer modified.
	 */
	public void commit() {
		// Running textChanged again clears MODIFIED and publishes the states; without it the flag
		// would stay set until the next edit.
		committedText = editor.getText();
		textChanged();
	}

	public boolean isModified() {
		return states.contains(ScriptState.MODIFIED);
	}

	/**
	 * Returns a copy, so changing it does not change the script's states.
	 */
	public EnumSet<ScriptState> getStates() {
		return EnumSet.copyOf(states);
	}

	public boolean isReadOnly() {
		return states.contains(ScriptState.READ_ONLY);
	}

	/**
	 * Publishes the states every time, even when read-only did not change.
	 */
	public void setReadOnly(boolean readOnly) {
		editor.setEditable(!readOnly);
		if (readOnly) {
			states.add(ScriptState.READ_ONLY);
		} else {
			states.remove(ScriptState.READ_ONLY);
		}
		fireStates();
	}

	public boolean isInsertMode() {
		return insertMode;
	}

	/**
	 * Publishes the property even when the mode is unchanged.
	 */
	public void setInsertMode(boolean insertMode) {
		this.insertMode = insertMode;
		Map<ScriptProperties, Object> props = new EnumMap<ScriptProperties, Object>(ScriptProperties.class);
		props.put(ScriptProperties.INSERT_MODE, insertMode);
		ApplicationEventPublisher.getInstance().publish(new ScriptPropertiesChangeEvent(this, scriptReference, props));
	}

	public int getCaretLine() {
		return editor.getCaretLine();
	}

	public int getCaretColumn() {
		return editor.getCaretColumn();
	}
}
