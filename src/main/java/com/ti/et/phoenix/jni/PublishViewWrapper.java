/*
 * Connects Publish View's Java side to the document engine: public wrappers forward to private
 * N-suffixed entry points, turning booleans into 1 or 0 on the way in and back on the way out.
 * Each undoable step is registered with the engine, and then the Undo/Redo menu items are
 * refreshed. dummyCardConversion turns a problem's dummy card into an nspire object on a sheet and
 * registers one of two nested undo records. Those records later rebuild or tear down that
 * component from the geometry captured at conversion time. Static fields carry state across calls:
 * the card active before a conversion, the auto-launch and focus flags, and the last command
 * result.
 */
package com.ti.et.phoenix.jni;

import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.publisher.model.NspireObject;
import com.ti.et.phoenix.publisher.model.PublishViewUndoableEdit;
import com.ti.et.phoenix.publisher.model.PublisherInsertNspireObject;
import com.ti.et.phoenix.publisher.utils.PublishViewUtilities;
import com.ti.et.phoenix.publisher.view.DrawPanel;
import com.ti.et.phoenix.publisher.view.PVComponentUndoInfo;
import com.ti.et.phoenix.publisher.view.PagePanel;
import com.ti.et.phoenix.publisher.view.ProblemBreak;
import com.ti.et.phoenix.publisher.view.PublishViewComponent;
import com.ti.et.phoenix.publisher.view.PublishViewPage;
import com.ti.et.phoenix.publisher.view.PublishViewPanel;

/** Class for managing the Java on the C/C++ side of Publish View  */
public class PublishViewWrapper
{
	// JNI declarations for the Publish View cpp files

	public static final int TI_COMMAND_SUCCESS = 0;
	/**
	 * Reported through notifyCommandSuccess; getCommandExecutionResult returns whichever int was
	 * last stored, starting from TI_COMMAND_SUCCESS.
	 */
	public static final int TI_COMMAND_NOT_SUCCESS = -1;

	/**
	 * Entry points handed on to the engine stand-in; HWND values are native handles passed
	 * through unchanged, and int results use 1 for true where the wrappers below convert them to
	 * boolean.
	 */
	private static int   SetPublishViewCardSizeN(long HWND, int pvCardIdx, int newPvCardWidth, int newPvCardHeight) { DocumentEngine.setPublishViewCardSize(HWND, pvCardIdx, newPvCardWidth, newPvCardHeight); return 0; }
	private static void  SetMyGraphicsInExecutionContextN(long HWND, long jHWND) { DocumentEngine.setCurrentContext(HWND); }
	private static int   InitPublishViewN(long HWND) { DocumentEngine.initPublishView(HWND); return 0; }
	private static int   setDesktopModeN(long HWND, int mode) { DocumentEngine.setDesktopView(HWND, mode); return 0; }
	private static int   existDummyCardInProblemN(int problemID) { return DocumentEngine.existDummyCardInProblem(problemID) ? 1 : 0; }
	private static void  setDocOpeningN(long HWND, int opening) { DocumentEngine.setOpening(HWND, opening == 1); }
	public static int    currentCardIsDummyN() { return DocumentEngine.currentCardIsDummy() ? 1 : 0; }
	public static int    currentCardHasVacancyN() { return DocumentEngine.currentCardHasVacancy() ? 1 : 0; }
	private static int   AddPVSimpleGenericActionN(PublishViewUndoableEdit action) { DocumentEngine.addSimpleEdit(action); return 0; }
	private static int   AddPVDoubleGenericActionN(PublishViewUndoableEdit action) { DocumentEngine.addDoubleEdit(action); return 0; }
	private static void  undoFunctionN(long undoInfo) { DocumentEngine.undoEngineStep(undoInfo); }
	private static void  redoFunctionN(long undoInfo) { DocumentEngine.redoEngineStep(undoInfo); }
	private static void  setDummyCardN(int pageNumberIndex, int isDummy) { DocumentEngine.setDummyCard(pageNumberIndex, isDummy == 1); }
	public static int    getTNSMajorVersionRequiredN() { return DocumentEngine.TNSP_MAJOR_REQUIRED; }
	public static int    getCurrentTNSMajorVersionN() { return DocumentEngine.TNSP_MAJOR; }
	public static int    getCurrentTNSMinorVersionN() { return DocumentEngine.TNSP_MINOR; }
	private static void  SetResizeDueBoldnessN(boolean boolResizeDueBoldness) { DocumentEngine.setResizeDueBoldness(boolResizeDueBoldness); }
	private static void  SetOpeningPublishViewDocN(boolean boolOpeningPublishViewDoc) { DocumentEngine.setOpening(DocumentEngine.getCurrentContext(), boolOpeningPublishViewDoc); }

