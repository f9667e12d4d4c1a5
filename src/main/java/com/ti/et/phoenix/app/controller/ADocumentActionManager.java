/*
 * Creates the document application's menu and toolbar actions, registers them by string key in the
 * inherited actionsMap and, for a subset, by native command id in cmdMap, then keeps their enabled
 * state in step with the focused document. Setup runs in order: the constructor builds cmdMap and
 * takes the focus manager from the application, initActions constructs the actions (registering
 * the card layout and color actions itself), addActionsToVector registers the rest and disables
 * the window-dependent keys, and initCmdToActionMap maps command ids to the already built objects.
 * Afterwards, native callbacks arrive through updateMenu and updateColorMenuAction, while the
 * update methods query the native layer through isCmdEnabled and DocProperty. Publish view forces
 * page navigation off, and also forces card layouts off unless a CardViewer has focus.
 */
package com.ti.et.phoenix.app.controller;

import com.ti.et.app.actions.controller.MasterBaseAbstractAction;
import com.ti.et.document.actions.controller.edit.CardLayoutAction;
import com.ti.et.document.actions.controller.edit.ColorUpdateAction;
import com.ti.et.document.actions.controller.edit.DeleteCardAction;
import com.ti.et.document.actions.controller.edit.DeleteWidgetAction;
import com.ti.et.document.actions.controller.edit.GroupAction;
import com.ti.et.document.actions.controller.edit.RearrangeWidgetAction;
import com.ti.et.document.actions.controller.edit.SelectWidgetAction;
import com.ti.et.document.actions.controller.edit.UngroupAction;
import com.ti.et.document.actions.controller.file.CloseAction;
import com.ti.et.document.actions.controller.file.ConvertToDesktopPageSizeAction;
import com.ti.et.document.actions.controller.file.ConvertToHHPageSizeAction;
import com.ti.et.document.actions.controller.file.ConvertToTnsAction;
import com.ti.et.document.actions.controller.file.ConvertToTnspAction;
import com.ti.et.document.actions.controller.file.DocumentPropertiesAction;
import com.ti.et.document.actions.controller.file.NewDocumentAction;
import com.ti.et.document.actions.controller.file.NewDocumentComputerSizeAction;
import com.ti.et.document.actions.controller.file.NewDocumentHandheldSizeAction;
import com.ti.et.document.actions.controller.file.NewPublishViewDocumentAction;
import com.ti.et.document.actions.controller.file.OpenDocumentAction;
import com.ti.et.document.actions.controller.file.PrintAction;
import com.ti.et.document.actions.controller.file.SaveAsDocumentAction;
import com.ti.et.document.actions.controller.file.SaveDocumentAction;
import com.ti.et.document.actions.controller.file.SaveToHandheldAction;
import com.ti.et.document.actions.controller.file.ViewCopyrightInfoAction;
import com.ti.et.document.actions.controller.insert.CreateProblemSpaceAction;
import com.ti.et.document.actions.controller.insert.InsertCardAction;
import com.ti.et.document.actions.controller.insert.InsertDataStatisticsAction;
import com.ti.et.document.actions.controller.insert.InsertGeometryAction;
import com.ti.et.document.actions.controller.insert.InsertGrapherAction;
import com.ti.et.document.actions.controller.insert.InsertImageAction;
import com.ti.et.document.actions.controller.insert.InsertMyWidgetsAction;
import com.ti.et.document.actions.controller.insert.InsertNotepadAction;
import com.ti.et.document.actions.controller.insert.InsertScratchPadAction;
import com.ti.et.document.actions.controller.insert.InsertTabulatorAction;
import com.ti.et.document.actions.controller.insert.InsertVernierDataQuestAction;
import com.ti.et.document.actions.controller.insert.ProgramEditorImportAction;
import com.ti.et.document.actions.controller.insert.ProgramEditorNewAction;
import com.ti.et.document.actions.controller.insert.ProgramEditorOpenAction;
import com.ti.et.document.actions.controller.insert.ProgramEditorViewAction;
import com.ti.et.document.actions.controller.insert.ShowQuestionPickerDialog;
import com.ti.et.document.actions.controller.scriptapp.InsertScriptAppAction;
import com.ti.et.document.actions.controller.tools.RefreshLibraryAction;
import com.ti.et.document.actions.controller.tools.VariableLinkingAction;
import com.ti.et.document.actions.controller.view.DocumentPageSizeSettingsAction;
import com.ti.et.document.actions.controller.view.DocumentPreviewAction;
import com.ti.et.document.actions.controller.view.DocumentPreviewSettingsAction;
import com.ti.et.document.actions.controller.view.ScaleHandheld100;
import com.ti.et.document.actions.controller.view.ScaleHandheld150;
import com.ti.et.document.actions.controller.view.ScaleHandheld200;
import com.ti.et.document.actions.controller.view.ScaleHandheld250;
import com.ti.et.document.actions.controller.view.ScaleHandheld300;
import com.ti.et.document.actions.controller.view.ScaleHandheld350;
import com.ti.et.document.actions.controller.view.ScaleHandheld400;
import com.ti.et.document.actions.controller.view.ScaleHandheld450;
import com.ti.et.document.actions.controller.view.ScaleHandheld500;
import com.ti.et.document.actions.controller.view.ViewHandheldAction;
import com.ti.et.document.actions.controller.view.ViewNormalAction;
import com.ti.et.document.actions.controller.view.ZoomToFitAction;
import com.ti.et.document.actions.controller.window.TileTabDocumentsAction;
import com.ti.et.nspirews.actions.controller.BoldTextAction;
import com.ti.et.nspirews.actions.controller.DecreaseTextSizeAction;
import com.ti.et.nspirews.actions.controller.IncreaseTextSizeAction;
import com.ti.et.nspirews.actions.controller.ItalicTextAction;
import com.ti.et.nspirews.actions.controller.NextPageAction;
import com.ti.et.nspirews.actions.controller.NspireAbstractAction;
import com.ti.et.nspirews.actions.controller.PrevPageAction;
import com.ti.et.nspirews.actions.controller.StrikethroughTextAction;
import com.ti.et.nspirews.actions.controller.SubscriptTextAction;
import com.ti.et.nspirews.actions.controller.SuperscriptTextAction;
import com.ti.et.nspirews.actions.controller.UnderlineTextAction;
import com.ti.et.nspirews.view.NspireMenuBar;
import com.ti.et.nspirews.view.NspirePerspective;
import com.ti.et.phoenix.app.ADocumentApplication;
import com.ti.et.phoenix.app.ProductConfig;
import com.ti.et.phoenix.app.view.IDocFocusManager;
import com.ti.et.phoenix.color.ColorPicker;
import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.document.controller.DocumentMode;
import com.ti.et.phoenix.document.view.CardViewer;
import com.ti.et.phoenix.document.view.NspireFormatToolBar;
import com.ti.et.phoenix.jni.ApplWrapper;
import com.ti.et.phoenix.jni.DocProperty;
import com.ti.et.phoenix.nsdk.actions.EditLuaScriptAction;
import com.ti.et.phoenix.nsdk.actions.LuaActions;
import com.ti.et.phoenix.publisher.controller.AlignCenterAction;
import com.ti.et.phoenix.publisher.controller.AlignJustifyAction;
import com.ti.et.phoenix.publisher.controller.AlignLeftAction;
import com.ti.et.phoenix.publisher.controller.AlignRightAction;
import com.ti.et.phoenix.publisher.controller.CopyAction;
import com.ti.et.phoenix.publisher.controller.CutAction;
import com.ti.et.phoenix.publisher.controller.InsertTextAction;
import com.ti.et.phoenix.publisher.controller.InsertVideoAction;
import com.ti.et.phoenix.publisher.controller.PasteAction;
import com.ti.et.phoenix.publisher.controller.ProblemBreakAction;
import com.ti.et.phoenix.publisher.controller.PublishViewLinkAction;
import com.ti.et.phoenix.publisher.controller.RemoveProblemBreakAction;
import com.ti.et.phoenix.publisher.controller.ShowHideDialogAction;
import com.ti.et.phoenix.publisher.controller.SpaceBarAction;
import com.ti.et.phoenix.publisher.utils.PublishViewUtilities;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.logging.Logger;

