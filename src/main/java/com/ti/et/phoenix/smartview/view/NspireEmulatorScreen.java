package com.ti.et.phoenix.smartview.view;

import com.ti.et.nspirews.NspireApplication;
import com.ti.et.phoenix.utils.MessageUtils;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JTextPane;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

/**
 * Text shown on the emulated handheld's screen when it shows no document page.
 */
public class NspireEmulatorScreen extends JTextPane {

	private static final long serialVersionUID = -2012407760524612245L;

	private final NspireApplication mApp;

	public NspireEmulatorScreen(NspireApplication app) {
		this.mApp = app;
		setName("emulatorScreen");
		setEditable(false);
		setFocusable(true);
		setBackground(Color.WHITE);
		setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 12));
		StyledDocument doc = getStyledDocument();
		SimpleAttributeSet center = new SimpleAttributeSet();
		StyleConstants.setAlignment(center, StyleConstants.ALIGN_CENTER);
		doc.setParagraphAttributes(0, doc.getLength(), center, false);
		setText(MessageUtils.lookupMessage("smartview.screen.noDocument"));
	}

	/**
	 * @return the application whose documents the screen follows
	 */
	public NspireApplication getApplication() {
		return mApp;
	}
}
