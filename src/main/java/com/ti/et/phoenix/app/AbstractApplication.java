package com.ti.et.phoenix.app;

import com.ti.et.phoenix.app.view.MainFrame;

/**
 * Base of the workspaces: keeps the workspace's name and answers the calls a workspace need not
 * handle itself.
 */
public abstract class AbstractApplication implements IApplication {

	private String name;

	@Override
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public boolean willOpen() {
		// These defaults let a workspace open and close without asking.
		return true;
	}

	@Override
	public String getTitle() {
		return "";
	}

	/** The window of the program the workspace belongs to. */
	@Override
	public MainFrame getMainFrame() {
		// Needs a parent application; without one this throws a NullPointerException.
		return getParentApp().getMainFrame();
	}

	@Override
	public boolean willClose() {
		return true;
	}

	@Override
	public boolean willForceClose() {
		return true;
	}
}
