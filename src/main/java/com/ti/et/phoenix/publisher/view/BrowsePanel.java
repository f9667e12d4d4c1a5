/*
 * Builds a row holding a path text field, a browse button and a refresh button, and sends the
 * chosen path to the parent panel. The parent's type decides the dialog title, the border text,
 * which last-folder user property is read and written, and how the parent is updated. For an
 * ImageAndVideoPanel, updateParentPanel runs on a new thread and the controls are re-enabled later
 * on the Swing event thread. For a PublishViewPreviewPanel it runs directly on the calling thread.
 * createBrowsePanel must run before updateParentPanel, getFolderPath or actionPerformed, because
 * it creates the text field and buttons those methods use. PathTextField also hooks into the
 * application's cut, copy and paste actions.
 */
package com.ti.et.phoenix.publisher.view;

import com.ti.et.nspirews.controller.NspireActionManager;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.IDocumentApplication;
import com.ti.et.phoenix.app.controller.EditableInterface;
import com.ti.et.phoenix.utils.MessageUtils;
import com.ti.et.phoenix.utils.PlatformManagement;
import com.ti.et.phoenix.utils.TIFileChooser;
import com.ti.et.userPropertyManagement.implementation.IUserPropertyManagement;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

/**
 * Panel to browse for the PV objects folder or a TI-Nspire document
 * 
 *
 */
public class BrowsePanel implements ActionListener
{
    /**
     * Its text is the path that getFolderPath returns; it stays null until createBrowsePanel runs.
     */
    private PathTextField     pathTextField;
    private JPanel            parent;
    private TIFileChooser     chooser;
    /**
     * Chooses both the chooser's selection mode and whether the browse button opens showDialog or
     * showDirDialog.
     */
    private boolean           isFilesOnly;
    private JButton           pathBrowse;
    private JButton           browseRefresh;
    
    public BrowsePanel(JPanel parent, boolean isFilesOnly)
    {
        this.parent = parent;
        this.isFilesOnly = isFilesOnly;
        chooser     = new TIFileChooser(PlatformManagement.getDocumentsFolder(), 0, PlatformManagement.isMac());
        if (this.isFilesOnly == true)
        {
            chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        }
        else 
        {
            chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        }   
        
        String key = "browsePanel.dialog.pvobjects.title";
        // Only a PublishViewPreviewPanel parent gets the document title; any other parent gets the
        // objects-folder title.
        if (parent instanceof PublishViewPreviewPanel)
        {
            key    = "browsePanel.dialog.tinspiredoc.title";
        }
        chooser     .setDialogTitle(MessageUtils.lookupMessage(key));               
        chooser     .setApproveButtonText(MessageUtils.lookupMessage("browsePanel.dialog.approveText"));
        chooser     .setApproveButtonToolTip(MessageUtils.lookupMessage("browsePanel.dialog.approveTooltip"));
    }
    
