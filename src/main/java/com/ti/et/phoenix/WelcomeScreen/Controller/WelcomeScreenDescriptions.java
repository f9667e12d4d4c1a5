/*
 * Renders a read-only, transparent text pane that shows a bold header line and a description for
 * one welcome-screen item, chosen by a title key. Each constructor stores the resource manager and
 * key and sets the alignment, then calls setAttribute. setAttribute builds the header and body
 * styles from that alignment and ends by calling setText to fill the document. setText looks up
 * every label afresh, picks the header and description for the title, and replaces the whole
 * document content. The alignment must be set before setAttribute runs, because it is copied into
 * the styles only there.
 */
package com.ti.et.phoenix.WelcomeScreen.Controller;

import com.ti.et.phoenix.utils.Filename;
import com.ti.et.resourceManagement.exports.IResourceManagement;

import java.awt.Color;
import java.awt.FontMetrics;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

/**
 * Class for the description panel of the Welcome Perspective
 *
 */

public class WelcomeScreenDescriptions extends JTextPane {

	private static final long serialVersionUID = 1L;

	private static final Logger LOGGER = Logger.getLogger(WelcomeScreenDescriptions.class.getName());

	/**
	 * Body style: 12 point with the current alignment; it is also applied as the paragraph style
	 * in setText.
	 */
	private SimpleAttributeSet attributeSet;
	/**
	 * Header style: 16 point bold, with the same alignment as the body style.
	 */
	private SimpleAttributeSet attributeSetHeader;

	/**
	 * The pane's own styled document, cached by setAttribute; setText needs it set first, so
	 * setText only works after setAttribute.
	 */
	private StyledDocument doc;
	/**
	 * Description for the current title, reset to empty and rebuilt on every setText call.
	 */
	private String text = "";
	/**
	 * Key that selects the header and description in setText; null is turned into the empty
	 * string, which matches no key.
	 */
	private String title;

	/**
	 * Localized labels, each with a trailing newline so the description starts on the next line;
	 * all are looked up again on every setText call.
	 */
	private String viewContent, manageHandhelds, transferDocuments, geometry,
	graphs, spreadsheet, calculator, dataAndStats, question,
	notes, dataCollection, newDocument, open, viewClassesAndStudents,
	viewClassPortfolio, sendQuickpoll, viewStudentHandHeld, recentFileLabel;

	/**
	 * StyleConstants alignment value, copied into both styles only when setAttribute runs.
	 */
	private int align = 0;

	private IResourceManagement resourceMgr;

	/**
	 * Constructor
	 *
	 * @param mgr
	 *            The messaging manager
	 * @param _title
	 *            The application title
	 */
	public WelcomeScreenDescriptions(IResourceManagement mgr, String _title) {

		resourceMgr = mgr;
		title = _title;
		this.setSize(480, 99);

		setAlign(StyleConstants.ALIGN_LEFT);
		setAttribute();
		setEditable(false);
	}

	/**
	 *
	 * @param mgr
	 *            The messaging manager
	 * @param _title
	 *            The application title
	 * @param _recentFileLabel
	 *            The label of the most recently accessed file
	 */
	public WelcomeScreenDescriptions(IResourceManagement mgr, String _title,
			String _recentFileLabel) {
		resourceMgr = mgr;
		title = _title;
		// Used only when the title is RecentDocuments; setText overwrites it with its truncated
		// form.
		recentFileLabel = _recentFileLabel;
		this.setSize(480, 99);

		// The recent-document variant centres its label, while the other two constructors align
		// left.
		setAlign(StyleConstants.ALIGN_CENTER);
		setAttribute();
		setEditable(false);
	}

	/**
	 * Constructor
	 *
	 * @param mgr
	 *            The messaging manager
	 */
	public WelcomeScreenDescriptions(IResourceManagement mgr) {

		// With no title, setText finds no matching key and shows only a single newline.
		resourceMgr = mgr;

		setEditable(false);
		this.setSize(480, 99);
		setAlign(StyleConstants.ALIGN_LEFT);
		setAttribute();
	}

	/**
	 * Reads the alignment and ends by rendering the content, so it must run after setAlign and
	 * after the resource manager is set.
	 */
	public void setAttribute() {

		setFocusable(false);
		setOpaque(false);
		setBorder(null);
		setBackground(new Color(255, 255, 255, 0));

		doc = getStyledDocument();
		attributeSet = new SimpleAttributeSet();

		attributeSetHeader = new SimpleAttributeSet();
		StyleConstants.setFontSize(attributeSetHeader, 16);
		StyleConstants.setBold(attributeSetHeader, true);

		StyleConstants.setFontSize(attributeSet, 12);
		StyleConstants.setFontFamily(attributeSetHeader, "");
		StyleConstants.setFontFamily(attributeSet, "");
		StyleConstants.setAlignment(attributeSet, getAlign());
		StyleConstants.setAlignment(attributeSetHeader, getAlign());
		StyleConstants.setBold(attributeSetHeader, true);

		// Apply the style
		setCharacterAttributes(attributeSet, true);
		// Because replace is true, this second call replaces the body attributes just applied, so
		// the input attributes end as the header style.
		setCharacterAttributes(attributeSetHeader, true);

		setText();
	}

