// Stand-in for the classroom hub's student link: a login the class refused.
package com.ti.education.nav.shinycommproxy;

public class ClientLoginException extends Exception {
	private static final long serialVersionUID = 1L;

	private final int result;

	/**
	 * @param result -1 the class is full, -2 wrong user name or password, -3 the class is not
	 *            available
	 */
	public ClientLoginException(int result, String message) {
		super(message);
		this.result = result;
	}

	public int getResult() {
		return result;
	}
}
