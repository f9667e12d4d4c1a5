/*
 * A styled text pane for the publish view that edits body text on a sheet, or the header or footer
 * of report pages, and stores its document as a serialized file in the temporary resource folder.
 * Undo works on whole-document snapshots. Key presses, cut and paste call configureInitialDoc to
 * copy the document first. UndoableDocumentListener, the formatting shortcuts and hyperlink
 * removal then pass that copy and the serialized result to addUndoableEdit, whose Undo and Redo
 * put one of them back into the right pane. Header and footer changes reach every report page,
 * through a shared Document in undo and redo or through per-page clones in
 * populateHeadersAndFooters. The pane also stops hyperlinks from spreading into newly typed text,
 * keeps attributed runs across its own copy and paste through static clipboards, and handles drag
 * and drop and context menus.
 */
package com.ti.et.phoenix.publisher.view;

import com.ti.eps.pxconnect.ext.PXConnectExternalAPI;
import com.ti.et.app.actions.view.JTIMenuItem;
import com.ti.et.nspirews.NspireApplication;
import com.ti.et.nspirews.controller.NspireActionManager;
import com.ti.et.nspirews.view.NspireFocusManager;
import com.ti.et.nspirews.view.NspirePerspective;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.IApplication;
import com.ti.et.phoenix.app.controller.EditableInterface;
import com.ti.et.phoenix.app.controller.IActionManager;
import com.ti.et.phoenix.app.view.IDocFocusManager;
import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.document.view.NspireDropTargetAdapter;
import com.ti.et.phoenix.jni.PublishViewWrapper;
import com.ti.et.phoenix.publisher.controller.CopyAction;
import com.ti.et.phoenix.publisher.controller.CutAction;
import com.ti.et.phoenix.publisher.controller.PasteAction;
import com.ti.et.phoenix.publisher.controller.PublishViewLinkAction;
import com.ti.et.phoenix.publisher.controller.PublishViewLinkController;
import com.ti.et.phoenix.publisher.controller.PublishViewObjectInputStream;
import com.ti.et.phoenix.publisher.controller.PublishViewPageListener;
import com.ti.et.phoenix.publisher.controller.PublishViewTextPaneFocusListener;
import com.ti.et.phoenix.publisher.dnd.CustomBorder;
import com.ti.et.phoenix.publisher.dnd.DrawPanelDropTargetListener;
import com.ti.et.phoenix.publisher.model.FileUtilities;
import com.ti.et.phoenix.publisher.model.PublishViewUndoableEdit;
import com.ti.et.phoenix.publisher.model.PublisherViewSerializable;
import com.ti.et.phoenix.publisher.utils.PublishViewUtilities;
import com.ti.et.phoenix.utilities.view.CatalogButton;
import com.ti.et.phoenix.utilities.view.CatalogLabelItem;
import com.ti.et.phoenix.utils.GuiUtils;
import com.ti.et.phoenix.utils.MessageUtils;
import com.ti.et.phoenix.utils.PlatformManagement;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragSourceContext;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamConstants;
import java.io.RandomAccessFile;
import java.net.URL;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JMenuItem;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;
import javax.swing.text.StyledEditorKit;
import javax.swing.text.html.HTML;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The pane is its own DropTargetListener and EditableInterface, so drag callbacks and the menu
 * cut, copy and paste hooks all land in the methods below. The main constructor removes the
 * component's default drop target.
 */
