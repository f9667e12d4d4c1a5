package com.ti.et.nspirews.view;

import com.jidesoft.status.StatusBar;
import com.ti.et.framework.DockingPerspective;
import com.ti.et.nspirews.NspireApplication;
import com.ti.et.nspirews.panels.ConfigPanel;
import com.ti.et.nspirews.panels.EmulatorKeypadPanel;
import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.document.controller.DocumentChangedEvent;
import com.ti.et.phoenix.document.controller.DocumentClosedEvent;
import com.ti.et.phoenix.document.controller.DocumentListenerInterface;
import com.ti.et.phoenix.document.controller.DocumentOpenedEvent;
import com.ti.et.phoenix.app.ProductConfig;
import com.ti.et.phoenix.document.view.NspireFormatToolBar;
import com.ti.et.phoenix.statusBar.BoldnessStatusBarItem;
import com.ti.et.phoenix.statusBar.ClassLoginStatusBarItem;
import com.ti.et.phoenix.statusBar.CommonStatusBar;
import com.ti.et.phoenix.statusBar.SettingsStatusBarItem;
import com.ti.et.phoenix.statusBar.ZoomStatusBarItem;
import com.ti.et.phoenix.toolpalette.ToolCommandBar;
import com.ti.et.phoenix.utils.PlatformManagement;
import com.ti.et.phoenix.utils.UserPropertyManagement;
import com.ti.et.resourceManagement.exports.IResourceManagement;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * The documents workspace as the main window shows it: its menu bar, the format toolbar, the
 * documents toolbox on the left (tools of the current application, page sorter, SmartView,
 * utilities, content) and the working area with the open documents.
 */
public class NspirePerspective extends DockingPerspective {

	private static final Logger LOGGER = Logger.getLogger(NspirePerspective.class.getName());

	/** Key of the perspective. */
	public static final String KEY = "nspire";

	/** User properties keeping the toolbox's selected tab and width between runs. */
	private static final String SELECTED_TAB_PROPERTY = "nspire.toolbox.selectedTab";
	private static final String DIVIDER_PROPERTY = "nspire.toolbox.width";

	private static final int DEFAULT_DIVIDER_LOCATION = 260;

	private final NspireApplication mApp;
	private final NspireMenuBar menuBar;
	private final NspireFormatToolBar formatToolBar;
	private final DocToolboxPanel docToolboxPanel = new DocToolboxPanel();
	private final JPanel toolPalettePanel = new JPanel(new BorderLayout());
	private final JPanel pageSorterPanel = new JPanel(new BorderLayout());
	private final JPanel workingArea = new JPanel(new BorderLayout());
	private final JPanel statusBarPanel = new JPanel(new BorderLayout());
	private final JSplitPane splitPane;
	/**
	 * Width to give back when the toolbox is shown again. It is updated on every hide and on
	 * reset.
	 */
	private int dividerLocation = DEFAULT_DIVIDER_LOCATION;
	private boolean leftPanelHidden;

	/**
	 * Registered in the constructor and removed in shutdown. Each document change, open or close
	 * rebuilds the page sorter tab.
	 */
	private final DocumentListenerInterface documentListener = new DocumentListenerInterface() {
		public void documentChanged(DocumentChangedEvent event) {
			showPageSorterOfCurrentDocument();
		}

		public void documentOpened(DocumentOpenedEvent event) {
			showPageSorterOfCurrentDocument();
		}

		public void documentClosed(DocumentClosedEvent event) {
			showPageSorterOfCurrentDocument();
		}
	};

	/**
	 * Builds the panels, the format toolbar and the menu bar; the action and focus managers of the
	 * workspace must exist.
	 *
	 * @param app the documents workspace
	 */
	public NspirePerspective(NspireApplication app) {
		super(KEY, app.getResourceManager().lookupMessage("app.perspective.nspire.title"));
		mApp = app;
		IResourceManagement res = app.getResourceManager();

		// The tabs take the order of these calls. The stored selected tab is an index, so
		// reordering these calls makes a saved choice point at another tab.
		addToolboxPanel(toolPalettePanel, res.lookupMessage("app.panel.toolpalette.name"));
		addToolboxPanel(pageSorterPanel, res.lookupMessage("app.panel.pagesorter.name"));
		addToolboxPanel(new EmulatorKeypadPanel(res.lookupMessage("app.panel.smartview.name")),
				res.lookupMessage("app.panel.smartview.name"));
		addToolboxPanel(new ConfigPanel(res, app), res.lookupMessage("app.panel.configuration.name"));
		addToolboxPanel(createContentPanel(), res.lookupMessage("app.panel.content.name"));

		showDocViewer();

		splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, docToolboxPanel, workingArea);
		splitPane.setOneTouchExpandable(true);
		// Starts at the stored width, or at 260 pixels on the first run.
		splitPane.setDividerLocation(UserPropertyManagement.getInteger(DIVIDER_PROPERTY, DEFAULT_DIVIDER_LOCATION));

