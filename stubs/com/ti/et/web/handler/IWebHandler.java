// Stand-in for the web content service (com.ti.et.web.handler): the handler that lists the web
// locations the file views show.
package com.ti.et.web.handler;

import com.ti.et.fileManagement.exports.IDevice;

public interface IWebHandler {

	/** The web locations known, as devices. */
	IDevice[] enumerateWebLocations();
}
