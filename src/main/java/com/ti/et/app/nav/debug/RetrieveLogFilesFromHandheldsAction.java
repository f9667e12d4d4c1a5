/*
 * Singleton Swing action that gets the connected nodes from the comm proxy and lets the user
 * choose a target folder. For each node, it walks the node's local folder from NavNetCommProxy and
 * copies the files whose names end in .log into a subfolder of the target named by the node's
 * display string, keeping the subfolder layout. Nodes without a folder are skipped. A failed copy
 * is logged for that file only. The total number copied is logged and shown in a dialog.
 */
package com.ti.et.app.nav.debug;

import com.ti.et.education.commproxy.INodeID;
import com.ti.et.navnetcommproxy.NavNetCommProxy;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.network.Network;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * Debug action that copies the log files (*.log) of every connected handheld into a folder the
 * user picks, one subfolder per handheld.
 */
public final class RetrieveLogFilesFromHandheldsAction extends AbstractAction
{
    private static final long serialVersionUID = 1L;
    private static final Logger LOG = Logger.getLogger(RetrieveLogFilesFromHandheldsAction.class.getName());

    private static final RetrieveLogFilesFromHandheldsAction INSTANCE = new RetrieveLogFilesFromHandheldsAction();

    private RetrieveLogFilesFromHandheldsAction()
    {
        super("Retrieve Log Files From Handhelds");
    }

    public static RetrieveLogFilesFromHandheldsAction getInstance()
    {
        return INSTANCE;
    }

    public void actionPerformed(ActionEvent e)
    {
        INodeID[] nodes = Network.getInstance().getCommproxy().getConnectedNodes();
        // An empty array ends the action with a message before the folder chooser opens.
        if (nodes.length == 0)
        {
            JOptionPane.showMessageDialog(Application.getINSTANCE().getMainFrame(), "No handheld is connected.");
            return;
        }
        JFileChooser chooser = new JFileChooser();
        chooser.setDialogTitle("Folder for the handheld log files");
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        // Cancelling or closing the chooser returns without copying anything.
        if (chooser.showSaveDialog(Application.getINSTANCE().getMainFrame()) != JFileChooser.APPROVE_OPTION)
        {
            return;
        }
        File target = chooser.getSelectedFile();
        int copied = 0;
        for (INodeID node : nodes)
        {
            File nodeFolder = NavNetCommProxy.getInstance().getNodeFolder(node);
            // Nodes for which getNodeFolder returns null are skipped, but the final message uses
            // nodes.length, so they are still included in the handheld count.
            if (nodeFolder == null)
            {
                continue;
            }
            // Two nodes with the same display string share one subfolder, and REPLACE_EXISTING
            // lets the file copied later win.
            copied += copyLogs(nodeFolder, new File(target, node.getIDDisplayString()));
        }
        LOG.info(copied + " handheld log files copied to " + target);
        JOptionPane.showMessageDialog(Application.getINSTANCE().getMainFrame(),
            copied + " log files copied from " + nodes.length + " handhelds to " + target);
    }

    /**
     * Recursive: each subfolder of from maps to a subfolder of the same name under to. Returns the
     * number of files copied in the whole tree.
     */
    private static int copyLogs(File from, File to)
    {
        int copied = 0;
        File[] files = from.listFiles();
        // listFiles returns null when from is not a directory or cannot be read, which is counted
        // as zero files.
        if (files == null)
        {
            return 0;
        }
        for (File file : files)
        {
            if (file.isDirectory())
            {
                copied += copyLogs(file, new File(to, file.getName()));
            }
            else if (file.getName().toLowerCase().endsWith(".log"))
            {
                try
                {
                    // Only names ending in .log in any case, such as ERROR.LOG, reach here. mkdirs
                    // runs just before each copy, so source folders without logs leave no empty
                    // folders in the target.
                    to.mkdirs();
                    Files.copy(file.toPath(), new File(to, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
                    copied++;
                }
                catch (IOException x)
                {
                    // A failed copy is logged and not counted, and the loop goes on with the next
                    // file.
                    LOG.log(Level.WARNING, "Cannot copy " + file, x);
                }
            }
        }
        return copied;
    }
}
