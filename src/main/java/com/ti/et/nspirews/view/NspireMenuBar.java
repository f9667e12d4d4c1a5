/*
 * Builds the application's main menu bar. init gathers the root pane input map, the action manager
 * and the focus manager, then calls one builder per top-level menu. Each builder wraps actions
 * from the action manager in menu items and orders them with separators according to ProductConfig
 * edition and platform checks. It also binds Alt mnemonics into the shared input map and records
 * menus in the inherited menuMap and items in the static nspireMenuItemMap, where the update
 * methods later find them by key to enable, disable or select them. MenuAdapter refreshes action
 * state whenever a menu opens, while ColorChooserPopupAdapter and the color items' listeners share
 * flags that decide whether a color change is reverted when a color popup closes.
 */
package com.ti.et.nspirews.view;

import com.jidesoft.action.CommandMenuBar;
import com.jidesoft.utils.ActionSupportForJDK5;
import com.ti.et.app.actions.controller.SubmitResponseAction;
import com.ti.et.app.actions.view.JTIHelpMenu;
import com.ti.et.app.actions.view.JTIMenu;
import com.ti.et.app.actions.view.JTIMenuItem;
import com.ti.et.app.actions.view.JTIToggleButtonMenuItem;
import com.ti.et.app.nav.view.ClassDropDownMenu;
import com.ti.et.document.actions.controller.view.MouseOverComponent;
import com.ti.et.nspirews.NspireApplication;
import com.ti.et.nspirews.actions.controller.FilterByNspireOnlyAction;
import com.ti.et.nspirews.actions.controller.FilterByShowAllAction;
import com.ti.et.nspirews.controller.NspireActionManager;
import com.ti.et.phoenix.app.IApplication;
import com.ti.et.phoenix.app.IDocumentApplication;
import com.ti.et.phoenix.app.ProductConfig;
import com.ti.et.phoenix.app.controller.ADocumentActionManager;
import com.ti.et.phoenix.app.controller.AppActionManager;
import com.ti.et.phoenix.app.view.DocumentViewChooser;
import com.ti.et.phoenix.app.view.IPhxMenuBar;
import com.ti.et.phoenix.app.view.MenuBar;
import com.ti.et.phoenix.color.ColorPicker;
import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.jni.ApplWrapper;
import com.ti.et.phoenix.publisher.view.PublishViewTextPane;
import com.ti.et.phoenix.utils.PlatformManagement;
import com.ti.et.phoenix.utils.UserPropertyManagement;
import com.ti.et.resourceManagement.exports.IResourceManagement;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ButtonGroup;
import javax.swing.InputMap;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuKeyEvent;
import javax.swing.event.MenuKeyListener;
import javax.swing.event.MenuListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

public class NspireMenuBar extends MenuBar implements IPhxMenuBar
{
	private static final long serialVersionUID = 810503901795732612L;
	/**
	 * Root pane input map captured in init; every builder adds Alt-plus-mnemonic bindings to it,
	 * so it must be set before any construct or init method runs.
	 */
	private InputMap inputMap;
	/**
	 * Set in init by casting the application's action manager; every menu item's action comes from
	 * here, and MenuAdapter asks it to refresh action states whenever a menu opens.
	 */
	private NspireActionManager mNspireActionManager;
	/**
	 * Set in init; supplies the current document controller and focused component that MenuAdapter
	 * and ColorChooserPopupAdapter consult.
	 */
	private NspireFocusManager mFocusManager;
	/**
	 * Color string last returned by a color picker's updateColorFromSelection when a color submenu
	 * was opened; null until the first such opening.
	 */
	private String activeColor;

	/**
	 * Same value as KeyEvent.VK_ALT; compared against MenuKeyEvent key codes in the color item key
	 * listeners.
	 */
	private static final int ALT_KEY_CODE = 18;

	//Table containing menu items, indexed by the ActionManager action names used with them
	public static HashMap<String, JMenuItem> nspireMenuItemMap;
	// Key presses seen while a color menu is open
	private boolean wasKeyPressed;
	/**
	 * Set when Alt is pressed over a color item; together with MouseOverComponent.wasColorChanged
	 * it forces a revert when the color popup hides, and it is cleared each time a color popup
	 * opens.
	 */
	private boolean wasAltKeyPressed;
	/**
	 * Used only to record failures while loading the student name format submenu.
	 */
	private static final Logger LOG = Logger.getLogger(NspireMenuBar.class.getName());
	/**
	 * Component name given to the send-to-class item in both the file menu and the send-to
	 * submenu, so either copy can be found under the same name.
	 */
	private static final String W3_SEND_TO_CLASS = "menuSendToClass";

	/**
	 * The static item map is replaced on every construction, so items registered by an earlier
	 * menu bar are no longer reachable through it; the new map stays empty until init runs the
	 * builders.
	 */
	public NspireMenuBar(NspireApplication parentApp)
	{
		// The bar's name comes from the same resource key that init applies again with setName.
		super(parentApp.getResourceManager().lookupMessage("jMenuBar.name"), parentApp);
		nspireMenuItemMap = new HashMap<String, JMenuItem>();
		// JIDE CommandMenuBar settings: the user cannot rearrange the menus, and the overflow
		// chevron is not forced to stay visible.
		setRearrangable(false);
		setChevronAlwaysVisible(false);
	}

	/**
	 * Must run after the constructor and after the main frame's root pane, action manager and
	 * focus manager exist, because it casts both managers to their Nspire types and every builder
	 * writes into inputMap. All menus are built before any is added, so the help menu builder runs
	 * after the file through window menus have registered their items in nspireMenuItemMap, which
	 * it receives; the class menu is built only afterwards.
	 */
	public CommandMenuBar init()
	{
		inputMap = mApp.getMainFrame().getRootPane().getInputMap();
		//action manager
		mNspireActionManager = (NspireActionManager) mApp.getActionManager();

		//focus manager
		mFocusManager = (NspireFocusManager) mApp.getFocusManager();

		setFocusable(true);

		setName(mApp.getResourceManager().lookupMessage("jMenuBar.name"));
		JTIMenu fileMenu = constructFileMenu();
		JTIMenu editMenu = constructEditMenu();
		JTIMenu viewMenu = constructViewMenu();
		JTIMenu insertMenu = constructInsertMenu();
		JTIMenu toolsMenu = constructToolsMenu();
		JTIMenu windowMenu = constructWindowMenu();
		JTIMenu helpMenu = constructHelpMenu();
		add(fileMenu);
		add(editMenu);
		add(viewMenu);
		add(insertMenu);
		add(toolsMenu);
		// In classroom edition the class menu sits between Tools and Window; in other editions it
		// is neither built nor registered, so getMenu("menu.class") returns null there.
		if (ProductConfig.isClassroomEdition())
		{
			JTIMenu classMenu = constructClassMenu();
			add(classMenu);
		}
		add(windowMenu);
		add(helpMenu);


		return this;
	}

	/**
	 * Looks up a menu or submenu that a builder registered under its resource key, such as
	 * "menu.file" or "menu.color"; returns null for keys no builder registered in this edition.
	 */
	public JTIMenu getMenu(String menuId)
	{
		return menuMap.get(menuId);
	}

	/**
	 * Builds the File menu. An item is created and stored in nspireMenuItemMap for every action,
	 * even when edition or platform checks keep it off the menu: document properties is only shown
	 * in teacher and classroom editions and exit is left out on Mac, yet both keys are registered,
	 * so update calls on them still find an item.
	 */
	@SuppressWarnings("deprecation")
	private JTIMenu constructFileMenu()
	{
		JTIMenu fileMenu = new JTIMenu(mApp.getResourceManager(), "menu.file");
		menuMap.put("menu.file", fileMenu);
		fileMenu.addMenuListener(new MenuAdapter(fileMenu));
		// Binds Alt plus the localized mnemonic, using the menu object as the action-map key; the
		// other top-level builders do the same with their own mnemonic resources.
		inputMap.put(KeyStroke.getKeyStroke("alt " + mApp.getResourceManager().lookupMessage("menu.file.mnemonic")), fileMenu);

		//explicit menu items
		JTIMenuItem newDocumentItem = new JTIMenuItem(mNspireActionManager.getAction("action.newDocument.computerSize"));
		JTIMenuItem newHandHeldItem = new JTIMenuItem(mNspireActionManager.getAction("action.newDocument.handheldSize"));
		JTIMenuItem newPublisher = new JTIMenuItem(mNspireActionManager.getAction("action.newPublishDocument"));
		JTIMenuItem openDocumentItem = new JTIMenuItem(mNspireActionManager.getAction("action.openDocument"));
		JTIMenuItem closeItem = new JTIMenuItem(mNspireActionManager.getAction("action.close"));
		JTIMenuItem saveDocumentItem = new JTIMenuItem(mNspireActionManager.getAction("action.saveDocument"));
		JTIMenuItem saveAsItem = new JTIMenuItem(mNspireActionManager.getAction("action.saveAs"));
		JTIMenuItem printItem = new JTIMenuItem(mNspireActionManager.getAction("action.print"));
		JTIMenuItem exitItem = new JTIMenuItem(mNspireActionManager.getAction("action.exit"));
		JTIMenuItem docPropertiesItem = new JTIMenuItem(mNspireActionManager.getAction("action.documentPropertiesAction"));
		JTIMenuItem aboutItem = new JTIMenuItem(mNspireActionManager.getAction("action.viewCopyrightInfoAction"));

		//distribute menu items
		fileMenu.add(newHandHeldItem);
		fileMenu.add(newDocumentItem);
		fileMenu.add(newPublisher);
		fileMenu.add(openDocumentItem);
		fileMenu.add(closeItem);
		fileMenu.addSeparator();

		fileMenu.add(saveDocumentItem);
		fileMenu.add(saveAsItem);

		// Save-to-handheld exists only when laptop mode is off; with laptop mode on, its key is
		// absent from nspireMenuItemMap, so updateMenuItems must not be given it.
		if (!ProductConfig.isLaptopEnabled())
		{
			JTIMenuItem saveToHandheldItem = new JTIMenuItem(mNspireActionManager.getAction("action.saveToHandheld"));
			fileMenu.add(saveToHandheldItem);
			nspireMenuItemMap.put("action.saveToHandheld", saveToHandheldItem);
		}

		fileMenu.add(initPublisherViewConvertSubMenu());
		fileMenu.addSeparator();

		// In classroom edition the send-to-class item and the poll item each form their own group
		// closed by a separator, placed between the convert submenu and Print.
		if (ProductConfig.isClassroomEdition())
		{
			JTIMenuItem sendToItem = new JTIMenuItem(mNspireActionManager.getAction("action.navigatorws.tools.sendToClass"));
			sendToItem.setName(NspireMenuBar.W3_SEND_TO_CLASS);
			fileMenu.add(sendToItem);
			nspireMenuItemMap.put("action.navigatorws.tools.sendToClass", sendToItem);
			fileMenu.addSeparator();
		}

		if (ProductConfig.isClassroomEdition())
		{
			JTIMenuItem pollItem = new JTIMenuItem(mNspireActionManager.getAction("action.navigatorws.file.startStopPoll"));
			fileMenu.add(pollItem);
			nspireMenuItemMap.put("action.navigatorws.file.startStopPoll", pollItem);
			fileMenu.addSeparator();
		}			

		fileMenu.add(printItem);
		fileMenu.addSeparator();
		fileMenu.add(initSettingsSubMenu());

		fileMenu.addSeparator();
		if (ProductConfig.isTeacherEdition() || ProductConfig.isClassroomEdition())
			fileMenu.add(docPropertiesItem);

		fileMenu.add(aboutItem);
		fileMenu.addSeparator();
		fileMenu.add(initRecentDocumentsSubMenu());

		// On Mac the exit item and its separator are left off the menu, though the exit key is
		// still registered below.
		if (!PlatformManagement.isMac())
		{
			fileMenu.addSeparator();
			fileMenu.add(exitItem);
		}

		// Registration happens after all items are placed; the keys are the action names, so
		// callers of updateMenuItems address items by action name.
		nspireMenuItemMap.put("action.newDocument.handheldSize", newHandHeldItem);
		nspireMenuItemMap.put("action.newDocument.computerSize", newDocumentItem);
		nspireMenuItemMap.put("action.newPublishDocument", newPublisher);
		nspireMenuItemMap.put("action.openDocument", openDocumentItem);
		nspireMenuItemMap.put("action.close", closeItem);
		nspireMenuItemMap.put("action.saveDocument", saveDocumentItem);
		nspireMenuItemMap.put("action.saveAs", saveAsItem);
		nspireMenuItemMap.put("action.print", printItem);
		nspireMenuItemMap.put("action.exit", exitItem);
		nspireMenuItemMap.put("action.documentPropertiesAction", docPropertiesItem);
		nspireMenuItemMap.put("action.viewCopyrightInfoAction", aboutItem);

		return fileMenu;
	}

