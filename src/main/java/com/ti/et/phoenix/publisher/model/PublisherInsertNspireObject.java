/*
 * Records one card insertion into the publish view so it can be undone and redone. The
 * constructors capture the last insert location and page from PublishViewUtilities' statics, plus
 * the current problem and a card index from the focused document. Undo and Redo both pass the
 * handle stored by setInfoToKeep to the native wrapper before adjusting Swing pages and
 * components, so that handle must be set first.
 */
package com.ti.et.phoenix.publisher.model;

import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.view.IDocFocusManager;
import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.jni.ApplWrapper;
import com.ti.et.phoenix.jni.DocProperty;
import com.ti.et.phoenix.jni.PublishViewWrapper;
import com.ti.et.phoenix.publisher.utils.PublishViewUtilities;
import com.ti.et.phoenix.publisher.view.DrawPanel;
import com.ti.et.phoenix.publisher.view.PagePanel;
import com.ti.et.phoenix.publisher.view.PublishViewComponent;
import com.ti.et.phoenix.publisher.view.PublishViewPage;
import com.ti.et.phoenix.publisher.view.PublishViewPanel;

import java.awt.Point;

import javax.swing.SwingUtilities;

//Undoable insert of an Nspire object into a publish view page
public class PublisherInsertNspireObject
	implements PublishViewUndoableEdit
{
	/**
	 * Native undo/redo handle; stays 0 until setInfoToKeep is called.
	 */
	private long nativeUndoRedoInfo = 0;
	
	Point insertRedoLocation;
	int insertRedoPage = 0;
	private int widthForRedo = -1, heightForRedo = -1;
	int insertRedoProblem;
	int lastCardIdx;
	boolean addRemovePages = false;
	
	DocController mWnd = null;
	
	public PublisherInsertNspireObject()
	{		
		insertRedoLocation = PublishViewUtilities.lastInsertLocation;
		insertRedoPage = PublishViewUtilities.lastInsertPage;
		mWnd = ((IDocFocusManager)Application.getINSTANCE().getDocumentApp().getFocusManager()).getCurrentDocController();
		insertRedoProblem = DocProperty.getProperty(mWnd.getExecContext().getId(), 2);
		lastCardIdx = ApplWrapper.GetIntegerProperty(mWnd.getExecContext().getId(), 0, 4);
		
		// A recorded page of 0 is treated as page 1, so Undo and Redo look up page 1 instead.
		if (insertRedoPage == 0)
		{
			insertRedoPage = 1;
		}
		
	}
	
	public PublisherInsertNspireObject(int width, int height, int page)
	{
		this();
		widthForRedo = width;
		heightForRedo = height;
		// A page other than the recorded one marks the insert as having added a page. For example,
		// page 3 against a recorded page 2 sets the flag, so Undo may remove that page and Redo
		// recreates it.
		if (page != insertRedoPage)
		{
			addRemovePages = true;	
		}
	}
	
	@Override
	public void Do() 
	{
		
	}
	
	@Override
	public void Undo() {
		PublishViewWrapper.UndoCommonCodeFunction(nativeUndoRedoInfo);
		
		final PagePanel myPagePanel = getPagePanel();
		// Listeners stay off while a page may be removed and are restored in the invokeLater task
		// below, after pending events run.
		myPagePanel.removeAllListeners();
		
		DrawPanel drawPnl = myPagePanel.getPage(insertRedoPage).getDrawPanel();
		// The page is removed only when this edit added it and the native undo left it with no
		// components.
		if (addRemovePages &&
				((drawPnl.getLayeredPane().getComponentCount() == 0))) //page was created by insert
		{
			myPagePanel.removePublishViewPage(drawPnl.getmParent());
		}
		else
		{
			drawPnl.requestFocus();
		}
		
		// Restore the listeners and notify the native side once pending events are processed
		SwingUtilities.invokeLater(new Runnable()
		{
			@Override
			public void run() 
			{
				myPagePanel.addAllListeners();
				ApplWrapper.DoCommand(mWnd.getExecContext().getId(), 2036, lastCardIdx);		
			}
		});

		PublishViewWrapper.enableUndoRedoCmds();
	}

	@Override
	public void Redo() 
	{
		PagePanel myPagePanel = getPagePanel();
		
		PublishViewComponent insertedPVComponent = null;
		
		PublishViewUtilities.prepareForContextInsert(insertRedoProblem, insertRedoLocation);
		// Cleared before the native redo, so a true value read afterwards can only come from that
		// redo call.
		PublishViewUtilities.redoAddedCard = false;
		
		PublishViewWrapper.RedoCommonCodeFunction(nativeUndoRedoInfo);
		
		if(PublishViewUtilities.redoAddedCard)
		{
			insertedPVComponent = myPagePanel.getPVComponentOfCard(PublishViewUtilities.lastProblemChanged, PublishViewUtilities.lastCardNumberInserted);
			
			PublishViewPage insOldParent = insertedPVComponent.getDrawPanel().getmParent();
			
			insertedPVComponent.setLocation(insertRedoLocation);
			// The page is added before getPage(insertRedoPage) so that lookup can reach it.
			if (addRemovePages)
			{
				myPagePanel.createNewReportPage();
			}
			PublishViewPage redoPage = myPagePanel.getPage(insertRedoPage);
			// If the card came back on another page, it is moved to the recorded page's draw panel
			// and resized there.
			if (insOldParent.getPageNumber() != insertRedoPage)
			{
				insertedPVComponent.getDrawPanel().remove(insertedPVComponent);
				redoPage.getDrawPanel().add(insertedPVComponent);
				
				insertedPVComponent.getCardViewer().resizeCard();
				
			}
			
			redoPage.getmParent().moveScrollToVisibleArea(insertRedoPage, insertedPVComponent.getBounds());
			
			// Both values are -1 when the no-argument constructor was used, leaving the size
			// unchanged.
			if ((widthForRedo != -1) && (heightForRedo != -1))
			{
				insertedPVComponent.setSize(widthForRedo, heightForRedo);
			}
		}
		PublishViewWrapper.enableUndoRedoCmds();
		
		mWnd.getMediator().notifyBoldnessChange();

	}

	/**
	 * 
	 * @param info - native undo/redo information for this edit
	 */
	@Override
	public void setInfoToKeep(long info) {
		nativeUndoRedoInfo = info;
	}

	/**
	 * 
	 * @return - native undo/redo information for this edit
	 */
	@Override
	public long getInfoToKeep() {
		return nativeUndoRedoInfo;
	}
	
	public PagePanel getPagePanel()
	{
		// This local shadows the field and reads the controller focused now, not the one captured
		// at construction.
		DocController mWnd = Application.getINSTANCE().getDocumentApp().focusManager().getCurrentDocController();
		PublishViewPanel pvpnl = mWnd.getPublishViewPanel();
		return pvpnl.getPagePanel();
	}

}
