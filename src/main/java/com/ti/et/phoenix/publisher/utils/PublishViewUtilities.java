package com.ti.et.phoenix.publisher.utils;

import com.ti.et.phoenix.utils.PlatformManagement;
import com.ti.et.nspirews.NspireApplication;
import com.ti.et.nspirews.controller.NspireActionManager;
import com.ti.et.nspirews.view.NspireFocusManager;
import com.ti.et.nspirews.view.NspireMenuBar;
import com.ti.et.nspirews.view.NspirePerspective;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.IApplication;
import com.ti.et.phoenix.app.IDocumentApplication;
import com.ti.et.phoenix.app.controller.ADocumentActionManager;
import com.ti.et.phoenix.app.view.IDocFocusManager;
import com.ti.et.phoenix.configPanel.ConfigPanelManager;
import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.document.view.CardViewer;
import com.ti.et.phoenix.exceptions.BadDocumentException;
import com.ti.et.phoenix.jni.ApplWrapper;
import com.ti.et.phoenix.jni.DocProperty;
import com.ti.et.phoenix.jni.HostApplication;
import com.ti.et.phoenix.jni.PublishViewWrapper;
import com.ti.et.phoenix.publisher.controller.PublishViewObjectInputStream;
import com.ti.et.phoenix.publisher.dnd.DrawPanelDropTargetListener;
import com.ti.et.phoenix.publisher.model.InsertPublishViewImageObject;
import com.ti.et.phoenix.publisher.model.InsertPublishViewTextObject;
import com.ti.et.phoenix.publisher.model.InsertPublishViewVideoObject;
import com.ti.et.phoenix.publisher.model.NspireObject;
import com.ti.et.phoenix.publisher.model.PublishViewProgressDialog;
import com.ti.et.phoenix.publisher.model.PublisherInsertNspireObject;
import com.ti.et.phoenix.publisher.model.ZipPublisherHandler;
import com.ti.et.phoenix.publisher.view.DocumentData;
import com.ti.et.phoenix.publisher.view.DrawPanel;
import com.ti.et.phoenix.publisher.view.DrawPanelPopupMenu;
import com.ti.et.phoenix.publisher.view.PagePanel;
import com.ti.et.phoenix.publisher.view.ProblemBreak;
import com.ti.et.phoenix.publisher.view.PublishViewComponent;
import com.ti.et.phoenix.publisher.view.PublishViewImage;
import com.ti.et.phoenix.publisher.view.PublishViewPage;
import com.ti.et.phoenix.publisher.view.PublishViewPanel;
import com.ti.et.phoenix.publisher.view.PublishViewTextPane;
import com.ti.et.phoenix.publisher.view.PublishViewVideo;
import com.ti.et.phoenix.publisher.view.PublisherViewDirHandler;
import com.ti.et.phoenix.publisher.view.PublisherViewSerializer;
import com.ti.et.phoenix.utils.MessageUtils;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;
import javax.swing.text.Document;
import javax.swing.text.StyledDocument;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Static helpers for the PublishView desktop. The shared mWnd, publishViewPanel and pagePanel are
 * refreshed only by isCurrentDocPublishView, and the methods here read them right after that call.
 */
public class PublishViewUtilities {
	
	/**
	 * Overwritten by nearly every public method, so it refers to whichever document was checked
	 * last.
	 */
	static DocController mWnd 				= null;
	static PublishViewPanel publishViewPanel= null;
	static PagePanel pagePanel 				= null;
	
	public enum InsertType{CONTEXT_INSERTION, VISIBLE_AREA_INSERTION, DEFAULT_INSERTION};
	public enum UndoableNavigationAvailableTypes{NSPIRE_OBJECT, MULTIMEDIA, HEADER, FOOTER, PROBLEM_BREAK, 
												 DEFAULT};
	public static		int 		lastInsertPage;
	public static 		Point 		lastInsertLocation;						//Used to undo/redo cards.
	
	public static 		boolean 	lastCardDummy  			=false; 		//Used to undo/redo cards.
	public static 		int 		lastCardNumberInserted	=0;				//Used to undo/redo cards.
	public static 		int 		lastProblemChanged		=0;				//Used to undo/redo cards.
	
	private static final Logger LOG 				= Logger.getLogger(PublishViewUtilities.class.getName());
	public 	static Dimension	precalculatedSize		= null;
	public 	static boolean 		sizeForInsertionPrecalculated = false;
	
	private static boolean 		forceUpdateMenu 		= false; 
	private static boolean 		allowUpdateToolBar 		= true;
	private static boolean 		makeSpaceBeforeAddingProblem = true;
	/**
	 * Gates publishViewSelectCard.
	 */
	private static boolean      allowSelectCard			= false;
	/**
	 * Written by correctSyntax and read by isCorrectFileNameSyntax.
	 */
	public static boolean 		correctFileNameSyntax	= false;
	public static boolean		redoAddedCard			= false;
	//Regular expression for a parent directory reference.
	public final static String PARENT_DIRECTORY 		="\\.\\.";

	public PublishViewUtilities(){}
		
	/**
	 * When this returns false, publishViewPanel and pagePanel keep the values from an earlier
	 * document.
	 */
	public static boolean isCurrentDocPublishView(){
		//Get the current focus from the program.
		boolean isPublishView=false;		
		mWnd = ((IDocFocusManager) Application.getINSTANCE().getDocumentApp().getFocusManager()).getCurrentDocController();
		if(mWnd!=null){
			//Verify if we are in PublishView mode.
			if(mWnd.getDocumentDesktopView().getCurrentDocDesktopView()==1){
				isPublishView 	 = true;
				publishViewPanel = mWnd.getPublishViewPanel();
				pagePanel 		 = publishViewPanel.getPagePanel();
				// Must run after pagePanel is assigned.
				checkForValidCurrentPage();		
			}
		}
		return isPublishView;
	}
		
	/**
	 * A null zipFile skips extraction but still returns a non-null File. A failed unzip returns
	 * null.
	 */
	public static File  extractTnsFromTnsp(File zipFile) throws BadDocumentException 
	{
		File 	retFile = null;
		String 	path 	= "";
		
		if (null != zipFile)
		{
			//Temporal directory needed to extract the .tns from the .tnsp.
			PublisherViewDirHandler zipUnZipTmpDir = new PublisherViewDirHandler(null);
			IApplication app = Application.getINSTANCE();
			PublishViewProgressDialog progressBarZipdialog = new PublishViewProgressDialog(
					app.getParentApp().getMainFrame(), "", "",
					2, true);
			//Unzip the zipFile to get the .tns file inside.
			if(ZipPublisherHandler.TI_UnzipFile(zipFile.getAbsolutePath(), zipUnZipTmpDir.getAbsolutePath(),
								progressBarZipdialog)!=0){
				// Any non-zero result from the unzip is treated as failure.
				return null;
			}
						
			//Get the .tns inside the directory.
			String tnsFileName 	= null;
			tnsFileName  		= zipUnZipTmpDir.getTnsNameFromTempDir();
			path	 	  		= zipUnZipTmpDir.getAbsolutePath() + File.separator + tnsFileName;
		}
		retFile = new File(path);

		return retFile;

	}
	/**
	 * @return the cardIdx in use
	 */
	public static int setCurCardIdxForInsert(){
		// Assumes a document has focus, because mWnd is used without a check.
		mWnd = ((IDocFocusManager) Application.getINSTANCE().getDocumentApp().getFocusManager()).getCurrentDocController();
		int cardIdx = 0;
		CardViewer cardV = mWnd.getPublishViewPanel().getPagePanel().getCurrentCardViewer();
		
		if (cardV != null)
		{
			cardIdx = cardV.getGlobalCardNumber();
		}
		else
		{
			// With no current card viewer, the card index comes from the engine for this execution
			// context.
			cardIdx = ApplWrapper.GetIntegerProperty(mWnd.getExecContext().getId(), 0, 4);
		}
		// Store the current card in use
		PublishViewWrapper.prevCardIdx = cardIdx;
		return cardIdx;
	}
	
	public static boolean isAllowSelectCard()
	{
		return allowSelectCard;
	}

	public static void setAllowSelectCard(boolean f)
	{
		allowSelectCard = f;
	}
	
