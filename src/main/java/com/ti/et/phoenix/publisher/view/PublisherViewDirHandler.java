package com.ti.et.phoenix.publisher.view;

import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.IDocumentApplication;
import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.document.controller.StudentQPDocController;
import com.ti.et.phoenix.document.model.Document;
import com.ti.et.phoenix.publisher.model.FileUtilities;
import com.ti.et.phoenix.publisher.model.ZipPublisherHandler;
import com.ti.et.phoenix.utils.MessageUtils;
import com.ti.et.transferTool.utils.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class represents a handler of the Publishers Temporal Directory
 * 
 */
public class PublisherViewDirHandler {

    /**
     * Filename for publisher XML
     */
    public static final String PUBLISHER_XML = "Publisher.xml";

    /**
     * Type of resource allowed
     */
    public enum TypeOfResource {

        /**
         * A video file
         */
        VIDEO,

        /**
         * An image or picture file
         */
        IMAGE,

        /**
         * A text or string file
         */
        TEXT;

    } // enum TypeOFResource

    /**
     * Temporal directory resource name
     */
    public static final String RESOURCE_FOLDER = "tnsp_resource";

    private File temporalDirectory;
    private File resourceDirectory;
    private String tnsFileName;
    private String temporalDirAbsolutePath;
    private String temporalDirName;
    private String resouceDirAbsolutePath;
    private PublishViewPanel publishViewPanel = null;

    private final String TNS_EXT = "." + MessageUtils.lookupMessage("documentOpenDialog.fileFilter.ext");
    private final String TNSP_NAME = MessageUtils.lookupMessage("documentOpenDialog.fileFilter.0003Ext");

    // map with the visible resources in the tnsp
    private static HashMap<String, String> visibleResourceMap;

    private static final Logger LOG = Logger.getLogger(PublisherViewDirHandler.class.getName());

    /**
     * <code>PublisherViewDirHandler</code> constructor
     * 
     * @param publishViewPanel
     *            a publish view panel for this handleler
     */
    public PublisherViewDirHandler(PublishViewPanel publishViewPanel) {
        try {
            // create a temp folder based on tmp file
            File temporalFile = FileUtils.createTmpFile(TNSP_NAME);

            // The temporary file is created only to reserve a unique name; it is deleted next and
            // a directory is made at the same path, so the directory takes over the name.
            temporalDirAbsolutePath = temporalFile.getAbsolutePath();

            temporalDirName = temporalFile.getName();
            temporalFile.delete();
            // create temp dir
            temporalDirectory = new File(temporalDirAbsolutePath);
            // If mkdir fails, no exception is thrown, so the handler is still built, and later
            // listings of this directory return null.
            temporalDirectory.mkdir();
            // create temp resource folder
            resourceDirectory = new File(temporalDirAbsolutePath + File.separator + RESOURCE_FOLDER);
            resourceDirectory.mkdir();
            resouceDirAbsolutePath = resourceDirectory.getAbsolutePath();
            // tns file name null
            tnsFileName = null;
            this.publishViewPanel = publishViewPanel;
            // The map is static, so each new handler replaces the map for every other live
            // handler. The last handler built owns what addVisibleResource writes.
            visibleResourceMap = new HashMap<String, String>();
            LOG.log(Level.INFO, "Temporal folder for publish view has been created.");
        } catch (Exception e) {
            // Any failure is only logged, so the object may exist with null directories. Methods
            // that list or resolve paths will then throw.
            LOG.log(Level.SEVERE, "Invalid PublishViewDirHandler creation. " + e.getMessage());
        }
    }

    /**
     * returns the name of the temp directory of the publisher view
     * 
     * @return the temporal folder name
     */
    public String getTemporalDirName() {
        return temporalDirName;
    }

    /**
     * Returns the absolute path of the temporal directory
     * 
     * @return the temp folder absolute path
     * 
     */
    public String getAbsolutePath() {
        return temporalDirAbsolutePath;
    }