	/**
	 * The result comes straight from SetPublishViewCardSizeN, which returns 0 (TI_COMMAND_SUCCESS)
	 * after forwarding the index and the new width and height.
	 */
	public static int setPublishViewCardSize(long HWND, int pvCardIdx, int newPvCardWidth, int newPvCardHeight)
	{
		return SetPublishViewCardSizeN(HWND, pvCardIdx, newPvCardWidth, newPvCardHeight);
	}

	/**
	 * Likewise returns 0 once the engine has initialised Publish View for the given window handle.
	 */
	public static int initPublishView(long hWnd){

		return InitPublishViewN(hWnd);
	}

	public static void setMyGraphicsInExecutionContext(long HWND, long jHWND){

		SetMyGraphicsInExecutionContextN(HWND, jHWND);
	}

	/**
	 * The int result of setDesktopModeN is discarded.
	 */
	public static void setDesktopMode(long HWND, int mode){

		setDesktopModeN(HWND, mode);
	}

	/**
	 * True only when the N call returns exactly 1, matching the 1/0 encoding that
	 * existDummyCardInProblemN produces.
	 */
	public static boolean existDummyCardInProblem(int problemID){

		return existDummyCardInProblemN(problemID) == 1;
	}

	/**
	 * Encodes the flag as 1 or 0 because setDocOpeningN decodes it with opening == 1, so any other
	 * value would read as false.
	 */
	public static void setDocOpening(long HWND, boolean opening){

		if(opening){
			setDocOpeningN(HWND, 1);
		}else{
			setDocOpeningN(HWND, 0);
		}
	}

	public static boolean currentCardHasVacancy(){
		
	    return currentCardHasVacancyN() == 1;
	}

	public static boolean currentCardIsDummy(){

		return currentCardIsDummyN() == 1;
	}

	/**
	 * The edit goes to the engine first; then the Undo/Redo items are refreshed and the Publish
	 * View document is marked dirty.
	 */
	public static void AddPVSimpleGenericAction(PublishViewUndoableEdit action){

		AddPVSimpleGenericActionN(action);

		enableUndoRedoCmds();
		
		PublishViewPanel.setPublishViewDocDirty(true);
	}

	/**
	 * Enable the Undo/Redo menu items.
	 */
	public static void enableUndoRedoCmds(){
		// Both menu ids are passed in one array, so the two items are updated in a single call.
		PublishViewUtilities.updateMenus(new int[] { 
			2010, 
			2011 });
	}

	/**
	 * Unlike AddPVSimpleGenericAction, this path does not mark the Publish View document dirty.
	 */
	public static void AddPVDoubleGenericAction(PublishViewUndoableEdit action){

		AddPVDoubleGenericActionN(action);

		enableUndoRedoCmds();
	}

	/**
	 * undoInfo is the long token that an edit keeps through setInfoToKeep, and it is handed to the
	 * engine unchanged.
	 */
	public static void UndoCommonCodeFunction(long undoInfo){

		undoFunctionN(undoInfo);
	}

	public static void RedoCommonCodeFunction(long undoInfo){

		redoFunctionN(undoInfo);
	}

	/**
	 * isDummy is an int, and setDummyCardN treats only 1 as dummy, so callers pass 1 to mark a
	 * card and 0 to clear it, as the undo records below do.
	 */
	public static void setDummyCard(int pageNumberIndex, int isDummy){

		setDummyCardN(pageNumberIndex, isDummy);
	}