	/**
	 * The toolbar and the menu bar of the nspire perspective are both switched, so their color
	 * menus stay in step.
	 */
	public static void updateColorMenus(boolean publishView)
	{
		NspirePerspective nspirePerspective;
		
		nspirePerspective = (NspirePerspective) Application.getINSTANCE().getMainFrame().getPerspectiveManager().getPerspective("nspire");
		nspirePerspective.getFormatToolBar().updateColorMenus4PV(publishView);
		
		nspirePerspective = (NspirePerspective) Application.getINSTANCE().getMainFrame().getPerspectiveManager().getPerspective("nspire");
		NspireMenuBar menuBar = nspirePerspective.getMenuBar();
		menuBar.updateColorMenus4PV(publishView);
	}
	
	/**
	 * Helper function to check if in PublishView mode.
	 * @return true if the document of the given execution context is shown in PublishView
	 */
	public static boolean isCurrentDocPublishView(long execId){
		//Get the current focus from the program.
		boolean isPublishView=false;
		// Targets the document of the given execution context rather than the focused one, with
		// the same side effects on the shared fields.
		mWnd = Application.getINSTANCE().getNspireWndFromExecId(execId);
		if(mWnd!=null){
			//Verify if we are in PublishView mode.
			if(mWnd.getDocumentDesktopView().getCurrentDocDesktopView()==1){
				isPublishView = true;
				publishViewPanel = mWnd.getPublishViewPanel();
				pagePanel = publishViewPanel.getPagePanel();
				checkForValidCurrentPage();		
			}
		}
		return isPublishView;
	}
	
	/**
	 * Determines if a key event comes from publishView navigation and if a certain component is inside publish view.
	 * @param c
	 * @param ke
	 * @return
	 */
	public static boolean isComponentInPublishView(Component c, KeyEvent  ke){
		boolean ctrlTab=false;
		boolean pvInFocus=false;


		// The key is evaluated before the PublishView check so that check refreshes
		// publishViewPanel for the descendant test.
		ctrlTab = handleKeyPress(ke);

		if (isCurrentDocPublishView() ){
			if(SwingUtilities.isDescendingFrom(c, publishViewPanel) && ctrlTab){
				pvInFocus=true;
			}
		}

		return pvInFocus;
	}
	
	/**
	 * Checks for a Ctrl+Tab key stroke.
	 * @return
	 */
	private static boolean handleKeyPress(KeyEvent ke){
		boolean ctrlTab=false;
		KeyStroke stroke = KeyStroke.getKeyStrokeForEvent(ke);
		// Any stroke with Ctrl held and the Tab key matches, with or without Shift.
		if(((stroke.getModifiers() & (KeyEvent.CTRL_DOWN_MASK | KeyEvent.SHIFT_MASK))==(KeyEvent.CTRL_DOWN_MASK | KeyEvent.SHIFT_MASK)) || (stroke.getModifiers() & KeyEvent.CTRL_DOWN_MASK)==KeyEvent.CTRL_DOWN_MASK){
			if(stroke.getKeyCode()==KeyEvent.VK_TAB){
				ctrlTab=true;				
			}
		}
		return ctrlTab;
	}
	/**
	 * Helper method called by publishViewPanel to check if a page is currently assigned to insert objects and if this page is removed this method will update the 'currentPageIndex' property to a new value.
	 */
	private static void checkForValidCurrentPage(){
		// getReportPage throws when the current page index points at a page that has been removed.
		// The index is then moved to the page used for no-context insertion.
		try{
			pagePanel.getReportPage();
		}catch (IndexOutOfBoundsException e) {
			PublishViewPage p=pagePanel.getPageForNoContextInsertion();
			// Page numbers are 1-based and the index is 0-based, so page 3 becomes index 2.
			pagePanel.setCurrentReportPageIndex(p.getPageNumber()-1);
		}
	}

	/**
	 * Verify if the user picked up an object from the gallery and save it to the problem at the drop location in the "drawPanel".
	 * @param newComponent
	 * @return
	 */
	public static ReturnInfo insertionFromObjectGallery(Object newComponent){
		ReturnInfo returnInfo=null;
		
		if(isCurrentDocPublishView()){
			//Verify the position where the mouse actions where made and save the newComponent
			//in the correct list.
			int problemToInsert=0;
			Point p=null;
			int currentPage=1;
			DrawPanelDropTargetListener drop =pagePanel.getDrawPanelDropTargetListener();
			// Yields null unless the drop listener has accepted a drop.
			if(drop.isDropAccepted()){
				p = drop.getDropPoint();
				// A copy is passed on, so the listener's own Point is not shared with the calls
				// that follow.
				Point pointCopy = new Point(p);
				currentPage = drop.getDropPage();
				problemToInsert = publishViewPanel.getPagePanel().getProblemFromLocation(currentPage, pointCopy);
				returnInfo = commonAddToSheetProcess(newComponent, problemToInsert, currentPage, pointCopy);
			}
		}
		return returnInfo;
	}
	
	/**
	 * The insersion is made if there is an active context menu.
	 * @param newComponent
	 * @return
	 */
	public static ReturnInfo insertionFromContextMenu(Object newComponent){
		ReturnInfo returnInfo = null;
		if( isCurrentDocPublishView() ){
			// The originator flag is set by prepareForContextInsert and cleared by
			// insertWithContext.
			if(pagePanel.getReportPage().getDrawPanel().getDrawPanelPopUpMenu().isInsertOriginator()){
				returnInfo = insertWithContext(newComponent);
			}
		}
		return returnInfo;
	}

	/**
	 * Makes the operations required by pv for an insert.
	 * @param newComponent
	 */
	public static ReturnInfo insertWithContext(Object newComponent){
		// Expects publishViewPanel and pagePanel to be current. This method does not check the
		// PublishView mode itself.
		int				problemToInsert=0;
		DrawPanelPopupMenu droppopupMenu= pagePanel.getReportPage().getDrawPanel().getDrawPanelPopUpMenu();
		Point p 						= droppopupMenu.getLastLocation();
		Point pointCopy 				= new Point(p);
		int page 						= publishViewPanel.getPagePanel().getReportPage().getPageNumber();
		problemToInsert 				= publishViewPanel.getPagePanel().getProblemFromLocation(page, pointCopy);
		ReturnInfo returnInfo			= publishViewPanel.getPagePanel().addObjectAfterProblem(newComponent, problemToInsert, page, pointCopy);
		// Cleared so the next insertion does not take the context path again.
		droppopupMenu.setInsertOriginator(false);
		if(newComponent instanceof NspireObject){
			pagePanel.setCurrentCardViewer(((NspireObject) newComponent).getCardViewer());	
		}
		lastInsertPage = returnInfo.returnSheet;
		return returnInfo;
	}
	
	/**
	 * If no context menu a click should insert in the visible area.
	 * @param newComponent
	 * @return
	 */
	public static ReturnInfo insertionFromNoContext(Object newComponent){
		ReturnInfo returnInfo = null;
		if (isCurrentDocPublishView()){
			Point location 		=null;
			int problemNumber	=0;
			int page			=0;
			int width 			=0;
			//If sizeForInsertionPrecalculated is set to true we can suppose that we are in insert with drag and drop. So use the size of the object to work with.
			if(sizeForInsertionPrecalculated){
				// precalculatedSize must be set whenever sizeForInsertionPrecalculated is true.
				width = (int) precalculatedSize.getWidth();
			}else{
				width = PublishViewComponent.DEFAULT_COMPONENT_WIDTH;
			}
			problemNumber = publishViewPanel.getPagePanel().getProblemWithFocus();
			//Verify if a problem was previously clicked
			if(problemNumber==-1){
				// No problem has focus, which getProblemWithFocus reports as -1, so the insertion
				// goes to the middle of the visible area.
				DrawPanelPosition dp = translateToDrawPanelDisplacement(pagePanel.getPointAtMiddleOfPage());
				if(dp.y<0){
					page 		 =dp.pageNumber;
					location 	 =pagePanel.getLocationForNoContextInsertion(pagePanel.getReportPages().get(page-1), width, 0);
					location 	 =new Point(location.x,0);
				}else{
					page 		 =dp.pageNumber;
					location 	 =pagePanel.getLocationForNoContextInsertion(pagePanel.getReportPages().get(page-1), width, 0);
					location 	 =new Point(location.x,dp.y);
				}
				//Check that we do not find ourselves in the first position of the problem
				problemNumber =publishViewPanel.getPagePanel().getProblemFromLocation(page, location);
				// The point is raised by half a default component height only if it stays on the
				// page and inside the same problem.
				if(location.y - PublishViewComponent.DEFAULT_COMPONENT_HEIGHT /2 >=0){
					Point veryTop = new Point(location.x, location.y - PublishViewComponent.DEFAULT_COMPONENT_HEIGHT /2);
					int p2 = publishViewPanel.getPagePanel().getProblemFromLocation(page, veryTop);
					if(p2==problemNumber){
						location=veryTop;
					}
				}			
			}else{
				ProblemBreak p =publishViewPanel.getPagePanel().getProblem(problemNumber);
				page=p.getParentPage().getPageNumber();
				// Centres the object on the problem break at its top. Example: break x 50, width
				// 600 and object width 200 give x = 50 + 300 - 100 = 250.
				location = new Point (p.getX()+p.getWidth()/2-width/2, p.getY());
			}
			returnInfo = commonAddToSheetProcess(newComponent, problemNumber, page, location);
		}
		return returnInfo;
	}

	
	/**
	 * Sets the problem with focus for a context insertion.
	 * @param problem
	 * @param p
	 */
	public static void prepareForContextInsert(int problem, Point p){
		if(isCurrentDocPublishView()){
			int currentProblem = DocProperty.getProperty(mWnd.getExecContext().getId(), 2);
			// The engine command is sent only when the requested problem differs from the current
			// one, passing the problem's first card index.
			if(problem!=currentProblem){
				int card = PublishViewUtilities.getFirstCardOfProblem(problem);
				ApplWrapper.DoCommand(mWnd.getExecContext().getId(), 2036, card);				
			}
			DrawPanelPopupMenu droppopupMenu= pagePanel.getReportPage().getDrawPanel().getDrawPanelPopUpMenu();
			// These values are read back by insertWithContext.
			droppopupMenu.setLastLocation(p);
			droppopupMenu.setInsertOriginator(true);
		}
	}
	
