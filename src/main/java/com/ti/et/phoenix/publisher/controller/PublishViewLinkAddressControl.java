package com.ti.et.phoenix.publisher.controller;

import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.publisher.utils.PublishViewUtilities;
import com.ti.et.phoenix.publisher.view.PublishViewPanel;
import com.ti.et.phoenix.publisher.view.PublishViewTextPane;
import com.ti.et.phoenix.utils.MessageUtils;
import com.ti.et.phoenix.utils.PlatformManagement;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Iterator;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;
import javax.swing.text.html.HTML;

/**
 * Controller behind the hyperlink dialog: it checks the typed address, turns it into a URL and
 * then adds a new styled link to the text pane or restyles an existing one.
 */
public class PublishViewLinkAddressControl
{
   private PublishViewTextPane publishViewTextPane;
   
   private PublishViewLinkDialog pvHyperlinkDialog;
   
   private PublishViewAbsoluteLinks pvAbsoluteHyperlinks;

   /**
    * Public, static and mutable, so every instance shares this one flag. Nothing in this class
    * reads it; the syntax check goes through PublishViewUtilities.isCorrectFileNameSyntax()
    * instead.
    */
   public static boolean correctFileNameSyntax = false;
   
   /**
    * Regex form of "..", with each dot escaped so that it matches a literal dot and not any
    * character.
    */
   public static final String PARENT_DIRECTORY_TEST = "\\.\\.";
   
   public static final String PARENT_DIRECTORY = "..";

   /**
    * Grows by one with each link this instance adds, so every link run it inserts gets its own
    * "ID" attribute. A new instance starts counting from zero again.
    */
   private int linkId;
   
   private static final Logger LOG = Logger.getLogger("PublishViewLinkController");
    
   private static final int INITIAL_DIALOG = 0;

   public static final int ACCEPTED = 0;

   public static final int CANCELLED = 1;

   /**
    * Constructor <br>
    * Save the Text Pane in publishViewTextPane
    * 
    * @param publishViewTextPane The text pane to manage
    */
   public PublishViewLinkAddressControl(PublishViewTextPane publishViewTextPane, PublishViewLinkDialog pvHyperlinkDialog)
   {
      this.publishViewTextPane = publishViewTextPane;
      this.pvHyperlinkDialog = pvHyperlinkDialog;
      // The current DocController is read once, here. If the focus later moves to another
      // document, absolute-link mapping still runs against the one captured now.
      pvAbsoluteHyperlinks = new PublishViewAbsoluteLinks(this.pvHyperlinkDialog.getDocApplication().focusManager()
         .getCurrentDocController());
   }

   /**
    * Add a Hyperlink
    * 
    * @param linkURL the URL of the link
    * @param linkName the name of the link
    */
   private void addHyperlink(URL linkURL, String linkName, String absoluteToolTip, String mappedAbsoluteLinkedFile)
   {
      // These attribute keys are plain strings and must match exactly the strings
      // PublishViewLinkController reads back on hover and click.
      final String RELATIVE_OR_ABSOLUTE_PATH = "relativeOrAbsolutePath";
      
      try
      {         

         int pos = publishViewTextPane.getCaretPosition();

         // With the caret at the end of the selection, the attributes come from the last selected
         // character and not from the one after it. If the caret is at 0 with nothing selected,
         // pos becomes -1.
         if (pos == publishViewTextPane.getSelectionEnd())
         {
            pos--;
         }

         // Get the current attributes at the selected position or caret position
         AttributeSet as = publishViewTextPane.getStyledDocument().getCharacterElement(pos).getAttributes();
         // Create a new set of attributes identical to the current position
         SimpleAttributeSet sas = new SimpleAttributeSet(as);

         // define the styles we need:
         StyleConstants.setUnderline(sas, true);
         // Only the underline, the colour and the link attributes are changed. The font and the
         // rest are copied from the surrounding text, so the link matches it.
         StyleConstants.setForeground(sas, Color.BLUE);
         //set a unique style on the added section
         sas.addAttribute("ID", ++linkId);
         //set the link URL
         sas.addAttribute(HTML.Attribute.HREF, linkURL);
         //set the new absolute file name
         if (isAbsolutePath(pvHyperlinkDialog.getaddressField().getText()))
         {
            // For absolute links only the marker "absolute" is stored; the real target lives in
            // HREF and "mappedFile". Relative links keep the typed text so that it can be resolved
            // against the document folder when clicked.
            sas.addAttribute(RELATIVE_OR_ABSOLUTE_PATH, "absolute");
         }
         else
         {
            sas.addAttribute(RELATIVE_OR_ABSOLUTE_PATH, pvHyperlinkDialog.getaddressField().getText());
         }
         //set the mapped absolute file name
         sas.addAttribute("mappedFile", mappedAbsoluteLinkedFile);
         //set the absolute file name to show in tool tip text.
         sas.addAttribute("absoluteToolTip", absoluteToolTip);

         // insert the text:
         publishViewTextPane.configureInitialDoc();
         // Both insert calls use this Document. configureInitialDoc() has to run before it is
         // fetched.
         Document doc = publishViewTextPane.getDocument();

         if (publishViewTextPane.getSelectedText() == null)
         {
            //insert the new Styled String at the cursor position
            doc.insertString(publishViewTextPane.getCaretPosition(), linkName, sas);
         }
         else
         {
            //insert the new Styled String for the selected text
            int start = publishViewTextPane.getSelectionStart();
            // The selection start is saved before the text is removed, so that the link lands
            // where the old selection began.
            publishViewTextPane.replaceSelection("");

            doc.insertString(start, linkName, sas);
         }
      }
      catch (BadLocationException ex)
      {
         LOG.severe("not possible to add hyperlink: " + ex);
      }

   }

