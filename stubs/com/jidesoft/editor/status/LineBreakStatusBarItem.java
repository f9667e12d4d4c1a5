// Stand-in for the commercial JIDE code editor (com.jidesoft.editor.status): the status bar item
// that shows the line-break style of the edited text.
package com.jidesoft.editor.status;

import java.awt.BorderLayout;

import javax.swing.JLabel;

import com.jidesoft.status.StatusBarItem;

public class LineBreakStatusBarItem extends StatusBarItem {

	private static final long serialVersionUID = 1L;

	public LineBreakStatusBarItem() {
		super("LineBreak");
		setLayout(new BorderLayout());
		String lineSeparator = System.lineSeparator();
		add(new JLabel("\r\n".equals(lineSeparator) ? "CRLF" : "\r".equals(lineSeparator) ? "CR" : "LF"), BorderLayout.CENTER);
	}
}