/**
 * Keeps track of the actions that can be performed in this application. Also
 * isolates cmd id's to their corresponding Nspire or Handheld action.
 * 
 */
@SuppressWarnings("nls")
public class ADocumentActionManager extends ActionManagerAdapter
{
	/**
	 * Used only at finest level, to trace the current and last page numbers behind the
	 * previous/next page decisions.
	 */
	private static final Logger LOG = Logger.getLogger(ADocumentActionManager.class.getName());

	protected TileTabDocumentsAction tileTabDocumentsAction;

	protected NewDocumentAction newDocumentAction;
	protected NewDocumentHandheldSizeAction newDocumentHandheldSizeAction;
	protected NewDocumentComputerSizeAction newDocumentComputerSizeAction;
	protected NewPublishViewDocumentAction newPublishViewDocumentAction;

	protected OpenDocumentAction openDocumentAction;

	protected CloseAction closeAction;
	protected SaveDocumentAction saveDocumentAction;
	protected SaveAsDocumentAction saveAsAction;
	protected SaveToHandheldAction saveToHandheldAction;
	protected ConvertToTnsAction convertToTnsAction;
	protected ConvertToTnspAction convertToTnspAction;
	protected ConvertToHHPageSizeAction convertToHHPageSizeAction;
	protected ConvertToDesktopPageSizeAction convertToDesktopPageSizeAction;

	protected PrintAction printAction;

	protected VariableLinkingAction variableLinkingAction;
	protected RefreshLibraryAction refreshLibraryAction;

	/**
	 * Index i holds the action for key action.cardLayout(i+1) and native command FIRST_LAYOUT_CMD
	 * + i; the array is sized by NUM_OF_LAYOUTS in initActions.
	 */
	protected CardLayoutAction[] cardLayoutAction;

	/**
	 * Sized by NUM_OF_COLORS in initActions and indexed by a color's position in
	 * ColorPicker.availableListColors; the position restarts at 0 for each color item.
	 */
	protected ColorUpdateAction[] colorNameActions;

	protected SelectWidgetAction selectWidgetAction;
	protected RearrangeWidgetAction rearrangeWidgetAction;
	protected DeleteWidgetAction deleteWidgetAction;
	protected DeleteCardAction deleteCardAction;
	protected GroupAction groupAction;
	protected UngroupAction ungroupAction;
	protected ViewNormalAction viewNormalAction;
	protected ViewHandheldAction viewHandheldAction;
	protected ScaleHandheld100 scaleHandheld100;
	protected ScaleHandheld150 scaleHandheld150;
	protected ScaleHandheld200 scaleHandheld200;
	protected ScaleHandheld250 scaleHandheld250;
	protected ScaleHandheld300 scaleHandheld300;
	protected ScaleHandheld350 scaleHandheld350;
	protected ScaleHandheld400 scaleHandheld400;
	protected ScaleHandheld450 scaleHandheld450;
	protected ScaleHandheld500 scaleHandheld500;
	protected ZoomToFitAction zoomToFitAction;
	protected DocumentPreviewAction documentPreviewAction;
	protected DocumentPreviewSettingsAction documentPreviewSettingsAction;
	protected DocumentPageSizeSettingsAction documentPageSizeSettingsAction;
	protected DocumentPropertiesAction documentPropertiesAction;
	protected ViewCopyrightInfoAction viewCopyrightInfoAction;

	protected CreateProblemSpaceAction createProblemSpaceAction;
	protected InsertCardAction insertCardAction;
	protected InsertScratchPadAction insertScratchPadAction;
	protected InsertGrapherAction insertGrapherAction;
	protected InsertGeometryAction insertGeometryAction;
	protected InsertTabulatorAction insertTabulatorAction;
	protected InsertNotepadAction insertNotepadAction;
	protected InsertVernierDataQuestAction insertVernierDataQuestAction;
	protected InsertDataStatisticsAction insertDataStatisticsAction;
	protected InsertMyWidgetsAction insertMyWidgetsAction;