   /**
    * Edit the current hyperlink
    * 
    * @param linkURL The new URL
    */
   private void editHyperlink(URL linkURL, String absoluteToolTip, String mappedAbsoluteLinkedFile)
   {
      // Unlike addHyperlink, this path records its undo step itself with addUndoableEdit once the
      // attributes are applied.
      Document doc = publishViewTextPane.configureInitialDoc();

      StyledDocument styledDoc = publishViewTextPane.getStyledDocument();

      // The elements come from the hyperlinks popup menu, which is expected to hold the runs of
      // the link that was right-clicked.
      Vector<Element>elements = publishViewTextPane.getHyperlinksPopupMenu().getElements();

      // Only the link attributes go in here. Merged with replace=false, they leave the existing
      // underline, colour and "ID" alone.
      SimpleAttributeSet as = new SimpleAttributeSet();
      final String RELATIVE_OR_ABSOLUTE_PATH = "relativeOrAbsolutePath";
      
      //set the link URL
      as.addAttribute(HTML.Attribute.HREF, linkURL);
      if (isAbsolutePath(pvHyperlinkDialog.getaddressField().getText()))
      {
         as.addAttribute(RELATIVE_OR_ABSOLUTE_PATH, "absolute");
      }
      else
      {
         as.addAttribute(RELATIVE_OR_ABSOLUTE_PATH, pvHyperlinkDialog.getaddressField().getText());
      }
      //set the mapped absolute file name
      as.addAttribute("mappedFile", mappedAbsoluteLinkedFile);
      //set the absolute file name to show in tool tip text.
      as.addAttribute("absoluteToolTip", absoluteToolTip);
      Element elem;
      for (Iterator<Element> i = elements.iterator(); i.hasNext();)
      {
         elem = i.next();
         // A length of end minus start covers each element's whole run, e.g. offsets 10..15 give 5
         // characters.
         int length = elem.getEndOffset() - elem.getStartOffset();
         styledDoc.setCharacterAttributes(elem.getStartOffset(), length, as, false);
      }
      publishViewTextPane.addUndoableEdit(doc, publishViewTextPane.serialize());
   }
   
