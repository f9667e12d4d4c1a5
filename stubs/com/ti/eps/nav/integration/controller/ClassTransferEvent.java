// Stand-in for the classroom hub: a file transfer to or from the class finished.
package com.ti.eps.nav.integration.controller;

public class ClassTransferEvent {

	public static final int SEND = 0;
	public static final int COLLECT = 1;
	public static final int DELETE = 2;

	private final int type;
	private final int numberClients;
	private final long transferSize;

	public ClassTransferEvent(int type, int numberClients, long transferSize) {
		this.type = type;
		this.numberClients = numberClients;
		this.transferSize = transferSize;
	}

	/**
	 * @return {@link #SEND}, {@link #COLLECT} or {@link #DELETE}
	 */
	public int getType() {
		return type;
	}

	public int getNumberClients() {
		return numberClients;
	}

	public long getTransferSize() {
		return transferSize;
	}
}