		formatToolBar = new NspireFormatToolBar(app);

		JComponent component = getComponent();
		component.add(formatToolBar, BorderLayout.NORTH);
		component.add(splitPane, BorderLayout.CENTER);
		component.add(statusBarPanel, BorderLayout.SOUTH);
		// The document items sit at the east; addCommonStatusBar later fills the centre.
		statusBarPanel.add(createStatusBar(app), BorderLayout.EAST);

		menuBar = new NspireMenuBar(app);
		menuBar.init();
		setMenuBar(menuBar);

		app.focusManager().getDocumentListenerIterator().addDocumentListenerInterface(documentListener);
	}

	/**
	 * The status bar below the documents: class login (Student edition), document settings,
	 * boldness and zoom of the current document.
	 */
	private static StatusBar createStatusBar(NspireApplication app) {
		StatusBar statusBar = new StatusBar();
		if (ProductConfig.isStudentEdition()) {
			// The flexible item takes the spare width; the fixed ones keep their own size.
			statusBar.add(new ClassLoginStatusBarItem(app), "flexible");
		}
		statusBar.add(new SettingsStatusBarItem(app), "fix");
		statusBar.add(new BoldnessStatusBarItem(app), "fix");
		statusBar.add(new ZoomStatusBarItem(app), "fix");
		return statusBar;
	}

	/**
	 * Adds the status bar shared across views (the classroom's students, clients and database
	 * panels) once every workspace is open.
	 */
	public void addCommonStatusBar() {
		// Each call adds another status bar, and BorderLayout shows only the last one put in the
		// centre.
		statusBarPanel.add(new CommonStatusBar(), BorderLayout.CENTER);
	}

	private void addToolboxPanel(JComponent panel, String name) {
		panel.setName(name);
		// Inserting at the tab count appends the tab.
		docToolboxPanel.insertPanelAsTab(panel, docToolboxPanel.getTabbedPane().getTabCount());
		addPanel(name, panel);
	}

	/**
	 * The content panel lists the documents folder; opening a file there opens the document.
	 */
	private JComponent createContentPanel() {
		final JFileChooser chooser = new JFileChooser(PlatformManagement.getApplicationDocumentsFolder());
		// Used as a panel, so it has no Open or Cancel buttons. A double-click or Enter on a file
		// approves it.
		chooser.setControlButtonsAreShown(false);
		chooser.setFileFilter(new FileNameExtensionFilter(
				mApp.getResourceManager().lookupMessage("app.panel.content.filter"), "tns", "tnsp"));
		chooser.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				File file = chooser.getSelectedFile();
				// Cancel also arrives here, and directories or vanished files are skipped. Only an
				// approved, existing file opens.
				if (JFileChooser.APPROVE_SELECTION.equals(e.getActionCommand()) && file != null && file.isFile()) {
					mApp.openDocument(file);
				}
			}
		});
		return chooser;
	}

	/**
	 * Shows the document viewer of the workspace (tabs or tiles) in the working area.
	 */
	public void showDocViewer() {
		Object viewer = mApp.getDocViewerManager().getActiveDocViewer();
		// Cleared first so only the active viewer shows. A viewer that is not a Component leaves
		// the area empty.
		workingArea.removeAll();
		if (viewer instanceof Component) {
			workingArea.add((Component) viewer, BorderLayout.CENTER);
		}
		workingArea.revalidate();
		workingArea.repaint();
	}

	private void showPageSorterOfCurrentDocument() {
		// Deferred to the event dispatch thread, so the rebuild runs after the event and reads the
		// document that is current then.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				pageSorterPanel.removeAll();
				DocController current = mApp.focusManager().getCurrentDocController();
				// A missing, closed or document-less controller leaves the tab blank.
				if (current != null && !current.isClosed() && current.getDocument() != null) {
					Object sorter = current.getDocument().getCardStackViewer();
					if (sorter instanceof Component) {
						pageSorterPanel.add((Component) sorter, BorderLayout.CENTER);
					}
				}
				pageSorterPanel.revalidate();
				pageSorterPanel.repaint();
			}
		});
	}

	@Override
	public NspireMenuBar getMenuBar() {
		return menuBar;
	}

	/**
	 * @return the format toolbar (colours and fonts)
	 */
	public NspireFormatToolBar getFormatToolBar() {
		return formatToolBar;
	}

	/**
	 * @return the font part of the format toolbar
	 */
	public NspireFontToolBar getFontToolBar() {
		return formatToolBar.getFontToolBar();
	}

	/**
	 * @return the documents toolbox
	 */
	public DocToolboxPanel getDocToolboxPanel() {
		return docToolboxPanel;
	}

	/**
	 * @return the area holding the open documents
	 */
	public JPanel getWorkingArea() {
		return workingArea;
	}

	/**
	 * Shows the tools of the current application in the toolbox, or takes them away.
	 *
	 * @param toolBar the tool palette, or null to remove the current one
	 * @param select whether the tools tab is brought to the front
	 */
	public void installToolPaletteOnLeftPanel(ToolCommandBar toolBar, boolean select) {
		toolPalettePanel.removeAll();
		// With null, the tools tab stays empty.
		if (toolBar != null) {
			toolPalettePanel.add(toolBar, BorderLayout.NORTH);
		}
		toolPalettePanel.revalidate();
		toolPalettePanel.repaint();
		if (select) {
			docToolboxPanel.getTabbedPane().setSelectedComponent(toolPalettePanel);
		}
	}

	/**
	 * Says in the tools tab that a script application has no tools of its own.
	 */
	public void showScriptAppInPlaceMsg() {
		toolPalettePanel.removeAll();
		JLabel label = new JLabel(mApp.getResourceManager().lookupMessage("app.panel.toolpalette.scriptApp.text"),
				SwingConstants.CENTER);
		label.setName("scriptAppInPlaceMsg");
		toolPalettePanel.add(label, BorderLayout.NORTH);
		toolPalettePanel.revalidate();
		toolPalettePanel.repaint();
	}

	/**
	 * Shows the toolbox with the tools tab in front.
	 */
	public void activateLeftPanel() {
		setLeftPanelHidden(false);
		docToolboxPanel.getTabbedPane().setSelectedComponent(toolPalettePanel);
	}

	/**
	 * Shows the toolbox with the named panel in front.
	 *
	 * @param name the name of the panel
	 */
	public void showPanel(String name) {
		Component panel = getPanel(name);
		setLeftPanelHidden(false);
		// An unknown name, or a panel that is not a tab, still shows the toolbox but leaves the
		// selected tab as it was.
		if (panel != null && docToolboxPanel.getTabbedPane().indexOfComponent(panel) >= 0) {
			docToolboxPanel.getTabbedPane().setSelectedComponent(panel);
		}
	}

	/**
	 * @return whether the toolbox is hidden
	 */
	public boolean isLeftPanelHidden() {
		return leftPanelHidden;
	}

	/**
	 * Hides the toolbox, giving the documents the whole width, or shows it again at its width.
	 *
	 * @param hidden true to hide
	 */
	public void setLeftPanelHidden(boolean hidden) {
		// Ignoring a repeated hide keeps the remembered width from being replaced by the collapsed
		// position.
		if (hidden == leftPanelHidden) {
			return;
		}
		if (hidden) {
			// Taken before hiding, since once the toolbox is hidden the divider no longer gives
			// its width.
			dividerLocation = splitPane.getDividerLocation();
		}
		leftPanelHidden = hidden;
		docToolboxPanel.setVisible(!hidden);
		if (!hidden) {
			// Restored only after the toolbox is visible again.
			splitPane.setDividerLocation(dividerLocation);
		}
		splitPane.revalidate();
	}

	/**
	 * Puts the toolbox back as it first was: shown, at its first width, the tools in front.
	 */
	public void resetPerspective() {
		setLeftPanelHidden(false);
		dividerLocation = DEFAULT_DIVIDER_LOCATION;
		splitPane.setDividerLocation(DEFAULT_DIVIDER_LOCATION);
		docToolboxPanel.getTabbedPane().setSelectedComponent(toolPalettePanel);
	}

	/**
	 * Selects the toolbox tab the user had in front when the workspace was last saved.
	 */
	public void readUserStoredSelectedTab() {
		int tab = UserPropertyManagement.getInteger(SELECTED_TAB_PROPERTY, 0);
		// A negative index, or one beyond the current tabs, is ignored. Tab 0, the tools, is the
		// default.
		if (tab >= 0 && tab < docToolboxPanel.getTabbedPane().getTabCount()) {
			docToolboxPanel.getTabbedPane().setSelectedIndex(tab);
		}
	}

	/**
	 * Stores the toolbox's selected tab and width in the user properties.
	 */
	public void save() {
		// -1 is stored when no tab is selected; readUserStoredSelectedTab skips it.
		UserPropertyManagement.setInteger(SELECTED_TAB_PROPERTY, docToolboxPanel.getTabbedPane().getSelectedIndex());
		// While hidden, the remembered width is saved rather than the collapsed position.
		UserPropertyManagement.setInteger(DIVIDER_PROPERTY,
				leftPanelHidden ? dividerLocation : splitPane.getDividerLocation());
	}

	/**
	 * Saves the layout and stops following the documents; called when the workspace closes.
	 */
	public void shutdown() {
		// The layout is saved before the listener is removed.
		save();
		mApp.focusManager().getDocumentListenerIterator().removeDocumentListenerInterface(documentListener);
		LOGGER.fine("Documents perspective shut down");
	}
}
