package com.ti.et.phoenix.app.controller;

import java.util.EventListener;

/**
 * Told when the current page starts or stops holding a question.
 */
public interface QuestionInPageListener extends EventListener {

	void questionInPage(QuestionInPageEvent event);
}