    /**
     * Creates a generic resource name given a file (that can be an image or video, or any other
     * resource type). If the name is empty or the file length extension is not valid, then an
     * empty string will be returned. <br>
     * 
     * A resource name has to be different from all the other resource names in the publisher view dir.
     * 
     * @param name
     *            The string that represents the resource name
     * @param resource
     *            the type of resource it is (a video, an image, atext, etc)
     * @return the generic resource String name
     */
    public String nameRscrGenerator(String name, TypeOfResource resource) {
        // used to generate a resource name
        String rscrname = "";

        String extension = "";
        String basicName = "";
        int differenciator = 0;

        // a initial prefix used to identify a resource as an aspdir resource
        String initial = "";

        // list() returns null if the resource directory is missing, and Arrays.asList then throws.
        String[] nameList = resourceDirectory.list();

        List arrayList = Arrays.asList(nameList);

        // An empty name or an extension outside 3 or 4 characters leaves rscrname empty. addImg
        // and addVid still copy the file to the resource directory itself in that case.
        if (!"".equals(name) && fileHasValidLenghtExtension(name)) {
            // gets the extension name
            extension = name.substring(name.lastIndexOf("."), name.length()).toLowerCase();
            // defines the resource set name.
            // Resource prefix and resource first char
            initial = "rsrc";
            // filename
            switch (resource) {

                case VIDEO:
                    basicName = "vid";
                    break;

                case IMAGE:
                    basicName = "img";
                    break;

                case TEXT:
                    basicName = "txt";
                    break;

                default:
                    // invalid resource type
                    basicName = "";

            }
            // Example: "photo.JPG" as IMAGE gives "rsrcimg_0.jpg". If that name exists, the loop
            // tries "rsrcimg_1.jpg", and so on, until the name is free.
            rscrname = initial + basicName + "_" + differenciator + extension;
            // first check if it is a new resource or not
            if (nameList.length > 0) {
                // The loop ends because the directory listing is finite. The check is made only
                // against names that exist now, so two calls made before either copy finishes can
                // return the same name.
                while (arrayList.contains(rscrname)) {
                    differenciator++;
                    // create a new rscrname
                    rscrname = initial + basicName + "_" + differenciator + extension;
                }
            }
        }

        // if a resource is empty or has a wrong length extension, then an empty string
        // will be returned

        LOG.log(Level.FINE, "Resource generic name created.");
        return rscrname;

    }

    /**
     * Returns the tns filename using the temport directory
     * 
     * @return the tns file name as String, or and empty string otherwise
     */
    public String getTnsNameFromTempDir() {
        String tnsName = "";
        // listFiles returns null if the directory is missing, which makes the loop throw. The
        // first file with a tns extension wins, in file-system order.
        File[] temDirectoryFiles = temporalDirectory.listFiles();
        for (int i = 0; i < temDirectoryFiles.length; i++) {
            if (!temDirectoryFiles[i].isDirectory()) {
                // check if the file is an tns file
                String filename = temDirectoryFiles[i].getName();
                if (isTnsFile(filename)) {
                    return filename;
                }
            }
        }
        return tnsName;
    }

    /**
     * Adds a resource img to the temporal directory using the orginal filename, if the filename is already existant
     * then a differenciator is used
     * 
     * @param filename
     *            the image file path
     * @return the name of the image added to the resource directory, otherwise return an empty String
     */
    public String addImg(String filename) {
        // initializes the image name
        String imgName = "";
        // generate a filename
        imgName = nameRscrGenerator(filename, TypeOfResource.IMAGE);
        // copy the file to the rescourceDirAbsPath
        FileUtilities.copy(filename, resouceDirAbsolutePath + File.separator + imgName);
        return imgName;
    }

    /**
     * Adds a resource video to the temporal directory using the orginal filename, if the filename is already existant
     * then a differenciator is used
     * 
     * @param filename
     *            the video file path
     * @return the name of the video added to the resource directory, otherwise return an empty String
     */
    public String addVid(String filename) {
        // initializes the video name
        String videoName = "";
        // generate a filename
        videoName = nameRscrGenerator(filename, TypeOfResource.VIDEO);
        // copy the file to the rescourceDirAbsPath
        FileUtilities.copy(filename, resouceDirAbsolutePath + File.separator + videoName);
        return videoName;
    }