	/**
	 * Does nothing unless there is a current doc controller and the current document is Publish
	 * View. Placement is tried from the object gallery, then the context menu, then with no
	 * context, and the first non-null ReturnInfo is used. isDouble chooses the undo record; the
	 * double one also captures the static prevCardIdx, so that field must be set before this call.
	 */
	public static void dummyCardConversion(int problemNum, boolean isDouble)
	{
		// Converts a dummy card into an nspire object and registers the matching undo action.

		DocController docController = Application.getINSTANCE().getDocumentApp().focusManager().getCurrentDocController();

		if(docController != null && PublishViewUtilities.isCurrentDocPublishView())	{
			// Create object... but use the problemNum param, NOT the currently active card
			NspireObject nspireObj = new NspireObject(problemNum, 1, docController);

			PublishViewUtilities.ReturnInfo returnInfo = PublishViewUtilities.insertionFromObjectGallery(nspireObj);

			if (returnInfo == null) {
				// Didn't come from object gallery
				returnInfo = PublishViewUtilities.insertionFromContextMenu(nspireObj);

				if (returnInfo == null){
					returnInfo = PublishViewUtilities.insertionFromNoContext(nspireObj);
				}
			}


			// Marks the latest insertion as a dummy-card conversion; notifyAutoLaunch clears the
			// same flag.
			PublishViewUtilities.lastCardDummy = true;

			if (isDouble){
				// Register double undo
				AddPVDoubleGenericAction(new undoDoubleDummyCardConversion(docController, returnInfo, nspireObj, prevCardIdx));
			}else{
				AddPVSimpleGenericAction(new undoSingleDummyCardConversion(docController, returnInfo, nspireObj));
			}
			
			enableUndoRedoCmds();
		}
	}

	/**
	 * Acts only when the given document handle is a Publish View document. It registers a
	 * PublisherInsertNspireObject as a double engine edit and raises the auto-launch flag, which
	 * stays set until setAutoLaunchFlag(false) is called.
	 */
	public static void notifyAutoLaunch(long doc){
		if(PublishViewUtilities.isCurrentDocPublishView(doc)){			
			PublishViewUtilities.lastCardDummy = false;
			AddPVDoubleGenericAction(new PublisherInsertNspireObject());	
			setAutoLaunchFlag(true);
		}
	}

	/**
	 * The value is stored as is, with no check that it equals TI_COMMAND_SUCCESS or
	 * TI_COMMAND_NOT_SUCCESS.
	 */
	public static void notifyCommandSuccess(int commandSuccess){		
		setCommandExecutionResult(commandSuccess);
	}

	public static int prevCardIdx = 0; // card to step back to when a double dummy card conversion is undone
	public static boolean lastCardAutoLaunch = false; // set when an auto-launch was notified

	public static void setAutoLaunchFlag(boolean flag){
		lastCardAutoLaunch = flag;
	}

	public static boolean getAutoLaunchFlag(){
		return lastCardAutoLaunch;
	}

	private static boolean registerUndoableFocus = false;

	public static boolean isRegisterUndoableFocus() {
		return registerUndoableFocus;
	}

	public static void setRegisterUndoableFocus(boolean registerUndoableFocus) {
		PublishViewWrapper.registerUndoableFocus = registerUndoableFocus;
	}

	/**
	 * Starting at success means a read before any notification reports success.
	 */
	private static int commandExecutionResult = TI_COMMAND_SUCCESS;

	public static int getCommandExecutionResult() {    
		return commandExecutionResult;
	}

	public static void setCommandExecutionResult(int commandExecutionResult) {
		PublishViewWrapper.commandExecutionResult = commandExecutionResult;
	}

	public static void setResizeDueBoldness(boolean boolResizeDueBoldness)
	{
		SetResizeDueBoldnessN(boolResizeDueBoldness);
	}

	/**
	 * Unlike setDocOpening, this applies to the engine's current context rather than to an
	 * explicit window handle.
	 */
	public static void setOpeningPVFlag(boolean boolOpeningPublishViewDoc)
	{
		SetOpeningPublishViewDocN(boolOpeningPublishViewDoc);
	}

