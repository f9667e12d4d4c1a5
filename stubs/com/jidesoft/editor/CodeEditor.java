// Stand-in for the commercial JIDE code editor (com.jidesoft.editor.CodeEditor): a plain Swing
// text area in a scroll pane.
package com.jidesoft.editor;

import java.awt.BorderLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.JTextArea;

/**
 * A text editor component with its own scroll bars.
 */
public class CodeEditor extends JPanel {

	private static final long serialVersionUID = 1L;

	private final JTextArea textArea = new JTextArea();
	private final JScrollPane scrollPane = new JScrollPane(textArea);

	public CodeEditor() {
		super(new BorderLayout());
		add(scrollPane, BorderLayout.CENTER);
		// once the editor has wheel listeners of its own, they hear the wheel over the text (with
		// the editor as source) in place of the inner scroll pane
		scrollPane.addMouseWheelListener(e -> {
			if (!scrollPane.isWheelScrollingEnabled()) {
				MouseEvent own = SwingUtilities.convertMouseEvent(scrollPane, e, this);
				for (MouseWheelListener l : getMouseWheelListeners()) {
					l.mouseWheelMoved((MouseWheelEvent) own);
				}
			}
		});
	}

	@Override
	public synchronized void addMouseWheelListener(MouseWheelListener listener) {
		super.addMouseWheelListener(listener);
		scrollPane.setWheelScrollingEnabled(false);
	}

	public JScrollBar getHorizontalScrollBar() {
		return scrollPane.getHorizontalScrollBar();
	}

	public JScrollBar getVerticalScrollBar() {
		return scrollPane.getVerticalScrollBar();
	}

	public String getText() {
		return textArea.getText();
	}

	public void setText(String text) {
		textArea.setText(text);
		textArea.setCaretPosition(0);
	}

	public void setEditable(boolean editable) {
		textArea.setEditable(editable);
	}

	public boolean isEditable() {
		return textArea.isEditable();
	}

	/** @return the line of the caret, 1-based */
	public int getCaretLine() {
		try {
			return textArea.getLineOfOffset(textArea.getCaretPosition()) + 1;
		} catch (javax.swing.text.BadLocationException e) {
			return 1;
		}
	}

	/** @return the column of the caret, 1-based */
	public int getCaretColumn() {
		try {
			int line = textArea.getLineOfOffset(textArea.getCaretPosition());
			return textArea.getCaretPosition() - textArea.getLineStartOffset(line) + 1;
		} catch (javax.swing.text.BadLocationException e) {
			return 1;
		}
	}

	public void addCaretListener(javax.swing.event.CaretListener listener) {
		textArea.addCaretListener(listener);
	}

	public void addDocumentListener(javax.swing.event.DocumentListener listener) {
		textArea.getDocument().addDocumentListener(listener);
	}

	@Override
	public void setFont(java.awt.Font font) {
		super.setFont(font);
		if (textArea != null) {
			textArea.setFont(font);
		}
	}
}