    /**
     * Returns the resource directory path of the temporal directory
     * 
     * @return the resource folder path as String
     */
    public String getResouceDirAbsolutePath() {
        return resouceDirAbsolutePath;
    }

    /**
     * Sets the tns file name and set the current tns file
     * 
     * @param filename
     *            the tns file name to be set
     */
    public void setTnsFileName(String filename) {
        // A name without a tns extension is silently ignored. Replacing the name first deletes the
        // previous tns file from disk, so only one tns file stays in the directory.
        if (this.isTnsFile(filename)) {
            if (tnsFileName != null) {
                deleteTnsFile();
            }
            tnsFileName = filename;
        }
    }

    /**
     * Get the tns file name
     * 
     * @return the tns file name as String
     */
    public String getTnsFileName() {
        return tnsFileName;
    }

    /**
     * create an xml file from the temporal dir with the serialized content of the publisher view
     * 
     * @param serializedViewForm a serialized form of this pubview
     */
    public void createPublishViewXmlFile(String serializedViewForm) {

        // write the content into the Publisher.xml
        File publishViewXmlFile = new File(temporalDirAbsolutePath + File.separator + PUBLISHER_XML);
        try {
            // getBytes uses the platform default charset, not the encoding named in the XML
            // prolog. If write throws, the stream is left unclosed.
            FileOutputStream fos = new FileOutputStream(publishViewXmlFile);
            fos.write(serializedViewForm.getBytes());
            fos.flush();
            fos.close();
            // adds the publisher xml as a visibleResource
            addVisibleResource(publishViewXmlFile.getName());
            LOG.log(Level.FINE, "PublishView.xml created.");
        } catch (FileNotFoundException e) {
            LOG.log(Level.SEVERE, e.getMessage(), e);
        } catch (IOException e) {
            LOG.log(Level.SEVERE, e.getMessage(), e);
        }

    }

    /**
     * Deletes the publisher view xml file in the temporal dir
     */
    public void deletePublishViewXmlFile() {
        FileUtilities.deleteFile(temporalDirAbsolutePath + File.separator + PUBLISHER_XML);
        LOG.log(Level.FINE, "PublishView.xml deleted.");
    }

    /**
     * delete the tns file of the temporal folder
     */
    public void deleteTnsFile() {
        if (tnsFileName != null) {
            FileUtilities.deleteFile(temporalDirAbsolutePath + File.separator + tnsFileName);
            LOG.log(Level.FINE, "tns file from temporal folder has been deleted.");
        }
    }

    /**
     * adds a publisher view xml file to this temportal directory
     * 
     * @param filePath the XML file path
     */
    public void addXml(String filePath) {
        // validate that the file is a publisher xml file
        if (filePath.endsWith(PUBLISHER_XML)) {
            // The destination is the directory path itself; where the file ends up depends on
            // FileUtilities.copy. The suffix check also accepts names such as "XPublisher.xml".
            FileUtilities.copy(filePath, temporalDirAbsolutePath);
        }
    }

    /**
     * Deletes recursively the content of the temporal folder
     * 
     * @return true if the folder has been deleted, false otherwise
     */
    public boolean delete() {
        boolean deleted = FileUtilities.deleteEntityRecursively(temporalDirAbsolutePath);
        if (deleted) {
            LOG.log(Level.FINE, "Temporal folder has been deleted.");
        } else {
            LOG.log(Level.FINE, "Temporal folder has not been deleted.");
        }
        return deleted;

    }