public class PublishViewTextPane extends JTextPane implements PublisherViewSerializable,
		DropTargetListener, EditableInterface {
	private static final long serialVersionUID = 4199825409856235355L;

	/**
	 * Size given to the wrapping PublishViewComponent by the two-argument addToSheet; the
	 * four-argument overload takes explicit values instead.
	 */
	public static final int TEXT_COMPONENT_WIDTH = 250;

	public static final int TEXT_COMPONENT_HEIGHT = 100;

	public static final String DEFAULT_HEADER_TEXT = "TI-Nspire Report Document";

	public static final String DEFAULT_FOOTER_TEXT = "Report Document Footer";

	private static final Logger LOG = Logger.getLogger(PublishViewTextPane.class.getName());
	/**
	 * Values for type. Any value other than TYPE_DEFAULT makes the main constructor center the
	 * paragraph, and makes dragEnter and dragOver reject drags onto the pane.
	 */
	public static final int TYPE_DEFAULT = 1;

	public static final int TYPE_HEADER = 2;

	public static final int TYPE_FOOTER = 3;

	/**
	 * Copied onto the wrapping PublishViewComponent when addObject places the pane on a sheet.
	 */
	private int problemNumber;

	private int type;

	private MyPopupMenu popupMenu;

	private HyperlinksPopupMenu hyperlinksPopupMenu;

	private IActionManager mActionManager;

	/**
	 * Built by getNewLinkController in the main constructor and registered as both mouse and
	 * mouse-motion listener. The test constructor leaves it null.
	 */
	protected PublishViewLinkController pvLinkController;

	TexPaneCaretListener caretListener;

	/**
	 * One-element array that the static block fills with the JVM-local object reference flavor, so
	 * drags inside the same process hand over the dragged Java object itself. If building the
	 * flavor fails, the slot stays null and the failure is only logged.
	 */
	private static final DataFlavor[] SUPPORTED_FLAVORS = { null };
	static {
		try {
			SUPPORTED_FLAVORS[0] = new DataFlavor("application/x-java-jvm-local-objectref");
		} catch (Exception e) {
			LOG.log(Level.SEVERE, e.getMessage(), e);
		}
	}

	// resource handling
	private String genericName = "";

	/**
	 * Supplies the resource directory and the name generator used when the document is written to
	 * or read from its .ser file.
	 */
	private PublisherViewDirHandler refToTempFolder = null;

	private final PublishViewTextPaneFocusListener textPaneFocusListener;

	private DocumentListener documentListener;

	private NspireApplication mApp;

	private PagePanel pagePanel;

	/**
	 * Static, so it is shared by every pane. configureAttributeSetClipboard fills this vector and
	 * stringClipboard in step: entry i of one is the character element, and entry i of the other
	 * is the slice of its text that lay inside the selection.
	 */
	private static Vector<Element> attributeSetClipboard;

	private static Vector<String> stringClipboard;

	/**
	 * Plain selected text recorded at copy or cut. paste compares it with the system clipboard to
	 * decide whether the clipboard still holds what this code copied.
	 */
	private static String internalClipboard;

	/**
	 * Sheet index used by Undo and Redo to find, through getPVComponentOfMM, the component at the
	 * same index in the page on that sheet.
	 */
	private int previousSheet;

	/**
	 * True from an Enter key press until its release. While it is set, the caret listener skips
	 * the font toolbar refresh.
	 */
	private boolean isAddingNewLine;

	private NspireDropTargetAdapter nspireDrop;

	private static final int DEFAULT_FONT_SIZE = 12;

	// serialVersionUID written into serialized DefaultStyledDocument files
	private static final long DOCUMENT_SERIAL_VERSION_UID = 940485415728614849L;

	/**
	 * Snapshot taken by configureInitialDoc before an edit. Every undo edit registered afterwards
	 * uses it as the state to return to, with initialCaretPosition as the caret to restore.
	 */
	private Document initialDoc;

	private int initialCaretPosition;

	/**
	 * When false, addUndoableEdit returns without registering anything. replaceSelection and the
	 * hyperlink typing path switch it off around steps that must not become separate undo entries.
	 */
	private boolean undoEnabled = true;

	/**
	 * Guard set while populateHeadersAndFooters runs, so document events raised during the copying
	 * do not start it again.
	 */
	private boolean isPopulatingHeadersAndFooters = false;

	/**
	 * Called from the main constructor only when an NspireApplication is present. MyPopupMenu
	 * looks up its actions on mActionManager, so this must run after mActionManager is assigned.
	 */
	public void initToolComponents() {
		popupMenu = new MyPopupMenu();
		nspireDrop = new NspireDropTargetAdapter();
		hyperlinksPopupMenu = new HyperlinksPopupMenu(this);
	}

	/**
	 * Creates a new PublishViewTextPane
	 */
	public PublishViewTextPane(String arrayNoteName, int type,
			PublisherViewDirHandler refToTempFolder) {
		// When the running application is not an NspireApplication, mApp and mActionManager stay
		// null, and the popup menus and file-drop adapter are never built.
		IApplication app = Application.getINSTANCE().getApp();
		if (app instanceof NspireApplication) {
			this.mApp = (NspireApplication) app;
			this.mActionManager = (NspireActionManager) this.mApp.actionManager();
		}
		this.refToTempFolder = refToTempFolder;
		this.genericName = "";
		this.type = type;
		// True exactly when the branch above assigned mApp.
		if (this.mApp instanceof NspireApplication) {
			initToolComponents();
		}
		pvLinkController = getNewLinkController();
		caretListener = new TexPaneCaretListener();
		// setEditorKit installs a new document created by the kit, so the initial text below goes
		// into the ScalableEditorKit's document, not the one the pane started with.
		setEditorKit(new ScalableEditorKit());
		setFocusable(true);

		SimpleAttributeSet attrs = new SimpleAttributeSet();
		StyleConstants.setForeground(attrs, Color.BLACK);

		String fontName = "TI-Nspire";
		PagePanel pagePanel = null;
		int fontSize = DEFAULT_FONT_SIZE;
		// Uses the font last used in the current page panel. Any failure along the chain,
		// including a null mApp, falls back to the "TI-Nspire" family at size 12.
		try {
			pagePanel = mApp.focusManager().getCurrentDocController().getPublishViewPanel()
					.getPagePanel();
			fontName = pagePanel.getLastUsedFontName();
			fontSize = pagePanel.getLastUsedFontSize();
		} catch (Exception e) {
			LOG.log(Level.FINEST, "Constructor caught exception", e);
		}

		StyleConstants.setFontFamily(attrs, fontName);
		StyleConstants.setFontSize(attrs, fontSize);
		if (type != TYPE_DEFAULT) {
			StyleConstants.setAlignment(attrs, StyleConstants.ALIGN_CENTER);
		}
		try {
			// Inserts the initial text with the chosen attributes. setParagraphAttributes then
			// applies the same set to the paragraph without replacing other attributes, which is
			// how header and footer panes become centered.
			getDocument().insertString(getDocument().getLength(), arrayNoteName, attrs);
		}catch (BadLocationException e) {
			LOG.log(Level.SEVERE, "tried to perform an invalid location operation: " + e);
		}
		setParagraphAttributes(attrs, false);
		textPaneFocusListener = new PublishViewTextPaneFocusListener(this);
		addPublishTextPaneListeners();

		setMargin(new Insets(1, 1, 1, 2));
		this.setDropTarget(null);
	}

	/**
	 * This constructor is only for J-unit test
	 * 
	 * @param arrayNoteName
	 *            name of the note
	 * @param refToTempFolder
	 *            reference of to the temporal directory handler
	 * @param isJUnitContext
	 *            <code>false</code> if is not JUnit context
	 */
	protected PublishViewTextPane(String arrayNoteName, PublisherViewDirHandler refToTempFolder,
			boolean isJUnitContext) {
		// Builds a pane with no application, listeners, popup menus or link controller. Calls that
		// reach mApp, popupMenu or mActionManager are therefore unavailable on an instance made
		// this way.
		if (isJUnitContext) {
			LOG.log(Level.FINER, "Running under Junit context");
		}
		this.mApp = null;
		this.mActionManager = null;
		this.refToTempFolder = refToTempFolder;
		this.genericName = "";
		this.type = TYPE_DEFAULT;
		this.pvLinkController = null;
		this.caretListener = null;

		SimpleAttributeSet attrs = new SimpleAttributeSet();
		StyleConstants.setForeground(attrs, Color.BLACK);
		// type was set to TYPE_DEFAULT just above, so the centering branch does not run in this
		// constructor.
		if (type != TYPE_DEFAULT) {
			StyleConstants.setAlignment(attrs, StyleConstants.ALIGN_CENTER);
		}
		try {
			getDocument().insertString(getDocument().getLength(), arrayNoteName, attrs);
		}catch (BadLocationException e) {
			LOG.log(Level.SEVERE, "tried to perform an invalid location operation: " + e);
		}
		setParagraphAttributes(attrs, false);
		textPaneFocusListener = null;
		setMargin(new Insets(1, 1, 1, 2));
	}

	/**
	 * Factory that the main constructor calls, so a subclass can supply a different link
	 * controller.
	 */
	protected PublishViewLinkController getNewLinkController() {
		return new PublishViewLinkController(this);
	}

	/**
	 * used by the constructors(s)
	 */
	protected void addPublishTextPaneListeners() {
		this.addFocusListener(this.textPaneFocusListener);
		this.addMouseListener(this.pvLinkController);
		this.addMouseMotionListener(this.pvLinkController);
		// The key listener keeps hyperlink attributes from spreading into typed text, records undo
		// snapshots on each key press, and handles the select-all tab and the bold, italic and
		// underline shortcuts.
		this.addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent keyTypedEvent) {
				final int keyCode = keyTypedEvent.getKeyCode();
				// Only plain printable characters without Ctrl, Alt or Meta continue. The work is
				// deferred with invokeLater so it runs after the default handling has already
				// inserted the character.
				if (keyTypedEvent.getKeyChar() != KeyEvent.VK_BACK_SPACE
						&& keyTypedEvent.getKeyChar() != KeyEvent.VK_DELETE
						&& keyTypedEvent.getKeyChar() != KeyEvent.VK_ESCAPE
						&& !keyTypedEvent.isControlDown() && !keyTypedEvent.isAltDown() 
						&& !keyTypedEvent.isMetaDown() && keyTypedEvent.getKeyChar() != KeyEvent.CHAR_UNDEFINED) {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							int position = getCaretPosition();
							// Example: a link "abc" at offsets 0 to 2 and 'x' typed at 3 leave the
							// caret at 4. Character 3 has inherited the HREF, and
							// insideOfHyperlink(4) is false because nothing linked follows. So 'x'
							// is removed and inserted again with getNoLinkAttrs(4), which takes
							// its font from character 2 but drops the underline and link colour.
							if (position > 0 && isThereHyperlinkBefore(position)
									&& !insideOfHyperlink(position)) {
								try {
									if(keyCode != KeyEvent.VK_TAB) {
										getDocument().remove(position - 1, 1);
									}
									// keyPressed turned undo off before this character was typed,
									// so the default insertion and the removal above are not
									// recorded. Turning it back on here makes the plain-attribute
									// insertion the single undo step.
									setUndoEnabled(true);
									getDocument().insertString(position - 1,
											String.valueOf(keyTypedEvent.getKeyChar()),
											getNoLinkAttrs(position));
									getNoLinkAttrsAfterHyperlink();
									keyTypedEvent.consume();
								} catch (BadLocationException e) {
									LOG.log(Level.SEVERE,"Bad Location insertion in TextPane");
								}
							}
						}
					});
				}
			}
			
			public void keyReleased(KeyEvent kre) {
				if (kre.getKeyCode() == KeyEvent.VK_ENTER) {
					isAddingNewLine = false;
				}

				if (kre.getKeyCode() == KeyEvent.VK_BACK_SPACE
						|| kre.getKeyCode() == KeyEvent.VK_DELETE) {
					fixLineHeights();
					if (mApp.getPerspective() instanceof NspirePerspective) {
						((NspirePerspective) mApp.getPerspective()).getFontToolBar()
								.updateToolbarButtons();
					}
				}
				
			}
			public void keyPressed(KeyEvent kpe) {
				int keyCode = kpe.getKeyCode();				
				int modifier = Toolkit.getDefaultToolkit().getMenuShortcutKeyMask();
				// A snapshot before every key press gives UndoableDocumentListener the state to
				// return to. As a result, each typed character becomes its own undo step.
				configureInitialDoc();
				
				if(kpe.getKeyCode() == KeyEvent.VK_ENTER)
					isAddingNewLine = true;

				// A plain key typed directly after a link, outside it, turns undo off. keyTyped
				// records the corrected insertion instead.
				if (!kpe.isActionKey() && !kpe.isControlDown() && !kpe.isAltDown()
						&& !kpe.isShiftDown() && keyCode != KeyEvent.VK_BACK_SPACE
						&& keyCode != KeyEvent.VK_DELETE) {
					if (isThereHyperlinkBefore(getCaretPosition())
							&& !insideOfHyperlink(getCaretPosition())) {
						setUndoEnabled(false);
					}
				}
				
				// With the whole text selected, Tab inserts a tab at offset 0 and keeps the
				// selection starting at 0. The event is consumed so the default handling does not
				// replace the selected text with the tab.
				if(	 getSelectionStart() == 0 &&
					 getSelectionEnd() == getText().length() &&
					 kpe.getKeyChar() == KeyEvent.VK_TAB && !kpe.isControlDown()){
					try {
						getDocument().insertString(0,"\t", null);
						setSelectionStart(0);
						kpe.consume();
					}catch (BadLocationException e) {
						LOG.log(Level.SEVERE,"Bad Location insertion in TextPane");
					}
				}else if(KeyStroke.getKeyStroke(KeyEvent.VK_B, modifier).getKeyCode() == keyCode) {
					if ((PlatformManagement.isWindows() && kpe.isControlDown()) ||
						( PlatformManagement.isMac() && kpe.isMetaDown())) {
						new StyledEditorKit.BoldAction().actionPerformed(null);
						// Bold records an undo edit only when text is selected. The italic and
						// underline branches below record one unconditionally.
						if (PublishViewTextPane.this.getSelectedText() != null) {
							addUndoableEdit(initialDoc, serialize());
						}
					}
					kpe.consume();
				}else if(KeyStroke.getKeyStroke(KeyEvent.VK_I, modifier).getKeyCode() == keyCode) {
					if ((PlatformManagement.isWindows() && kpe.isControlDown()) ||
						( PlatformManagement.isMac() && kpe.isMetaDown())) {
						new StyledEditorKit.ItalicAction().actionPerformed(null);
						addUndoableEdit(initialDoc, serialize());
					}					
					kpe.consume();
				}else if(KeyStroke.getKeyStroke(KeyEvent.VK_U, modifier).getKeyCode() == keyCode) {
					if ((PlatformManagement.isWindows() && kpe.isControlDown()) ||
						( PlatformManagement.isMac() && kpe.isMetaDown())) {
						new StyledEditorKit.UnderlineAction().actionPerformed(null);
						addUndoableEdit(initialDoc, serialize());
					}					
					kpe.consume();
				}
			}
		});

		// Takes the first registered caret listener, so at least one must already exist. Swing
		// notifies caret listeners starting from the most recently added, so re-adding it after
		// caretListener makes it run before caretListener.
		CaretListener oldListener = this.getCaretListeners()[0];
		this.removeCaretListener(oldListener);
		this.addCaretListener(caretListener);
		this.addCaretListener(oldListener);
		// This covers the document present at construction. Documents installed later get their
		// own UndoableDocumentListener where they are created: in configureInitialDoc,
		// getDocumentClone, Redo and deserializeJTextPaneInFile.
		this.getDocument().addDocumentListener(new UndoableDocumentListener()); 
	}

	/**
	 * A serialize and deserialize round trip gives a deep copy, so later edits to the live
	 * document leave the snapshot unchanged. The fixLineHeights call inside serialize only changes
	 * attributes, and the undo listener ignores those, so taking the snapshot records nothing. The
	 * copy gets its own listener so edits made after Undo installs it are recorded too.
	 */
	public Document configureInitialDoc() {
		initialDoc = deserialize(serialize());
		initialCaretPosition = getCaretPosition();
		initialDoc.addDocumentListener(new UndoableDocumentListener());
		return initialDoc;
	}
	
	/**
	 * Uses the current caret position as both the starting and the final caret.
	 */
	public void addUndoableEdit(Document initialDoc, byte [] currentDoc) {						
		int pos= getCaretPosition();
		addUndoableEdit(initialDoc, pos , currentDoc, pos);		
	}
	
	/**
	 * Registers an edit with PublishViewWrapper whose Undo installs initialDoc and whose Redo
	 * installs a fresh deserialization of finalDocArray. The change is already in the live
	 * document when this runs, which is why Do is empty. The undoEnabled check happens only at
	 * registration time.
	 */
	public void addUndoableEdit(final Document initialDoc, final int initialCaretPosition, final byte[] finalDocArray,
			final int finalCaretPosition) {
		if (!undoEnabled) {
			return;
		}
		PublishViewWrapper.AddPVSimpleGenericAction(new PublishViewUndoableEdit() {
			@Override
			public void Undo() {
				PublishViewTextPane textTextField = null;
				// For a header or footer pane, the target is the text field of the parent panel,
				// and the enclosing page is refreshed through
				// PublishViewPageListener.updateComponents.
				if (PublishViewTextPane.this.getParent() instanceof HeaderPanel) {
					HeaderPanel headerPanel = (HeaderPanel) PublishViewTextPane.this.getParent();
					textTextField = headerPanel.getHeaderTextField();
					Container parent = headerPanel.getParent();
					if (parent instanceof PublishViewPage) {
						PublishViewPage page = (PublishViewPage) parent;
						PublishViewPageListener.updateComponents(true, true, page);
					} else {
						LOG.log(Level.WARNING, "couldn't find parent page");
					}
				} else if (PublishViewTextPane.this.getParent() instanceof FooterPanel) {
					FooterPanel footerPanel = (FooterPanel) PublishViewTextPane.this.getParent();
					textTextField = footerPanel.getFooterTextField();
					Container parent = footerPanel.getParent();
					if (parent instanceof PublishViewPage) {
						PublishViewPage page = (PublishViewPage) parent;
						PublishViewPageListener.updateComponents(true, true, page);
					} else {
						LOG.log(Level.WARNING, "couldn't find parent page");
					}
				} else {
					// For a body pane, the target is the component at the same index in the page
					// on previousSheet, found through the master page panel. The pane to restore
					// is its getCompToResize.
					DocController docController = Application.getINSTANCE().getDocumentApp()
							.focusManager().getCurrentDocController();
					PagePanel master = docController.getPublishViewPanel().getPagePanel();
					PublishViewComponent pvComp = (PublishViewComponent) PublishViewTextPane.this
							.getParent();
					PublishViewComponent temp = master.getPVComponentOfMM(
							PublishViewTextPane.this.getPreviousSheet(), pvComp.getIndexInPage());

					textTextField = (PublishViewTextPane) temp.getCompToResize();
				}
				if (PublishViewTextPane.this.getParent() instanceof HeaderPanel
						|| PublishViewTextPane.this.getParent() instanceof FooterPanel) {
					DocController docController = Application.getINSTANCE().getDocumentApp()
							.focusManager().getCurrentDocController();
					PagePanel pagePanel = docController.getPublishViewPanel().getPagePanel();
					if (PublishViewTextPane.this.getParent() instanceof HeaderPanel) {
						pagePanel.setHeaderDocument(initialDoc);
					} else if (PublishViewTextPane.this.getParent() instanceof FooterPanel) {
						pagePanel.setFooterDocument(initialDoc);
					}

					// Every report page's header or footer field is given the single Document just
					// stored on the page panel, so all pages share one instance after an undo.
					for (PublishViewPage pvPage : pagePanel.getReportPages()) {
						if (PublishViewTextPane.this.getParent() instanceof HeaderPanel) {
							pvPage.getHeaderPanel().getHeaderTextField()
									.setDocument(pagePanel.getHeaderDocument());
						} else if (PublishViewTextPane.this.getParent() instanceof FooterPanel) {
							pvPage.getFooterPanel().getFooterTextField()
									.setDocument(pagePanel.getFooterDocument());
						}
					}
				} else {
					textTextField.setDocument(initialDoc);
				}

				if (!textTextField.hasFocus()) {
					textTextField.requestFocus();
				}
				try {
					// When the restored text equals the localized default text it is selected as a
					// whole. Otherwise the caret goes back to where it was before the edit. If
					// that offset does not fit the restored document, the exception is logged at
					// FINEST and the caret is left as is.
					if (textTextField.getText().equals(
							MessageUtils.lookupMessage("publishView.textPane.defaultText"))) {
						textTextField.selectAll();
					} else {
						textTextField.setCaretPosition(initialCaretPosition);
					}
				} catch (Exception e) {
					LOG.log(Level.FINEST, "addUndoableEdit caught expected exception", e);
				}
				PublishViewWrapper.enableUndoRedoCmds();
			}

			@Override
			public void Redo(){
				PublishViewTextPane textTextField = null;
				if (PublishViewTextPane.this.getParent() instanceof HeaderPanel) {
					HeaderPanel headerPanel = (HeaderPanel) PublishViewTextPane.this.getParent();
					textTextField = headerPanel.getHeaderTextField();
				} else if (PublishViewTextPane.this.getParent() instanceof FooterPanel) {
					FooterPanel footerPanel = (FooterPanel) PublishViewTextPane.this.getParent();
					textTextField = footerPanel.getFooterTextField();
				} else {
					DocController docController = Application.getINSTANCE().getDocumentApp()
							.focusManager().getCurrentDocController();
					PagePanel master = docController.getPublishViewPanel().getPagePanel();
					PublishViewComponent pvComp = (PublishViewComponent) PublishViewTextPane.this
							.getParent();
					PublishViewComponent temp = master.getPVComponentOfMM(
							PublishViewTextPane.this.getPreviousSheet(), pvComp.getIndexInPage());

					textTextField = (PublishViewTextPane) temp.getCompToResize();
				}
				if (PublishViewTextPane.this.getParent() instanceof HeaderPanel
						|| PublishViewTextPane.this.getParent() instanceof FooterPanel) {
					DocController docController = Application.getINSTANCE().getDocumentApp()
							.focusManager().getCurrentDocController();
					PagePanel pagePanel = docController.getPublishViewPanel().getPagePanel();
					if (PublishViewTextPane.this.getParent() instanceof HeaderPanel) {
						// Redo deserializes finalDocArray again, so each redo installs a new
						// Document and the byte array itself never changes.
						pagePanel.setHeaderDocument(deserialize(finalDocArray));
					} else if (PublishViewTextPane.this.getParent() instanceof FooterPanel) {
						pagePanel.setFooterDocument(deserialize(finalDocArray));
					}

					for (PublishViewPage pvPage : pagePanel.getReportPages()) {
						if (PublishViewTextPane.this.getParent() instanceof HeaderPanel) {
							pvPage.getHeaderPanel().getHeaderTextField()
									.setDocument(pagePanel.getHeaderDocument());
						} else if (PublishViewTextPane.this.getParent() instanceof FooterPanel) {
							pvPage.getFooterPanel().getFooterTextField()
									.setDocument(pagePanel.getFooterDocument());
						}
					}
				} else {
					Document doc = deserialize(finalDocArray);
					doc.addDocumentListener(new UndoableDocumentListener());
					textTextField.setDocument(doc);
				}

				try {
					textTextField.setCaretPosition(finalCaretPosition);
				} catch (Exception e) {
					LOG.log(Level.FINEST, "addUndoableEdit caught expected exception", e);
				}
				PublishViewTextPane.this.requestFocus();
				PublishViewWrapper.enableUndoRedoCmds();
			}

			@Override
			public void setInfoToKeep(long info) {}

			@Override
			public long getInfoToKeep() {
				return 0;
			}

			@Override
			public void Do() {
			}
		});
	}

	public void setPagePanel(PagePanel pagePanel) {
		this.pagePanel = pagePanel;
	}

	public boolean isUndoEnabled() {
		return undoEnabled;
	}

	public void setUndoEnabled(boolean undoEnabled) {
		this.undoEnabled = undoEnabled;
	}

	public void setProblemNumber(int problemNumber) {
		this.problemNumber = problemNumber;
	}

	public int getProblemNumber() {
		return problemNumber;
	}
	
	/**
	 * fixLineHeights first normalizes the attributes of lone newline runs. The whole Document is
	 * then written with standard Java serialization. Returns null if writing fails.
	 */
	public byte [] serialize(){
		fixLineHeights();
		byte [] doc = null;
		try {
			ByteArrayOutputStream outByteStream = new ByteArrayOutputStream( );
			ObjectOutput out = new ObjectOutputStream(outByteStream);
			out.writeObject(this.getDocument());
			out.close();
			doc  = outByteStream.toByteArray( );
		} catch (IOException e) {
			LOG.log(Level.SEVERE, "unable to serialize textpane's document "+e);
		}
		return doc;
	}
	
	/**
	 * Returns null if the bytes cannot be read or the document's class cannot be found.
	 */
	public Document deserialize(byte [] byteArray){
		Document document = null;
		try {
			final InputStream binaryInput = new ByteArrayInputStream( byteArray );
			ObjectInputStream in;
			in = new ObjectInputStream(binaryInput);
			document = (Document) in.readObject();
			in.close();
		} catch (ClassNotFoundException e) {
			LOG.log(Level.SEVERE, "unable to deserialize textpane's document "+e);
		} catch (IOException e) {
			LOG.log(Level.SEVERE, "unable to deserialize textpane's document "+e);
		}
		return document;
	}
	
	/**
	 * Gives an independent copy with its own undo listener. populateHeadersAndFooters uses it so
	 * each other page gets a document of its own.
	 */
	public Document getDocumentClone(){
		Document doc = deserialize(serialize());
		doc.addDocumentListener(new UndoableDocumentListener());
		return doc;
	}

	/**
	 * Shows the hyperlink popup menu, or the edit popup menu when the clicked
	 * text is not a hyperlink, if the event is a popup trigger
	 * 
	 * @param e
	 *            mouse event
	 */
	public void maybeShowPopUp(MouseEvent e) {
		// Only popup-trigger events are handled. The pane is focused first, and the click point is
		// mapped to a model offset to find the character element under the pointer.
		if (e.isPopupTrigger()) {
			PublishViewTextPane t = (PublishViewTextPane) e.getSource();
			t.requestFocus();

			int pos = t.viewToModel(new Point(e.getX(), e.getY()));
			if (pos >= 0) {

				Document doc = t.getDocument();
				if (doc instanceof DefaultStyledDocument) {
					DefaultStyledDocument sd = (DefaultStyledDocument) doc;

					// Get element hovered over.
					Element e1 = sd.getCharacterElement(pos);

					AttributeSet as1 = e1.getAttributes();
					try {
						// When that character has no HREF, url is null and url.toString() throws.
						// The catch below then shows the ordinary edit menu, so that exception
						// path is how non-link clicks are handled.
						Object linkID = as1.getAttribute("ID");
						URL url = (URL) as1.getAttribute(HTML.Attribute.HREF);

						if (url.toString() != null) {
							// Collect all elements that belong to the same link
							Vector<Element> elements = new Vector<Element>();
							elements.add(e1);
							Element next = sd.getCharacterElement(e1.getStartOffset() - 1);
							AttributeSet nextAttrs = next.getAttributes();

							// walk backward in the document
							while (nextAttrs.containsAttribute("ID", linkID)) {
								if (elements.contains(next)) {
									break;
								} else {
									elements.add(0, next);
								}
								next = sd.getCharacterElement(next.getStartOffset() - 1);
								nextAttrs = next.getAttributes();
							}

							// look forward in the document
							next = sd.getCharacterElement(e1.getEndOffset());
							nextAttrs = next.getAttributes();

							while (nextAttrs.containsAttribute("ID", linkID)) {
								if (elements.contains(next)) {
									break;
								} else {
									elements.add(next);
								}
								next = sd.getCharacterElement(next.getEndOffset());
								nextAttrs = next.getAttributes();
							}
							hyperlinksPopupMenu.setElements(elements);
							hyperlinksPopupMenu.show(e.getComponent(), e.getX(), e.getY());

						}
					} catch (Exception e2) {
						// Points the shared cut, copy and paste actions at this pane before the
						// menu appears, so choosing an item acts on the right pane.
						popupMenu.updateTextPaneInActions(this);
						popupMenu.show(e.getComponent(), e.getX(), e.getY());
					}
				}
			}
		}
	}

	/**
	 * This method is to add a new PublishViewTextPane to the DrawPanel The
	 * default height and with are used
	 * 
	 * @param position
	 *            on the drawing panel of this component
	 * @param drawPanel
	 *            parent component
	 */
	public void addToSheet(Point position, DrawPanel drawPanel) {
		// Wraps the pane in a PublishViewComponent at the given point with the default 250 by 100
		// size, then places it through addObject.
		PublishViewComponent pvComp = getNewPublishViewComponent(this, drawPanel, position);
		pvComp.setSize(TEXT_COMPONENT_WIDTH, TEXT_COMPONENT_HEIGHT);
		addObject(drawPanel, pvComp);
	}

	/**
	 * This method is to add a new PublishViewTextPane to the DrawPanel with the
	 * given width and height
	 * 
	 * @param position
	 *            on the drawing panel of this component
	 * @param drawPanel
	 *            parent component
	 * @param width
	 *            of the component
	 * @param height
	 *            of the component
	 */
	public void addToSheet(Point position, DrawPanel drawPanel, int width, int height) {
		PublishViewComponent pvComp = getNewPublishViewComponent(this, drawPanel, position);
		pvComp.setSize(width, height);
		addObject(drawPanel, pvComp);
	}

	protected PublishViewComponent getNewPublishViewComponent(
			Component component, DrawPanel drawPanel, Point position) {
		return new PublishViewComponent(component, drawPanel, position);
	}

	/**
	 * this method is to add the JTextPane object to the PublishView
	 * 
	 * @param drawPanel
	 *            : panel where this object is going to be placed
	 * @param pvComp
	 *            : object to be added
	 */
	private void addObject(DrawPanel drawPanel, PublishViewComponent pvComp) {
		// Takes the page panel from two levels above the draw panel, then makes the new component
		// the focused one. Moving it to the back of its layer in the layered pane paints it
		// beneath other objects already on the sheet.
		this.pagePanel = drawPanel.getmParent().getmParent();
		pvComp.setProblemNumber(problemNumber);
		((NspireFocusManager) Application.getINSTANCE().getDocumentApp().getFocusManager())
				.setCurrentFocusedComponent(pvComp);

		drawPanel.add(pvComp);
		drawPanel.getLayeredPane().moveToBack(pvComp);
		drawPanel.revalidate();
		pvComp.requestFocus();

	}
	
	/**
	 * Reports whether the character just before the caret carries an HREF. Callers use it to find
	 * text typed directly after a link.
	 */
	private boolean isThereHyperlinkBefore(int caretPosition) {
		StyledDocument document = (DefaultStyledDocument) getDocument();
		Element e = document.getCharacterElement(caretPosition - 1);
		AttributeSet as = e.getAttributes();
		URL url = (URL) as.getAttribute(HTML.Attribute.HREF);
		if (url != null) {
			return true;
		}
		return false;
	}

	/**
	 * True only when the characters on both sides of the caret carry equal URLs. A caret at or
	 * past the end of the text counts as outside. Example: with "link" linked at offsets 4 to 7 in
	 * "see link", caret 6 gives true, and caret 8 (the length) gives false.
	 */
	private boolean insideOfHyperlink(int caretPosition) {
		StyledDocument document = (DefaultStyledDocument) getDocument();
		if (caretPosition < 0 || caretPosition >= getText().length()) {
			return false;
		}
		Element e1 = document.getCharacterElement(caretPosition - 1);
		Element e2 = document.getCharacterElement(caretPosition);

		// Compare the attribute set of this element with the one before it
		AttributeSet as1 = e1.getAttributes();
		AttributeSet as2 = e2.getAttributes();

		URL url1 = (URL) as1.getAttribute(HTML.Attribute.HREF);
		URL url2 = (URL) as2.getAttribute(HTML.Attribute.HREF);

		if (url1 != null && (url1.equals(url2))) {
			return true;
		}

		return false;
	}

	/**
	 * Reads the character two before the caret. After a keystroke that is the character before the
	 * typed one, which is the last link character in the keyTyped path. The family, size, italic
	 * and bold values are each read through toString, so all four must resolve on that element.
	 */
	private SimpleAttributeSet getNoLinkAttrs(int caretPosition) {
		StyledDocument document = (DefaultStyledDocument) getDocument();
		Element e = document.getCharacterElement(caretPosition - 2);
		AttributeSet as = e.getAttributes();

		SimpleAttributeSet styleSet = new SimpleAttributeSet();
		StyleConstants.setUnderline(styleSet, false);
		StyleConstants.setForeground(styleSet, Color.BLACK);
		StyleConstants.setFontFamily(styleSet, as.getAttribute(StyleConstants.Family).toString());
		StyleConstants.setFontSize(styleSet, Integer.parseInt(as.getAttribute(StyleConstants.Size)
				.toString()));
		StyleConstants.setItalic(styleSet,
				Boolean.parseBoolean(as.getAttribute(StyleConstants.Italic).toString()));
		StyleConstants.setBold(styleSet,
				Boolean.parseBoolean(as.getAttribute(StyleConstants.Bold).toString()));
		return styleSet;
	}

	/**
	 * Delegates the mouse event to the page panel while the space bar
	 * contextual pane is alive or just ending.
	 * 
	 * @param event
	 *            a mouse event sent to this component, or <code>null</code> to
	 *            only check the contextual pane state.
	 * @return true if the contextual pane is alive or just ending, in which
	 *         case the event has been passed to the page panel.
	 */
	public boolean processContextPaneMouseEvent(MouseEvent event) {
		// A null event only asks whether the space bar contextual pane is alive or ending.
		// Otherwise the point is moved into page coordinates. Example: a pane at (5,5) inside a
		// component at (100,200), clicked at (10,10), is forwarded as (115,215).
		PublishViewPanel pubViewPanel = Application.getINSTANCE().getDocumentApp()
				.focusManager().getCurrentDocController().getPublishViewPanel();
		PagePanel pagePanel = null;
		if (pubViewPanel != null) {
			pagePanel = pubViewPanel.getPagePanel();
			if (pagePanel.isSpaceBarAlive() || pagePanel.isSpaceBarZombie()) {
				if (event == null) {
					return true;
				}
				int xl = getX() + event.getX();
				int yl = getY() + event.getY();
				if (getParent() instanceof PublishViewComponent) {
					xl += getParent().getX();
					yl += getParent().getY();
				}
				pagePanel.processMouseInputEvent(xl, yl, this, event);
				return true;
			}
		}
		return false;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public MyPopupMenu getPopupMenu() {
		return popupMenu;
	}

	public void setPopupMenu(MyPopupMenu popupMenu) {
		this.popupMenu = popupMenu;
	}

	@Override
	public org.w3c.dom.Element createDOMElement(org.w3c.dom.Document doc) {
		org.w3c.dom.Element textPaneString = null;
		PublisherViewSerializer impl = new PublisherViewSerializer();

		textPaneString = doc.createElement("PublishViewTextPane");

		String tempArrayNoteName = serializeJTextPaneInFile();
		org.w3c.dom.Element tempNameArrayNote = impl.createNodeElement(doc,
				"PublishViewTextPane_GenericName", tempArrayNoteName, false);
		textPaneString.appendChild(tempNameArrayNote);
		PublisherViewDirHandler.addVisibleResource(tempArrayNoteName);

		return textPaneString;
	}

	@Override
	public void domDeserializerHandler(Node node) {
		Node nodeTemp = null;
		NodeList nodeList = null;
		String tempGenericName;

		// Names are compared ignoring case. If several name children exist, each file is loaded in
		// turn and the last one read stays in the pane.
		if (node.getNodeName().equalsIgnoreCase("PublishViewTextPane")) {
			nodeList = node.getChildNodes();
			if (nodeList != null) {
				for (int i = 0; i < nodeList.getLength(); i++) {
					nodeTemp = nodeList.item(i);

					if (nodeTemp.getNodeName().equalsIgnoreCase(
							"PublishViewTextPane_GenericName")) {
						tempGenericName = PublisherViewSerializer.getNodeValue(nodeTemp);
						genericName = tempGenericName;
						this.deserializeJTextPaneInFile(genericName);
					}
				}
			}
		}
	}

	/**
	 * Reads the serialization stream header field by field: magic, version, the object and
	 * class-descriptor tags, and the class name given as a two-byte length plus bytes. When the
	 * top-level object is a DefaultStyledDocument, the file pointer now sits on the eight-byte
	 * serialVersionUID of that class descriptor, which is overwritten with
	 * DOCUMENT_SERIAL_VERSION_UID. Any other class name leaves the file unchanged.
	 */
	private void fixSerialVersionUID(String fileName) throws IOException {
		RandomAccessFile f = new RandomAccessFile(fileName, "rw");
		short magic = f.readShort();
		short version = f.readShort();
		byte tcObject = f.readByte();
		byte tcClassDesc = f.readByte();
		short length = f.readShort();
		byte[] classNameBytes = new byte[length];
		f.read(classNameBytes);
		String className = new String(classNameBytes);
		if (magic == ObjectStreamConstants.STREAM_MAGIC
				&& version == ObjectStreamConstants.STREAM_VERSION
				&& tcObject == ObjectStreamConstants.TC_OBJECT
				&& tcClassDesc == ObjectStreamConstants.TC_CLASSDESC
				&& DefaultStyledDocument.class.getName().equals(className)) {
			f.writeLong(DOCUMENT_SERIAL_VERSION_UID);
		}
		f.close();
	}

	/**
	 * The first save generates a new TEXT resource name. Later saves delete the existing file and
	 * write again under the same name, so the name stored in the DOM stays valid. The name is
	 * returned even if writing failed.
	 */
	public String serializeJTextPaneInFile() {
		String fileName = "";
		if ((genericName == null) || (genericName.equals(""))) {
			genericName = refToTempFolder.nameRscrGenerator("anyName.ser",
					PublisherViewDirHandler.TypeOfResource.TEXT);
		} else {
			String f = refToTempFolder.getResouceDirAbsolutePath() + File.separator + genericName;
			FileUtilities.deleteFile(f);
		}
		fileName = genericName;

		String f = refToTempFolder.getResouceDirAbsolutePath() + File.separator + fileName;
		ObjectOutput out;
		try {
			out = new ObjectOutputStream(new FileOutputStream(f));
			out.writeObject(this.getDocument());
			out.close();
			// The stored serialVersionUID is patched only when
			// PlatformManagement.isJava17OrBetter() reports true.
			if (PlatformManagement.isJava17OrBetter()) {
				fixSerialVersionUID(f);
			}
		} catch (IOException e) {
			LOG.log(Level.SEVERE, e.getMessage(), e);
		}

		return (fileName);
	}

	/**
	 * Reads the document through PublishViewObjectInputStream, gives it an undo listener, installs
	 * it, and schedules the hyperlink check. Any failure is logged and the pane keeps its current
	 * document.
	 */
	public void deserializeJTextPaneInFile(String fileName) {
		File file = new File(refToTempFolder.getResouceDirAbsolutePath() + File.separator
				+ fileName);
		ObjectInputStream in = null;
		try {
			in = new PublishViewObjectInputStream(new FileInputStream(file));
			Document doc = (Document) in.readObject();
			doc.addDocumentListener(new UndoableDocumentListener());
			this.setDocument(doc);
			validateHyperlinkExists();
			in.close();
		} catch (ClassNotFoundException e) {
			LOG.log(Level.SEVERE, e.getMessage());
		} catch (IOException e) {
			LOG.log(Level.SEVERE, e.getMessage());
		} catch (Exception e) {
			LOG.log(Level.SEVERE, e.getMessage());
		}
	}

	/**
	 * Runs later on the event thread, and only while the current document is a publish view not
	 * yet marked for upgrade. Any link whose relativeOrAbsolutePath is not "absolute" sets the
	 * upgrade flag. Failures, such as a link without that attribute, are logged at FINER.
	 */
	private void validateHyperlinkExists() {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				try {
					if (PublishViewUtilities.isCurrentDocPublishView() && !mApp.focusManager().getCurrentDocController().getPublishViewPanel() .isUpgradeVersion()) {
						boolean flag = false;
						StyledDocument document = getStyledDocument();
						int startPosition = document.getStartPosition().getOffset();
						int endPosition = document.getEndPosition().getOffset();

						// Steps one character run at a time. Example: runs [0,5) and [5,12) visit
						// offsets 0 and 5, then stop at 12. The walk also stops at the first
						// qualifying link.
						for (int i = startPosition; i < endPosition
								&& !flag; i += (document.getCharacterElement(i).getEndOffset() - document
								.getCharacterElement(i).getStartOffset())) {
							Element e = document.getCharacterElement(i);
							AttributeSet as = e.getAttributes();
							// Links are looked up under HTML.Attribute.HREF when that key is
							// present, and otherwise under the attribute's string name as key.
							Object href = as.getAttribute(HTML.Attribute.HREF) != null ? HTML.Attribute.HREF
									: "javax.swing.text.html.HTML$Attribute.href";
							String relativeOrAbsolutePath = (String) as
									.getAttribute("relativeOrAbsolutePath");
							URL url = (URL) as.getAttribute(href);
							if (url != null) {
								if (!relativeOrAbsolutePath.equals("absolute")) {
									flag = true;
								}
							}
						}
						mApp.focusManager().getCurrentDocController().getPublishViewPanel()
								.setUpgradeVersion(flag);
					}
				} catch (Exception e) {
					LOG.log(Level.FINER, "validateHyperlinkExists caught NullPointerException", e);
				}
			}
		});
	}

	// ************** Drag and Drop
	/**
	 * it checks if the component accepts the drag
	 * 
	 * @param event
	 *            of the drag operation
	 * @return <code>true</code> if the drag is acceptable
	 */
	public boolean isDragAcceptable(DropTargetDragEvent event) {
		// A drag is acceptable when its action includes copy or move.
		boolean acceptableFlag = false;

		if ((event.getDropAction() & DnDConstants.ACTION_COPY_OR_MOVE) != 0) {
			acceptableFlag = true;
		}
		return (acceptableFlag);
	}

	/**
	 * Accepts or rejects a drag entering this component
	 * 
	 */
	@Override
	public void dragEnter(DropTargetDragEvent event) {
		// File lists go to the NspireDropTargetAdapter. Other drags are accepted only on a
		// TYPE_DEFAULT pane, where the drag ghost is shown.
		if (event.getTransferable().isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
			nspireDrop.dragEnter(event);
		}else if (isDragAcceptable(event) && this.type == PublishViewTextPane.TYPE_DEFAULT) {
			event.acceptDrag(event.getDropAction());
			if (DrawPanelDropTargetListener.getDragGhost() != null) {
				DrawPanelDropTargetListener.getDragGhost().setVisible(true);
			}
		} else {
			event.rejectDrag();
		}
	}

	@Override
	public void dragOver(DropTargetDragEvent event) {	
		try {
			// Reads the dragged object through the local object flavor. Catalog buttons and labels
			// are rejected, as is any drag over a header or footer pane. When the flavor is not
			// offered, the exception is logged and the drag is not rejected here.
			Object dragObject = event.getTransferable().getTransferData(SUPPORTED_FLAVORS[0]);

			if (dragObject instanceof CatalogButton 
					|| dragObject instanceof CatalogLabelItem
					|| this.type != PublishViewTextPane.TYPE_DEFAULT) {
				event.rejectDrag();
			}
		} catch (UnsupportedFlavorException e) {
			LOG.log(Level.FINEST, "dragOver caught expected exception", e);
		} catch (IOException e) {
			LOG.log(Level.FINEST, "dragOver caught expected exception", e);
		}
		
		if (DrawPanelDropTargetListener.getDragGhost() != null) {
			// Keeps the ghost under the pointer by adding the parent's location and
			// CustomBorder.dist to the event point.
			DrawPanelDropTargetListener.getDragGhost().setLocation(
					event.getLocation().x + getParent().getLocation().x + CustomBorder.dist,
					event.getLocation().y + getParent().getLocation().y + CustomBorder.dist);

		}
	}

	@Override
	public void dropActionChanged(DropTargetDragEvent event) {
		// Checks only the drop action, not the pane type.
		if (isDragAcceptable(event)) {
			event.acceptDrag(event.getDropAction());
		} else {
			event.rejectDrag();
		}
	}

	@Override
	public void dragExit(DropTargetEvent event) {
		if (DrawPanelDropTargetListener.getDragGhost() != null) {
			DrawPanelDropTargetListener.getDragGhost().setVisible(false);
		}
	}

	@Override
	public void drop(DropTargetDropEvent event) {

		
		// The ghost is hidden and cleared before anything else, so it disappears even if handling
		// the drop fails.
		if (DrawPanelDropTargetListener.getDragGhost() != null) {
			DrawPanelDropTargetListener.getDragGhost().setVisible(false);
			DrawPanelDropTargetListener.setDragGhost(null);
		}
		
		Transferable transferable = event.getTransferable();
		// File lists and transferables that PXConnectExternalAPI accepts go to the
		// NspireDropTargetAdapter. Everything else is accepted here and read as a local
		// DragSourceContext.
		if(transferable.isDataFlavorSupported(DataFlavor.javaFileListFlavor) ||
		   PXConnectExternalAPI.getInstance().isTransferableValid(transferable)) {
			nspireDrop.drop(event);
		}else{
			event.acceptDrop(DnDConstants.ACTION_COPY_OR_MOVE);
			Object Obj = null;
			try {
				Obj = transferable.getTransferData(SUPPORTED_FLAVORS[0]);
				if (Obj instanceof DragSourceContext) {
					Component component = ((DragSourceContext) Obj).getComponent();
					if (component != null && component.getName() != null) {
						// A source component named "draggedHyperlink" runs the link action on this
						// pane.
						if (component.getName().equalsIgnoreCase("draggedHyperlink")) {
							PublishViewLinkAction action = (PublishViewLinkAction) mActionManager
									.getAction("action.publishView.link");
							action.actionPerformed(null, this);
						} else {
							DocController docController = ((IDocFocusManager) Application.getINSTANCE()
									.getDocumentApp().getFocusManager()).getCurrentDocController();
							if (docController != null) {
								// Other sources are handled only when getCurrentDocDesktopView()
								// returns 1. The drop is passed to the page panel's draw-panel
								// listener, and that page is selected first, with its page number
								// minus one used as the index.
								if (docController.getDocumentDesktopView().getCurrentDocDesktopView() == 1) {
									PagePanel master = docController.getPublishViewPanel().getPagePanel();
									DrawPanelDropTargetListener drawDrop = master.getDrawPanelDropTargetListener();
									PublishViewComponent pvComp = (PublishViewComponent) this.getParent();
									master.setCurrentReportPageIndex(pvComp.getDrawPanel()
											.getPageNumber() - 1);

									Point dropPt = event.getLocation();
									// Converts the drop point from this pane's coordinates to the
									// draw panel's through screen coordinates, since the draw
									// panel's listener expects points in its own space.
									SwingUtilities.convertPointToScreen(dropPt, this);
									SwingUtilities.convertPointFromScreen(dropPt,
											pvComp.getDrawPanel());

									drawDrop.drop(new DropTargetDropEvent(event
											.getDropTargetContext(), dropPt, event.getDropAction(),
											event.getSourceActions()), false);
								}
							}
						}
					}
				}
			} catch (Exception ex) {
				LOG.log(Level.WARNING,  "Error on drop. Cause: " + ex);
			}
		}
	}

	@Override
	public Point getToolTipLocation(MouseEvent event) {
		Point bgqPoint;
		// With tooltip text set, the mouse point is taken into the zoom layer and back into this
		// pane, then moved 20 pixels down. This places the tooltip correctly when the page is
		// zoomed. pagePanel is looked up on first use if it was never set.
		if (getToolTipText() == null) {
			bgqPoint = super.getToolTipLocation(event);
		} else {
			// initialization
			if(pagePanel == null){
				pagePanel = ((IDocFocusManager)(Application.getINSTANCE().getDocumentApp().getFocusManager())).getCurrentDocController().getPublishViewPanel().getPagePanel();
			}
			Point point = new Point(event.getX(), event.getY());
			point = pagePanel.getZoomModel().convertPointToZoomLayer(this, point);
			bgqPoint = SwingUtilities.convertPoint(pagePanel.getTransformLayer(), point, this);
			bgqPoint.y += 20;
		}
		return bgqPoint;
	}

	public HyperlinksPopupMenu getHyperlinksPopupMenu() {
		return hyperlinksPopupMenu;
	}

	public void setHyperlinksPopupMenu(HyperlinksPopupMenu hyperlinksPopupMenu) {
		this.hyperlinksPopupMenu = hyperlinksPopupMenu;
	}

	public void addDocumentListener() {
		// Keeps the listener in a field so removeDocumentListener can detach it. Any insert,
		// remove or attribute change starts populateHeadersAndFooters unless it is already
		// running.
		documentListener = new DocumentListener() {
			public void removeUpdate(DocumentEvent arg0) {
				if (!isPopulatingHeadersAndFooters) {
					populateHeadersAndFooters();
				}
			}
			
			public void insertUpdate(DocumentEvent arg0) {
				if (!isPopulatingHeadersAndFooters) {
					populateHeadersAndFooters();
				}
			}
			
			public void changedUpdate(DocumentEvent arg0) {
				if (!isPopulatingHeadersAndFooters) {
					populateHeadersAndFooters();
				}
			}
		};

		getDocument().addDocumentListener(documentListener);
	}

	public void removeDocumentListener() {
		getDocument().removeDocumentListener(documentListener);
	}

	/**
	 * Needs pagePanel to be set. Each report page other than this pane's own receives its own
	 * clone in its header or footer field, depending on which panel holds this pane. Body panes do
	 * nothing here.
	 */
	private void populateHeadersAndFooters(){
		isPopulatingHeadersAndFooters = true;
		if (PublishViewTextPane.this.getParent() instanceof HeaderPanel) {
			for (PublishViewPage pvPage : pagePanel.getReportPages()) {
				PublishViewTextPane pvTP = pvPage.getHeaderPanel().textField;

				if (!pvTP.equals(this)) {
					pvTP.setDocument(this.getDocumentClone());
				}
			}
		} else if (PublishViewTextPane.this.getParent() instanceof FooterPanel) {
			for (PublishViewPage pvPage : pagePanel.getReportPages()) {
				PublishViewTextPane pvTP = pvPage.getFooterPanel().textField;

				if (!pvTP.equals(this)) {
					pvTP.setDocument(this.getDocumentClone());
				}
			}
		}
		isPopulatingHeadersAndFooters = false;
	}

	
	/**
	 * Visits each offset of the selection and adds one entry per distinct character element, with
	 * the text clipped to the selection. Example: with "Hello " plain at [0,6) and "World" bold at
	 * [6,11), selecting 3 to 8 gives "lo " with the plain element and "Wo" with the bold one.
	 * Elements are stored rather than copies of their attributes, so paste reads their attributes
	 * as they are at paste time.
	 */
	private void configureAttributeSetClipboard() {
		attributeSetClipboard = new Vector<Element>();
		stringClipboard = new Vector<String>();
		
		int currentClipBoardTextOffset = getSelectionStart();
		for (int i = getSelectionStart(); i < getSelectionEnd(); i++) {
			Element e = getStyledDocument().getCharacterElement(i);
			if (!attributeSetClipboard.contains(e)) {
				int endOffset = e.getEndOffset();
				if(endOffset > getSelectionEnd()){
					endOffset = getSelectionEnd();
				}
				if (!attributeSetClipboard.isEmpty()) {
					currentClipBoardTextOffset = e.getStartOffset();
				}
				int necessaryLength = (endOffset - currentClipBoardTextOffset);
				attributeSetClipboard.add(e);
				try {
					stringClipboard.add(getStyledDocument().getText(currentClipBoardTextOffset, necessaryLength));
				} catch (BadLocationException e1) {
					LOG.log(Level.SEVERE,"Bad Location when setting clipboard in PublishViewTextPane");
				}
			}
		}
	}

	/**
	 * Each saved slice is inserted at the caret as it stands after the previous insertion,
	 * together with the attributes of its element.
	 */
	private void restoreAttributeSetClipboard() throws BadLocationException {	
		for(int i = 0 ; i < attributeSetClipboard.size(); i++){
			getStyledDocument().insertString(getCaretPosition(), stringClipboard.get(i) , attributeSetClipboard.get(i).getAttributes());
		}
	}

	/**
	 * Empty override: requests to scroll a region into view, including the caret's, are dropped
	 * instead of being passed to enclosing containers.
	 */
	@Override
	public void scrollRectToVisible(Rectangle aRect) {
	}

	public void copy() {
		configureAttributeSetClipboard();
		internalClipboard = getSelectedText();
		super.copy();
	}

	public void cut() {
		// The snapshot is taken before super.cut removes the text, so the removal's undo edit
		// returns to the text as it was before the cut.
		configureAttributeSetClipboard();
		internalClipboard = getSelectedText();
		configureInitialDoc();
		super.cut();
	}

	public void paste() {
		Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
		if(clipboard.isDataFlavorAvailable(DataFlavor.stringFlavor)) {
			configureInitialDoc();
			try {
				String pasteString = (String)clipboard.getData(DataFlavor.stringFlavor);
				// A clipboard string equal to internalClipboard means it came from this code's
				// last copy or cut. In that case the selection is removed and the attributed runs
				// are inserted instead of plain text. Any failure falls back to the default paste.
				if (pasteString.equals(internalClipboard)) {
					if(getSelectedText() != null){
						getStyledDocument().remove(getSelectionStart(),getSelectedText().length());
					}
					restoreAttributeSetClipboard();
				}else {			
					super.paste();
				}
			} catch (Exception e) {
				LOG.log(Level.WARNING,  "Error loading clipboard content.");
				super.paste();
			}
		}else {
			super.paste();
		}
		
		
	}

	public int getPreviousSheet() {
		return previousSheet;
	}

	public void setPreviousSheet(int previousSheet) {
		this.previousSheet = previousSheet;
	}
	
	@Override
	public void replaceSelection(String text){
		if(getSelectedText() == null){
			super.replaceSelection(text);
		}else{
			// Undo is off during the removal so that only the insertion registers an edit. That
			// edit leads back to the snapshot from before the keystroke, so a replacement undoes
			// as one step.
			undoEnabled = false;
			Document currentDoc = getDocument();
			int offset = getSelectionStart();
			int length = getSelectionEnd() - getSelectionStart();
			try {
				currentDoc.remove(offset, length);
				undoEnabled = true;
				currentDoc.insertString(offset, text, getInputAttributes());
			}catch (BadLocationException e) {
				undoEnabled = true;
				super.replaceSelection(text);
			}
		}
	}

	/**
	 * The popup for a right-click on a link. maybeShowPopUp sets elements to the runs of the
	 * clicked link before showing it.
	 */
	public class HyperlinksPopupMenu extends PublishViewPopupMenu {

		/**
		 * generated serial ID
		 */
		private static final long serialVersionUID = -5563490086711200007L;

		private final JMenuItem editHyperlink;

		private final JMenuItem removeHyperlink;

		private Vector<Element> elements;

		public HyperlinksPopupMenu(final PublishViewTextPane currentTextPane) {
			editHyperlink = new JMenuItem();
			editHyperlink.setIcon(GuiUtils.createImageIcon("screenCapture16.png"));

			editHyperlink.setText(MessageUtils.lookupMessage("publishView.editHyperlink.text"));
			editHyperlink
					.setToolTipText(MessageUtils.lookupMessage("publishView.editHyperlink.desc"));

			editHyperlink.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					if (elements != null) {
						PublishViewLinkAction linkAction = (PublishViewLinkAction) mActionManager
								.getAction("action.publishView.link");
						linkAction.getLinksDialog().showEditLinkDialog(elements, currentTextPane);
					}
				}
			});

			removeHyperlink = new JMenuItem();
			removeHyperlink.setIcon(GuiUtils.createImageIcon("delete16.png"));

			removeHyperlink.setText(MessageUtils.lookupMessage("publishView.removeHyperlink.text"));
			removeHyperlink.setToolTipText(MessageUtils
					.lookupMessage("publishView.removeHyperlink.desc"));

			removeHyperlink.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					if (elements != null && currentTextPane != null) {
						// Takes a snapshot, then replaces the attributes of each run with a copy
						// that has no ID, no HREF, no underline and black text.
						// setCharacterAttributes raises only change events, which the undo
						// listener ignores, so the explicit addUndoableEdit after the loop is the
						// single undo step.
						Document myDoc = currentTextPane.deserialize(currentTextPane.serialize());						
						StyledDocument document = currentTextPane.getStyledDocument();
						SimpleAttributeSet as;
						for (Element e : elements) {
							as = new SimpleAttributeSet(e.getAttributes());
							StyleConstants.setUnderline(as, false);
							StyleConstants.setForeground(as, Color.BLACK);
							as.removeAttribute("ID");
							as.removeAttribute(HTML.Attribute.HREF);
							int offset = e.getStartOffset();
							int length = e.getEndOffset() - e.getStartOffset();		
							document.setCharacterAttributes(offset, length, as, true);

						}
						currentTextPane.addUndoableEdit(myDoc, currentTextPane.serialize());	
						currentTextPane.requestFocus();
						currentTextPane.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					}
				}
			});

			add(editHyperlink);
			add(removeHyperlink);
		}

		public Vector<Element> getElements() {
			return elements;
		}

		public void setElements(Vector<Element> elements) {
			this.elements = elements;
		}

	}

	/**
	 * Edit menu with cut, copy, paste and the four alignment items, all taken from mActionManager.
	 * It can only be built when an action manager exists.
	 */
	public class MyPopupMenu extends PublishViewPopupMenu {
		private static final long serialVersionUID = 3592705632666839393L;
		private final JTIMenuItem cut;
		private final JTIMenuItem copy;
		private final JTIMenuItem paste;

		public MyPopupMenu() {
			cut = new JTIMenuItem(mActionManager
					.getAction("action.publishViewTextPane.cut"));
			copy = new JTIMenuItem(mActionManager
					.getAction("action.publishViewTextPane.copy"));
			paste = new JTIMenuItem(mActionManager
					.getAction("action.publishViewTextPane.paste"));

			add(cut);
			add(copy);
			add(paste);
			addSeparator();
			for (String align : new String[] { "action.publishView.alignLeft", "action.publishView.alignCenter",
					"action.publishView.alignRight", "action.publishView.alignJustify" }) {
				add(new JTIMenuItem(mActionManager.getAction(align)));
			}
		}
		
		
		/**
		 * The cut, copy and paste actions are shared objects, so they are pointed at the given
		 * pane before each display.
		 */
		public void updateTextPaneInActions(PublishViewTextPane textPane){
			CutAction cutAction = (CutAction)mActionManager.getAction("action.publishViewTextPane.cut");
			cutAction.setPublishViewTextPane(textPane);
			CopyAction copyAction = (CopyAction)mActionManager.getAction("action.publishViewTextPane.copy");
			copyAction.setPublishViewTextPane(textPane);
			PasteAction pasteAction = (PasteAction)mActionManager.getAction("action.publishViewTextPane.paste");
			pasteAction.setPublishViewTextPane(textPane);
		}
	}

	/**
	 * The EditableInterface entry points forward to this pane's cut, copy and paste overrides, so
	 * menu commands get the same attribute-keeping clipboard and undo snapshot.
	 */
	@Override
	public void doCut() {
		this.cut();	
	}

	@Override
	public void doCopy() {
		this.copy();
	}

	@Override
	public void doPaste() {
		this.paste();		
	}

	@Override
	public void doRename() {
		// Not used
	}

	@Override
	public void doDelete() {
		// Not used
	}

	@Override
	public boolean isCopyEnabled() {
		// Besides returning whether text is selected, this syncs the popup's copy item to that
		// state, so popupMenu must exist. The cut check below works the same way.
		boolean flag = false;
		if (this.getSelectedText() == null) {
			this.popupMenu.copy.setEnabled(false);
		} else {
			this.popupMenu.copy.setEnabled(true);
			flag = true;
		}
		return flag;
	}

	@Override
	public boolean isCutEnabled() {
		boolean flag = false;
		if (this.getSelectedText() == null) {
			this.popupMenu.cut.setEnabled(false);
		} else {
			this.popupMenu.cut.setEnabled(true);
			flag = true;
		}
		return flag;
	}

	@Override
	public boolean isPasteEnabled() {
		Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
		boolean flag = false;
		// Paste is enabled whenever the system clipboard offers a string, whatever its source.
		if(clipboard.isDataFlavorAvailable(DataFlavor.stringFlavor)) {
			popupMenu.paste.setEnabled(true); 
			flag = true;
		}else{
			popupMenu.paste.setEnabled(false);
		}
		return flag;
	}
	
	@Override
	public boolean isRenameEnabled() {
		// Not used
		return false;
	}
	
	@Override
	public boolean isDeleteEnabled() {
		// Not used
		return false;
	}
	
	/**
	 * Walks the document run by run. A run that is exactly a newline gets the attributes of the
	 * nearest run before it, stripped of ID and HREF; a leading newline uses the input attributes.
	 * If those attributes carry a link, getNoLinkAttrs supplies plain ones instead. Example: in
	 * "Big\n\nsmall" with "Big\n" at 24 points, the lone second newline becomes 24 points too.
	 * offset is set before the try, so a failing run is logged and the walk still moves on.
	 */
	public void fixLineHeights() {		
		StyledDocument document = getStyledDocument();
		int startPosition = document.getStartPosition().getOffset();
		int endPosition = document.getEndPosition().getOffset();
		SimpleAttributeSet as;
		AttributeSet defaultSet = getInputAttributes();
		int offset;
		
		for (int i = startPosition ; i < endPosition; i += offset) {
			Element e = getStyledDocument().getCharacterElement(i);
			offset = e.getEndOffset() - e.getStartOffset();
			try {
				if(document.getText(e.getStartOffset(), offset).equals("\n")){
					if(defaultSet.getAttribute(HTML.Attribute.HREF) == null){
						as = new SimpleAttributeSet(defaultSet);
					}else{
						as = new SimpleAttributeSet(getNoLinkAttrs(startPosition));
					}
					as.removeAttribute("ID");
					as.removeAttribute(HTML.Attribute.HREF);
					document.setCharacterAttributes(e.getStartOffset(), offset, as, true);
				}else {
					defaultSet = e.getAttributes();
				}
			} catch (Exception e1) {
				LOG.log(Level.FINER, "fixLineHeights caught exception", e1);
			}
		}
	}
	
	@Override
	protected void processMouseEvent(MouseEvent e) {
		try {
			// The newline test reads the character at the current selection start, not at the
			// click point. When that offset is at the end of the text, getText throws and the
			// event gets the default handling.
			if(e.getClickCount() == 2 && getText(getSelectionStart(), 1).equals("\n")){
				// if one double clicks a single \n it should not select that character or 
				// do anything with it, so it just returns and it does not pass the event to
				// the super method.
			}else{
				super.processMouseEvent(e);
			}
		} catch (BadLocationException e1) {
			super.processMouseEvent(e);
		}		
	}
	
	@Override
	public void paintComponent(Graphics g) {
		Graphics2D gg = (Graphics2D) g;
		// Fractional metrics and antialiasing are switched on before the default painting, so
		// scaled text is laid out and drawn smoothly.
		gg.setRenderingHint(
                RenderingHints.KEY_FRACTIONALMETRICS,
                RenderingHints.VALUE_FRACTIONALMETRICS_ON);
 
		gg.setRenderingHint(
				RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
 
		 super.paintComponent(gg);
	}
	
	public void getNoLinkAttrsAfterHyperlink() {
		// Refreshes the font toolbar with the plain attributes that getNoLinkAttrs builds from the
		// character two before the caret.
		if (mApp.getPerspective() instanceof NspirePerspective) {
			((NspirePerspective) mApp.getPerspective()).getFontToolBar().updatePVToolBarButtons(
					getNoLinkAttrs(getCaretPosition()));
		}
	}

	/**
	 * Each insert or remove registers an edit from initialDoc and initialCaretPosition to the
	 * current serialized document. Attribute changes are ignored. The final caret lands at the
	 * removal offset, or after the inserted text; inserting 2 characters at offset 5 gives 7. A
	 * snapshot must have been taken before the edit for the undo to return to the right state.
	 */
	public class UndoableDocumentListener implements DocumentListener {

		public void removeUpdate(DocumentEvent e) {
			addUndoableEdit(initialDoc, initialCaretPosition, serialize() , e.getOffset() );
		}
		
		public void insertUpdate(DocumentEvent e) {
			addUndoableEdit(initialDoc, initialCaretPosition, serialize() , e.getOffset() + e.getLength());
		}
		
		public void changedUpdate(DocumentEvent e) {}		
	}
	
	private class TexPaneCaretListener implements CaretListener {
		public void caretUpdate(CaretEvent e) {
			// On each caret move, the editable actions are updated first, and the rest is skipped
			// while the space bar contextual pane is active.
			if (mApp.getActionManager() instanceof NspireActionManager) {
				((NspireActionManager) mApp.getActionManager()).updateEditableActions();
			}

			// Nothing else is done while the space bar contextual pane is active.
			if (processContextPaneMouseEvent(null)) {
				return;
			}
			
			int offset = getCaretPosition();
			Element element = getStyledDocument().getCharacterElement(offset);
			// When the caret falls strictly inside a run, that run's attributes are merged into
			// the input attributes, so typing continues in the same style.
			if (element.getStartOffset() < offset) {
				getInputAttributes().addAttributes(getCharacterAttributes());
			}

			// The font toolbar is not refreshed while Enter is held.
			if (!isAddingNewLine) {
				if (mApp.getPerspective() instanceof NspirePerspective) {
					((NspirePerspective) mApp.getPerspective()).getFontToolBar()
							.updateToolbarButtons();
				}
			}

			PublishViewTextPane.this.repaint();
		}
	}
}