	/**
	 * Helper method that contains all the needed actions to add a newComponent to a location in a given page, returns a return info that let to know if a sheet was added.
	 * @param newComponent
	 * @param problemToInsert
	 * @param page
	 * @param p
	 * @return
	 */
	private static ReturnInfo commonAddToSheetProcess(Object newComponent, int problemToInsert, int page, Point p){
		ReturnInfo returnInfo  = null;
		// Returns null outside PublishView or for an object of any other type.
		if(isCurrentDocPublishView()){
			if(newComponent instanceof NspireObject){
				returnInfo = pagePanel.addObjectAfterProblem((NspireObject)newComponent, problemToInsert, page, p);
				pagePanel.setCurrentCardViewer(((NspireObject)newComponent).getCardViewer());	
				
				// Update the pagePanel temporal variables with the correct values
				pagePanel.setPrevParameter1(((NspireObject)newComponent).getCardViewer().getProblemNumber()) ;
				pagePanel.setPrevParameter2(((NspireObject)newComponent).getCardViewer().getCardNumber());
				// Only Nspire objects update lastInsertPage and the page panel's previous-card
				// values.
				lastInsertPage = returnInfo.getReturnSheet();
				
			}else if(newComponent instanceof PublishViewTextPane){
				((PublishViewTextPane)newComponent).setProblemNumber(problemToInsert);
				returnInfo = pagePanel.addObjectAfterProblem((PublishViewTextPane)newComponent, problemToInsert, page, p);
			}else if(newComponent instanceof PublishViewImage){
				((PublishViewImage)newComponent).setProblemNumber(problemToInsert);
				returnInfo = pagePanel.addObjectAfterProblem((PublishViewImage)newComponent, problemToInsert, page, p);
			}else if(newComponent instanceof PublishViewVideo){
				((PublishViewVideo)newComponent).setProblemNumber(problemToInsert);
				returnInfo = pagePanel.addObjectAfterProblem((PublishViewVideo)newComponent, problemToInsert, page, p);
			}
		}
		return returnInfo;
	}
	public static void publishViewCardAdded(long execId, int problem, int cardNumber){
		if(isCurrentDocPublishView(execId)){
			ReturnInfo ret=null;
			Point location = null;
			NspireObject newNspireComponent = new NspireObject(problem, cardNumber, mWnd);
			// The first strategy to return a result wins: gallery drop, then context menu, then
			// visible area.
			ret = insertionFromObjectGallery(newNspireComponent);
			if(ret==null){
				ret= insertionFromContextMenu(newNspireComponent);
				if(ret==null){
					ret = insertionFromNoContext(newNspireComponent);	
				}
			}
			if(ret!=null)
				location = ret.getReturnPoint();
			// lastInsertLocation stays null if no strategy inserted the card.
			lastInsertLocation		=location;
			lastCardNumberInserted	=cardNumber;
			lastProblemChanged		=problem;
			lastCardDummy		  =false;
			redoAddedCard = true;
		}
	}
	
	public static void publishViewCardDeleted(long execId, int problemNumber, int cardNumber){
		if(isCurrentDocPublishView(execId)){
			PublishViewComponent pvComponent = pagePanel.getPVComponentOfCard(problemNumber, cardNumber);
			// Does nothing when no component shows the card.
			if(pvComponent!=null){
				pvComponent.RemovePVComponent(problemNumber, cardNumber);
			}
		}
	}
	
	/**
	 * Updates the problem involved with the user given name.
	 * @param execId
	 * @param problemNumber
	 */
	public static void publishViewProblemRenamed(long execId, int problemNumber){
		if(isCurrentDocPublishView(execId)){
			ProblemBreak p		= pagePanel.getProblem(problemNumber);
			String problemName	=null;
			// Zero means the problem has no user-given name, so the localized default is used.
			if (ApplWrapper.IsUserGivenProblemName(execId, problemNumber) == 0){
				problemName = MessageUtils.lookupMessage("problemBreak.defaultName");
			}else{
				problemName=ApplWrapper.GetProblemName(execId, problemNumber);
			}
			p.setProblemName(problemName);
		}
	}
	
	/**
	 * This method makes the publishview insertion of a problem, this method handles the insertion at the end of the doc, middle of the doc and middle of a problem, also the insertion from menu or context.
	 * @param execId
	 * @param problemNumber
	 */
	public static void publishViewProblemAdded(long execId, int problemNumber){
		// Problem 1 is inserted before everything else. Any other number goes through the context
		// point, the focused problem or the visible area, in that order.
		if(isCurrentDocPublishView(execId)){
			ProblemBreak pb = new ProblemBreak(pagePanel.getReportPage(), problemNumber);
			String problemName=null;
			if (ApplWrapper.IsUserGivenProblemName(execId, problemNumber) != 0){
				problemName = ApplWrapper.GetProblemName(execId, problemNumber);
			}else{
				problemName = MessageUtils.lookupMessage("problemBreak.defaultName");
			}
			pb.setProblemName(problemName);
			
			pagePanel.showHideProblemBreak(true);
			int problemForInsertion =0;
			//Insert a problem as the first element in the document.
			if(problemNumber==1){
				// Existing problems are renumbered before the new first break is added at y 1.
				pagePanel.reindexProblemsAfterAdd(problemNumber);
				pb.addAt(1);
				pb.setProblemNumber(1);
			}else{
				if( ProblemBreak.isContextInsertion() ){
				//Context insertion, insert with the help of the RC MENU.
					int pageToInsert = pb.getParentPage().getPageNumber();
					problemForInsertion = pagePanel.getProblemFromLocation(pageToInsert, new Point(ProblemBreak.getLastX(), ProblemBreak.getLastY()));
					addAfterProblem(publishViewPanel, problemForInsertion, pb, InsertType.CONTEXT_INSERTION);
					DrawPanelDropTargetListener drop =pagePanel.getDrawPanelDropTargetListener();
					if(drop.isDropAccepted()){
						Point p= new Point();
						// A pending drop is moved to 20 pixels below the new break's top, centred
						// for a default-width component. Example: break width 600 gives x = 300 -
						// DEFAULT_COMPONENT_WIDTH/2.
						p.setLocation(pb.getWidth()/2 - PublishViewComponent.DEFAULT_COMPONENT_WIDTH/2, pb.getLocation().y + 20);
						drop.setDropPoint(p);
						drop.setDropPage(pb.getParentPage().getPageNumber());
					}
				}else{
					problemForInsertion = pagePanel.getProblemWithFocus();
					if(problemForInsertion != -1){
						//Set the focus to the given problem with the feature of not inserting the card in the problem place.
						addAfterProblem(publishViewPanel, problemForInsertion, pb, InsertType.DEFAULT_INSERTION);
					}else{
						PublishViewPage p=pagePanel.getPageForNoContextInsertion();
						Point location 		=null;
						DrawPanelPosition dp = translateToDrawPanelDisplacement(pagePanel.getPointAtMiddleOfPage());
						// A negative y means the middle of the view lies in a header or margin, so
						// the top of the page is used.
						if(dp.y<0){
							location 	 =pagePanel.getLocationForNoContextInsertion(p, pb.getWidth(), 0);
							location 	 =new Point(location.x,0);
						}else{
							location 	 =pagePanel.getLocationForNoContextInsertion(p, pb.getWidth(), 0);
							location 	 =new Point(location.x,dp.y);
						}
						Point pointCopy = new Point(location);
						int pageToInsert = p.getPageNumber();
						problemForInsertion = pagePanel.getProblemFromLocation(pageToInsert, pointCopy);
						addAfterProblem(publishViewPanel, problemForInsertion, pb, InsertType.VISIBLE_AREA_INSERTION);
					}
				}
			}
			pb.requestFocus();
		}
	}
	

