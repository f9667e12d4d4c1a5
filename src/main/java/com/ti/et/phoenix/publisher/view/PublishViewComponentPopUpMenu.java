/*
 * Context menu for a component on a publish-view page, plus the undoable edit that records a
 * z-order change of such a component. The constructor fetches shared actions by key from the
 * application's action manager and wraps each one in a menu item, in this order: bring to front,
 * send to back, separator, cut, copy, paste, separator, delete. addUndoRedoAction pairs the
 * component's saved z-order with the new one and registers the edit through the native wrapper. On
 * undo or redo, the edit looks the component up again by card and component index and applies the
 * matching order on the layered pane.
 */
package com.ti.et.phoenix.publisher.view;

import com.ti.et.nspirews.actions.controller.CopyAction;
import com.ti.et.nspirews.actions.controller.CutAction;
import com.ti.et.nspirews.actions.controller.DeleteAction;
import com.ti.et.nspirews.actions.controller.PasteAction;
import com.ti.et.nspirews.controller.NspireActionManager;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.jni.PublishViewWrapper;
import com.ti.et.phoenix.publisher.controller.BringToFrontAction;
import com.ti.et.phoenix.publisher.controller.SendToBackAction;
import com.ti.et.phoenix.publisher.model.PublishViewUndoableEdit;

import javax.swing.JMenuItem;

/**
 * The pop up menu for a component renderer.
 */
public class PublishViewComponentPopUpMenu extends PublishViewPopupMenu {

	private static final long serialVersionUID = 2868426376315653637L;
	
	private JMenuItem cut;
    private JMenuItem copy;
    private JMenuItem paste;
    
    private JMenuItem sendToBack;
    private JMenuItem bringToFront;
	private JMenuItem delete;
    /**
     * Component the menu was opened on; it is only stored and returned here.
     */
    private PublishViewComponent resizableComponent;
    
    private BringToFrontAction bringToFrontAction;
	private SendToBackAction sendToBackAction;
	
	private CutAction doCutAction;
	private CopyAction doCopyAction;
	private PasteAction doPasteAction;
	private DeleteAction doDeleteAction;
	
    /**
     * Builds the component pop-up menu
     */
    public PublishViewComponentPopUpMenu()
	{
		NspireActionManager actionManager;
	
		// The actions below are looked up by string key and cast to their concrete classes, so a
		// key bound to another action class throws ClassCastException here.
		actionManager = (NspireActionManager) Application.getINSTANCE().getDocumentApp().actionManager();
	    
		bringToFrontAction = (BringToFrontAction) actionManager.getAction("action.publishView.bringToFront");
		sendToBackAction = (SendToBackAction) actionManager.getAction("action.publishView.sendToBack");
    
        doCutAction = (CutAction) actionManager.getAction("action.Cut");
        doCopyAction = (CopyAction) actionManager.getAction("action.Copy");
        doPasteAction = (PasteAction) actionManager.getAction("action.Paste");
        doDeleteAction = (DeleteAction) actionManager.getAction("action.Delete");
        
        // A menu item built from an Action takes its name and enabled state from that action and
        // follows later changes to it, so enabling or disabling a shared action elsewhere also
        // updates these items.
        bringToFront = new JMenuItem(bringToFrontAction);
        sendToBack = new JMenuItem(sendToBackAction);
       
		add(bringToFront);
		add(sendToBack);
		addSeparator();
       
		cut = new JMenuItem(doCutAction);
		copy = new JMenuItem(doCopyAction);
		paste = new JMenuItem(doPasteAction);
		
		add(cut);
		add(copy);
		add(paste);
		
	    addSeparator();
	    
		delete = new JMenuItem(doDeleteAction);
		add(delete);
	}
    
	public PublishViewComponent getResizableComponent() {
		return resizableComponent;
	}

	public void setResizableComponent(PublishViewComponent resizableComponent) {
		this.resizableComponent = resizableComponent;
	}
	
