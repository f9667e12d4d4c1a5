/*
 * Reads, writes, lists and deletes settings profiles stored as .properties files in one directory,
 * whose path always ends with the separator. Save methods pass a settings object's toProperties
 * output to saveConfiguration, which writes only when validateFile returns 1, adding isDefault and
 * isUnsaved flags first. Loading reverses this: when a flag is set, the stored name is replaced by
 * the current default or unsaved name, and the Properties go to the DocumentSettingsHH or
 * PressToTestSettingsHH constructor. The default and unsaved names come from the optional
 * constructor arguments, or from AbstractManageHHPage constants when those are null.
 */
package com.ti.et.app.managehh.utils;

import com.ti.education.utils.files.FileUtilsGen;
import com.ti.et.app.managehh.gui.AbstractManageHHPage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SettingsFileManager {
	
	private static final Logger LOG = Logger.getLogger(SettingsFileManager.class.getName());
	private static final String EXTENSION = ".properties";
	/**
	 * Ends with File.separator after construction, so file paths are built by plain concatenation
	 * of directory, name and EXTENSION.
	 */
	private String documentSettingsDir;
	
	/**
	 * Null means getDefaultName and getUnsavedName fall back to the AbstractManageHHPage
	 * constants.
	 */
	private String localDefaultName  = null;
	private String localUnsavedName = null;

	public SettingsFileManager( String documentSettingsDir) {
		
		// A null directory means the current working directory, resolved as the absolute form of
		// an empty path.
		if( null==documentSettingsDir) {
			Path currentRelativePath = Paths.get("");
			this.documentSettingsDir = currentRelativePath.toAbsolutePath().toString()+File.separator;
		} else {
			if (documentSettingsDir.matches(File.separator+"$")) {
				this.documentSettingsDir = documentSettingsDir;
			} else {
				this.documentSettingsDir = documentSettingsDir+File.separator;
			}
		}
		//makes sure the settings directory exists, via a dummy file path inside it
		FileUtilsGen.directoryExists( new File( this.documentSettingsDir+"dummy"));
	}
	public SettingsFileManager( String documentSettingsDir, String localDefaultName, String localUnsavedName) {
		// Chains to the one-argument constructor first, so the directory is set up before the name
		// overrides are stored.
		this( documentSettingsDir);
		this.localDefaultName = localDefaultName;
		this.localUnsavedName = localUnsavedName;
	}
	/**
	 * When validateFile returns 0 or -1, that code is returned unchanged and nothing is written.
	 * With 1, the file is written and 1 is returned, or -1 after an IOException is logged. props
	 * is modified in place before storing.
	 */
	public int saveConfiguration( String name, final Properties props, boolean override) {

		int result = validateFile(name, override);
				
		File file = new File( this.documentSettingsDir+name+EXTENSION);
		
		if (result > 0) {
			try {
						
				if( !file.exists())
				{
					 file.createNewFile();
				}
				FileOutputStream fos = new FileOutputStream(file);
				
				// The flags must be added before store so the saved file carries them;
				// loadProperties relies on them to restore the configured name.
				setIsUnsavedDefault( props);
				props.store(fos,null);
		
				fos.close();
				result=1;
				
			} catch(IOException ex) {
				LOG.log( Level.WARNING, "Couldn't save settings::"+ex);
				result=-1;
			}
		}
		return result;
	}
	
	// -1: invalid name or file, 0: file exists and may not be overridden, 1: valid
	public int validateFile( String name, boolean override) {
		
		// Starts at -1, so a name or file that fails either FileUtilsGen check yields -1.
		int result= -1;
		File file = new File( this.documentSettingsDir+name+EXTENSION);
		
		// The existence check comes first: with override false, an existing file returns 0 even if
		// the name would fail validation. With override true, an existing file is validated like a
		// new one.
		if( !override && file.exists()) {
			result = 0;
		}	
		else if (FileUtilsGen.isValidFileName(name) && FileUtilsGen.isValidFile( file)) {
			result = 1;
		}
			
		return result;
	}
	public int saveDocumentSettings( DocumentSettingsHH settings, boolean override) {
		return saveConfiguration( settings.getName(), settings.toProperties(), override);
	}
	public int savePTTSettings( PressToTestSettingsHH settings, boolean override) {
		return saveConfiguration( settings.getName(), settings.toProperties(), override);
	}
	
	public int saveLatestPTTSettings( PressToTestSettingsHH settings, boolean override) {
		// Stores the profile under its lastStateSettings value rather than its own name, while the
		// name key inside the file keeps the profile's name.
		return saveConfiguration( settings.getLastStateSettings(), settings.toProperties(), override);
	}
	
	public int saveLatestDocumentSettings( DocumentSettingsHH settings, boolean override) {
		return saveConfiguration( settings.getLastStateSettings(), settings.toProperties(), override);
	}

	/**
	 * Returns null when the file is missing or when it has no name after validateSettingsName. On
	 * IOException it logs and returns the Properties as loaded so far rather than null.
	 */
	public Properties loadProperties( String name) {
		
		File file= new File( this.documentSettingsDir+name+EXTENSION);
	
		Properties props = new Properties();
		try {	
		    if( file.exists()) {
				
				FileInputStream fis = new FileInputStream(file);
	    		props.load(fis);
	    		fis.close();
	    		
	    		// Runs before the null-name check, so a file with no name key but isDefault or
	    		// isUnsaved set to true still loads, taking the current default or unsaved name.
	    		validateSettingsName( props);
	    		//Without a name the file is considered corrupted
	    		if( props.get( "name")==null) {
	    			props=null;
	    		}
	    			    			
			} else {
				props=null;
			}
	     } 
	    catch(IOException ex) {
	    	LOG.log(Level.WARNING, "Unable to read the Document Settings:: "+ex);
	    }
		
		return props;
	}
	
	public DocumentSettingsHH loadDocumentSettingsFile( String name, boolean unitSystem) {
		Properties prop = loadProperties(name);
		// Stays null when loadProperties returns null, so callers must check for it.
		DocumentSettingsHH settings=null;
		if( prop!=null) {		    
			settings = new DocumentSettingsHH( prop, name, unitSystem);
		}
		return settings;
	}
				
	public PressToTestSettingsHH loadPTTSettingsFile( String name) {
		Properties prop = loadProperties( name);
		PressToTestSettingsHH settings =  null;
		if( prop!=null) {
			// The file name becomes the profile name when the stored name is empty.
			settings = new PressToTestSettingsHH( prop, name);
		}		
		return settings;
	}
	
	public boolean deleteSettings( String name) {

		File file= new File( this.documentSettingsDir+name+EXTENSION);
		// True only if the file existed and File.delete succeeded; a missing file gives false.
		boolean result = false;
		if( file.exists() && file.delete()) {
			result = true;
		}		
		return result;
	}
			
	public List<String> getAllSettingsNames() {
		
		 List<String> names= new ArrayList<String>();
		 File fDir = new File( this.documentSettingsDir);
		 
		 // The default document-settings name is always listed first, even when the directory does
		 // not exist.
		 names.add( DocumentSettingsHH.getDefaultName());
		 if (fDir.exists()) {
			 File[] files = fDir.listFiles();
			 for( File file : files) {
				 // Extensions are not checked, so any file other than
				 // last_state_settings.properties is listed by its name up to the last dot. For
				 // example, "exam.v2.properties" gives "exam.v2".
				 if (! "last_state_settings.properties".equals( file.getName())) {
				 	String finalName = removeExtension( file.getName());
				 	if( null!=finalName && !"".equals( finalName)) {
				 		names.add( finalName);
				 	}
				 }
			}
		 }
		 return names;
	}
	
	private String removeExtension( String filename) {
		
		// With no dot the name becomes empty and getAllSettingsNames skips it. A name like
		// ".hidden", whose only dot is first, also gives an empty string.
		int dotloc = filename.lastIndexOf('.');
		
		String name ="";
		
		if( dotloc>= 0) {
			name = filename.substring(0,dotloc);
		}	
		return name;
	}
	
	private void validateSettingsName( Properties settings) {
		String name = (String) settings.get("name");
		
		// isDefault is checked before isUnsaved. Either flag replaces the stored name with the
		// name this manager is configured with now, so a profile saved under one default name
		// loads under the current one.
		Boolean isDefault = Boolean.parseBoolean((String)settings.get( "isDefault"));
		Boolean isUnsaved = Boolean.parseBoolean((String)settings.get( "isUnsaved"));
		if( isDefault!=null && isDefault) {
			name = getDefaultName();
		} else if( isUnsaved!=null && isUnsaved) {
			name = getUnsavedName();
		}
		// If neither flag is set and the file has no name, nothing is put, leaving the name absent
		// for loadProperties to reject.
		if( name !=null) {
			settings.put("name",name);
		}
	 }
		
	private void setIsUnsavedDefault(Properties props) {
		
		String name = (String) props.get("name");

		// A missing name compares unequal to both names, so both flags are stored as "false".
		Boolean isDefault = getDefaultName().equals( name);
		Boolean isUnsaved = getUnsavedName().equals( name);
			
		props.put( "isDefault", isDefault.toString());
		props.put( "isUnsaved", isUnsaved.toString());
	}
			
	  private String getDefaultName() {
	    	String name = this.localDefaultName;
	    	if (name==null) {
	    		name = AbstractManageHHPage.DEFAULT_NAME;
	    	}
	    	return name;
	  }
	    private String getUnsavedName() {
	    	String name = this.localUnsavedName;
	    	if (name==null) {
	    		name = AbstractManageHHPage.UNSAVED_NAME;
	    	}
	    	return name;
	  }
}
