// Stand-in for the Review workspace (com.ti.et.reviewws.model): a poll document shown in the review
// workspace, with its page sorter that follows the poll's answers.
package com.ti.et.reviewws.model;

import com.ti.et.phoenix.app.IDocumentApplication;
import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.document.model.Document;
import com.ti.et.reviewws.pagesorter.view.ReviewCardStackViewer;

public class ReviewDocument extends Document {

	private final ReviewCardStackViewer cardStackViewer;

	public ReviewDocument(IDocumentApplication app, DocController wnd, boolean isNew) {
		super(app, wnd, isNew);
		cardStackViewer = new ReviewCardStackViewer(this);
	}

	@Override
	public CardStackViewer getCardStackViewer() {
		return cardStackViewer;
	}
}
