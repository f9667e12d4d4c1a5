/*
 * Routes drag-and-drop onto a zoomed stack of publish-view pages and turns each drop into an
 * inserted object. The constructor registers a DropTarget on the page panel's transform layer.
 * dragOver maps each cursor position through the inverse zoom transform and picks the first page
 * that contains it. It then hands the drag to a child component that is itself a
 * DropTargetListener, or to the file-list adapter, or keeps it and moves a shared ghost component.
 * drop reuses the page, point and child that dragOver stored in fields, so it depends on a
 * preceding dragOver. It dispatches on the dragged source component's name: it sends native
 * commands, inserts a problem, or creates an image, video or text box and records it as an
 * undoable insert.
 */
package com.ti.et.phoenix.publisher.dnd;

import com.sun.jna.Platform;
import com.ti.eps.pxconnect.ext.PXConnectExternalAPI;
import com.ti.et.nspirews.panels.ConfigPanel;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.view.IDocFocusManager;
import com.ti.et.phoenix.app.view.NspireImagesManager;
import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.document.view.NspireDropTargetAdapter;
import com.ti.et.phoenix.gui.PopupWindow;
import com.ti.et.phoenix.jni.ApplWrapper;
import com.ti.et.phoenix.jni.DocProperty;
import com.ti.et.phoenix.jni.PublishViewWrapper;
import com.ti.et.phoenix.publisher.controller.PublishViewLinkAction;
import com.ti.et.phoenix.publisher.model.InsertPublishViewImageObject;
import com.ti.et.phoenix.publisher.model.InsertPublishViewTextObject;
import com.ti.et.phoenix.publisher.model.InsertPublishViewVideoObject;
import com.ti.et.phoenix.publisher.model.NspireObject;
import com.ti.et.phoenix.publisher.model.ProblemBreakAddUndoRedo;
import com.ti.et.phoenix.publisher.model.PublisherInsertNspireObject;
import com.ti.et.phoenix.publisher.utils.PublishViewUtilities;
import com.ti.et.phoenix.publisher.utils.PublishViewUtilities.ReturnInfo;
import com.ti.et.phoenix.publisher.view.DrawPanel;
import com.ti.et.phoenix.publisher.view.PagePanel;
import com.ti.et.phoenix.publisher.view.ProblemBreak;
import com.ti.et.phoenix.publisher.view.PublishViewComponent;
import com.ti.et.phoenix.publisher.view.PublishViewImage;
import com.ti.et.phoenix.publisher.view.PublishViewMultimediaAppPanel;
import com.ti.et.phoenix.publisher.view.PublishViewPage;
import com.ti.et.phoenix.publisher.view.PublishViewPanel;
import com.ti.et.phoenix.publisher.view.PublishViewTextPane;
import com.ti.et.phoenix.publisher.view.PublishViewVideo;
import com.ti.et.phoenix.questionPicker.view.QuestionPickerDialog;
import com.ti.et.phoenix.utilities.view.CatalogButton;
import com.ti.et.phoenix.utilities.view.CatalogLabelItem;
import com.ti.et.phoenix.utils.CustomFileFilter;
import com.ti.et.phoenix.utils.GuiUtils;
import com.ti.et.phoenix.utils.MessageUtils;
import com.ti.et.phoenix.utils.PlatformManagement;
import com.ti.et.phoenix.utils.TIFileChooser;
import com.ti.et.userPropertyManagement.implementation.IUserPropertyManagement;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragSourceContext;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.image.ImageObserver;
import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.Document;
import javax.swing.text.StyledDocument;

/**
 * Serves as the DropTargetListener for the whole page panel; one instance tracks one drag at a
 * time through its mutable fields.
 */
public class DrawPanelDropTargetListener implements DropTargetListener
{

  /**
   * Page draw panel under the cursor, set by dragOver when a page contains the point; drop, the
   * ghost handling and createTextBox read it, so it is null until a dragOver has hit a page.
   */
  private DrawPanel drawPanel;
  /**
   * DropTarget over the page panel's transform layer, created in the constructor with this object
   * as its listener.
   */
  private DropTarget dropTarget;
  
  private static final Logger LOG = Logger.getLogger(DrawPanelDropTargetListener.class.getName());
  /**
   * Cursor position in the coordinates of a page's draw panel; dragOver recomputes it for every
   * page it tries, and drop branches reset it to null once handled.
   */
  private Point dropPoint;
  /**
   * Page number recorded by drop; it is the draw panel's page number, which drop treats as
   * one-based.
   */
  private int dropPage;
  /**
   * Set true once a named source component is being dropped and back to false at the end of each
   * handled branch.
   */
  private boolean dropAccepted;
  /**
   * Rebuilt by each file dialog call and read by showDialog, so a dialog method must assign it
   * before calling showDialog.
   */
  private TIFileChooser chooser;
  /**
   * Supplies the image extensions offered as filters in the image dialog.
   */
  private NspireImagesManager mImagesManager;
  /**
   * Handles drags and drops carrying file lists and drops the PXConnect external API accepts.
   */
  private NspireDropTargetAdapter nspireDrop;

  /**
   * Static, so one ghost is shared by every listener instance; it is reparented into whichever
   * draw panel the cursor enters.
   */
  private static Component dragGhost;
  /**
   * Zoom transform taken from the page panel's zoom model at construction; dragOver inverts it to
   * map event locations from the zoomed layer to page coordinates.
   */
  private AffineTransform transform;

  private PagePanel pagePanel;

  /**
   * Whether the previous dragOver found the cursor on a page and handled it itself; it makes
   * fixedDragEnter run once on entering and fixedDragExit once on leaving.
   */
  private boolean lastPointContained;

  /**
   * Whether the previous dragOver was over a child DropTargetListener; it decides between
   * forwarding dragOver or dragEnter, and makes drop forward to that child.
   */
  private boolean lastPointInComponent;

  /**
   * Child found by findDropTargetChild; only meaningful while lastPointInComponent is true.
   */
  private DropTargetListener dropListenerChild;