   /**
    * Validate the new link
    * 
    * @param event The event on the OK button
    */  
   public void validateLink(ActionEvent event)
   {
      // This is a message key. It is looked up through MessageUtils before it is shown.
      final String ERROR_MESSAGE_TITLE = "publishView.linkDialog.errorMessageTitle.text";
      try
      {
         // Validate the text name
         if (event.getSource().equals(pvHyperlinkDialog.getOkButton())
            || event.getSource().equals(pvHyperlinkDialog.getaddressField())
            || event.getSource().equals(pvHyperlinkDialog.getNameField()))
         {
            // check if the text name is a valid one
            if (pvHyperlinkDialog.getNameField().getText().equals(""))
            {
               pvHyperlinkDialog.createMessageDialogs(MessageUtils.lookupMessage("publishView.linkDialog.invalidText"),
                  MessageUtils.lookupMessage(ERROR_MESSAGE_TITLE), JOptionPane.ERROR_MESSAGE);
               // Focus goes back to the field to correct on the initial dialog and to OK on the
               // other dialogs.
               if (pvHyperlinkDialog.getCurrentDialog() == INITIAL_DIALOG)
               {
                  pvHyperlinkDialog.getNameField().requestFocus();
               }
               else
               {
                  pvHyperlinkDialog.getOkButton().requestFocus();
               }
               return;
            }
            // check to see if the field is empty
            else if (pvHyperlinkDialog.getaddressField().getText().equals(""))
            {
               pvHyperlinkDialog.createMessageDialogs(MessageUtils.lookupMessage("publishView.linkDialog.emptyURL"),
                  MessageUtils.lookupMessage(ERROR_MESSAGE_TITLE), JOptionPane.ERROR_MESSAGE);
               pvHyperlinkDialog.getaddressField().requestFocus();
               return;
            }
            else
            {
               URL linkURL = null;
               String absoluteToolTip = "";
               String fileNameURI = "";

               String textAddressField = pvHyperlinkDialog.getaddressField().getText();
               DocController docController = pvHyperlinkDialog.getDocApplication().focusManager().getCurrentDocController();

               PublishViewPanel pubViewPanel = docController.getPublishViewPanel();
               // This is reset for every validation, and only the relative-file branch sets it to
               // true again.
               pubViewPanel.setUpgradeVersion(false);
               // Separators are changed to the platform's style, and the field is updated to
               // match, so that the stored relative text matches the later comparisons.
               if (!PlatformManagement.isWindows())
               {
                  if (textAddressField.contains("\\"))
                  {
                     textAddressField = textAddressField.replace("\\", "/");
                     pvHyperlinkDialog.getaddressField().setText(textAddressField);
                  }
               }
               else
               {
                  if (textAddressField.contains("/") && !textAddressField.startsWith("http")
                     && !textAddressField.startsWith("www."))
                  {
                     textAddressField = textAddressField.replace("/", "\\");
                     pvHyperlinkDialog.getaddressField().setText(textAddressField);
                  }
               }

               //Validate if is a web site
               if (textAddressField.startsWith("http"))
               {
                  linkURL = new URL(textAddressField);
               }
               else if (textAddressField.startsWith("www."))
               {
                  String address = "http://" + textAddressField;
                  linkURL = new URL(address);
               }
               else
               {
                  //validate if is a absolute file.
                  if (isAbsolutePath(textAddressField))
                  {
                     //Is an absolute File.
                     absoluteToolTip = textAddressField;
                     // The result may be null. If so, the syntax check below is skipped, linkURL
                     // stays null and nothing is inserted.
                     fileNameURI = pvAbsoluteHyperlinks.absoluteFiles(textAddressField);
                  }
                  else
                  {
                     //Is a relative File.
                     //In this case set the document with upgrade.
                     pubViewPanel.setUpgradeVersion(true);
                     // A relative path needs the saved document's folder to resolve against, so an
                     // unsaved document stops here with a warning.
                     if (getCurrentDoc().isSavedFile())
                     {
                        String relPath = "";
                        String relativeFileNameURI = "";
                        if (pvHyperlinkDialog.getaddressField().getText().startsWith(PARENT_DIRECTORY))
                        {
                           // Paths that start with ".." are resolved by climbing the document's
                           // parent folders, e.g. "..\\a.tns" means the parent of the document
                           // folder.
                           relPath = PublishViewUtilities.getNumberOfParents(pvHyperlinkDialog.getaddressField().getText(),
                              docController);
                           File myFile = new File(relPath);
                           relativeFileNameURI = myFile.toURI().toString();
                        }
                        else
                        {
                           File f = new File(getCurrentDoc().getFilePath());
                           relPath = f.getParent();
                           File myFile = new File(relPath + File.separatorChar + textAddressField);
                           relativeFileNameURI = myFile.toURI().toString();
                           // The returned value is ignored. The call only sets the state that
                           // isCorrectFileNameSyntax() reads below.
                           PublishViewUtilities.correctSyntax(textAddressField);
                        }

                        fileNameURI = relativeFileNameURI;
                     }
                     else
                     {
                        //In a new doc always the file must exist, for this reason
                        // in this case an message is show and not show the dialog with question and
                        //show only the link to a new file doesn't exists.
                        pvHyperlinkDialog.createMessageDialogs(
                           MessageUtils.lookupMessage("publishView.linkDialog.relativeAbsoluteDocNotSavedMessage.text"),
                           MessageUtils.lookupMessage("publishView.linkDialog.notSavedMessageTitle.text"),
                           JOptionPane.WARNING_MESSAGE);
                        return;
                     }
                  }
                  //Test if the FileName to build up is correct.
                  if (fileNameURI != null)
                  {
                     // This flag is set by the syntax check of the branch above: absoluteFiles,
                     // getNumberOfParents or correctSyntax.
                     if (PublishViewUtilities.isCorrectFileNameSyntax())
                     {
                        linkURL = new URL(fileNameURI);
                        File f = new File(linkURL.toURI());
                        if (f != null)
                        {
                           // A target that is missing or is a folder is allowed only if the user
                           // confirms it. Declining leaves the dialog open.
                           if (!f.exists() || f.isDirectory())
                           {
                              boolean opt = createMessageDialogsWithButtons(
                                 MessageUtils.lookupMessage("publishView.linkDialog.fileDoesntExists.text"),
                                 MessageUtils.lookupMessage("publishView.linkDialog.acceptFileDoesntExistsDialogTitle.text"),
                                 JOptionPane.WARNING_MESSAGE);
                              if (!opt)
                              {
                                 pvHyperlinkDialog.getNameField().requestFocus();
                                 return;
                              }
                           }
                        }
                     }
                     else
                     {
                        pvHyperlinkDialog.createMessageDialogs(
                           MessageUtils.lookupMessage("publishView.linkDialog.syntaxError"),
                           MessageUtils.lookupMessage(ERROR_MESSAGE_TITLE), JOptionPane.ERROR_MESSAGE);
                     }
                  }
               }

               // On a syntax error linkURL stays null, so the dialog stays open with nothing
               // changed.
               if(linkURL != null)
               {
                  // An edit is done only when the name has not changed from the selected text. A
                  // changed name adds a new link in its place.
                  if (pvHyperlinkDialog.isEditDialog()
                     && pvHyperlinkDialog.getNameField().getText().equals(publishViewTextPane.getSelectedText()))
                  {  
                     editHyperlink(linkURL, absoluteToolTip, pvAbsoluteHyperlinks.getMappedFormat());
                  }
                  else
                  {
                     addHyperlink(linkURL, pvHyperlinkDialog.getNameField().getText(), absoluteToolTip,
                        pvAbsoluteHyperlinks.getMappedFormat());
                  }
                  pvHyperlinkDialog.dispose();
                  pvHyperlinkDialog.setChoise(PublishViewLinkAddressControl.ACCEPTED);
                  // The dialog is reset to its initial step once the link is accepted, so it
                  // starts clean next time.
                  pvHyperlinkDialog.cleanAndCallNextDialog(INITIAL_DIALOG, "");
               }
            }
         }
         // Validate the cancel button
         else if (event.getSource().equals(pvHyperlinkDialog.getCancelButton()))
         {
            pvHyperlinkDialog.setChoise(CANCELLED);
            pvHyperlinkDialog.dispose();
            pvHyperlinkDialog.cleanAndCallNextDialog(INITIAL_DIALOG, "");
         }
      }
      catch (MalformedURLException e)
      {
         pvHyperlinkDialog.createMessageDialogs(MessageUtils.lookupMessage("publishView.linkDialog.invalidURL"),
            MessageUtils.lookupMessage(ERROR_MESSAGE_TITLE), JOptionPane.ERROR_MESSAGE);
      }
      catch (URISyntaxException ex)
      {
         // A URI that cannot be converted to a File is only logged. The dialog stays open and the
         // user sees no message.
         LOG.log(Level.SEVERE, ex.getMessage(), ex);
      }

   }