	protected InsertScriptAppAction insertScriptAppAction;
	protected EditLuaScriptAction editScriptAppAction;

	protected ShowQuestionPickerDialog showQuestionPickerDialog;

	protected ProgramEditorNewAction programEditorNewAction;
	protected ProgramEditorOpenAction programEditorOpenAction;
	protected ProgramEditorViewAction programEditorViewAction;
	protected ProgramEditorImportAction programEditorImportAction;

	protected InsertImageAction insertImageAction;
	protected InsertVideoAction insertVideoAction;

	protected InsertTextAction insertTextAction;

	/**
	 * Must equal the length of cardLayoutActions, because initActions creates NUM_OF_LAYOUTS
	 * actions under action.cardLayout1 onward while updateCardLayoutActions walks
	 * cardLayoutActions to look them up.
	 */
	public static final int NUM_OF_LAYOUTS = 8;
	public static final int NUM_OF_COLOR_ITEMS = 3;
	/**
	 * Capacity of colorNameActions. ColorPicker.availableListColors must hold no more than this
	 * many entries, or the fill loop in initActions throws ArrayIndexOutOfBoundsException.
	 */
	public static final int NUM_OF_COLORS = 16;

	protected ADocumentApplication mApp;
	/**
	 * Read from the application once in the constructor; supplies the current document controller
	 * and focused component to each enable check in this class.
	 */
	protected IDocFocusManager mFocusManager;

	/**
	 * Maps a native command id to its action. Card layout ids are added in initActions and the
	 * others in initCmdToActionMap; updateMenu reads it and skips ids that have no entry.
	 */
	protected HashMap<Integer, NspireAbstractAction> cmdMap;

	private ProblemBreakAction problemBreakAction;
	private SpaceBarAction spaceBarAction;
	private RemoveProblemBreakAction removeProblemBreakAction;
	private ShowHideDialogAction showHideAction;
	private IncreaseTextSizeAction increaseTextSizeAction;
	private DecreaseTextSizeAction decreaseTextSizeAction;
	private BoldTextAction boldTextAction;
	private ItalicTextAction italicTextAction;
	private UnderlineTextAction underlineTextAction;
	private SuperscriptTextAction superscriptTextAction;
	private SubscriptTextAction subscriptTextAction;
	private StrikethroughTextAction strikethroughTextAction;
	private AlignLeftAction alignLeftAction;
	private AlignCenterAction alignCenterAction;
	private AlignRightAction alignRightAction;
	private AlignJustifyAction alignJustifyAction;
	private PublishViewLinkAction linkAction;
	private CutAction cutAction;
	private CopyAction copyAction;
	private PasteAction pasteAction;
	private PrevPageAction prevPageAction;
	private NextPageAction nextPageAction;

	String[] colorActionMap = new String[14];

	/**
	 * Keys in layout order. Position index is paired with command FIRST_LAYOUT_CMD + index in
	 * updateCardLayoutActions, so reordering these keys would tie a layout's enabled state to
	 * another layout's command.
	 */
	protected String[] cardLayoutActions = {"action.cardLayout1", "action.cardLayout2", "action.cardLayout3",
		"action.cardLayout4", "action.cardLayout5", "action.cardLayout6", "action.cardLayout7",
		"action.cardLayout8",};

	/**
	 * Keys of actions that depend on an open document. The last entry is taken from LuaActions
	 * instead of a literal, so it stays equal to that action's own key.
	 */
	protected String[] noDocumentsOpenedActions = {"action.close", "action.saveDocument", "action.saveAs",
		"action.convertToTns", "action.convertToTnsp", "action.convertToHHPageSizeAction",
		"action.convertToDesktopPageSizeAction",
		"action.documentPropertiesAction", "action.viewCopyrightInfoAction",
		"action.cardLayout1", "action.cardLayout2", "action.cardLayout3", "action.cardLayout4",
		"action.cardLayout5", "action.cardLayout6", "action.cardLayout7", "action.cardLayout8",
		"action.viewNormal", "action.viewHandheld", "action.documentPreviewAction",
		"action.documentPreviewSettingsAction", "action.createProblemSpace", "action.insertCard",
		"action.insertScratchPad", "action.insertGrapher", "action.insertGeometry", "action.insertTabulator",
		"action.insertNotepad", "action.insertVernierDataQuest", "action.insertMyWidgets",
		"action.insertDataStatistics", "action.programEditorNew", "action.programEditorOpen",
		"action.programEditorView", "action.programEditorImport", "action.variables",
		"action.documentSettings", "action.publishView.insertText", "action.publishView.insertVideo",

		LuaActions.InsertScriptAction.getKey(),};

	/**
	 * Disabled as the final step of addActionsToVector, so tiling, view mode, scaling, zoom and
	 * preview actions start out off.
	 */
	protected String[] noWindowsOpenedActions = {"action.tileTabDocumentsAction", "action.viewNormal",
		"action.viewHandheld", "action.scaleHandheld100", "action.scaleHandheld150", "action.scaleHandheld200",
		"action.scaleHandheld250", "action.scaleHandheld300", "action.scaleHandheld350", "action.scaleHandheld400",
		"action.scaleHandheld450", "action.scaleHandheld500", "action.zoomToFitAction",
		"action.documentPreviewAction", "action.documentPreviewSettingsAction",};

	/**
	 * This key is registered in actionsMap only for teacher or classroom editions (see
	 * addActionsToVector).
	 */
	protected String[] noDocumentsOpenedActionsTEOnly = {"action.showQuestionPickerDialog"};

	/**
	 * Keys that add a problem or a page to the document.
	 */
	protected String[] insertPageAndProblemActions = {"action.createProblemSpace", "action.insertCard"};

	/**
	 * Keys that insert an application widget or work with the program editor.
	 */
	protected String[] insertWidgetActions = {"action.insertScratchPad", "action.insertGrapher",
		"action.insertGeometry", "action.insertTabulator", "action.insertNotepad", "action.insertVernierDataQuest",
		"action.insertMyWidgets", "action.insertDataStatistics", "action.programEditorNew",
		"action.programEditorOpen", "action.programEditorView", "action.programEditorImport",};