	/**
	 * Builds the Edit menu: undo and redo, clipboard actions, rename and delete, then the page
	 * layout and color submenus. Rename is placed in the menu but not entered in
	 * nspireMenuItemMap, so updateMenuItems cannot reach it.
	 */
	private JTIMenu constructEditMenu()
	{
		JTIMenu editMenu = new JTIMenu(mApp.getResourceManager(), "menu.edit");
		menuMap.put("menu.edit", editMenu);
		editMenu.addMenuListener(new MenuAdapter(editMenu));
		inputMap.put(KeyStroke.getKeyStroke("alt " + mApp.getResourceManager().lookupMessage("menu.edit.mnemonic")), editMenu);

		//explicit menu items
		JTIMenuItem undoItem = new JTIMenuItem(mNspireActionManager.getAction("action.Undo"));
		JTIMenuItem redoItem = new JTIMenuItem(mNspireActionManager.getAction("action.Redo"));
		JTIMenuItem cutItem = new JTIMenuItem(mNspireActionManager.getAction("action.Cut"));
		JTIMenuItem copyItem = new JTIMenuItem(mNspireActionManager.getAction("action.Copy"));
		JTIMenuItem pasteItem = new JTIMenuItem(mNspireActionManager.getAction("action.Paste"));
		JTIMenuItem renameItem = new JTIMenuItem(mNspireActionManager.getAction("action.Rename"));
		JTIMenuItem delItem = new JTIMenuItem(mNspireActionManager.getAction("action.Delete"));

		//distribute menu items
		editMenu.add(undoItem);
		editMenu.add(redoItem);
		editMenu.addSeparator();
		editMenu.add(cutItem);
		editMenu.add(copyItem);
		editMenu.add(pasteItem);
		editMenu.addSeparator();
		editMenu.add(renameItem);
		editMenu.add(delItem);
		editMenu.addSeparator();
		editMenu.add(initPageLayoutSubMenu());
		editMenu.add(initColorSubMenu());

		nspireMenuItemMap.put("action.Undo", undoItem);
		nspireMenuItemMap.put("action.Redo", redoItem);
		nspireMenuItemMap.put("action.Cut", cutItem);
		nspireMenuItemMap.put("action.Copy", copyItem);
		nspireMenuItemMap.put("action.Paste", pasteItem);
		nspireMenuItemMap.put("action.Delete", delItem);

		return editMenu;
	}

	/** constructViewMenu: add menu items for the view menu */
	public JTIMenu constructViewMenu()
	{
		// Builds the View menu. The document view chooser supplies its own submenu, placed first.
		// This menu gets two listeners: the shared MenuAdapter, and one that resyncs the filter-by
		// radio items each time the menu opens.
		JTIMenu viewMenu = new JTIMenu(mApp.getResourceManager(), "menu.view");
		menuMap.put("menu.view", viewMenu);
		viewMenu.addMenuListener(new MenuAdapter(viewMenu));
		inputMap.put(KeyStroke.getKeyStroke("alt " + mApp.getResourceManager().lookupMessage("menu.view.mnemonic")), viewMenu);

		//explicit menu items
		JTIMenuItem prevPageItem = new JTIMenuItem(mNspireActionManager.getAction("action.prevPage"));
		JTIMenuItem nextPageItem = new JTIMenuItem(mNspireActionManager.getAction("action.nextPage"));
		JTIMenuItem showHideItem = new JTIMenuItem(mNspireActionManager.getAction("action.publishView.showHide"));
		DocumentViewChooser dvc = new DocumentViewChooser((IDocumentApplication) mApp, true);

		//distribute menu items
		viewMenu.add(dvc.getDocumentViewMenu());
		viewMenu.addSeparator();
		viewMenu.add(this.initScalingSubMenu());
		viewMenu.addSeparator();        
		viewMenu.add(prevPageItem);
		viewMenu.add(nextPageItem);
		viewMenu.add(showHideItem);
		viewMenu.add(createFilterBySubmenu());

		nspireMenuItemMap.put("action.prevPage",prevPageItem);
		// Pads the previous-page label with four trailing spaces unless it already ends with a
		// space; e.g. a label "Previous Page" becomes "Previous Page    ", while a label ending in
		// a space is left as it is.
		if (!prevPageItem.getText().endsWith(" "))
		{
			prevPageItem.setText(prevPageItem.getText() + "    ");
		}
		nspireMenuItemMap.put("action.nextPage",nextPageItem);
		nspireMenuItemMap.put("action.publishView.showHide",showHideItem);

		// This listener runs in addition to the MenuAdapter added above and relies on
		// filterByMenu, which createFilterBySubmenu set earlier in this method.
		viewMenu.addMenuListener(
		    new MenuListener(){
                public void menuCanceled(MenuEvent e) {}
                public void menuDeselected(MenuEvent e) {}
                public void menuSelected(MenuEvent e) { updateFilterBySubmenu(); }
            }
		);

		return viewMenu;
	}

	/**
	 * Builds the Insert menu from the list returned by createInsertMenuItems, adding items,
	 * separators and submenus in list order.
	 */
	public JTIMenu constructInsertMenu()
	{
		JTIMenu insertMenu = new JTIMenu(mApp.getResourceManager(), "menu.insert");
		menuMap.put("menu.insert", insertMenu);
		insertMenu.addMenuListener(new MenuAdapter(insertMenu));
		inputMap.put(KeyStroke.getKeyStroke("alt " + mApp.getResourceManager().lookupMessage("menu.insert.mnemonic")), insertMenu);

		//explicit menu items
		ArrayList<JComponent> items = createInsertMenuItems();

		for (Iterator<JComponent> itemsIter = items.iterator(); itemsIter.hasNext();)
		{
			JComponent item = itemsIter.next();
			insertMenu.add(item);
		}

		return insertMenu;
	}

	/**
	 * Returns the Insert menu's content as an ordered list of items, separators and submenus. Each
	 * call creates new components and registers the item keys again, replacing earlier entries in
	 * nspireMenuItemMap.
	 */
	ArrayList<JComponent> createInsertMenuItems()
	{
		ArrayList<JComponent> items = new ArrayList<JComponent>();

		JTIMenuItem newPSItem = new JTIMenuItem(mNspireActionManager.getAction("action.createProblemSpace"));

		JTIMenuItem newCardItem = new JTIMenuItem(mNspireActionManager.getAction("action.insertCard"));

		JTIMenuItem newSPItem = new JTIMenuItem(mNspireActionManager.getAction("action.insertScratchPad"));

		JTIMenuItem newGraphItem = new JTIMenuItem(mNspireActionManager.getAction("action.insertGrapher"));

		JTIMenuItem newGeomItem = new JTIMenuItem(mNspireActionManager.getAction("action.insertGeometry"));

		JTIMenuItem newTabItem = new JTIMenuItem(mNspireActionManager.getAction("action.insertTabulator"));

		JTIMenuItem newLinRegressItem = new JTIMenuItem(mNspireActionManager.getAction("action.insertDataStatistics"));

		JTIMenuItem newTxtItem = new JTIMenuItem(mNspireActionManager.getAction("action.insertNotepad"));

		JTIMenuItem newDCPItem = new JTIMenuItem(mNspireActionManager.getAction("action.insertVernierDataQuest"));
		JTIMenuItem newMyWidgItem = new JTIMenuItem(mNspireActionManager.getAction("action.insertMyWidgets"));

		JTIMenuItem insertImageItem = new JTIMenuItem(mNspireActionManager.getAction("action.insertImage"));

		JTIMenuItem insertVideoItem = new JTIMenuItem(mNspireActionManager.getAction("action.publishView.insertVideo"));
		JTIMenuItem insertTextItem = new JTIMenuItem(mNspireActionManager.getAction("action.publishView.insertText"));

		items.add(newPSItem);
		items.add(newCardItem);
		items.add(new JSeparator());
		items.add(newSPItem);
		items.add(newGraphItem);
		items.add(newGeomItem);
		items.add(newTabItem);
		items.add(newLinRegressItem);
		items.add(newTxtItem);
		items.add(newDCPItem);
		items.add(newMyWidgItem);
		// The question picker item appears only in teacher and classroom editions and is
		// registered only there.
		if (ProductConfig.isTeacherEdition() || ProductConfig.isClassroomEdition())
		{
			JTIMenuItem qpItem = new JTIMenuItem(mNspireActionManager.getAction("action.showQuestionPickerDialog"));
			items.add(qpItem);
			nspireMenuItemMap.put("action.showQuestionPickedDialog", qpItem);
		}

		items.add(new JSeparator());
		items.add(insertImageItem);
		items.add(insertVideoItem);
		items.add(insertTextItem);

		items.add(new JSeparator());
		items.add(initProgramEditorSubMenu());
		items.add(new JSeparator());

		items.add(initScriptingSubMenu()); //Script drop down menu to Insert menu

		nspireMenuItemMap.put("action.createProblemSpace", newPSItem);
		nspireMenuItemMap.put("action.insertCard", newCardItem);
		nspireMenuItemMap.put("action.insertScratchPad", newSPItem);
		nspireMenuItemMap.put("action.insertGrapher", newGraphItem);
		nspireMenuItemMap.put("action.insertGeometry", newGeomItem);
		nspireMenuItemMap.put("action.insertTabulator", newTabItem);
		nspireMenuItemMap.put("action.insertDataStatistics", newLinRegressItem);
		nspireMenuItemMap.put("action.insertNotepad", newTxtItem);
		nspireMenuItemMap.put("action.insertVernierDataQuest", newDCPItem);
		nspireMenuItemMap.put("action.insertImage", insertImageItem);
		nspireMenuItemMap.put("action.publishView.insertVideo", insertVideoItem);
		nspireMenuItemMap.put("action.publishView.insertText", insertTextItem);

		return items;
	}