   /**
    * Create the message dialogs
    * 
    * @param messageString The message
    * @param titleString The title
    * @param messageTypeConstant The kind of message dialog
    * 
    * @return true if the OK Button is pressed, false otherwise.
    */
   private boolean createMessageDialogsWithButtons(String messageString, String titleString, int messageTypeConstant)
   {
      Object[] options =
      {
            MessageUtils.lookupMessage("publishView.linkDialog.acceptFileDoesntExistsButton.text"),
            MessageUtils.lookupMessage("publishView.linkDialog.cancelFileDoesntExistsButton.text")
      };

      int n = JOptionPane.showOptionDialog(pvHyperlinkDialog, messageString, titleString, JOptionPane.OK_CANCEL_OPTION,
         messageTypeConstant, null, options, options[0]);
      // Only the first option (accept) returns true. Cancel and closing the dialog (-1) both
      // return false.
      if (n == 0)
      {
         return true;
      }
      else
      {
         return false;
      }
   }

   /**
    * Gets the current Document
    * 
    * @return the current Document
    */
   private com.ti.et.phoenix.document.model.Document getCurrentDoc()
   {
      return PublishViewUtilities.getDocumentForLinks();
   }

   /**
    * Test if the string is a valid ABSOLUTE File path name.
    * 
    * @param absolutePathTextField The path String to test.
    * @return true if ABSOLUTE, false otherwise.
    */
   private boolean isAbsolutePath(String absolutePathTextField)
   {
      // wasn't a web site we test if is an absolute path
      boolean retrieve = false;
      // Null counts as not absolute.
      if(absolutePathTextField != null)
      {
         boolean result = PublishViewUtilities.isCharSequenceInString(absolutePathTextField, "^(\\w\\w\\w:((//)|(\\\\)))");
         
         File f = new File(absolutePathTextField);
         if(f != null)
         {
            // The "file:" prefix check catches URL text that File does not see as an absolute
            // path.
            if(f.isAbsolute() || result || absolutePathTextField.startsWith("file:"))
            {
               // is an absolute path
               retrieve = true;
            }
         }
         
      }
      return retrieve;
   }

}