  /**
   * When false, findDropTargetChild stops instead of handing the drag to a child that is an
   * NspireObject.
   */
  private boolean propagateToNspireObjects = true;

  /**
   * One flavor for object references within the same JVM, used to pull the source object out of
   * internal drags; it stays null if building it fails.
   */
  static final DataFlavor[] SUPPORTED_FLAVORS = new DataFlavor[] { null };
  static {
    try {
      // A failure here is only logged, leaving the array element null for dragOver and drop.
      SUPPORTED_FLAVORS[0] = new DataFlavor(
          "application/x-java-jvm-local-objectref");
    } catch (Exception e) {
      DrawPanelDropTargetListener.LOG.log(Level.WARNING,
          "Error building flavors");
    }
  }
  

/**
 * Reports whether drags may be forwarded to NspireObject children.
 */
public boolean isPropagateToNspireObjects ()
{
  return propagateToNspireObjects;
}


/**
 * Switches forwarding to NspireObject children on or off for later dragOver calls.
 */
public void setPropagateToNspireObjects (boolean propagateToNspireObjects)
{
  this.propagateToNspireObjects = propagateToNspireObjects;
}


/**
 * Hooks this listener onto the page panel's transform layer. drawPanel and dropPoint stay unset
 * until the first dragOver.
 */
public DrawPanelDropTargetListener(final PagePanel pagePanel) {

    nspireDrop = new NspireDropTargetAdapter();
    this.pagePanel = pagePanel;
    dropTarget = new DropTarget(pagePanel.getTransformLayer(), this);
    mImagesManager = new NspireImagesManager();
    transform = pagePanel.getZoomModel().getTransform();
    
  }
  
  /**
   * Clears both tracking flags so the next dragOver treats the cursor as newly arrived and runs
   * the matching enter logic.
   */
  public void reset ()
  {
    lastPointContained = false;
    lastPointInComponent=false;
  }
  
  
  /**
   * Only resets the tracking state; acceptance and ghost placement wait for dragOver, which first
   * has to find the page under the cursor.
   */
  @Override
  public void dragEnter(DropTargetDragEvent dtde) {
    reset();
       
  }
  
  /**
   * Left empty; the ghost is hidden only when dragOver sees the cursor leave every page or move
   * onto a child, and it is removed in drop.
   */
  @Override
  public void dragExit(DropTargetEvent dte) {

  }

  /**
   * Enter logic for the listener's own area. File-list drags go to the adapter; other acceptable
   * drags are accepted and the ghost is moved into the current draw panel at the raw event
   * location, and the end of dragOver then moves it to dropPoint.
   */
  private void fixedDragEnter (final DropTargetDragEvent dtde)
  {
    if (isDragAcceptable(dtde)) {
      
      if (dtde.getTransferable().isDataFlavorSupported(DataFlavor.javaFileListFlavor)){
        nspireDrop.dragEnter(dtde);
        return;
      }
      
      dtde.acceptDrag(dtde.getDropAction());
      if (dragGhost != null) {
        // Detaches the ghost from the page that held it before, so it appears only on the page now
        // under the cursor.
        if (dragGhost.getParent() != null) {
          dragGhost.getParent().remove(dragGhost);
        }
        drawPanel.add(dragGhost);
        dragGhost.setLocation(dtde.getLocation());
        dragGhost.setVisible(true);
      }
    } else {
      dtde.rejectDrag();
    }
  }

  /**
   * Hides the ghost but leaves it in its parent; drop removes it from drawPanel.
   */
  private void fixedDragExit ()
  {
    if (dragGhost != null) {
      dragGhost.setVisible(false);
    }
  }
  
  /**
   * Depth-first search of c's descendants for the first DropTargetListener that contains the drop
   * point. On a hit it stores that child and writes the child-relative coordinates into point,
   * which acts only as an output; the conversion always starts from dropPoint in drawPanel's
   * coordinates.
   */
  private boolean findDropTargetChild(final Container c, Point point)
  {
    for (Component component:c.getComponents()) {
      Point p = SwingUtilities.convertPoint(drawPanel, dropPoint, component);
      // A listener that does not contain the point falls through to the Container test, so its own
      // children are still searched. Containers that are not listeners are searched whether or not
      // they contain the point.
      if (component instanceof DropTargetListener && component.contains(p)) {
        // Returning false here ends the scan at this level, so siblings after the NspireObject are
        // not tried; the parent level's loop then continues.
        if (component instanceof NspireObject && !propagateToNspireObjects)
          return false;        
        // a child component handles the drop itself
        dropListenerChild = (DropTargetListener)component;
        point.x = p.x;
        point.y = p.y;
        return true;
      } else if (component instanceof Container) {
        // Stops at the first match found in a nested container.
        if (findDropTargetChild((Container)component, point))
          return true;
      }
    }
    return false;
  }
  
