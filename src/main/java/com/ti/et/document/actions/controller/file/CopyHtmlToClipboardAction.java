package com.ti.et.document.actions.controller.file;

import com.ti.et.phoenix.app.ADocumentApplication;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.resource.IResourceLoaderHelper;
import com.ti.et.phoenix.utils.MessageUtils;
import com.ti.et.phoenix.utils.PlatformManagement;
import com.ti.et.phoenix.utils.TemplateUtility;
import com.ti.et.phoenix.utils.UserPropertyManagement;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.io.File;
import java.io.IOException;

/**
 * The Class CopyHtmlToClipboardAction class extends exporting abstract class and in turn implements the
 * ClipBoardOwner methods. It generates an HTML code to export the data.
 */
public class CopyHtmlToClipboardAction extends ExportAbstractAction implements ClipboardOwner
{

    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 1L;

    /**
     * Called by the Main Controller to create and initialize the Creation Actions instance.
     * 
     * @param app
     *            - The Main Controller reference to load up
     * @param actionName
     *            the action name
     */
    public CopyHtmlToClipboardAction(ADocumentApplication app, String actionName)
    {
        // The export flow in the base class calls doExportAction, which builds the embed code.
        super(app, actionName);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ti.et.document.actions.controller.file.ExportAbstractAction#doExportAction
     * ()
     */
    @Override
    protected void doExportAction() throws IOException
    {
        // Get current document name
        File fileSaved = mApp.focusManager().getCurrentDocController().getDocument().getDocumentFile();

        // Initiate document resource load up
        IResourceLoaderHelper resLoader = Application.getResourceLoader();
        
        // Generate content html page to publish to web
        String content = new TemplateUtility(resLoader.getResourceAsStream("templates/createiframe.html")).format(
                PlatformManagement.getTiCreateIframeJavaScriptUrl(), PlatformManagement.getTiPlayerUrl(),
                MessageUtils.lookupMessage("player.width"), MessageUtils.lookupMessage("player.height"),
                MessageUtils.lookupMessage("player.scrolling"), MessageUtils.lookupMessage("player.frameborder"),
                fileSaved.getName()).toString();
        
        // Create iframe file name to publish to web, file to be created locally
        LOG.info("iFrame Content  :" + content);
        // The page is always written to the same file name in the user data folder, so each export
        // overwrites the previous one.
        File document = new File(UserPropertyManagement.getUserDataPath(), "player.html");

        // Log iframe path saved
        LOG.info("AppData folder  :" + UserPropertyManagement.getUserDataPath());
        // Write content to document
        writeFile(document, content);

        // Set content on the clipboard
        setClipboardContents(content);
    }

    /**
     * Sets the clipboard contents. Writes the HTML embed code in the operating
     * system clipboard. Helps users to copy this HTML code to any HTML based web
     * applications public page. 
     * 
     * @param str
     *            the str to be added in clipboard.
     */
    public void setClipboardContents(String str)
    {
        // The clipboard gets plain text, so the HTML is pasted as source code, not as rendered
        // content.
        StringSelection stringSelection = new StringSelection(str);
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        // Passing this makes the action the clipboard owner, which is why lostOwnership is
        // implemented; it has nothing to release.
        clipboard.setContents(stringSelection, this);
    }


    /**
     * Lost ownership of the clip board.
     * 
     * @param clp
     *            the clip board.
     * @param transferable
     *            the transferable data.
     */
    @Override
    public void lostOwnership(Clipboard clp, Transferable transferable)
    {
    }

}