    /**
     * Creates new components on each call and replaces the fields with them. Pressing Enter in the
     * text field and clicking refresh both go to this class's actionPerformed, while the browse
     * button has its own listener.
     */
    public JPanel createBrowsePanel()
    {                
        JLabel        browseLabel;
        JPanel        browsePanel;
        
        // Create the Label 
        browseLabel                = new JLabel();
     
        pathTextField              = new PathTextField();
        pathTextField              .setPreferredSize(new Dimension(40, 32));

        pathTextField              .addActionListener(this);        
        pathBrowse                 = new JButton();
        pathBrowse                 .setText(MessageUtils.lookupMessage("browsePanel.path.button"));
        pathBrowse                 .setPreferredSize(new Dimension(25, 20));
        pathBrowse                 .setToolTipText(MessageUtils.lookupMessage("browsePanel.path.button.desc"));

        pathBrowse.addActionListener(new ActionListener() 
        {           
            @Override
            public void actionPerformed(ActionEvent e) 
            {
                // The starting folder is worked out again on each click, so a folder saved by the
                // last update is used the next time the dialog opens.
                String storedFolder = getStoredFolder();
                chooser.setParentDir(storedFolder);
                
                int result;
                if (isFilesOnly == true)
                {
                    result = chooser.showDialog(Application.getINSTANCE().getMainFrame());
                }
                else
                {
                    result = chooser.showDirDialog(Application.getINSTANCE().getMainFrame());                    
                }
                if (result == JFileChooser.APPROVE_OPTION)
                {                    
                    File publishViewOBject = chooser.getSelectedFile();                                        
                    // Only an existing file or directory is accepted; any other selection shows
                    // the not-found error and leaves the text field unchanged.
                    if ((publishViewOBject.isDirectory() || publishViewOBject.isFile()) && publishViewOBject.exists())                                  
                    {               
                        pathTextField.setText(publishViewOBject.getAbsolutePath());
                        // The controls stay disabled until the update finishes, so a second update
                        // cannot start while one is running.
                        setSelectorsEnabled(false);
                        if (parent instanceof ImageAndVideoPanel)
                        {
                            // The image and video list is updated on a separate thread, and
                            // re-enabling is posted back to the Swing event thread with
                            // invokeLater.
                            Runnable task = new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    updateParentPanel();
                                    SwingUtilities.invokeLater(new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            setSelectorsEnabled(true);
                                        }
                                    });
                                }
                            };
                            Thread thread = new Thread(task);
                            thread.start();                                
                        }
                        else if (parent instanceof PublishViewPreviewPanel)
                        {
                            // The preview panel is updated on the calling event thread, so the
                            // dialog stays blocked until the document is loaded.
                            updateParentPanel();
                            setSelectorsEnabled(true);
                        }
                    }
                    else 
                    {
                        JOptionPane.showMessageDialog(Application.getINSTANCE().getMainFrame(), MessageUtils.wordWrap(MessageUtils.formatMessage("documentOpenDialog.documentNonExistent.text", publishViewOBject.getName())), MessageUtils.lookupMessage("documentOpenDialog.documentNonExistent.title.text"), JOptionPane.ERROR_MESSAGE);
                    }
                }                
            }
            
            // Fallback order: the last saved folder for this parent kind, then a default, then the
            // application documents folder if the chosen path does not exist. For example, a saved
            // folder that has since been deleted falls back to the application documents folder.
            private String getStoredFolder()
            {
                String folderPath;
                if (parent instanceof ImageAndVideoPanel)
                {
                    folderPath = "";
                    String lastOpenFolder = Application.getINSTANCE().getApp().getUserPropertyManager().getUserProperty("publishView.imageAndVideoPanel.lastFolder");
                    if (lastOpenFolder == null)
                    {
                        folderPath = PlatformManagement.getPreLoadedImagesFolder();
                    }
                    else
                    {
                        folderPath = lastOpenFolder;
                    }
                }
                else
                {
                    // Default for the preview parent: the application documents folder joined with
                    // the localized folder name from the message bundle.
                    String docsFolder = PlatformManagement.getApplicationDocumentsFolder() + File.separator + MessageUtils.lookupMessage("app.gettingStarted.relocate.folder");
                    String lastOpenFolder = Application.getINSTANCE().getApp().getUserPropertyManager().getUserProperty("publishView.previewPanel.lastFolder");
                    
                    if (lastOpenFolder == null)
                    {
                        folderPath = docsFolder;
                    }
                    else
                    {
                        folderPath = lastOpenFolder;
                    }                    
                }
                // The existence check covers both branches, so a missing preloaded-images folder
                // also falls back.
                File file = new File(folderPath);
                if (!file.exists())
                {                   
                    folderPath = PlatformManagement.getApplicationDocumentsFolder();
                }
                
                return folderPath;
            }
        });  
        String iconPath = MessageUtils.lookupMessage("action.browsePanel.refresh.smallIcon");
        ImageIcon iconOpen = Application.getINSTANCE().getResourceManager().createImageIcon(iconPath);
        browseRefresh              = new JButton(iconOpen);
        browseRefresh              .setName(MessageUtils.lookupMessage("action.browsePanel.refresh.name"));
        browseRefresh              .setToolTipText(MessageUtils.lookupMessage("action.browsePanel.refresh.text"));
        browseRefresh              .setPreferredSize(new Dimension(25, 20));        
        browseRefresh              .addActionListener(this);
        
        browsePanel                = new JPanel();
        browsePanel                .setLayout(new BoxLayout(browsePanel, BoxLayout.LINE_AXIS));
        String text = "browsePanel.path.border.pvobjects.text";
        if (parent instanceof PublishViewPreviewPanel)
        {
            text = "browsePanel.path.border.tinspiredocs.text";
        }
        browsePanel.setBorder(BorderFactory.createTitledBorder(MessageUtils.lookupMessage(text)));
       
        browsePanel                .add(browseLabel);
        browsePanel                .add(pathTextField);
        browsePanel                .add(pathBrowse);
        browsePanel                .add(browseRefresh);
        
        return browsePanel;
    }
    
    /**
     * Reads the path from the text field each time through getFolderPath, so typed text and
     * browsed selections are handled in the same way.
     */
    public void updateParentPanel()
    {                
        IUserPropertyManagement userProperties = Application.getINSTANCE().getApp().getUserPropertyManager();
        if (parent instanceof ImageAndVideoPanel)
        {
            ((ImageAndVideoPanel)parent).updateImagesAndVideoList(getFolderPath());
            userProperties.setUserProperty("publishView.imageAndVideoPanel.lastFolder", getFolderPath());
            File f = new File (getFolderPath());
            if (!f.exists() && !"".equals(getFolderPath()))
            {
                JOptionPane.showMessageDialog(Application.getINSTANCE().getMainFrame(),
                        MessageUtils.lookupMessage("browsePanel.tinspiredocs.message.folderexists"),
                        null, JOptionPane.WARNING_MESSAGE); 
            }
        }
        else if (parent instanceof PublishViewPreviewPanel)
        {
            PublishViewPreviewPanel previewPanel = (PublishViewPreviewPanel)parent;
            // The current document is closed first for every path, including empty or invalid
            // ones.
            previewPanel.closeCurrentDocument();
            File f = new File (getFolderPath());
            // Only an existing regular file loads the card preview and is saved as the preview's
            // last folder.
            if (f.exists() && f.isFile())
            {
                previewPanel.updateCardsPreview(getFolderPath());
                userProperties.setUserProperty("publishView.previewPanel.lastFolder", getFolderPath());                
            }
            else if ("".equals(getFolderPath()))
            {
                // An empty path only clears the document path, without showing a warning.
                previewPanel.setTnsPath("");
            }
            else if (!"".equals(getFolderPath()))
            {
                JOptionPane.showMessageDialog(Application.getINSTANCE().getMainFrame(),
                        MessageUtils.lookupMessage("browsePanel.pvobjects.message.fileexists"),
                        null, JOptionPane.WARNING_MESSAGE); 
            }
        }
        // The tooltip shows the full path, which may be wider than the field.
        pathTextField.setToolTipText(getFolderPath());
    }
    
    public String getFolderPath()
    {
        return pathTextField.getText();
    }
    
    public TIFileChooser getChooser()
    {
        return chooser;
    }

    /**
     * The browse listener reads this field on each click, so a replacement takes effect at once,
     * but the title and mode set in the constructor are not applied to it.
     */
    public void setChooser(TIFileChooser chooser)
    {
        this.chooser = chooser;
    }
    
    /**
     * Enables or disables all three controls together; they must be re-enabled after every update
     * that disabled them.
     */
    private void setSelectorsEnabled(boolean isEnabled)
    {
        pathTextField .setEnabled(isEnabled);          
        pathBrowse    .setEnabled(isEnabled);
        browseRefresh .setEnabled(isEnabled);
    }
    
    /**
     * Implements EditableInterface so the application's cut, copy and paste commands act on this
     * field while it has focus, and uses caret events to keep those commands' enabled state
     * current.
     */
    private class PathTextField extends JTextField 
        implements EditableInterface, FocusListener, CaretListener
    {
        private static final long serialVersionUID = -7090115826620688921L;
        
        /**
         * Simple text field
         */
        public PathTextField()
        {
            this.addFocusListener(this);
            this.addCaretListener(this);
        }
        
        @Override
        public void doCut()
        {
            cut();
        }

        @Override
        public void doCopy()
        {
            copy();
        }

        @Override
        public void doPaste()
        {
            paste();
        }

        @Override
        public void doRename()
        {
            // Unused.
        }

        @Override
        public void doDelete()
        {
            // Unused.
        }

        @Override
        public boolean isCutEnabled()
        {
            // Cut and copy are enabled only while some text is selected.
            return getSelectedText() != null;
        }

        @Override
        public boolean isCopyEnabled()
        {
            return getSelectedText() != null;
        }

        @Override
        public boolean isPasteEnabled()
        {
            // Paste depends on the application's clipboard manager having plain text, not on the
            // field's own state.
            return Application.getINSTANCE().getClipboardManager().isDataTypeAvailable("text/plain");
        }

        @Override
        public boolean isRenameEnabled()
        {
            return false;
        }

        @Override
        public boolean isDeleteEnabled()
        {
            return false;
        }

        @Override
        public void focusGained(FocusEvent evt)
        {
            // Registers this field as the focused component, which makes it the target of the
            // application's edit commands.
            Application.getINSTANCE().getDocumentApp().getFocusManager().setCurrentFocusedComponent(this);
        }

        @Override
        public void focusLost(FocusEvent evt)
        {
            // Unsupported.
        }

        @Override
        public void caretUpdate(CaretEvent evt)
        {
            IDocumentApplication docApp = Application.getINSTANCE().getDocumentApp();
            
            // Only an NspireActionManager is asked to refresh its editable actions; other action
            // managers are left unchanged.
            if (docApp.getActionManager() instanceof NspireActionManager)
            {
                ((NspireActionManager)docApp.getActionManager()).updateEditableActions();
            }
        }
    }

    /**
     * Handles Enter in the path field and clicks on the refresh button; the browse button has its
     * own listener, and events from other sources are ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e)
    {           
        if ((e.getSource().equals(pathTextField)) || (e.getSource().equals(browseRefresh)))
        {
            setSelectorsEnabled(false);
            if (parent instanceof ImageAndVideoPanel)
            {
                Runnable task = new Runnable()
                {
                    @Override
                    public void run()
                    {
                        updateParentPanel();  
                        // In the image case this revalidate runs on the background thread, after
                        // the list has been updated.
                        parent.revalidate();
                        SwingUtilities.invokeLater(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                setSelectorsEnabled(true);
                            }
                        });
                    }
                };
                Thread thread = new Thread(task);
                thread.start();                
            }
            else if (parent instanceof PublishViewPreviewPanel)
            {
                updateParentPanel();    
                parent.revalidate();
                // On the preview path the controls are re-enabled directly, because the update has
                // already finished on this thread.
                setSelectorsEnabled(true);
            }        
        } 
    }
}
