package com.ti.et.phoenix.publisher.controller;

import com.ti.et.phoenix.app.view.IFocusManager;
import com.ti.et.phoenix.publisher.view.PublishViewComponent;
import com.ti.et.phoenix.publisher.view.PublishViewTextPane;

import java.awt.Component;

import javax.swing.text.Document;

/**
 * Helpers shared by the text actions of the publish view.
 */
final class TextPaneActions {

	private TextPaneActions() {
	}

	/**
	 * @return the given text pane, else the focused one (directly or inside its item frame), else
	 *         null
	 */
	static PublishViewTextPane getTarget(PublishViewTextPane given, IFocusManager focusManager) {
		// The given pane, set from a pop-up menu, wins only while it is showing. A hidden or
		// removed pane falls through to the focused one.
		if (given != null && given.isShowing()) {
			return given;
		}
		Object focused = focusManager == null ? null : focusManager.getCurrentFocusedComponent();
		if (focused instanceof PublishViewTextPane) {
			return (PublishViewTextPane) focused;
		}
		if (focused instanceof PublishViewComponent) {
			Component inner = ((PublishViewComponent) focused).getCompToResize();
			if (inner instanceof PublishViewTextPane) {
				return (PublishViewTextPane) inner;
			}
		}
		// When nothing focused is a text pane, the given pane comes back even if it is not
		// showing. It may be null.
		return given;
	}

	/**
	 * Sets the paragraph alignment of the selected paragraphs (or of the whole text when nothing
	 * is selected) as one undoable edit.
	 */
	static void align(PublishViewTextPane textPane, int alignment) {
		if (textPane == null || !textPane.isEditable()) {
			return;
		}
		// The before-state is taken before any change so the undo edit can restore it.
		Document before = textPane.configureInitialDoc();
		int start = textPane.getSelectionStart();
		int end = textPane.getSelectionEnd();
		// An empty selection widens to the whole text: with the caret at 5 in a 20-character
		// document, the range is 0 to 20.
		if (start == end) {
			start = 0;
			end = textPane.getDocument().getLength();
		}
		javax.swing.text.SimpleAttributeSet attrs = new javax.swing.text.SimpleAttributeSet();
		javax.swing.text.StyleConstants.setAlignment(attrs, alignment);
		// replace=false merges the alignment into the existing paragraph attributes instead of
		// clearing them. Math.max keeps the length from going negative.
		textPane.getStyledDocument().setParagraphAttributes(start, Math.max(0, end - start), attrs, false);
		textPane.addUndoableEdit(before, textPane.serialize());
		textPane.requestFocus();
	}
}