	/**
	 * Builds the script submenu with insert and edit items. The submenu and both items get
	 * component names from resource strings; none of them is entered in menuMap or
	 * nspireMenuItemMap, and the submenu gets no MenuAdapter.
	 */
	private JTIMenu initScriptingSubMenu()
	{
		JTIMenu scriptMenu = new JTIMenu(mApp.getResourceManager(), "menu.scriptEditor");

		scriptMenu.setName(mApp.getResourceManager().lookupMessage("nspire.menubar.comboButn.InsertMenu.scriptEditor16.name"));

		JTIMenuItem InsertScriptItem = new JTIMenuItem(
		    mNspireActionManager.getAction("action.simulation.panel.insertScript"));
		JTIMenuItem EditScriptItem = new JTIMenuItem(
		    mNspireActionManager.getAction("action.simulation.panel.editScript"));

		InsertScriptItem.setName(mApp.getResourceManager().lookupMessage("action.simulation.panel.insertScriptmenu.name"));
		EditScriptItem.setName(mApp.getResourceManager().lookupMessage("action.simulation.panel.editScriptmenu.name"));

		scriptMenu.add(InsertScriptItem);
		scriptMenu.add(EditScriptItem);

		return scriptMenu;
	}

	/**
	 * Builds the Tools menu along two branches. Classroom edition gets quick poll, its options
	 * submenu and capture; without laptop mode it also gets the transfer tool, handheld
	 * management, OS install, an optional dictionary install and the network manager. Other
	 * editions get capture, teacher-only transfer tool and handheld management, OS install without
	 * laptop mode, and student-only login, send-file and submit-response items.
	 */
	private JTIMenu constructToolsMenu()
	{
		JTIMenu toolsMenu = new JTIMenu(mApp.getResourceManager(), "menu.tools");
		menuMap.put("menu.tools", toolsMenu);
		toolsMenu.addMenuListener(new MenuAdapter(toolsMenu));
		inputMap.put(KeyStroke.getKeyStroke("alt " + mApp.getResourceManager().lookupMessage("menu.tools.mnemonic")), toolsMenu);

		//explicit menu items
		JTIMenuItem aboutVarsItem = new JTIMenuItem(mNspireActionManager.getAction("action.variables"));
		JTIMenuItem refreshLibItem = new JTIMenuItem(mNspireActionManager.getAction("action.refreshLibrary"));

		//distribute menu items
		if (ProductConfig.isClassroomEdition())
		{
			JTIMenuItem quickPollItem = new JTIMenuItem(mNspireActionManager.getAction("action.navigatorws.file.quickPoll"));

			nspireMenuItemMap.put("action.navigatorws.file.quickPoll", quickPollItem);
			toolsMenu.add(quickPollItem);
			toolsMenu.add(constructQuickPollOptionsSubMenu());
			toolsMenu.addSeparator();
			toolsMenu.add(this.createCaptureSubmenu());
			// The classroom transfer tool uses action.navigatorws.file.launchTT; the teacher
			// branch below registers a different action under the same key, so the key names
			// whichever transfer tool item this edition built.
			if (!ProductConfig.isLaptopEnabled())
			{
				JTIMenuItem launchTTItem = new JTIMenuItem(mNspireActionManager.getAction("action.navigatorws.file.launchTT"));
				nspireMenuItemMap.put("action.navigatorws.file.launchTT", launchTTItem);
				toolsMenu.addSeparator();
				toolsMenu.add(launchTTItem);
				toolsMenu.add(this.createManageHHSubmenu());
			}
			toolsMenu.addSeparator();
			toolsMenu.add(aboutVarsItem);
			toolsMenu.add(refreshLibItem);
			if (!ProductConfig.isLaptopEnabled())
			{
				JTIMenuItem networkMgrItem = new JTIMenuItem(mNspireActionManager.getAction("action.navigatorws.file.networkMgr"));
				// The network manager item gets a resource-based component name, but it is placed
				// only after the OS install item and the optional dictionary item.
				networkMgrItem.setName(mApp.getResourceManager().lookupMessage("menu.tools.networkManagerItem.name"));
				JTIMenuItem installOSItem = new JTIMenuItem(mNspireActionManager.getAction("action.installOS"));
				toolsMenu.add(installOSItem);
				toolsMenu.addSeparator();
				// The dictionary install appears only under a Chinese license, which is checked
				// through the parent application's license.
				if (isChineseLicense())
				{
					JTIMenuItem InstallDictionary = new JTIMenuItem(mNspireActionManager.getAction("action.navigatorws.tools.installDictionary"));
					toolsMenu.add(InstallDictionary);
					nspireMenuItemMap.put("action.navigatorws.tools.installDictionary", InstallDictionary);
				}
				toolsMenu.add(networkMgrItem);
				nspireMenuItemMap.put("action.navigatorws.file.networkMgr", networkMgrItem);
				nspireMenuItemMap.put("action.installOS", installOSItem);
			}
		}
		else
		{
			toolsMenu.add(this.createCaptureSubmenu());
			if (ProductConfig.isTeacherEdition())
			{
				JTIMenuItem launchTTItem = new JTIMenuItem(mNspireActionManager.getAction("action.launchTransferTool"));
				nspireMenuItemMap.put("action.navigatorws.file.launchTT", launchTTItem);
				toolsMenu.addSeparator();
				toolsMenu.add(launchTTItem);
				toolsMenu.add(this.createManageHHSubmenu());
			}
			toolsMenu.addSeparator();
			toolsMenu.add(aboutVarsItem);
			toolsMenu.add(refreshLibItem);
			if (!ProductConfig.isLaptopEnabled()) // Don't add for laptop.
			{
				JTIMenuItem installOSItem = new JTIMenuItem(mNspireActionManager.getAction("action.installOS"));
				toolsMenu.add(installOSItem);
				nspireMenuItemMap.put("action.installOS", installOSItem);

				// Outside classroom edition the dictionary item needs both teacher edition and a
				// Chinese license, and it uses a different action and map key than the classroom
				// branch.
				if (ProductConfig.isTeacherEdition() && isChineseLicense())
				{
					JTIMenuItem InstallDictionary = new JTIMenuItem(mNspireActionManager.getAction("action.installDictionary"));
					toolsMenu.add(InstallDictionary);
					nspireMenuItemMap.put("action.installDictionary", InstallDictionary);
				}
			}

			if (ProductConfig.isStudentEdition())
			{
				toolsMenu.addSeparator();
				// The login, send-file and submit items get fixed component names rather than
				// resource-based ones.
				JTIMenuItem loginLogoutItem = new JTIMenuItem(mNspireActionManager.getAction("action.login"));
				loginLogoutItem.setName("menuLoginLogout");
				if (null != loginLogoutItem)
				{
					toolsMenu.add(loginLogoutItem);
				}

				JTIMenuItem menuSendFile = new JTIMenuItem(mNspireActionManager.getAction("action.sendfile2class"));
				menuSendFile.setName("menuSendFileUnprompted");
				toolsMenu.add(menuSendFile);

				// offered while a quick poll is open
				final SubmitResponseAction submitAction = (SubmitResponseAction) mNspireActionManager.getAction("action.submitResponse");
				final JTIMenuItem menuSubmit = new JTIMenuItem(submitAction);
				menuSubmit.setName("menuSubmitResponse");
				menuSubmit.setVisible(false);
				toolsMenu.add(menuSubmit);
				nspireMenuItemMap.put("action.submitResponse", menuSubmit);
				// JMenu fires change events when its button model changes, as on selection, so the
				// submit item's visibility is recomputed from submitAction.isPollOpen() as the
				// menu opens and closes; it starts hidden.
				toolsMenu.addChangeListener(e -> menuSubmit.setVisible(submitAction.isPollOpen()));
			}
		}

		// Registered in every edition, because both branches place these two items.
		nspireMenuItemMap.put("action.variables", aboutVarsItem);
		nspireMenuItemMap.put("action.refreshLibrary", refreshLibItem);

		return toolsMenu;
	}
	
	/**
	 * Builds the filter-by submenu with two radio items in one ButtonGroup, so selecting one
	 * clears the other. The submenu is kept in filterByMenu for updateFilterBySubmenu and is also
	 * entered in nspireMenuItemMap under its resource key, so updateMenuItems can enable or
	 * disable it as a whole.
	 */
	public JTIMenu createFilterBySubmenu()
	{
		filterByMenu = new JTIMenu(mApp.getResourceManager(), "action.contentPane.filterBy");
		nspireMenuItemMap.put("action.contentPane.filterBy", filterByMenu);
		inputMap.put(KeyStroke.getKeyStroke("alt " +
				mApp.getResourceManager().lookupMessage("action.contentPane.filterBy.mnemonic")), filterByMenu);
		
        ButtonGroup filterByGroup = new ButtonGroup();
        JRadioButtonMenuItem filterByTINspireOnlyAllMenuItem = new JRadioButtonMenuItem(
                mNspireActionManager.getAction("action.contentPane.filterBy.submenu.showTINspireOnly"));
        filterByGroup.add(filterByTINspireOnlyAllMenuItem);
        filterByMenu.add(filterByTINspireOnlyAllMenuItem);
        JRadioButtonMenuItem filterByAllMenuItem = new JRadioButtonMenuItem(
                mNspireActionManager.getAction("action.contentPane.filterBy.submenu.showAll"));
        filterByGroup.add(filterByAllMenuItem);
        filterByMenu.add(filterByAllMenuItem);
		return filterByMenu;
	}
	