	/**
	 * The card is 20 smaller than the default component width; for example, a default of 300 would
	 * give 280.
	 */
	public static int getDefaultPVCardWidth()
	{
		return PublishViewComponent.DEFAULT_COMPONENT_WIDTH - 20;
	}

	/**
	 * The same 20 is subtracted from the default component height.
	 */
	public static int getDefaultPVCardHeight()
	{
		return PublishViewComponent.DEFAULT_COMPONENT_HEIGHT - 20;
	}

	/**
	 * The version numbers are engine constants, read through the N methods.
	 */
	public static int getTNSMajorVersionRequired()
	{
		return getTNSMajorVersionRequiredN();
	}

	public static int getCurrentTNSMajorVersion()
	{
		return getCurrentTNSMajorVersionN();
	}

	public static int getCurrentTNSMinorVersion()
	{
		return getCurrentTNSMinorVersionN();
	}

	/**
	 * Undo record for a conversion registered as a double engine edit. It keeps the engine's long
	 * token from setInfoToKeep and replays it into the engine's undo and redo steps.
	 */
	private static class undoDoubleDummyCardConversion implements PublishViewUndoableEdit {
		private DocController mWnd;
		private PublishViewComponent PVComp = null;
		private long previousUndoRedoAction;
		private PVComponentUndoInfo undoInfo = null;
		/**
		 * A 0-based index into pagePanel.getReportPages(), set to returnSheet - 1, so a ReturnInfo
		 * reporting sheet 3 selects get(2).
		 */
		private int previousSheet;

		/**
		 * Captures the location, size, saved z-order and index in page at conversion time, with
		 * the card number fixed at 1 and the card that was active before the conversion.
		 */
		public undoDoubleDummyCardConversion(DocController wnd, PublishViewUtilities.ReturnInfo returnInfo, NspireObject nspireObj, int prevActiveCardIdx) {
			mWnd = wnd;
			// The cast requires that insertion placed the nspire object inside a
			// PublishViewComponent.
			PVComp = (PublishViewComponent)nspireObj.getParent();

			// Build undo information
			undoInfo = new PVComponentUndoInfo(returnInfo.getReturnProblemToInsert(), 1, returnInfo.getReturnSheet(), returnInfo.getReturnPoint(), PVComp.getSize(), PVComp.getSavedZOrder(), PVComp.getIndexInPage(), ProblemBreak.ComponentType.NSPIRE_OBJECT, prevActiveCardIdx, returnInfo.isSheetAdded());
			previousSheet = returnInfo.getReturnSheet()-1;
		}

		@Override
		public void Do() {
			// Do nothing, the conversion has already occurred
		}

		@Override
		public void Undo() {
			// Delete last card and revert to normal dummy card

			// Step to the inserted card before undoing
			int cardIdx = (DocProperty.getOverallCardIndex(mWnd.getExecContext().getId(), undoInfo.getPreviousProblemNumber(), undoInfo.getPreviousCardNumber()));				
			// cardIdx is the overall index of the inserted card, computed for this document from
			// its problem and card numbers.
			ApplWrapper.DoCommand(mWnd.getExecContext().getId(), 2036, cardIdx);

			mWnd.getDocument().resetOldCardnumber();

			// Passes the kept token; if setInfoToKeep was never called, it is 0.
			UndoCommonCodeFunction(previousUndoRedoAction);
			
			PublishViewComponent temporaryPVComp = mWnd.getPublishViewPanel().getPagePanel().getPVComponentOfCard(undoInfo.getPreviousProblemNumber(), undoInfo.getPreviousCardNumber());

			// The draw panel is read before the component is removed, so it can take focus later
			// when no sheet is deleted.
			DrawPanel previousDrawPanel = temporaryPVComp.getDrawPanel();

            temporaryPVComp.RemovePVComponent(undoInfo.getPreviousProblemNumber(), undoInfo.getPreviousCardNumber());

			ApplWrapper.DoCommand(mWnd.getExecContext().getId(), 2036, undoInfo.getPrevActiveCardIdx()); // Step to card that user last had selected
			// 1 marks the problem's card as dummy again, reversing the 0 that Redo sets.
			PublishViewWrapper.setDummyCard(undoInfo.getPreviousProblemNumber(), 1);
			
			
			// If the conversion had added a sheet, the last report page is removed as that sheet;
			// otherwise focus goes back to the panel that held the component.
			if(undoInfo.isSheetAdded()){
		        PagePanel pagePanel = mWnd.getPublishViewPanel().getPagePanel();
		        PublishViewPage previousLastReportPage = pagePanel.getLastReportPage();
		        
		        pagePanel.removePublishViewPage(previousLastReportPage);
			}
			else {
				previousDrawPanel.requestFocus();
			}
			
			
			enableUndoRedoCmds();
		}

