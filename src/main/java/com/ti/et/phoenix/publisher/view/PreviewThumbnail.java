package com.ti.et.phoenix.publisher.view;

import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.document.controller.ExecutionContext;
import com.ti.et.phoenix.jni.ApplWrapper;
import com.ti.et.phoenix.utils.MessageUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * One card of the document gallery: a picture of the card that can be dragged onto a sheet. The
 * first card of a problem also shows the problem's title, which drags the whole problem.
 */
public class PreviewThumbnail extends JPanel {

	private static final long serialVersionUID = 1L;

	/** Size of the card pictures. */
	public static final int THUMBNAIL_WIDTH = 200;
	public static final int THUMBNAIL_HEIGHT = 150;

	private final PreviewLabel cardLabel;
	private JLabel problemLabel;

	/**
	 * @param execContext the engine context of the previewed document
	 * @param globalIdx overall index of the card in the document
	 * @param docController controller of the previewed document
	 * @param cardPos position of the card in its problem (1 for the first)
	 * @param problem the problem of the card
	 */
	public PreviewThumbnail(ExecutionContext execContext, int globalIdx, DocController docController, int cardPos, int problem) {
		setLayout(new BorderLayout(0, 4));
		setOpaque(false);

		// Only the first card of a problem gets the title label, and that label drags the whole
		// problem, so later cards of the problem show the picture alone.
		if (cardPos == 1) {
			String name;
			// A nonzero answer means the user named the problem. Otherwise the label is the
			// default name plus the number, e.g. the default name followed by " 3" for problem 3.
			if (ApplWrapper.IsUserGivenProblemName(execContext.getId(), problem) != 0) {
				name = ApplWrapper.GetProblemName(execContext.getId(), problem);
			} else {
				name = MessageUtils.lookupMessage("problemBreak.defaultName") + " " + problem;
			}
			problemLabel = new JLabel(name);
			problemLabel.setFont(problemLabel.getFont().deriveFont(Font.BOLD));
			problemLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			// The name carries the drag's data as comma-separated fields, e.g. problem 2 in
			// context 7 gives "previewProblem,2,7".
			problemLabel.setName("previewProblem," + problem + "," + execContext.getId());
			PublishViewGalleryDnD.getInstance().registerComponentDragSourceListeners(problemLabel);
			add(problemLabel, BorderLayout.NORTH);
		}

		cardLabel = new PreviewLabel(execContext, globalIdx, docController, THUMBNAIL_WIDTH, THUMBNAIL_HEIGHT);
		cardLabel.setBorder(BorderFactory.createLineBorder(Color.GRAY));
		// The tooltip is problem.card, e.g. "2.3" for the third card of problem 2.
		cardLabel.setToolTipText(problem + "." + cardPos);
		cardLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		// For example, the third card of problem 2, fifth card overall, in context 7 gives
		// "previewThumbnail,2,3,5,7".
		cardLabel.setName("previewThumbnail," + problem + "," + cardPos + "," + globalIdx + "," + execContext.getId());
		PublishViewGalleryDnD.getInstance().registerComponentDragSourceListeners(cardLabel);
		add(cardLabel, BorderLayout.CENTER);
	}
}