    /**
     * gets the differnciator number of a non-tns file
     * 
     * @param filenameWithOutOrgPath the resource file name
     * @return the integer value, and -1 if it is not possible to extract a differenciator
     */
    private int getDifferenciator(String filenameWithOutOrgPath) {
        // gets the final number of a resource name with format rsrcimg_NUM.ext
        int number = 0;
        // If there is no underscore, the index is 0 and the whole stem is parsed. Example:
        // "rsrcimg_12.png" yields 12. A name without a '.' makes substring throw instead of
        // returning -1.
        int beforeQuestionMark = filenameWithOutOrgPath.lastIndexOf("_") + 1;
        String extOfFile = filenameWithOutOrgPath.substring(beforeQuestionMark, filenameWithOutOrgPath.lastIndexOf("."));
        try {
            number = Integer.parseInt(extOfFile);
        } catch (NumberFormatException e) {
            // returns a neagtive number to indicate no valid differenciator
            return -1;
        }
        return number;
    }

    /**
     * Returns true if a file has name format of a resource
     * 
     * @param filenameWithOutOrgPath the file name to be validated
     * @return true if filename has valid format, false otherwise
     */
    private boolean isValidResourceFormat(String filenameWithOutOrgPath) {
        // keeps the validation of the filename
        boolean isValid = true;

        // validates the differenciator
        if (getDifferenciator(filenameWithOutOrgPath) < 0) {
            isValid = false;
        }

        // validates the extension
        if (!fileHasValidLenghtExtension(filenameWithOutOrgPath)) {
            isValid = false;
        }

        return isValid;

    }

    /**
     * validates the extension length of the file
     * 
     * @param filenameWithOutOrgPath the file name
     * @return the result of the valid extension, true if it has a valid lengt extension format and false otherwise
     */
    private boolean fileHasValidLenghtExtension(String filenameWithOutOrgPath) {
        // must have an extension, and the extension must be 3 or 4 characters long

        boolean hasExtension = false;
        int extInd = filenameWithOutOrgPath.lastIndexOf(".");
        int lengthFilename = filenameWithOutOrgPath.length();
        int extensionLength = 0;
        // The dot must be after position 0, so ".png" counts as having no extension.
        if (extInd > 0) {
            // has an extension , validate the extension length
            extensionLength = lengthFilename - extInd;
            if (extensionLength > 3 && extensionLength <= 5) {
                hasExtension = true;
            }
        }
        return hasExtension;
    }

    /**
     * validates if a certain fileName is a tns file
     * 
     * @param filenameWithOutOrgPath
     *            the file name to be validated
     * @return true if the filename has a tns extension, false otherwise
     */
    private boolean isTnsFile(String filenameWithOutOrgPath) {
        // gets the content after the . character
        boolean isItTns = false;
        int currExtensionInd = filenameWithOutOrgPath.lastIndexOf(".");

        if (currExtensionInd != -1) {
            String currExtension = filenameWithOutOrgPath.substring(currExtensionInd, filenameWithOutOrgPath.length());
            // TNS_EXT includes the leading dot, and the comparison ignores case.
            if (currExtension.equalsIgnoreCase(TNS_EXT)) {
                isItTns = true;
            }
        }

        return isItTns;
    }

    /**
     * Adds a tns extension to the file name provided
     * 
     * @param filenameWithOutOrgPath
     *            the original path of the filename
     * @return the tns extension filename
     */
    public String getItsTnsExtensionName(String filenameWithOutOrgPath) {
        // if it has an extension, then changes the current extension with the tns extension.
        // having an extension means that there is a . char

        String tnsExtName = filenameWithOutOrgPath;
        int currExtensionInd = filenameWithOutOrgPath.lastIndexOf(".");

        // Example: "lesson" becomes "lesson" + TNS_EXT. "lesson.txt" has ".txt" replaced, and a
        // name that already has the tns extension, in any case, is returned unchanged.
        if (currExtensionInd == -1) {
            // no extension, then add the tns extension
            tnsExtName += TNS_EXT;
        } else {
            // check if the current extension is a tns extension

            String currExtension = filenameWithOutOrgPath.substring(currExtensionInd, filenameWithOutOrgPath.length());

            if (!currExtension.equalsIgnoreCase(TNS_EXT)) {
                // if it is not tns, then the extension has to be replaced with a tns extension
                String filenameWithOutCurrExtension = filenameWithOutOrgPath.substring(0, currExtensionInd);
                tnsExtName = filenameWithOutCurrExtension + TNS_EXT;
            }
        }

        return tnsExtName;
    }