	/**
	 * Public static grouping of the insert, card layout, print, view mode and widget editing keys.
	 */
	public static String[] notInPageViewHandheldActions = {
	                                                       "action.createProblemSpace",
	                                                       "action.insertCard",
	                                                       "action.insertScratchPad", "action.insertGrapher",
	                                                       "action.insertGeometry", "action.insertTabulator",
	                                                       "action.insertNotepad", "action.insertVernierDataQuest",
	                                                       "action.insertMyWidgets", "action.insertDataStatistics",
	                                                       "action.programEditorNew", "action.programEditorOpen",
	                                                       "action.programEditorView", "action.programEditorImport",
	                                                       "action.cardLayout1", "action.cardLayout2",
	                                                       "action.cardLayout3", "action.cardLayout4",
	                                                       "action.cardLayout5", "action.cardLayout6",
	                                                       "action.cardLayout7", "action.cardLayout8",
	                                                       "action.print", "action.viewNormal", "action.viewHandheld",
	                                                       "action.selectWidget", "action.rearrangeWidget",
	                                                       "action.deleteWidget"};

	/**
	 * View mode and preview keys, grouped apart from the scaling keys below.
	 */
	public static String[] docModeActions = {"action.viewNormal", "action.viewHandheld",
		"action.documentPreviewAction", "action.documentPreviewSettingsAction",};

	/**
	 * The nine fixed handheld scale keys, from 100 to 500 in steps of 50, followed by zoom to fit.
	 */
	public static String[] docModeScalingActions = {"action.scaleHandheld100", "action.scaleHandheld150",
		"action.scaleHandheld200", "action.scaleHandheld250", "action.scaleHandheld300", "action.scaleHandheld350",
		"action.scaleHandheld400", "action.scaleHandheld450", "action.scaleHandheld500", "action.zoomToFitAction",};

	/**
	 * Only prepares state: no action exists until initActions runs. app must be non-null, since
	 * its focus manager is read at once.
	 */
	public ADocumentActionManager(ADocumentApplication app)
	{
		super();
		this.mApp = app;
		cmdMap = new HashMap<Integer, NspireAbstractAction>();
		this.mFocusManager = mApp.focusManager();

	}

	/**
	 * Copies the current field values, so it must run after initActions. If run earlier it would
	 * store null values, which updateMenu then skips. Card layout ids are not put here because
	 * initActions maps them inside its layout loop.
	 */
	protected void initCmdToActionMap()
	{
		cmdMap.put(CreateProblemSpaceAction.CMD_ID, createProblemSpaceAction);
		cmdMap.put(InsertCardAction.CMD_ID, insertCardAction);
		cmdMap.put(SelectWidgetAction.CMD_ID, selectWidgetAction);
		cmdMap.put(RearrangeWidgetAction.CMD_ID, rearrangeWidgetAction);
		cmdMap.put(DeleteWidgetAction.CMD_ID, deleteWidgetAction);
		cmdMap.put(UngroupAction.CMD_ID, ungroupAction);
		cmdMap.put(GroupAction.CMD_ID, groupAction);
		cmdMap.put(NextPageAction.CMD_ID, nextPageAction);
		cmdMap.put(PrevPageAction.CMD_ID, prevPageAction);
	}

