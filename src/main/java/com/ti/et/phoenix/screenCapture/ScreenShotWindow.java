/*
 * Keeps screen captures of the focused document's page in memory in one window, created on first
 * use. Each capture records its saved file once it is written. takeScreenCapture adds and selects
 * the new image, then shows the window in its current mode. A CardLayout switches between the tile
 * list and a single-image label, and both follow the list selection. Saving writes timestamped
 * PNGs to the screen captures folder, and savePendingContent lets program exit settle unsaved
 * captures. After shutdownScreenCapture, the next getInstance builds a fresh window.
 */
package com.ti.et.phoenix.screenCapture;

import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.utils.MessageUtils;
import com.ti.et.phoenix.utils.PlatformManagement;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

/**
 * Window that collects the screen captures of document pages. Captures are kept in memory until
 * they are saved as PNG files in the screen captures folder; closing the program asks about the
 * unsaved ones. The window shows either all captures as tiles or one capture at a time.
 */
public class ScreenShotWindow extends JFrame {

	private static final long serialVersionUID = 7412271931386146338L;

	private static final Logger LOGGER = Logger.getLogger(ScreenShotWindow.class.getName());

	private static final int THUMBNAIL_WIDTH = 160;

	/**
	 * Read and written only under the class lock, in getInstance, isInstantiated and
	 * shutdownScreenCapture.
	 */
	private static ScreenShotWindow instance = null;

	/** One capture and whether it was saved */
	private static final class Capture {
		final BufferedImage image;
		final String name;
		/**
		 * Null until the capture is written; hasUnsavedCaptures and saveAll use it to tell unsaved
		 * captures from saved ones.
		 */
		File savedFile;

		Capture(BufferedImage image, String name) {
			this.image = image;
			this.name = name;
		}

		@Override
		public String toString() {
			return name;
		}
	}

	private final DefaultListModel<Capture> captures = new DefaultListModel<Capture>();
	private final JList<Capture> captureList = new JList<Capture>(captures);
	private final JLabel singleView = new JLabel("", SwingConstants.CENTER);
	private final CardLayout viewLayout = new CardLayout();
	private final JPanel viewPanel = new JPanel(viewLayout);
	private final JButton viewButton = new JButton();
	private boolean singleViewMode = false;
	/**
	 * Only ever increases, so deleting does not reuse numbers: after captures 1 to 3, deleting 3
	 * still makes the next one 4.
	 */
	private int captureCount = 0;

	private ScreenShotWindow() {
		super(MessageUtils.lookupMessage("screenCapture.window.title"));
		setName("screenCaptureWindow");
		// Closing the window only hides it, so the captures stay in memory; only
		// shutdownScreenCapture disposes of it.
		setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
		buildComponents();
		setSize(new Dimension(720, 520));
		setLocationRelativeTo(null);
	}

	/**
	 * @return the window, created on the first call
	 */
	public static synchronized ScreenShotWindow getInstance() {
		if (instance == null) {
			instance = new ScreenShotWindow();
		}
		return instance;
	}

	public static synchronized boolean isInstantiated() {
		return instance != null;
	}

	/**
	 * Saves the captures not saved yet.
	 *
	 * @param askUser true to ask first (Yes saves, No drops them, Cancel keeps them)
	 * @return false when the user cancelled, so the caller must not go on closing
	 */
	public static boolean savePendingContent(boolean askUser) {
		// With no window or nothing unsaved, this returns true so that closing goes on.
		if (!isInstantiated() || !instance.hasUnsavedCaptures()) {
			return true;
		}
		if (askUser) {
			// The question is parented to this window only while it is visible.
			int answer = JOptionPane.showConfirmDialog(instance.isVisible() ? instance : null,
					MessageUtils.lookupMessage("screenCapture.savePending.message"),
					MessageUtils.lookupMessage("screenCapture.savePending.title"), JOptionPane.YES_NO_CANCEL_OPTION,
					JOptionPane.QUESTION_MESSAGE);
			// Closing the question box counts as Cancel.
			if (answer == JOptionPane.CANCEL_OPTION || answer == JOptionPane.CLOSED_OPTION) {
				return false;
			}
			if (answer == JOptionPane.NO_OPTION) {
				return true;
			}
		}
		// When askUser is false, or the answer is Yes, the unsaved captures are written; any
		// failed write returns false, which also stops the caller.
		return instance.saveAll();
	}