    /**
     * Opens the tns file in the temporal folder as a Document in a new tab.
     * 
     * @return the controller of the opened tns, or null if a new controller could not be find/created
     */
    public DocController openTnsFileFromTempFolderInATab() {
        DocController currController = null;
        IDocumentApplication docApp = null;
        File fileForNewController = null;
        if (getTnsFileName() != null) {
            fileForNewController = new File(temporalDirAbsolutePath + File.separator + tnsFileName);
            if (fileForNewController.exists()) {

                // gets the document application of the current window
                docApp = this.publishViewPanel.getmWnd().getApplication();

                // open the tns file
                docApp.openDocument(fileForNewController, false, false, 0);

                // gets the new controller
                currController = docApp.getWindows().get(docApp.getWindows().size() - 1);
                LOG.log(Level.FINE, "Tns file is being opened in a tab from the temporal folder.");
            }
        }
        return currController;
    }

    /**
     * Opens the tns file in the temporal folder as a Document internally.
     */
    public void openTnsFileFromTempFolderInternally() {
        DocController currController = null;
        File fileForNewController = null;
        if (getTnsFileName() != null) {
            fileForNewController = new File(temporalDirAbsolutePath + File.separator + tnsFileName);
            if (fileForNewController.exists()) {
                currController = publishViewPanel.getmWnd();
                // This re-reads the tns name through the panel's own handler, which may be a
                // different instance from this one.
                if (currController.getPublishViewPanel().getPublisherViewTempDir().getTnsFileName() != null) {
                    currController.getDocument().openDocument(currController.getExecContext().getId(), 320, 320, currController.getDocument().getCardViewer().graphicsContext().getGC(),
                            getAbsolutePath() + File.separator + getTnsFileName(), false, (currController instanceof StudentQPDocController));
                    LOG.log(Level.FINE, "Tns file is being opened internally from the temporal folder.");
                }
            }
        }
    }

    /**
     * Saves the tns file in the temporal folder with the same filename that it has.
     * 
     * @param documentController the controller of the tns document
     */
    public void saveTnsFileInTempFolder(DocController documentController) {
        if (documentController != null) {
            if (this.getTnsFileName() != null) {
                documentController.getDocument().saveDocumentN(documentController.getExecContext().getId(), this.getAbsolutePath() + File.separator + this.getTnsFileName());
                LOG.log(Level.FINE, "Tns file in temporal folder has been created.");
            }
        }
    }

    /**
     * Copy a tnsp file from the temporal folder to the destination directory
     * 
     * @param destinationDir the destination directory of the tnsFile
     */
    public void copyTnsFileFromTempFolder(String destinationDir) {

        if (this.getTnsFileName() != null) {
            FileUtilities.copy(this.getAbsolutePath() + File.separator + this.getTnsFileName(), destinationDir + File.separator + this.getTnsFileName());
        }
    }

    /**
     * add an original filename to the list of visible resources
     * 
     * @param fileName the resource name as String
     */
    public static void addVisibleResource(String fileName) {
        // add a resource to the visible resources
        visibleResourceMap.put(fileName, fileName);
        LOG.log(Level.FINE, "Adding visible resouce to list.");
    }

    /**
     * clear the content of the visible resources map
     */
    private void clearVisibleResourcesMap() {
        visibleResourceMap.clear();
        LOG.log(Level.FINE, "Visible resources has been cleaned.");
    }

