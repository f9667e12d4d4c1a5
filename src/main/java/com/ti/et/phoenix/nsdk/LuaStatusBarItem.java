package com.ti.et.phoenix.nsdk;

import com.jidesoft.status.StatusBarItem;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/**
 * Status bar item of the script editor showing one thing about the active script.
 */
public abstract class LuaStatusBarItem extends StatusBarItem {

	private static final long serialVersionUID = -1426208386017812187L;

	/**
	 * A single space rather than empty text keeps the label's height while nothing is shown.
	 */
	protected final JLabel label = new JLabel(" ");

	/**
	 * Null while the item shows no script.
	 */
	private LuaCodeEditorDocumentComponent luaScript;

	protected LuaStatusBarItem(String name) {
		super(name);
		setLayout(new BorderLayout());
		label.setBorder(BorderFactory.createEmptyBorder(0, 4, 0, 4));
		// Look and feels that support size variants draw a small label; others ignore the
		// property.
		label.putClientProperty("JComponent.sizeVariant", "small");
		add(label, BorderLayout.CENTER);
	}

	/**
	 * Binds the item to a script (null for none) and shows it.
	 */
	public void setLuaScript(LuaCodeEditorDocumentComponent luaScript) {
		this.luaScript = luaScript;
		refresh();
	}

	public LuaCodeEditorDocumentComponent getLuaScript() {
		return luaScript;
	}

	/**
	 * Shows the current state of the bound script.
	 */
	public void refresh() {
		// getText is only called when a script is bound, so subclasses never receive null.
		label.setText(luaScript == null ? " " : getText(luaScript));
	}

	/**
	 * @return what the item shows for the script
	 */
	protected abstract String getText(LuaCodeEditorDocumentComponent script);
}
