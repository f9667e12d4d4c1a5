/*
 * Builds a modeless dialog with no owner whose controls write straight into the shared
 * PrintControl's PrintAttribute. Each change then asks the control to react through update, which
 * wraps fireChangeEvent. The settings column depends on the mode. Publish view gets four on/off
 * options, while ordinary documents get orientation, pages per sheet and a print-all switch. Both
 * modes share printer, copies, paper size, range and a preview toggle. pageCount is read once in
 * the constructor and bounds the range spinners and range items. closeDialog runs at most once: it
 * tells listeners whether settings are kept, shuts printing down and shows the main window again.
 */
package com.ti.et.phoenix.print.view;

import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.document.model.Document;
import com.ti.et.phoenix.jni.PrintWrapper;
import com.ti.et.phoenix.print.PrintAttribute;
import com.ti.et.phoenix.print.PrintControl;
import com.ti.et.phoenix.print.model.LayoutSettings;
import com.ti.et.phoenix.print.model.PublishViewPrintItem;
import com.ti.et.phoenix.print.model.PublishViewSettings;
import com.ti.et.phoenix.print.model.RangeSettings;
import com.ti.et.phoenix.print.model.SheetSizeSettings;
import com.ti.et.phoenix.print.model.TICard;
import com.ti.et.phoenix.publisher.view.PublishViewPanel;
import com.ti.et.phoenix.utils.MessageUtils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.print.PrintService;
import javax.print.attribute.standard.MediaSizeName;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.KeyStroke;
import javax.swing.SpinnerNumberModel;
import javax.swing.WindowConstants;

/**
 * The print dialog: printer, copies, paper, layout and range on the left, the preview of the
 * sheets on the right, and Print, Save as PDF and Cancel. Every change of a setting goes to the
 * print control, which lays the sheets out again. The dialog is a window of its own, because the
 * main window is hidden while it is open; closing it shows the main window again.
 */
public class PrintDialog extends JDialog {

	private static final long serialVersionUID = 5230715218036394155L;

	private static final Logger LOGGER = Logger.getLogger(PrintDialog.class.getName());

	/**
	 * This frame is made visible again on close. When it is null, the application's main frame is
	 * used instead.
	 */
	private final JFrame mainFrame;
	private final PrintControl control;
	private final PrintAttribute attribute;
	private final boolean publishView;
	/**
	 * Fixed at construction. The range spinners and the All bounds use this value for the dialog's
	 * whole lifetime.
	 */
	private final int pageCount;
	private final PreviewArea previewArea = new PreviewArea();
	/**
	 * Set by closeDialog. From then on update sends nothing and further closeDialog calls return
	 * at once.
	 */
	private boolean closed = false;
	/**
	 * Set only by the Print button, and reported to listeners on close.
	 */
	private boolean printed = false;

	private JSpinner fromSpinner;
	private JSpinner toSpinner;
	private JRadioButton allButton;
	private JRadioButton currentButton;
	private JRadioButton rangeButton;