  /**
   * Called for each cursor move. It finds the page under the cursor, then either forwards to a
   * child listener or does its own enter, over and exit handling, and finally keeps the ghost at
   * dropPoint.
   */
  @Override
  public void dragOver(final DropTargetDragEvent dtde) {

    // Image-flavored drags are rejected on every move, matching isDragAcceptable.
    for (DataFlavor dataFlavor : dtde.getCurrentDataFlavorsAsList()) {
      if (dataFlavor.equals(DataFlavor.imageFlavor)) {
        dtde.rejectDrag();
        return;
      }
    }
    final Point point = new Point();
    try {
      // Event locations are in zoomed layer coordinates; with a pure 2x scale, (200,100) maps to
      // (100,50). If the inverse fails, point stays (0,0) and the error is logged.
      transform.inverseTransform(dtde.getLocation(), point);
    } catch (NoninvertibleTransformException e) {
      LOG.log(Level.SEVERE, e.getMessage(), e);
    }
    
    boolean contained = false;
    //search in all the pages
    for (final PublishViewPage page:pagePanel.getReportPages()) {      
      // Pages are tried in order, and the first page whose draw panel contains the point is the
      // one used.
      DrawPanel dropPanel = page.getDrawPanel();
      //convert point
      dropPoint = SwingUtilities.convertPoint(pagePanel.getTransformLayer(), point, dropPanel);
      //contains?
      if (!dropPanel.contains(dropPoint))
        continue;
      // Only a page that contains the point becomes the current drawPanel, which drop later reads.
      drawPanel = dropPanel;
      contained = true;
      // The event's location object receives the child-relative coordinates; the child is the one
      // chosen from dropPoint.
      if (findDropTargetChild(dropPanel, dtde.getLocation())) {
        // Accepts for this event before delegating, so the child's own handling can still reject.
        dtde.acceptDrag(dtde.getDropAction());
        //same component?
        if (lastPointInComponent) {
          //do dragOver to former component
          dropListenerChild.dragOver(dtde);          
        } else {
          // When a child takes over, the listener's own ghost is hidden first.
          fixedDragExit();
          dropListenerChild.dragEnter(dtde);
        }
        lastPointInComponent = true;
        return;
      } else if (lastPointInComponent) {
        dropListenerChild.dragExit(dtde);
        lastPointInComponent = false;
        fixedDragEnter(dtde);
        return;
      } 
      // Plain case: the cursor is on a page and over no child listener.
      dtde.acceptDrag(dtde.getDropAction());
      // Enter logic runs only on the first move onto a page; later moves just accept.
      if (!lastPointContained)
        fixedDragEnter(dtde);
      lastPointContained = true;
      // Later pages are skipped once one contains the point.
      break;
    }
    
    // The cursor is outside every page: reject, and hide the ghost once on the transition from
    // inside to outside.
    if (!contained) {
      dtde.rejectDrag();
      if (lastPointContained)
        fixedDragExit();
      lastPointContained = false;
    }
    
    // Runs even after an accept above, so catalog buttons and labels end up rejected wherever they
    // are.
    try
    {
      final Object obj =
          dtde.getTransferable().getTransferData(SUPPORTED_FLAVORS[0]);
      if ((obj instanceof CatalogButton) || (obj instanceof CatalogLabelItem)) {
        dtde.rejectDrag();
      }
    } catch (UnsupportedFlavorException e) {
      // Drags without the local object flavor throw here on every move, so this is logged only at
      // FINEST.
      LOG.log(Level.FINEST,
          "dragOver caught expected UnsupportedFlavorException", e);
    } catch (IOException e) {
      LOG.log(Level.FINEST, "dragOver caught expected IOException", e);
    }

      // dropPoint is relative to the last draw panel tried, which is the containing page when one
      // was found.
      if (dragGhost != null) {
        dragGhost.setLocation(dropPoint);
      }

  }
  
  /**
   * Standard entry point; it always accepts the drop itself.
   */
  @Override
  public void drop(final DropTargetDropEvent dtde) {
    drop(dtde, true);
  }