    /**
     * Copies each filter action's isSelected state onto the radio item bound to it, matching items
     * by action class; items with other actions are left alone. Because both items share a
     * ButtonGroup, selecting one deselects the other. Requires createFilterBySubmenu to have run.
     */
    public void updateFilterBySubmenu()
    {
        for(int i = 0; i< filterByMenu.getItemCount(); i++)
        {
            if( filterByMenu.getItem(i).getAction() instanceof FilterByShowAllAction )
            {
                filterByMenu.getItem(i).setSelected(
                        ((FilterByShowAllAction) (filterByMenu.getItem(i).getAction())).isSelected());
            }
            if( filterByMenu.getItem(i).getAction() instanceof FilterByNspireOnlyAction )
            {
                filterByMenu.getItem(i).setSelected(
                        ((FilterByNspireOnlyAction) (filterByMenu.getItem(i).getAction())).isSelected());
            }
        }
    }
    
    /**
     * Delegates to the license object of the parent application.
     */
    private boolean isChineseLicense()
	{
		return this.mApp.getParentApp().license().isChineseLicense();
	}

    /**
     * Builds the screen capture submenu. Classroom edition puts a class capture item first, the
     * standard capture item is always present, and the selected-handheld capture item is left out
     * in laptop mode. None of these items is entered in nspireMenuItemMap, and each call replaces
     * the "menu.screenCapture" entry in menuMap.
     */
    public JTIMenu createCaptureSubmenu()
	{
		JTIMenu captureSubmenu;

		captureSubmenu = new JTIMenu(mApp.getResourceManager(), "menu.screenCapture");
		menuMap.put("menu.screenCapture", captureSubmenu);
		inputMap.put(KeyStroke.getKeyStroke("alt " + "menu.screenCapture"), captureSubmenu);

		if (ProductConfig.isClassroomEdition())
		{
			JTIMenuItem captureClassItem = new JTIMenuItem(mNspireActionManager.getAction("action.navigatorws.window.screenCapture"));
			captureSubmenu.add(captureClassItem);
		}

		JTIMenuItem scrCapItem = new JTIMenuItem(mNspireActionManager.getAction("action.standardScreenCapture"));
		JTIMenuItem capSelItem = new JTIMenuItem(mNspireActionManager.getAction("action.captureSelectedHandheld"));

		captureSubmenu.add(scrCapItem);
		if (!ProductConfig.isLaptopEnabled())
		{
			captureSubmenu.add(capSelItem);
		}
		return captureSubmenu;
	}

	/**
	 * Lets the superclass build the submenu, then changes only component names: the submenu's name
	 * and those of the inherited clear scratchpad, document settings and enter and exit PTT item
	 * fields, which must already be set by the super call.
	 */
	public JTIMenu createManageHHSubmenu()
	{
		JTIMenu manageHHSubmenu;

		manageHHSubmenu = super.createManageHHSubmenu();
		manageHHSubmenu.setName(mApp.getResourceManager().lookupMessage("menu.w3.manageHandHelds.name"));

		// W3 layout assist
		clearScratchpadItem.setName(mApp.getResourceManager().lookupMessage("menu.w3.manageHandHelds.clearScrachPad.name"));
		documentSettingsItem.setName(mApp.getResourceManager().lookupMessage("menu.w3.manageHandHelds.documentSettings.name"));
		enterPTTItem.setName(mApp.getResourceManager().lookupMessage("menu.w3.manageHandHelds.enterPTT.name"));
		exitPTTItem.setName(mApp.getResourceManager().lookupMessage("menu.w3.manageHandHelds.exitPTT.name"));

		return manageHHSubmenu;
	}


	/**
	 * Builds the Class menu for classroom edition: class selector, begin or end class, optional
	 * pause or resume, reset passwords, and the student name format submenu loaded by reflection.
	 * Pause and resume is registered even in laptop mode, where it is not shown.
	 */
	private JTIMenu constructClassMenu()
	{
		JTIMenu classMenu = new JTIMenu(mApp.getResourceManager(), "menu.class");
		menuMap.put("menu.class", classMenu);
		classMenu.addMenuListener(new MenuAdapter(classMenu));
		inputMap.put(KeyStroke.getKeyStroke("alt " + mApp.getResourceManager().lookupMessage("menu.class.mnemonic")), classMenu);

		//explicit menu items
		JTIMenuItem beginEndClassItem = new JTIMenuItem(mNspireActionManager.getAction("action.navigatorws.classroom.beginEndClass"));
		JTIMenuItem pauseResumeClassItem = new JTIMenuItem(mNspireActionManager.getAction("action.navigatorws.classroom.pauseResumeClass"));
		JTIMenuItem resetStudentPasswordsItem = new JTIMenuItem(mNspireActionManager.getAction("action.navigatorws.classroom.resetStudentPasswords"));

		// reuse the names from the nav mode
		IResourceManagement delegateResourceMngr = mApp.getParentApp()
				.getAppDelegateManager().getDelegate("nav")
                .getResourceManager();
		beginEndClassItem.setName(delegateResourceMngr.lookupMessage("action.navigatorws.classroom.beginEndClass.menu.name"));
		pauseResumeClassItem.setName(delegateResourceMngr.lookupMessage("action.navigatorws.classroom.pauseResumeClass.menu.name"));
		resetStudentPasswordsItem.setName(delegateResourceMngr.lookupMessage("action.navigatorws.classroom.resetStudentPasswords.menu.name"));
		classMenu.setName(delegateResourceMngr.lookupMessage("action.navigatorws.classroom.name"));

		//distribute menu items
		classMenu.add(new ClassDropDownMenu(mApp.getResourceManager(), "menu.selectClass"));
		classMenu.add(beginEndClassItem);
		if (!ProductConfig.isLaptopEnabled())
		{
			classMenu.add(pauseResumeClassItem);
		}
		classMenu.addSeparator();
		classMenu.add(resetStudentPasswordsItem);
		classMenu.addSeparator();
		// Added last; if it cannot be loaded, the menu ends with the separator above.
		addStudentNameFormatSubMenu(classMenu);
		
		nspireMenuItemMap.put("action.navigatorws.classroom.beginEndClass", beginEndClassItem);
		nspireMenuItemMap.put("action.navigatorws.classroom.pauseResumeClass", pauseResumeClassItem);
		nspireMenuItemMap.put("action.navigatorws.classroom.resetStudentPasswords", resetStudentPasswordsItem);

		return classMenu;
	}

	/**
	 * Builds the Window menu: reset perspective, perspective switches that depend on the edition,
	 * panel toggles, the autohide toggle, tiling and the screen capture viewer. Classroom edition
	 * also adds review, portfolio and class perspectives, plus a class window capture item at the
	 * end.
	 */
	private JTIMenu constructWindowMenu()
	{
		JTIMenu windowMenu = new JTIMenu(mApp.getResourceManager(), "menu.window");
		menuMap.put("menu.window", windowMenu);
		windowMenu.addMenuListener(new MenuAdapter(windowMenu));
		inputMap.put(KeyStroke.getKeyStroke("alt "
		    + mApp.getResourceManager().lookupMessage("menu.window.mnemonic")), windowMenu);

		//explicit menu items
		JTIMenuItem resetPerspectiveItem = new JTIMenuItem(
		    mNspireActionManager.getAction("action.resetPerspective"));
		JTIMenuItem pageSorterItem = new JTIMenuItem(
		    mNspireActionManager.getAction("action.showPageSorterPanel"));
		JTIMenuItem smartViewItem = new JTIMenuItem(
		    mNspireActionManager.getAction("action.showSmartViewPanel"));
		JTIMenuItem myFilesViewItem = new JTIMenuItem(
		    mNspireActionManager.getAction("action.showMyFilesPanel"));
		JTIMenuItem utilitiesViewItem = new JTIMenuItem(
		    mNspireActionManager.getAction("action.showUtilitiesPanel"));
		JTIMenuItem tileTabDocuments = new JTIMenuItem(
		    mNspireActionManager.getAction("action.tileTabDocumentsAction"));
		JTIMenuItem appMenuItem = new JTIMenuItem(mNspireActionManager.getAction("action.showApplicationMenu"));
		JTIMenuItem screencapItem = new JTIMenuItem(
						mNspireActionManager.getAction("action.viewScreenCapture"));
		JTIToggleButtonMenuItem autohideItem = new JTIToggleButtonMenuItem(mNspireActionManager.getAction("action.autohidePanel"));
		// Installs JIDE's action support on the toggle item so that its selected state follows the
		// action; the quick poll toggles get the same treatment.
		ActionSupportForJDK5.install(autohideItem);
		
		//distribute menu items
		windowMenu.add(resetPerspectiveItem); 
		// Perspective actions come from mApp.getActionManager(), the same call whose result init
		// casts into mNspireActionManager.
		if (ProductConfig.isTeacherEdition())
		{
			JTIMenuItem nspireMenuItem = new JTIMenuItem(mApp
					.getActionManager().getAction("action.nspirePerspective"));
			JTIMenuItem myfilesPerspectiveMenuItem = new JTIMenuItem(mApp
					.getActionManager().getAction("action.myfilesPerspective"));
			
			nspireMenuItemMap.put("action.myfilesPerspective", myfilesPerspectiveMenuItem);
			nspireMenuItemMap.put("action.nspirePerspective", nspireMenuItem);
			
			windowMenu.addSeparator();
			windowMenu.add(myfilesPerspectiveMenuItem);
			windowMenu.add(nspireMenuItem);
		}
		// Classroom edition lists five perspectives in the order my files, class, Nspire, review,
		// portfolio.
		if (ProductConfig.isClassroomEdition())
		{
			JTIMenuItem nspireMenuItem = new JTIMenuItem(mApp
					.getActionManager().getAction("action.nspirePerspective"));
			JTIMenuItem myfilesPerspectiveMenuItem = new JTIMenuItem(mApp
					.getActionManager().getAction("action.myfilesPerspective"));
			JTIMenuItem reviewPerspectiveMenuItem = new JTIMenuItem(mApp
					.getActionManager().getAction("action.reviewPerspective"));
			JTIMenuItem portfolioPerspectiveMenuItem = new JTIMenuItem(mApp
					.getActionManager().getAction(
							"action.portfolioPerspective"));
			JTIMenuItem classPerspectiveMenuItem = new JTIMenuItem(mApp
					.getActionManager().getAction("action.classPerspective"));
			
			nspireMenuItemMap.put("action.myfilesPerspective", myfilesPerspectiveMenuItem);
			nspireMenuItemMap.put("action.nspirePerspective", nspireMenuItem);
			nspireMenuItemMap.put("action.reviewPerspective", reviewPerspectiveMenuItem);
			nspireMenuItemMap.put("action.portfolioPerspective", portfolioPerspectiveMenuItem);
			nspireMenuItemMap.put("action.classPerspective", classPerspectiveMenuItem);
			
			windowMenu.addSeparator();
			windowMenu.add(myfilesPerspectiveMenuItem);
			windowMenu.add(classPerspectiveMenuItem);
			windowMenu.add(nspireMenuItem);
			windowMenu.add(reviewPerspectiveMenuItem); 
			windowMenu.add(portfolioPerspectiveMenuItem);
		}
		
		windowMenu.addSeparator();
		windowMenu.add(appMenuItem);
		windowMenu.add(pageSorterItem);
		windowMenu.add(smartViewItem);
		windowMenu.add(utilitiesViewItem);
		windowMenu.add(myFilesViewItem);
		windowMenu.addSeparator();
		windowMenu.add(autohideItem);
		windowMenu.addSeparator();
		windowMenu.add(tileTabDocuments);
		windowMenu.addSeparator();
		windowMenu.add(screencapItem);
		if (ProductConfig.isClassroomEdition())
		{
			JTIMenuItem captureClassWindow = new JTIMenuItem(mNspireActionManager.getAction("action.navigatorws.tools.captureClassWindow"));
			nspireMenuItemMap.put("action.navigatorws.tools.captureClassWindow", captureClassWindow);
			windowMenu.add(captureClassWindow);
		}

		nspireMenuItemMap.put("action.resetPerspective",resetPerspectiveItem);
		nspireMenuItemMap.put("action.showApplicationMenu", appMenuItem);

		nspireMenuItemMap.put("action.showPageSorterPanel",pageSorterItem);
		nspireMenuItemMap.put("action.showSmartViewPanel",smartViewItem);
		nspireMenuItemMap.put("action.tileTabDocumentsAction",tileTabDocuments);
		nspireMenuItemMap.put("action.showMyFilesPanel",myFilesViewItem);
		nspireMenuItemMap.put("action.showUtilitiesPanel",utilitiesViewItem);
		nspireMenuItemMap.put("action.viewScreenCapture", screencapItem);
		nspireMenuItemMap.put("action.autohidePanel", autohideItem); 
		
		return windowMenu;
	}

