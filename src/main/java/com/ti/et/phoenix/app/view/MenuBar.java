package com.ti.et.phoenix.app.view;

import com.jidesoft.action.CommandMenuBar;
import com.ti.et.app.actions.view.JTIMenu;
import com.ti.et.app.actions.view.JTIMenuItem;
import com.ti.et.phoenix.app.IApplication;
import com.ti.et.phoenix.app.ProductConfig;
import com.ti.et.phoenix.app.controller.IActionManager;

import java.awt.Component;
import java.util.HashMap;

import javax.swing.JMenuItem;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * Menu bar that builds the manage handhelds submenu.
 */
public class MenuBar extends CommandMenuBar 
{
	
	// Generic serial ID, required for Serializable
	private static final long serialVersionUID = 1L;

	// Map of handles to menus so items can be enabled/disabled based on menu contents
	protected HashMap<String, JTIMenu> menuMap;

	// Action Manager
	protected IActionManager mActionManager;
	
	protected IApplication mApp;
	
	protected JTIMenuItem clearScratchpadItem, documentSettingsItem, enterPTTItem, exitPTTItem;

	/**
	 * Create and initialize the menu bar.
	 * @param menuBarName name of the menu bar
	 * @param application application providing the action manager
	 */
	public MenuBar(String menuBarName, IApplication application) 
	{
	    super(menuBarName);
	    
		// Remember passed in values
		this.mApp = application;
		// The action manager is fetched once here. All later action lookups use this reference.
		this.mActionManager = application.getActionManager();

		// Initialize menu map
		menuMap = new HashMap<String,JTIMenu>();
	}	

	// MANAGE HAND HELDS MENU
	public JTIMenu createManageHHSubmenu()
	{
		final JTIMenu manageHHMenu = new JTIMenu(mApp.getResourceManager(), "menu.manageHandHelds");
		// Registered under its resource key so other code can look the menu up by the same string.
		menuMap.put("menu.manageHandHelds", manageHHMenu);
		
		// These fields are replaced each time the submenu is created and keep only the latest
		// items.
		clearScratchpadItem = new JTIMenuItem(mActionManager.getAction("action.clearHandhelds"));
		manageHHMenu.add(clearScratchpadItem);
		
		documentSettingsItem = new JTIMenuItem(mActionManager.getAction("action.documentSettingsHH"));
		manageHHMenu.add(documentSettingsItem);

		enterPTTItem = new JTIMenuItem(mActionManager.getAction("action.enterPressToTest"));
		manageHHMenu.add(enterPTTItem);

		exitPTTItem = new JTIMenuItem(mActionManager.getAction("action.exitPressToTest"));
		manageHHMenu.add(exitPTTItem);
		

		manageHHMenu.addMenuListener(new MenuListener() 
		{
			public void menuDeselected(MenuEvent e) 
			{
			}

			/**
			 * Enable the items only when all of their actions are enabled.
			 */
			public void menuSelected(MenuEvent e) 
			{
				// Starts false, so outside the classroom and teacher editions every item stays
				// disabled.
				boolean enabled = false;
				
				// Enable these menu items only in classroom or teacher edition.
				if (ProductConfig.isClassroomEdition() || ProductConfig.isTeacherEdition())
				{
					// All or nothing: if any one of the four actions is disabled, every item in
					// the menu is disabled. This is checked again each time the menu opens.
					enabled = mActionManager.getAction("action.clearHandhelds").isEnabled() && 
								mActionManager.getAction("action.documentSettingsHH").isEnabled() && 
								mActionManager.getAction("action.enterPressToTest").isEnabled() &&
								mActionManager.getAction("action.exitPressToTest").isEnabled(); 
				}
				
				Component[] menuComponents = manageHHMenu.getMenuComponents();
				for (Component component : menuComponents) 
				{
					// Only menu items are switched. Separators and other components are left
					// alone.
					if (component instanceof JMenuItem) 
					{
						((JMenuItem)component).setEnabled(enabled);
					}
				}
			}

			public void menuCanceled(MenuEvent e) 
			{
			}
		});

		return manageHHMenu;
	}
	
}