	public PrintDialog(JFrame frame) {
		// A null owner gives the dialog no parent frame, and false makes it modeless.
		super((java.awt.Frame) null, MessageUtils.lookupMessage("printDialog.title"), false);
		this.mainFrame = frame;
		this.control = PrintControl.getINSTANCE();
		this.attribute = control.getPrintAttribute();
		this.publishView = control.isPublishView();
		// In publish view the card viewer is cast to PublishViewPanel, so that mode needs that
		// viewer type. Otherwise the count is the control's number of cards.
		this.pageCount = publishView ? ((PublishViewPanel) control.getDocument().getCardViewer()).getPagePanel()
				.getReportPages().size() : control.getNumberOfCards();
		setName("printDialog");
		if (frame != null) {
			setIconImages(frame.getIconImages());
		}
		// The window's close button goes through closeDialog, like Escape and Cancel, so cleanup
		// runs the same way however the dialog is closed.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				closeDialog();
			}
		});
		getRootPane().registerKeyboardAction(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				closeDialog();
			}
		}, KeyStroke.getKeyStroke("ESCAPE"), JComponent.WHEN_IN_FOCUSED_WINDOW);

		// The range starts as the whole document, matching the All button that is selected by
		// default. Math.max keeps the upper bound at page 1 when pageCount is 0.
		attribute.getRangeSettings().setRange(item(1), item(Math.max(1, pageCount)));

		JPanel content = new JPanel(new BorderLayout(8, 8));
		content.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		content.add(buildSettings(), BorderLayout.WEST);
		previewArea.setPreferredSize(new Dimension(420, 520));
		content.add(previewArea, BorderLayout.CENTER);
		content.add(buildButtons(), BorderLayout.SOUTH);
		setContentPane(content);
		pack();
		setLocationRelativeTo(frame);
	}

	/**
	 * @return a bound of the print range: a page of the document, or a publish view page
	 */
	private Object item(int number) {
		// Publish view gets a new item for the page number. Otherwise a card is taken from the
		// control's list, with number clamped into 1..size: with 5 cards, 9 gives index min(5,9)-1
		// = 4, and 0 gives index max(0,-1) = 0. An empty card list gives null.
		if (publishView) {
			return new PublishViewPrintItem(number);
		}
		Vector<TICard> cards = control.getCards();
		return cards.isEmpty() ? null : cards.get(Math.max(0, Math.min(cards.size(), number) - 1));
	}

	private JPanel buildSettings() {
		JPanel panel = new JPanel(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(3, 3, 3, 3);
		c.anchor = GridBagConstraints.WEST;
		c.fill = GridBagConstraints.HORIZONTAL;
		int row = 0;

		// printer
		PrintService[] services = control.getPrintServices();
		final JComboBox<String> printerCombo = new JComboBox<String>();
		printerCombo.setName("printDialogPrinter");
		if (services != null) {
			for (PrintService service : services) {
				printerCombo.addItem(service.getName());
			}
		}
		// A printer already stored stays selected. Otherwise the first listed printer is written
		// into the settings, so a value exists before the user picks one. With no services the
		// combo is empty and the setting is left as it is.
		if (attribute.getServiceSettings().getValue() != null) {
			printerCombo.setSelectedItem(attribute.getServiceSettings().getValue());
		} else if (printerCombo.getItemCount() > 0) {
			attribute.getServiceSettings().setValue(printerCombo.getItemAt(0));
		}
		// Changing the printer only stores its name and fires no change event.
		printerCombo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				attribute.getServiceSettings().setValue((String) printerCombo.getSelectedItem());
			}
		});
		addRow(panel, c, row++, "printDialog.printer", printerCombo);

		// copies
		final JSpinner copies = new JSpinner(new SpinnerNumberModel(attribute.getCopiesSettings().getValue(), 1, 999, 1));
		copies.setName("printDialogCopies");
		copies.addChangeListener(e -> attribute.getCopiesSettings().setValue((Integer) copies.getValue()));
		addRow(panel, c, row++, "printDialog.copies", copies);

		// paper size
		final JComboBox<String> sizeCombo = new JComboBox<String>();
		sizeCombo.setName("printDialogPaperSize");
		// Combo indexes follow SheetSizeSettings.SIZES, and the listener relies on this to map the
		// selected index back to a size. The stored size is selected while filling, before the
		// listener is attached, so filling fires no update.
		for (MediaSizeName size : SheetSizeSettings.SIZES) {
			SheetSizeSettings s = new SheetSizeSettings();
			s.setValue(size);
			sizeCombo.addItem(MessageUtils.lookupMessage("printDialog.paper." + size.toString()) + " ("
					+ control.getMetric().format(s) + ")");
			if (size.equals(attribute.getSheetSizeSettings().getValue())) {
				sizeCombo.setSelectedIndex(sizeCombo.getItemCount() - 1);
			}
		}
		sizeCombo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				attribute.getSheetSizeSettings().setValue(SheetSizeSettings.SIZES[sizeCombo.getSelectedIndex()]);
				update(PrintControl.EVENT_UPDATE_ALL);
			}
		});
		addRow(panel, c, row++, "printDialog.paperSize", sizeCombo);

		// The mode-specific rows come next. Each builder returns the next free row.
		if (publishView) {
			row = buildPublishViewSettings(panel, c, row);
		} else {
			row = buildLayoutSettings(panel, c, row);
		}
		row = buildRangeSettings(panel, c, row);

		// preview
		final JCheckBox previewBox = new JCheckBox(MessageUtils.lookupMessage("printDialog.showPreview"),
				attribute.getViewPreviewSettings().getValue());
		previewBox.setName("printDialogShowPreview");
		// Toggling stores the choice and resizes the dialog through showPreview, without a change
		// event.
		previewBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				attribute.getViewPreviewSettings().setValue(previewBox.isSelected());
				showPreview(previewBox.isSelected());
			}
		});
		c.gridx = 0;
		c.gridy = row++;
		c.gridwidth = 2;
		panel.add(previewBox, c);

		// An empty filler with weighty 1 takes the spare height, so the rows stay packed at the
		// top.
		c.gridy = row;
		c.weighty = 1;
		panel.add(new JPanel(), c);
		return panel;
	}

	private int buildLayoutSettings(JPanel panel, GridBagConstraints c, int row) {
		final LayoutSettings layout = attribute.getLayoutSettings();
		final JComboBox<String> orientation = new JComboBox<String>(new String[] {
				MessageUtils.lookupMessage("printDialog.orientation.landscape"),
				MessageUtils.lookupMessage("printDialog.orientation.portrait") });
		orientation.setName("printDialogOrientation");
		// Index 0 is landscape and 1 is portrait. The stored layout value is used directly as the
		// index, so it must be 0 or 1.
		orientation.setSelectedIndex(layout.getValue().intValue());
		orientation.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				layout.setValue(orientation.getSelectedIndex());
				update(PrintControl.EVENT_UPDATE_ALL);
			}
		});
		addRow(panel, c, row++, "printDialog.orientation", orientation);

		final JComboBox<Integer> perSheet = new JComboBox<Integer>();
		perSheet.setName("printDialogPagesPerSheet");
		for (int n : LayoutSettings.CARDS_PER_SHEET) {
			perSheet.addItem(n);
		}
		perSheet.setSelectedItem(layout.getCardsPerSheet());
		perSheet.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				layout.setCardsPerSheet((Integer) perSheet.getSelectedItem());
				update(PrintControl.EVENT_UPDATE_ALL);
			}
		});
		addRow(panel, c, row++, "printDialog.pagesPerSheet", perSheet);

		final JCheckBox printAll = new JCheckBox(MessageUtils.lookupMessage("printDialog.printAll"),
				attribute.isPrintAll());
		printAll.setName("printDialogPrintAll");
		printAll.setToolTipText(MessageUtils.lookupMessage("printDialog.printAll.desc"));
		// Print all disables pages per sheet and sends the print-mode event instead of a full
		// update.
		printAll.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				attribute.setPrintAll(printAll.isSelected());
				perSheet.setEnabled(!printAll.isSelected());
				update(PrintControl.EVENT_PRINT_MODE);
			}
		});
		c.gridx = 0;
		c.gridy = row++;
		c.gridwidth = 2;
		panel.add(printAll, c);
		c.gridwidth = 1;
		return row;
	}

	private int buildPublishViewSettings(JPanel panel, GridBagConstraints c, int row) {
		final PublishViewSettings pv = attribute.getPublishViewSettings();
		String[] keys = { "printDialog.publishView.headers", "printDialog.publishView.footers",
				"printDialog.publishView.problemBreaks", "printDialog.publishView.borders" };
		boolean[] values = { pv.getPrintHeaders(), pv.getPrintFooters(), pv.getPrintProblemBreaks(),
				pv.getPrintBorders() };
		for (int i = 0; i < keys.length; i++) {
			// The loop index is copied into a final local so each listener knows which setting its
			// box controls. The order of keys, values and switch cases must match, and any index
			// past 2 means borders.
			final int index = i;
			final JCheckBox box = new JCheckBox(MessageUtils.lookupMessage(keys[i]), values[i]);
			box.setName(keys[i]);
			box.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					boolean on = box.isSelected();
					switch (index) {
					case 0:
						pv.setPrintHeaders(on);
						break;
					case 1:
						pv.setPrintFooters(on);
						break;
					case 2:
						pv.setPrintProblemBreaks(on);
						break;
					default:
						pv.setPrintBorders(on);
						break;
					}
					update(PrintControl.EVENT_UPDATE_ALL);
				}
			});
			c.gridx = 0;
			c.gridy = row++;
			c.gridwidth = 2;
			panel.add(box, c);
		}
		c.gridwidth = 1;
		return row;
	}

	private int buildRangeSettings(JPanel panel, GridBagConstraints c, int row) {
		JPanel rangePanel = new JPanel(new GridBagLayout());
		rangePanel.setBorder(BorderFactory.createTitledBorder(MessageUtils.lookupMessage("printDialog.range")));
		ButtonGroup group = new ButtonGroup();
		// All starts selected, matching the full range stored by the constructor.
		allButton = new JRadioButton(MessageUtils.lookupMessage("printDialog.range.all"), true);
		allButton.setName("printDialogRangeAll");
		currentButton = new JRadioButton(MessageUtils.lookupMessage("printDialog.range.current"));
		currentButton.setName("printDialogRangeCurrent");
		rangeButton = new JRadioButton(MessageUtils.lookupMessage("printDialog.range.pages"));
		rangeButton.setName("printDialogRangePages");
		group.add(allButton);
		group.add(currentButton);
		group.add(rangeButton);
		// Both spinners cover 1..max, with max at least 1. From starts at 1 and to starts at max.
		int max = Math.max(1, pageCount);
		fromSpinner = new JSpinner(new SpinnerNumberModel(1, 1, max, 1));
		fromSpinner.setName("printDialogRangeFrom");
		toSpinner = new JSpinner(new SpinnerNumberModel(max, 1, max, 1));
		toSpinner.setName("printDialogRangeTo");

		ActionListener rangeListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				rangeChanged();
			}
		};
		allButton.addActionListener(rangeListener);
		currentButton.addActionListener(rangeListener);
		rangeButton.addActionListener(rangeListener);
		// Touching either spinner selects the range button first, so rangeChanged reads the
		// spinners. setSelected fires no action event, so rangeChanged runs once per change.
		fromSpinner.addChangeListener(e -> {
			rangeButton.setSelected(true);
			rangeChanged();
		});
		toSpinner.addChangeListener(e -> {
			rangeButton.setSelected(true);
			rangeChanged();
		});

		GridBagConstraints rc = new GridBagConstraints();
		rc.anchor = GridBagConstraints.WEST;
		rc.gridx = 0;
		rc.gridy = 0;
		rc.gridwidth = 4;
		rangePanel.add(allButton, rc);
		rc.gridy = 1;
		rangePanel.add(currentButton, rc);
		rc.gridy = 2;
		rc.gridwidth = 1;
		rangePanel.add(rangeButton, rc);
		rc.gridx = 1;
		rangePanel.add(fromSpinner, rc);
		rc.gridx = 2;
		rangePanel.add(new JLabel(" " + MessageUtils.lookupMessage("printDialog.range.to") + " "), rc);
		rc.gridx = 3;
		rangePanel.add(toSpinner, rc);

		c.gridx = 0;
		c.gridy = row++;
		c.gridwidth = 2;
		panel.add(rangePanel, c);
		c.gridwidth = 1;
		return row;
	}

	private void rangeChanged() {
		RangeSettings range = attribute.getRangeSettings();
		// The radio buttons are checked in the order All, then Current, otherwise Range. Current
		// changes only the mode and keeps the previous bounds. For Range the spinners may be
		// crossed: from 7 and to 3 give the bounds item(3) and item(7).
		if (allButton.isSelected()) {
			range.setMode(RangeSettings.MODE.ALL_PAGES);
			range.setRange(item(1), item(Math.max(1, pageCount)));
		} else if (currentButton.isSelected()) {
			range.setMode(RangeSettings.MODE.CURRENT);
		} else {
			int from = (Integer) fromSpinner.getValue();
			int to = (Integer) toSpinner.getValue();
			range.setMode(RangeSettings.MODE.RANGE);
			range.setRange(item(Math.min(from, to)), item(Math.max(from, to)));
		}
		// Every range choice ends in a full update.
		update(PrintControl.EVENT_UPDATE_ALL);
	}

	private JPanel buildButtons() {
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton printButton = new JButton(MessageUtils.lookupMessage("printDialog.button.print"));
		printButton.setName("printDialogPrint");
		printButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// printed is set before the print event, so the close that follows reports the
				// settings as kept. The dialog closes even when the event fails, because update
				// logs and swallows runtime exceptions.
				printed = true;
				update(PrintControl.EVENT_PRINT_DOCUMENT);
				closeDialog();
			}
		});
		JButton pdfButton = new JButton(MessageUtils.lookupMessage("printDialog.button.saveAsPdf"));
		pdfButton.setName("printDialogSaveAsPdf");
		pdfButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Saving as PDF leaves the dialog open.
				update(PrintControl.EVENT_SAVE_AS_PDF_DOCUMENT);
			}
		});
		JButton cancelButton = new JButton(MessageUtils.lookupMessage("common.button.text.Cancel"));
		cancelButton.setName("printDialogCancel");
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				closeDialog();
			}
		});
		buttons.add(printButton);
		buttons.add(pdfButton);
		buttons.add(cancelButton);
		// Enter triggers Print.
		getRootPane().setDefaultButton(printButton);
		return buttons;
	}

	/**
	 * Puts a label in column 0 and the field in column 1 of the given row. Only the field gets
	 * horizontal weight, and weightx is reset to 0 because c is shared with the rows that follow.
	 */
	private static void addRow(JPanel panel, GridBagConstraints c, int row, String labelKey, JComponent field) {
		c.gridx = 0;
		c.gridy = row;
		c.gridwidth = 1;
		c.weightx = 0;
		panel.add(new JLabel(MessageUtils.lookupMessage(labelKey)), c);
		c.gridx = 1;
		c.weightx = 1;
		panel.add(field, c);
		c.weightx = 0;
	}

	/**
	 * Every change event goes through here. Nothing is sent once the dialog is closed, and a
	 * RuntimeException from the control is logged at SEVERE instead of reaching the Swing
	 * listener.
	 */
	private void update(int event) {
		if (closed) {
			return;
		}
		try {
			control.fireChangeEvent(event);
		} catch (RuntimeException e) {
			LOGGER.log(Level.SEVERE, "Print settings could not be applied", e);
		}
	}

	public PreviewArea getPreviewArea() {
		return previewArea;
	}

	/**
	 * Shows or hides the preview of the sheets.
	 */
	public void showPreview(boolean show) {
		// pack resizes the dialog to its new preferred size, so hiding the preview shrinks the
		// window.
		previewArea.setVisible(show);
		pack();
	}

	/**
	 * Closes the dialog and ends the print process: the document's display settings are restored
	 * and the main window comes back.
	 */
	public void closeDialog() {
		// closed is set first, so re-entry from Escape, the window's close button or the buttons
		// returns at once, and update stops sending events.
		if (closed) {
			return;
		}
		closed = true;
		setVisible(false);
		dispose();
		Document document = control.getDocument();
		try {
			// For ordinary documents that have a window and an execution context, the native side
			// is told printing is over for that context id. Publish view skips this.
			if (!publishView && document.getWnd() != null && document.getWnd().getExecContext() != null) {
				PrintWrapper.printAllDone(document.getWnd().getExecContext().getId());
			}
			// Listeners get true after Print, or when the control reports that settings should be
			// saved.
			control.getListenerIterator().firePrintDialogClosed(printed || control.isSaveSettings());
		} finally {
			// Inside finally, so it runs even if the native call or a listener throws. Printing is
			// shut down, the native visible flag is cleared, and the main window is shown and
			// brought to the front.
			control.shutdownPrint();
			PrintWrapper.isPrintDialogVisible(false);
			JFrame frame = mainFrame != null ? mainFrame : Application.getINSTANCE().getMainFrame();
			if (frame != null) {
				frame.setVisible(true);
				frame.toFront();
			}
			if (document.getCardViewer() != null) {
				// The card viewer, if any, is resized only after the main window is visible again.
				document.getCardViewer().resizeCard(true);
			}
		}
	}
}