	/**
	 * Method that is in charge of the 'addition of a problem after a certain problem'. Applies when inserting problems in the document from GUI or context menu.
	 * @param pvPanel
	 * @param problemAfterInsertion
	 * @param matchToCommon
	 * @param forceSheetLocation
	 */
	public static void addAfterProblem(PublishViewPanel pvPanel, int problemAfterInsertion, ProblemBreak matchToCommon, InsertType forceSheetLocation){
		if(isCurrentDocPublishView()){
			// The engine's current problem is expected to be problemAfterInsertion+1. A mismatch
			// is only logged and the insertion still goes ahead.
			int dAQProblem = DocProperty.getProperty(mWnd.getExecContext().getId(), 2);
			if(dAQProblem!=(problemAfterInsertion+1)){
				LOG.log(Level.WARNING,"The problem to be insert mismatch with the CommonCode problem inserted!!!! CHECK!!!!!!");
			}
			int newPosition		=0;
			PagePanel pPanel = pvPanel.getPagePanel();
			// Two paths. If a problem already exists after problemAfterInsertion, the new break
			// takes that problem's place and position and the later content is pushed down.
			// Otherwise the break is appended after the last problem break.
			ProblemBreak currp = pPanel.getProblem(problemAfterInsertion+1);	
			if(currp!=null){
				// The new break keeps a number below the reindex threshold while the existing
				// problems are renumbered. Its final number is set only after the reindex.
				matchToCommon.setProblemNumber(problemAfterInsertion);
			    //Problem where we will insert.
				PublishViewPage page 	= currp.getParentPage();
				pPanel.reindexProblemsAfterAdd(problemAfterInsertion+1);
				
				newPosition=currp.getY();
				Point relativeToRealPoint =pPanel.getRealCoordinates(page.getPageNumber(), 0, newPosition);
				//Need to leave space for a new card, then we move all the components below
				// by the height of the card
				if (makeSpaceBeforeAddingProblem)
				{
					// Opens a gap of a default component height plus 20 pixels below the insertion
					// point. The flag is a one-shot: it is reset to true only on this path, so a
					// false set through the setter survives calls that take the append path.
					pPanel.MoveComponentsBellowDown(relativeToRealPoint.y, PublishViewComponent.DEFAULT_COMPONENT_HEIGHT + 20);					
				}
				//Reset the flag
				makeSpaceBeforeAddingProblem = true;
			
				// Overlaps left by the move are resolved before the new break is placed at the old
				// problem's y.
				pPanel.FixIntersections(false);
				matchToCommon.setProblemNumber(problemAfterInsertion+1);
				matchToCommon.setParentPage(page);
				matchToCommon.addAt(newPosition);
				//if this component is added one by one is out of the visible area
				page.getmParent().moveScrollToVisibleArea(page.getPageNumber(), currp.getBounds());
			}else{
				//Store the last sheet in the publish view.
				PublishViewPage p=pPanel.getLastSheetWithComponents();
			
				PublishViewPage reportPage = pPanel.getReportPage();
				// When no sheet has components, nothing is added on this path.
				if(p!=null){
					Point location=pPanel.getProblemBreakBottomPosition(p);
					int sheetHeight =p.getDrawPanel().getHeight();

					//Requested page and relative y position for the new element, by default below the last problem break.
					int page=p.getPageNumber();
					int ypos=location.y;
					if(forceSheetLocation==InsertType.VISIBLE_AREA_INSERTION){
						PublishViewPage visiblePage=pPanel.getPageForNoContextInsertion();
						DrawPanelPosition dp = translateToDrawPanelDisplacement(pagePanel.getPointAtMiddleOfPage());
						//Verify if we are before the 1st page
						Point location2=null;
						if(dp.y<0){
							location2	 =new Point(pagePanel.getLocationForNoContextInsertion(visiblePage, matchToCommon.getWidth(), 0).x,0);
						}else{
							location2	 =new Point(pagePanel.getLocationForNoContextInsertion(visiblePage, matchToCommon.getWidth(), 0).x,dp.y);
						}
						page=visiblePage.getPageNumber();
						ypos=location2.y;
					}else if(forceSheetLocation==InsertType.CONTEXT_INSERTION){
						page=reportPage.getPageNumber();
						ypos=ProblemBreak.getLastY();
					}
					//Position right below the last problem break.
					int pageCt = p.getPageNumber();
					int bottomY = location.y;
					// A bottom position past the sheet height belongs to the next page. Example
					// with sheetHeight 1000: bottom 1040 on page 2 becomes page 3, y 40. Only one
					// page of overflow is carried over.
					if(bottomY>sheetHeight){
						bottomY=bottomY-sheetHeight;
						pageCt=pageCt+1;
					}
					
					int insertPage=pageCt;
					int absolutePosition=bottomY;
					//The requested position is used only if it lies below the last problem break.
					if(((page-pageCt)*sheetHeight+ypos-bottomY)>0){
						insertPage=page;
						absolutePosition=ypos;
					}
					int numPages = pPanel.getReportPages().size();
					//Verifying if the page is beyond or not the doc.
					if(insertPage>numPages){
						pPanel.CreateSheets(insertPage-numPages);
					}else if(insertPage==numPages){
						if(sheetHeight-absolutePosition<PublishViewComponent.DEFAULT_COMPONENT_HEIGHT){
							pPanel.CreateSheets(1);
						}
					}
					// Verifying that if we are inserting in the middle of a page that is to short to fit the problem.
					if(absolutePosition+matchToCommon.getHeight()>sheetHeight){
						// A break that would cross the sheet bottom is moved to the top of the
						// following page.
						absolutePosition=0;
						insertPage=insertPage+1;
					}
					matchToCommon.setParentPage(pPanel.getReportPages().get(insertPage-1));
					// The break is placed one pixel below the computed position.
					newPosition=absolutePosition+1;
					matchToCommon.addAt(newPosition);
					p.getmParent().moveScrollToVisibleArea(insertPage, matchToCommon.getBounds());
				}
			}
		}
	}

	public static void publishViewProblemDeleted(long execId, int problemNumber){
		if(isCurrentDocPublishView(execId)){
			ProblemBreak pb= pagePanel.getProblem(problemNumber);
			if(pb!=null){
				pb.removeProblem();
			}
		}
	}
	
	public static void publishViewSelectCard(long execId, int problem, int cardNumber)
	{
		int     cardIdx;
		
		if(isCurrentDocPublishView(execId))
		{
			PublishViewComponent pvComponent = pagePanel.getPVComponentOfCard(problem, cardNumber);			
			// Selection happens only when the component is deselected, unfocused and selection is
			// allowed. A missing component instead makes the document go to the card's overall
			// index.
			if (pvComponent != null && !pvComponent.hasFocus() && 
				pvComponent.getUserInteractionState() == PublishViewComponent.PublishViewComponentState.STATE_DESELECTED && 
				isAllowSelectCard())
			{
				pvComponent.setUserInteractionState(PublishViewComponent.PublishViewComponentState.STATE_SELECTED);
				pvComponent.requestFocus();
			}
			else if (pvComponent == null)
			{
				cardIdx = DocProperty.getOverallCardIndex(execId, problem, cardNumber);
				mWnd.getDocument().noVisibleGoToPVCard(cardIdx);
			}
		}		
	}
	
	public static void updateMenus(int[] commands) {
		// Make sure PublishView is active and 
		// take care of the availability of the menus.
		if(isCurrentDocPublishView()){
			int len = commands.length;
			int[] availability = new int[len];
			for (int i = 0; i < len; i++) {
				// availability runs parallel to commands: 0 where the engine reports the command
				// unavailable, 1 otherwise.
				if (0 == ApplWrapper.IsCommandAvailable(mWnd.getExecContext().getId(), commands[i], 0,
						   mWnd.getDocument()))
				{
					availability[i] = 0;
				} else {
					availability[i] = 1;
				}
			}
			// Lets the next PvAllowsUpdateMenu call return true once.
			forceUpdateMenu = true;
			HostApplication.updateMenu(mWnd.getExecContext().getId(), commands, availability);	
		}
	}

