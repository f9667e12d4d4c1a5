package com.ti.et.phoenix.publisher.controller;

import com.ti.et.phoenix.app.ADocumentApplication;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.view.IDocFocusManager;
import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.jni.PublishViewWrapper;
import com.ti.et.phoenix.publisher.utils.PublishViewUtilities;
import com.ti.et.phoenix.publisher.view.PublishViewTextPane;
import com.ti.et.phoenix.utils.GuiUtils;
import com.ti.et.phoenix.utils.MessageUtils;
import com.ti.et.phoenix.utils.PlatformManagement;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.io.File;
import java.io.Serializable;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.html.HTML;

/**
 * The link Controller for the text pane
 * 
 * The mouse is the classic icon, when move above the URL
 */
public class PublishViewLinkController extends MouseAdapter implements MouseMotionListener, Serializable
{
   /**
    * Generated serial version UID
    */
   private static final long serialVersionUID = 6135661625114832131L;

   /**
    * Tracks the mouse over the text pane: it shows a hand cursor and a tooltip over links and
    * opens the link's target on click.
    */
   private static final Logger LOG = Logger.getLogger(PublishViewLinkController.class.getName());
   
   private PublishViewTextPane pvTextPane;
   
   public static final String PARENT_DIRECTORY = "..";
      
   /**
    * Constructor <br>
    * Save the Text Pane in pvTextPane
    * 
    * @param pvTextPane The text pane to manage
    */
   public PublishViewLinkController(PublishViewTextPane pvTextPane)
   {
      this.pvTextPane = pvTextPane;
   }

