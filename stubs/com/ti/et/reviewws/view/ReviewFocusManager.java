// Stand-in for the Review workspace (com.ti.et.reviewws.view): which poll document has the focus
// in the review workspace, and the listeners of its documents and of questions in its pages.
package com.ti.et.reviewws.view;

import java.awt.Component;

import com.ti.et.nspirews.view.QuestionInPageIterator;
import com.ti.et.phoenix.app.controller.QuestionInPageEvent;
import com.ti.et.phoenix.app.view.DocumentListenerIterator;
import com.ti.et.phoenix.app.view.DocumentModeListenerIterator;
import com.ti.et.phoenix.app.view.DocumentSavedAsListenerIterator;
import com.ti.et.phoenix.app.view.IDocFocusManager;
import com.ti.et.phoenix.app.view.StatusBarItemListenerIterator;
import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.jni.ApplWrapper;
import com.ti.et.phoenix.jni.DocProperty;

public class ReviewFocusManager implements IDocFocusManager {

	private final DocumentListenerIterator documentListeners = new DocumentListenerIterator();
	private final DocumentModeListenerIterator documentModeListeners = new DocumentModeListenerIterator();
	private final DocumentSavedAsListenerIterator savedAsListeners = new DocumentSavedAsListenerIterator();
	private final StatusBarItemListenerIterator statusBarListeners = new StatusBarItemListenerIterator();
	private final QuestionInPageIterator questionInPageListeners = new QuestionInPageIterator();
	private DocController current;
	private DocController last;
	private Component focusedComponent;

	@Override
	public synchronized DocController getCurrentDocController() {
		return current;
	}

	/** Makes the document current and tells whether its current page holds a question. */
	@Override
	public void setCurrentDocController(DocController controller) {
		synchronized (this) {
			if (controller == current) {
				return;
			}
			last = current;
			current = controller;
		}
		boolean question = false;
		if (controller != null) {
			long ctx = controller.getExecContext().getId();
			question = ApplWrapper.getC1WidgetGuid(ctx, DocProperty.getProperty(ctx, 4), 1) != null;
		}
		questionInPageListeners.fireQuestionInPage(new QuestionInPageEvent(this, question));
	}

	@Override
	public synchronized DocController getLastDocController() {
		return last;
	}

	@Override
	public synchronized void setLastDocController(DocController controller) {
		last = controller;
	}

	public QuestionInPageIterator getQuestionInPageIterator() {
		return questionInPageListeners;
	}

	@Override
	public DocumentListenerIterator getDocumentListenerIterator() {
		return documentListeners;
	}

	@Override
	public DocumentModeListenerIterator getDocumentModeListenerIterator() {
		return documentModeListeners;
	}

	@Override
	public DocumentSavedAsListenerIterator getDocumentSavedAsListenerIterator() {
		return savedAsListeners;
	}

	@Override
	public StatusBarItemListenerIterator getStatusBarItemListenerIterator() {
		return statusBarListeners;
	}

	@Override
	public synchronized Component getCurrentFocusedComponent() {
		return focusedComponent;
	}

	@Override
	public synchronized void setCurrentFocusedComponent(Component component) {
		focusedComponent = component;
	}
}
