/*
 * Switches the application's class session between logged-in and logged-out states, and supplies
 * the modal dialog used to pick a discovered class and enter credentials. configureHandlers must
 * run first: it installs the not-logged-in handler and a discovery listener that fills the shared
 * hostComboBoxModel. actionPerformed calls attempt2Logout when the current client handler reports
 * a login; otherwise it re-finds saved hosts in background threads and shows the LoginDialog. A
 * successful LoginButtonAction replaces the handler with a LoggedInClientModule, whose event
 * listener drives dialog closing, host lost/back status and toLoggedOutState, which puts the
 * not-logged-in handler back. updateProperties relabels the action after each transition, based on
 * whichever handler is current.
 */
package com.ti.et.app.actions.controller;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.jidesoft.swing.JideComboBox;
import com.ti.education.nav.shiny.events.AutologinEvent;
import com.ti.education.nav.shiny.events.ClassEndedEvent;
import com.ti.education.nav.shiny.events.DeleteAllFilesEvent;
import com.ti.education.nav.shiny.events.DeleteFileEvent;
import com.ti.education.nav.shiny.events.GetFileEvent;
import com.ti.education.nav.shiny.events.HostBackEvent;
import com.ti.education.nav.shiny.events.HostLostEvent;
import com.ti.education.nav.shiny.events.SendFileEvent;
import com.ti.education.nav.shiny.events.StartLivePresenterEvent;
import com.ti.education.nav.shinycommproxy.ClientLoginException;
import com.ti.education.nav.shinycommproxy.IClientHandler;
import com.ti.education.nav.shinycommproxy.IShinyCommproxyClientEventListener;
import com.ti.education.nav.shinycommproxy.ShinyCommproxyClient;
import com.ti.education.nav.shinycommproxy.ShinyServerNodeID;
import com.ti.education.nav.shinycommproxy.client.testapp.lp.vnc.VNCLivePresenterServer;
import com.ti.education.shiny.event.IShinyEvent;
import com.ti.education.shiny.event.IShinyEventResult;
import com.ti.eps.pxconnect.gui.util.CouldTakeAwhile;
import com.ti.eps.sda.SDAUtil;
import com.ti.et.education.commproxy.ICommClassSessionListener;
import com.ti.et.education.commproxy.INodeID;
import com.ti.et.education.commproxy.exceptions.NodeNotResponsiveException;
import com.ti.et.nspirews.view.NspireModalManager;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.jni.ApplWrapper;
import com.ti.et.phoenix.network.LoggedInClientModule;
import com.ti.et.phoenix.network.NotLoggedInClientModude;
import com.ti.et.phoenix.network.support.DiscoveredClass;
import com.ti.et.phoenix.statusBar.ClassLoginStatusBarItem;
import com.ti.et.phoenix.utils.PlatformManagement;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.MutableComboBoxModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

public class LoginLogoutAction extends AbstractShinyCommProxyDependantAction {
    /**
     * Property key in a preferences file whose value is a list of host addresses joined by
     * SAVED_HOSTS_SEPARATOR, for example "a;b".
     */
    private static final String SAVED_HOSTS_PROPERTY_KEY = "preferred.hosts";
    private static final String SAVED_HOSTS_SEPARATOR = ";";

	private static final long serialVersionUID = 1L;

	private final static Logger LOGGER = Logger.getLogger(LoginLogoutAction.class.getName());

	private Application mApp;
    private final JFrame frame;
	/**
	 * Shared by the dialog's combo box, login() and the discovery runners. It holds
	 * DiscoveredClass entries from both automatic discovery and manual finds, and code that walks
	 * it by index locks on this object first.
	 */
	private MutableComboBoxModel hostComboBoxModel = new DefaultComboBoxModel();

	private static final String KEY_NO_CONNECTION = "dialog.loginDialog.error.noconn";

	/**
	 * Non-null only from a successful LoginButtonAction until toLoggedOutState, which logs it out
	 * and clears it.
	 */
	private LoggedInClientModule loggedInClientModule;

    /**
     * Handler installed whenever no session is active; configureHandlers attaches the autologin
     * listener to this same instance, so the listener survives every logout.
     */
    private final NotLoggedInClientModude notLoggedInClientModule;

    /**
     * Created lazily, either on first display or by an autologin, and reused for later openings;
     * login() fills its fields directly.
     */
    private LoginDialog loginDialog;

    /**
     * Replaced with a fresh list each time showLoginDialog passes its network check;
     * runFindHostThread appends one thread per saved host.
     */
    private List<Thread> threadsSavedHostList;
    
	/**
	 * Resource manager and action name go to the superclass, which sets up the action's
	 * properties.
	 */
	public LoginLogoutAction(Application mApp, String actionName) {
		super(mApp.getResourceManager(), actionName);
    	this.mApp = mApp;
        frame = this.mApp.getMainFrame();
        notLoggedInClientModule = new NotLoggedInClientModude();
	}

	/**
	 * Admin-level saved hosts; showLoginDialog looks these up before the user-level ones.
	 */
	private List<String> getSavedHostsByAdmin() {
		return getSavedHostsInFile(SDAUtil.getAdminPrefsFile());
	}

	private List<String> getSavedHostsByUser() {
		return getSavedHostsInFile(SDAUtil.getUserPrefsFile());
	}
	
	/**
	 * A missing or unreadable file yields empty Properties and therefore an empty list, so callers
	 * need not check that the file exists.
	 */
	private List<String> getSavedHostsInFile(final String fName) {
		LOGGER.log(Level.INFO, "Attempting to get saved host files from " + fName);
        return getSavedHostsFromProperties(getPropertiesFromFile(new File(fName)));
	}
	