  /**
   * Finishes a drop. With acceptDrop false, a caller that has already accepted the drop skips the
   * second accept. The order is: remove the ghost, send file or external-API transferables to the
   * adapter, forward to a child that was under the cursor, then accept and dispatch on the source
   * component's name.
   */
  public void drop(final DropTargetDropEvent dtde, final boolean acceptDrop) {
    
    if (dragGhost != null) {
      // drawPanel is the page last found by dragOver.
      drawPanel.remove(dragGhost);
      drawPanel.repaint();
    }


    // Execution context id of the focused document, used below for card lookups and for the insert
    // commands on the document itself.
    final long id =
      ((IDocFocusManager) Application.getINSTANCE()
          .getDocumentApp()
          .getFocusManager())
          .getCurrentDocController()
          .getExecContext()
          .getId();

    
    Transferable transferable = dtde.getTransferable();

    Object obj = null;

    // Checked before child forwarding, so file lists and external-API transferables go to the
    // adapter even over a child listener.
    if (transferable.isDataFlavorSupported(DataFlavor.javaFileListFlavor) ||
        PXConnectExternalAPI.getInstance().isTransferableValid(transferable))
    {
      nspireDrop.drop(dtde);
      return; 
    }
      
    // The flag is cleared before forwarding so the next drag starts without a stale child.
    if (lastPointInComponent) {
      lastPointInComponent = false;
      dropListenerChild.drop(dtde);
      return;
    }

    if (acceptDrop)  
     dtde.acceptDrop(DnDConstants.ACTION_COPY_OR_MOVE);
    
    try {
    // Only a DragSourceContext is handled; any other object ends the drop with no action, and a
    // missing flavor goes to the catch below.
    obj = transferable.getTransferData(SUPPORTED_FLAVORS[0]);
    if (obj instanceof DragSourceContext) {
      Component component =
        ((DragSourceContext) obj).getComponent();

      // Dispatch works only through the component name, so sources with no name are ignored.
      if (component == null || component.getName() == null){
        return;
      }
      
      setDropAccepted(true);

      int result = 0;
      // Main command code sent with operationCode for the menu-insert names at the end of the
      // method.
      final int problemCode = 2200;
      int operationCode=0;
      String cadena = " ";

      DocController docController =
        ((IDocFocusManager) Application.getINSTANCE()
            .getDocumentApp()
            .getFocusManager()).getCurrentDocController();
      
      PagePanel pagePanel = docController.getPublishViewPanel().getPagePanel();
      
      // get the drop pane
      int currentPage;
      // Page numbers are one-based, so page 3 selects report index 2. If reading drawPanel fails,
      // for example because no page was ever found, the page panel's current report page is used.
      try
      {
        currentPage = drawPanel.getPageNumber();
        pagePanel.setCurrentReportPageIndex(currentPage - 1);
      } catch (Exception e)
      {
        currentPage = pagePanel.getReportPage().getPageNumber();
      }
      setDropPage(currentPage);

      PublishViewUtilities.setCurCardIdxForInsert();
        
      // The first matching name wins. Menu names only set operationCode and fall through to the
      // shared insertion at the end; every other branch handles its own case and returns.
      cadena = component.getName();
      if (cadena.equalsIgnoreCase("menuInsertGraphs")) {
        operationCode = 2201;
      } else if (cadena.equalsIgnoreCase("menuInsertGeometry")) {
        operationCode = 2214;
      } else if (cadena.equalsIgnoreCase("menuInsertCalculator")) {
        operationCode = 2200;
      } else if (cadena.equalsIgnoreCase("menuInsertNotes")) {
        operationCode = 2203;
      } else if (cadena.equalsIgnoreCase("menuInsertListsSpreadsheet")) {
        operationCode = 2202;
      } else if (cadena.equalsIgnoreCase("menuInsertDataStatistics")) {
        operationCode = 2204;
      } else if (cadena.equalsIgnoreCase("menuInsertVernierDataQuest")) {
        operationCode = 2209;
      } else if (cadena.equalsIgnoreCase("showQuestionPickerDialog")) {
        QuestionPickerDialog questionPickerDialog = new QuestionPickerDialog(
            Application.getINSTANCE().getDocumentApp());
        questionPickerDialog.showDialog();
        setDropAccepted(false);
        setDropPoint(null);
        return;
      } else if (cadena.equalsIgnoreCase("menuProgramEditorOpen")) {
        operationCode = 2211;
      } else if (cadena.equalsIgnoreCase("menuInsertDataCollection")) {
        // handled below with operation code 0
      } else if (cadena.startsWith("previewThumbnail")) {
        // The name is comma separated, with fields 3 and 4 holding tab and run id:
        // "previewThumbnail,a,b,5,42" gives tab 5 and run 42. Fields 1 and 2 are not read.
        String[] split = cadena.split(",");
        String tabNumber = split[3];

        int tab = Integer.parseInt(tabNumber);
        long runId = Long.parseLong(split[4]);

        // These two commands act on the source run context, not on the target document.
        ApplWrapper.DoCommand(runId, 2008, tab);

        ApplWrapper.DoCommand(runId, 2021, tab);
        // Problem at the drop location on the current page, computed from a copy of dropPoint; if
        // it differs from businessProblem, the target document is moved to that problem's card
        // without a visible change.
        int measurePageNumber  = pagePanel.getProblemFromLocation(currentPage,new Point (getDropPoint()));
        int businessProblem = DocProperty.getProperty(docController.getExecContext().getId(), 2);
        
        if (measurePageNumber != businessProblem) {
          int overallCardIndex = 
                  DocProperty.getOverallCardIndex(id, measurePageNumber, 1);
          docController.getDocument().noVisibleGoToPVCard(overallCardIndex);
        }
        
        
        // Cleared first so that a 0 read afterwards comes from this command. On success an undo
        // action is recorded; otherwise the clipboard is cleared.
        PublishViewWrapper.setCommandExecutionResult(0);
        ApplWrapper.DoCommand(id, 2022, 0);

        if (PublishViewWrapper.getCommandExecutionResult() == 0) {
          PublishViewWrapper.AddPVDoubleGenericAction(new PublisherInsertNspireObject());
        } else {
          Application.getINSTANCE().
          getClipboardManager().
          clearClipboardContents();
        }

        docController.getMediator().notifyBoldnessChange();
        setDropAccepted(false);
        setDropPoint(null);
        return;
      } else if (cadena.startsWith("previewProblem")) {
        // insert the dragged problem at the drop location
        // Parse problem number
        String[] split = cadena.split(",");
        // Here fields 1 and 2 hold tab and run id: "previewProblem,4,42" gives tab 4 and run 42.
        String tabNumber = split[1];
        int tab = Integer.parseInt(tabNumber);
        long runId = Long.parseLong(split[2]);
        
        // Go to the starting card of the problem
        int idx2 = DocProperty.getStartingCardIndexForProblem(runId, tab);
        ApplWrapper.DoCommand(runId, 2008, idx2);

        // Load the problem
        ApplWrapper.DoCommand(runId, 2024, tab);
        
        // Records the drop coordinates and context-insertion mode in ProblemBreak's static state
        // before the insertion command runs.
        ProblemBreak.setContextInsertion(true);
        ProblemBreak.setLastY(getDropPoint().y);
        ProblemBreak.setLastX(getDropPoint().x);
        
        int measurePageNumber  = pagePanel.getProblemFromLocation(currentPage,getDropPoint());
        // Start card of the problem under the drop point; it is passed to the undo record and is
        // where the document goes before inserting.
        int problemIndexBeforeAdd = DocProperty.getStartingCardIndexForProblem(id, measurePageNumber);
        docController.getDocument().goToPVCard(problemIndexBeforeAdd);          

        
        // Component state and page count are captured before the insert; comparing page counts
        // afterwards tells the undo record whether a page was added.
        ArrayList dpInititalState = pagePanel.createInitialStateListOfComponents();
        int sizepagesBefore = pagePanel.getReportPages().size();
        ApplWrapper.DoCommand(id, 2026, 0);
        int sizepagesAfter = pagePanel.getReportPages().size();
        // From here the problem numbered one higher than the drop-point problem is treated as the
        // inserted one, for z-order, undo and navigation.
        measurePageNumber++;
        
        PublishViewUtilities.rearrangeZorderInProblem(measurePageNumber);
        pagePanel.updateFinalStateOfComponents(dpInititalState);
        PublishViewWrapper.AddPVDoubleGenericAction(new ProblemBreakAddUndoRedo (measurePageNumber, dpInititalState, (sizepagesAfter>sizepagesBefore), problemIndexBeforeAdd));
        
        int problemIndex = DocProperty.getStartingCardIndexForProblem(id, measurePageNumber);
        docController.getDocument().goToPVCard(problemIndex);          
              
        docController.getMediator().notifyBoldnessChange();
        setDropAccepted(false);
        setDropPoint(null);
        return;
      } else if (cadena.startsWith("video")) {
        // Field 1 of "video,<path>" is the file path.
        final String path = cadena.split(",")[1];
        // deferred until the drop has finished
        SwingUtilities.invokeLater(new Runnable()
        {
          
          @Override
          public void run ()
          {
            showVideo(new File(path));     
            setDropAccepted(false);
            setDropPoint(null);
          }
        });
        return;
      } else if (cadena.equalsIgnoreCase("showVideoDialog")) {
        // deferred until the drop has finished
        SwingUtilities.invokeLater(new Runnable()
        {     
          @Override
          public void run ()
          {
            showVideoDialog(dtde.getLocation());       
            setDropAccepted(false);
            setDropPoint(null);
          }
        });
        return;
      } else if (cadena.startsWith("image")) {
        // Unlike video, the image is inserted at once, during the drop call.
        final String path = cadena.split(",")[1];
        showImage(new File(path), path);
        setDropAccepted(false);
        setDropPoint(null);
        return;
      } else if (cadena.equalsIgnoreCase("showImageDialog")) {
        // The file dialog opens after drop returns; the flags are reset once the dialog flow
        // finishes.
        SwingUtilities.invokeLater(new Runnable()
        {
          
          @Override
          public void run ()
          {
            showImageDialog(dtde.getLocation());
            setDropAccepted(false);
            setDropPoint(null);
          }
        });
        return;
      } else if (cadena.equalsIgnoreCase("draggedTextBox")) {
        // The text-box and hyperlink cases share createTextBox and differ only in the hyperlink
        // flag.
        createTextBox(dtde.getLocation(), false);
        setDropAccepted(false);
        setDropPoint(null);
        return;
      } else if (cadena.equalsIgnoreCase("draggedHyperlink")) {
        createTextBox(dtde.getLocation(), true);
        setDropAccepted(false);
        setDropPoint(null);
        return;
      }

      // Shared path for the menu-insert names; it first moves the document to the problem under
      // the drop point if that differs from businessProblem.
      int measurePageNumber  = pagePanel.getProblemFromLocation(currentPage,new Point (getDropPoint()));
      int businessProblem = DocProperty.getProperty(docController.getExecContext().getId(), 2);
      
      if (measurePageNumber != businessProblem) {
        int overallCardIndex = 
                DocProperty.getOverallCardIndex(id, measurePageNumber, 1);
        docController.getDocument().noVisibleGoToPVCard(overallCardIndex);
      }      
      
      // For example, "menuInsertGraphs" sends DoCommand(2200, 2201).
      result = DoCommand(problemCode, operationCode);
      // The undo action is recorded only when lastCardDummy is false and the focused document is a
      // publish view.
      if(PublishViewUtilities.lastCardDummy==false){
        if(PublishViewUtilities.isCurrentDocPublishView())
          PublishViewWrapper.AddPVDoubleGenericAction(new PublisherInsertNspireObject());
      }
      
      docController.getMediator().notifyBoldnessChange();
      
      setDropAccepted(false);
      setDropPoint(null);
    }
    } catch (Exception e) {
      // Any failure during dispatch is logged here, and the method returns normally.
      LOG.log(Level.WARNING, "Error on drop. Cause: " + e);
    }
  }

