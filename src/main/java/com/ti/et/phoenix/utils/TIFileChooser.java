package com.ti.et.phoenix.utils;

import com.ti.education.nav.shiny.events.ClassEndedEvent;
import com.ti.education.nav.shiny.events.DeleteFileEvent;
import com.ti.education.nav.shiny.events.GetFileEvent;
import com.ti.education.nav.shiny.events.SendFileEvent;
import com.ti.education.nav.shiny.events.StartQuickPollEvent;
import com.ti.education.nav.shinycommproxy.IClientHandler;
import com.ti.education.nav.shinycommproxy.IShinyCommproxyClientEventListener;
import com.ti.education.shiny.event.IShinyEvent;
import com.ti.education.shiny.event.IShinyEventResult;
import com.ti.et.education.commproxy.INodeID;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.ProductConfig;
import com.ti.et.phoenix.app.view.NspireImagesManager;
import com.ti.et.phoenix.network.Network;
import com.ti.et.phoenix.network.SENetwork;
import com.ti.et.phoenix.screenCapture.ImagePreview;
import com.ti.et.phoenix.screenCapture.Utils;

import java.awt.Component;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.MenuBar;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JTextField;

/**
 * Wraps one of two dialogs. A Swing TIJFileChooser is used when not on the Mac, and an AWT
 * FileDialog when on the Mac. In the Student Edition it also listens for class events so that an
 * open dialog can be closed from outside.
 */
public class TIFileChooser implements IShinyCommproxyClientEventListener {
	
    private static final String DEFAULT_OPEN_DIALOG_NAME="OpenDialog";

    private static final String DEFAULT_SAVE_DIALOG_NAME="SaveDialog";

    public static final int OPEN_DIALOG = 0;
    public static final int SAVE_DIALOG = 1;
    public static final int OK_DIRDIALOG = 2;
    
    private CustomFileDialog fileDialogObj;
    public static final int APPROVE_OPTION = 0;
    public static final int CANCEL_OPTION = 1;
    private static final Logger LOG     = Logger.getLogger(TIFileChooser.class.getName());
    private static final String         NAV_PACKAGES  = "apple.awt.use-file-dialog-packages";
    
    private boolean isMac;
    private String parentDir;
    private int dialogType;
    private String macApproveButtonText = "";
    private String mTextButton = "";
    private int file_selection_mode;
    private int mMnemonic = 0;
    private JTextField fileNameField = null;
    private String title;
    private boolean acceptAllFilter;
    private CustomFilenameFilter customFilenameFilter;
    private File selectedFile;
    private File[] selectedFiles;
    private TIJFileChooser chooser;
    private String selectedDirectory;
    private String mToolTipText = "";
    private boolean mDirExists = true;
    private boolean multiSelection;
    private JFrame parentFrame;
    private CustomFileDialog tmpFileDialog;
    /**
     * Creates a file chooser for the given directory and dialog type.
     *
     * @param parentDir The path name that the file chooser will show
     * @param dialogType The dialogType to be used by the file chooser
     * @param isMac  boolean value that determines if the file chooser
     *                           will be a Mac specific file chooser.
     * 
     */
    public TIFileChooser( String parentDir, int dialogType, boolean isMac) {
        this.parentDir = parentDir;
        this.dialogType = dialogType;
        this.isMac=isMac;
        // create the new TIJFileChooser if needed
        if ( !this.isMac ) {
            // Locates the chooser's file name text field once, so setFileNameField can fill it
            // later.
            chooser = new TIJFileChooser();
            getFileNameField(chooser);
        }
    }
    
    /**
     * Alternative Constructor; on the Mac this one creates the FileDialog
     * passing the parent Frame.
     * 
     * 
     * @param parentDir The path name that the file chooser will show
     * @param dialogType The dialogType to be used by the file chooser
     * @param isMac  boolean value that determines if the file chooser
     *                           will be a Mac specific file chooser.
     * @param parentFrame The frame owning the dialog
     */
    public TIFileChooser( String parentDir, int dialogType, boolean isMac, JFrame parentFrame ) {
        this.parentDir = parentDir;
        this.dialogType = dialogType;
        this.isMac=isMac;
        this.parentFrame = parentFrame;
        // create the new TIJFileChooser if needed
        if ( this.isMac ) {
        	// Only this constructor creates the native dialog that showManyFiltersDialog needs on
        	// the Mac.
        	fileDialogObj = new CustomFileDialog(this.parentFrame);
        }
        else {
            chooser = new TIJFileChooser();
            getFileNameField(chooser);
        }
    }