	/**
	 * Collects each action named in AppActionManager.HelpActions from this application's action
	 * manager. It then has the parent application's help menu factory build the menu from those
	 * actions and the shared item map, and registers and binds the result like the other top-level
	 * menus.
	 */
	private JTIMenu constructHelpMenu()
	{
		HashMap helpActionMap = new HashMap();
		for (String action:  AppActionManager.HelpActions)
			helpActionMap.put(action,mApp.getActionManager().getAction(action));
		JTIHelpMenu helpMenu = ((AppActionManager) mApp
				.getParentApp().getActionManager()).getHelpMenuFactory()
				.constructHelpMenu("menu.help", nspireMenuItemMap, helpActionMap);

		menuMap.put("menu.help", helpMenu);
		helpMenu.addMenuListener(new MenuAdapter(helpMenu));
		inputMap.put(KeyStroke.getKeyStroke("alt " + mApp.getResourceManager().lookupMessage("menu.help.mnemonic")), helpMenu);

		return helpMenu;
	}

	//initRecentDocumentsSubMenu: initialize recentDocumentsMenu
	private JTIMenu initRecentDocumentsSubMenu()
	{
		// Creates the recent documents submenu empty and hands it to the application's recent
		// document manager to fill.
		JTIMenu recentDocumentsMenu = new JTIMenu(mApp.getResourceManager(),
		    "menu.recentDocuments");
		menuMap.put("menu.recentDocuments", recentDocumentsMenu);
		recentDocumentsMenu.addMenuListener(new MenuAdapter(recentDocumentsMenu));
		inputMap.put(KeyStroke.getKeyStroke("alt menu.recentDocuments.mnemonic"),
		    recentDocumentsMenu);
		((NspireApplication) mApp).getDocumentRecentManager()
		    .initRecentDocumentsSubMenu(recentDocumentsMenu);

		return recentDocumentsMenu;
	}

	
	/**
	 * Builds the color submenu holding the fill, line and text submenus; the three are registered
	 * under action.color.fill, action.color.line and action.color.text, the keys that
	 * updateColorMenus4PV enables or disables.
	 */
	private JMenuItem initColorSubMenu()
	{
		JTIMenu colorMenu = new JTIMenu(mApp.getResourceManager(), "menu.color");
		menuMap.put("menu.color", colorMenu);
		colorMenu.addMenuListener(new MenuAdapter(colorMenu));
		inputMap.put(KeyStroke.getKeyStroke("alt menu.color.mnemonic"), colorMenu);
		
		//explicit menu items
		JTIMenu fillColorItem = createColorSetSubMenu("fill");
		JTIMenu lineColorItem = createColorSetSubMenu("line");
		JTIMenu textColorItem = createColorSetSubMenu("text");

		//distribute menu items
		colorMenu.add(fillColorItem);
		colorMenu.add(lineColorItem);
		colorMenu.add(textColorItem);
		
		nspireMenuItemMap.put("action.color.fill", fillColorItem);
		nspireMenuItemMap.put("action.color.line", lineColorItem);
		nspireMenuItemMap.put("action.color.text", textColorItem);
		
		return colorMenu;
    }
	
	/**
	 * Builds one color submenu for the given type from the items of createColorMenuItems, and
	 * registers it in nspireMenuItemMap under "menu.color." + type.
	 */
	private JTIMenu createColorSetSubMenu(String type)
	{
		JTIMenu colorMenu = new JTIMenu(mApp.getResourceManager(), "menu.color." + type);
		colorMenu.addMenuListener(new MenuAdapter(colorMenu));
		nspireMenuItemMap.put("menu.color." + type, colorMenu);
		inputMap.put(KeyStroke.getKeyStroke("alt menu.color." + type + ".mnemonic"), colorMenu);
		
		ArrayList<JCheckBoxMenuItem> items = createColorMenuItems(type);

		// Types other than ColorPicker.colorItems[0] drop the last color: with five entries in
		// ColorPicker.availableListColors, that menu shows four while the other shows five. The
		// dropped item stays registered in nspireMenuItemMap and inputMap by createColorMenuItems.
		if(!type.equals(ColorPicker.colorItems[0])) // != fill
		{
			items.remove(items.size() - 1); // only the fill menu keeps the last color entry
		}
		
		for (Iterator<JCheckBoxMenuItem> itemsIter = items.iterator(); itemsIter.hasNext();)
		{
			colorMenu.add(itemsIter.next());
		}

		// The popup adapter is attached only off Mac, which matches createColorMenuItems
		// installing the mouse and key listeners that feed the adapter's flags only off Mac.
		if (!PlatformManagement.isMac())
		{
			colorMenu.getPopupMenu().addPopupMenuListener(new ColorChooserPopupAdapter());
		}

		return colorMenu;
	}

	/**
	 * Menu listener attached to most menus and submenus. On each open it refreshes action state
	 * and then copies each action's enabled state onto that menu's direct items, so the menu
	 * passed in must be the one this listener is attached to.
	 */
	class MenuAdapter implements MenuListener
	{
		private JMenu menu = null;

		public MenuAdapter(JMenu menu)
		{
			this.menu = menu;
		}

		/**
		 * @see javax.swing.event.MenuListener#menuCanceled(javax.swing.event.MenuEvent)
		 * @param e the menu event to process
		 */
		public void menuCanceled(final MenuEvent e)
		{
		}

		/**
		 * @see javax.swing.event.MenuListener#menuDeselected(javax.swing.event.MenuEvent)
		 * @param e the menu event to process
		 */
		public void menuDeselected(final MenuEvent e)
		{
		}

		/**
		 * @see javax.swing.event.MenuListener#menuSelected(javax.swing.event.MenuEvent)
		 * @param e the menu event to process
		 */
		public void menuSelected(final MenuEvent e)
		{
			// These updates must run before the loop below, which reads action.isEnabled() to set
			// each item.
			mNspireActionManager.updateEditableActions();
			mNspireActionManager.updateCardLayoutActions();
			mNspireActionManager.updateMultimediaActions();
			mNspireActionManager.updateWidgetActions();
			
			DocController docController = mFocusManager.getCurrentDocController();
			
			// reset the cursor to default when a menu opens
			if (docController != null)
			{
				docController.getCardViewer().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
			
			// Native handheld popups are dismissed on Mac for any document, and elsewhere only
			// when the document is in device mode.
			if(docController != null && ((PlatformManagement.isMac()) || docController.getDocumentMode().isDeviceMode()))
			{
				ApplWrapper.dismissPopupsInHandheld(docController.getExecContext().getId());
			}
					
			// Runs for every menu, but only color submenus whose names match the fill, line or
			// text resource names change the active color.
			selectColor(e);
			
			// Only direct children are synced; a nested submenu's items are synced by that
			// submenu's own MenuAdapter, if it has one, when it opens. Items without an action
			// keep their enabled state.
			for (Component comp: this.menu.getMenuComponents())
			{
				if ((comp instanceof JMenuItem) && (((JMenuItem) comp).getAction() != null))
				{
					((JMenuItem) comp).setEnabled(((JMenuItem) comp).getAction().isEnabled());
				}
			}
			
		}

		/**
		 * Picks the color picker for the opened color menu by comparing the menu's component name
		 * with the resource names for fill, line and text; for text, it takes the publish view
		 * picker when a PublishViewTextPane has focus. The picker's current selection becomes
		 * activeColor, and other menus leave activeColor unchanged.
		 */
		public void selectColor(final MenuEvent e)
		{
			//Store the selected color in the color picker and do not change it until user make a new selection in the colorPicker
			if (e.getSource() instanceof JTIMenu)
			{
		        JTIMenu colorMenu = (JTIMenu) e.getSource();
		        NspireApplication nspireApp = (NspireApplication) mApp;
		        ColorPicker colorPicker = null; 

				if(colorMenu.getName().equals(mApp.getResourceManager().lookupMessage("menu.color.fill.name")))
				{					
					colorPicker = nspireApp.colorPickerManager().getColorPickerFillInstance();								
				}
				else if(colorMenu.getName().equals(mApp.getResourceManager().lookupMessage("menu.color.line.name")))
				{
					colorPicker = nspireApp.colorPickerManager().getColorPickerLineInstance();								
				}
				else if(colorMenu.getName().equals(mApp.getResourceManager().lookupMessage("menu.color.text.name")))
				{									
					if (mFocusManager.getCurrentFocusedComponent() instanceof PublishViewTextPane)
					{
						colorPicker = nspireApp.colorPickerManager().getColorPickerPVTextInstance();								
					}
					else
					{
						colorPicker = nspireApp.colorPickerManager().getColorPickerTextInstance();								
					}
				}
				
			    if (null != colorPicker)
				{
					setActiveColor(colorPicker.updateColorFromSelection());
				}
			}
		}
	}
	