	@Override
	public void initActions()
	{
		super.initActions();

		newDocumentAction = new NewDocumentAction(mApp, "action.newDocument");
		newDocumentHandheldSizeAction = new NewDocumentHandheldSizeAction(mApp, "action.newDocument.handheldSize");
		newDocumentComputerSizeAction = new NewDocumentComputerSizeAction(mApp, "action.newDocument.computerSize");
		newPublishViewDocumentAction = new NewPublishViewDocumentAction(mApp, "action.newPublishDocument");

		openDocumentAction = new OpenDocumentAction(mApp, "action.openDocument");

		closeAction = new CloseAction(mApp, "action.close");
		saveDocumentAction = new SaveDocumentAction(mApp, "action.saveDocument");
		saveAsAction = new SaveAsDocumentAction(mApp, "action.saveAs");
		saveToHandheldAction = new SaveToHandheldAction(mApp, "action.saveToHandheld");

		convertToTnsAction = new ConvertToTnsAction(mApp, "action.convertToTns");
		convertToTnspAction = new ConvertToTnspAction(mApp, "action.convertToTnsp");
		convertToHHPageSizeAction = new ConvertToHHPageSizeAction(mApp, "action.convertToHHPageSizeAction");
		convertToDesktopPageSizeAction = new ConvertToDesktopPageSizeAction(mApp,
		      "action.convertToDesktopPageSizeAction");

		printAction = new PrintAction(mApp, "action.print");

		documentPropertiesAction = new DocumentPropertiesAction(mApp, "action.documentPropertiesAction");
		viewCopyrightInfoAction = new ViewCopyrightInfoAction(mApp, "action.viewCopyrightInfoAction");

		// card layouts events
		cardLayoutAction = new CardLayoutAction[NUM_OF_LAYOUTS];
		// Runs i from 1 to NUM_OF_LAYOUTS so keys are 1-based while array slots, layout indexes
		// and command offsets are 0-based. For example, i = 3 builds key action.cardLayout3 with
		// layout index 2, stores it in slot 2 and maps command FIRST_LAYOUT_CMD + 2.
		for(int i = 1; i <= NUM_OF_LAYOUTS; i++) {
			cardLayoutAction[i - 1] = new CardLayoutAction(mApp, "action.cardLayout" + i, i - 1);
			cmdMap.put(CardLayoutAction.FIRST_LAYOUT_CMD + (i - 1), cardLayoutAction[i - 1]);
			actionsMap.put("action.cardLayout" + i, cardLayoutAction[i - 1]);
		}

		// Builds one action per color item and color pair. For item F and color C, the action gets
		// name action.color.C plus item F, and actionsMap gets key action.color.F.C. That key
		// includes the item, so the pairs under different items stay separate in the map.
		colorNameActions = new ColorUpdateAction[NUM_OF_COLORS];
		int colorItemIndex = 1, colorIndex = 1;
		for(String colItem: ColorPicker.colorItems) {
			for(String color: ColorPicker.availableListColors) {
				colorNameActions[colorIndex - 1] = new ColorUpdateAction(mApp, "action.color." + color, colItem);
				actionsMap.put("action.color." + colItem + "." + color, colorNameActions[colorIndex - 1]);
				colorIndex++;
			}
			// Restarts the array position for the next color item, so each item writes from slot 0
			// again.
			colorIndex = 1;
			colorItemIndex++;
		}

		// widget events
		selectWidgetAction = new SelectWidgetAction(mApp, "action.selectWidget");
		rearrangeWidgetAction = new RearrangeWidgetAction(mApp, "action.rearrangeWidget");
		deleteWidgetAction = new DeleteWidgetAction(mApp, "action.deleteWidget");
		deleteCardAction = new DeleteCardAction(mApp, "action.deleteCard");
		groupAction = new GroupAction(mApp, "action.group");
		ungroupAction = new UngroupAction(mApp, "action.ungroup");

		// insert events
		insertDataStatisticsAction = new InsertDataStatisticsAction(mApp, "action.insertDataStatistics");

		insertImageAction = new InsertImageAction(mApp, "action.insertImage");

		programEditorNewAction = new ProgramEditorNewAction(mApp, "action.programEditorNew");
		programEditorOpenAction = new ProgramEditorOpenAction(mApp, "action.programEditorOpen");
		programEditorViewAction = new ProgramEditorViewAction(mApp, "action.programEditorView");
		programEditorImportAction = new ProgramEditorImportAction(mApp, "action.programEditorImport");

		insertScriptAppAction = new InsertScriptAppAction(mApp, "action.simulation.panel.insertScript");
		// Takes no key argument; addActionsToVector registers it under
		// action.simulation.panel.editScript.
		editScriptAppAction = new EditLuaScriptAction(mApp);

		// tools events
		variableLinkingAction = new VariableLinkingAction(mApp, "action.variables");
		refreshLibraryAction = new RefreshLibraryAction(mApp, "action.refreshLibrary");

		// view events
		viewNormalAction = new ViewNormalAction(mApp, "action.viewNormal");
		viewHandheldAction = new ViewHandheldAction(mApp, "action.viewHandheld");

		scaleHandheld100 = new ScaleHandheld100(mApp, "action.scaleHandheld100");
		scaleHandheld150 = new ScaleHandheld150(mApp, "action.scaleHandheld150");
		scaleHandheld200 = new ScaleHandheld200(mApp, "action.scaleHandheld200");
		scaleHandheld250 = new ScaleHandheld250(mApp, "action.scaleHandheld250");
		scaleHandheld300 = new ScaleHandheld300(mApp, "action.scaleHandheld300");
		scaleHandheld350 = new ScaleHandheld350(mApp, "action.scaleHandheld350");
		scaleHandheld400 = new ScaleHandheld400(mApp, "action.scaleHandheld400");
		scaleHandheld450 = new ScaleHandheld450(mApp, "action.scaleHandheld450");
		scaleHandheld500 = new ScaleHandheld500(mApp, "action.scaleHandheld500");

		zoomToFitAction = new ZoomToFitAction(mApp, "action.zoomToFitAction");
		documentPreviewAction = new DocumentPreviewAction(mApp, "action.documentPreviewAction");
		documentPreviewSettingsAction = new DocumentPreviewSettingsAction(mApp, "action.documentPreviewSettingsAction");
		documentPageSizeSettingsAction = new DocumentPageSizeSettingsAction(mApp, "action.documentPageSizeSettingsAction");

		// insert prob events
		createProblemSpaceAction = new CreateProblemSpaceAction(mApp, "action.createProblemSpace");

		insertCardAction = new InsertCardAction(mApp, "action.insertCard");
		insertScratchPadAction = new InsertScratchPadAction(mApp, "action.insertScratchPad");
		insertGrapherAction = new InsertGrapherAction(mApp, "action.insertGrapher");
		insertGeometryAction = new InsertGeometryAction(mApp, "action.insertGeometry");
		insertTabulatorAction = new InsertTabulatorAction(mApp, "action.insertTabulator");
		insertNotepadAction = new InsertNotepadAction(mApp, "action.insertNotepad");
		insertVernierDataQuestAction = new InsertVernierDataQuestAction(mApp, "action.insertVernierDataQuest");
		insertMyWidgetsAction = new InsertMyWidgetsAction(mApp, "action.insertMyWidgets");
		
		showQuestionPickerDialog = new ShowQuestionPickerDialog(mApp, "action.showQuestionPickerDialog");
		
		tileTabDocumentsAction = new TileTabDocumentsAction(mApp, "action.tileTabDocumentsAction");
		
		problemBreakAction = new ProblemBreakAction(mApp, "action.publishView.problemBreak");
		spaceBarAction = new SpaceBarAction(mApp, "action.publishView.spaceBar");
		removeProblemBreakAction = new RemoveProblemBreakAction(mApp, "action.publishView.removeProblemBreak");
		showHideAction = new ShowHideDialogAction(mApp, "action.publishView.showHide");
		insertVideoAction = new InsertVideoAction(mApp, "action.publishView.insertVideo");
		insertTextAction = new InsertTextAction(mApp, "action.publishView.insertText");
		
		increaseTextSizeAction = new IncreaseTextSizeAction(mApp, "action.IncreaseTextSize");
		decreaseTextSizeAction = new DecreaseTextSizeAction(mApp, "action.DecreaseTextSize");
		boldTextAction = new BoldTextAction(mApp, "action.Bold");
		italicTextAction = new ItalicTextAction(mApp, "action.Italic");
		underlineTextAction = new UnderlineTextAction(mApp, "action.Underline");
		superscriptTextAction = new SuperscriptTextAction(mApp, "action.Superscript");
		subscriptTextAction = new SubscriptTextAction(mApp, "action.Subscript");
		strikethroughTextAction = new StrikethroughTextAction(mApp, "action.Strikethrough");
		alignLeftAction = new AlignLeftAction(mApp, "action.publishView.alignLeft");
		alignCenterAction = new AlignCenterAction(mApp, "action.publishView.alignCenter");
		alignRightAction = new AlignRightAction(mApp, "action.publishView.alignRight");
		alignJustifyAction = new AlignJustifyAction(mApp, "action.publishView.alignJustify");
		
		linkAction = new PublishViewLinkAction(mApp, "action.publishView.link");
		
		cutAction = new CutAction(mApp, "action.publishViewTextPane.cut");
		copyAction = new CopyAction(mApp, "action.publishViewTextPane.copy");
		pasteAction = new PasteAction(mApp, "action.publishViewTextPane.paste");
		
		prevPageAction = new PrevPageAction(mApp, "action.prevPage");
		nextPageAction = new NextPageAction(mApp, "action.nextPage");
	}

