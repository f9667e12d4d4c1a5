package com.ti.et.phoenix.questionPicker.view;

import com.ti.et.app.nav.NavigatorApplication;
import com.ti.et.phoenix.app.ADocumentApplication;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.IApplication;
import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.jni.ApplWrapper;
import com.ti.et.phoenix.utils.EscapeDialog;
import com.ti.et.phoenix.utils.MessageUtils;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;

/**
 * Modal dialog listing the question types. OK adds a Question page of the chosen type to the
 * focused document; for a quick poll the page goes to the poll document instead.
 */
public class QuestionPickerDialog extends EscapeDialog {

	private static final long serialVersionUID = -6034541964893981427L;

	private static final Logger LOGGER = Logger.getLogger(QuestionPickerDialog.class.getName());

	/** Engine command inserting an app page, and the Question app's code */
	private static final int INSERT_APP_COMMAND = 2200;
	private static final int QUESTION_APP = 2207;

	/** Number of question types; their names are questionPicker.type.1 ... */
	private static final int TYPE_COUNT = 8;

	private final ADocumentApplication mApp;
	private final boolean quickPoll;
	private final JList<String> typeList;
	private final JLabel descriptionLabel = new JLabel(" ");
	/**
	 * Starts true so that every way of closing except a finished accept() reports cancelled:
	 * Cancel, Escape, the window's close button, or no target document.
	 */
	private boolean actionCanceled = true;

	public QuestionPickerDialog(ADocumentApplication app) {
		this(app, false);
	}

	/**
	 * @param app the documents application, as the publish view's drop code hands it over
	 */
	public QuestionPickerDialog(com.ti.et.phoenix.app.IDocumentApplication app) {
		// The cast makes this constructor accept only an ADocumentApplication; any other
		// IDocumentApplication throws ClassCastException here.
		this((ADocumentApplication) app, false);
	}

	/**
	 * @param app the documents application
	 * @param quickPoll true when the question starts a quick poll
	 */
	public QuestionPickerDialog(ADocumentApplication app, boolean quickPoll) {
		super(app.getMainFrame(), true);
		this.mApp = app;
		this.quickPoll = quickPoll;
		setTitle(MessageUtils.lookupMessage(quickPoll ? "questionPicker.quickPoll.title" : "questionPicker.title"));
		setName("questionPickerDialog");
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

		String[] names = new String[TYPE_COUNT];
		for (int i = 0; i < TYPE_COUNT; i++) {
			// Message keys are numbered from 1: list index 0 shows "questionPicker.type.1", and
			// the last index, TYPE_COUNT - 1, shows "questionPicker.type.8".
			names[i] = MessageUtils.lookupMessage("questionPicker.type." + (i + 1));
		}
		typeList = new JList<String>(names);
		typeList.setName("questionPickerTypes");
		typeList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Preselecting the first type lets OK work at once and gives updateDescription() a type to
		// describe when the dialog opens.
		typeList.setSelectedIndex(0);
		typeList.addListSelectionListener(e -> updateDescription());
		typeList.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// A double click acts on the clicked row, which the first click of the pair has
				// already selected.
				if (e.getClickCount() == 2) {
					accept();
				}
			}
		});

		JButton okButton = new JButton(MessageUtils.lookupMessage("common.button.text.OK"));
		okButton.setName("questionPickerOK");
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				accept();
			}
		});
		JButton cancelButton = new JButton(MessageUtils.lookupMessage("common.button.text.Cancel"));
		cancelButton.setName("questionPickerCancel");
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(okButton);
		buttons.add(cancelButton);

		JPanel content = new JPanel(new BorderLayout(8, 8));
		content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		content.add(new JLabel(MessageUtils.lookupMessage("questionPicker.label")), BorderLayout.NORTH);
		content.add(new JScrollPane(typeList), BorderLayout.CENTER);
		JPanel south = new JPanel(new BorderLayout());
		south.add(descriptionLabel, BorderLayout.CENTER);
		south.add(buttons, BorderLayout.SOUTH);
		content.add(south, BorderLayout.SOUTH);
		setContentPane(content);
		// Enter in the dialog presses OK.
		getRootPane().setDefaultButton(okButton);
		updateDescription();
		pack();
		// The packed size is raised to at least 360 x 320; a larger packed size is kept.
		setSize(Math.max(getWidth(), 360), Math.max(getHeight(), 320));
		setLocationRelativeTo(app.getMainFrame());
	}

	/**
	 * Shows the dialog and waits until it is closed.
	 */
	public void showDialog() {
		// Reset on every showing, so a reused dialog reports cancelled unless this showing ends in
		// accept(). The dialog is modal, so setVisible returns only after it closes.
		actionCanceled = true;
		setVisible(true);
	}

	/**
	 * @return true when the dialog was closed without adding a question
	 */
	public boolean isActionCanceled() {
		return actionCanceled;
	}

	private void updateDescription() {
		int index = typeList.getSelectedIndex();
		// A single blank rather than an empty text keeps the label's height when no type is
		// selected.
		descriptionLabel.setText(index < 0 ? " "
				: MessageUtils.lookupMessage("questionPicker.type." + (index + 1) + ".desc"));
	}

	private void accept() {
		int index = typeList.getSelectedIndex();
		// The list starts with a selection, so -1 only follows a cleared selection; the dialog
		// then stays open.
		if (index < 0) {
			return;
		}
		DocController controller = quickPoll ? pollDocument() : mApp.focusManager().getCurrentDocController();
		// With no target document the dialog closes but actionCanceled stays true.
		if (controller == null) {
			LOGGER.log(Level.WARNING, "No document to add the question to");
			dispose();
			return;
		}
		// The type code matches the message numbering: the third entry (index 2) sends type 3.
		int chosenType = index + 1;
		// Both commands use this controller's execution context, so in quick poll mode they reach
		// the poll document, not the focused one.
		long context = controller.getExecContext().getId();
		// A Question page is inserted, then given the chosen question type.
		ApplWrapper.DoCommand(context, INSERT_APP_COMMAND, QUESTION_APP);
		ApplWrapper.DoCommand(context, QUESTION_APP, chosenType);
		actionCanceled = false;
		dispose();
	}

	/**
	 * The poll document of the classroom workspace, which gets a new page for the poll.
	 */
	private DocController pollDocument() {
		IApplication nav = Application.getINSTANCE().getAppDelegateManager().getDelegate("nav");
		if (nav instanceof NavigatorApplication) {
			// Each quick poll accept asks for a new poll page, and the question goes on that page.
			return ((NavigatorApplication) nav).getQuickPollController().createCardForQuickPoll();
		}
		// If the "nav" delegate is not a NavigatorApplication, the question goes to the focused
		// document, as in normal mode.
		return mApp.focusManager().getCurrentDocController();
	}
}