   /**
    * Mouse moved.
    * 
    * @param evt the mouse event
    */
   public void mouseMoved(final MouseEvent evt)
   {
      // The context pane gets first claim on every mouse event; if it takes the event, link
      // handling is skipped.
      if(pvTextPane.processContextPaneMouseEvent(evt))
      {
         return;
      }

      // retrieve the actual event
      PublishViewTextPane edit = (PublishViewTextPane) evt.getSource();
      // find the position in the text
      int pos = edit.viewToModel(new Point(evt.getX(), evt.getY()));
      // viewToModel returns -1 when the point maps to no text position.
      if (pos >= 0)
      {
         // if pos > -1, then look for attributes into the actual Styled Document
         Document doc = edit.getDocument();
         // check if is a Default Styled Document
         if(doc instanceof DefaultStyledDocument)
         {
            DefaultStyledDocument hdoc = (DefaultStyledDocument) doc;

            Element e = hdoc.getCharacterElement(pos);

            // Get the actual attribute set
            AttributeSet a = e.getAttributes();

            // Look for hyperlinks
            // Get the hyperlink
            Object hrefKey = a.getAttribute(HTML.Attribute.HREF) != null ? HTML.Attribute.HREF
               : "javax.swing.text.html.HTML$Attribute.href";
            
            // retrieve the absolute - relative path
            String relativeOrAbsolutePath = (String) a.getAttribute("relativeOrAbsolutePath");

            //Retrieve the absolute tootip to show if is an absolute file
             String absoluteToolTip = (String) a.getAttribute("absoluteToolTip");
            
            // When a run has no HREF, url is null and toString() throws. The catch below then
            // clears the tooltip and puts the text cursor back, so that exception is how the link
            // styling is removed.
            try
            {
               // hrefKey always holds one of two non-null values, so this test is always true.
               if (hrefKey != null)
               {
                  URL url = (URL) a.getAttribute(hrefKey);
                  String urlString = url.toString();
                  if(urlString != null)
                  {
                     // With no relative/absolute marker the URL itself is shown. Absolute links
                     // keep the stored "absoluteToolTip".
                     if(relativeOrAbsolutePath == null)
                     {
                        // the link file name
                        absoluteToolTip = urlString;  
                     }
                     else
                     {
                        if(!"absolute".equals(relativeOrAbsolutePath))
                        {
                           // a relative file shows its relative path with the platform separator
                           if(PlatformManagement.isMac())
                              absoluteToolTip = relativeOrAbsolutePath.replace("\\", "/");
                           else
                              absoluteToolTip = relativeOrAbsolutePath.replace("/", "\\"); //means not Mac
                        }
                     }

                     pvTextPane.setToolTipText(absoluteToolTip);
                     pvTextPane.setCursor(new Cursor(Cursor.HAND_CURSOR));
                  }

               }
            }
            catch (Exception ex)
            {
               //I don't want to print Exception
               pvTextPane.setToolTipText(null);
               pvTextPane.setCursor(Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR));
            }
         }
      }
   }

   /**
    * Mouse clicked.
    * 
    * @param evt the mouse event
    */
   public void mouseClicked(final MouseEvent evt)
   {
      // Passing null here, unlike the other handlers, so the evt itself is never given to the
      // context pane.
      if(pvTextPane.processContextPaneMouseEvent(null))
      {
         return;
      }
      // if the Popup menu is visible, exit.
      if (pvTextPane.getHyperlinksPopupMenu() != null && pvTextPane.getHyperlinksPopupMenu().isVisible())
         return;
      
      // retrieve the actual event
      PublishViewTextPane edit = (PublishViewTextPane) evt.getSource();
      // find the position in the text
      int pos = edit.viewToModel(new Point(evt.getX(), evt.getY()));
      if (pos >= 0)
      {
         // if pos > -1, then look for attributes into the actual Styled Document
         Document doc = edit.getDocument();
         // check if is a Default Styled Document
         if(doc instanceof DefaultStyledDocument)
         {
            DefaultStyledDocument hdoc = (DefaultStyledDocument) doc;

            Element e = hdoc.getCharacterElement(pos);

            // Get the actual attribute set
            AttributeSet a = e.getAttributes();

            // Look for hyperlinks
            // Get the hyperlink
            Object hrefKey = a.getAttribute(HTML.Attribute.HREF) != null ? HTML.Attribute.HREF
               : "javax.swing.text.html.HTML$Attribute.href";
            
            URL url = (URL) a.getAttribute(hrefKey);
            // retrieve the absolute - relative path
            String relativeOrAbsolutePath = (String) a.getAttribute("relativeOrAbsolutePath");

            // The controller comes from the application-wide focus manager, not from this pane.
            final IDocFocusManager focusManager = (IDocFocusManager)Application.getINSTANCE().getDocumentApp().getFocusManager();
            
            final DocController docController = focusManager.getCurrentDocController();

            try
            {
               if (url != null)
               {
                  String urlString = url.toString();

                  //if the URL refer to a web site or a local file.
                  if (urlString.startsWith("file:"))
                  {
                     //Is a file.
                     if (relativeOrAbsolutePath == null)
                     {
                        //In case of new document.
                        launchFile(urlString, url);
                     }
                     else if ("absolute".equals(relativeOrAbsolutePath))
                     {
                        //retrieve the mapped absolute linked file
                        String mappedAbsoluteLinkedFile = (String) a.getAttribute("mappedFile");
                        if(PlatformManagement.isMac() && urlString.startsWith("file:////")
                           && "noMappedPath".equals(mappedAbsoluteLinkedFile))
                        {
                           // an unmapped network path on Mac is looked up under /Volumes
                           String replacedURL = urlString.replace("\\", "/");
                           final String host1 = "file:////";
                           String pathSuffix = "";
                           
                           String[] split = replacedURL.substring(host1.length()).split("\\/");
                           for(int i = 1; i < split.length; i++)
                           {
                              pathSuffix += "/" + split[i];
                           }
                           String url2 = "/Volumes" + pathSuffix;
                           File myFile = new File(url2);

                           String fileNameURI = myFile.toURI().toString();
                           url =  new URL(fileNameURI);
                           urlString = url2;
                        }
                        else
                        {
                           // Everywhere else urlString gets backslashes. Only its extension
                           // matters to launchFile, which opens the url.
                           urlString = urlString.replace("/", "\\");
                        }

                        if(!"noMappedPath".equals(mappedAbsoluteLinkedFile))
                        {
                           // A mapped path is used only when it matches the platform, Mac paths
                           // under /Volumes and the others not under it. Otherwise the original
                           // url is kept.
                           if(!PlatformManagement.isMac() && !mappedAbsoluteLinkedFile.contains("/Volumes") || 
                              PlatformManagement.isMac() && mappedAbsoluteLinkedFile.contains("/Volumes"))
                           {
                              File f = new File(mappedAbsoluteLinkedFile);
                              String fileNameURI = f.toURI().toString();
                              url =  new URL(fileNameURI);
                           }
                        }
                        launchFile(urlString, url);
                     }
                     else
                     {
                        if(docController.getDocument().isSavedFile())
                        {
                           // .tns/.tnsp targets need a valid source component. Other files always
                           // go through unless the player override returns true.
                           if(!isRelativeHyperlinkOnPlayer(relativeOrAbsolutePath) && 
                              (
                                 (!(relativeOrAbsolutePath.endsWith(".tns") || relativeOrAbsolutePath.endsWith(".tnsp"))) || 
                                 (relativeOrAbsolutePath.endsWith(".tns") || relativeOrAbsolutePath.endsWith(".tnsp")) && 
                                    (evt.getComponent().isValid())))
                           {
                              String filePath = "";
                              if(relativeOrAbsolutePath.startsWith(PublishViewLinkAddressControl.PARENT_DIRECTORY))
                              {
                                 String relPath = PublishViewUtilities.getNumberOfParents(relativeOrAbsolutePath, docController);
                                 // Backslashes from the stored text are changed to the local
                                 // separator before the File is built.
                                 if(relPath.contains("\\"))
                                 {
                                    relPath = relPath.replace("\\",  File.separator);
                                 }
                                 File myFile = new File(relPath);
                                 String fileNameURI = myFile.toURI().toString();
                                 url =  new URL(fileNameURI);
                                 if(url != null)
                                 {
                                    launchFile(fileNameURI, url);
                                 }
                              }
                              else
                              {
                                 String fileNamePath = docController.getDocument().getFilePath();
                                 File f = new File(fileNamePath);
                                 if(f != null)
                                 {
                                    File actualDirectory = f.getParentFile();
                                    
                                    filePath = actualDirectory.toString() + File.separatorChar + relativeOrAbsolutePath;
                                    if(PlatformManagement.isMac())
                                       filePath = filePath.replace("\\", "/");
                                    else
                                       filePath = filePath.replace("/", "\\");
                                    
                                    File myFile = new File(filePath);
                                    String fileNameURI = myFile.toURI().toString();
                                    url =  new URL(fileNameURI);
                                    // The stored relative text, not the resolved path, is passed,
                                    // and launchFile uses it only to check the extension.
                                    launchFile(urlString, url);
                                 }
                              }
                           }
                        }
                        else
                        {
                           JOptionPane.showMessageDialog(Application.getINSTANCE().getMainFrame(), 
                              MessageUtils.lookupMessage("publishView.linkDialog.relativeAbsoluteDocNotSavedMessage.text"),
                              MessageUtils.lookupMessage("publishView.linkDialog.notSavedMessageTitle.text"),
                              JOptionPane.WARNING_MESSAGE);
                        }
                     }
                  }
                  else
                  {
                     //Is a web site, we open a default Browser.
                     if(urlString.contains("\\"))
                        urlString = urlString.replace("\\", "/");
                     GuiUtils.launchDefaultBrowser(urlString);
                  }
                  
                  //set again the edit able to true
                  edit.setEditable(true);
               }
            }
            catch (Exception ex)
            {
               LOG.log(Level.SEVERE, ex.toString());
               JOptionPane.showMessageDialog(pvTextPane, MessageUtils.lookupMessage("publishView.link.launch.error"));
            }
         }
      }
   }
   
   /**
    * Hook for subclasses. Returning true blocks opening relative links; this class never does.
    */
   protected boolean isRelativeHyperlinkOnPlayer(String filename)
   {
      return false;
   }

   /**
    * Mouse Pressed.
    * 
    * Called when the mouse is pressed on the text pane. <br>
    * <li>If it is a right mouse button, show the popup <br>
    * 
    * @param evt the mouse event
    */
   public void mousePressed(final MouseEvent evt)
   {
      if(pvTextPane.processContextPaneMouseEvent(evt))
      {
         return;
      }
      // Only for popup, and when we are in the Editor
      pvTextPane.maybeShowPopUp(evt);
      // Pressing and dragging turn undoable-focus registration on and release turns it off, so
      // these three calls must stay paired.
      PublishViewWrapper.setRegisterUndoableFocus(true);
   }

   /**
    * Mouse released.
    * 
    * Called when the mouse is released on the text pane. <br>
    * <li>If it is a right mouse button, show the popup <br>
    * 
    * @param evt the mouse event
    */
   public void mouseReleased(final MouseEvent evt)
   {
      if(pvTextPane.processContextPaneMouseEvent(evt))
      {
         return;
      }
      // Only for popup, and when we are in the Editor
      pvTextPane.maybeShowPopUp(evt);
      PublishViewWrapper.setRegisterUndoableFocus(false);
   }

   /**
    * mouse Dragged
    * 
    * @param evt The Mouse event
    */
   public void mouseDragged(final MouseEvent evt)
   {
      if(pvTextPane.processContextPaneMouseEvent(evt))
      {
         return;
      }
      PublishViewWrapper.setRegisterUndoableFocus(true);
   }

   /**
    * Launch a file
    * 
    * @param urlString the link text, used to detect a document to open
    * @param url the URL of the file to launch
    */
   public void launchFile(String urlString, URL url)
   {
      File f = null;
      try
      {
         f = new File(url.toURI());
         String absolutePath = f.getAbsolutePath();
         // A missing or unreadable target gives an error dialog and nothing is opened.
         if(!f.exists() || !f.canRead())
         {
            JOptionPane.showMessageDialog(pvTextPane, MessageUtils.lookupMessage("publishView.link.launch.error"), 
               MessageUtils.lookupMessage("publishView.linkDialog.errorMessageTitle.text"),
               JOptionPane.ERROR_MESSAGE);
            return;
         }
         else
         {
            // Documents with these extensions (lower or upper case only) open in the application
            // itself, under a wait cursor. Everything else goes to the default browser.
            if (urlString.endsWith(".tns") || urlString.endsWith(".TNS") || 
               urlString.endsWith(".tnsp") || urlString.endsWith(".TNSP"))
            {
               Application.getINSTANCE().setWaitCursor();
               ((ADocumentApplication)Application.getINSTANCE().getApp()).openDocument(f);
               // The default cursor is not restored if openDocument throws; the catch below only
               // logs and shows an error.
               Application.getINSTANCE().setDefaultCursor();
            }
            else
            {
               GuiUtils.launchDefaultBrowser(absolutePath);
            }
         }
      }
      catch (Exception ex)
      {
         LOG.log(Level.SEVERE, ex.toString());
         
         JOptionPane.showMessageDialog(pvTextPane, MessageUtils.lookupMessage("publishView.link.launch.error"));
      }
   }
}