		@Override
		public void Redo() {
			// Redo previous nspire object insertion
			PagePanel pagePanel = mWnd.getPublishViewPanel().getPagePanel();
	        
			if(undoInfo.isSheetAdded()){
		        // Recreates the single page that Undo removed, before previousSheet is used to
		        // fetch its draw panel.
		        pagePanel.CreateSheets(1);
			}
			
			PublishViewUtilities.prepareForContextInsert(undoInfo.getPreviousProblemNumber(), undoInfo.getPreviousLocation());

			mWnd.getDocument().resetOldCardnumber();
			// 0 clears the dummy mark before the object is rebuilt.
			PublishViewWrapper.setDummyCard(undoInfo.getPreviousProblemNumber(), 0);

			RedoCommonCodeFunction(previousUndoRedoAction);

			// Create object
			NspireObject nspireObj = new NspireObject(undoInfo.getPreviousProblemNumber(), undoInfo.getPreviousCardNumber(), mWnd);

            // The new object's card viewer becomes current before the object is placed on a sheet.
            pagePanel.setCurrentCardViewer(nspireObj.getCardViewer());
			
			DrawPanel drawPanel = pagePanel.getReportPages().get(previousSheet).getDrawPanel();

			// Placed at the saved location and z-order on the saved sheet's draw panel.
			nspireObj.addToSheet(undoInfo.getPreviousLocation(), drawPanel, undoInfo.getPreviousZOrder());

			// The component is looked up again by problem and card, so its size, index in page and
			// z-order can be restored to the values captured at conversion.
			PublishViewComponent tempPVComp = pagePanel.getPVComponentOfCard(undoInfo.getPreviousProblemNumber(), undoInfo.getPreviousCardNumber());
			tempPVComp.setSize(undoInfo.getPreviousSize());
			tempPVComp.setIndexInPage(undoInfo.getPreviousIndexInPage());
			tempPVComp.setSavedZOrder(undoInfo.getPreviousZOrder());

			enableUndoRedoCmds();
		}

		/**
		 * The token stored here is the one Undo and Redo pass to the engine.
		 */
		@Override
		public void setInfoToKeep(long memory) {
			previousUndoRedoAction = memory;
		}

		@Override
		public long getInfoToKeep() {
			return previousUndoRedoAction;
		}

	}

	/**
	 * Undo record for a simple engine edit. It keeps no engine token, and its Undo and Redo never
	 * call the engine's undo or redo steps.
	 */
	private static class undoSingleDummyCardConversion implements PublishViewUndoableEdit {
		private DocController mWnd;
		PublishViewComponent PVComp = null;
		private PVComponentUndoInfo undoInfo = null;
		private int previousSheet;

		public undoSingleDummyCardConversion(DocController wnd, PublishViewUtilities.ReturnInfo returnInfo, NspireObject nspireObj) {
			mWnd = wnd;
			PVComp = (PublishViewComponent)nspireObj.getParent();

			// Build undo information
			undoInfo = new PVComponentUndoInfo(returnInfo.getReturnProblemToInsert(), 1, returnInfo.getReturnSheet(), returnInfo.getReturnPoint(), PVComp.getSize(), PVComp.getSavedZOrder(), PVComp.getIndexInPage(), ProblemBreak.ComponentType.NSPIRE_OBJECT, returnInfo.isSheetAdded());
			// Same conversion to a 0-based index as in the double record: sheet 2 gives get(1).
			previousSheet = returnInfo.getReturnSheet()-1;
		}

