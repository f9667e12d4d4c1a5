package com.ti.et.phoenix.app;

import com.apple.eawt.AppEvent;
import com.apple.eawt.OpenFilesHandler;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class OSXOpenFilesHandler implements OpenFilesHandler {
	private static final Logger LOG = Logger.getLogger(OSXOpenFilesHandler.class.getName());
	private final Application mainApp;
	public OSXOpenFilesHandler(Application app){
		mainApp = app;
	}
	@Override
	public void openFiles(AppEvent.OpenFilesEvent e) {
		LOG.log(Level.FINE, " Opening Files: " + e.toString() + "size: "+e.getFiles().size());
		List files = e.getFiles();
		// During startup the files are handed to the application as pending; once ready, each file
		// is opened in list order.
		if(mainApp.isAppInitializing()){
			//the files are pending to be open since initialization has not finished
			mainApp.setPendingOpeningFiles((File[])files.toArray(new File[files.size()]));
		}else{
			// application is ready and the instance is on the app.
			Iterator iter = files.iterator();
			File f = null;
			while (iter.hasNext()) {
				f = (File)iter.next();
				mainApp.getDocumentApp().openDocument(f);
			}
		}
	}

}
