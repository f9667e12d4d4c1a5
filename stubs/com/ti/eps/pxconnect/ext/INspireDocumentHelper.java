// Stand-in for the handheld connection program (PXConnect): what it asks of the documents
// program (to open a document taken from a handheld).
package com.ti.eps.pxconnect.ext;

import java.io.File;

public interface INspireDocumentHelper {

	boolean openDocument(File file);
}