    /**
     * Attaches both listeners to every JComboBox at any depth. It does not descend into the combo
     * boxes themselves, and it does nothing on the Mac.
     */
    public void recursiveAddComboBoxActionListener(ActionListener aListener, FocusListener fListener, JComponent component)
    {
        if ( !isMac )
        {
            Component child;
            JComponent container;
            int numChildren = 0;
            int count = 0;

            numChildren = component.getComponentCount();
            for (count = 0; count < numChildren; count++)
            {
               child = component.getComponent(count);
               if (child instanceof JComboBox) {
            	   ((JComboBox)child).addActionListener(aListener);
            	   ((JComboBox)child).addFocusListener(fListener);
               }
               else if (child instanceof JComponent)
               {
                  container = (JComponent)child;
                  recursiveAddComboBoxActionListener( aListener, fListener, container );
               }
            }
        }
    }

    /**
     * 
     * @param state true for multiselection enabled; false to disable
     */
    public void setMultiSelectionEnabled( boolean state ) {
        multiSelection = state;
    }


    /**
     * 
     * @param title  Title to be displayed in the dialog's title bar
     */
    public void setDialogTitle( String title ) {
        this.title = title;
    }



    /**
     * 
     * @param select_mode JFileChooser.FILE_ONLY, JFileChooser.DIRECTORIES_ONLY
     * or JFileChooser.FILES_AND_DIRECTORIES
     */
    public void setFileSelectionMode( int select_mode ) {
        file_selection_mode = select_mode; 
    }

    /**
     * 
     * @param enable true if the "Accept All" filter should be allowed.
     */
    public void setAcceptAllFileFilterUsed( boolean enable ) {
        acceptAllFilter = enable;
        // Only removal happens here. Passing true changes just the stored flag, which showDialog
        // applies to the chooser.
        if ( !enable ) {
            if ( chooser != null )
                chooser.removeChoosableFileFilter(chooser.getAcceptAllFileFilter());
        }
    }

    /**
     * 
     * @param description The description for the file filter
     * @param extensions The extensions for the file filter
     */
    public void addFilter(String description, String... extensions){
    	// Without a Swing chooser, every call adds to one CustomFilenameFilter, and the first call
    	// creates it.
    	if ( chooser == null ) {
    		if ( getCustomFilenameFilter() == null ) {
    			setCustomFilenameFilter(new CustomFilenameFilter(description,extensions));
    		}
    		else {
    			getCustomFilenameFilter().addFileType(description,extensions);
    		}
    	}
    	else {
    		CustomFileFilter cf = new CustomFileFilter(description, extensions);
        	chooser.addChoosableFileFilter(cf);
        	// Selects the filter just added, so the last addFilter call decides the initial
        	// filter.
        	chooser.setFileFilter(chooser.getChoosableFileFilters()[chooser.getChoosableFileFilters().length - 1]);
    	}
    }
    
    /**
     * Programmatically closes whichever dialog is currently showing.
     */
    public void dismiss() {
        // The Mac FileDialog Item.
        if (null != fileDialogObj && fileDialogObj.isShowing()) {
            // Only the first showing dialog in this order is closed: fileDialogObj, then chooser,
            // then tmpFileDialog. Closing a native dialog this way can block, as the log text
            // says.
            LOG.log( Level.WARNING, "Calling dismiss for 'fileDialogObj', this will block until the user dismisses the dialog !!! ");
            fileDialogObj.dismiss();
        }
        // The Regular FileChooser Item
        else if (null != chooser && chooser.isShowing()) {
            LOG.log( Level.WARNING, "Calling dismiss for 'chooser'");
            // cancelSelection makes the chooser's show method return CANCEL_OPTION to the waiting
            // caller.
            chooser.cancelSelection();
        }
        // the FileDialog opened by showDialog()
        else if (null != tmpFileDialog && tmpFileDialog.isShowing()) {
            LOG.log( Level.WARNING, "Calling dismiss for 'tmpFileDialog', this will block until the user dismisses the dialog !!! ");
            tmpFileDialog.dismiss();
        }
    }
    
