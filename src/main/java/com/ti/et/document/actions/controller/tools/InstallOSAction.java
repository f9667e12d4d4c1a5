/*
 * Starts the Transfer Tool in OS install mode, passing it a list of OS files and a list of update
 * criteria. The files come from the most recent downloads; only when there are none does a chooser
 * ask for one file. The criteria list always holds a single default DeviceOSUpdateCriteria.
 */
package com.ti.et.document.actions.controller.tools;

import com.ti.et.nspirews.actions.controller.NspireAbstractAction;
import com.ti.et.nspirews.view.NspireModalManager;
import com.ti.et.phoenix.app.ADocumentApplication;
import com.ti.et.phoenix.app.controller.version.DeviceOSUpdateCriteria;
import com.ti.et.phoenix.app.controller.version.DeviceOSUtils;
import com.ti.et.phoenix.utils.MessageUtils;
import com.ti.et.phoenix.utils.PlatformManagement;
import com.ti.et.phoenix.utils.TIFileChooser;
import com.ti.et.transferTool.implementation.TransferToolLauncher;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;

/**
 * Tools &gt; Install OS: hands handheld operating system files to the Transfer Tool, which
 * installs them on the connected handhelds. The newest downloaded OS files are used; when none
 * was downloaded the user picks an OS file.
 */
public class InstallOSAction extends NspireAbstractAction {

    private static final long serialVersionUID = 1L;

    public InstallOSAction(ADocumentApplication app, String actionName) {
        super(app, actionName);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (NspireModalManager.consumeAction()) {
            return;
        }
        ArrayList<File> os = new ArrayList<File>();
        // A null result is handled the same as an empty list, so both lead to the chooser.
        List<File> downloaded = DeviceOSUtils.getInstance().getMostRecentAll();
        if (downloaded != null) {
            os.addAll(downloaded);
        }
        if (os.isEmpty()) {
            // The chooser starts in the application's documents folder and offers only the listed
            // OS file extensions.
            TIFileChooser chooser = new TIFileChooser(PlatformManagement.getApplicationDocumentsFolder(), 0,
                    PlatformManagement.isMac());
            chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
            chooser.setDialogTitle(MessageUtils.lookupMessage("action.installOS.dialog.title"));
            chooser.setMultiSelectionEnabled(false);
            chooser.addFilter(MessageUtils.lookupMessage("action.installOS.dialog.filter"), "tcc", "tco", "tnc", "tno",
                    "tmc", "tmo", "tlo");
            // Cancelling, or approving with no file selected, returns without launching anything.
            if (chooser.showDialog(mApp.getMainFrame()) != JFileChooser.APPROVE_OPTION || chooser.getSelectedFile() == null) {
                return;
            }
            // Multi-selection is off, so at most one file is added here.
            os.add(chooser.getSelectedFile());
        }
        ArrayList<DeviceOSUpdateCriteria> criterias = new ArrayList<DeviceOSUpdateCriteria>();
        // Only the default criteria are passed, one object for the whole list of files.
        criterias.add(new DeviceOSUpdateCriteria());
        TransferToolLauncher.launchTransferToolInstallOsMode(mApp.getMainFrame(), os, criterias);
    }
}