	  /**
	   * Builds the settings submenu, with the database location item first in classroom edition.
	   * The smart view options tooltip uses the resource key formed by appending ProductConfig's
	   * edition suffix for ".desc" to "action.smartViewOptions".
	   */
	  private JTIMenu initSettingsSubMenu()
		{
			JTIMenu settingsMenu = new JTIMenu(mApp.getResourceManager(), "menu.settings");
			menuMap.put("menu.settings", settingsMenu);
			settingsMenu.addMenuListener(new MenuAdapter(settingsMenu));
			inputMap.put(KeyStroke.getKeyStroke("alt menu.settings.mnemonic"), settingsMenu);
			
			//explicit menu items
			JTIMenuItem changeLocale = new JTIMenuItem(mNspireActionManager.getAction("action.changeLocale"));
			JTIMenuItem docSettings = new JTIMenuItem(mNspireActionManager.getAction("action.documentSettings"));
			JTIMenuItem changeDatabaseLocation;
			// if classroom add item to set location of the class/student database
			if(ProductConfig.isClassroomEdition())
			{
				changeDatabaseLocation = new JTIMenuItem(mNspireActionManager.getAction("action.changeDatabaseLocation"));
				settingsMenu.add(changeDatabaseLocation);			
				nspireMenuItemMap.put("action.changeDatabaseLocation", changeDatabaseLocation);
			}
			settingsMenu.add(changeLocale);
			settingsMenu.add(docSettings);
			JTIMenuItem smartViewopts = new JTIMenuItem(mNspireActionManager.getAction("action.smartViewOptions"));
			smartViewopts.setToolTipText(mApp.getResourceManager().lookupMessage("action.smartViewOptions" + ProductConfig.getConfigResourceSuffix(".desc")));
			settingsMenu.add(smartViewopts);
			JTIMenuItem docPreviewSettings = new JTIMenuItem(mNspireActionManager.getAction("action.documentPreviewSettingsAction"));
			settingsMenu.add(docPreviewSettings);
			JTIMenuItem docPageSizeSettings = new JTIMenuItem(mNspireActionManager.getAction("action.documentPageSizeSettingsAction"));
			settingsMenu.add(docPageSizeSettings);
			
			nspireMenuItemMap.put("action.smartViewOptions", smartViewopts);
			nspireMenuItemMap.put("action.changeLocale", changeLocale);
			nspireMenuItemMap.put("action.documentSettings", docSettings);
			nspireMenuItemMap.put("action.documentPreviewSettingsAction", docPreviewSettings);
			nspireMenuItemMap.put("action.documentPageSizeSettingsAction", docPageSizeSettings);
			
			return settingsMenu;
		}
	
	/**
	 * Builds the page layout submenu: the eight-entry layout chooser first, then widget select,
	 * rearrange and delete, card delete, the publish view space bar item and grouping. The chooser
	 * goes only into menuMap, while the seven items go into nspireMenuItemMap.
	 */
	private JTIMenu initPageLayoutSubMenu()
	{
		JTIMenu pageLayoutMenu = new JTIMenu(mApp.getResourceManager(), "menu.pageLayout");
		menuMap.put("menu.pageLayout", pageLayoutMenu);
		pageLayoutMenu.addMenuListener(new MenuAdapter(pageLayoutMenu));
		inputMap.put(KeyStroke.getKeyStroke("alt menu.pageLayout.mnemonic"), pageLayoutMenu);
		
		//explicit menu items
		JTIMenu selectLayoutMenuItem = createSelectLayoutSubMenu();
		JTIMenuItem selectItem = new JTIMenuItem(mNspireActionManager.getAction("action.selectWidget"));
		JTIMenuItem rearrangeItem = new JTIMenuItem(mNspireActionManager.getAction("action.rearrangeWidget"));
		JTIMenuItem delWidgetItem = new JTIMenuItem(mNspireActionManager.getAction("action.deleteWidget"));
		JTIMenuItem delCardItem = new JTIMenuItem(mNspireActionManager.getAction("action.deleteCard"));
		JTIMenuItem groupItem = new JTIMenuItem(mNspireActionManager.getAction("action.group"));
		JTIMenuItem ungroupItem = new JTIMenuItem(mNspireActionManager.getAction("action.ungroup"));
		JTIMenuItem spaceBarMenuItem = new JTIMenuItem(mNspireActionManager.getAction("action.publishView.spaceBar"));
				
		//distribute menu items
		pageLayoutMenu.add(selectLayoutMenuItem);
		pageLayoutMenu.add(selectItem);
		pageLayoutMenu.add(rearrangeItem);
		pageLayoutMenu.add(delWidgetItem);
		pageLayoutMenu.add(delCardItem);
		pageLayoutMenu.add(spaceBarMenuItem);
		pageLayoutMenu.add(groupItem);
		pageLayoutMenu.add(ungroupItem);
		
		nspireMenuItemMap.put("action.selectWidget", selectItem);
		nspireMenuItemMap.put("action.rearrangeWidget", rearrangeItem);
		nspireMenuItemMap.put("action.deleteWidget", delWidgetItem);
		nspireMenuItemMap.put("action.deleteCard", delCardItem);
		nspireMenuItemMap.put("action.group", groupItem);
		nspireMenuItemMap.put("action.ungroup", ungroupItem);
		nspireMenuItemMap.put("action.publishView.spaceBar", spaceBarMenuItem);
		
		return pageLayoutMenu;
    }
    
    /**
     * Creates one check box item for each entry of ColorPicker.availableListColors, in array
     * order, bound to the action "action.color." + itemType + "." + colorName; e.g. type "line"
     * with an entry named blue gives action.color.line.blue. The item's component name is the bare
     * color name, which ColorChooserPopupAdapter uses to rebuild these action keys.
     */
    ArrayList<JCheckBoxMenuItem> createColorMenuItems(String itemType)
    {
        ArrayList<JCheckBoxMenuItem> items = new ArrayList<JCheckBoxMenuItem>();
        JCheckBoxMenuItem curItem = null;
        String curItemName = null;
        for (int i = 0; i < ColorPicker.availableListColors.length; i++)
        {
        	curItemName = ColorPicker.availableListColors[i];
    	    curItem = new JCheckBoxMenuItem(mNspireActionManager.getAction("action.color." + itemType + "." + curItemName));
    	    curItem.setName(curItemName);
    	    // Clears the tooltip the action set when the item was built.
    	    curItem.setToolTipText(null);
            
            if (!PlatformManagement.isMac())
            {
            	// The mnemonic is read once, after the action has configured the item, and
            	// captured by the listener, so a later mnemonic change is not seen.
            	final int mnemonic = curItem.getMnemonic();
            	
            	// MouseOverComponent owns the static wasPressed and wasColorChanged flags that the
            	// popup adapter reads.
            	curItem.addMouseListener(new MouseOverComponent());
            	
            	curItem.addMenuKeyListener(new MenuKeyListener()
            	{
    				
    				//press alt, enter or the mnemonic key
    				public void menuKeyPressed(MenuKeyEvent e)
    				{
    					if (e.getKeyCode() == ALT_KEY_CODE)
    					{
    						wasAltKeyPressed = true;
    					}
    					// Enter or the item's mnemonic counts as choosing a color, which stops the
    					// popup adapter from reverting when the popup hides without Alt.
    					if (mnemonic == e.getKeyCode() || e.getKeyCode() == KeyEvent.VK_ENTER)
    					{
    						wasKeyPressed = true; 		
    					}					
    				}
    				public void menuKeyReleased(MenuKeyEvent e)
    				{
    					//empty implementation			
    				}
    				public void menuKeyTyped(MenuKeyEvent e)
    				{
    					//empty implementation	
    				}
            	});
            }
				
			nspireMenuItemMap.put("action.color." + itemType + "." + curItemName, curItem);
			
			inputMap.put(KeyStroke.getKeyStroke("alt action.color." + itemType + "." + curItemName + ".mnemonic"), curItem);
			items.add(curItem);
        }
        
		return items;
    }
    
    /**
     * Creates items for action.cardLayout1 through action.cardLayout8; the inclusive bounds give
     * exactly eight, each registered under its action name.
     */
    ArrayList<JTIMenuItem> createLayoutMenuItems()
    {
        ArrayList<JTIMenuItem> items = new ArrayList<JTIMenuItem>();
        JTIMenuItem curItem = null;

        for (int i = 1; i <= 8; i++)
        {
    	    curItem = new JTIMenuItem(mNspireActionManager.getAction("action.cardLayout" + i));

			items.add(curItem);
			nspireMenuItemMap.put("action.cardLayout" + i, curItem);
        }
        
		return items;
    }
	
    /**
     * Wraps the layout items in the select layout submenu, which has a MenuAdapter but no keyboard
     * binding.
     */
    private JTIMenu createSelectLayoutSubMenu()
	{
		JTIMenu layoutMenu = new JTIMenu(mApp.getResourceManager(), "menu.layout");
		menuMap.put("menu.layout", layoutMenu);
		layoutMenu.addMenuListener(new MenuAdapter(layoutMenu));
		
		ArrayList<JTIMenuItem> items = createLayoutMenuItems();
		
		for (Iterator<JTIMenuItem> itemsIter = items.iterator(); itemsIter.hasNext();)
		{
			layoutMenu.add(itemsIter.next());
		}
		
		return layoutMenu;
    }
	
	/**
	 * Fills the scaling submenu with the ten check box items from initScalingHandheldSubMenu, in
	 * array order.
	 */
	private JTIMenu initScalingSubMenu()
	{
		JTIMenu scalingMenu = new JTIMenu(mApp.getResourceManager(), "menu.scaling");
		menuMap.put("menu.scaling", scalingMenu);
		scalingMenu.addMenuListener(new MenuAdapter(scalingMenu));
		inputMap.put(KeyStroke.getKeyStroke("alt menu.scaling.mnemonic"), scalingMenu);
		
		//explicit menu items
		JCheckBoxMenuItem[] cbArray = this.initScalingHandheldSubMenu();
		
		//distribute menu items
		for(int i = 0; i < cbArray.length; i++)
		{
			scalingMenu.add(cbArray[i]);
		}
		
		return scalingMenu;
    }
	
