/*
 * Records a text box insertion on a publish view sheet so that it can be undone and redone. The
 * constructor stores the placement, problem number, StyledDocument and a sheet-added flag in a
 * PVComponentUndoInfo. Undo removes the component, keeps its text pane in a field and disables the
 * font toolbar. Redo reuses that saved pane with the stored document, so Redo works only after an
 * Undo has set the field. Both finish by re-enabling the undo and redo commands.
 */
package com.ti.et.phoenix.publisher.model;

import com.ti.et.nspirews.view.NspireFontToolBar;
import com.ti.et.nspirews.view.NspirePerspective;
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
import com.ti.et.phoenix.publisher.view.PublishViewTextPane;

import java.awt.Dimension;
import java.awt.Point;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.text.StyledDocument;

public class InsertPublishViewTextObject implements PublishViewUndoableEdit
{
    private static final Logger LOGGER = Logger
            .getLogger(InsertPublishViewTextObject.class.getName());
    PVComponentUndoInfo undoInfo = null;
    /**
     * These fields are captured at construction from the focused document, and later calls act on
     * that document.
     */
    IDocFocusManager focusManager = (IDocFocusManager)Application.getINSTANCE().getDocumentApp().getFocusManager();
    DocController mWnd = focusManager.getCurrentDocController();
    PublishViewPanel publishViewPanel = mWnd.getPublishViewPanel();
    PagePanel pagePanel = publishViewPanel.getPagePanel();
    /**
     * Set only by Undo, when the removed component's first child is a PublishViewTextPane, and
     * read by Redo.
     */
    PublishViewTextPane publishViewTextPane;

    public InsertPublishViewTextObject(int sheetNum, int indexInPage,
            Point location, Dimension size, int zOrder, int problemNumber, 
            StyledDocument doc, boolean sheetAdded)
    {
        // The returned card index is stored so that Undo can pass it back through ApplWrapper.
        int activeCardIdx = PublishViewUtilities.setCurCardIdxForInsert();
        undoInfo = new PVComponentUndoInfo(sheetNum, -1, indexInPage, location, size, zOrder, problemNumber, 
                ProblemBreak.ComponentType.TEXTBOX, doc, activeCardIdx, sheetAdded);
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
        // The component is looked up by its stored sheet and index in page.
        PublishViewComponent pvComponent = pagePanel.getPVComponentOfMM(undoInfo.getPreviousSheet(), undoInfo.getPreviousIndexInPage());
        DrawPanel drawPanel = pvComponent.getDrawPanel();
        drawPanel.remove(pvComponent);
        // Sends command 2036 with this document's execution context id and the card index captured
        // at construction.
        ApplWrapper.DoCommand(mWnd.getExecContext().getId(), 2036,
                undoInfo.getPrevActiveCardIdx());

        focusManager.setCurrentFocusedComponent(null);
        // Only the first child is checked; when it is a text pane, it is kept for Redo and the
        // font toolbar is set to disabled.
        if(pvComponent.getComponents()[0] instanceof PublishViewTextPane)
        {
            publishViewTextPane = (PublishViewTextPane) pvComponent.getComponents()[0];
            NspirePerspective perspective = (NspirePerspective)Application.getINSTANCE().getDocumentApp().
                    getPerspective();
            NspireFontToolBar toolbar = perspective.getFontToolBar();
            toolbar.setEnableStatus(NspireFontToolBar.EnableStatus.DISABLED);
        }
        // Also if the paste created a sheet, we should remove it
        if (undoInfo.isSheetAdded())
        {
            // This removes whichever page is last, so it relies on the added sheet still being the
            // final page.
            PublishViewPage pvp = pagePanel.getLastReportPage();
            pagePanel.removePublishViewPage(pvp);
        }
        drawPanel.revalidate();
        drawPanel.repaint();
        drawPanel.requestFocus();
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
                // The sheet is recreated before the pane is rebuilt so that getSheet can supply
                // its draw panel.
                pagePanel.CreateSheets(1);
            }
            DrawPanel drawPanel = undoInfo.getSheet().getDrawPanel();
            // The saved pane gets the stored document and previous sheet before a new component
            // wraps it.
            publishViewTextPane.setDocument(undoInfo.getPvTextPaneDoc());
            publishViewTextPane.setPreviousSheet(undoInfo.getPreviousSheet());
            PublishViewComponent pvComponent = new PublishViewComponent(
                    publishViewTextPane, drawPanel, undoInfo.getPreviousLocation());
            pvComponent.setProblemNumber(undoInfo.getPreviousProblemNumber());
            pvComponent.setSize(undoInfo.getPreviousSize());
            pvComponent.setLocation(undoInfo.getPreviousLocation());
            // Adding at the stored z-order restores the text box's stacking position on the panel.
            drawPanel.add(pvComponent, undoInfo.getPreviousZOrder());
            pvComponent.setIndexInPage(undoInfo.getPreviousIndexInPage());
            pvComponent.requestFocus();
            drawPanel.revalidate();
            drawPanel.repaint();
        }
        catch (IllegalArgumentException ex)
        {
            // The exception is only logged as a warning, and the commands are still re-enabled
            // below.
            LOGGER.log(Level.WARNING, "redo caught IllegalArgumentException", ex);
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
