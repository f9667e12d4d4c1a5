/*
 * Records an image insertion on a publish view sheet so that it can be undone and redone. The
 * constructor stores the placement, z-order, problem number, image path and a sheet-added flag in
 * a PVComponentUndoInfo. Undo finds the component by sheet and index, unregisters and removes it,
 * and drops any added sheet. Redo recreates the sheet and rebuilds the component from the image
 * file. Both end by re-enabling the undo and redo commands.
 */
package com.ti.et.phoenix.publisher.model;

import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.view.IDocFocusManager;
import com.ti.et.phoenix.app.view.IFocusManager;
import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.jni.ApplWrapper;
import com.ti.et.phoenix.jni.PublishViewWrapper;
import com.ti.et.phoenix.publisher.utils.PublishViewUtilities;
import com.ti.et.phoenix.publisher.view.DrawPanel;
import com.ti.et.phoenix.publisher.view.PVComponentUndoInfo;
import com.ti.et.phoenix.publisher.view.PagePanel;
import com.ti.et.phoenix.publisher.view.ProblemBreak;
import com.ti.et.phoenix.publisher.view.PublishViewComponent;
import com.ti.et.phoenix.publisher.view.PublishViewImage;
import com.ti.et.phoenix.publisher.view.PublishViewPage;
import com.ti.et.phoenix.publisher.view.PublishViewPanel;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

public class InsertPublishViewImageObject implements PublishViewUndoableEdit
{
    PVComponentUndoInfo undoInfo = null;
    private static final Logger LOG = Logger.getLogger(InsertPublishViewImageObject.class.getName());
  /**
   * These fields are resolved once, at construction, from the document that has focus then; Undo
   * and Redo act on that document's page panel even if focus has moved since.
   */
  IFocusManager  focusManager = Application.getINSTANCE().getDocumentApp().getFocusManager();
         DocController mWnd = ((IDocFocusManager)focusManager).getCurrentDocController();
        PublishViewPanel publishViewPanel = mWnd.getPublishViewPanel();
        PagePanel pagePanel = publishViewPanel.getPagePanel();
        
    public InsertPublishViewImageObject(int sheetNum, int indexInPage,
            Point location, Dimension size, int zOrder, int problemNumber, String absImgPath,
            boolean sheetAdded)
    {
       // The card index returned here is stored so that Undo can pass it back through ApplWrapper;
       // the -1 argument goes to PVComponentUndoInfo unchanged.
       int activeCardIdx = PublishViewUtilities.setCurCardIdxForInsert();
        undoInfo = new PVComponentUndoInfo(sheetNum, -1, indexInPage, location, size, zOrder, problemNumber, 
                ProblemBreak.ComponentType.IMAGE, absImgPath, activeCardIdx, sheetAdded);
    }

    /**
     * Empty, so this edit acts only through Undo and Redo.
     */
    @Override
    public void Do()
    {
    }

    @Override
    public void Undo()
    { 
        // The component is looked up by its stored sheet and index in page, and the steps below
        // assume it is found.
        PublishViewComponent pvComponent = pagePanel.getPVComponentOfMM(undoInfo.getPreviousSheet(), undoInfo.getPreviousIndexInPage());
        
        // The tracker entry is keyed by the image's hashCode and reached through the component's
        // draw panel, so it is removed before the component leaves that panel.
        if (pvComponent.getCompToResize() instanceof PublishViewImage)
        {
            PublishViewImage pvImage = (PublishViewImage) pvComponent.getCompToResize();
            pvComponent.getDrawPanel().getRootComponent().getPublishViewTracker().remove(pvImage.hashCode());
        }
        DrawPanel drawPanel = pvComponent.getDrawPanel();
        drawPanel.remove(pvComponent);
        // Sends command 2036 with this document's execution context id and the card index captured
        // at construction.
        ApplWrapper.DoCommand(mWnd.getExecContext().getId(), 2036,
                undoInfo.getPrevActiveCardIdx());

        focusManager.setCurrentFocusedComponent(null);
        drawPanel.revalidate();
        drawPanel.repaint();
        drawPanel.requestFocus();
        // Also if the paste created a sheet, we should remove it
        if (undoInfo.isSheetAdded())
        {        
            // This removes whichever page is last, so it relies on the added sheet still being the
            // final page.
            PublishViewPage pvp = pagePanel.getLastReportPage();
            pagePanel.removePublishViewPage(pvp);
        }
        PublishViewWrapper.enableUndoRedoCmds();
    }

    @Override
    public void Redo()
    { 
        // If the paste created a sheet, we need to add a sheet
        try
        {
            if (undoInfo.isSheetAdded())
            {
                // The sheet is created before the image is read, so a failed read leaves the new
                // sheet in place.
                pagePanel.CreateSheets(1);
            }
            String imgPath = undoInfo.getImgPath();
            BufferedImage image = ImageIO.read(new File(imgPath));
            PublishViewImage pvImage = new PublishViewImage(image, imgPath);
            pvImage.setProblemNumber(undoInfo.getPreviousProblemNumber());
            DrawPanel drawPanel = undoInfo.getSheet().getDrawPanel();
            PublishViewComponent pvComponent = new PublishViewComponent(
                    pvImage, drawPanel, undoInfo.getPreviousLocation());
            // The image is placed at the stored z-order first, and size and location are then
            // applied to the placed component.
            pvImage.addObject(drawPanel, pvComponent, undoInfo.getPreviousZOrder());
            
            pvComponent.setSize(undoInfo.getPreviousSize());
            pvComponent.setLocation(undoInfo.getPreviousLocation());

            pvComponent.setIndexInPage(undoInfo.getPreviousIndexInPage());
            WeakReference ref = new WeakReference(image);
  
            image = null;
            System.gc();
        }
        catch (IOException ex)
        {
            // A failed read is only logged and no component is rebuilt, but the commands below are
            // still re-enabled.
            LOG.log(Level.SEVERE,ex.getMessage(), ex);
        }

        PublishViewWrapper.enableUndoRedoCmds();
    }
    
    @Override
    public void setInfoToKeep(long id)
    {

    }
    
    @Override
    public long getInfoToKeep()
    {
       // No extra information is kept, and setInfoToKeep ignores its argument.
       return 0;
    }
}