	/**
	 * For a stored value "a;b" the result is [a, b], a fixed-size list backed by the split array.
	 * When the key is absent the result is an empty LinkedList.
	 */
	private List<String> getSavedHostsFromProperties(final Properties preferredHostProperties) {
		List<String> pHL = new LinkedList<String>();
		final String hostsStr = preferredHostProperties.getProperty(SAVED_HOSTS_PROPERTY_KEY);
		if(null != hostsStr) {
			pHL = Arrays.asList(hostsStr.split(SAVED_HOSTS_SEPARATOR));
		}
		return pHL;
	}
	/**
	 * Any exception while opening or loading is logged at FINE and swallowed, so a missing file
	 * returns an empty Properties rather than failing. Each stream is closed on its own in the
	 * finally block so that a failed close of one does not skip the other.
	 */
	private Properties getPropertiesFromFile(final File f) {
		final Properties p = new Properties();
		FileInputStream fis = null;
		BufferedInputStream bis = null;
		try {
			fis = new FileInputStream(f);
			bis = new BufferedInputStream(fis);
			p.load(bis);
		} catch (Exception e) {
			LOGGER.log(Level.FINE, "getPropertiesFromFile caught an Exception", e);
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch(IOException ioe) {
					LOGGER.log(Level.FINE, "getPropertiesFromFile caught an IOException", ioe);
				}
				fis = null;
			}
			if (bis != null) {
				try {
					bis.close();
				} catch(IOException ioe) {
					LOGGER.log(Level.FINE, "getPropertiesFromFile caught an IOException", ioe);
				}
				bis = null;
			}
		}
		return p;
	}	
	/**
	 * Logs in without user input, for autologin, on a new thread so the event listener that calls
	 * it returns at once. It selects the first entry whose class name matches ignoring case; with
	 * no match the current selection stays. It then fills the dialog fields without showing the
	 * dialog and clicks the login button.
	 */
	private void login(final String className, final String userName, final String password) {
		Thread t = new Thread() {
			@Override
			public void run() {
				for (int i = 0; i < hostComboBoxModel.getSize(); i++) {
					DiscoveredClass dc = (DiscoveredClass) hostComboBoxModel.getElementAt(i);
					if (dc.getClassName().equalsIgnoreCase(className)) {
						hostComboBoxModel.setSelectedItem(dc);
						break;
					}
				}
				if (loginDialog == null) {
					loginDialog = new LoginDialog(frame, hostComboBoxModel);
				}
				// Setting the text triggers the document listeners, which recheck validateForm. A
				// Swing doClick on a disabled button does nothing, so the login runs only if a
				// host is selected and both username and password are non-blank after trimming.
				loginDialog.usernameField.setText(userName);
				loginDialog.passwordField.setText(password);
				loginDialog.loginButton.doClick();
				updateProperties();
			}
		};
		t.start();
	}

	/**
	 * Swaps the handler back first, so the isLoggedIn check inside updateProperties already sees
	 * the logged-out state and labels the action as login. It then disposes the dialog, drops
	 * manually added classes, stops the live presenter and detaches and logs out the session
	 * module. It expects loggedInClientModule to be set.
	 */
	private void toLoggedOutState() {
		// return to the not-logged-in handler and stop the live presenter
		getShinyCommproxyClient().setClientHandler(notLoggedInClientModule);
        ClassLoginStatusBarItem.setLogoutText();
		activity();
		updateProperties();
		// Removes manually found classes so the next dialog starts from auto-discovered classes
		// plus whatever saved hosts are found again.
		cleanManualDiscoveredClasses();
		VNCLivePresenterServer.stop();
        // TODO This thing (shiny-commproxy) thingy need to be improved
		ApplWrapper.removeClientResponseChangedListener(loggedInClientModule);
        loggedInClientModule.logout();
        loggedInClientModule = null;
	}
    
	/**
	 * Restores the status bar login text with class and user name, but only when the current
	 * handler is a LoggedInClientModule; in any other state it does nothing.
	 */
	private void hostBack() {
        final IClientHandler clientHandler = getShinyCommproxyClient().getClientHandler();
        if (null != clientHandler) {
            if (clientHandler instanceof LoggedInClientModule) {
                ClassLoginStatusBarItem.setLoginText(((LoggedInClientModule) clientHandler).getHostClassName(), ((LoggedInClientModule) clientHandler).getUserName());
            }
        } 		
	}
	/**
	 * Marks the status bar with an error for the class, again only when a LoggedInClientModule is
	 * the current handler.
	 */
	private void hostLost() {
        final IClientHandler clientHandler = getShinyCommproxyClient().getClientHandler();
        if (null != clientHandler) {
            if (clientHandler instanceof LoggedInClientModule) {
                ClassLoginStatusBarItem.setErrorText(((LoggedInClientModule) clientHandler).getHostClassName());
            }
        } 		
	}
	
	
	/**
	 * Works in two passes, collecting first and then removing, so removals do not shift the
	 * indices of an ongoing walk. It locks the same monitor as the add and remove runners.
	 */
	private void cleanManualDiscoveredClasses() {
        List<DiscoveredClass> toRemove = new LinkedList<DiscoveredClass>();
		synchronized (hostComboBoxModel) {
			for (int i = 0; i < hostComboBoxModel.getSize(); i++) {
				DiscoveredClass dc = (DiscoveredClass) hostComboBoxModel.getElementAt(i);
				if(!dc.wasAutoDiscovered()) { 
					toRemove.add(dc);
				}
			}
			for(DiscoveredClass dc : toRemove) {
				hostComboBoxModel.removeElement(dc);
			}
		}
	}

	/**
	 * Closes the login dialog on the event thread through invokeLater, because callers include
	 * session event listeners that run off that thread. Nothing happens if the dialog was never
	 * created.
	 */
	private synchronized void activity() {
		if (null != loginDialog) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					loginDialog.dispose();
				}
			});
		}
	}
	
	/**
	 * Does nothing when NspireModalManager reports that it consumed the action. Any Throwable is
	 * logged rather than propagated, and the finally block restores the cursor and relabels the
	 * action whether or not login or logout succeeded.
	 */
	public void actionPerformed(ActionEvent event) {
		if (NspireModalManager.consumeAction()) {
			return;
		}
		
		try {
			mApp.getMainFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	        final IClientHandler clientHandler = getShinyCommproxyClient().getClientHandler();
	        if (null != clientHandler && clientHandler.isLoggedIn()) {
	        	attempt2Logout();
	        } else {
	        	// Drops stale manual entries before each opening of the login form.
	        	cleanManualDiscoveredClasses();
	            showLoginDialog(frame);
	        }
		} catch (Throwable t) {
			LOGGER.log(Level.WARNING, "error login-logout user", t);
		} finally {
			mApp.getMainFrame().setCursor(Cursor.getDefaultCursor());
			updateProperties();
		}
 	}

	/**
	 * Same as attempt2Logout(true): the user is asked for confirmation.
	 */
	public boolean attempt2Logout() {
		return attempt2Logout(true); 
	}
	/**
	 * Returns false only when a session exists and the user cancels or closes the confirmation. It
	 * returns true when the client is unavailable, when nobody is logged in, or when the logout
	 * task has been started. The logout itself runs on a CouldTakeAwhile task.
	 */
	public boolean attempt2Logout(boolean confirm) {
		boolean proceed = true;
		if(isShinyCommproxyClientAvailable()) {
    		final ShinyCommproxyClient shinyCommProxyClient = getShinyCommproxyClient();
	        final IClientHandler clientHandler = shinyCommProxyClient.getClientHandler();

	        if (null != clientHandler && clientHandler.isLoggedIn()) {
		    	final String title = mApp.getResourceManager().lookupMessage("dialog.logout.text");
		    	final String msg = mApp.getResourceManager().lookupMessage("dialog.logout.desc");
   			
			    // Cancel or closing the dialog keeps the session.
			    if (!confirm || JOptionPane.OK_OPTION == JOptionPane.showConfirmDialog(frame, msg, title, JOptionPane.OK_CANCEL_OPTION)) {

	                Runnable logoutTask = new Runnable() {
		            	public void run() {
		            	    try {
		            	        LOGGER.log(Level.INFO, "Starting Logging out process...");
		            	    	toLoggedOutState();
		                        // The host is read from the clientHandler captured before
		                        // toLoggedOutState, not from the not-logged-in handler that is now
		                        // installed.
		                        final INodeID hostConnected2 = clientHandler.getHostConnected2();
		            	    	shinyCommProxyClient.logout(hostConnected2);
		            			LOGGER.log(Level.INFO, "Logged out...");
		            	    } catch (Exception e) {
		            			LOGGER.log(Level.WARNING, "Exception while logging out... : " + e.getMessage());
		            	    }
		            	}
	                };
	                (new CouldTakeAwhile(logoutTask)).start();
			    } else {
			    	proceed = false;
			    }
	        } 
		} else {
			LOGGER.log(Level.INFO, "ShinyCommproxyClient is not available to logout");	
		}
        return proceed;
	}

	/**
	 * Treats a missing handler as logged out.
	 */
	private boolean isLoggedIn() {
		boolean loggedIn = false;
		final IClientHandler clientHandler = getShinyCommproxyClient().getClientHandler();
		if (null != clientHandler) {
			loggedIn = clientHandler.isLoggedIn();
		}
		return loggedIn;
	}

	/**
	 * Chooses between the login and logout resource keys, so the same action toggles its label and
	 * properties with the session state.
	 */
	public void updateProperties() {
		if (!isLoggedIn()) {
			setupProperties(mApp.getResourceManager(), this, "action.login");
			LOGGER.log(Level.FINE, "Setting action.login");
		} else {
			setupProperties(mApp.getResourceManager(), this, "action.logout");
			LOGGER.log(Level.FINE, "Setting action.logout");
		}
	}

	/**
	 * 
	 * @return true if at least one of the interfaces that can be used to
	 * operate with the nspire devices has no loopback address.
	 * False otherwise
	 */
	private boolean checkNOLocalNetworkConnection() {
		boolean noLocalNetworkConnection = false;
		for (NetworkInterface netInf : getShinyCommproxyClient().getShinyNetIntefaces()) {
			Enumeration<InetAddress> e = netInf.getInetAddresses();
			boolean hasLocalhost = false;
			while (e.hasMoreElements()) {
				InetAddress addr = e.nextElement();
				if (addr.isLoopbackAddress()) {
					hasLocalhost = true;
					LOGGER.log(Level.INFO, "Local address detected: " + addr);
				}
			}
			if (!hasLocalhost) {
				noLocalNetworkConnection = true;
				LOGGER.log(Level.INFO, "No Local address detected, breaking checking loop: ");
				break;
			}
		}
		return noLocalNetworkConnection;
	}

    /**
     * Login is allowed if the client uses localhost or some interface lacks a loopback address;
     * any exception during that check blocks login. When allowed, saved hosts are re-found in the
     * background while the modal dialog opens. The setVisible call blocks until the dialog is
     * closed.
     */
    private void showLoginDialog(final JFrame frame) {
		boolean canLogin = true;
		try {
			// check for a usable network connection
			if (!getShinyCommproxyClient().isUsingLocalHost() && !checkNOLocalNetworkConnection()) {
				canLogin = false;
			}
		} catch (Exception e) {
			canLogin = false;
			LOGGER.log(Level.WARNING, "Login dialog exception: " + e.getMessage());
		}

		if (canLogin) {
			// The list must exist before the runnable below starts, because runFindHostThread
			// appends to it.
			threadsSavedHostList = new LinkedList<Thread>();
			Runnable r = new Runnable() {
				public void run() {
					for(String host : getSavedHostsByAdmin()) {
						runFindHostThread(host);
					}
					for(String host : getSavedHostsByUser()) {
						runFindHostThread(host);
					}
					// Only this runnable appends to the list, and it finishes appending before it
					// starts joining, so every started find thread is waited for.
					for (Thread wait4It : threadsSavedHostList) {
						try {
							wait4It.join();
						} catch (InterruptedException e) {
							LOGGER.log(Level.WARNING, "EX when waiting for " + wait4It.toString());
						}
					}
				}
			};
			(new CouldTakeAwhile(r)).start();

		
			// Reuses the existing dialog, which keeps its username field and its listener on the
			// shared model.
			if (loginDialog == null) {
				loginDialog = new LoginDialog(this.frame, hostComboBoxModel);
			}
			loginDialog.setLocationRelativeTo(frame);
			loginDialog.getRootPane().setDefaultButton(loginDialog.loginButton);
			loginDialog.setVisible(true);
		} else {
			// The message, title and log text come from one base key plus the suffixes .ttl, .msg
			// and .logerr.
			String t = mApp.getResourceManager().lookupMessage(KEY_NO_CONNECTION + ".ttl");
			JOptionPane.showMessageDialog(frame, mApp.getResourceManager().lookupMessage(KEY_NO_CONNECTION + ".msg"), t, JOptionPane.ERROR_MESSAGE);
			LOGGER.log(Level.INFO, Application.getINSTANCE().getResourceManager().lookupMessage(KEY_NO_CONNECTION + ".logerr"));
		}
	}
	
	/**
	 * One named thread per host, so a slow or unreachable host does not delay the others. Failures
	 * are only logged. Each thread is recorded so the caller can join it.
	 */
	private void runFindHostThread(final String host) {
		Thread t = new Thread("Log findHost thread 4: " + host) {
			@Override
			public void run() {
				try {
					LOGGER.log(Level.INFO, "Trying to find host " + host);
					getShinyCommproxyClient().findHost(host);
				} catch (Exception e) {
					LOGGER.log(Level.WARNING, e.getMessage(), e);
				}
			}
		};
		threadsSavedHostList.add(t);
		t.start();
	}
	
	/**
	 * Runs immediately when already on the event thread; otherwise it queues the runnable and
	 * returns without waiting for it.
	 */
	private void runSwing(Runnable r) throws InterruptedException, InvocationTargetException {
		if (SwingUtilities.isEventDispatchThread()) {
			r.run();
		} else {
			SwingUtilities.invokeLater(r);
		}
	}
	
	
	/**
	 * Modal class-and-credentials form on a 5-column by 6-row grid with 5dlu margins: row 2 holds
	 * the host, row 3 the username, row 4 the password and row 5 the buttons. The login button is
	 * enabled only while validateForm passes.
	 */
	private class LoginDialog extends JDialog {

		private static final long serialVersionUID = 1L;

		private static final int LOGIN_BUTTON_MIN_SIZE = 20;
		
		private static final int USERNAME_WIDTH = 350;

		private final JComponent rootPane;
		
		private final JLabel hostLabel;

		private final JideComboBox hostComboBox;

		private final JButton findHostButton;

		private final JPanel buttonPanel;

		private final JPasswordField passwordField;

		private final Dimension usernameDimension;

		private final JLabel passwordLabel;
		
		private final JButton loginButton;

		private final JButton cancelButton;

		private final JTextField usernameField;

		private final JLabel usernameLabel;

		/**
		 * Set by LoginButtonAction after a successful login so that dispose also closes the
		 * confirmation dialog.
		 */
		private JDialog youAreLoggedInDialog;

		private final Application app;

		LoginDialog(JFrame frame, MutableComboBoxModel hostComboBoxModel ) {
			// Placeholder title, replaced by the localized one a few lines below.
			super(frame, "Marker");
			setModal(true);
			setName("dlgSelectClassAndLogin");

			app = Application.getINSTANCE();
			super.setTitle(app.getResourceManager().lookupMessage("dialog.loginDialog.title"));

			// This field hides JDialog's own rootPane field; getRootPane() further down still
			// returns the dialog's real root pane, not this content pane.
			this.rootPane = (JComponent) getContentPane();

			//Creates the panel
			final JPanel panel = new JPanel();
			final FormLayout layout = new FormLayout("center:5dlu, left:pref:grow, center:pref:grow, center:pref:grow, center:5dlu",
								"center:5dlu, center:30dlu:grow(0.8), center:30dlu:grow(0.8), center:30dlu:grow(0.8), center:30dlu:grow(0.8), center:5dlu");
			panel.setLayout(layout);

			final CellConstraints cc = new CellConstraints();

			//the username text field
			this.usernameField = new JTextField();
			usernameField.setName("fldUsername");
			//the username label
			this.usernameLabel = new JLabel(app.getResourceManager().lookupMessage("dialog.loginDialog.username.label"));
			usernameLabel.setHorizontalAlignment(SwingConstants.RIGHT);
			// The username field's preferred size is widened to USERNAME_WIDTH. The host combo
			// reuses this same Dimension object, while the password field gets a copy.
			this.usernameDimension = this.usernameField.getPreferredSize();
			this.usernameField.getDocument().addDocumentListener(new DocumentListener() {
				public void insertUpdate(DocumentEvent e) {
					loginButton.setEnabled(validateForm());
				}

				public void changedUpdate(DocumentEvent e) {
					loginButton.setEnabled(validateForm());
				}

				public void removeUpdate(DocumentEvent e) {
					loginButton.setEnabled(validateForm());
				}
			});
			this.usernameDimension.width = USERNAME_WIDTH;
			this.usernameField.setPreferredSize(this.usernameDimension);
			this.usernameField.setEnabled(true);
			panel.add(this.usernameLabel, cc.xy(2, 3));
			panel.add(this.usernameField, cc.xy(3, 3));

			//the hosts combo box
			
			this.hostComboBox = new JideComboBox(hostComboBoxModel); 
			this.hostComboBox.setName("comboClassName");
			
			// The listener is attached to the shared model, so classes appearing or vanishing
			// through discovery enable or disable the text fields while the dialog is open.
			this.hostComboBox.getModel().addListDataListener(new ListDataListener() {					
				public void intervalRemoved(ListDataEvent e) {
					updateTextFieldsState();
				}
				public void intervalAdded(ListDataEvent e) {
					updateTextFieldsState();
				}				
				public void contentsChanged(ListDataEvent e) {
					updateTextFieldsState();
				}
			});
			this.hostComboBox.setPreferredSize(usernameDimension);
			this.hostLabel = new JLabel(app.getResourceManager().lookupMessage("dialog.loginDialog.host.label"));
			
			this.hostLabel.setHorizontalAlignment(SwingConstants.LEFT);
			
			this.findHostButton = new JButton();
			findHostButton.setName("butnManuallyAddClass");
			// The "?" button opens a prompt for a host address (see FindHostAction).
			findHostButton.setAction(new FindHostAction(this));
			
			panel.add(hostComboBox, cc.xy(3, 2));
			panel.add(findHostButton, cc.xy(4, 2));
			panel.add(hostLabel, cc.xy(2, 2));
			
			//the password field
			this.passwordField = new JPasswordField();
			passwordField.setName("fldPassword");
			this.passwordField.setPreferredSize(new Dimension(this.usernameDimension));
			this.passwordField.getDocument().addDocumentListener(new DocumentListener() {
				public void insertUpdate(DocumentEvent e) {
					updateLoginButtonState();
				}

				public void changedUpdate(DocumentEvent e) {
					updateLoginButtonState();
				}

				public void removeUpdate(DocumentEvent e) {
					updateLoginButtonState();
				}
			});

			//the password label
			this.passwordLabel = new JLabel(app.getResourceManager().lookupMessage("dialog.loginDialog.password.label"));
			passwordLabel.setHorizontalAlignment(SwingConstants.LEFT);
			this.passwordField.setEnabled(true);
			panel.add(this.passwordLabel, cc.xy(2, 4));
			panel.add(this.passwordField, cc.xy(3, 4));

			//the button panel.
			this.buttonPanel = new JPanel(new FlowLayout(FlowLayout.TRAILING));

			//	    the login button
			this.loginButton = new JButton();
			loginButton.setName("butnOK");
			loginButton.setAction(new LoginButtonAction(this, hostComboBox, usernameField, passwordField));
			loginButton.setMinimumSize(new Dimension(LOGIN_BUTTON_MIN_SIZE, LOGIN_BUTTON_MIN_SIZE));
			// Starts disabled until the document and model listeners find a valid form.
			loginButton.setEnabled(false);
			this.buttonPanel.add(this.loginButton);

			//	    the cancel button
			this.cancelButton = new JButton();
			cancelButton.setName("butnCancel");
			this.cancelButton.setAction(new CloseDialogAction(this, app.getResourceManager().lookupMessage("dialog.loginDialog.cancelbutton.caption")));
			cancelButton.setMinimumSize(new Dimension(LOGIN_BUTTON_MIN_SIZE, LOGIN_BUTTON_MIN_SIZE));
			cancelButton.setEnabled(true);
			this.buttonPanel.add(this.cancelButton);

			// add the button panel to the main panel
			panel.add(this.buttonPanel, cc.xy(3, 5));

			// bind default Escape close key
			getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), cancelButton.getAction().getValue(Action.NAME));
			getRootPane().getActionMap().put(cancelButton.getAction().getValue(Action.NAME), cancelButton.getAction());

			//add the  panel to the rootPane
			this.rootPane.add(panel);
			getRootPane().setDefaultButton(this.loginButton);
			this.pack();
			this.setLocationRelativeTo(frame);
			// Sets the initial enabled state of the text fields from whatever the shared model
			// already has selected.
			this.updateTextFieldsState();
			this.setResizable(false);
		}

		@Override
		public void dispose() {
			// Closes the success dialog too, so activity() or Cancel leaves no child window
			// behind.
			if (null != youAreLoggedInDialog) {
				youAreLoggedInDialog.dispose();
			}
			super.dispose();
		}

		@Override
		public void setVisible(boolean b) {
			// Clears only the password on each opening; the username is kept between openings.
			if (b) { // when opening leave words clean.
                passwordField.setText("");
			}
			super.setVisible(b);
		}

		private void updateLoginButtonState() {
			loginButton.setEnabled(validateForm());
		}

		/**
		 * With no selected host both fields are disabled and cleared, which in turn disables the
		 * login button.
		 */
		private void updateTextFieldsState() {
			boolean enabled = false;
			if (null != hostComboBox.getSelectedItem()) {
				enabled = true;
			}
			passwordField.setEnabled(enabled);
			usernameField.setEnabled(enabled);
			if(!enabled) {
				passwordField.setText("");
				usernameField.setText("");
			}
			updateLoginButtonState();
		}

		/**
		 * Needs a selected host, a non-blank username and a non-blank password. For example, host
		 * selected, username " bob " and password " " gives false, because the trimmed password is
		 * empty.
		 */
		private boolean validateForm() {
			boolean validation = true;
			validation &= ((hostComboBox.getItemCount() == 0) || hostComboBox.getSelectedIndex() <= -1) ? false : true;
			validation &= usernameField.getText().trim().length() > 0 ? true : false;
			validation &= (new String(passwordField.getPassword())).trim().length() > 0 ? true : false;
			return validation;
		}
		
		
		/**
		 * Asks for a host address (a cancelled prompt returns null and nothing happens) and looks
		 * it up. A failure shows a host-not-found error, a null class name shows the
		 * class-not-available error, and a found class has its address appended to the user
		 * preferences so it is looked up again on the next opening.
		 */
		class FindHostAction extends AbstractAction {
			private static final long serialVersionUID = 1L;
			private LoginDialog ldg;
			
			public FindHostAction(LoginDialog ldg) {
				this.ldg = ldg;
				putValue(NAME, "?");
			}
			public void actionPerformed(ActionEvent arg0) {
				Application app = Application.getINSTANCE();
				String host = JOptionPane.showInputDialog(ldg, app.getResourceManager().lookupMessage("dialog.findHostDialog.message"), 
							app.getResourceManager().lookupMessage("dialog.findHostDialog.title"), JOptionPane.QUESTION_MESSAGE);
				if(null != host) {
					try {
						FindHostRunnable fhr = new FindHostRunnable(host);
						(new CouldTakeAwhile(fhr)).start();
						if(fhr.errorOccurred()) {
							// The cast holds because FindHostRunnable.getError wraps every other
							// exception type in NodeNotResponsiveException.
							throw (NodeNotResponsiveException)fhr.getError();
						}
						if(null == fhr.getClassNameInHost()) {
							showClassNotAvailableError();
						} else {
							// store to the user prefs file to keep these connections.
							try {
								final String fileName = SDAUtil.getUserPrefsFile();
								File prefFile = new File(fileName);
								// Creates the parent directories and the file first, so both the
								// load and the store below succeed on first use.
								prefFile.getParentFile().mkdirs();
								if(!prefFile.exists()) {
									prefFile.createNewFile();
								}
								Properties preferredHostProperties = getPropertiesFromFile(prefFile);
								String hosts = preferredHostProperties.getProperty(SAVED_HOSTS_PROPERTY_KEY);
								if(null == hosts) {
									hosts = "";
								}
								// Appends with a separator. With "a" stored and host "b" the new
								// value is "a;b"; with nothing stored it is ";b".
								preferredHostProperties.setProperty(SAVED_HOSTS_PROPERTY_KEY, hosts + SAVED_HOSTS_SEPARATOR + host);
								FileOutputStream fos = null;
								try {
									fos = new FileOutputStream(prefFile);
									preferredHostProperties.store(fos, "Last updated by Login - Logout Action...");
								} finally {
									if(null != fos) {
										fos.close();
									}
								}
							} catch (Exception ex) {
								LOGGER.log(Level.WARNING, "Exception while trying to save the host foun '" + host + "' to user pref file : " + ex.getMessage());
							}
						}
					} catch (NodeNotResponsiveException e) {
						LOGGER.log(Level.WARNING, "Student is trying to access a host that dis not available.");
						String baseKey = "dialog.loginDialog.error.hostnf";
						String title = app.getResourceManager().lookupMessage(baseKey + ".ttl").trim();
						String message = app.getResourceManager().lookupMessage(baseKey + ".msg").trim();
						JOptionPane.showMessageDialog(ldg, message, title, JOptionPane.ERROR_MESSAGE);
					}
				}
			}
		}
		
		/**
		 * Records either the class name returned by findHost or the thrown exception, so the
		 * caller can inspect the outcome after the task has run.
		 */
		class FindHostRunnable extends MyRunnable {
			private final String hostAddrAndPort;
			private String classNameInHost;

			public FindHostRunnable(String hostAddrAndPort) {
				this.hostAddrAndPort = hostAddrAndPort;
			}
			public void run() {
			try {
				classNameInHost = getShinyCommproxyClient().findHost(hostAddrAndPort);
				} catch (Exception e) {
					setError(e);
				}
			}
			
			public String getClassNameInHost() {
				return classNameInHost;
			}
			@Override
			public Exception getError() {
				Exception ex = super.getError();
				if(null != ex) {
					if(!(ex instanceof NodeNotResponsiveException)) {
						ex = new NodeNotResponsiveException(ex);
					}
				}
				return ex;
			}
		}

		/**
		 * Performs the login from the dialog's current selection and fields, reports failures in
		 * error dialogs, and on success installs the session module and starts the live presenter.
		 */
		class LoginButtonAction extends MasterBaseAbstractAction {
			private static final long serialVersionUID = 1L;

			private final LoginDialog loginDialog;
			private final JComboBox hostField;
			private final JTextField usernameField;
			private final JPasswordField passwordField;

			public LoginButtonAction(LoginDialog loginDialog, JComboBox hostField, JTextField usernameField, JPasswordField passwordField) {
				super(Application.getINSTANCE().getResourceManager(), "dialog.loginDialog.action.login");
				Application app = Application.getINSTANCE();
				this.loginDialog = loginDialog;
				this.hostField = hostField;
				this.usernameField = usernameField;
				this.passwordField = passwordField;
				this.ERROR_MSG = new Vector<String>();
				ERROR_MSG.add(app.getResourceManager().lookupMessage("dialog.loginDialog.error.wrong"));
				ERROR_MSG.add(app.getResourceManager().lookupMessage("dialog.loginDialog.error."));
				ERROR_MSG.add(app.getResourceManager().lookupMessage("dialog.loginDialog.error.noconn"));
			}

			/**
			 * Does nothing without a selected class. Only a handle greater than 0 counts as
			 * success; a handle of 0 or less without an exception leaves success false and shows
			 * no message.
			 */
			public void actionPerformed(ActionEvent e) {
				final DiscoveredClass dc = (DiscoveredClass) hostField.getSelectedItem();
				if (dc != null) {
					final INodeID nodeID = dc.getNodeID();
					final String className = dc.getClassName();
					final String username = usernameField.getText();
					final String password = new String(passwordField.getPassword());

					boolean success = false;
					int handle = 0;
					try {
						LoginRunnable lr = new LoginRunnable(getShinyCommproxyClient(), nodeID, className, username, password);
						(new CouldTakeAwhile(lr)).start();
						if(lr.errorOccurred()) {
							// Rethrows the stored error so the catch blocks below can tell login
							// rejections apart from other failures.
							throw lr.getError();
						}
						handle = lr.getHandleValue();
						if (handle > 0) {
							success = true;
						}
						
					} catch (ClientLoginException clex) {
						// Result code -1 means no login licenses are left and -3 means the class
						// is not available; any other code shows the generic credentials error.
						final int errCode = clex.getResult();
						String baseKey = null;
						if(errCode == -1) { // no login licenses available
							LOGGER.log(Level.SEVERE, "Exception NO_LOGIN_LICENSES_AVAILABLE - Student is trying to reach a Classroom that is alredy full.", clex);
							baseKey = "dialog.loginDialog.error.allststkn";
							String msg = Application.getINSTANCE().getResourceManager().lookupMessage(baseKey + ".msg").trim();
							String ttl = Application.getINSTANCE().getResourceManager().lookupMessage(baseKey + ".ttl").trim();
							
							JOptionPane.showMessageDialog(loginDialog, msg, ttl, JOptionPane.ERROR_MESSAGE);
						} else if (errCode == -3) { // class not available
							// same as if host has not founded it
							showClassNotAvailableError();
						} else {
							LOGGER.log(Level.WARNING, "Exception cause Code = " + errCode + " (Not CLASS_NOT_AVAILABLE nor NO_LOGIN_LICENSES_AVAILABLE");
							LOGGER.log(Level.WARNING, clex.getMessage());
							
							String baseKey2 = "dialog.loginDialog.error.wrongcredentials";
							final String msg = Application.getINSTANCE().getResourceManager().lookupMessage("dialog.loginDialog.error.generic401.msg").trim();
							final String ttl = Application.getINSTANCE().getResourceManager().lookupMessage(baseKey2 + ".ttl").trim();

							JOptionPane.showMessageDialog(loginDialog, msg, ttl, JOptionPane.ERROR_MESSAGE);
						}					
					} catch(Exception ex_) {
						LOGGER.log(Level.WARNING, "Exception - Student is trying to reach a host that lost communication...");
						LOGGER.log(Level.WARNING, ex_.getMessage(), ex_);

						final String msg = Application.getINSTANCE().getResourceManager().lookupMessage(KEY_CONN_LOST + ".msg").trim();
						final String ttl = Application.getINSTANCE().getResourceManager().lookupMessage(KEY_CONN_LOST + ".ttl").trim();

						JOptionPane.showMessageDialog(loginDialog, msg, ttl, JOptionPane.ERROR_MESSAGE);
					}
					
					if (success) {
						// TODO This thing (shiny-commproxy) thingy need to be improved
						loggedInClientModule = new LoggedInClientModule(getShinyCommproxyClient(), username, password, nodeID, 
                                className, handle);
						File dir = new File(PlatformManagement.getApplicationDocumentsFolder());
						dir.mkdirs();
						if (null != className) {
							File classFolder = new File(dir, className);
							classFolder.mkdirs();
						}
						loggedInClientModule.setIncommingRoot(dir);
						// File events close the login dialog through activity(), a class-ended
						// event returns to the logged-out state, and host back or host lost events
						// update the status bar.
						loggedInClientModule.addShinyCommproxyClientEventListener(new IShinyCommproxyClientEventListener() {

                            public void about2ProcessEvent(IShinyEvent event, INodeID nodeID, String nodeName) {
                            }

                            public void processedEvent(IShinyEvent event, IShinyEventResult result, INodeID nodeID, String nodeName) {
                                if (event instanceof DeleteAllFilesEvent || event instanceof DeleteFileEvent || event instanceof GetFileEvent ||
									event instanceof SendFileEvent) {
									activity();
								} else if (event instanceof ClassEndedEvent) {
									LOGGER.log(Level.INFO, "Class ended event processed.");
									toLoggedOutState();
								}
								else if (event instanceof HostBackEvent) {
									hostBack();
								} else if (event instanceof HostLostEvent) {
									hostLost();
								}
							}
						});
						ApplWrapper.addClientResponseChangedListener(loggedInClientModule);

						// The handler is installed before the live presenter thread starts, so
						// isLoggedIn and updateProperties see the new session.
						getShinyCommproxyClient().setClientHandler(loggedInClientModule);
						new Thread() {
							public void run() {
								// The presenter port is the host node port plus one; a node on
								// port 45000 gives 45001. The cast assumes the selected class has
								// a ShinyServerNodeID.
								StartLivePresenterEvent startLivePresenterEvent = new StartLivePresenterEvent(((ShinyServerNodeID)nodeID).getPort() + 1, 80);
								try {
									getShinyCommproxyClient().processStartLivePresenterEvent(startLivePresenterEvent, nodeID, null);
								} catch (Exception e1) {
									LOGGER.log(Level.WARNING, "Exception while starting live presenter (VNC Server) for node: " + nodeID, e1);
								}
							};
						}.start();
						
						String baseKey = "dialog.login.loginok";
						String ttl = Application.getINSTANCE().getResourceManager().lookupMessage(baseKey + ".ttl").trim();
						String message = Application.getINSTANCE().getResourceManager().lookupMessage(baseKey + ".msg").trim();						
						JOptionPane optionsPane = new JOptionPane(
								message, JOptionPane.INFORMATION_MESSAGE,
                                JOptionPane.DEFAULT_OPTION);
						// The success dialog is owned by the login dialog and stored on it so
						// dispose closes both. It is modal, so the login dialog is disposed and
						// the status bar updated only after the user dismisses it.
						JDialog youAreLoggedInDialog = optionsPane.createDialog(loginDialog, ttl);
						loginDialog.youAreLoggedInDialog = youAreLoggedInDialog; 
						youAreLoggedInDialog.setVisible(true);
						loginDialog.dispose();
						updateProperties();
						hostBack();
					}
				}
			}

			private static final String KEY_CONN_LOST = "dialog.loginDialog.error.connlost";
			private final Vector<String> ERROR_MSG;
		}
		

		// ////////////////////////////////////////////////////////////////////////////////////////
		// inner class: CloseDialogAction
		// ////////////////////////////////////////////////////////////////////////////////////////
		private class CloseDialogAction extends MasterBaseAbstractAction {

			private static final long serialVersionUID = 1L;
			
			private LoginDialog lgdg;
			
			public CloseDialogAction(LoginDialog lgdg, String caption) {
				super(Application.getINSTANCE().getResourceManager(), "dialog.loginDialog.action.cancel");
	            this.lgdg = lgdg;
			}

			/**
			 * Used by both the Cancel button and the Escape binding; it closes the dialog and
			 * leaves the session state unchanged.
			 */
			public void actionPerformed(ActionEvent e) {
				lgdg.dispose();
			}
		}
	}
	
	/**
	 * Also used by FindHostAction and the -3 login result; its owner is the current login dialog
	 * field.
	 */
	private void showClassNotAvailableError() {
		String baseKey = "dialog.loginDialog.error.classns";
		String ttl = Application.getINSTANCE().getResourceManager().lookupMessage(baseKey + ".ttl").trim();
		String msg = Application.getINSTANCE().getResourceManager().lookupMessage(baseKey + ".msg").trim();
		JOptionPane.showMessageDialog(this.loginDialog, msg, ttl, JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Runs the network login off the caller and stores either the returned handle or the
	 * exception. Username and password are trimmed when it is built, matching the trimmed checks
	 * in validateForm. The handle stays 0 until run completes.
	 */
	private class LoginRunnable extends MyRunnable {
        private final ShinyCommproxyClient shinyCommproxyClient;
        private final INodeID host;
		private final String className;
		private final String username;
		private final String password;
		private int handle;
		
		public LoginRunnable(ShinyCommproxyClient shinyCommproxyClient, INodeID host, String className, String userName, String pass) {
            this.shinyCommproxyClient = shinyCommproxyClient;
            this.host = host;
			this.className = className; 
			this.username = userName.trim();
			this.password = pass.trim();
			handle = 0;
		}

		public void run() {
			try {
                handle = shinyCommproxyClient.login(host, className, username, password);
			} catch (Exception e) {
				setError(e);
			}
		};

		public int getHandleValue() {
			return handle;
		}
	}
	
	/**
	 * Listens for autologin requests before the not-logged-in handler processes them and passes
	 * the class name and credentials to login(). It then installs that handler and registers
	 * discovery so found and lost classes update the combo model.
	 */
	protected void configureHandlers() {
        notLoggedInClientModule.addShinyCommproxyClientEventListener(new IShinyCommproxyClientEventListener() {
            public void about2ProcessEvent(IShinyEvent event, INodeID nodeID, String nodeName) {
                if (event instanceof AutologinEvent) {
                    login(((AutologinEvent) event).getClassName(), ((AutologinEvent) event).getUsername(), ((AutologinEvent) event).getPassword());
                }
            }

            public void processedEvent(IShinyEvent event, IShinyEventResult result, INodeID nodeID, String nodeName) {
            }
        });
        getShinyCommproxyClient().setClientHandler(notLoggedInClientModule);
        getShinyCommproxyClient().addClassSessionListener(new CommClassSessionListener());
    }



	/**
	 * Builds a DiscoveredClass from the lost session and removes the first model entry equal to it
	 * under the model lock; with no match nothing changes.
	 */
	private class RemoveClassSessionRunner implements Runnable {
		private final String name;
		private final String displayName;
		private final INodeID nodeID;
		
		private RemoveClassSessionRunner(String name, String displayName, INodeID nodeID) {
			this.name = name;
			this.displayName = displayName;
			this.nodeID = nodeID;
		}

		public void run() {
			DiscoveredClass dc = new DiscoveredClass(nodeID, name, displayName);
			synchronized (hostComboBoxModel) {
				for(int i=0; i < hostComboBoxModel.getSize(); i++) {
					DiscoveredClass hdc = (DiscoveredClass) hostComboBoxModel.getElementAt(i);
					if(dc.equals(hdc)) {
						hostComboBoxModel.removeElement(hdc);
						break;
					}
				}
			}
		}
		
	}
	/**
	 * Adds the found session only if no equal entry exists, and selects it, so the most recently
	 * found new class becomes the selection; repeated announcements of the same class change
	 * nothing.
	 */
	private class AddClassSessionRunner implements Runnable {
		private final String name;
		private final String displayName;
		private final INodeID nodeID;
		
		private AddClassSessionRunner(String name, String displayName, INodeID nodeID) {
			this.name = name;
			this.displayName = displayName;
			this.nodeID = nodeID;
		}

		public void run() {
			boolean found = false;
			
			DiscoveredClass dc = new DiscoveredClass(nodeID, name, displayName);
			synchronized (hostComboBoxModel) {
				for(int i=0; i < hostComboBoxModel.getSize(); i++) {
					DiscoveredClass hdc = (DiscoveredClass) hostComboBoxModel.getElementAt(i);
					if(dc.equals(hdc)) {
						found = true;
						break;
					}
				}
				if(!found) {
					hostComboBoxModel.addElement(dc);
					hostComboBoxModel.setSelectedItem(dc);
				}
			}
			
		}
		
	}
	/**
	 * Receives discovery callbacks and passes model updates to runSwing, so they run on the event
	 * thread alongside the combo box that displays the model.
	 */
	private class CommClassSessionListener implements ICommClassSessionListener {

		public void classSessionFound(String name, String displayName, INodeID nodeID) {
			try {
				runSwing(new AddClassSessionRunner(name, displayName, nodeID));
			} catch (Exception e) {
				LOGGER.log(Level.WARNING, e.getMessage(), e);
			}
		}

		public void classSessionLost(String name, String displayName, INodeID nodeID) {
			try {
				runSwing(new RemoveClassSessionRunner(name, displayName, nodeID));
			} catch (Exception e) {
				LOGGER.log(Level.WARNING, e.getMessage(), e);
			}
		}
	}
}
