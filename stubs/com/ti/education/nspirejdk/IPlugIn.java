// Stand-in for the native document and CAS engine's plug-in kit: a plug-in the program loads from its
// plug-in folder and starts.
package com.ti.education.nspirejdk;

public interface IPlugIn {

	/** Starts the plug-in once it is loaded. */
	void init();
}