    /**
     * Utility method for appending supported file extensions under image description
     * @param imageFileType String of file types (e.g. "jpeg" or "gif")
     */
    public void addImageFileFilter(String imageFileType){
        // Image file extensions
        if(imageFileType.contains("gif")){
            String image_gif[] = {".gif"};
            addFilter("*.gif",image_gif);
        }else if(imageFileType.equals("jpeg") || imageFileType.equals("jpg")){
            String image_jpg[] = {".jpg",".jpeg"};
            addFilter("*.jpg, *.jpeg",image_jpg);

        } else if(imageFileType.equals("tif") || imageFileType.equals("tiff")){
            String image_tif[] = {".tif",".tiff"};
            addFilter("*.tiff, *.tif",image_tif);
        }else if(imageFileType.equals("bmp")){
            String image_bmp[] = {".bmp"};
            addFilter("*.bmp",image_bmp);
        }else if(imageFileType.equals("png")){
            String image_png[] = {".png"};
            addFilter("*.png",image_png);
        }else if (imageFileType.equals("jpg, jpeg, bmp, png")) {
        	addFilter(Utils.images_dsc, getSupportedInputImageDotExtensions());
        }
    }

    
    /**
     * 
     * @param type - the FileType to use as default
     */
    public void setDefaultImageFileFilter(CustomFilenameFilter.FileType type) {
    	// The default can only be set after addFilter has created the custom filter, which happens
    	// only when there is no Swing chooser.
    	if (getCustomFilenameFilter()==null) {
    		LOG.log(Level.WARNING,"Unable to set Default Image File Filter.");
    	}
    	else {
    		getCustomFilenameFilter().setDefaultType(type);
    	}
    }
    
    /**
     * 
     * @return the dot prefaced file extensions of the
     * supported file types for input.
     */
    public static final String [] getSupportedInputImageDotExtensions() {
        // collect all extensions found in property:
        NspireImagesManager nim = new NspireImagesManager ();
        String[] allImageExtensions = nim.getSupportedImages();
        // Despite its name, a true entry marks an extension to return. The first pass counts the
        // entries, and the second fills an array of exactly that size.
        boolean[] invalidInputs = new boolean[allImageExtensions.length];
        for (int i = 0; i < invalidInputs.length; i++) {
			invalidInputs[i] = false;
		}
        int len = 0;             
        for (int i = 0; i < allImageExtensions.length; i++) {
        	// The combined type entry is skipped so it never turns into a dotted extension. For
        	// example, {"jpg","bmp","jpg, jpeg, bmp, png"} with both real types valid gives
        	// {".jpg",".bmp"}.
        	if (nim.isInputValid(allImageExtensions[i]) && !allImageExtensions[i].equals("jpg, jpeg, bmp, png")) {
        		len++;
        		invalidInputs[i] = true;
        	}
		}
        
        // return these extensions dot prefaced:
        String[] ret = new String[len];
        for (int i = 0, j = 0; i < allImageExtensions.length && j < len; i++) {
			if (invalidInputs[i]) {
				ret[j++] = "." + allImageExtensions[i];
			}
		}
        return ret;
    }
    
    /**
     * 
     * @return chooser  Reference to the JFileChooser Object
     */
    public JFileChooser getJFileChooser() {
        return chooser;
    }
    
    /**
     * 
     * @param selectedDirectory the selectedDirectory to set
     */
    public void setSelectedDirectory(String selectedDirectory) {
        this.selectedDirectory = selectedDirectory;
    }

    /**
     * 
     * @return the selectedDirectory
     */
    public String getSelectedDirectory() {
        return selectedDirectory;
    }
    
    /**
     * 
     * @param cfgProperty value of property configuration key
     *                    
     * @return: true if a configuration property is allowed to be 
     *          shown in UI i.e., not null, not empty string, not 
     *          null string i.e., "###"
     */
    private boolean isPropertyValid( String cfgProperty ) {
        // check if the property is not null, not empty string, not null string i.e., "###" 
        if (cfgProperty == null || cfgProperty.equalsIgnoreCase("") || cfgProperty.equalsIgnoreCase("###")) {
            return false;
        }
        return true;
    }

    /**
     * This is a helper method that brings up the JFileChooser and returns the selection.
     * If it is the Mac, this method handles an extra step for the removal and replacement
     * of the menubar. This prevents the display of two menubars on the same object.
     * 
     * @param fileChooser The TIJFileChooser object
     * @param frame The Frame that will call the JFileChooser
     * @param string The approveButtonText
     * @return The choosen JFileChooser selection option
     */
    private int showFileChooser(TIJFileChooser fileChooser, Frame frame, String string) {
        // On the Mac the frame's menu bar is taken off while the modal chooser is up. This
        // prevents two menu bars from showing, and the bar is put back once showDialog returns.
        int retVal = JFileChooser.CANCEL_OPTION;
        MenuBar menuBar = null;
        if (isMac)
            menuBar = removeMenuBar();
        
        retVal = fileChooser.showDialog(frame, string);
        
        if (isMac)
            restoreMenuBar(menuBar);
        return retVal;
    }
    