  /**
   * Hides any open popup, then runs the command on the focused document's context. A
   * RuntimeException is logged and 0 is returned, so 0 can mean success or failure.
   */
  protected int DoCommand(int main, int sub) {
    int rc = 0;
    
    try {
      long ctx =
        ((IDocFocusManager) Application.getINSTANCE().getDocumentApp().
            getFocusManager()).getCurrentDocController().getExecContext()
            .getId();

      PopupWindow.hidePopup();
      rc = ApplWrapper.DoCommand(ctx, main, sub);
    } catch (RuntimeException re) {
      LOG.log(Level.SEVERE, "DoCommand:", re);
    }
    
    return rc;
  }

  @Override
  public void dropActionChanged(final DropTargetDragEvent dtde) {
    if (isDragAcceptable(dtde))
      dtde.acceptDrag(dtde.getDropAction());
    else
      dtde.rejectDrag();
  }

  /**
   * Rejects image flavors, then tests the action bits: COPY or MOVE pass, while LINK alone gives 0
   * and is rejected.
   */
  public boolean isDragAcceptable(final DropTargetDragEvent dtde) {

    for (DataFlavor dataFlavor : dtde.getCurrentDataFlavorsAsList())
      if (dataFlavor.equals(DataFlavor.imageFlavor))
        return false;
    boolean acceptable = false;
    if ((dtde.getDropAction() & DnDConstants.ACTION_COPY_OR_MOVE) != 0) {
      acceptable = true;
    }
    return acceptable;
  }

  /**
   * Same action-bit test as isDragAcceptable but without the image-flavor check.
   */
  public boolean isDropAcceptable(final DropTargetDropEvent dtde) {
    boolean acceptable = false;
    if ((dtde.getDropAction() & DnDConstants.ACTION_COPY_OR_MOVE) != 0) {
      acceptable = true;
    }
    return acceptable;
  }

