/*
 * Bridges JavaFX drag events over the video pane to the Swing drop target listener of the focused
 * document's draw panel, so a gallery item dragged over the embedded video acts as if it were
 * dragged over the page. On each event the handler converts the screen position into the drop
 * target component's coordinates. It then installs a stub context peer that exposes the gallery
 * transferable and builds an AWT drag or drop event from that context. Drops are handed to the
 * listener later on the Swing event thread, while drag-over calls the listener at once on the
 * JavaFX thread; every event is consumed.
 */
package com.ti.et.phoenix.publisher.video;

import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.publisher.dnd.DrawPanelDropTargetListener;
import com.ti.et.phoenix.publisher.view.PublishViewGalleryDnD;

import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetContext;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.InvalidDnDOperationException;
import java.awt.dnd.peer.DropTargetContextPeer;
import java.util.logging.Logger;

import javafx.event.EventHandler;
import javafx.scene.input.DragEvent;
import javafx.scene.input.TransferMode;

import javax.swing.SwingUtilities;

public class JFXDnDEventHandler implements EventHandler<DragEvent> {

    /**
     * Cached after the first event and never reset, so later events keep using the listener of the
     * document that was focused at that time.
     */
    private DrawPanelDropTargetListener drawPanelDropTargetListener;

    private static final Logger LOG = Logger.getLogger(JFXDnDEventHandler.class.getName());

    @Override
    public void handle(DragEvent jfxDragEvent) {
        // resolved lazily on the first drag event
        if(drawPanelDropTargetListener==null) {
            // Walks from the application singleton to the focused document's page panel; a null
            // link anywhere in this chain throws a NullPointerException.
            drawPanelDropTargetListener = Application.getINSTANCE().getDocumentApp().focusManager().getCurrentDocController
                ().getPublishViewPanel().getPagePanel().getDrawPanelDropTargetListener();
        }
        
        // Casting truncates fractional screen coordinates, for example 512.7 becomes 512; the next
        // call rewrites the point in place relative to the drop target component.
        Point dropTargetPoint = new Point((int) jfxDragEvent.getScreenX(),
                                          (int) jfxDragEvent.getScreenY());
        SwingUtilities.convertPointFromScreen (dropTargetPoint, 
                                               drawPanelDropTargetListener.
                                               getDropTarget().
                                               getComponent());
        DropTargetContext peer = drawPanelDropTargetListener.getDropTarget().
            getDropTargetContext();

        // minimal peer so the AWT drop target listener sees the gallery transferable
        sun.awt.AWTAccessor.getDropTargetContextAccessor().setDropTargetContextPeer(peer, new DropTargetContextPeer() {

                @Override
                public void setTargetActions(int actions) {
                }

                @Override
                public void rejectDrop() {
                }

                @Override
                public void rejectDrag() {
                }

                @Override
                public boolean isTransferableJVMLocal() {
                    return true;
                }

                @Override
                public Transferable getTransferable() throws InvalidDnDOperationException {
                    // The data always comes from the gallery drag singleton, whatever the JavaFX
                    // event actually carries.
                    return PublishViewGalleryDnD.getInstance();
                }
                
                @Override
                public DataFlavor[] getTransferDataFlavors() {
                    return PublishViewGalleryDnD.getInstance().getTransferDataFlavors();
                }

                @Override
                public int getTargetActions() {
                    // Reports both copy and move as allowed, matching the source actions passed to
                    // the events built below.
                    return DnDConstants.ACTION_COPY_OR_MOVE;
                }

                @Override
                public DropTarget getDropTarget() {
                    return drawPanelDropTargetListener.getDropTarget();
                }
                
                @Override
                public void dropComplete(boolean success) {
                }
                
                @Override
                public void acceptDrop(int dropAction) {
                }
                
                @Override
                public void acceptDrag(int dragAction) {
                    // When the AWT listener accepts a drag, any transfer mode is accepted on the
                    // JavaFX event; JavaFX only delivers DRAG_DROPPED to a target that accepted
                    // during drag-over.
                    jfxDragEvent.acceptTransferModes(TransferMode.ANY);
                }
            }
        );

        // The controller registers this handler for both drag-over and drag-dropped on its root
        // pane, so anything that is not a drop is treated as drag-over.
        if(jfxDragEvent.getEventType() == DragEvent.DRAG_DROPPED) {
            // Built with MOVE as the drop action and COPY_OR_MOVE as the source actions, and
            // declared final so the runnable below can capture it.
            final DropTargetDropEvent dropEvent = new DropTargetDropEvent(peer,
                                                                          dropTargetPoint,
                                                                          DnDConstants.ACTION_MOVE,
                                                                          DnDConstants.ACTION_COPY_OR_MOVE);

            // The drop is posted to the Swing event thread because the listener belongs to a Swing
            // component; this handler returns before the drop is processed.
            SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        drawPanelDropTargetListener.drop(dropEvent);
                    }
                }
            );        
        } else {
            LOG.info("Drag over handled by Java FX " + this.getClass().getSimpleName());
            // Unlike the drop, drag-over is passed to the listener synchronously on the JavaFX
            // thread that is running this handler.
            DropTargetDragEvent dropEvent = new DropTargetDragEvent(peer,
                                                                    dropTargetPoint,
                                                                    DnDConstants.ACTION_MOVE,
                                                                    DnDConstants.ACTION_COPY_OR_MOVE);
            drawPanelDropTargetListener.dragOver(dropEvent);
        }

        // Consuming the event stops it from bubbling to parent nodes that might handle it as well.
        jfxDragEvent.consume();
    }
    
}