	/**
	 * Fixed ten-slot array: slots 0 to 8 hold the handheld scale actions named 100 through 500 in
	 * steps of 50 (slot 3 is 250), and slot 9 holds zoom to fit. Each item gets a resource-based
	 * component name and no tooltip, and zoom to fit also loses its icon.
	 */
	private JCheckBoxMenuItem[] initScalingHandheldSubMenu()
	{
		JCheckBoxMenuItem[] cbArray = new JCheckBoxMenuItem[10];
		
		//explicit menu items
		cbArray[0] = new JCheckBoxMenuItem(mNspireActionManager.getAction("action.scaleHandheld100"));
		cbArray[0].setName(mApp.getResourceManager().lookupMessage("action.scaleHandheld100.name"));
		cbArray[0].setToolTipText(null);
		cbArray[1] = new JCheckBoxMenuItem(mNspireActionManager.getAction("action.scaleHandheld150"));
		cbArray[1].setName(mApp.getResourceManager().lookupMessage("action.scaleHandheld150.name"));
		cbArray[1].setToolTipText(null);
		cbArray[2] = new JCheckBoxMenuItem(mNspireActionManager.getAction("action.scaleHandheld200"));
		cbArray[2].setName(mApp.getResourceManager().lookupMessage("action.scaleHandheld200.name"));
		cbArray[2].setToolTipText(null);
		cbArray[3] = new JCheckBoxMenuItem(mNspireActionManager.getAction("action.scaleHandheld250"));
		cbArray[3].setName(mApp.getResourceManager().lookupMessage("action.scaleHandheld250.name"));
		cbArray[3].setToolTipText(null);
		cbArray[4] = new JCheckBoxMenuItem(mNspireActionManager.getAction("action.scaleHandheld300"));
		cbArray[4].setName(mApp.getResourceManager().lookupMessage("action.scaleHandheld300.name"));
		cbArray[4].setToolTipText(null);
		cbArray[5] = new JCheckBoxMenuItem(mNspireActionManager.getAction("action.scaleHandheld350"));
		cbArray[5].setName(mApp.getResourceManager().lookupMessage("action.scaleHandheld350.name"));
		cbArray[5].setToolTipText(null);
		cbArray[6] = new JCheckBoxMenuItem(mNspireActionManager.getAction("action.scaleHandheld400"));
		cbArray[6].setName(mApp.getResourceManager().lookupMessage("action.scaleHandheld400.name"));
		cbArray[6].setToolTipText(null);
		cbArray[7] = new JCheckBoxMenuItem(mNspireActionManager.getAction("action.scaleHandheld450"));
		cbArray[7].setName(mApp.getResourceManager().lookupMessage("action.scaleHandheld450.name"));
		cbArray[7].setToolTipText(null);
		cbArray[8] = new JCheckBoxMenuItem(mNspireActionManager.getAction("action.scaleHandheld500"));
		cbArray[8].setName(mApp.getResourceManager().lookupMessage("action.scaleHandheld500.name"));
		cbArray[8].setToolTipText(null);
		cbArray[9] = new JCheckBoxMenuItem(mNspireActionManager.getAction("action.zoomToFitAction")); 
		cbArray[9].setName(mApp.getResourceManager().lookupMessage("action.zoomToFitAction.name"));
		cbArray[9].setToolTipText(null);
		cbArray[9].setIcon(null);
		
		nspireMenuItemMap.put("action.scaleHandheld100", cbArray[0]);
		nspireMenuItemMap.put("action.scaleHandheld150", cbArray[1]);
		nspireMenuItemMap.put("action.scaleHandheld200", cbArray[2]);
		nspireMenuItemMap.put("action.scaleHandheld250", cbArray[3]);
		nspireMenuItemMap.put("action.scaleHandheld300", cbArray[4]);
		nspireMenuItemMap.put("action.scaleHandheld350", cbArray[5]);
		nspireMenuItemMap.put("action.scaleHandheld400", cbArray[6]);
		nspireMenuItemMap.put("action.scaleHandheld450", cbArray[7]);
		nspireMenuItemMap.put("action.scaleHandheld500", cbArray[8]);
		nspireMenuItemMap.put("action.zoomToFitAction", cbArray[9]);
		
		return cbArray;
    }
	
	/**
	 * Builds the program editor submenu. Its anonymous MenuAdapter subclass replaces menuSelected,
	 * so opening it skips the shared refresh and item sync and only calls
	 * programEditorMenuAvailability.
	 */
	private JTIMenu initProgramEditorSubMenu()
	{
    		JTIMenu programEditorSubMenu = new JTIMenu(mApp
	    		.getResourceManager(), "menu.programEditor");
    		menuMap.put("menu.programEditor", programEditorSubMenu);
    		inputMap.put(KeyStroke.getKeyStroke("alt " +
	    			mApp.getResourceManager().lookupMessage("menu.programEditor.mnemonic")), programEditorSubMenu);
    		
    		//explicit menu items
    		JTIMenuItem newItem = new JTIMenuItem(mNspireActionManager.getAction("action.programEditorNew"));
    		JTIMenuItem openItem = new JTIMenuItem(mNspireActionManager.getAction("action.programEditorOpen"));
    		JTIMenuItem importItem = new JTIMenuItem(mNspireActionManager.getAction("action.programEditorImport"));
    		JTIMenuItem viewItem = new JTIMenuItem(mNspireActionManager.getAction("action.programEditorView"));
    		
    		programEditorSubMenu.addMenuListener(
    			new MenuAdapter(programEditorSubMenu)
				{
	    			public void menuSelected(MenuEvent e)
	    			{
	    				//enable/disable actions accordingly
	    				mNspireActionManager.programEditorMenuAvailability();
	    			}	    				
    			}	
    		);
    		
    		//distribute menu items
    		programEditorSubMenu.add(newItem);
    		programEditorSubMenu.add(openItem);
    		programEditorSubMenu.add(importItem);
    		programEditorSubMenu.add(viewItem);
    		
    		nspireMenuItemMap.put("action.programEditorNew", newItem);
    		nspireMenuItemMap.put("action.programEditorOpen", openItem);
    		nspireMenuItemMap.put("action.programEditorImport", importItem);
    		nspireMenuItemMap.put("action.programEditorView", viewItem);
    		
	    	return programEditorSubMenu;
	}

	/**
	 * Current laid-out size of the bar; zero width and height before the first layout.
	 */
	public Dimension getMenuBarSize()
	{
		return this.getSize();
	}

	public void setActiveColor(String activeColor)
	{
		this.activeColor = activeColor;
	}

	public String getActiveColor()
	{
		return this.activeColor;
	}
	
	/**
	 * Sets the enabled state of the fill, line and text color submenus in one updateMenuItems
	 * call. With true, each follows the action manager's isCmdEnabled result for its own command
	 * number; with false, all three are disabled.
	 */
	public void updateColorMenus4PV(boolean editableColorsAvailable)
	{
		Hashtable hashtable = new Hashtable();
		
		if(editableColorsAvailable)
		{
			hashtable.put("action.color.fill", ((ADocumentActionManager)mApp.getActionManager()).isCmdEnabled(2708));
			hashtable.put("action.color.line", ((ADocumentActionManager)mApp.getActionManager()).isCmdEnabled(2707));
			hashtable.put("action.color.text", ((ADocumentActionManager)mApp.getActionManager()).isCmdEnabled(2709));
		}
		else
		{
			hashtable.put("action.color.fill", editableColorsAvailable);
			hashtable.put("action.color.line", editableColorsAvailable);
			hashtable.put("action.color.text", editableColorsAvailable);
		}		
		
		updateMenuItems(hashtable);		
	}
	
	/**
	 * Enables or disables whole menus. Each key must be a menuMap key such as "menu.edit", or the
	 * lookup yields null and setEnabled throws; Hashtable already rules out null values. The loop
	 * reads exactly keySet().size() entries from one iterator.
	 */
	public void updateMenus(final Hashtable<String, Boolean> enabledEntries)
	{
		Set keySet = enabledEntries.keySet();
		Iterator iter = keySet.iterator();
		
		for (int i = 0; i < keySet.size(); i++)
		{
			String key = (String) iter.next();			
			
			menuMap.get(key).setEnabled(enabledEntries.get(key).booleanValue());
		}
	}
	
	/**
	 * Same pattern for single items: each key must be one the builders registered in
	 * nspireMenuItemMap, e.g. "action.Copy", and absent edition-specific keys must not be passed.
	 */
	public void updateMenuItems(final Hashtable<String, Boolean> enabledEntries)
	{
		Set keySet = enabledEntries.keySet();
		Iterator iter = keySet.iterator();
		
		int keySetSize = keySet.size();
		
		for (int i = 0; i < keySetSize; i++)
		{
			String key = (String) iter.next();
			
			nspireMenuItemMap.get(key).setEnabled(enabledEntries.get(key).booleanValue());
		}
	}
	
	/**
	 * Sets the selected state of registered items, which matters for the check box, radio and
	 * toggle entries such as the scaling items; keys follow the same rules as updateMenuItems.
	 */
	public void updateMenuItemsSelection(final Hashtable<String, Boolean> selectedEntries)
	{
		Set keySet = selectedEntries.keySet();
		Iterator iter = keySet.iterator();
		
		int keySetSize = keySet.size();
		
		for (int i = 0; i < keySetSize; i++)
		{
			String key = (String) iter.next();
			
			nspireMenuItemMap.get(key).setSelected(selectedEntries.get(key).booleanValue());
		}
	}

	/**
	 * Builds the convert submenu showing the handheld page size, desktop page size and computer
	 * document conversions, and registers the conversion items under their action names.
	 */
	private JTIMenu initPublisherViewConvertSubMenu()
	{
		JTIMenu converToMenu = new JTIMenu(mApp.getResourceManager(), "menu.converto");
		menuMap.put("menu.converto", converToMenu);
		converToMenu.addMenuListener(new MenuAdapter(converToMenu));
		inputMap.put(KeyStroke.getKeyStroke("alt menu.converto.mnemonic"), converToMenu);

		//explicit menu items
		JTIMenuItem toHHItem = new JTIMenuItem(mNspireActionManager.getAction("action.convertToTns"));
		JTIMenuItem toComputerItem = new JTIMenuItem(mNspireActionManager.getAction("action.convertToTnsp"));
		JTIMenuItem toHHPageSizeItem = new JTIMenuItem(mNspireActionManager.getAction("action.convertToHHPageSizeAction"));
		JTIMenuItem toDesktopPageSizeItem = new JTIMenuItem(mNspireActionManager.getAction("action.convertToDesktopPageSizeAction"));

		//distribute menu items
		converToMenu.add(toHHPageSizeItem);
		converToMenu.add(toDesktopPageSizeItem);
		converToMenu.add(toComputerItem);
		
		nspireMenuItemMap.put("action.convertToTns", toHHItem);
		nspireMenuItemMap.put("action.convertToTnsp", toComputerItem);
		nspireMenuItemMap.put("action.convertToHHPageSizeAction", toHHPageSizeItem);
		nspireMenuItemMap.put("action.convertToDesktopPageSizeAction", toDesktopPageSizeItem);
		
		return converToMenu;
	}

	