	/**
	 * Deserialize a Xml to generate the clipboard a dimension that corresponds to the size of the component (different to default sizes).
	 * @param xml
	 * @return
	 */
	public static Dimension domDeserializerForSize(Node xml){
		// Missing width or height elements leave 0. Text that is not a number throws
		// NumberFormatException. A root that is not a PublishViewComponent yields 0 by 0, and a
		// repeated element overwrites the earlier value.
		Dimension dim = null;
		
		int width =0;
		int height=0;
		Node root = xml;
		// 9 is the DOM DOCUMENT_NODE type.
		if(root.getNodeType()==9){
			//Here is an entire XML DOC we need to get the first child.
			root = PublisherViewSerializer.getFirstChildXmlNode(xml);
		}
		// Parse the child.
		if(root.getNodeName().equalsIgnoreCase("PublishViewComponent")){
			//atomic element.
			NodeList list = root.getChildNodes();
			if(list!=null){
				for(int i=0; i<list.getLength(); i++){
					Node current = list.item(i);
					if(current.getNodeName().equalsIgnoreCase("PublishViewComponent_Width")){
						String strWidth = PublisherViewSerializer.getNodeValue(current);
						width=Integer.parseInt(strWidth);
					}else if(current.getNodeName().equalsIgnoreCase("PublishViewComponent_Height")){
						String strHeight= PublisherViewSerializer.getNodeValue(current);
						height=Integer.parseInt(strHeight);
					}
				}
			}
		}
		
		
		dim = new Dimension(width,height);
		
		return dim;
	}
	
	
	
	
	/**
	 * Deserialize a Xml to generate the clipboard particular attributes of each MultimediaComponent.
	 * @param xml
	 * @param dp
	 */
	public static void domDeserializerForPaste(Node xml, DrawPanel dp, Dimension precalculatedSize, int appID){
		
		// Each child element is inserted through the context-menu path, falling back to the
		// visible-area path. After that, the inserted component is expected to be the focused one,
		// and it is resized to precalculatedSize, which must not be null.
		PublishViewTextPane pvText 	=null;
		PublishViewVideo pvVideo 	=null;
		PublishViewImage pvImage 	=null;
		
		
		// This parameter shadows the static precalculatedSize field.
		int width =(int) precalculatedSize.getWidth();
		int height=(int) precalculatedSize.getHeight();;
		Node root = xml;
		NspireFocusManager nFocusManager = (NspireFocusManager) Application.getINSTANCE().getDocumentApp().getFocusManager();
		
		// 9 is the DOM DOCUMENT_NODE type, so a whole document is unwrapped to its first child
		// element.
		if(root.getNodeType()==9){
			//Here is an entire XML DOC we need to get the first child.
			root = PublisherViewSerializer.getFirstChildXmlNode(xml);
		}
		// Parse the child.
		if(root.getNodeName().equalsIgnoreCase("PublishViewComponent")){
			//atomic element.
			NodeList list = root.getChildNodes();
			if(list!=null){
				for(int i=0; i<list.getLength(); i++){
					Node current = list.item(i);
					if(current.getNodeName().equalsIgnoreCase("PublishViewVideoPanel")){
						pvVideo = deserializeVideo(current, dp);
						ReturnInfo r = PublishViewUtilities.insertionFromContextMenu(pvVideo);
						if(r==null){
							 r =PublishViewUtilities.insertionFromNoContext(pvVideo);
						}
						
						// Must be read after the insertion, because the inserted wrapper is found
						// as the focused component.
						Component focusComponent = nFocusManager.getCurrentFocusedComponent();
						focusComponent.setSize(width, height);
						
						//Draw the component in the draw panel
						PublishViewComponent pvComponent = (PublishViewComponent) focusComponent;
						
						// Get the insert information
						PublishViewPage page = pagePanel.getReportPages().get(r.getReturnSheet()-1);
						// returnSheet is 1-based.
						DrawPanel dp2 = page.getDrawPanel();
						
						// Re-initiallize the problem specific fields of the component.
						pvComponent.adjustPVCompsize();
						pvComponent.setProblemNumber(r.getReturnProblemToInsert());
						
						//We revalidate the component.
						pvComponent.revalidate();
						pvComponent.repaint();
						dp2.revalidate();
						dp2.repaint();
						
						// Set the zOrder to the Component.
						int zOrder = dp2.getLayeredPane().getComponentZOrder(pvVideo.getParent());
						
						// Construct an object with all the information for insertion in the engine (this information includes
						//undo/redo information.
						InsertPublishViewVideoObject pvv = new InsertPublishViewVideoObject(r.getReturnProblemToInsert(), 
								r.getReturnSheet(), r.getReturnPoint(), focusComponent.getSize(), zOrder, 
								pvComponent.getIndexInPage(), pvVideo.getUrlPlayer(), r.isSheetAdded());
						
						// This method is in charge of the insertion, undo/redo, and giving focus to the Component if one object is 
						// pasted --> receives the DrawPanel and a Component and adds it.
						PublishViewWrapper.AddPVSimpleGenericAction(pvv);
						
						
					}else if(current.getNodeName().equalsIgnoreCase("PublishViewImagePanel")){
						pvImage = deserializeImage(current, dp);
						ReturnInfo r = PublishViewUtilities.insertionFromContextMenu(pvImage);
						if(r==null){
							r =PublishViewUtilities.insertionFromNoContext(pvImage);
						}
						
						Component focusComponent = nFocusManager.getCurrentFocusedComponent();
						focusComponent.setSize(width, height);
						
						//Draw the component in the draw panel
						PublishViewComponent pvComponent = (PublishViewComponent) focusComponent;
						
						// Get the insert information
						PublishViewPage page = pagePanel.getReportPages().get(r.getReturnSheet()-1);
						DrawPanel dp2 = page.getDrawPanel();
						
						// Re-initiallize the problem specific fields of the component.
						pvComponent.adjustPVCompsize();
						pvComponent.setProblemNumber(r.getReturnProblemToInsert());
						
						//We revalidate the component.
						pvComponent.revalidate();
						pvComponent.repaint();
						dp2.revalidate();
						dp2.repaint();
						
						// Set the zOrder to the Component.
						int zOrder = pvComponent.getSavedZOrder();
						
						// Construct an object with all the information for insertion in the engine (this information includes
						//undo/redo information.
						InsertPublishViewImageObject pvi = new InsertPublishViewImageObject(r.getReturnProblemToInsert(),
								r.getReturnSheet(), r.getReturnPoint(), focusComponent.getSize(), zOrder, 
								pvComponent.getIndexInPage(), pvImage.getImagePath(), r.isSheetAdded());
						
						// This method is in charge of the insertion, undo/redo, and giving focus to the Component if one object is 
						// pasted --> receives the DrawPanel and a Component and adds it.
						PublishViewWrapper.AddPVSimpleGenericAction(pvi);
						
					}else if(current.getNodeName().equalsIgnoreCase("PublishViewTextPane")){
						pvText = deserializeText(current, dp);
						ReturnInfo r = PublishViewUtilities.insertionFromContextMenu(pvText);
						if(r==null){
							// Get a ReturnInfo object that contains the insertion information, for that purpose we make insertionFromContextMenu first.
							 r =PublishViewUtilities.insertionFromNoContext(pvText);
						}
						
						Component focusComponent = 	nFocusManager.getCurrentFocusedComponent();
						focusComponent.setSize(width, height);
						
						//Draw the component in the draw panel
						PublishViewComponent pvComponent = (PublishViewComponent)focusComponent;
						// get the Document	
						Document d = pvText.getDocumentClone();
						
						// Get the insert information
						PublishViewPage page = pagePanel.getReportPages().get(r.getReturnSheet()-1);
						DrawPanel dp2 = page.getDrawPanel();
						
						// Re-initiallize the problem specific fields of the component.
						pvComponent.adjustPVCompsize();
						pvComponent.setProblemNumber(r.getReturnProblemToInsert());
						
						// Set the zOrder to the Component.
						int zOrder = dp2.getLayeredPane().getComponentZOrder(pvText.getParent());
						
						// Applies to the PublishViewTExtPanel.
						pvText.setPreviousSheet(r.getReturnSheet());

						// Construct an object with all the information for insertion in the engine (this information includes
						//undo/redo information.
						InsertPublishViewTextObject ptext = new InsertPublishViewTextObject(r.getReturnProblemToInsert(),
								r.getReturnSheet(), r.getReturnPoint(), focusComponent.getSize(), zOrder, 
								pvComponent.getIndexInPage(), (StyledDocument)d, r.isSheetAdded());
						
						// This method is in charge of the insertion, undo/redo, and giving focus to the Component if one object is 
						// pasted --> receives the DrawPanel and a Component and adds it.
						PublishViewWrapper.AddPVSimpleGenericAction(ptext);
						
					}else if(current.getNodeName().equalsIgnoreCase("PublishViewNspireAppPanel")){
						// Nothing is inserted here for an application panel. The focused
						// component's adjusted size and appID go to the engine action instead.
						Component focusComponent = nFocusManager.getCurrentFocusedComponent();
						focusComponent.setSize(width, height);
						
						PublishViewComponent pvComponent = (PublishViewComponent) focusComponent;
						
						pvComponent.adjustPVCompsize();
						
												
						PublisherInsertNspireObject nNspireObj = new PublisherInsertNspireObject(pvComponent.getWidth(), pvComponent.getHeight(), appID);
						PublishViewWrapper.AddPVDoubleGenericAction(nNspireObj);
					}
				}
			}
		}	
	}

	
	/**
	 * Deserialize a Xml file (located in a certain temp directory) to create a PublishViewText instance.
	 * @param ins
	 * @return
	 */
	private static PublishViewTextPane deserializeText(Node ins, DrawPanel dp){
		// The text pane starts with a single space and keeps it when no content can be read.
		PublishViewTextPane pvText = null;

		PublisherViewDirHandler dir = dp.getRootComponent().getPublisherViewTempDir();
		pvText = new PublishViewTextPane(" ", 1, dir);
		String genName=null;
		NodeList list = ins.getChildNodes();
		if(list!=null){
			String nameP=null;
			for(int i=0; i<list.getLength(); i++){
				Node current = list.item(i);
				if(current.getNodeName().equalsIgnoreCase("MultimediaFolder_Name")){
					//strip-off 'parent' directory of the pv file.
					String value = PublisherViewSerializer.getNodeValue(current).toString();
					nameP = value;
					int separatorIndex =  value.lastIndexOf(File.separator);
					// A separator at index 0, or none at all, means the value is taken as a plain
					// generated name.
					if(separatorIndex>0){
						nameP = value.substring(0, separatorIndex);	//Cuts the name.
						// Content from a folder other than this document's resource folder is read
						// straight from the given path. A new name is reserved for it in the temp
						// directory. Read failures are only logged.
						if(!nameP.equals(dir.getResouceDirAbsolutePath())){
							genName=dir.nameRscrGenerator("anyName.ser", PublisherViewDirHandler.TypeOfResource.TEXT);
							// Get the file to deserialize.
							File in = new File(value);
							try{
								// Create a stream to read the textPane content from.
								ObjectInputStream fis = new PublishViewObjectInputStream(new FileInputStream(in));
								Document newPane = (Document) fis.readObject();
								pvText.setDocument(newPane);
								fis.close();
							}catch (ClassNotFoundException e) {
								LOG.log(Level.SEVERE, e.getMessage(), e);
							}catch (IOException io) {
								LOG.log(Level.SEVERE, io.getMessage(), io);
							}
						}
					}else{
						genName=value;
						//update name to get the last element as file name is in 'value'.
						pvText.deserializeJTextPaneInFile(genName);
					}					
				}else if(current.getNodeName().equalsIgnoreCase("PublishViewTextPane_GenericName")){
					// A generic name is used only when the folder element has not already set one,
					// so the element that comes first in the XML takes precedence.
					if(genName==null){
						genName = PublisherViewSerializer.getNodeValue(current).toString();
						//update name to get the last element as file name is in 'value'.
						pvText.deserializeJTextPaneInFile(genName);
					}
				}
			}
		}

		return pvText;
	}

	
	
	
	/**
	 * Deserialize a Xml file (located in a certain temp directory) to create a PublishViewVideo instance.
	 * @param ins
	 * @return
	 */
	private static PublishViewVideo deserializeVideo(Node ins, DrawPanel dp){
		PublishViewVideo pVideo =null;

		PublisherViewDirHandler dir = dp.getRootComponent().getPublisherViewTempDir();
		pVideo = new PublishViewVideo(dir);

		NodeList list = ins.getChildNodes();
		if(list!=null){
			String genName = null;
			for(int i=0; i<list.getLength(); i++){
				Node current = list.item(i);
				if(current.getNodeName().equalsIgnoreCase("MultimediaFolder_Name")){
					String value = PublisherViewSerializer.getNodeValue(current).toString();
					int separatorIndex =  value.lastIndexOf(File.separator);
					// Get just the parent folder.
					if(separatorIndex>0){
						String nameP = value.substring(0, separatorIndex);	//Cuts the name.
						// A video outside this document's tnsp_resource folder is copied in
						// through addVid, and the name that returns is used.
						if(!nameP.equals(dir.getAbsolutePath()+File.separator+"tnsp_resource")){
							genName=dir.addVid(value);
						}						
					}else{
						//update name to get the last element as file name is in 'value'.
						genName = value;
					}	
				}else if(current.getNodeName().equalsIgnoreCase("PublishViewVideo_GenericName")){
					// Setup runs only when the generic-name element is reached, with whatever name
					// is known at that point. A folder element that comes after it has no effect
					// on the setup.
					if(genName==null){
						//update name to get the last element as file name is in 'value'.
						genName = PublisherViewSerializer.getNodeValue(current).toString();
					}
					try {
						pVideo.finishSetUpOfXmlInstance(genName);
					} catch (Exception e) {
						LOG.log(Level.SEVERE, e.getMessage(), e);
					}
				}
			}
		}

		return pVideo;
	}




