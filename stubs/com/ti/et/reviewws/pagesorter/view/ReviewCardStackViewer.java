// Stand-in for the Review workspace (com.ti.et.reviewws.pagesorter.view): the page sorter of a poll
// document; it lists the students who answered the running poll.
package com.ti.et.reviewws.pagesorter.view;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import com.ti.eps.nav.host.session.UserSession;
import com.ti.et.phoenix.document.model.Document;
import com.ti.et.reviewws.QuickPollMonitoringListener;
import com.ti.et.reviewws.QuickPollStartEvent;
import com.ti.et.reviewws.ReviewWSAPI;

public class ReviewCardStackViewer implements Document.CardStackViewer, QuickPollMonitoringListener {

	private final DefaultMutableTreeNode root;
	private final DefaultTreeModel model;
	private final JTree tree;

	public ReviewCardStackViewer(Document document) {
		root = new DefaultMutableTreeNode("Responses");
		model = new DefaultTreeModel(root);
		tree = new JTree(model);
	}

	/** Starts following the answers of the running poll. */
	public void registerQPMonitoringListeners() {
		ReviewWSAPI.addQuickPollMonitoringListener(this);
	}

	@Override
	public JComponent getCardStackTree() {
		return tree;
	}

	@Override
	public void shutdown() {
		ReviewWSAPI.removeQuickPollMonitoringListener(this);
	}

	@Override
	public void open() {
	}

	@Override
	public void startQPInfo(QuickPollStartEvent event) {
	}

	@Override
	public void stopQP() {
	}

	@Override
	public void userSentQP(final UserSession userSession) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				model.insertNodeInto(new DefaultMutableTreeNode(userSession.getStudent().getUserInfo().getUserName()),
						root, root.getChildCount());
				tree.expandRow(0);
			}
		});
	}
}
