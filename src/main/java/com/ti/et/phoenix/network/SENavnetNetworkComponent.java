package com.ti.et.phoenix.network;

/**
 * Navnet component for SE that only supplies its display name.
 */
public class SENavnetNetworkComponent extends AbstractNavnetNetworkComponent {

	@Override
	public String getName() {
		// Also names this component in start-failure reports.
		return "Navnet SE";
	}
}