	/**
	 * Matches the title exactly and case-sensitively against a fixed set of keys. An unmatched
	 * title leaves the header as a newline and the description empty.
	 */
	public void setText() {

		validate();
		repaint();

		String header = "\n";
		text = "";

		viewContent = resourceMgr.lookupMessage("app.welcomeScreen.viewContent")
		+ "\n";
		manageHandhelds = resourceMgr
		.lookupMessage("app.welcomeScreen.manageHandhelds") + "\n";
		transferDocuments = resourceMgr
		.lookupMessage("app.welcomeScreen.transferDocuments") + "\n";

		geometry = resourceMgr
		.lookupMessage("action.insertGeometry.text") + "\n";
		graphs = resourceMgr.lookupMessage("action.insertGrapher.text") + "\n";
		spreadsheet = resourceMgr.lookupMessage("action.insertTabulator.text")
		+ "\n";
		calculator = resourceMgr.lookupMessage("action.insertScratchPad.text")
		+ "\n";

		dataAndStats = resourceMgr.lookupMessage(
				"action.insertDataStatistics.text") + "\n";
		question = resourceMgr
		.lookupMessage("action.showQuestionPickerDialog.text") + "\n";
		notes = resourceMgr.lookupMessage("action.insertNotepad.text") + "\n";
		dataCollection = resourceMgr
		.lookupMessage("action.insertVernierDataQuest.text") + "\n";

		newDocument = resourceMgr.lookupMessage("action.newDocument.text")
		+ "\n";
		open = resourceMgr.lookupMessage("action.programEditorOpen.text")
		+ "\n";

		viewClassesAndStudents = resourceMgr
		.lookupMessage("app.welcomeScreen.viewClassesAndStudents")
		+ "\n";
		viewClassPortfolio = resourceMgr
		.lookupMessage("app.welcomeScreen.viewClassPortfolio")
		+ "\n";
		sendQuickpoll = resourceMgr
		.lookupMessage("app.welcomeScreen.sendQuickpoll") + "\n";
		viewStudentHandHeld = resourceMgr
		.lookupMessage("app.welcomeScreen.viewStudentHandHeld")
		+ "\n";

		if (title == null) {
			title = ""; // prevent null pointer
		}
		if (title.equals("Graphs")) {
			header = graphs;
			text = resourceMgr.lookupMessage("app.welcomeScreen.graphsDescription");
		} else if (title.equals("Geometry")) {
			header = geometry;
			text = resourceMgr
			.lookupMessage("app.welcomeScreen.geometryDescription");
		} else if (title.equals("Spreadsheet")) {
			header = spreadsheet;
			text = resourceMgr
			.lookupMessage("app.welcomeScreen.spreadsheetDescription");
		} else if (title.equals("NewDoc")) {
			header = newDocument;
			text = resourceMgr
			.lookupMessage("app.welcomeScreen.newDocDescription");
		} else if (title.equals("Open")) {
			header = open;
			text = resourceMgr.lookupMessage("app.welcomeScreen.openDescription");
		} else if (title.equals("Calculator")) {
			header = calculator;
			text = resourceMgr
			.lookupMessage("app.welcomeScreen.calculatorDescription");
		} else if (title.equals("DataAndStats")) {
			header = dataAndStats;
			text = resourceMgr
			.lookupMessage("app.welcomeScreen.dataAndStatsDescription");
		} else if (title.equals("Question")) {
			header = question;
			text = resourceMgr
			.lookupMessage("app.welcomeScreen.questionDescription");
		} else if (title.equals("Notes")) {
			header = notes;
			text = resourceMgr.lookupMessage("app.welcomeScreen.notesDescription");
		} else if (title.equals("DataCollection")) {
			header = dataCollection;
			text = resourceMgr
			.lookupMessage("app.welcomeScreen.dataCollectionDescription");
		} else if (title.equals("ViewContent")) {
			header = viewContent;
			text = resourceMgr
			.lookupMessage("app.welcomeScreen.viewContentDescription");
		} else if (title.equals("ViewContentImc")) {
			header = viewContent;
			text = resourceMgr
			.lookupMessage("app.welcomeScreen.imcViewContentDescription");
		} else if (title.equals("ManageHandhelds")) {
			header = manageHandhelds;
			text = resourceMgr
			.lookupMessage("app.welcomeScreen.manageHandheldsDescription");
		} else if (title.equals("TransferDocs")) {
			header = transferDocuments;
			text = resourceMgr
			.lookupMessage("app.welcomeScreen.transferDocsDescription");
		} else if (title.equals("Welcome")) {
			// Each Welcome variant's header comes straight from the lookup with no trailing
			// newline, so the description is prefixed with one to keep it on its own line.
			header = resourceMgr
			.lookupMessage("app.welcomeScreen.welcomeDescriptionHeader");
			text = resourceMgr
			.lookupMessage("app.welcomeScreen.welcomeDescription");
			text = "\n" + text;
		} else if (title.equals("WelcomeTE")) {
			header = resourceMgr
			.lookupMessage("app.welcomeScreen.welcomeDescriptionHeaderTE");
			text = resourceMgr
			.lookupMessage("app.welcomeScreen.welcomeDescriptionTE");
			text = "\n" + text;
		} else if (title.equals("WelcomeTECAS")) {
			header = resourceMgr
			.lookupMessage("app.welcomeScreen.welcomeDescriptionHeaderTECAS");
			text = resourceMgr
			.lookupMessage("app.welcomeScreen.welcomeDescriptionTECAS");
			text = "\n" + text;
		} else if (title.equals("WelcomeCAS")) {
			header = resourceMgr
			.lookupMessage("app.welcomeScreen.welcomeDescriptionHeaderCAS");
			text = resourceMgr
			.lookupMessage("app.welcomeScreen.welcomeDescriptionCAS");
			text = "\n" + text;
		} else if (title.equals("WelcomeCECAS")) {
			header = resourceMgr
			.lookupMessage("app.welcomeScreen.welcomeDescriptionHeaderCECAS");
			text = resourceMgr
			.lookupMessage("app.welcomeScreen.welcomeDescriptionCECAS");
			text = "\n" + text;
		} else if (title.equals("WelcomeCE")) {
			header = resourceMgr
			.lookupMessage("app.welcomeScreen.welcomeDescriptionHeaderCE");
			text = resourceMgr
			.lookupMessage("app.welcomeScreen.welcomeDescriptionCE");
			text = "\n" + text;
		} else if (title.equals("WelcomeCENCCAS")) {
			header = resourceMgr
			.lookupMessage("app.welcomeScreen.welcomeDescriptionHeaderCENCCAS");
			text = resourceMgr
			.lookupMessage("app.welcomeScreen.welcomeDescriptionCENCCAS");
			text = "\n" + text;
		} else if (title.equals("WelcomeCENC")) {
			header = resourceMgr
			.lookupMessage("app.welcomeScreen.welcomeDescriptionHeaderCENC");
			text = resourceMgr
			.lookupMessage("app.welcomeScreen.welcomeDescriptionCENC");
			text = "\n" + text;
		} else if (title.equals("RecentDocuments")) {

			// Fits the label to the pane width in characters, measured with the underscore's width
			// in the current font, less five. For example, a width of 480 and an 8-pixel
			// underscore give 480 / 8 - 5 = 55.
			FontMetrics f = this.getFontMetrics(getFont());
			int charWidth = f.charWidth('_');
			int available = getWidth() / charWidth - 5;
			// The stored label is overwritten, so a later setText call truncates the already
			// shortened label again.
			recentFileLabel = Filename.truncateAndDisplayFileName(
					recentFileLabel, available);
			// The label alone is the content; there is no description below it.
			header = recentFileLabel;
			text = "";
		} else if (title.equals("viewClassesAndStudents")) {
			header = viewClassesAndStudents;
			text = resourceMgr
			.lookupMessage("app.welcomeScreen.viewClassesAndStudentsDescription");
		} else if (title.equals("viewClassPortfolio")) {
			header = viewClassPortfolio;
			text = resourceMgr
			.lookupMessage("app.welcomeScreen.viewClassPortfolioDescription");
		} else if (title.equals("sendQuickpoll")) {
			header = sendQuickpoll;
			text = resourceMgr
			.lookupMessage("app.welcomeScreen.sendQuickpollDescription");
		} else if (title.equals("viewStudentHandHeld")) {
			header = viewStudentHandHeld;
			text = resourceMgr
			.lookupMessage("app.welcomeScreen.viewStudentHandHeldDescription");
		}

		try {
			// Clears the document so repeated setText calls replace the content rather than append
			// to it.
			doc.remove(0, doc.getLength()); // delete everything...
			// A zero-length range at the end sets the paragraph attributes, which gives the
			// paragraph the body style's alignment.
			doc.setParagraphAttributes(doc.getLength(), 0, attributeSet, true);
			// Header goes in before the description, each with its own style, both appended at the
			// current end.
			doc
			.insertString(doc.getLength(), header,
					attributeSetHeader);
			doc.insertString(doc.getLength(), text, attributeSet);

			// scroll bar automatic go to top position
			setCaretPosition(0);

		} catch (BadLocationException e) {
			// The document may be left partly rebuilt, since the error is only logged.
			LOGGER.log(Level.SEVERE,
					"setText caught a BadLocationException", e);
		}

		validate();
		repaint();

	}

	/**
	 * Takes effect only when setAttribute next rebuilds the styles; calling it alone does not
	 * restyle shown text.
	 */
	public void setAlign(int _align) {
		align = _align;
	}

	public int getAlign() {
		return align;
	}
} // end class