		@Override
		public void Do() {
			// Do nothing, the conversion has already occurred
		}

		@Override
		public void Undo() {
			// Delete last card and revert to normal dummy card
			PublishViewComponent temporaryPVComp = mWnd.getPublishViewPanel().getPagePanel().getPVComponentOfCard(undoInfo.getPreviousProblemNumber(), undoInfo.getPreviousCardNumber());
			
			// The component is removed before the sheet is deleted; its draw panel is read
			// beforehand, only to request focus when no sheet is removed.
			DrawPanel previousDrawPanel = temporaryPVComp.getDrawPanel();
			temporaryPVComp.RemovePVComponent(undoInfo.getPreviousProblemNumber(), undoInfo.getPreviousCardNumber());
				
			
			// Unlike the double record, the component is removed without first stepping to any
			// card.
			if(undoInfo.isSheetAdded()){
		        PagePanel pagePanel = mWnd.getPublishViewPanel().getPagePanel();
		        PublishViewPage previousLastReportPage = pagePanel.getLastReportPage();
		        
		        pagePanel.removePublishViewPage(previousLastReportPage);
			}

			PublishViewWrapper.setDummyCard(undoInfo.getPreviousProblemNumber(), 1);

			if(!undoInfo.isSheetAdded()){
				previousDrawPanel.requestFocus();
			}
			
			enableUndoRedoCmds();
		}

		@Override
		public void Redo() {
			// Redo previous nspire object insertion
			PagePanel pagePanel = mWnd.getPublishViewPanel().getPagePanel();
	        
			long docId = mWnd.getExecContext().getId();
			int problemToInsert = undoInfo.getPreviousProblemNumber();
			int cardToInsert = 1;
			// The overall index of card 1 of the problem, matching the card number 1 recorded at
			// conversion; command 2036 below uses it.
			int absoluteCardSelectStep = DocProperty.getOverallCardIndex(docId,problemToInsert, cardToInsert);
			
			// The sheet is recreated before stepping to the card, so that previousSheet is a valid
			// index when its draw panel is fetched.
			if(undoInfo.isSheetAdded()){
		        pagePanel.CreateSheets(1);
			}
			
			ApplWrapper.DoCommand(docId, 2036, absoluteCardSelectStep);

			
			mWnd.getDocument().resetOldCardnumber();
			// 0 clears the dummy status before the object is rebuilt.
			PublishViewWrapper.setDummyCard(undoInfo.getPreviousProblemNumber(), 0);

			// Create object
			NspireObject nspireObj = new NspireObject(undoInfo.getPreviousProblemNumber(), undoInfo.getPreviousCardNumber(), mWnd);


            pagePanel.setCurrentCardViewer(nspireObj.getCardViewer());
			
			DrawPanel drawPanel = pagePanel.getReportPages().get(previousSheet).getDrawPanel();

			nspireObj.addToSheet(undoInfo.getPreviousLocation(), drawPanel, undoInfo.getPreviousZOrder());


			// The component is looked up again so that its size, index in page and z-order can be
			// restored from the saved undo information.
			PublishViewComponent tempPVComp = pagePanel.getPVComponentOfCard(undoInfo.getPreviousProblemNumber(), undoInfo.getPreviousCardNumber());
			tempPVComp.setSize(undoInfo.getPreviousSize());
			tempPVComp.setIndexInPage(undoInfo.getPreviousIndexInPage());
			tempPVComp.setSavedZOrder(undoInfo.getPreviousZOrder());

			enableUndoRedoCmds();
		}

		/**
		 * Nothing is kept, so getInfoToKeep reports 0.
		 */
		@Override
		public void setInfoToKeep(long memory) {

		}

		@Override
		public long getInfoToKeep() {
			
			return 0;
		}
	}
}