  /**
   * Inserts the image at path. A missing file shows a message and refreshes the multimedia browse
   * panel on a new thread, then returns. Otherwise the image is scaled to the default component
   * height and inserted through the object gallery, and an undo record is registered if a
   * component was created.
   */
  public void showImage(final File image, final String path) {
    PublishViewImage piv = null;
    String errorMessage = "error while adding image.\n";

    try {
      // The file was checked before it was dragged, so absence here means it was removed in the
      // meantime.
      if (!image.exists()) { // the image is not available anymore
        JOptionPane.showMessageDialog(Application.getINSTANCE()
            .getMainFrame(),
          MessageUtils
              .lookupMessage("publishView.dialog.imageNoLongerAvailable.text"));
        new Thread() {

          @Override
          public void run() {

            String configPanelName = Application.getINSTANCE()
                .getResourceManager().lookupMessage(
                    "app.panel.configuration.name");
            PublishViewMultimediaAppPanel multimediaPanel = ((ConfigPanel) Application
                .getINSTANCE().getPerspective().getPanel(
                    configPanelName)).getMultimediaPanel();
            multimediaPanel.getImageAndVideoPanel()
                .getBrowsePanel().updateParentPanel();
          }
        }.start();
        return;
      }

      // Resize image with the default height of a note
      int imageWidth = 0;
      int imageHeight = 0;
      Image img = null;

      try
      {
        // A read that throws gives the placeholder icon; a read that returns null (an unreadable
        // format) reaches the exception below and is logged.
        img = ImageIO.read(new File(path));
      } catch (Exception ex)
      {
        img=GuiUtils.createImageIcon("noimage.png").getImage();
      }
      
      if (img == null) { // path is invalid or doesn't corresponds to an
        // image
        throw new IllegalArgumentException(
            "Invalid Image. Unavailable icon will be shown instead");
      }
      // Images from ImageIO are fully decoded and ImageIcon waits for loading, so the sizes are
      // returned directly and no update callback is needed.
      ImageObserver noObserver = new ImageObserver()
      {

        @Override
        public boolean imageUpdate (Image image,
                                    int infoflags,
                                    int x,
                                    int y,
                                    int width,
                                    int height)
        {
          return false;
        }

      };
      imageWidth = img.getWidth(noObserver);
      imageHeight = img.getHeight(noObserver);

      // Keeps the aspect ratio at the default height H: a 400x200 image gets width 400*H/200 = 2H,
      // for example 300 when H is 150.
      imageWidth = (int) (imageWidth * ((double) PublishViewComponent.DEFAULT_COMPONENT_HEIGHT / imageHeight));
      int defaultHeight = PublishViewComponent.DEFAULT_COMPONENT_HEIGHT;

      // These static fields make insertionFromObjectGallery use this size; they are cleared at the
      // end of this method whether or not insertion succeeded.
      PublishViewUtilities.sizeForInsertionPrecalculated = true;
      PublishViewUtilities.precalculatedSize = new Dimension(imageWidth, defaultHeight);

      PublishViewPanel pvPanel = Application
                                 .getINSTANCE()
                                 .getDocumentApp().focusManager()
                                 .getCurrentDocController()
                                 .getPublishViewPanel();
      piv = new PublishViewImage(img, path, pvPanel);
      @SuppressWarnings("unused")
      WeakReference<Image> ref = new WeakReference<Image>(img);
      img = null;
      System.gc();

    } catch (Exception e) {
      DrawPanelDropTargetListener.LOG.log(Level.SEVERE, errorMessage + e);
    }

    // Runs after the try only when the image was created; the size flags are reset either way.
    if (piv != null) {
      // The undo record needs the ReturnInfo from the insertion and the parent that insertion gave
      // the image.
      registerUndoable(piv, PublishViewUtilities.insertionFromObjectGallery(piv));
    }
    
    PublishViewUtilities.sizeForInsertionPrecalculated = false;
    PublishViewUtilities.precalculatedSize = null;
  }

  /**
   * Creates a video component from the file using the panel's temp dir. If construction throws
   * IOException it returns null and inserts nothing. Otherwise it inserts the video, lets its
   * visual component fill it on a black background, and registers the undo record.
   */
  public PublishViewVideo showVideo(final File videoFile) {

    String errorMessage = "error creating video.\n";
    PublishViewVideo pvv = null;

    try {
      DocController docController = Application
        .getINSTANCE()
        .getDocumentApp()
        .focusManager()
        .getCurrentDocController();
      pvv = new PublishViewVideo(
          videoFile,
          docController
          .getPublishViewPanel()
          .getPublisherViewTempDir());
    } catch (IOException e) {
      DrawPanelDropTargetListener.LOG.log(Level.SEVERE, errorMessage + e);
    }
    if (pvv != null) {
      // Insertion happens before the layout setup and registerUndoable, since registerUndoable
      // reads the parent set by insertion.
      ReturnInfo ri = PublishViewUtilities.insertionFromObjectGallery(pvv);
      pvv.setBackground(Color.BLACK);
      pvv.setLayout(new BorderLayout());
      pvv.add(pvv.getVisualComponent(), BorderLayout.CENTER);
      registerUndoable(pvv, ri);
      return pvv;
    } else {
      return null;
    }

  }

  public DropTarget getDropTarget() {
    return dropTarget;
  }

  public void setDropTarget(DropTarget dropTarget) {
    this.dropTarget = dropTarget;
  }

  public boolean isDropAccepted() {
    return dropAccepted;
  }

  public void setDropAccepted(boolean dropAccepted) {
    this.dropAccepted = dropAccepted;
  }

  public Point getDropPoint() {
    return dropPoint;
  }

  public void setDropPoint(Point dropPoint) {
    this.dropPoint = dropPoint;
  }

  public void setDropPage(int dropPage) {
    this.dropPage = dropPage;
  }

  public int getDropPage() {
    return dropPage;
  }