	/**
	 * Deserialize a Xml file (located in a certain temp directory) to create a PublishViewImage instance.
	 * @param ins
	 * @return
	 */
	private static PublishViewImage deserializeImage(Node ins, DrawPanel dp){
		// Names are resolved against the cached publishViewPanel, so isCurrentDocPublishView must
		// have run for this document first.
		PublishViewImage pvImage =null;
		
		pvImage = new PublishViewImage(dp.getRootComponent());
		
		NodeList list = ins.getChildNodes();
		if(list!=null){
			String genName=null;
			for(int i=0; i<list.getLength(); i++){
				Node current = list.item(i);
				if(current.getNodeName().equalsIgnoreCase("MultimediaFolder_Name")){
					//strip-off 'parent' directory of the pv file.
					String value = PublisherViewSerializer.getNodeValue(current).toString();
					int separatorIndex =  value.lastIndexOf(File.separator);
					// Get just the parent folder.
					if(separatorIndex>0){
						String nameP = value.substring(0, separatorIndex);	//Cuts the name.
						if(!nameP.equals(publishViewPanel.getPublisherViewTempDir().getAbsolutePath()+File.separator+"tnsp_resource")){
							genName =publishViewPanel.getPublisherViewTempDir().addImg(value);
						}						
					}else{
						genName=value;
					}
					
				}else if(current.getNodeName().equalsIgnoreCase("PublishViewImage_GenericName")){
					String value = PublisherViewSerializer.getNodeValue(current).toString();
					if(genName==null){
						//update name to get the last element as file name is in 'value'.
						genName=value;
					}
				}
			}
			// The image path is always built under the tnsp_resource folder, whatever folder the
			// XML named.
			pvImage.setImagePath(publishViewPanel.getPublisherViewTempDir().getAbsolutePath()+File.separator+
					"tnsp_resource"+File.separator+genName);
			pvImage.setImageGeneratedName(genName);
			pvImage.finishSetUpOfXmlInstance();
		}			

		return pvImage;
	}
	
	public static boolean isPasteEnabled()
	{
		boolean bPaste = false;
		boolean bPastePV = false;		
		
		Application instance;
		
		instance 	= Application.getINSTANCE();
		bPastePV	= false;
		
		// Paste is false whenever command 2026 is enabled.
		if(!((ADocumentActionManager)instance.getApp().getActionManager()).isCmdEnabled(2026)){
			bPastePV = instance.getClipboardManager().isDataFromSameApp("desktop/x-ti-pvcomponet");
			bPaste   =   ( bPastePV ||
				((ADocumentActionManager)instance.getApp().getActionManager()).isCmdEnabled(2022));
			
		}
		return bPaste;
	}
	
