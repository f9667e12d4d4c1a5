/*
 * Checks image files picked by the user by extension and size, shows failures in an error dialog
 * over the main frame, and hands readable images to the native layer. loadImage reads the file
 * through the held ImageConverter and passes that converter to ApplWrapper.loadImage only when the
 * read works; otherwise it shows an invalid-format dialog. isValidFormat and isValidSize each
 * return false and show a dialog for a rejected file, both through doErrorMsg(File, ...), which
 * passes the file name to the String overload. That overload shortens the name and fills it into
 * the message pattern. The load and check methods log exceptions instead of throwing them.
 */
package com.ti.et.phoenix.app.view;

import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.ImageConverter;
import com.ti.et.phoenix.jni.ApplWrapper;
import com.ti.et.phoenix.utils.Filename;
import com.ti.et.phoenix.utils.MessageUtils;

import java.io.File;
import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

/* ------------------------------------------------------------------------- *//**
 *  NspireImagesManager class
 * 
 */
public class NspireImagesManager
{
    // Obtain the logger for this class
    private static final Logger LOG = Logger.getLogger(NspireImagesManager.class.getName());
  
    // Target file size 10 MB
	private static final long MAXIMUM_SIZE = 10 * 1024 * 1024;
	
	/**
	 * One converter is kept for the life of this manager; loadImage first reads into it and then
	 * gives it to the native layer.
	 */
	private ImageConverter mImageConverter;
	
    /* --------------------------------------------------------------------- *//**
     * Constructor
     */
    public NspireImagesManager()
    {
        mImageConverter = new ImageConverter();
    }
    
    /**
     * getSupportedImages returns a copy of this list. The last entry is a single comma-separated
     * string, not one extension.
     */
    String []supportedImages = {"jpg","bmp","png","jpg, jpeg, bmp, png"};   

    /* --------------------------------------------------------------------- *//**
     * Return supported images list for filtered on platform (NSpire)
     */
     public String[] getSupportedImages()
     {
       String[] images = null;
       
       if (supportedImages != null)
       {
           // The clone gives the caller its own array, so changes to it leave this list as it is.
           // Null is returned only if the field has been set to null.
           images = supportedImages.clone();
       }
       
       return images;
     }

    /* --------------------------------------------------------------------- *//**
     * Load an image file
     * @param aPath the full file name and file path of the image to load
     */
     public void loadImage(String aPath)
     {
         try
         {
       
             if(aPath!=null)
             {
                 LOG.log(Level.FINER, "Loading image: " + aPath);
                 
                 boolean supported=false;
                 
                 // A false result means the converter could not read the file. The native load is
                 // then skipped, and an invalid-format dialog is shown instead.
                 supported = mImageConverter.readImageFile(aPath);
                 if (supported)
                 {
                     // Hand the converted image to the native layer
                     supported = ApplWrapper.loadImage(mImageConverter);
                 }
                 else
                 {
                     // Only the file name, not the full path, goes into the dialog text.
                     doErrorMsg(new File(aPath).getName(), "InsertImageDialog.error.invalidFormat.desc","InsertImageDialog.error.noFile.title");                  
                 }
                 // When the read worked, this logs the native load result; otherwise it logs the
                 // false from the read.
                 LOG.log(Level.FINER, "Image supported: " + supported);               
             }
             else
             {
                 LOG.log(Level.SEVERE, "Error loading image.   Path is null");
             }
         }catch(Exception e)
         {
             // A failure while reading, loading or showing the dialog ends here as a log line. The
             // caller gets no signal, since the method returns nothing.
             LOG.log(Level.SEVERE, "Error loading image" + e.getMessage());
         }
     }
     
