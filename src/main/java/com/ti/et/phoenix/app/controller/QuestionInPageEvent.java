/*
 * Carries one flag, fixed at construction, from its source to QuestionInPageListener
 * implementations. True means the current page holds a question.
 */
package com.ti.et.phoenix.app.controller;

import java.util.EventObject;

/**
 * Tells whether the current page holds a question.
 */
public class QuestionInPageEvent extends EventObject {
	private static final long serialVersionUID = 1L;

	private final boolean questionInPage;

	public QuestionInPageEvent(Object source, boolean questionInPage) {
		super(source);
		this.questionInPage = questionInPage;
	}

	public boolean isQuestionInPage() {
		return questionInPage;
	}
}
