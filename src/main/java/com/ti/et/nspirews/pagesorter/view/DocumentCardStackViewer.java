package com.ti.et.nspirews.pagesorter.view;

import com.ti.et.phoenix.app.RenderingInfo;
import com.ti.et.phoenix.document.model.Document;
import com.ti.et.phoenix.jni.ApplWrapper;
import com.ti.et.phoenix.jni.DocProperty;
import com.ti.et.phoenix.jni.GrContext;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * The page sorter of a document in the documents workspace: a tree of the document's problems and
 * their pages (each with a small picture of the page), read from the engine. The engine tells it of
 * every change of the document, so it follows inserted, deleted and moved pages; selecting a page
 * goes to it.
 */
public class DocumentCardStackViewer extends JScrollPane implements Document.CardStackViewer {

	private static final long serialVersionUID = 1L;

	/** Width of the picture of a page. */
	private static final int THUMBNAIL_WIDTH = 80;

	private final transient Document mDocument;
	private final DefaultMutableTreeNode root = new DefaultMutableTreeNode();
	private final DefaultTreeModel model = new DefaultTreeModel(root);
	private final JTree tree = new JTree(model);
	private boolean shutDown;

	/** A page of the tree: its overall (1-based) number and its picture. */
	private static final class PageNode extends DefaultMutableTreeNode {

		private static final long serialVersionUID = 1L;

		final int overall;
		final transient ImageIcon thumbnail;

		PageNode(String label, int overall, ImageIcon thumbnail) {
			super(label);
			this.overall = overall;
			this.thumbnail = thumbnail;
		}
	}

	private final transient TreeSelectionListener selectionListener = new TreeSelectionListener() {
		public void valueChanged(TreeSelectionEvent e) {
			// This also fires for the selection that cardStackChanged sets. Only a page other than
			// the one the engine reports as current is gone to, so a rebuild does not go to the
			// page it just selected.
			Object node = tree.getLastSelectedPathComponent();
			if (node instanceof PageNode
					&& ((PageNode) node).overall != DocProperty.getProperty(mDocument.getWnd().getExecContext().getId(), 4)) {
				mDocument.goToCard(((PageNode) node).overall);
			}
		}
	};

	/**
	 * @param document the document whose pages are shown; it is open in the engine
	 */
	public DocumentCardStackViewer(Document document) {
		mDocument = document;
		setName("pageSorter");
		tree.setName("pageSorterTree");
		// A row height of 0 lets each row take its renderer's own height, so page rows grow to fit
		// their picture while problem rows stay text-high.
		tree.setRowHeight(0);
		tree.setCellRenderer(new DefaultTreeCellRenderer() {
			private static final long serialVersionUID = 1L;

			@Override
			public Component getTreeCellRendererComponent(JTree t, Object value, boolean selected, boolean expanded,
					boolean leaf, int row, boolean focus) {
				super.getTreeCellRendererComponent(t, value, selected, expanded, leaf, row, focus);
				if (value instanceof PageNode) {
					setIcon(((PageNode) value).thumbnail);
				}
				return this;
			}
		});
		tree.addTreeSelectionListener(selectionListener);
		setViewportView(tree);
		// Fills the tree once at creation. After that, only the engine's change calls refresh it.
		cardStackChanged();
	}

	/**
	 * Reads the problems and pages of the document from the engine again and selects the current
	 * page. The engine calls it after each change of the document.
	 */
	public void cardStackChanged() {
		// After shutdown the tree stays empty, even if the engine still reports changes.
		if (shutDown) {
			return;
		}
		// The context is read once per rebuild and reused for every property and picture below.
		long ctx = mDocument.getWnd().getExecContext().getId();
		int current = DocProperty.getProperty(ctx, 4);
		TreePath currentPath = null;
		// The tree is rebuilt from scratch. The overall number runs on across problems: with 3
		// pages in problem 1, page "2.1" is overall 4.
		root.removeAllChildren();
		root.setUserObject(mDocument.getDocumentTitle());
		int overall = 0;
		int problems = DocProperty.getProperty(ctx, 5);
		for (int problem = 1; problem <= problems; problem++) {
			DefaultMutableTreeNode problemNode = new DefaultMutableTreeNode(ApplWrapper.GetProblemName(ctx, problem));
			root.add(problemNode);
			int pages = DocProperty.getProperty(ctx, problem, 6);
			for (int page = 1; page <= pages; page++) {
				overall++;
				// Every page's picture is drawn again on each change, so a rebuild costs one
				// engine render per page.
				PageNode pageNode = new PageNode(problem + "." + page, overall, thumbnail(overall));
				problemNode.add(pageNode);
				if (overall == current) {
					currentPath = new TreePath(pageNode.getPath());
				}
			}
		}
		// The model must be reloaded after the nodes change under it. Reloading collapses the
		// tree, hence the expanding below.
		model.reload();
		// The row count grows as rows expand, and it is read again each pass, so problems added by
		// an expansion are reached and opened too.
		for (int row = 0; row < tree.getRowCount(); row++) {
			tree.expandRow(row);
		}
		// When no page matched the current one (for example, a document with no problems), the
		// null path clears the selection.
		tree.setSelectionPath(currentPath);
		if (currentPath != null) {
			tree.scrollPathToVisible(currentPath);
		}
	}

	/** A small picture of the page, drawn by the engine at the size the document's pages are shown. */
	private ImageIcon thumbnail(int overall) {
		// The open card viewer's size wins. The document's intended card size is used only when
		// there is no viewer.
		Dimension size = mDocument.getCardViewer() != null ? mDocument.getCardViewer().getDocCardSize()
				: mDocument.getDocumentIntendedData().getCardSize();
		// Both sizes must be above zero. BufferedImage rejects zero or negative sizes, and a zero
		// width would also divide by zero below.
		BufferedImage card = new BufferedImage(size.width, size.height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = card.createGraphics();
		GrContext gc = new GrContext(0L);
		gc.setGraphics(g);
		new RenderingInfo().renderPVPreviewContentOnCard(mDocument.getWnd().getExecContext(), g, overall, size.width,
				size.height, gc);
		// Both the Graphics2D and the engine context are released once the page has been drawn, on
		// every call.
		g.dispose();
		gc.DestroyGC();
		// Keeps the card's aspect ratio at 80 wide: 320 by 240 gives 80 by 60. Integer division
		// rounds down, and the height never goes below 1.
		return new ImageIcon(card.getScaledInstance(THUMBNAIL_WIDTH, Math.max(1, THUMBNAIL_WIDTH * size.height / size.width),
				Image.SCALE_SMOOTH));
	}

	@Override
	public JComponent getCardStackTree() {
		return tree;
	}

	/** The document closed: the tree no longer follows it. */
	@Override
	public void shutdown() {
		// Set first, so a change call arriving during or after shutdown does nothing.
		shutDown = true;
		// Removed before the tree is cleared, so the selection change from clearing never reaches
		// the closed document.
		tree.removeTreeSelectionListener(selectionListener);
		root.removeAllChildren();
		model.reload();
	}
}
