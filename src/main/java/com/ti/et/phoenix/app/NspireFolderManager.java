package com.ti.et.phoenix.app;

import com.ti.et.phoenix.app.directories.FolderActionManager;
import com.ti.et.phoenix.app.files.FilesActionManager;
import com.ti.et.phoenix.utils.MessageUtils;
import com.ti.et.phoenix.utils.PlatformManagement;
import com.ti.et.phoenix.utils.UserPropertyManagement;

import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Decides at startup whether the documents folders must be rebuilt or only checked, and records
 * whether the startup screen should be shown.
 */
public class NspireFolderManager {
	private static final Logger LOG = Logger.getLogger(NspireFolderManager.class.getName());
	private boolean replace;
	FolderActionManager folderController;
	private boolean firstLaunch = false;

	public void validateFolder() {
		
		//Check if it is necessary to hold up the startup and replace old folders by new ones.
		folderController = new FolderActionManager();
		replace = folderController.isFolderUpdated();
		firstLaunch = folderController.shouldDisplayStartup();
		
		// An updated folder layout forces a full rebuild and flags file updates; otherwise the
		// saved path is restored first, and a rebuild happens only when the Applications folder
		// fails validation.
		if(replace) {
			FilesActionManager.setUpdateFiles(true);
			replaceFolders();
		} else {
			pathProperty();
			FilesActionManager.setUpdateFiles(false);
			//Validate if the Applications folder is available.
			if (FolderActionManager.validateApplicationsFolder()) {					
				verifyFilesToRelocate();
			} else {
				replaceFolders();
			}
		}

		// Verifies the documents stack folder.
		if(!ProductConfig.isLaptopEnabled())
			PlatformManagement.getApplicationDocumentsStacksFolder();
	}

	public boolean isFirstLaunch() {
		return firstLaunch;
	}

	/**
	 * Does nothing when the "nspireFolderPath" property was never saved, e.g. on first run.
	 */
	public static void pathProperty() {
		String pathValue = UserPropertyManagement.getUserProperty("nspireFolderPath");
		if(pathValue != null){
			File targetPath = new File(pathValue);
			PlatformManagement.setApplicationsDocumentsFolder(targetPath.getPath());
		}
	}

	/**
	 * Null or empty documents path skips everything without logging; all exceptions are caught and
	 * logged through FolderActionManager.
	 */
	public static void replaceFolders() {
		try{
			String path = PlatformManagement.getDocumentsFolder();
			if(path != null && !path.equals("")) {
				File file = new File(path);

				if(FolderActionManager.isFolderValid(path)) {
					path = file.getPath();
					//TI-Nspire folder for Windows has a "\" right after the path, TI-Nspire for MAC OSX doesn't.
					String lastChar = path.substring(path.length() - 1,path.length());
					if (!PlatformManagement.isMac() && lastChar.equals(File.separator))
					{path = file.getPath().substring(0, file.getPath().length()-1);}

					//Differentiates which resource file to use for the laptop edition.
					String newPath;
					// The laptop edition takes its folder name from a different message key.
					if(ProductConfig.isLaptopEnabled()){newPath = path + File.separatorChar + MessageUtils.lookupMessage("documentSaveDialog.startupDir.nc");}
					else newPath = path + File.separatorChar + MessageUtils.lookupMessage("documentSaveDialog.startupDir");

					PlatformManagement.setApplicationsDocumentsFolder(newPath);
					//Validate the Applications folder and creates it if necessary.
					FolderActionManager.validateApplicationsFolder();
					//Relocates the files needed if necessary.
					verifyFilesToRelocate();
					// Update files are relocated only on this rebuild path, never from
					// validateFolder's non-replace branch.
					verifyUpdateFilesToRelocate();

					//Save the path to the property file
					String docsPath = PlatformManagement.getApplicationDocumentsFolder();
					// Drops the last character of the stored folder, which assumes it ends with a
					// separator; an empty string here would throw and be caught below.
					UserPropertyManagement.setUserProperty("nspireFolderPath",docsPath.substring(0, docsPath.length()-1));
					UserPropertyManagement.setUserProperty("firstTime", "false");

					//Store the installed version and installation time.
					if(!Application.isDebug()) {
						UserPropertyManagement.setUserProperty("version", MessageUtils.lookupMessage("version"));
						UserPropertyManagement.setUserProperty("installed",Long.valueOf(FolderActionManager.getInstallationDate()).toString());
					}
				} else {
					showInnaccesibleError(file.getPath());
				}
			}
		} catch(Exception e){
			FolderActionManager.logConstructorFolder("Exception when processing OK button: " + e.getMessage(), null);
		}
	}

	public static void showInnaccesibleError(String path){
		LOG.log(Level.WARNING,"Unable to access documents in "+ path +"It is either full, write protected or inaccessible");
	}

	public static void verifyFilesToRelocate() {
		FolderActionManager.verifyFolderFactory("programLibrary", false);
		FolderActionManager.verifyFolderFactory("gettingStarted", false);
		FolderActionManager.verifyFolderFactory("myWidgets", false);
		FolderActionManager.verifyFolderFactory("images", false);
		// Dictionary relocation runs only for the teacher and classroom editions, and it is the
		// only call passing true.
		if (ProductConfig.isTeacherEdition() || ProductConfig.isClassroomEdition()){
			FolderActionManager.verifyFolderFactory("dictionary", true);
		}
	}

	public static void verifyUpdateFilesToRelocate() {
		FolderActionManager.verifyFolderFactory("downloads", false, FolderActionManager.getTINspireUpdatesFolderPath());
	}
}