    /**
     * 
     * @param frame  The Frame under which the dialog is displayed
     * @return the selected option
     */
    public int showDirDialog( Frame frame ) {
        int option = CANCEL_OPTION;
        if ( frame == null ) {
            LOG.warning("Frame object was null!");    
            return option;
        }

        // On the Mac no chooser was built by the constructor, so a fresh Swing chooser is created
        // on each call.
        if (this.isMac) {
            chooser = new TIJFileChooser();        
        }

        // Registers before the dialog is shown so the listener callbacks can call dismiss() while
        // it is open. Unregistration happens after all three branches.
        if ( ProductConfig.isStudentEdition() ) {
            // Register for network events so the chooser can be dismissed
            // when the class state changes while it is open.
            IClientHandler scch = ((SENetwork) Network.getInstance()).getSEShinyNetworkComponent().getShinyCommproxyClient().getClientHandler();
            if (null != scch) {
                scch.addShinyCommproxyClientEventListener(this);
            }
        }

        // text object properties
        String cfgPropertyName      = "";
        String cfgPropreetyValue    = "";

        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        chooser.setCurrentDirectory( new File(parentDir) );
        // Seeds selectedFile with parentDir, so the open branch preselects the starting directory.
        this.setSelectedFile(new File(parentDir));
        chooser.setMultiSelectionEnabled(false);
        chooser.setDialogTitle( title );
        chooser.setAcceptAllFileFilterUsed( false );
        
        // [START] DIRECTORY DIALOG TYPE
        if ( dialogType == OK_DIRDIALOG ) {
            cfgPropertyName = "docChooserDialog.okButton";
            cfgPropreetyValue= MessageUtils.lookupMessage(cfgPropertyName);

            // no text property was found: give up
            if (!isPropertyValid(cfgPropreetyValue)) {
                LOG.fine("showDirDialog did not find value " + cfgPropertyName);
                return option;
            }
            chooser.setName("OKDIRDialog");
            
            option = showFileChooser(chooser, frame, cfgPropreetyValue);
            // Only an approved selection replaces selectedFile and selectedDirectory.
            if (option == JFileChooser.APPROVE_OPTION)
            {   // Get Files
                selectedFile = chooser.getSelectedFile();
                this.setSelectedDirectory(selectedFile.getAbsolutePath());
            }   
        }

        // [START] OPEN DIRECTORY TYPE
        if ( dialogType == OPEN_DIALOG ) {
            // get button label from property value
            cfgPropertyName = "docChooserDialog.openButton";
            cfgPropreetyValue= MessageUtils.lookupMessage(cfgPropertyName);

            // no text property was found: give up
            if (!isPropertyValid(cfgPropreetyValue)) {
                LOG.fine("showDirDialog did not find value " + cfgPropertyName);
                return option;
            }
            chooser.setName("OpenDIRDialog");
            chooser.setSelectedFile(getSelectedFile());
            // the textbox contains the complete file path name
            setFileNameField(parentDir);
            option = showFileChooser(chooser, frame, cfgPropreetyValue);
            
            if (option == JFileChooser.APPROVE_OPTION)
            {   // Get Files
                selectedFile = chooser.getSelectedFile();
                this.setSelectedDirectory(selectedFile.getAbsolutePath());
            }
        }  
       // [END] OPEN DIR DIALOG

       // [START] SAVE DIRECTORY TYPE  
       if ( dialogType == SAVE_DIALOG ) {
           // get button label from property value
            cfgPropertyName = "docChooserDialog.saveButton";
            cfgPropreetyValue= MessageUtils.lookupMessage(cfgPropertyName);
            // no text property was found: give up
            if (!isPropertyValid(cfgPropreetyValue)) {
                LOG.fine("showDirDialog did not find value " + cfgPropertyName);
                return option;
            }
            chooser.setName("SaveDirDialog");
            chooser.setSelectedFile(selectedFile);

            option = showFileChooser(chooser, frame, cfgPropreetyValue);
            
            if (option == JFileChooser.APPROVE_OPTION)
            {   // Get Files
                selectedFile = chooser.getSelectedFile();
                this.setSelectedDirectory(selectedFile.getAbsolutePath());
            }
        }  
        // [END] SAVE DIR DIALOG
        
        if ( ProductConfig.isStudentEdition() ) {
            // Unregister from the network events.
            IClientHandler scch = ((SENetwork) Network.getInstance()).getSEShinyNetworkComponent().getShinyCommproxyClient().getClientHandler();
            if (null != scch) {
                scch.removeShinyCommproxyClientEventListener(this);
            }
        }
        
        return option;
    }
    