	@Override
	public void addActionsToVector()
	{
		// Lets the superclass register its actions before the document ones are added to the same
		// map.
		super.addActionsToVector();

		// Every put below reads a field, so initActions must already have run; otherwise these
		// keys would map to null.
		actionsMap.put("action.newDocument", newDocumentAction);
		actionsMap.put("action.newDocument.handheldSize", newDocumentHandheldSizeAction);
		actionsMap.put("action.newDocument.computerSize", newDocumentComputerSizeAction);
		actionsMap.put("action.newPublishDocument", newPublishViewDocumentAction);

		actionsMap.put("action.openDocument", openDocumentAction);

		actionsMap.put("action.close", closeAction);
		actionsMap.put("action.saveDocument", saveDocumentAction);
		actionsMap.put("action.saveAs", saveAsAction);
		actionsMap.put("action.saveToHandheld", saveToHandheldAction);

		actionsMap.put("action.convertToTns", convertToTnsAction);
		actionsMap.put("action.convertToTnsp", convertToTnspAction);

		actionsMap.put("action.convertToHHPageSizeAction", convertToHHPageSizeAction);
		actionsMap.put("action.convertToDesktopPageSizeAction", convertToDesktopPageSizeAction);

		actionsMap.put("action.print", printAction);

		actionsMap.put("action.documentPropertiesAction", documentPropertiesAction);
		actionsMap.put("action.viewCopyrightInfoAction", viewCopyrightInfoAction);

		// action.cardLayout1->8 added from card layout action

		actionsMap.put("action.selectWidget", selectWidgetAction);
		actionsMap.put("action.rearrangeWidget", rearrangeWidgetAction);
		actionsMap.put("action.deleteWidget", deleteWidgetAction);
		actionsMap.put("action.deleteCard", deleteCardAction);
		actionsMap.put("action.group", groupAction);
		actionsMap.put("action.ungroup", ungroupAction);
		actionsMap.put("action.viewNormal", viewNormalAction);
		actionsMap.put("action.viewHandheld", viewHandheldAction);

		actionsMap.put("action.scaleHandheld100", scaleHandheld100);
		actionsMap.put("action.scaleHandheld150", scaleHandheld150);
		actionsMap.put("action.scaleHandheld200", scaleHandheld200);
		actionsMap.put("action.scaleHandheld250", scaleHandheld250);
		actionsMap.put("action.scaleHandheld300", scaleHandheld300);
		actionsMap.put("action.scaleHandheld350", scaleHandheld350);
		actionsMap.put("action.scaleHandheld400", scaleHandheld400);
		actionsMap.put("action.scaleHandheld450", scaleHandheld450);
		actionsMap.put("action.scaleHandheld500", scaleHandheld500);

		actionsMap.put("action.zoomToFitAction", zoomToFitAction);
		actionsMap.put("action.documentPreviewAction", documentPreviewAction);
		actionsMap.put("action.documentPreviewSettingsAction", documentPreviewSettingsAction);
		actionsMap.put("action.documentPageSizeSettingsAction", documentPageSizeSettingsAction);

		actionsMap.put("action.createProblemSpace", createProblemSpaceAction);

		actionsMap.put("action.insertCard", insertCardAction);
		actionsMap.put("action.insertScratchPad", insertScratchPadAction);
		actionsMap.put("action.insertGrapher", insertGrapherAction);
		actionsMap.put("action.insertGeometry", insertGeometryAction);
		actionsMap.put("action.insertTabulator", insertTabulatorAction);
		actionsMap.put("action.insertNotepad", insertNotepadAction);
		actionsMap.put("action.insertVernierDataQuest", insertVernierDataQuestAction);
		actionsMap.put("action.insertMyWidgets", insertMyWidgetsAction);
		actionsMap.put("action.insertDataStatistics", insertDataStatisticsAction);
		actionsMap.put("action.simulation.panel.insertScript", insertScriptAppAction);
		actionsMap.put("action.simulation.panel.editScript", editScriptAppAction);
		actionsMap.put("action.insertImage", insertImageAction);

		actionsMap.put("action.programEditorNew", programEditorNewAction);
		actionsMap.put("action.programEditorOpen", programEditorOpenAction);
		actionsMap.put("action.programEditorView", programEditorViewAction);
		actionsMap.put("action.programEditorImport", programEditorImportAction);

		actionsMap.put("action.variables", variableLinkingAction);
		actionsMap.put("action.refreshLibrary", refreshLibraryAction);

		actionsMap.put("action.tileTabDocumentsAction", tileTabDocumentsAction);
		
		actionsMap.put("action.publishView.problemBreak", problemBreakAction);
		actionsMap.put("action.publishView.spaceBar", spaceBarAction);
		actionsMap.put("action.publishView.removeProblemBreak", removeProblemBreakAction);
		actionsMap.put("action.publishView.showHide", showHideAction);
		actionsMap.put("action.publishView.insertVideo", insertVideoAction);
		actionsMap.put("action.publishView.insertText", insertTextAction);
		
		actionsMap.put("action.IncreaseTextSize", increaseTextSizeAction);
		actionsMap.put("action.DecreaseTextSize", decreaseTextSizeAction);
		actionsMap.put("action.Bold", boldTextAction);
		actionsMap.put("action.Italic", italicTextAction);
		actionsMap.put("action.Underline", underlineTextAction);
		actionsMap.put("action.Superscript", superscriptTextAction);
		actionsMap.put("action.Subscript", subscriptTextAction);
		actionsMap.put("action.Strikethrough", strikethroughTextAction);
		actionsMap.put("action.publishView.alignLeft", alignLeftAction);
		actionsMap.put("action.publishView.alignCenter", alignCenterAction);
		actionsMap.put("action.publishView.alignRight", alignRightAction);
		actionsMap.put("action.publishView.alignJustify", alignJustifyAction);
		
		actionsMap.put("action.publishView.link", linkAction);
		
		actionsMap.put("action.publishViewTextPane.cut", cutAction);
		actionsMap.put("action.publishViewTextPane.copy", copyAction);
		actionsMap.put("action.publishViewTextPane.paste", pasteAction);
		
		actionsMap.put("action.prevPage", prevPageAction);
		actionsMap.put("action.nextPage", nextPageAction);

		// teacher menu items
		if(ProductConfig.isTeacherEdition() || ProductConfig.isClassroomEdition()) {
			// In other editions this key is never registered, so getAction returns null for it.
			actionsMap.put("action.showQuestionPickerDialog", showQuestionPickerDialog);
		}

		// Comes after registration so that every key in noWindowsOpenedActions already has an
		// action; each of those keys (tile, view mode, scale, zoom and preview) is put above.
		disableActions(noWindowsOpenedActions);

	}

