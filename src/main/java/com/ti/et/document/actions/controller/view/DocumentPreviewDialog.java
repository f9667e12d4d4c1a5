/*
 * A modal dialog chooses the document preview mode, stored under the user property
 * "defaultDocPreview". The options are handheld, computer, or a third default option saved as
 * "none". The flow matches the page-size dialog. Building the pane attaches a listener to each
 * radio button that records the choice in selectedPreview, and then reads the property to
 * preselect a button. OK writes the recorded choice and rereads it into savedStatus. Cancel only
 * disposes. A missing or empty stored value is normalized to "none" and written back while the
 * pane is built, even if the user then cancels.
 */
package com.ti.et.document.actions.controller.view;

import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.document.model.Document;
import com.ti.et.phoenix.utils.MessageUtils;
import com.ti.et.phoenix.utils.UserPropertyManagement;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Logger;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class DocumentPreviewDialog extends DocumentConfigurationDialog
{
    private static final long serialVersionUID = 1L;
    
    private static final Logger LOG = Logger.getLogger(DocumentPreviewDialog.class.getName());
    
    public static enum DocPreview 
    { 
       /**
        * The constructor's int is stored but not read here. NONE corresponds to the third radio
        * button and the stored string "none".
        */
       HH_VIEW(0), DESKTOP_VIEW(1), NONE(2); 
       
       int docPreview; 
       
       DocPreview(int docPreview)
       {
        this.docPreview= docPreview;
       }
    } 
    
    /**
     * Set only by the radio-button listeners. It stays null if no button is ever selected, and
     * then OK leaves the property untouched.
     */
    DocPreview selectedPreview ;

    Document mDoc; 
    
    public DocumentPreviewDialog(Document doc)
    {
          super (Application.getINSTANCE().getMainFrame());
          
          super.setModal(true);
          
          // The document passed by the caller is held for the dialog's lifetime.
          this.mDoc = doc; 
                  
          setName(MessageUtils.lookupMessage("action.documentPreviewDialog.name"));
          
          setTitle(MessageUtils.lookupMessage("action.documentPreviewDialog.title"));

          initDialog();   
    }

    @Override
    public JPanel createButtonPanel()
    {
        getFirstButton().setText(MessageUtils.lookupMessage("inputDialog.okButton"));
        getSecondButton().setText(MessageUtils.lookupMessage("inputDialog.cancelButton"));

        doubleButtonDialog();

        getSecondButton().addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                dispose();
            }
        });
    
        getFirstButton().addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
               // Normally non-null here, because loading the preference always selects a button
               // for null, empty, "none", "handheld" or "computer". An unrecognized stored value
               // leaves it null.
               if(selectedPreview !=null)
               {
                   switch (selectedPreview)
                   {
                   case HH_VIEW:
                       if (hhRadioButton.isSelected())
                       {
                           UserPropertyManagement.setUserProperty("defaultDocPreview", "handheld");
                       }
                       break;
                   case DESKTOP_VIEW:
                       if (swRadioButton.isSelected())
                       {
                           UserPropertyManagement.setUserProperty("defaultDocPreview", "computer");
                       }
                       break;
                       
                   // Reached for NONE, the default-view button, writing "none". For example, a
                   // stored empty string becomes "none" at load, selects the default button, and
                   // OK writes "none" again.
                   default:
                       UserPropertyManagement.setUserProperty("defaultDocPreview", "none");
                       
                           break;
                   } 
      
                   // Rereading the store keeps savedStatus equal to what was actually persisted,
                   // not merely to what was requested.
                   savedStatus = UserPropertyManagement.getUserProperty("defaultDocPreview");
               
               }
               
               dispose();
            }
        });
     
        return getButtonsPanel();
    }

    /**
     * load the saved document preview setting from the user properties
     */
    
    private void getPrefDocumentPreview()
    {
        String prefDocPreview = UserPropertyManagement.getUserProperty("defaultDocPreview");
        // Null, "none" and "" are all treated as the default case. Checking null first avoids
        // calling equals on a null value.
        if (prefDocPreview == null || prefDocPreview.equals ("none") || (prefDocPreview.equals ("")))
        {
            String setpreview = "none";

            // The normalized value is written immediately, so the store holds "none" from the
            // moment the pane is built, whether or not OK is pressed.
            UserPropertyManagement.setUserProperty("defaultDocPreview", setpreview);    
            savedStatus = setpreview; 
  
            // Selecting fires the listener attached earlier, setting selectedPreview to NONE so
            // that OK persists "none".
            defaultDocRadioButton.setSelected(true);
            selectedButton = defaultDocRadioButton;
        } 
        else if (prefDocPreview.equals("handheld"))
        {
            savedStatus = prefDocPreview;

            hhRadioButton.setSelected (true);
            selectedButton = hhRadioButton;
                        
        }
        else if (prefDocPreview.equals("computer"))
        {
            savedStatus = prefDocPreview;

            swRadioButton.setSelected (true);
            selectedButton = swRadioButton;
            
        }            
    }
    
    JPanel createDocSettingPane()
    {
        
        // Same padding as the page-size dialog: 10 on top, left and right, 0 at the bottom.
        int insetTop = 10, insetLeft=10, insetBottom = 0, insetRight = 10;
        
        Insets inset = new Insets(insetTop, insetLeft, insetBottom, insetRight);
        
        getMainPanel().setBorder(new EmptyBorder(inset));
        
        JLabel label = new JLabel (MessageUtils.lookupMessage("action.documentPreviewDialog.text"));
        
        hhRadioButton = new JRadioButton(MessageUtils.lookupMessage("action.documentPreviewDialog.hhView.text"));
        hhRadioButton.setName(MessageUtils.lookupMessage("action.documentPreviewDialog.hhView.name"));
        
        hhRadioButton.addChangeListener(new ChangeListener()
        {
            
            // Guarded by isSelected because ChangeListener also fires for rollover and press state
            // changes.
            public void stateChanged(ChangeEvent e)
            {
                if (hhRadioButton.isSelected())
                {
                    swRadioButton.setSelected(false);
                    selectedPreview = DocPreview.HH_VIEW;
                }
            }
        });
        
        swRadioButton = new JRadioButton(MessageUtils.lookupMessage("action.documentPreviewDialog.swView.text"));
        swRadioButton.setName(MessageUtils.lookupMessage("action.documentPreviewDialog.swView.name"));
        
        swRadioButton.addChangeListener(new ChangeListener()
        {
            
            public void stateChanged(ChangeEvent ae)
            {
                if (swRadioButton.isSelected())
                {
                    hhRadioButton.setSelected(false);
                    selectedPreview = DocPreview.DESKTOP_VIEW;
                }
            }
        });
        
        defaultDocRadioButton = new JRadioButton (MessageUtils.lookupMessage("action.documentPreviewDialog.defaultDocView.text"));
        defaultDocRadioButton.setName (MessageUtils.lookupMessage("action.documentPreviewDialog.defaultDocView.name"));
        defaultDocRadioButton.addChangeListener(new ChangeListener()
        {
            
            public void stateChanged(ChangeEvent ae)
            {
                // Deselects both other buttons and records NONE, making the third button the
                // "none" choice.
                if (defaultDocRadioButton.isSelected())
                {
                    hhRadioButton.setSelected(false);
                    swRadioButton.setSelected(false);
                    selectedPreview = DocPreview.NONE;
                }
            }
        });
        
        // All three buttons share one group, so at most one can be selected at a time.
        final ButtonGroup preview = new ButtonGroup();
        preview.add(hhRadioButton);
        preview.add(swRadioButton);
        preview.add(defaultDocRadioButton);
        
        // Must follow creation of all three buttons and their listeners. The preselection
        // dereferences the buttons and relies on the listeners to set selectedPreview.
        getPrefDocumentPreview();
        
        getMainPanel().setLayout(new BoxLayout(getMainPanel(), BoxLayout.Y_AXIS));
        
        JSeparator line = new JSeparator();
        
        line.setForeground(Color.gray);
        
        getMainPanel().add(label);
        getMainPanel().add(Box.createRigidArea(new Dimension(10, 10)));
        getMainPanel().add(line);
        getMainPanel().add(Box.createRigidArea(new Dimension(10, 10)));

        getMainPanel().add(hhRadioButton);
        getMainPanel().add(swRadioButton);
        getMainPanel().add(defaultDocRadioButton);

        // Glue takes up leftover vertical space so the options stay grouped under the label.
        getMainPanel().add(Box.createVerticalGlue());
        
        return getMainPanel();
    }

   
}