    /**
     * Creates a tnsp file
     * 
     * @param targetTnspFilePath the target path of this tnsp.
     * @param saveTnsFileInTempFolder whether the tns file is saved in the temporal folder first
     */
    public void createTnspFileFromTempDir(String targetTnspFilePath, boolean saveTnsFileInTempFolder) {

        if (publishViewPanel != null) {
            Application app = Application.getINSTANCE();
            PublisherViewSerializer serializer = new PublisherViewSerializer();
            String pubViewXmlContent = null;

            // tns file abs path
            String tnsFileAbsPath = null;

            // tnpsFile
            int tnspFileVHigh;
            int tnspFileVLow;

            /*
             * the docController
             */
            DocController tnsDocController = this.publishViewPanel.getmWnd();

            if (saveTnsFileInTempFolder) {

                // The read-only flags are cleared before saving, presumably so the save is not
                // refused. They are not restored afterwards.
                if (tnsDocController.getDocument().isSetWillBeReadOnly() || tnsDocController.getDocument().isReadOnly()) {
                    tnsDocController.getDocument().setReadOnly(false);
                    tnsDocController.getDocument().setWillBeReadOnly(false);
                }

                /*
                 * saves the tns file in the temporal folder
                 */
                this.saveTnsFileInTempFolder(tnsDocController);
            }

            /*
             * CLEAR THE VISIBLE RESOURCES ON THE MAP
             */
            this.clearVisibleResourcesMap();

            /*
             * creates the temp publisher.view
             */
            pubViewXmlContent = serializer.serialize(this.publishViewPanel, true);
            this.createPublishViewXmlFile(pubViewXmlContent);

            // the tns file name properties

            tnsFileAbsPath = this.getAbsolutePath() + File.separator + this.getTnsFileName();

            // add the tns file to the visible resources
            addVisibleResource(this.getTnsFileName());

            // tnspFile old version
            int version = Document.getDocumentVersion(tnsFileAbsPath);
            // The document version packs the major number in the high byte and the minor in the
            // low byte. Example: 0x0501 gives 5.1, which is published as tnsp 6.0.
            byte tnsMajor = (byte) (version >> 8);
            byte tnsMinor = (byte) (version & 0x00FF);

            tnspFileVHigh = tnsMajor;
            tnspFileVLow = tnsMinor;

            /*
             * the tnsp final version
             */
            if (publishViewPanel.isUpgradeVersion()) {
                // An upgrade request always wins. Otherwise, version 5.0 maps to 1.0, and any
                // other version is kept as read.
                tnspFileVHigh = 6;
                tnspFileVLow = 0;
            } else if (tnsMajor == 5 && tnsMinor == 0) {
                tnspFileVHigh = 1;
                tnspFileVLow = 0;
            } else if (tnsMajor == 5 && tnsMinor == 1) {
                tnspFileVHigh = 6;
                tnspFileVLow = 0;

            }

            // All files in the temporary directory are zipped. The map marks which ones are
            // visible.
            boolean tnspCreated = ZipPublisherHandler.TI_ZipFile(this.getAbsolutePath(), targetTnspFilePath, visibleResourceMap, (byte) tnspFileVHigh, (byte) tnspFileVLow);
            // delete the temporal Publisher.view file
            if (tnspCreated) {
                // Publisher.xml is removed only on success. After a failure it stays and is
                // overwritten on the next attempt.
                this.deletePublishViewXmlFile();

                // sync the document directory and name
                tnsDocController.getDocument().syncDocDirectoryAndNameN(tnsDocController.getDocument().getDocumentFileName(), tnsDocController.getDocument().getCurrDocPath());
                tnsDocController.getDocument().setSavedFile(true);

                // refresh the document component
                tnsDocController.getDocument().getWnd().updateDocComponent();

                // update of the opened Menu
                app.getDocumentApp().getOpenedDocumentsManager().updateOpenedDocumentsMenuItems();
                LOG.log(Level.FINE, "Tnsp file has been created.");
            } else {
                // A failed publish marks the document unsaved and dirty, so the user is prompted
                // again.
                tnsDocController.getDocument().setSavedFile(false);
                tnsDocController.getDocument().setDirty(true);
                LOG.log(Level.FINE, "Tnsp file has NOT been created.");

            }

        }

    }

} // class PublisherViewDirHandler