	private void buildComponents() {
		captureList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		// HORIZONTAL_WRAP with a visible row count of -1 lays the tiles out in rows that fill the
		// width of the viewport.
		captureList.setLayoutOrientation(JList.HORIZONTAL_WRAP);
		captureList.setVisibleRowCount(-1);
		captureList.setCellRenderer(new DefaultListCellRenderer() {
			private static final long serialVersionUID = 1L;

			@Override
			public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected,
					boolean cellHasFocus) {
				JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
				Capture capture = (Capture) value;
				// The icon is scaled to 160 wide from the full image each time the cell is
				// rendered.
				label.setIcon(new ImageIcon(thumbnail(capture.image)));
				label.setVerticalTextPosition(SwingConstants.BOTTOM);
				label.setHorizontalTextPosition(SwingConstants.CENTER);
				return label;
			}
		});
		// The single view follows the selection even in tile mode, so switching to it shows the
		// current selection.
		captureList.addListSelectionListener(e -> updateSingleView());

		// The card names "tiles" and "single" must match the names used in the viewLayout.show
		// calls.
		viewPanel.add(new JScrollPane(captureList), "tiles");
		viewPanel.add(new JScrollPane(singleView), "single");

		JButton saveButton = new JButton(MessageUtils.lookupMessage("screenCapture.button.save"));
		saveButton.setName("screenCaptureSave");
		saveButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				saveSelected();
			}
		});
		JButton saveAllButton = new JButton(MessageUtils.lookupMessage("screenCapture.button.saveAll"));
		saveAllButton.setName("screenCaptureSaveAll");
		saveAllButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				saveAll();
			}
		});
		JButton deleteButton = new JButton(MessageUtils.lookupMessage("screenCapture.button.delete"));
		deleteButton.setName("screenCaptureDelete");
		deleteButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				deleteSelected();
			}
		});
		viewButton.setName("screenCaptureView");
		viewButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (singleViewMode) {
					showWindow();
				} else {
					showSingleScreenCapture();
				}
			}
		});

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JPanel grid = new JPanel(new GridLayout(1, 4, 4, 0));
		grid.add(viewButton);
		grid.add(saveButton);
		grid.add(saveAllButton);
		grid.add(deleteButton);
		buttons.add(grid);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(viewPanel, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		updateViewButton();
	}

	/**
	 * Captures the page of the focused document and shows it in the window.
	 */
	public void takeScreenCapture() {
		DocController controller = Application.getINSTANCE().getDocumentApp().focusManager().getCurrentDocController();
		if (controller == null || controller.getCapturable() == null) {
			LOGGER.log(Level.WARNING, "No document to capture");
			return;
		}
		BufferedImage image = capture(controller.getCapturable());
		if (image == null) {
			LOGGER.log(Level.WARNING, "The document view gave no image");
			return;
		}
		captureCount++;
		String name = MessageUtils.lookupMessage("screenCapture.capture.name") + " " + captureCount;
		captures.addElement(new Capture(image, name));
		// Selecting the new capture fires updateSingleView, so single mode shows it at once.
		captureList.setSelectedIndex(captures.size() - 1);
		if (singleViewMode) {
			showSingleScreenCapture();
		} else {
			showWindow();
		}
	}

	private static BufferedImage capture(Capturable capturable) {
		BufferedImage image = capturable.getCapturableImage();
		if (image == null) {
			JPanel panel = capturable.getCapturablePanel();
			// A panel with zero width or height (not yet laid out) gives no image, and the capture
			// is then skipped.
			if (panel != null && panel.getWidth() > 0 && panel.getHeight() > 0) {
				image = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB);
				Graphics2D g = image.createGraphics();
				panel.paint(g);
				g.dispose();
			}
		}
		return image;
	}

	/**
	 * @return true when the window shows one capture at a time
	 */
	public boolean IsSingleView() {
		return singleViewMode;
	}

	/**
	 * Shows the window with one capture at a time, the selected one (or the last one).
	 */
	public void showSingleScreenCapture() {
		singleViewMode = true;
		// With nothing selected, the last capture is selected, so the view opens on the newest
		// one.
		if (captureList.getSelectedIndex() < 0 && !captures.isEmpty()) {
			captureList.setSelectedIndex(captures.size() - 1);
		}
		// Called again because the selection may not have changed, and then no listener would
		// fire.
		updateSingleView();
		viewLayout.show(viewPanel, "single");
		updateViewButton();
		present();
	}

	/**
	 * Shows the window with all captures as tiles.
	 */
	public void showWindow() {
		singleViewMode = false;
		viewLayout.show(viewPanel, "tiles");
		updateViewButton();
		present();
	}

	/**
	 * Closes the window for good; unsaved captures are dropped.
	 */
	public void shutdownScreenCapture() {
		// The class lock keeps getInstance from handing out this window while it is being
		// disposed.
		synchronized (ScreenShotWindow.class) {
			captures.clear();
			dispose();
			instance = null;
		}
	}

	private void present() {
		if (!isVisible()) {
			setVisible(true);
		}
		toFront();
	}

	private void updateSingleView() {
		Capture capture = captureList.getSelectedValue();
		singleView.setIcon(capture == null ? null : new ImageIcon(capture.image));
		// A null text shows only the image; the empty text applies when there is no capture.
		singleView.setText(capture == null ? "" : null);
	}

	private void updateViewButton() {
		viewButton.setText(MessageUtils.lookupMessage(singleViewMode ? "screenCapture.button.tileView"
				: "screenCapture.button.singleView"));
	}

	private boolean hasUnsavedCaptures() {
		for (int i = 0; i < captures.size(); i++) {
			if (captures.get(i).savedFile == null) {
				return true;
			}
		}
		return false;
	}

	private void saveSelected() {
		List<Capture> selected = captureList.getSelectedValuesList();
		// With nothing selected, the newest capture is saved.
		if (selected.isEmpty() && !captures.isEmpty()) {
			selected = new ArrayList<Capture>();
			selected.add(captures.get(captures.size() - 1));
		}
		save(selected);
	}

	private boolean saveAll() {
		List<Capture> all = new ArrayList<Capture>();
		for (int i = 0; i < captures.size(); i++) {
			// Captures already saved are skipped, so Save All never writes the same capture twice.
			if (captures.get(i).savedFile == null) {
				all.add(captures.get(i));
			}
		}
		return save(all);
	}

	/**
	 * Writes the captures as PNG files into the screen captures folder.
	 */
	private boolean save(List<Capture> toSave) {
		String folder = PlatformManagement.getApplicationDocumentsScreenCapturesFolder();
		// One timestamp serves the whole call, so the files of one save share a prefix.
		String stamp = new SimpleDateFormat("yyyyMMdd-HHmmss").format(new Date());
		boolean success = true;
		for (Capture capture : toSave) {
			// Characters outside A-Z, a-z, 0-9, "_" and "-" become "_"; for example, the name
			// "Shot 3" gives "<stamp>-Shot_3.png".
			File file = new File(folder, stamp + "-" + capture.name.replaceAll("[^A-Za-z0-9_-]", "_") + ".png");
			try {
				ImageIO.write(capture.image, "png", file);
				capture.savedFile = file;
				LOGGER.log(Level.INFO, "Screen capture saved: " + file.getAbsolutePath());
			} catch (IOException e) {
				// A failed file does not stop the others; the error dialog below is shown once for
				// the whole call.
				LOGGER.log(Level.SEVERE, "Cannot save the screen capture " + file, e);
				success = false;
			}
		}
		if (!success) {
			JOptionPane.showMessageDialog(isVisible() ? this : null,
					MessageUtils.lookupMessage("screenCapture.error.save"),
					MessageUtils.lookupMessage("app.error"), JOptionPane.ERROR_MESSAGE);
		}
		// The repaint lets the tiles reflect the new saved state.
		captureList.repaint();
		return success;
	}

	private void deleteSelected() {
		int[] indices = captureList.getSelectedIndices();
		// Removing from the highest index down keeps the indices still to remove valid; for
		// example, with {1, 3}, index 3 goes first, then 1.
		for (int i = indices.length - 1; i >= 0; i--) {
			captures.remove(indices[i]);
		}
		updateSingleView();
	}

	private static Image thumbnail(BufferedImage image) {
		// The height stays in proportion, so 800x600 becomes 160x120; the Math.max calls keep both
		// the divisor and the result at 1 or more.
		int height = Math.max(1, image.getHeight() * THUMBNAIL_WIDTH / Math.max(1, image.getWidth()));
		return image.getScaledInstance(THUMBNAIL_WIDTH, height, Image.SCALE_SMOOTH);
	}
}
