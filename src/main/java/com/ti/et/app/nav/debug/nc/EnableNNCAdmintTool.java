/*
 * Toolbar action that flips, on each click, whether the shared commproxy server allows info access
 * from the WAR, and relabels itself to offer the opposite step. A Ctrl-click also asks the
 * operating system to open the server's local admin page.
 */
package com.ti.et.app.nav.debug.nc;

import com.ti.education.nav.shinycommproxy.ShinyCommproxyServer;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.io.IOException;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;

public class EnableNNCAdmintTool extends AbstractAction {

	private static final long serialVersionUID = 1L;
	private boolean enabled = false;

	private static void openURL(String url) {
		String osName = System.getProperty("os.name");
		try {
			// Windows and Mac OS X pass the URL to their own launcher; any other system only shows
			// a dialog with the URL.
			if (osName.startsWith("Windows")) {
				Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + url);
			} else if (osName.startsWith("Mac OS X")) {
				Runtime.getRuntime().exec("open " + url);
			} else {
				JOptionPane.showMessageDialog(null, "Sorry, we couldn't access to system web navigator\nPlease open a browser and go to " + url);
		    }
		}
		catch (IOException e) {
		}
	}
	
	/**
	 * Creates an <code>EnableNNCAdmintTool</code> action
	 */
	public EnableNNCAdmintTool() {
		super("Enable Admin Tool");
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		ShinyCommproxyServer server = NNCDebugToolkit.getShinyCommproxyServer();
		
		// Starts false, so the first click enables access. The state is held by this action
		// instance and is not read back from the server.
		enabled = !enabled;
		putValue(Action.NAME, enabled ? "Disable Admin Tool" : "Enable Admin Tool");
		server.setAllowInfoAccessFromWAR(enabled);

		// Ctrl-click also opens the admin page in a browser
		if ((e.getModifiers() & InputEvent.CTRL_MASK) == InputEvent.CTRL_MASK)
			openURL("https://localhost:"+server.getPort()+"/admin/index.html");
	}
	
}
