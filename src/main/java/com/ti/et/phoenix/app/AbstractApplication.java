package com.ti.et.phoenix.app;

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
		return true;
	}

	@Override
	public String getTitle() {
		return "";
	}
}
