/*
 * Records a video insertion on a publish view sheet so that it can be undone and redone. The
 * constructor stores the placement, problem number, video URL and a sheet-added flag in a
 * PVComponentUndoInfo. Undo closes the video's player, unregisters its document listener, and
 * removes the component and any added sheet. Redo recreates the sheet and builds a new video
 * component from the file the URL points to, using the panel's temp directory. Both end by
 * re-enabling the undo and redo commands.
 */
package com.ti.et.phoenix.publisher.model;

import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.view.IDocFocusManager;
import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.jni.ApplWrapper;
import com.ti.et.phoenix.jni.PublishViewWrapper;
import com.ti.et.phoenix.publisher.utils.PublishViewUtilities;
import com.ti.et.phoenix.publisher.view.DrawPanel;
import com.ti.et.phoenix.publisher.view.PVComponentUndoInfo;
import com.ti.et.phoenix.publisher.view.PagePanel;
import com.ti.et.phoenix.publisher.view.ProblemBreak;
import com.ti.et.phoenix.publisher.view.PublishViewComponent;
import com.ti.et.phoenix.publisher.view.PublishViewPage;
import com.ti.et.phoenix.publisher.view.PublishViewPanel;
import com.ti.et.phoenix.publisher.view.PublishViewVideo;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

public class InsertPublishViewVideoObject implements PublishViewUndoableEdit
{
    PVComponentUndoInfo undoInfo = null;
    private static final Logger LOG = Logger.getLogger(InsertPublishViewVideoObject.class.getName());
    /**
     * These fields are captured at construction from the focused document, and later calls act on
     * that document.
     */
    IDocFocusManager focusManager = (IDocFocusManager)Application.getINSTANCE().getDocumentApp().getFocusManager();
    DocController mWnd = focusManager.getCurrentDocController();
    PublishViewPanel publishViewPanel = mWnd.getPublishViewPanel();
    PagePanel pagePanel = publishViewPanel.getPagePanel();
    

    public InsertPublishViewVideoObject(int sheetNum, int indexInPage,
            Point location, Dimension size, int zOrder, int problemNumber, URL videoUrl, 
            boolean sheetAdded)
    {
       
        // The returned card index is stored so that Undo can pass it back through ApplWrapper.
        int activeCardIdx = PublishViewUtilities.setCurCardIdxForInsert();
        undoInfo = new PVComponentUndoInfo(sheetNum, -1, indexInPage, location, size, zOrder, problemNumber, 
                ProblemBreak.ComponentType.VIDEO, videoUrl, activeCardIdx, sheetAdded);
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
        PublishViewComponent pvComponent = pagePanel.getPVComponentOfMM(undoInfo.getPreviousSheet(), undoInfo.getPreviousIndexInPage());
        // The player is closed and the listener unregistered before removal, so the removed video
        // keeps no open player or registered listener.
        if (pvComponent.getCompToResize() instanceof PublishViewVideo)
        {
            PublishViewVideo video = (PublishViewVideo) pvComponent.getCompToResize();
            video.getPlayer().close();
            video.unregisterDocumentListenerVideo();
        }
        
        DrawPanel drawPanel = pvComponent.getDrawPanel();
        drawPanel.remove(pvComponent);

        // Sends command 2036 with this document's execution context id and the card index captured
        // at construction.
        ApplWrapper.DoCommand(mWnd.getExecContext().getId(), 2036,
                undoInfo.getPrevActiveCardIdx());

        // Also if the paste created a sheet, we should remove it
        if (undoInfo.isSheetAdded())
        {
            // This removes whichever page is last, so it relies on the added sheet still being the
            // final page.
            PublishViewPage pvp = pagePanel.getLastReportPage();
            pagePanel.removePublishViewPage(pvp);
        }

        focusManager.setCurrentFocusedComponent(null);
        drawPanel.revalidate();
        drawPanel.repaint();
        drawPanel.requestFocus();
        PublishViewWrapper.enableUndoRedoCmds();
    }

    @Override
    public void Redo()
    {
        try
        {
            // If the paste created a sheet, we need to add a sheet
            if (undoInfo.isSheetAdded())
            {
                // The sheet is created first, so any later failure in this block leaves the new
                // sheet in place.
                pagePanel.CreateSheets(1);
            }

            URL url = undoInfo.getVideoUrl();
            PublishViewVideo pvVideo = null;
            try
            {
                // File(URI) accepts only an absolute hierarchical file URI, so a URL of another
                // kind raises IllegalArgumentException. That is caught below together with a
                // URISyntaxException from toURI; both are logged and no component is added.
                pvVideo = new PublishViewVideo(new File(url.toURI()), 
                        mWnd.getPublishViewPanel().getPublisherViewTempDir());
                pvVideo.setLayout(new BorderLayout());
                pvVideo.setProblemNumber(undoInfo.getPreviousProblemNumber());
                // The video's visual component fills the centre of its BorderLayout.
                pvVideo.add(pvVideo.getVisualComponent(), BorderLayout.CENTER);
                DrawPanel drawPanel = undoInfo.getSheet().getDrawPanel(); 
                drawPanel.getLayeredPane().revalidate();
                PublishViewComponent pvComponent = new PublishViewComponent(
                        pvVideo, drawPanel, undoInfo.getPreviousLocation());
                pvComponent.setProblemNumber(undoInfo.getPreviousProblemNumber());
                pvComponent.setSize(undoInfo.getPreviousSize());
                pvComponent.setLocation(undoInfo.getPreviousLocation());
                // Adding at the stored z-order restores the video's stacking position on the
                // panel.
                drawPanel.add(pvComponent, undoInfo.getPreviousZOrder());
                pvComponent.setIndexInPage(undoInfo.getPreviousIndexInPage());
                pvComponent.requestFocus();
                drawPanel.revalidate();
                drawPanel.repaint();
            }
            catch (IllegalArgumentException e)
            {
                LOG.log(Level.SEVERE, e.getMessage(), e);
            }
            catch (URISyntaxException ex)
            {
               LOG.log(Level.SEVERE, ex.getMessage(), ex);
            }
        }
        catch (IOException ex)
        {
            // An IOException from either block is logged, and control still reaches the re-enable
            // call below.
            LOG.log(Level.SEVERE, ex.getMessage(), ex);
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
