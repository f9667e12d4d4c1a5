/*
 * Shows hub details in a modal plain message dialog. When NspireModalManager.consumeAction reports
 * true, the action returns at once; otherwise it fetches sketch info lines from the native
 * ApplWrapper and renders them as centred HTML in a read-only editor pane, which becomes the
 * dialog's message.
 */
package com.ti.et.app.actions.controller;

import com.ti.et.nspirews.view.NspireModalManager;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.jni.ApplWrapper;

import java.awt.event.ActionEvent;
import java.util.logging.Level;

import javax.swing.JEditorPane;
import javax.swing.JOptionPane;

/**
 * Action that specifies what we do when the menu item is chosen which pops up the Hub Details 
 */
public class CheckHubDetailsAction extends MasterBaseAbstractAction
{  
    private static final long   serialVersionUID = 1L;

    public CheckHubDetailsAction(Application app, String key)
    {
        super(app.getResourceManager(), key);
    }
    
    public void actionPerformed(ActionEvent e)
    {
        // A true result means the trigger is consumed and no dialog is opened.
        if(NspireModalManager.consumeAction())
            return;
        String title =
                Application.getINSTANCE().getResourceManager().lookupMessage("dialog.checkHubDetails.title");
        JOptionPane.showMessageDialog(
                                       Application.getINSTANCE().getMainFrame(),
                                       createSketchInfoEditorPane(),
                                       title,
                                       JOptionPane.PLAIN_MESSAGE);
        
    }
    /**
     * Method to create the JEditorPane displayed to the user
     * @return a JEditorPane containing the sketch info lines, or null if none are available
     */
    private JEditorPane createSketchInfoEditorPane()
    {
    	// Native call; a null result leaves editorPane null, and that null is what the method
    	// returns.
    	String sketchString[] = ApplWrapper.GetASISketchInfoN();
        JEditorPane editorPane  = null;
        if(sketchString != null)
        {
            editorPane = new JEditorPane();
            editorPane.setContentType("text/html");
            
            StringBuilder htmlMnsgStr = new StringBuilder();
            // For an empty array the pane is still returned, read-only and with no text set.
            if (sketchString.length > 0)
            {
                htmlMnsgStr.append("<html><center><font color=black>");
                // Each line is followed by a break, e.g. {"a","b"} gives "<html><center><font
                // color=black>a<br>b<br></center></html>"; lines are inserted as raw HTML without
                // escaping.
                for (String s : sketchString){
                    LOG.log(Level.FINEST, "sketch info editor:"+s);
                    htmlMnsgStr.append(s);
                    htmlMnsgStr.append("<br>");
                }
                
                htmlMnsgStr.append("</center></html>");
                editorPane.setText(htmlMnsgStr.toString());
                
            }
            editorPane.setEditable(false);
        }
        return editorPane;
    }
}
