/*
 * Builds a modal, non-resizable about dialog owned by the application frame, sized by pack and
 * placed next to the main frame. A listener re-centres it on the screen if, once shown, it would
 * run past the screen's right or bottom edge.
 */
package com.ti.et.phoenix.nsdk;

import com.ti.et.phoenix.utils.EscapeDialog;
import com.ti.et.phoenix.utils.MessageUtils;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.WindowConstants;

public class AboutLuaDialog extends EscapeDialog {
	private static final long serialVersionUID = 1L;
	private final LuaIdeApplication luaApp;

	/** Creates the modal about dialog */
	public AboutLuaDialog(LuaIdeApplication application) {
		super(application.getFrame(), true);

		this.luaApp = application;

		init();
		this.setResizable(false);
	}

	private void init() {
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		
		setName(MessageUtils.lookupMessage("about.name"));

		initComponents();

		// Packing first gives the dialog its real size, which both the placement and the edge
		// check depend on.
		pack();
		setLocationOnScreen();
	}

	private void setLocationOnScreen(){
		setLocationRelativeTo(luaApp.getMainFrame());

		// re-center on screen if the dialog does not fit when shown
		this.addComponentListener( new ComponentAdapter() {
			public void componentShown(ComponentEvent e) {
				double bottomY = AboutLuaDialog.this.getLocationOnScreen().getY() + AboutLuaDialog.this.getHeight();
				double rightX = AboutLuaDialog.this.getLocationOnScreen().getX() + AboutLuaDialog.this.getWidth();
				Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
				// Only the right and bottom edges are checked against the default toolkit screen
				// size; e.g. y 700 plus height 200 gives 900, past a 768-high screen, so the
				// dialog is re-centred.
				if ( bottomY > dimension.getHeight() || rightX > dimension.getWidth() )
				{
					AboutLuaDialog.this.setLocationRelativeTo(null);
				}
			}
		});
	}

	private void initComponents() {
	}
}
