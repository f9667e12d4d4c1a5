// Stand-in for the classroom hub's class database: what the database asks of the program that
// hosts it.
package com.ti.eps.nav.exports;

import com.ti.et.platformManagement.exports.IPlatformManagement;

import java.io.File;

import javax.swing.JFrame;

public interface IAppUtils {

	File getDocumentsDirectory();

	File getAppDataDirectory();

	JFrame getAppFrame();

	IPlatformManagement getPlatformManagement();

	String getDecodedUTF8(String value);

	String getEncodedUTF8(String value);
}
