/*
 * Shows details of the active Lua script in the editor's status bar through a set of items, each
 * told which script to show and asked to refresh. It subscribes to focus, state and property
 * events from the application publisher when built, and close removes those subscriptions. Focus
 * changes and property events point the items at the active or referenced script, state changes
 * only refresh them, and setCurrentScript lets a caller do both directly.
 */
package com.ti.et.phoenix.nsdk;

import com.jidesoft.editor.status.LineBreakStatusBarItem;
import com.jidesoft.status.EmptyStatusBarItem;
import com.jidesoft.status.StatusBar;
import com.ti.et.phoenix.nsdk.events.ApplicationEventPublisher;
import com.ti.et.phoenix.nsdk.events.ScriptFocusChangeEvent;
import com.ti.et.phoenix.nsdk.events.ScriptFocusListener;
import com.ti.et.phoenix.nsdk.events.ScriptPropertiesChangeEvent;
import com.ti.et.phoenix.nsdk.events.ScriptPropertiesListener;
import com.ti.et.phoenix.nsdk.events.ScriptStateChangeEvent;
import com.ti.et.phoenix.nsdk.events.ScriptStateChangeListener;

import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

class LuaEditorStatusBar extends StatusBar implements ScriptStateChangeListener<ScriptStateChangeEvent>, ScriptPropertiesListener<ScriptPropertiesChangeEvent>, ScriptFocusListener<ScriptFocusChangeEvent>  {
  private static final long serialVersionUID = 1L;
  /**
   * Items in the order they are updated and refreshed, which differs from their order on screen.
   */
  private final List<LuaStatusBarItem> statusBarItems;

  public LuaEditorStatusBar() {
    super();
    setName("stbarScriptEditor");
    statusBarItems = new ArrayList<LuaStatusBarItem>();
    setAutoAddSeparator(false);
  
    initialize();
  }

  /**
   * Run by the constructor; calling it again would register the listeners a second time and add
   * another set of items.
   */
  public void initialize() {
    setChildrenOpaque(true);
  
    // Remove Jide line break item
    for (Component c : getComponents()) {
      if (c instanceof LineBreakStatusBarItem) {
        this.remove(c);
      }
    }

    // register for script state change events
    registerListeners();
    
    EmptyStatusBarItem panel = new EmptyStatusBarItem();
    panel.setSize(new Dimension(0,41));
    // setup and add status bar items
    NspireStatusBarItem nspireItem = new NspireStatusBarItem();
    LineNumberStatusBarItem lineNumberItem = new LineNumberStatusBarItem();
    DebugStatusBarItem debugItem = new DebugStatusBarItem(); 
    PermissionsStatusBarItem permissionsItem = new PermissionsStatusBarItem();
    InsertStatusBarItem insertItem = new InsertStatusBarItem();
    statusBarItems.add(nspireItem);
    statusBarItems.add(debugItem);
    statusBarItems.add(lineNumberItem);
    statusBarItems.add(permissionsItem);
    statusBarItems.add(insertItem);
    
    // On screen, nspire, line number and debug sit on the left; the "vary" empty item takes the
    // spare width, pushing the empty 41-high item, the fixed-width permissions item and the insert
    // item to the right end.
    this.add(nspireItem, "flexible");
    addSeparator();
    this.add(lineNumberItem, "flexible");
    addSeparator();
    this.add(debugItem, "flexible");
    this.add(new EmptyStatusBarItem(), "vary");
    this.add(panel);
    this.add(permissionsItem, "fix");
    
    addSeparator();
    this.add(insertItem, "flexible");

  }

  /**
   * Add as listener for script state changes.
   */
  private void registerListeners() {
    // register for script state change events
    ApplicationEventPublisher.getInstance().registerListener(ScriptFocusChangeEvent.class, this);
    ApplicationEventPublisher.getInstance().registerListener(ScriptStateChangeEvent.class, this);
    ApplicationEventPublisher.getInstance().registerListener(ScriptPropertiesChangeEvent.class, this);
  }

  /**
   * Remove listeners
   */
  private void shutDownListeners() {
    ApplicationEventPublisher.getInstance().deregisterListener(ScriptFocusChangeEvent.class, this);
    ApplicationEventPublisher.getInstance().deregisterListener(ScriptStateChangeEvent.class, this);
    ApplicationEventPublisher.getInstance().deregisterListener(ScriptPropertiesChangeEvent.class, this);
  }
  
  public void scriptPropertiesChanged(ScriptPropertiesChangeEvent changeEvent, Map<ScriptProperties, ?> properties) {
    Object source = changeEvent.getSource();
    // A zero reference means the event is about the editor pane's active script; the items are
    // pointed at it but not refreshed, and a zero reference from any other source is ignored.
    long scriptRef = changeEvent.getScriptReference();
  
    // if 0, use the active script of the editor pane
    if (scriptRef == 0 && source instanceof LuaDocumentEditorPane) {
      LuaCodeEditorDocumentComponent activeScript = ((LuaDocumentEditorPane) source).getActiveScript();
      updateStatusBarItems(activeScript);
    } else
    if (scriptRef != 0) {
      // A non-zero reference is looked up in the application, then every item is pointed at that
      // script and refreshed.
      LuaCodeEditorDocumentComponent script = LuaIdeApplication.getInstance().getLuaScript(scriptRef);
      updateStatusBarItems(script);
      refreshStatusBarItems();
    }
  }

  private void refreshStatusBarItems() {
    for (LuaStatusBarItem item : statusBarItems) {
      item.refresh();
    }
  }

  private void updateStatusBarItems(LuaCodeEditorDocumentComponent activeScript) {
    for (LuaStatusBarItem item : statusBarItems) {
      item.setLuaScript(activeScript);
    }
  }

  /**
   * Nothing to clear; the items are updated when another script becomes active.
   */
  private void clearItems() {
  }
  
		@Override
		public void scriptStateChanged(ScriptStateChangeEvent changeEvent,
				EnumSet<ScriptState> states) {
			final Object source = changeEvent.getSource();
			
			// Only events from an editor pane or a document component refresh the items, and the
			// script they show stays unchanged.
			if (source != null && (source instanceof LuaDocumentEditorPane || source instanceof LuaCodeEditorDocumentComponent)) {
		      for (LuaStatusBarItem item : statusBarItems) {
		          item.refresh();
		        }
		    }
			
		}
	
  
  public void scriptFocusChanged(ScriptFocusChangeEvent changeEvent) {
    // resolve the active script instead as it may not be the one that generated 
    // the event
    final Object source = changeEvent.getSource();
		// Sources other than an editor pane are ignored, and unlike the property path, nothing is
		// refreshed here.
		if (source instanceof LuaDocumentEditorPane) {
			updateStatusBarItems(((LuaDocumentEditorPane)source).getActiveScript());
		}
  }

  public void scriptOpened(ScriptFocusChangeEvent changeEvent) {
  }

  public void scriptClosed(ScriptFocusChangeEvent changeEvent) {
  }

  /**
   * Same effect as a property event with a non-zero reference: point every item at the script,
   * then refresh them.
   */
  public void setCurrentScript(LuaCodeEditorDocumentComponent changedScript) {
    updateStatusBarItems(changedScript);
    refreshStatusBarItems();
  }

  /**
   * Closes this status bar removing all associated listeners.
   */
  public void close() {
    // Call when the bar is discarded so it stops receiving publisher events.
    shutDownListeners();
  }

  public void scriptClosed() {
    clearItems();
  }

}
