package com.ti.et.app.actions.controller;

/**
 * A task that keeps the error of its run, so the caller can check the result after the run.
 */
abstract class MyRunnable implements Runnable {

	/**
	 * Stays null until the run sets an error, so errorOccurred is false for a run that never
	 * failed.
	 */
	private Exception error;

	public boolean errorOccurred() {
		return null != error;
	}

	public Exception getError() {
		return error;
	}

	protected void setError(Exception error) {
		this.error = error;
	}
}