	/** Special method for keeping track of Card Layout action. */
	public void updateCardLayoutActions()
	{
		// Both conditions are read once, before the loop, so all eight layouts are judged against
		// the same publish view and focus state.
		boolean currentDocPublishView = PublishViewUtilities.isCurrentDocPublishView();
		boolean focusedOnCardViewer = mFocusManager.getCurrentFocusedComponent() instanceof CardViewer;

		// Layouts are forced off in publish view unless a CardViewer has focus; otherwise the
		// native layer decides. For example, index 2 sets key action.cardLayout3 from
		// isCmdEnabled(FIRST_LAYOUT_CMD + 2). initActions must have run, or the lookup returns
		// null and setEnabled throws NullPointerException.
		for(int index = 0; index < cardLayoutActions.length; index++) {
			actionsMap.get(cardLayoutActions[index]).setEnabled(
			      (currentDocPublishView && !focusedOnCardViewer) ? false : isCmdEnabled(CardLayoutAction.FIRST_LAYOUT_CMD + index));
		}
	}

	/** Special method for disabling Card Layout actions. */
	public void disableCardLayoutActions()
	{
		// Turns off the eight layout keys without consulting the native layer; the same lookup
		// precondition as updateCardLayoutActions applies.
		for(int index = 0; index < cardLayoutActions.length; index++) {
			actionsMap.get(cardLayoutActions[index]).setEnabled(false);
		}
	}

	@Override
	public MasterBaseAbstractAction getAction(String key)
	{
		// Returns null for an unregistered key, including the question picker key outside teacher
		// or classroom editions.
		return actionsMap.get(key);
	}

	/**
	 * This method is called to determine which actions should be enabled or
	 * disabled.
	 * 
	 * @param cmdId the command id.
	 * @return true iff it should be enabled
	 */
	public boolean isCmdEnabled(int cmdId)
	{
		// Uses 0 as the command parameter.
		return isCmdEnabled(cmdId, 0);
	}

	/**
	 * This method is called to determine which actions should be enabled or
	 * disabled.
	 * 
	 * @param cmdId the command id.
	 * @return true iff it should be enabled
	 */
	public boolean isCmdEnabled(int cmdId, int param)
	{
		// With no current document controller the result is false. With a controller, the result
		// is true when IsCommandAvailable returns nonzero. It is also true when the main frame is
		// hidden, because that sets the flag before the native check, which can only set it to
		// true. Example: visible frame, controller present, native result 0 gives false.
		boolean cmdEnabled = false;
		if(!mApp.getMainFrame().isVisible()) {
			cmdEnabled = true;
		}
		DocController docController = mFocusManager.getCurrentDocController();
		if(docController == null) {
			cmdEnabled = false;
		}

		else {
			// The native query receives the controller's execution context id, the command, its
			// parameter and the document.
			int result = ApplWrapper.IsCommandAvailable(docController.getExecContext().getId(), cmdId, param,
			      docController.getDocument());

			if(result != 0) {
				cmdEnabled = true;
			}
		}
		return cmdEnabled;
	} // end isCmdEnabled

	/**
	 * When this document gets some other event, call this method to let the
	 * Action know to cancel itself.
	 */
	public void cancelSwapWidgetMode()
	{
		// Needs initActions to have run first, since rearrangeWidgetAction is created there.
		rearrangeWidgetAction.cancelAction();
	}

	/**
	 * This is object is called whenever a command is available only in some
	 * context, e.g., the clipboard (copy may be available, paste is not).
	 * 
	 * @param cmdId the array of command ids
	 * @param enabled the array of booleans
	 */
	public void updateMenu(int[] cmdId, int[] enabled)
	{
		// Read once, before the loop, so every command in this batch sees the same publish view
		// state.
		boolean currentDocPublishView = PublishViewUtilities.isCurrentDocPublishView();
		// The arrays are parallel: entry i of enabled belongs to cmdId[i]. When the lengths
		// differ, the whole batch is ignored and no action changes.
		if(cmdId.length != enabled.length) {
			return;
		}

		for(int i = 0; i < cmdId.length; ++i) {
			// Only the value 1 enables; 0 or any other value disables. For example, cmdId {A, B}
			// with enabled {1, 0} turns A on and B off, when both are in cmdMap.
			boolean enable = enabled[i] == 1;
			NspireAbstractAction action = cmdMap.get(cmdId[i]);
			if(action != null) {
				// In publish view, previous and next page stay off whatever the native layer
				// reports. Other mapped actions follow the reported flag.
				if(		currentDocPublishView &&
						(action.equals(prevPageAction) || action.equals(nextPageAction))) {
					action.setEnabled(false);
				}
				else {
					action.setEnabled(enable);
				}
			}
		}
	}