	/**
	 * Returns 0 outside PublishView.
	 */
	public static int getFirstCardOfProblem(int problem)
	{
		int ret = 0; //Init
		
		if(PublishViewUtilities.isCurrentDocPublishView()){
			ret = DocProperty.getStartingCardIndexForProblem(mWnd.getExecContext().getId(), problem);
		}
		
		return ret;
	}
	
 	public static void rearrangeZorderInProblem (int problem)
	{
 		
 		if(PublishViewUtilities.isCurrentDocPublishView()){
			PublishViewComponent pvComponent;
			int numCards;
			
			// Cards are numbered from 1 up to the count read here.
			numCards = ApplWrapper.GetIntegerProperty(
				mWnd.getExecContext().getId(),
				problem, 6);
			for (int i = 1; i <= numCards; i++)
			{
				pvComponent = pagePanel.getPVComponentOfCard(problem, i);
				// Swing paints the lowest z-order index on top, so card 1 ends up frontmost.
				// setComponentZOrder throws IllegalArgumentException if the component is not a
				// child of that layered pane.
				if (pvComponent != null)
					pvComponent.getDrawPanel().getLayeredPane().setComponentZOrder(pvComponent, i-1);
			}
			
			// The draw panel's own ordering, focus and repaint run once, through card 1's
			// component.
			pvComponent = pagePanel.getPVComponentOfCard(problem, 1);
			if (pvComponent != null) {
				pvComponent.getDrawPanel().arrangeZOrder(); //to set the zOrder in the component
				pvComponent.requestFocus();
				pvComponent.getDrawPanel().repaint();
				pvComponent.getDrawPanel().revalidate();
			}
		}	
	}
	
	/**
	 * Activates a problem for the insertion in pv.
	 */
	public static void activateProblemForPublishView(){
		if(isCurrentDocPublishView()){
			
			int problemForInsertion = pagePanel.getProblemForInsertion();
			int currentProblem = DocProperty.getProperty(mWnd.getExecContext().getId(), 2);
			if(currentProblem!=problemForInsertion){			
				int insertionCard=0;
				// Adds the per-problem property values of problems 1 through problemForInsertion.
				// Example: values 2, 3 and 1 with problemForInsertion 3 give 6.
				for(int i=1; i<=problemForInsertion; i++){
					insertionCard = insertionCard + DocProperty.getProperty(mWnd.getExecContext().getId(), i, 6);
				}
				ApplWrapper.DoCommand(mWnd.getExecContext().getId(), 2036, insertionCard);
			}
		}
	}

	/**
	 * Creates a new sheet to the current document being shown in the PublishView desktop.
	 */
	public static void publishViewAddSheet(){
		PagePanel pan = Application.getINSTANCE().getDocumentApp().focusManager().getCurrentDocController().getPublishViewPanel().getPagePanel();
		// Captured before the new sheet exists, so the scroll target is the new page.
		PublishViewPage currentPage = pan.getLastReportPage();
		pan.createNewReportPage();
		pan.setScrollAddRemoveSheet(currentPage.getPageNumber()+1);
		pan.publishViewAddSheetUndoRedo();
		pan.revalidate();
	}
	
	/**
	 * Removes the current sheet of the document being shown in the PublishView desktop, if the sheet is empty.
	 */
	public static void publishViewRemoveSheet(){
		// PV Sheet Deletion Stuff.
		PagePanel pan  				= Application.getINSTANCE().getDocumentApp().focusManager().getCurrentDocController().getPublishViewPanel().getPagePanel();
		// The last page is captured before any removal, so the identity test below still tells
		// whether the deleted page was the last one.
		final List<PublishViewPage> pagesOfReport = pan.getReportPages();
		final PublishViewPage currentReportPage 	= pan.getReportPage();
		final PublishViewPage lastReportPage 		= pan.getLastReportPage();
	
		PublishViewPage pageForDelete = currentReportPage;
		int currentPageNumber = pageForDelete.getPageNumber();  
		int len = pageForDelete.getDrawPanel().getLayeredPane().getComponentCount();
		// Only a sheet whose layered pane holds no components can be removed. Otherwise the user
		// is shown a message and nothing changes.
		if(len==0){             		
				// The grid row count must drop together with the page list, or the panel layout
				// keeps an empty row.
				GridLayout f = (GridLayout) pan.getLayout();
				f.setRows(f.getRows() - 1);	
				pagesOfReport.remove(currentPageNumber-1);
				pan.remove(currentReportPage);			
				//Compares the last sheet with the deleted one and evaluates whether it has to update or not(if it's not the last sheet).
				if(lastReportPage!=pageForDelete)
				{          
					//Need to reindex only if we are not deleting the last sheet
					for(int index = currentPageNumber; index < pan.getLastReportPage().getPageNumber(); index++){
						// Pages after the removed one are renumbered down by one. Example with 4
						// pages: removing page 2 leaves old pages 1, 3 and 4; the last page still
						// reports 4, so the loop runs for 2 and 3 and renames old 3 to 2 and old 4
						// to 3.
						PublishViewPage currentPage = pagesOfReport.get(index-1);
						currentPage.setPageNumber(index);
						currentPage.getDrawPanel().setPageNumber(index);
					}
				}
				pan.setScrollAddRemoveSheet(currentPageNumber-1);
				pan.modifyFooterNumber();
				pan.revalidate();
				pan.publishViewRemoveSheetUndoRedo(pageForDelete, currentPageNumber,lastReportPage);
		}else{
			JOptionPane.showMessageDialog(Application.getINSTANCE().getMainFrame(), MessageUtils.lookupMessage("action.publishView.cantRemoveSheetMessage"));
		}
	}
	

	/**
	 * Helper method used to convert a coordinate position from the layered pane where components are situated to the entire area of the pane.
	 * @param p
	 * @return
	 */
	public static DrawPanelPosition translateToDrawPanelDisplacement(Point p){
		int drawPanelHeader =DocumentData.TEXTFIELD_HEIGHT;						//in pixels.
		int drawPanelAndMarginsHeight =PublishViewPage.LETTER_HEIGHT + 15;							//in pixels.
		// Each page spans LETTER_HEIGHT plus a 15 pixel margin, and pages are numbered from 1. The
		// int division already truncates, so a y between minus one page height and 0 still maps to
		// page 1. Example: y = 2*(LETTER_HEIGHT+15) + 50 gives page 3 and a local y of 50 -
		// TEXTFIELD_HEIGHT.
		int pageNumber 			=(int) (Math.floor(p.y/drawPanelAndMarginsHeight)+1);	//at 0 === 1 you need to decrease the obtained page +1.
		int locatedAtY 			=0;
		int locatedAtX 			=p.x;
		if(pageNumber==1){
			// We are already inside of the very first page.
			if(p.y<0){
				locatedAtY 		= 0;
			}else{
				locatedAtY 		=p.y - drawPanelHeader;
			}
		}else{
			// The result is negative when the point falls in a page's header or margin. Callers
			// test dp.y<0 and use the top of the page in that case.
			locatedAtY 			=p.y - (drawPanelAndMarginsHeight)*(pageNumber-1) - drawPanelHeader;
		}
		return new DrawPanelPosition(locatedAtX, locatedAtY, pageNumber);
	}

	/**
	 * @return whether the menus may be updated
	 */
	public static boolean PvAllowsUpdateMenu()
	{
		// Menu updates are held back while a PublishView component or draw panel has focus, unless
		// updateMenus has forced one.
		if (isCurrentDocPublishView() && !forceUpdateMenu)
		{
			Component comp = Application.getINSTANCE().getDocumentApp().focusManager().getCurrentFocusedComponent();
			if (comp instanceof PublishViewComponent || comp instanceof DrawPanel)
				return false;
			else 
				return true;
		}	
		else
		{
			// The forced flag is consumed here.
			forceUpdateMenu = false;
			return true;
		}
	}

	/**
	 * @param allowUpdateToolBarFlag the allowUpdateToolBar flag to set
	 */
	public static void setAllowUpdateToolBarFlag(boolean allowUpdateToolBarFlag)
	{
		PublishViewUtilities.allowUpdateToolBar = allowUpdateToolBarFlag;
	}

	public static boolean getAllowUpdateToolBarFlag()
	{
		return allowUpdateToolBar;
	}
	