  /**
   * Lets the user pick one image file and inserts it like showImage. Filters are added only for
   * supported extensions that isInputValid accepts. The start folder is the saved last folder or
   * the preloaded images folder, and its parent is used if that folder no longer exists.
   */
  public void showImageDialog(final Point point) {
    chooser =
      new TIFileChooser(Application
          .getINSTANCE().getParentApp().getOpenSaveDirLocation(), JFileChooser.FILES_ONLY,
        PlatformManagement.isMac(),
        Application.getINSTANCE().getMainFrame());
    chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
    chooser.setMultiSelectionEnabled(false);
    chooser.setAcceptAllFileFilterUsed(false);
    chooser.setDialogTitle(MessageUtils
        .lookupMessage("action.insertImage.dialog.title"));
    chooser.setApproveButtonText(MessageUtils
        .lookupMessage("action.insertImage.dialog.approveText"));
    chooser
        .setApproveButtonToolTip(MessageUtils
            .lookupMessage("action.insertImage.dialog.approveTooltip"));
    String extension = null;

    // extension ends up as the last valid extension.
    for (String ext : mImagesManager.getSupportedImages()) {
      if (mImagesManager.isInputValid(ext)) {
        extension = ext;
        chooser.addImageFileFilter(extension);
      }
    }
    IUserPropertyManagement upm =
      Application.getINSTANCE().getApp().getUserPropertyManager();
    File defaultDir = new File(PlatformManagement.getPreLoadedImagesFolder());
    String lastFolder =
      upm.getUserProperty("publishView.image.lastFolder");
    if (lastFolder == null) {
      lastFolder = defaultDir.getAbsolutePath();
    }
    File lastDir = new File(lastFolder);
    if (lastDir.exists()) {
      chooser.setParentDir(lastFolder);
    } else {
      chooser.setParentDir(lastDir.getParentFile().toString());
    }
    int returnvalue = showDialog();
    if (returnvalue == JFileChooser.APPROVE_OPTION) {
      // The chosen folder is saved as soon as the dialog is approved, even if the file later turns
      // out to be unsupported.
      upm.setUserProperty("publishView.image.lastFolder",
        chooser.getSelectedDirectory());

      File file = chooser.getSelectedFile();
      String fileName = file.getName();
      boolean valid = true; // create the image widget
      PublishViewImage piv = null;
      // The name is checked before any read; an unsupported name only shows a message.
      if (!PublishViewImage.isImage(fileName)) {
        valid = false;
        JOptionPane
            .showMessageDialog(Application.getINSTANCE().getMainFrame(),
              MessageUtils
                  .lookupMessage("insertImagedialog.notSupportedImage"));
      }
      if (valid) {
        Image img = null;
        try {
          try
          {
            img = ImageIO.read(file);
          } catch (Exception ex)
          {
            img=GuiUtils.createImageIcon("noimage.png").getImage();
          }

          if (img == null) { // path is invalid or doesn't corresponds to
            // an image
            throw new IllegalArgumentException(
                "Invalid Image. Unavailable icon will be shown instead");
          }

          ImageObserver noObserver = new ImageObserver()
          {
            // No observer for image. No need to update at this point
            @Override
            public boolean imageUpdate (Image image,
                                        int infoflags,
                                        int x,
                                        int y,
                                        int width,
                                        int height)
            {

              return false;
            }
          };
          // Resize image with the default height of a note
          int imageWidth = 0;
          int imageHeight = 0;

          imageWidth = img.getWidth(noObserver);
          imageHeight = img.getHeight(noObserver);

          imageWidth = (int) (imageWidth * ((double) PublishViewComponent.DEFAULT_COMPONENT_HEIGHT / imageHeight));
          int defaultHeight = PublishViewComponent.DEFAULT_COMPONENT_HEIGHT;

          // Same precalculated-size handshake as showImage, cleared right after the insertion
          // inside the try.
          PublishViewUtilities.sizeForInsertionPrecalculated = true;
          PublishViewUtilities.precalculatedSize = new Dimension(imageWidth, defaultHeight);
          
          String imagePath = file.getPath();

          PublishViewPanel pvPanel = Application
                                     .getINSTANCE()
                                     .getDocumentApp().focusManager()
                                     .getCurrentDocController()
                                     .getPublishViewPanel();

          piv = new PublishViewImage(img, imagePath, pvPanel);

          ReturnInfo ri =
            PublishViewUtilities.insertionFromObjectGallery(piv);
          registerUndoable(piv, ri);


          PublishViewUtilities.sizeForInsertionPrecalculated = false;
          PublishViewUtilities.precalculatedSize = null;

        } catch (Exception e) {
          String errorMessage = "error while adding image.\n";
          DrawPanelDropTargetListener.LOG.log(Level.SEVERE, errorMessage + e);
        }

      }
    }
  }

  /**
   * Video counterpart of showImageDialog, offering .flv and .mp4 files. It returns the inserted
   * video, or null when the dialog is cancelled, the name is not a video, or construction fails.
   */
  private PublishViewVideo showVideoDialog(final Point point) {
    PublishViewVideo pvv = null;
    String errorMessage = "error creating video.\n";
    chooser =
      new TIFileChooser(Application
          .getINSTANCE().getParentApp().getOpenSaveDirLocation(),
          JFileChooser.FILES_ONLY,
        PlatformManagement.isMac(), Application.getINSTANCE()
            .getMainFrame());
    chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
    chooser.setMultiSelectionEnabled(false);
    chooser.setAcceptAllFileFilterUsed(false);
    chooser.setDialogTitle(MessageUtils
        .lookupMessage("action.insertVideo.dialog.title"));
    chooser.setApproveButtonText(MessageUtils
        .lookupMessage("action.insertVideo.dialog.approveText"));
    chooser
        .setApproveButtonToolTip(MessageUtils
            .lookupMessage("action.insertVideo.dialog.approveTooltip"));

    // Add filters
    chooser.addFilter("*.flv", "flv");
    chooser.addFilter("*.mp4", "mp4");
    // Off the Mac the combined filter is set on the underlying JFileChooser directly; on the Mac
    // it goes through the chooser's own addFilter.
    if (!Platform.isMac()) {
      chooser.getJFileChooser().setFileFilter(new CustomFileFilter(PublishViewVideo.VIDEOS_DSC, ".flv", ".mp4"));
    } else {
      chooser.addFilter(PublishViewVideo.VIDEOS_DSC, ".flv", ".mp4");
    }
    
    // Recover last visited folder from user property manager
    IUserPropertyManagement upm =
      Application.getINSTANCE().getApp().getUserPropertyManager();
    String lastFolder = upm.getUserProperty("publishView.video.lastFolder");
    // Falls back to the platform videos folder; unlike the image dialog, the folder's existence is
    // not checked.
    if (lastFolder == null) {
      lastFolder = PlatformManagement.getVideosFolder();
    }
    chooser.setParentDir(lastFolder);

    int returnvalue = showDialog();
    if (returnvalue == JFileChooser.APPROVE_OPTION) {
      upm.setUserProperty("publishView.video.lastFolder", chooser.getSelectedDirectory());

      // Check file extension
      File videoFile = chooser.getSelectedFile();
      String fileName = videoFile.getName();
      boolean valid = true;
      if (!PublishViewVideo.isVideo(fileName)) {
        valid = false;
        JOptionPane
            .showMessageDialog(
                Application.getINSTANCE().getMainFrame(), MessageUtils
                    .lookupMessage("insertVideodialog.notSupportedVideo"));
      }
      if (valid) {
        try {
          DocController docController = Application
            .getINSTANCE()
            .getDocumentApp()
            .focusManager()
            .getCurrentDocController();
          pvv = new PublishViewVideo(
              videoFile,
              docController
              .getPublishViewPanel()
              .getPublisherViewTempDir());        
        } catch (IOException e) {
          DrawPanelDropTargetListener.LOG.log(Level.SEVERE, errorMessage + e);
        }
        if (pvv == null)
          return null;

        // Same order as showVideo: insert, set up the layout, then register the undo record.
        ReturnInfo ri = PublishViewUtilities.insertionFromObjectGallery(pvv);
        pvv.setBackground(Color.BLACK);
        pvv.setLayout(new BorderLayout());
        pvv.add(pvv.getVisualComponent(), BorderLayout.CENTER);
        registerUndoable(pvv, ri);
        return pvv;
      }
    }
    return null;
  }


  
  /**
   * Shows the current chooser over the main frame and returns its result, which callers compare
   * with APPROVE_OPTION.
   */
  private int showDialog() {
    return chooser.showDialog(Application.getINSTANCE().getMainFrame());
  }