	/**
	 * Builds a send-to submenu holding one send-to-class item named with W3_SEND_TO_CLASS; it
	 * registers the same key as the file menu's send-to item, so calling it replaces that map
	 * entry.
	 */
	private JTIMenu initSendToSubMenu()
	{
		JTIMenu converToMenu = new JTIMenu(mApp.getResourceManager(), "menu.sendTo");
		menuMap.put("menu.sendTo", converToMenu);
		converToMenu.addMenuListener(new MenuAdapter(converToMenu));
		inputMap.put(KeyStroke.getKeyStroke("alt menu.sendTo.mnemonic"), converToMenu);

		//explicit menu items 
		JTIMenuItem sendToClassItem = new JTIMenuItem(mNspireActionManager.getAction("action.navigatorws.tools.sendToClass"));
	    sendToClassItem.setName(W3_SEND_TO_CLASS);
	    converToMenu.add(sendToClassItem);

	    nspireMenuItemMap.put("action.navigatorws.tools.sendToClass", sendToClassItem);

	    return converToMenu;
	    }
	
	/**
	 * Builds a select-class submenu holding a single item for the select-class action.
	 */
	private JTIMenu initSelectClassSubMenu()
	{
		JTIMenu selectClassMenu = new JTIMenu(mApp.getResourceManager(), "menu.selectClass");
		menuMap.put("menu.selectClass", selectClassMenu);
		inputMap.put(KeyStroke.getKeyStroke("alt menu.selectClass.mnemonic"), selectClassMenu);

		//explicit menu items 
		JTIMenuItem selectClassItem = new JTIMenuItem(mNspireActionManager.getAction("action.navigatorws.classroom.selectClass"));
		selectClassMenu.add(selectClassItem);

		nspireMenuItemMap.put("action.navigatorws.classroom.selectClass", selectClassItem);

		return selectClassMenu;
	}
	
	/**
	 * Loads StudentFormatMenu by name and builds it through its IApplication constructor, so this
	 * class has no compile-time dependency on it. Any reflective failure, including an exception
	 * thrown by that constructor and wrapped in InvocationTargetException, is logged at SEVERE and
	 * leaves the class menu without the submenu.
	 */
	private void addStudentNameFormatSubMenu(JTIMenu classMenu)
	{
		JMenuItem centerMenu = null;
		try
		{
			 //if the class or its constructor is missing, the failure is only logged
			 Class<?> clazz = Class.forName("com.ti.et.app.nav.view.StudentFormatMenu");
			 Constructor<?> constructor = clazz.getConstructor(new Class[] { IApplication.class });
			 centerMenu = (JMenuItem) constructor.newInstance(new Object[]{mApp});
			 classMenu.add(centerMenu);
		}
		catch (ClassNotFoundException cnfe)
		{
			LOG.log(Level.SEVERE, "",cnfe);
		}
		catch (SecurityException se)
		{
			LOG.log(Level.SEVERE, "",se);
		}
		catch (NoSuchMethodException nsme)
		{
			LOG.log(Level.SEVERE, "",nsme);
		}
		catch (IllegalArgumentException iae)
		{
			LOG.log(Level.SEVERE, "",iae);
		}
		catch (IllegalAccessException iae)
		{
			LOG.log(Level.SEVERE, "",iae);
		}
		catch (InvocationTargetException ite)
		{
			LOG.log(Level.SEVERE, "",ite);
		}
		catch (InstantiationException ie)
		{
			LOG.log(Level.SEVERE, "",ie);
		}
	}	
	
	/**
	 * Builds the quick poll options submenu from toggles whose first state comes from user
	 * properties. allowDocAccess defaults to 1, so it starts selected, and it is skipped in laptop
	 * mode; allowResubmit defaults to 0, so it starts unselected. Only a stored value of exactly 1
	 * selects a toggle, so 2 leaves it unselected.
	 */
	private JTIMenu constructQuickPollOptionsSubMenu()
	{
		JTIMenu quickPollOptionsMenu = new JTIMenu(mApp.getResourceManager(), "menu.tools.quickPollOptions");
		menuMap.put("menu.tools.quickPollOptions", quickPollOptionsMenu);
		inputMap.put(KeyStroke.getKeyStroke("alt menu.tools.quickPollOptions.mnemonic"), quickPollOptionsMenu);

		//Allow Document Access options item 
		if (!ProductConfig.isLaptopEnabled())
		{
			JTIToggleButtonMenuItem allowDocAccessItem = new JTIToggleButtonMenuItem(mNspireActionManager.getAction("action.navigatorws.tools.allowDocumentAccess"));
			nspireMenuItemMap.put("action.navigatorws.tools.allowDocumentAccess", allowDocAccessItem);
			ActionSupportForJDK5.install(allowDocAccessItem);

			int iEnabled = UserPropertyManagement.getInteger("allowDocAccess", 1);
			allowDocAccessItem.setSelected(iEnabled == 1);
			quickPollOptionsMenu.add(allowDocAccessItem);
		}

		//Allow Students to Resubmit options item
		JTIToggleButtonMenuItem allowResubmitItem = new JTIToggleButtonMenuItem(mNspireActionManager.getAction("action.navigatorws.tools.allowResubmit"));
		nspireMenuItemMap.put("action.navigatorws.tools.allowResubmit", allowResubmitItem);
		ActionSupportForJDK5.install(allowResubmitItem);

		int iResubmitEnabled = UserPropertyManagement.getInteger("allowResubmit", 0);
		allowResubmitItem.setSelected(iResubmitEnabled == 1);
		quickPollOptionsMenu.add(allowResubmitItem);

		return quickPollOptionsMenu;
	}

	
	
	
	/**
	 * Popup listener, one per non-Mac color submenu, that decides whether to undo a color change
	 * recorded by MouseOverComponent. It reads the outer wasKeyPressed and wasAltKeyPressed fields
	 * and MouseOverComponent's static flags, all reset when a popup opens, together with the
	 * picker chosen at that moment.
	 */
	class ColorChooserPopupAdapter implements PopupMenuListener
	{
		/**
		 * Picker for this adapter's submenu, chosen in popupMenuWillBecomeVisible.
		 */
		private ColorPicker picker = null;
		/**
		 * Set on cancel, so the hide step does not treat a cancel as an ordinary dismissal.
		 */
		private boolean wasCanceled = false;	
		//Keeps the latest selected color from being reverted twice
		private boolean wasReverted = false;
	
		/**
		 * Resets all flags so that nothing from an earlier popup carries over, and dismisses
		 * handheld popups in device mode. It then finds the picker from the first popup item: that
		 * item's color name rebuilds the fill, line and text action keys, and whichever matches
		 * the item's action chooses the picker. The first component must be a color check box
		 * item, which createColorSetSubMenu ensures.
		 */
		public void popupMenuWillBecomeVisible(PopupMenuEvent e)
		{
			MouseOverComponent.wasPressed = false;
			MouseOverComponent.wasColorChanged = false;
			wasCanceled = false;
			wasKeyPressed = false;
			wasAltKeyPressed = false;
			wasReverted = false;
			
			DocController docController = mFocusManager.getCurrentDocController();
			
			if(docController != null && docController.getDocumentMode().isDeviceMode())
			{
				ApplWrapper.dismissPopupsInHandheld(docController.getExecContext().getId());
			}
			
			if (e.getSource() instanceof JPopupMenu)
			{
				JPopupMenu menu = (JPopupMenu)e.getSource();
				JCheckBoxMenuItem curItem = (JCheckBoxMenuItem)menu.getComponents()[0];
				String curItemName = curItem.getName();
				NspireApplication nspireApp = (NspireApplication) mApp;
				
				if(curItem.getAction().equals(mApp.getActionManager().getAction("action.color.fill." + curItemName)))
				{
					picker = nspireApp.colorPickerManager().getColorPickerFillInstance();								
				}
				if(curItem.getAction().equals(mApp.getActionManager().getAction("action.color.line." + curItemName)))
				{
					picker = nspireApp.colorPickerManager().getColorPickerLineInstance();								
				}
				if(curItem.getAction().equals(mApp.getActionManager().getAction("action.color.text." + curItemName)))
				{
					picker = mFocusManager.getCurrentFocusedComponent() instanceof PublishViewTextPane ? nspireApp.colorPickerManager().getColorPickerPVTextInstance() : nspireApp.colorPickerManager().getColorPickerTextInstance();
				}
			}	
		}
		/**
		 * Calls revertToLatestColor when the popup hides after a recorded color change, unless
		 * popupMenuCanceled already reverted it. Without Alt, the revert also needs a picker, no
		 * cancel, no mouse press and no Enter or mnemonic press; with Alt pressed, a recorded
		 * change is enough. E.g. a color change recorded over an item, then the menu closing with
		 * nothing pressed, restores the earlier color.
		 */
		public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
		{				
			DocController docController = mFocusManager.getCurrentDocController();
			
			if(docController != null && docController.getDocumentMode().isDeviceMode())
			{
				ApplWrapper.dismissPopupsInHandheld(docController.getExecContext().getId());				
			}

			if (!wasReverted && 
					( ((null != picker) && !wasCanceled && !MouseOverComponent.wasPressed && !wasKeyPressed && !wasAltKeyPressed && MouseOverComponent.wasColorChanged) || 
						(wasAltKeyPressed && MouseOverComponent.wasColorChanged) )
				)
			{
				// revert to previous when dismissing 
				picker.revertToLatestColor();
			}
		}
		/**
		 * Reverts at once when a picker exists and a color change was recorded, then sets
		 * wasReverted so the hide step does not revert a second time.
		 */
		public void popupMenuCanceled(PopupMenuEvent e)
		{
			this.wasCanceled = true;
			
			if ((e.getSource() instanceof JPopupMenu) && (null != picker))
			{
				if (MouseOverComponent.wasColorChanged)
				{
					// revert to previous when dismissing 
					picker.revertToLatestColor();
					wasReverted = true;
				}
			}
		}
	}
	
	/**
	 * Submenu built by createFilterBySubmenu and read by updateFilterBySubmenu; null until
	 * constructViewMenu runs.
	 */
	private JTIMenu filterByMenu;
}