	/**
	 * This is object is called whenever a command regarding color is available
	 * or unavailable.
	 * 
	 * @param cmdId the array of command ids
	 * @param enabled the array of booleans
	 */
	public void updateColorMenuAction(int[] cmdId, int[] enabled)
	{
		// Collects menu key to enabled flag pairs so the menu bar is updated once, after the loop.
		Hashtable<String, Boolean> actionsAffected = new Hashtable<String, Boolean>();

		// Mismatched array lengths leave the menu and the toolbar pickers untouched.
		if(cmdId.length != enabled.length) {
			return;
		}

		// The perspective's menu bar must be an NspireMenuBar and, below, the perspective an
		// NspirePerspective; otherwise the casts throw ClassCastException.
		NspireMenuBar mb = (NspireMenuBar)mApp.getPerspective().getMenuBar();

		for(int i = 0; i < cmdId.length; ++i) {

			boolean enable = (enabled[i] == 1);

			NspireFormatToolBar toolbar = ((NspirePerspective)mApp.getPerspective()).getFormatToolBar();
			
			// Only the fill, line and text commands are handled, and other ids are ignored. If an
			// id repeats, the last entry wins both in the map and on the picker.
			if(cmdId[i] == ColorPicker.FILL_COMMAND) {
				actionsAffected.put("menu.color.fill", enable);
				toolbar.getToolBarFillColorPicker().setEnabled(enable);
			}
			else if(cmdId[i] == ColorPicker.LINE_COMMAND) {
				actionsAffected.put("menu.color.line", enable);
				toolbar.getToolBarLineColorPicker().setEnabled(enable);
			}
			else if(cmdId[i] == ColorPicker.TEXT_COMMAND) {
				actionsAffected.put("menu.color.text", enable);
				toolbar.getToolBarTextColorPicker().setEnabled(enable);
			}
			
		}

		// Applies the collected menu states in one call; an empty map is passed when no color
		// command was present.
		mb.updateMenuItems(actionsAffected);
	}

	public void updatePrevNextPageActions()
	{
		// Captured once and reused below for the document and scroll bar checks.
		final DocController docController = mFocusManager.getCurrentDocController();

		// These locals shadow the fields of the same names but resolve to the same objects
		// registered in addActionsToVector.
		MasterBaseAbstractAction prevPageAction = actionsMap.get("action.prevPage");
		MasterBaseAbstractAction nextPageAction = actionsMap.get("action.nextPage");
		final boolean publishView = PublishViewUtilities.isCurrentDocPublishView();

		// With no current controller, the page actions keep whatever state they had; only the
		// script edit action and the scroll bar step below run.
		if(mFocusManager.getCurrentDocController() != null) {
			// True when the document is in device mode and not in page view; navigation is then
			// refused.
			final boolean deviceModeNotPageView = mFocusManager.getCurrentDocController().getDocumentMode().isDeviceMode() &&
																					!mFocusManager.getCurrentDocController().getDocumentMode().isInPageView();
			// if PublishView is active or document is in device mode and page view is not active, then navigation
			// should not be allowed
			final boolean pageNavigationAllowed = !deviceModeNotPageView;
			// Both page actions are enabled by page position only when not in publish view, a
			// document is loaded and navigation is allowed. Otherwise both are turned off.
			if (!publishView && docController != null && docController.getDocument() != null && pageNavigationAllowed ) {
				prevPageAction.setEnabled(isPrevPageEnabled());
				nextPageAction.setEnabled(isNextPageEnabled());
			} else {
				prevPageAction.setEnabled(false);
				nextPageAction.setEnabled(false);
			}
		}
		// Updated on each call, whether or not a document controller exists.
		editScriptAppAction.setEnabled( editScriptAppAction.isEditEnabled());

		//enable/disable scroller bar
		if (docController != null && docController.getCardArea() != null) {
			// Refreshes the card area's vertical scroll bar after the page state may have changed;
			// it is skipped when there is no controller or card area.
			docController.getCardArea().udpateVbar();
		}
	}

	public void updateDocumentPreviewIcon(DocumentMode.DocPreviews docPreview)
	{
		// Delegates to the preview action so its icon shows the given preview mode.
		documentPreviewAction.updateIcon(docPreview);
	}

	/**
	 * Helper method to keep track of whether previous page can be enabled.
	 */
	public boolean isPrevPageEnabled()
	{
		// Needs a current document controller, or the lookup below throws NullPointerException;
		// updatePrevNextPageActions checks for one before calling. A context id of 0 or less
		// leaves cp at 0.
		int cp = 0;
		long p = mFocusManager.getCurrentDocController().getExecContext().getId();
		if(p > 0) {
			// property 4: current page
			cp = DocProperty.getProperty(p, 4);
		}
		// Enabled only past the first page. For example, cp = 1 gives false and cp = 2 gives true.
		boolean prevPageEnabled = (cp > 1) ? true : false;
		LOG.finest("Current Page:" + cp + "PrevPageEnabled:" + prevPageEnabled);
		return prevPageEnabled;
	}

	/**
	 * Helper method to keep track of whether next page can be enabled.
	 */
	public boolean isNextPageEnabled()
	{
		// Same precondition as isPrevPageEnabled. A context id of 0 or less leaves both values at
		// 0, which gives false.
		int cp = 0, mp = 0;
		long p = mFocusManager.getCurrentDocController().getExecContext().getId();
		if(p > 0) {
			// property 4: current page, property 1: page count
			cp = DocProperty.getProperty(p, 4);
			mp = DocProperty.getProperty(p, 1);
		}
		// Enabled only while the current page is below the count. For example, cp = 2 with mp = 5
		// gives true, and cp = 5 with mp = 5 gives false.
		boolean nextPageEnabled = (cp < mp) ? true : false;
		LOG.finest("Current Page:" + cp + "  Max page:" + mp + " NextPageEnabled:" + nextPageEnabled);
		return nextPageEnabled;
	}
}