    /**
     * Method used to remove the menuBar of the frame/window that insantiated
     * the JFileChooser. Prevents the display of two menubars.
     * 
     * @return menuBar    The menuBar that is removed from the Main Frame
     */
    private MenuBar removeMenuBar() {
        // fall back to the main frame when no parent frame is known
        if (null == parentFrame) {
        	// With no parent frame known, the main frame is used. It is also kept as parentFrame
        	// for later calls.
        	parentFrame = Application.getINSTANCE().getMainFrame();
        }

        // this section of code is for Mac only
        MenuBar menuBar = parentFrame.getMenuBar();   
        parentFrame.setMenuBar(null);
        return menuBar;
    }

    /**
     * Method used to reset the menuBar for a parentFrame/window that
     * instantiated the TIJFileChooser.
     * 
     * @param menuBar    The menuBar to reset the parentFrame/window
     */
    private void restoreMenuBar(MenuBar menuBar) {
        // fall back to the main frame when no parent frame is known
        if (null == parentFrame) {
        	parentFrame = Application.getINSTANCE().getMainFrame();
        }
        // Must receive the bar returned by removeMenuBar, or the frame is left without its menu.
        parentFrame.setMenuBar(menuBar);
    }

    public int showManyFiltersDialog(Frame frame) {
        
        if ( frame == null ) {
            LOG.warning("Frame object was null!");    
            return CANCEL_OPTION;
        }
        
        if ( ProductConfig.isStudentEdition() ) {
            // Register for network events so the chooser can be dismissed
            // when the class state changes while it is open.
            IClientHandler scch = ((SENetwork) Network.getInstance()).getSEShinyNetworkComponent().getShinyCommproxyClient().getClientHandler();
            if (null != scch) {
                scch.addShinyCommproxyClientEventListener(this);
            }
        }
        
        int option                = CANCEL_OPTION;
        MenuBar menuBar   = null;
        
        String directoryPath  = parentDir;
        
        // This branch uses the fileDialogObj field. Only the four-argument constructor with isMac
        // true creates that field.
        if ( isMac ) {
            String dialogName;
            if ( dialogType  == SAVE_DIALOG ) {
            	dialogName = DEFAULT_SAVE_DIALOG_NAME;
            }
            else {
            	dialogName = "Open Dialog";
            }
            
            fileDialogObj.setName(dialogName);
            fileDialogObj.setDirectory(parentDir);
            menuBar = removeMenuBar();
            
            fileDialogObj.setVisible(true);
            // getFile returns null when the dialog was cancelled.
            String name = fileDialogObj.getFile();

            restoreMenuBar(menuBar);
                    
            if (null != name ) {
                directoryPath = fileDialogObj.getDirectory();
                selectedFile = new File(directoryPath + File.separator + name);        
                // The native dialog gives one file, so the array always holds exactly that file.
                selectedFiles = new File[] {selectedFile};
                option = APPROVE_OPTION;
            }
        }
        else {
            chooser.setCurrentDirectory(new File(parentDir));
            chooser.setMultiSelectionEnabled(false);
            chooser.setDialogTitle(title);
            chooser.setAcceptAllFileFilterUsed( false );
            setChooserDialogName(dialogType);
            
            if (dialogType == OPEN_DIALOG) {
                chooser.setMultiSelectionEnabled(multiSelection);
                option = chooser.showOpenDialog(frame);
                if ( option == JFileChooser.APPROVE_OPTION )
                {   // Get Files
                    selectedFile = chooser.getSelectedFile();
                    selectedFiles = chooser.getSelectedFiles();
                    // On approval the directory becomes the parent of the choice. Otherwise it is
                    // the folder last browsed. The value is stored at the end of the method for
                    // the caller to reuse.
                    directoryPath = selectedFile.getParent();
                }
                else {
                    directoryPath = chooser.getCurrentDirectory().getAbsolutePath();
                }
            }
            else {
                chooser.setSelectedFile(getSelectedFile());
                option = chooser.showSaveDialog(frame);
                if ( option == JFileChooser.APPROVE_OPTION )
                {   // Get Files
                    selectedFile = chooser.getSelectedFile();
                    selectedFiles = new File[] {selectedFile};
                    directoryPath = selectedFile.getParent();
                }
                else{
                    directoryPath = chooser.getCurrentDirectory().getAbsolutePath();
                }

            }
        }

        if ( ProductConfig.isStudentEdition() ) {
            // Unregister from the network events.
            IClientHandler scch = ((SENetwork) Network.getInstance()).getSEShinyNetworkComponent().getShinyCommproxyClient().getClientHandler();
            if (null != scch) {
                scch.removeShinyCommproxyClientEventListener(this);
            }
        }
        
        // Both the cancel and approve paths update selectedDirectory.
        this.setSelectedDirectory(directoryPath);
        
        return option;
    }
    