  /**
   * Creates a text pane with the default text, using drawPanel's root temp dir, so a prior
   * dragOver must have set drawPanel. Plain text boxes are always inserted. For a hyperlink the
   * text is cleared and the link action runs on the pane; the pane is inserted only if its dialog
   * returns OK.
   */
  private void createTextBox(final Point point,
                             final boolean isHyperlink) {
    PublishViewTextPane textPane =
      new PublishViewTextPane(MessageUtils.
          lookupMessage("publishView.textPane.defaultText"), 1, 
          drawPanel.getRootComponent().getPublisherViewTempDir());

    ReturnInfo ri = null;
    if (isHyperlink) {
      PublishViewLinkAction action =
        (PublishViewLinkAction) Application.getINSTANCE()
            .getDocumentApp().actionManager().getAction(
          "action.publishView.link");
      textPane.setText(null);
      action.actionPerformed(null, textPane);

      action.getLinksDialog();
      int buttonPressed = action.getLinksDialog().getChoise();

      if (buttonPressed == JOptionPane.OK_OPTION) {
        ri = PublishViewUtilities.insertionFromObjectGallery(textPane);
      }
    } else {
      ri = PublishViewUtilities.insertionFromObjectGallery(textPane);
    }
    // a cancelled link dialog inserts nothing and has nothing to undo
    if (ri != null) {
      registerUndoable(textPane, ri);
    }
  }

  /**
   * Builds the undo record for a freshly inserted component. It reads the wrapping
   * PublishViewComponent's size, saved z-order and page index, so the insertion must already have
   * given the component that parent. Text, video and image each get their own record type; any
   * other component records nothing.
   */
  private void registerUndoable(Component cd, ReturnInfo ri){    
    PublishViewComponent pvComponent = null;
    int savedZOrder = 0;
    if(cd.getParent() instanceof PublishViewComponent){
      pvComponent = (PublishViewComponent) cd.getParent();      
      savedZOrder = pvComponent.getSavedZOrder();
    }
    
      if(cd instanceof PublishViewTextPane){
        PublishViewTextPane pvtp = (PublishViewTextPane) cd;
        // A copy of the document is captured so undo can restore the text, and the pane remembers
        // its sheet.
        Document doc = pvtp.getDocumentClone();
        pvtp.setPreviousSheet(ri.getReturnSheet());
        InsertPublishViewTextObject ipv = 
          new InsertPublishViewTextObject(ri.getReturnProblemToInsert(),
              ri.getReturnSheet(), ri.getReturnPoint(), pvComponent.getSize(), 
              savedZOrder, pvComponent.getIndexInPage(), (StyledDocument)doc, ri.isSheetAdded());
        PublishViewWrapper.AddPVSimpleGenericAction(ipv);
      }else if(cd instanceof PublishViewVideo){
        PublishViewVideo pvv = (PublishViewVideo) cd;
        // The video's player URL is stored in the record.
        URL urlVideo = pvv.getUrlPlayer();
        InsertPublishViewVideoObject ipv =
          new InsertPublishViewVideoObject(ri.getReturnProblemToInsert(), 
              ri.getReturnSheet(), ri.getReturnPoint(), pvComponent.getSize(), 
              savedZOrder, pvComponent.getIndexInPage(), urlVideo, ri.isSheetAdded());
        PublishViewWrapper.AddPVSimpleGenericAction(ipv);
      }else if(cd instanceof PublishViewImage){
        // The image is recorded through its undo path, not the Image object.
        PublishViewImage image = (PublishViewImage)cd;
        InsertPublishViewImageObject ipv = 
          new InsertPublishViewImageObject(ri.getReturnProblemToInsert(), 
              ri.getReturnSheet(), ri.getReturnPoint(), pvComponent.getSize(), 
              savedZOrder, pvComponent.getIndexInPage(), image.getImageUndoPath(), ri.isSheetAdded());
        PublishViewWrapper.AddPVSimpleGenericAction(ipv);
      }

  }

  /**
   * Static, like the field, so every listener instance sees the same ghost.
   */
  public static Component getDragGhost() {
    return dragGhost;
  }
  
  /**
   * Set by drag sources before a drag; fixedDragEnter then attaches it to the page under the
   * cursor.
   */
  public static void setDragGhost(Component component) {
    dragGhost = component;
  }
  
  /**
   * The child last found by dragOver; it may belong to an earlier drag once the cursor has left
   * it.
   */
  public DropTargetListener getDropListenerChild() {
    return dropListenerChild;
  }

  
}
