// Stand-in for the Transfer Tool (com.ti.et.transferTool): a plain window listing the files handed
// to it; Start Transfer copies them to every connected handheld (the folders under
// -Dapp.handhelds) and tells the listeners of each file sent. In Install OS mode the handheld
// installs the file: its device.properties then reports the file's OS version.
package com.ti.et.transferTool.implementation;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;

import com.ti.et.navnetcommproxy.NavNetCommProxy;
import com.ti.et.phoenix.app.controller.version.DeviceOSUtils;

public class TransferTool extends JFrame {

	private static final long serialVersionUID = 1L;

	private static final Logger LOGGER = Logger.getLogger(TransferTool.class.getName());

	/** Files are sent to the handhelds as they are. */
	public static final int MODE_NORMAL = 0;
	/** The dictionary files are installed on the handhelds. */
	public static final int MODE_DICTIONARY = 1;
	/** Handheld operating system files are installed on the handhelds. */
	public static final int MODE_INSTALL_OS = 2;

	private static final String DEFAULT_TITLE = "Transfer Tool";
	private static final String DEFAULT_START_TEXT = "Start Transfer";

	private static TransferTool instance;
	private static final List<TransferToolFileSentListener> LISTENERS = new CopyOnWriteArrayList<TransferToolFileSentListener>();

	private final DefaultListModel<File> files = new DefaultListModel<File>();
	private final JList<File> fileList = new JList<File>(files);
	private final JButton startButton = new JButton(DEFAULT_START_TEXT);
	private final JLabel status = new JLabel(" ");
	private int mode = MODE_NORMAL;

	private TransferTool() {
		super(DEFAULT_TITLE);
		setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
		JButton addButton = new JButton("Add Files...");
		addButton.addActionListener(e -> chooseFiles());
		JButton removeButton = new JButton("Remove");
		removeButton.addActionListener(e -> {
			for (File f : fileList.getSelectedValuesList()) {
				files.removeElement(f);
			}
		});
		startButton.addActionListener(e -> startTransfer());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(addButton);
		buttons.add(removeButton);
		buttons.add(startButton);
		JPanel content = new JPanel(new BorderLayout(5, 5));
		content.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		content.add(new JScrollPane(fileList), BorderLayout.CENTER);
		content.add(buttons, BorderLayout.SOUTH);
		content.add(status, BorderLayout.NORTH);
		setContentPane(content);
		setSize(520, 360);
		setLocationByPlatform(true);
	}

	public static synchronized TransferTool getInstance() {
		if (instance == null) {
			instance = new TransferTool();
		}
		return instance;
	}

	/** True while the tool's window is shown. */
	public static synchronized boolean isTransferToolOpen() {
		return instance != null && instance.isVisible();
	}

	public static void addTransferToolFileSentListener(TransferToolFileSentListener listener) {
		LISTENERS.add(listener);
	}

	public int getMode() {
		return mode;
	}

	/** Shows the tool; a closed tool opens empty in normal mode, an open one comes to the front. */
	public void launchTransferTool() {
		if (!isVisible()) {
			openInMode(MODE_NORMAL, DEFAULT_TITLE, DEFAULT_START_TEXT, 0);
		}
		toFront();
	}

	/** Opens the tool empty in the given mode with the given title and start button. */
	void openInMode(int newMode, String title, String startText, int startMnemonic) {
		mode = newMode;
		files.clear();
		setTitle(title);
		startButton.setText(startText);
		startButton.setMnemonic(startMnemonic);
		status.setText(" ");
		setVisible(true);
	}

	/** Adds files to the list (each once). */
	public void addFiles(File[] newFiles) {
		for (File f : newFiles) {
			if (f != null && !files.contains(f)) {
				files.addElement(f);
			}
		}
	}

	private void chooseFiles() {
		JFileChooser chooser = new JFileChooser();
		chooser.setMultiSelectionEnabled(true);
		if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
			addFiles(chooser.getSelectedFiles());
		}
	}

	/** The folders of the connected handhelds. */
	private static List<File> connectedHandhelds() {
		List<File> result = new ArrayList<File>();
		File root = NavNetCommProxy.getHandheldsRoot();
		File[] children = root == null ? null : root.listFiles(File::isDirectory);
		if (children != null) {
			for (File child : children) {
				result.add(child);
			}
		}
		return result;
	}

	/** Copies every listed file to every connected handheld (an OS file is installed there). */
	private void startTransfer() {
		List<File> handhelds = connectedHandhelds();
		if (handhelds.isEmpty()) {
			status.setText("No handheld is connected.");
			return;
		}
		int sent = 0;
		int failed = 0;
		for (int i = 0; i < files.size(); i++) {
			File file = files.get(i);
			for (File handheld : handhelds) {
				try {
					Files.copy(file.toPath(), new File(handheld, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
					// the handheld installs the OS it received: it reports the version the file's name carries
					if (mode == MODE_INSTALL_OS && NavNetCommProxy.getInstance().installOS(handheld,
							DeviceOSUtils.getInstance().getVersionNumberFromOSFileName(file.getName())) != 1) {
						throw new IOException("OS not installed");
					}
					sent++;
					for (TransferToolFileSentListener l : LISTENERS) {
						l.fileSent(file, handheld);
					}
				} catch (IOException e) {
					failed++;
					LOGGER.log(Level.WARNING, "Could not send " + file + " to " + handheld.getName(), e);
				}
			}
		}
		status.setText(sent + " transfer(s) done to " + handhelds.size() + " handheld(s)"
				+ (failed > 0 ? ", " + failed + " failed." : "."));
	}
}