    /**
     * 
     * @param frame   The frame under which the dialog is displayed
     * 
     * @return option   The selected option
     */
    public int showDialog( Frame frame ) {
        int option                = CANCEL_OPTION;
        MenuBar menuBar   = null;

        String directoryPath  = parentDir;
        
        // Remember the frame
        parentFrame = (JFrame) frame;

        // A null chooser means the instance was built with isMac true. A new native FileDialog is
        // then created on every call, and this local variable shadows the fileDialogObj field.
        if ( chooser == null ) {
            int dlgType = FileDialog.LOAD;
            String dialogName = "Open Dialog";
            if ( dialogType == SAVE_DIALOG ) {
                dlgType = FileDialog.SAVE;
                dialogName = "Save Dialog";
            }
            
            CustomFileDialog fileDialogObj = new CustomFileDialog(frame, title, dlgType);
            fileDialogObj.setName(dialogName);
            fileDialogObj.setDirectory(parentDir);

            if (file_selection_mode != JFileChooser.DIRECTORIES_ONLY)
            {
                if (selectedFile != null)
                {
                    // if the selected file DOESN'T have an extension
                    // but there IS a supported file type set for the file filter
                    // then append the default type's extension
                    if ((Utils.getExtension(selectedFile) == null) && 
                    		getCustomFilenameFilter() != null) {
                    	// The default type's extension is appended only when the name has none.
                    	// For example, a name "graph" with a default type extension ".png" is
                    	// preset as "graph.png".
                    	fileDialogObj.setFile(selectedFile.getName()+getCustomFilenameFilter().getDefaultTypeExtension());
                    }
                    else {
                    	fileDialogObj.setFile(selectedFile.getName());
                    }
                }

                // Restrict the listing with the custom filename filter.
                fileDialogObj.setFilenameFilter(getCustomFilenameFilter()); 
            }
            else
            {
                if (selectedFile != null)
                {
                	fileDialogObj.setFile(selectedFile.getName());
                }
                // Need to set this property up for path selection
                System.setProperty("apple.awt.fileDialogForDirectories", "true");
            }

            System.setProperty(NAV_PACKAGES, "false");

            if ( ProductConfig.isStudentEdition() ) {
                // Register for network events so the dialog can be dismissed
                // when the class state changes while it is open.
                IClientHandler scch = ((SENetwork) Network.getInstance()).getSEShinyNetworkComponent().getShinyCommproxyClient().getClientHandler();
                // keep a reference so dismiss() can close this dialog
                this.tmpFileDialog = fileDialogObj;
                if (null != scch) {
                    scch.addShinyCommproxyClientEventListener(this);
                }
            }

            menuBar = removeMenuBar();
            // setVisible on the FileDialog returns only after the user closes it. The menu bar
            // therefore stays removed for the whole time the dialog is open.
            fileDialogObj.setVisible(true);
            
            restoreMenuBar(menuBar);
                
            if ( ProductConfig.isStudentEdition() ) {
                // Unregister from the network events.
                IClientHandler scch = ((SENetwork) Network.getInstance()).getSEShinyNetworkComponent().getShinyCommproxyClient().getClientHandler();
                if (null != scch) {
                    scch.removeShinyCommproxyClientEventListener(this);
                }
                // release reference
                tmpFileDialog = null;
            }
                    
            if (this.file_selection_mode == JFileChooser.DIRECTORIES_ONLY)
            {
                System.setProperty("apple.awt.fileDialogForDirectories", "false");
            }

            // A null file name means the user cancelled, and option stays CANCEL_OPTION.
            String fileName = fileDialogObj.getFile();
            
            if (null != fileName ) {
                // Get parent path, get selected file name
                directoryPath = fileDialogObj.getDirectory();
                selectedFile    = new File(directoryPath + fileName);
                selectedFiles   = new File[]{ selectedFile };
                option = APPROVE_OPTION;
                
                // In directory mode, a plain file that exists at the returned path is not
                // accepted as the selection.
                if (this.file_selection_mode == JFileChooser.DIRECTORIES_ONLY  && selectedFile.isFile()) {
                    // a regular file is not a directory selection
                    option = CANCEL_OPTION;
                }
            }
        }
        else {
            chooser.setCurrentDirectory(new File(parentDir));
            chooser.setMultiSelectionEnabled(false);
            chooser.setDialogTitle(title);
            chooser.setAcceptAllFileFilterUsed(acceptAllFilter);
            chooser.setFileSelectionMode(file_selection_mode);
            chooser.setSelectedFile(selectedFile);

            // This runs only off the Mac and only after setDirExists(false). It deletes the
            // directory at the selected path. The flag is then reset to true, so the deletion
            // happens once per setDirExists(false) call.
            if ( !PlatformManagement.isMac() && !mDirExists && selectedFile.exists() && selectedFile.isDirectory()){
                // remove the directory found at the selected path
                selectedFile.delete();
                mDirExists = true;
            }

            setChooserDialogName(dialogType);
            
            if ( dialogType == OPEN_DIALOG ) {
                chooser.setMultiSelectionEnabled(multiSelection);
                option = chooser.showOpenDialog(frame);
            }
            else {
                option = chooser.showSaveDialog(frame);
            } 

            
            if (option == JFileChooser.APPROVE_OPTION) {   // Get Files
                selectedFile = chooser.getSelectedFile();
                // With multi-selection off, JFileChooser can return an empty array here.
                // selectedFile is the dependable single result.
                selectedFiles = chooser.getSelectedFiles();
                directoryPath = selectedFile.getParent();
            }
            else {
                // On cancel the browsed folder is remembered instead of a selection.
                directoryPath = chooser.getCurrentDirectory().getAbsolutePath();
            }
        }
        this.setSelectedDirectory(directoryPath);

        return option;
    }