	public static boolean isToolBarUpdateAllowed(int command)
	{
		boolean res = true;

		switch (command)
		{
			case 2003:
			case 2006:
				res = false;
				break;

			case 2022:
				res = false;				
				break;
			case 2023:
				res = false;				
				break;
			// 2200 and 2900 are allowed only when the current card is not a dummy and has a
			// vacancy. Commands not listed are always allowed.
			case 2200:
				if (PublishViewWrapper.currentCardIsDummy())
				{
					res = false;
				}
				else if(PublishViewWrapper.currentCardHasVacancy())
				{
					res=true;
				}
				else
				{
					res = false;
				}
				break;
			case 2900:
				if (PublishViewWrapper.currentCardIsDummy())
				{
					res = false;
				}
				else if(PublishViewWrapper.currentCardHasVacancy())
				{
					res=true;
				}
				else
				{
					res = false;
				}
				break;				
				
			default:
				break;
		}
		
		return res;
		
	}
	
	/**
	 * Runs only for an NspireApplication: the palette is removed, then the config panel is
	 * destroyed, then the multimedia actions are updated.
	 */
	public static void safeRemoveToolPalette(){
		if(PublishViewUtilities.isCurrentDocPublishView()){
			ADocumentActionManager man = Application.getINSTANCE().getDocumentApp().actionManager();
			IDocumentApplication app = Application.getINSTANCE().getDocumentApp();
			if(app instanceof NspireApplication){
				NspireApplication napp =  (NspireApplication)app;
				napp.getToolPanel().safeRemoveToolPalette();
				ConfigPanelManager.destroyConfigPanel();
				((NspireActionManager)man).updateMultimediaActions();
			}
		}
	}
	//Handles the disposing of all the document videos in PV mode. 
	public static void disposeDocumentVideos(PublishViewPanel pvPanel){
		for(PublishViewPage page: pvPanel.getPagePanel().getReportPages()){
			DrawPanel dPanel= page.getDrawPanel();
			// Every video on every sheet is closed and unregistered, with no PublishView check.
			int compNum=dPanel.getLayeredPane().getComponentCount();
			// Iterate over all components in each sheet.
			for(int i=0; i<compNum; i++){
				Component current = dPanel.getLayeredPane().getComponent(i);
				// Not all component types are of interest.
				if(current instanceof PublishViewComponent){
					if(((PublishViewComponent)current).getCompToResize() instanceof PublishViewVideo){
						//Close the current video.
						((PublishViewVideo)((PublishViewComponent)current).getCompToResize()).getPlayer().close();
						//Unregister the document listener from the video.
						((PublishViewVideo)((PublishViewComponent)current).getCompToResize()).unregisterDocumentListenerVideo();
					}
				}				
			}
		}
	}
	
	/*
	 * Provide a wait cursor for a given Swing component.
	 * The glass pane in the containing Frame is used to prevent 
	 * further input until stopWaitCursor() is called.
	 */

	public static void startWaitCursor(JComponent component) {
	    // The top-level ancestor must be a RootPaneContainer. Every call should be paired with
	    // stopWaitCursor, or the glass pane stays visible.
	    RootPaneContainer 	root 		= (RootPaneContainer)component.getTopLevelAncestor();
	    root.getGlassPane().setCursor(
	            Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	    root.getGlassPane().setVisible(true);
	}

	public static void stopWaitCursor(JComponent component) {
	    RootPaneContainer root = (RootPaneContainer)component.getTopLevelAncestor();
	    root.getGlassPane().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	    root.getGlassPane().setVisible(false);
	}

	/**
	 * @param makeSpaceBeforeAddingProblem the makeSpaceBeforeAddingProblem to set
	 */
	public static void setMakeSpaceBeforeAddingProblem(
			boolean makeSpaceBeforeAddingProblem) {
		PublishViewUtilities.makeSpaceBeforeAddingProblem = makeSpaceBeforeAddingProblem;
	}
	
	/**
	 * Modify menu actions when focus changes.
	 */
	public static void publishViewFocusChanged(){
		IApplication nspire = Application.getINSTANCE().getApp();
		if (PublishViewUtilities.isCurrentDocPublishView() && (nspire instanceof NspireApplication)){
			((NspireActionManager)nspire.getActionManager()).programEditorMenuAvailability();
			ApplWrapper.setCurrentExecutionContextN(mWnd.getExecContext().getId());
		}
	}
	/**
	 * x is passed through unchanged, y is relative to the draw panel and can be negative, and
	 * pageNumber is 1-based.
	 */
	public static class DrawPanelPosition{
		public DrawPanelPosition(int x, int y, int pageNumber){
			this.x=x;
			this.y=y;
			this.pageNumber=pageNumber;
		}
		public int x;
		public int y;
		public int pageNumber;
	}
	/**
	 * Internal class used to communicate some values needed to make insertions and possible undo/redos.
	 */
	public static class ReturnInfo{
		/**
		 * returnSheet is 1-based, and callers use returnSheet-1 as a list index.
		 */
		Point returnPoint;		
		int returnSheet;		
		int returnProblemToInsert;
		boolean sheetAdded;
		public ReturnInfo() {
			
		}
		public Point getReturnPoint() {
			return returnPoint;
		}
		public void setReturnPoint(Point returnPoint) {
			this.returnPoint = returnPoint;
		}
		public int getReturnSheet() {
			return returnSheet;
		}
		public boolean isSheetAdded() {
			return sheetAdded;
		}
		public void setReturnSheet(int returnSheet) {
			this.returnSheet = returnSheet;
		}
		public int getReturnProblemToInsert() {
			return returnProblemToInsert;
		}
		public void setReturnProblemToInsert(int returnProblemToInsert) {
			this.returnProblemToInsert = returnProblemToInsert;
		}
		public void setIsSheetAdded(boolean sheetAdded) {
			this.sheetAdded = sheetAdded;
		}
	}
	
	// Helper methods
	public static String getNumberOfParents(String relativePath, DocController mWnd)
	{
		// Also sets correctFileNameSyntax as a side effect, through correctSyntax.
		int 	i				= 0;
		File 	f 			    = null;
		
		// The starting point is the folder of the current document file.
		f = new File(mWnd.getDocument().getFilePath()).getParentFile();
		
		// Check for presence of ".." in the relativePath string
		Matcher m = Pattern.compile(PARENT_DIRECTORY).matcher(relativePath);
		while (m.find()) i++;

		// The '..' parts are expected to lead the path, each followed by one separator character,
		// so three characters are cut per match. Example: "../../img/a.png" gives i=2, leaves
		// "img/a.png" and climbs two levels from the document's folder.
		relativePath = relativePath.substring(i * 3 /*There is '..' and a '/' */);				

		// Check the relativePath syntax for file extension
		correctSyntax (relativePath);
		
		// Get all the parent directories
		for (int j=0; j< i; j++)
		{
			f = f.getParentFile();
		}
		
		return (f.getPath() + File.separatorChar + relativePath);
	}		
	
	public static void correctSyntax (String file)
	{
		boolean isIllegalChar 			= false;
		boolean isValidExt    			= false;
		
		isIllegalChar 					= isCharSequenceInString(file, "[:\\?\\<\\>\\|\\*\"]");		
		// A dot followed by a letter or digit anywhere in the path counts as an extension.
		// Example: "img/a.png" passes, "a:b.png" fails except on Mac.
		isValidExt 		      			= isCharSequenceInString(file, "\\.[a-zA-Z0-9]");
		
		// On Mac only the extension is checked, so the characters tested above are accepted there.
		if (PlatformManagement.isMac())
		{		
			//For Mac only the file extension should be present. 
			//We do allow file names with white spaces.
			if (isValidExt)
			{
				correctFileNameSyntax = true;
			}
			else
			{
				correctFileNameSyntax = false;
			}
			
		}
		else
		{	
			if (isValidExt && !isIllegalChar)
			{
				correctFileNameSyntax = true;
			}
			else
			{
				correctFileNameSyntax = false;
			}
		}
			
	}
	
	public static boolean isCorrectFileNameSyntax ()
	{
		return correctFileNameSyntax;
	}
	
	/**
	 * Uses find(), so a match anywhere in s is enough. The pattern is compiled on every call.
	 */
	public static boolean isCharSequenceInString (String s, String patternString)
	{
		
		boolean retVal 					= false;

		Pattern p = Pattern.compile(patternString);		
		Matcher m = p.matcher(s);
			
		retVal =  m.find();
			
		return retVal;
		
	}
	
	/**
	 * Refreshes mWnd from the focused document without a PublishView check.
	 */
	public static com.ti.et.phoenix.document.model.Document getDocumentForLinks ()
	{
	    mWnd = ((IDocFocusManager) Application.getINSTANCE().getDocumentApp().getFocusManager()).getCurrentDocController();		
		return mWnd.getDocument();
	}
}