     /* --------------------------------------------------------------------- *//**
     * Checks if the image is of a supported format
     * @param aFile the image file to check
     */
     public boolean isValidFormat(File aFile) 
     {
         boolean validFormat = false;
         
         try
         {
           if(aFile!=null)
           {
               String  fileName =aFile.getName();
               LOG.log(Level.FINER,"Selected image name: "+fileName);
               // This takes the text after the last dot, or an empty string when there is no dot.
               // For archive.tar.PNG it gives PNG, which is lowercased to png below. A name ending
               // in a dot gives an empty extension, which matches nothing in the list.
               String fileExtension = (fileName.lastIndexOf(".")==-1?"":fileName.substring( fileName.lastIndexOf(".")+1, fileName.length()));
               LOG.log(Level.FINER,"Selected image extension: "+fileExtension);
               
               //check if image extension is valid
               if(Arrays.asList("jpg, jpeg, bmp, png".split(", ")).contains(fileExtension.toLowerCase())) 
               {
                   validFormat=true;
               }
               
               // A rejected extension shows the invalid-extension dialog before false is returned.
               if (validFormat == false) 
               {
                 doErrorMsg(aFile, "InsertImageDialog.error.invalidExtension.desc",
                     "InsertImageDialog.error.noFile.title");
               }
           }
           else
           {
               LOG.log(Level.SEVERE, "Error checking format.   File is null");
               validFormat=false;             
           }
         }catch(Exception e)
         {
             // An exception logged here leaves validFormat as it was when the exception was
             // thrown.
             LOG.log(Level.SEVERE, "Error checking format" + e.getMessage());
         }
         
         return validFormat;    
     }
     
     /**
      * Checks if the image is below max size threshold
      */
     public boolean isValidSize(File aFile) 
     {
         boolean validSize = false;
         try
         {
             if(aFile!=null)
             {               
                 // File.length() is 0 for a path that does not exist, so such a file passes the
                 // size check.
                 long fileSize=aFile.length();
                 LOG.log(Level.FINER,"Selected file size: "+fileSize);
                 
                 // The limit is inclusive: exactly 10,485,760 bytes passes, and one byte more
                 // fails and shows the error dialog.
                 if (fileSize <= MAXIMUM_SIZE) 
                 {
                     // under 10MB
                     validSize = true;
                 }
                 else
                 {
                     doErrorMsg(aFile, "InsertImageDialog.error.invalidFormat.desc",
                                               "InsertImageDialog.error.noFile.title");             
                 } 
             }
             else
             {
                 LOG.log(Level.SEVERE, "Error checking size.   File is null");
                 validSize = false;          
             }
         }catch(Exception e)
         {
             LOG.log(Level.SEVERE, "Error checking size" + e.getMessage());
         }
         
         return validSize;
     }
     
     /**
      * Checks if the image search string is valid
      */
     public boolean isInputValid(String searchStringInput) 
     {
         boolean isValid = true;
         
         String searchString = searchStringInput;
         
         // Null, the empty string and the literal ### are rejected. Any other text, including
         // whitespace only, counts as valid.
         if(searchString==null || searchString.equalsIgnoreCase("") 
                  || searchString.equalsIgnoreCase("###"))
         {
             isValid=false;
         }

         return isValid;
     }
     
     /**
      * Generate error display messaging from File
      */     
     public void doErrorMsg(File file, String messageKey, String titleKey)
     {
       // A null file shows no dialog at all. A null name in the String overload below still shows
       // the message, without parameters.
       if (file != null)
       {
           doErrorMsg(file.getName(), messageKey, titleKey);
       }
     }

     /**
      * Generate Imagese Add dialog box error messaging
      */     
     public void doErrorMsg(String filename, String messageKey,String titleKey) 
     {
         Object [] params = null;
         String  description = null;
         
         // Truncate error path for 100 characters
         if (filename != null)
         {
             // The name is limited to 100 characters before it is filled into the message pattern
             // as its only parameter.
             filename = Filename.truncate(filename, 100, true); 
              params = new Object[] {filename}; 
              description = MessageUtils.formatMessage(messageKey, params);
         }
         else
         {
              // Without a name, the message is looked up with no parameters filled in.
              description = MessageUtils.lookupMessage(messageKey);
         }

         // Display error
         JOptionPane.showMessageDialog(Application.getINSTANCE().getMainFrame(), 
                 MessageUtils.wordWrap(description), 
                 MessageUtils.lookupMessage(titleKey), 
                 JOptionPane.ERROR_MESSAGE);
     }
    
 }  // end of NspireImagesManager