    /**
     * Any type other than OPEN_DIALOG gets the save name.
     */
    private void setChooserDialogName( int type ) {
        String dialogName = "";

        if ( type == OPEN_DIALOG ) {
            dialogName = DEFAULT_OPEN_DIALOG_NAME;
        }
        else {
            dialogName = DEFAULT_SAVE_DIALOG_NAME;
        }
        chooser.setName(dialogName);
    }

    /**
     * Adds the Image preview accessory to the chooser.
     */
    public void setAccessory() {
        // Make sure that this is only called if this is a PC.
        if ( !isMac ) {
            // chooser is null on the Mac, so the preview accessory is only added elsewhere.
            chooser.setAccessory(new ImagePreview(chooser));
        }
    }
    
    /**
     * 
     * @return the selectedFile
     */
    public File getSelectedFile() {
        return selectedFile;
    }
    
    /**
     * 
     * @param selectedFile  the selectedFile to set
     */
    public void setSelectedFile(File selectedFile) {
        this.selectedFile = selectedFile;
    }
    
    /**
     * 
     * @return selectedFiles    The selectedFiles
     */
    public File[] getSelectedFiles() {
        File[] retFiles = null;
        if ( selectedFiles != null ) {
            // A copy is returned, so callers cannot change the stored selection. The result is
            // null if nothing was ever selected.
            retFiles = selectedFiles.clone();
        }    
        return retFiles;
    }
    
    /**
     * 
     * @param selectedFiles The selectedFiles to set
     */
    public void setSelectedFiles( File[] selectedFiles ) {
        // A copy is stored. A null argument throws NullPointerException.
        this.selectedFiles = selectedFiles.clone();
    }

    /**
     * 
     * @param file  The File object to check if the Parent Directory exists
     */
    public void directoryExists(File file) {
        if ( file == null ) {
            LOG.warning("directoryExists File object is null!");    
            return;
        }
        File parent = file.getParentFile();
        if (!parent.exists()) {
            parent.mkdirs();
        }
    }

    /**
     * 
     * @param text controls naming text for the approve button.
     * Only has an effect if called before the call to showDialog()
     * 
     */
    public void setApproveButtonText(String text) {
        mTextButton = text;
        // On the Mac, or before a chooser exists, the text is only stored.
        if ( !isMac && chooser != null) {
            chooser.setApproveButtonText(text);
        }
        else {
            macApproveButtonText = text;
        }
    }
    
    /**
     * 
     * @param text Setting the toolTip text for the approve button
     * Only has an effect if called before the call to showDialog()
     */
    public void setApproveButtonToolTip(String text) {
        mToolTipText = text;

        if(chooser != null)
            chooser.setApproveButtonToolTipText(text);

    }
    
