// Stand-in for the My Files workspace (com.ti.et.myfilesws.view): the workspace's browser. On the
// left its places (the computer's documents folder, the connected handhelds); on the right the
// files of the place or folder chosen, whose selection the workspace's actions use.
package com.ti.et.myfilesws.view;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Arrays;
import java.util.logging.Logger;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.ListSelectionModel;

import com.ti.et.navnetcommproxy.NavNetCommProxy;
import com.ti.et.phoenix.utils.PlatformManagement;
import com.ti.et.resourceManagement.exports.IResourceManagement;
import com.ti.et.transferTool.implementation.TransferTool;

public class MyFilesLeftViewer extends JPanel {

	private static final long serialVersionUID = 1L;

	private static final Logger LOGGER = Logger.getLogger(MyFilesLeftViewer.class.getName());

	static final String CONTENT_NODE = "LeftPanel.myContentNode.text";
	static final String HANDHELDS_NODE = "action.myfiles.viewConnectedHHs.text";
	static final String LAUNCH_TRANSFER = "LeftPanel.launchTransfer";

	private final FileSelection selection;
	private final MyLinksManager linksManager = new MyLinksManager();
	private final DefaultListModel<String> places = new DefaultListModel<String>();
	private final JList<String> placeList = new JList<String>(places);
	private final DefaultListModel<File> files = new DefaultListModel<File>();
	private final JList<File> fileList = new JList<File>(files);
	private File folder;

	public MyFilesLeftViewer(IResourceManagement resourceManager, FileSelection selection) {
		super(new BorderLayout());
		this.selection = selection;
		places.addElement(resourceManager.lookupMessage(CONTENT_NODE));
		places.addElement(resourceManager.lookupMessage(HANDHELDS_NODE));
		placeList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		placeList.addListSelectionListener(e -> {
			if (!e.getValueIsAdjusting()) {
				showPlace(placeList.getSelectedIndex());
			}
		});
		fileList.addListSelectionListener(e -> selection.setSelectedFiles(fileList.getSelectedValuesList()));
		fileList.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				File chosen = fileList.getSelectedValue();
				if (e.getClickCount() == 2 && chosen != null && chosen.isDirectory()) {
					showFolder(chosen);
				}
			}
		});
		JButton up = new JButton("Up");
		up.addActionListener(e -> {
			if (folder != null && folder.getParentFile() != null) {
				showFolder(folder.getParentFile());
			}
		});
		JPanel right = new JPanel(new BorderLayout());
		right.add(up, BorderLayout.NORTH);
		right.add(new JScrollPane(fileList), BorderLayout.CENTER);
		add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(placeList), right), BorderLayout.CENTER);
		placeList.setSelectedIndex(0);
	}

	public MyLinksManager getMyLinksManager() {
		return linksManager;
	}

	/**
	 * Does what the welcome screen asked: show the computer's content, show the connected
	 * handhelds, or open the Transfer Tool.
	 */
	public void selectNodeFromWelcome(String action) {
		if (CONTENT_NODE.equals(action)) {
			placeList.setSelectedIndex(0);
		} else if (HANDHELDS_NODE.equals(action)) {
			placeList.setSelectedIndex(1);
		} else if (LAUNCH_TRANSFER.equals(action)) {
			TransferTool.getInstance().launchTransferTool();
		} else {
			LOGGER.warning("Unknown welcome action: " + action);
		}
	}

	private void showPlace(int index) {
		if (index == 0) {
			showFolder(new File(PlatformManagement.getApplicationDocumentsFolder()));
		} else if (index == 1) {
			showFolder(NavNetCommProxy.getHandheldsRoot());
		}
	}

	private void showFolder(File newFolder) {
		folder = newFolder;
		files.clear();
		File[] children = newFolder == null ? null : newFolder.listFiles();
		if (children != null) {
			Arrays.sort(children);
			for (File child : children) {
				files.addElement(child);
			}
		}
		selection.setSelectedFiles(java.util.Collections.<File>emptyList());
	}
}