	/** 
	 * Adds save and display zorder data for undo redo edits.
     * 
	 * @param resizableComp
	 * @param finalZOrder
	 * @param typeOfComponent
	 */
	public void addUndoRedoAction(PublishViewComponent resizableComp, int finalZOrder, PagePanel.CompTypeForUndoRedoSpace typeOfComponent, int indexOfCard, int indexOfComp)
	{
		// The initial order is read from the component's saved z-order at call time, so this must
		// be called before that saved value is overwritten with finalZOrder.
		PublishViewWrapper.AddPVSimpleGenericAction(new UndoableZOrderManipulation(resizableComp.getSavedZOrder(), finalZOrder, typeOfComponent, indexOfCard, indexOfComp));		
	}
	
	/*===================================================================
	 * UndoableZOrderManipulation
	 *=================================================================*/
	public class UndoableZOrderManipulation implements PublishViewUndoableEdit
	{
		private int initialZOrder;
		private int finalZOrder;
		PagePanel.CompTypeForUndoRedoSpace componentType;
		int firstIndex; //for card
		int secondIndex;//for component
		/**
		 * Field initializers run when the edit is created, so the edit stays bound to the page
		 * panel of the document that had focus at that moment, not to the one focused at undo
		 * time.
		 */
		DocController docController = Application.getINSTANCE().getDocumentApp().focusManager().getCurrentDocController();
		PublishViewPanel publishViewPanel = docController.getPublishViewPanel();
		PagePanel pagePanel = publishViewPanel.getPagePanel();
		
		/**
		 * Looked up again from the indices on every Undo and Redo.
		 */
		PublishViewComponent PVComp = null;
		
	    
		public UndoableZOrderManipulation(int initialZOrder, int finalZOrder, PagePanel.CompTypeForUndoRedoSpace componentType, int firstParam, int secondParam)
	    {
			this.initialZOrder = initialZOrder;
			this.finalZOrder = finalZOrder;
			this.componentType = componentType;
			this.firstIndex = firstParam;
			this.secondIndex = secondParam;

		}	
		
		/**
		 * Does nothing; only Undo and Redo change the z-order.
		 */
		@Override
		public void Do()
		{

		}

		@Override
		public void Undo()
		{
			// NSPIRE_OBJECT components are found among a card's components and MULTIMEDIA ones
			// among the multimedia components, in both cases with firstIndex as the card and
			// secondIndex as the component.
			if(componentType == PagePanel.CompTypeForUndoRedoSpace.NSPIRE_OBJECT)
			{
				PVComp = pagePanel.getPVComponentOfCard(firstIndex,secondIndex);
			}
			else if (componentType == PagePanel.CompTypeForUndoRedoSpace.MULTIMEDIA)
			{
				PVComp = pagePanel.getPVComponentOfMM(firstIndex,secondIndex);
			}
			// The saved z-order is kept in step with the layered pane, so a later
			// addUndoRedoAction starts from the restored order.
			PVComp.setSavedZOrder(initialZOrder);
			
			PVComp.getDrawPanel().getLayeredPane().setComponentZOrder(PVComp, initialZOrder);
			PVComp.revalidate();
			PVComp.repaint();
			PublishViewWrapper.enableUndoRedoCmds();
		}

		@Override
		public void Redo()
		{
			if(componentType == PagePanel.CompTypeForUndoRedoSpace.NSPIRE_OBJECT)
			{
				PVComp = pagePanel.getPVComponentOfCard(firstIndex,secondIndex);
			}
			else if (componentType == PagePanel.CompTypeForUndoRedoSpace.MULTIMEDIA)
			{
				PVComp = pagePanel.getPVComponentOfMM(firstIndex,secondIndex);
			}
			
			// Mirror of Undo that applies finalZOrder instead of initialZOrder.
			PVComp.setSavedZOrder(finalZOrder);
			
			PVComp.getDrawPanel().getLayeredPane().setComponentZOrder(PVComp, finalZOrder);
			PVComp.revalidate();
			PVComp.repaint();
			PublishViewWrapper.enableUndoRedoCmds();
		}

		@Override
		public void setInfoToKeep(long oID)
		{

		}

		/**
		 * No extra information is kept for this edit: setInfoToKeep ignores its value and this
		 * always returns 0.
		 */
		@Override
		public long getInfoToKeep()
		{
			return 0;
		}

	}
	
}