    /**
     * 
     * @param mnemonic the keycode that indicates a mnemonic key,
     * e.g. KeyEvent.VK_N for the approve button.
     * 
     */
    public void setApproveButtonMnemonic(int mnemonic) {
        mMnemonic = mnemonic;
        if(chooser != null)
            chooser.setApproveButtonMnemonic(mnemonic);
    }
    
    
    /**
     * 
     * @return Description associated with the chosen file extension for the file filter.
     */
    public String getFileFilterDescription() {
    	String CurrentFilter=null;
    	if (chooser != null) {
    		if(chooser.getFileFilter() == null) {
    			CurrentFilter=null;
    		}
    		else {
    			CurrentFilter= chooser.getFileFilter().getDescription();
    		}
    	} 
    	else {
    		//Mac
    		if (getCustomFilenameFilter()!=null) {
    			CurrentFilter = getCustomFilenameFilter().getDefaultTypeDescription();
    		}
    	}
    	return CurrentFilter;
    }

    /**
     * 
     * @param text The text to be displayed in the text field. Only has an effect if
     * called before the call to showDialog().
     */
    public void setFileNameField( String text ) {
        // The native dialog has no reachable text field, so the call is ignored on the Mac.
        if (isMac) {
            return;
        }
        if ( fileNameField != null ) {
            fileNameField.setText(text);
        }
    }
    
    /**
     * 
     * @return fileNameField  Reference to the Directory/File Name TextField
     */
    public JTextField getFileNameField() {
        return fileNameField;
    }

    /**
     * This is a recursive search routine used in attempt to find the Directory/File Name Text Field within
     * the JFileChooser object.
     * 
     * @param container The container for the components
     */
    private void getFileNameField(JComponent container) {
        if (chooser == null) {
            return;
        }

        Component child;
        JComponent comp;
        int numChildren = 0;
        int count = 0;
        
        numChildren = container.getComponentCount();
        for (count = 0; count < numChildren; count++) {
           child = container.getComponent(count);
           if (child instanceof JTextField) {
               // The search does not stop at the first match. The last JTextField in traversal
               // order is the one kept.
               this.fileNameField = (JTextField) child;
           }
           else if (child instanceof JComponent) {
              comp = (JComponent)child;
              getFileNameField(comp);
           }
        }
    }
    
    public static String getFileNameNoExt (String fileName) {
    	String fileNameNoExt = null;
    	// dotPos must be greater than 0, so a name with a leading dot, such as ".profile", is kept
    	// whole. "a.b.txt" becomes "a.b". A null name throws NullPointerException.
    	int dotPos = fileName.lastIndexOf('.');
    	if (dotPos > 0)
    		fileNameNoExt = fileName.substring(0, dotPos);
        else
        	fileNameNoExt = fileName;
    	
    	return fileNameNoExt;
    }

    /**
     * @return the directory-exists flag
     */
    public boolean isDirExists() {
        return mDirExists;
    }
        
    /**
     * When false, showDialog() deletes a directory found at the selected path.
     * @param dirExists the directory-exists flag
     */
    public void setDirExists(boolean dirExists) {
        this.mDirExists = dirExists;
    }
    
    /**
     * 
     * @param parentDir the parentDir to set
     */
    public void setParentDir(String parentDir) {
        this.parentDir = parentDir;
    }
    
    
      
    /**
     * Callback function for 'IShinyCommproxyClientEventListener' 
     * Event Only used on Student Edition 
     * 
     */
    public void about2ProcessEvent(IShinyEvent evt, INodeID source, String eventType) {
        // A quick poll starting or the class ending closes the dialog before the event is handled.
        if (evt instanceof StartQuickPollEvent || evt instanceof ClassEndedEvent) {
            dismiss();
        }        
    }

    /**
     * Callback function for 'IShinyCommproxyClientEventListener' 
     * Event Only used on Student Edition 
     * 
     */
    public void processedEvent(IShinyEvent evt, IShinyEventResult result, INodeID source, String eventType) {
        // File delete, get and send events close the dialog after they have been processed.
        if (evt instanceof DeleteFileEvent || evt instanceof GetFileEvent || evt instanceof SendFileEvent) {
            dismiss();
        }
    }

	public CustomFilenameFilter getCustomFilenameFilter() {
		return customFilenameFilter;
	}

	/**
	 * Only addFilter creates the filter, on the path without a Swing chooser.
	 */
	private void setCustomFilenameFilter(CustomFilenameFilter customFilenameFilter) {
		this.customFilenameFilter = customFilenameFilter;
	}
}
