/*
 * A modal dialog lets the user pick the default page size, handheld or computer, stored under the
 * user property "defaultPageSize". The constructor builds the dialog through the inherited
 * initDialog. The settings pane creates the two radio buttons, attaches listeners that record the
 * choice in selectedPreview, and then preselects the button matching the stored property. OK
 * writes the property only when a choice has been recorded, then rereads it into savedStatus.
 * Cancel just disposes. The radio buttons, savedStatus and selectedButton are inherited fields
 * shared with the configuration dialog base.
 */
package com.ti.et.document.actions.controller.view;

import com.ti.et.phoenix.app.Application;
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

public class DocumentPageSizeDialog extends DocumentConfigurationDialog
{
    private static final long serialVersionUID = 1L;
    
    private static final Logger LOG = Logger.getLogger(DocumentPageSizeDialog.class.getName());
    
    /**
     * The int is stored per constant but not read in this class. The switch in the OK handler
     * matches on the constants themselves.
     */
    public static enum DocPageSize 
    { 
       HH_VIEW(0), DESKTOP_VIEW(1), NONE(2); 
       
       int docPageSize; 
       
       DocPageSize(int docPageSize)
       {
        this.docPageSize= docPageSize;
       }
    } 
    
    /**
     * Null until a radio button becomes selected. The OK handler treats null as "nothing chosen"
     * and writes no property.
     */
    DocPageSize selectedPreview ;
    
    public DocumentPageSizeDialog()
    {
          super (Application.getINSTANCE().getMainFrame());
          
          // Modal must be set before initDialog runs, since that call builds, and may display, the
          // dialog.
          super.setModal(true);
                  
          setName(MessageUtils.lookupMessage("action.documentPageSizeDialog.name"));
          
          setTitle(MessageUtils.lookupMessage("action.documentPageSizeDialog.title"));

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
               // If the stored value was neither "handheld" nor "computer" and the user picked
               // nothing, this stays null. OK then only closes the dialog, leaving the property
               // unchanged.
               if(selectedPreview !=null)
               {
                   switch (selectedPreview)
                   {
                   case HH_VIEW:
                       // The isSelected recheck ensures the written value matches the button
                       // actually selected when OK is pressed.
                       if (hhRadioButton.isSelected())
                       {
                           UserPropertyManagement.setUserProperty("defaultPageSize", "handheld");
                       }
                       break;
                   case DESKTOP_VIEW:
                       if (swRadioButton.isSelected())
                       {
                           UserPropertyManagement.setUserProperty("defaultPageSize", "computer");
                       }
                       break;
                       
                   default:
                       UserPropertyManagement.setUserProperty("defaultPageSize", "none");
                       
                           break;
                   } 
      
                   // savedStatus is reread from the property store rather than set from the branch
                   // taken, so it reflects what was actually stored.
                   savedStatus = UserPropertyManagement.getUserProperty("defaultPageSize");
               
               }
               
               dispose();
            }
        });
     
        return getButtonsPanel();
    }
       

    /**
     * load the saved default page size setting from the user properties
     */
    
    private void getPrefDocumentPreview()
    {
        // Reads the stored value and selects the matching button. Any value other than "handheld"
        // or "computer" leaves both buttons unselected and savedStatus untouched.
        String prefPageSize = UserPropertyManagement.getUserProperty("defaultPageSize");

         if (prefPageSize.equals("handheld"))
        {
            savedStatus = prefPageSize;

            // Because listeners were attached before this call, selecting here fires the change
            // listener and sets selectedPreview. Pressing OK without changes therefore rewrites
            // the same value.
            hhRadioButton.setSelected (true);
            selectedButton = hhRadioButton;
                        
        }
        else if (prefPageSize.equals("computer"))
        {
            savedStatus = prefPageSize;

            swRadioButton.setSelected (true);
            selectedButton = swRadioButton;
            
        }            
    }
    
    JPanel createDocSettingPane()
    {
        
        // Padding of 10 on top, left and right and 0 at the bottom, so the button panel sits
        // directly below the content.
        int insetTop = 10, insetLeft=10, insetBottom = 0, insetRight = 10;
        
        Insets inset = new Insets(insetTop, insetLeft, insetBottom, insetRight);
        
        getMainPanel().setBorder(new EmptyBorder(inset));
        
        JLabel label = new JLabel (MessageUtils.lookupMessage("action.documentPageSizeDialog.text"));
        
        hhRadioButton = new JRadioButton(MessageUtils.lookupMessage("action.documentPageSizeDialog.hhPageSize.text"));
        hhRadioButton.setName(MessageUtils.lookupMessage("action.documentPageSizeDialog.hhPageSize.name"));
        
        hhRadioButton.addChangeListener(new ChangeListener()
        {
            
            // ChangeListener also fires on rollover and press changes. The isSelected test ensures
            // only an actual selection updates the choice.
            public void stateChanged(ChangeEvent e)
            {
                if (hhRadioButton.isSelected())
                {
                    swRadioButton.setSelected(false);
                    selectedPreview = DocPageSize.HH_VIEW;
                }
            }
        });
        
        swRadioButton = new JRadioButton(MessageUtils.lookupMessage("action.documentPageSizeDialog.swPageSize.text"));
        swRadioButton.setName(MessageUtils.lookupMessage("action.documentPageSizeDialog.swPageSize.name"));
        
        swRadioButton.addChangeListener(new ChangeListener()
        {
            
            public void stateChanged(ChangeEvent ae)
            {
                if (swRadioButton.isSelected())
                {
                    hhRadioButton.setSelected(false);
                    selectedPreview = DocPageSize.DESKTOP_VIEW;
                }
            }
        });
        
       
        
        // The ButtonGroup keeps at most one of the two buttons selected. It is built before the
        // preference is loaded so the preselection respects it.
        final ButtonGroup preview = new ButtonGroup();
        preview.add(hhRadioButton);
        preview.add(swRadioButton);
        
        // Must come after both buttons and their listeners exist. Otherwise setSelected would hit
        // a null button or fail to update selectedPreview.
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
      
        // Vertical glue absorbs any extra height below the buttons, keeping the label and buttons
        // packed at the top.
        getMainPanel().add(Box.createVerticalGlue());
        
        return getMainPanel();
    }
    
    
    
  
}
