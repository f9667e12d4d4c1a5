/*
 * Drag source for gallery items that can be dropped onto a publish-view page. A component is
 * registered through registerComponentDragSourceListeners. When a drag gesture starts,
 * dragGestureRecognized suspends the page panel's listeners and the drop target's propagation to
 * Nspire objects, builds a translucent ghost of the dragged item and hands it to
 * DrawPanelDropTargetListener. It then starts the drag with this object as both the transferable
 * and the listener. dragDropEnd undoes all of that and hides and clears the ghost, and it is also
 * called directly when the drag can't be started. One shared instance is reached through
 * getInstance.
 */
package com.ti.et.phoenix.publisher.view;

import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.view.IDocFocusManager;
import com.ti.et.phoenix.publisher.dnd.CustomBorder;
import com.ti.et.phoenix.publisher.dnd.DrawPanelDropTargetListener;
import com.ti.et.phoenix.utils.GuiUtils;
import com.ti.et.phoenix.utils.PlatformManagement;

import java.awt.AWTEvent;
import java.awt.AlphaComposite;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragGestureRecognizer;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.InvalidDnDOperationException;
import java.awt.dnd.MouseDragGestureRecognizer;
import java.awt.event.AWTEventListener;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;
import java.io.File;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class PublishViewGalleryDnD implements DragGestureListener, DragSourceListener,
Transferable{
	
	private static final Logger LOG = Logger.getLogger(PublishViewGalleryDnD.class.getName());
	
	public static final int DRAG_SINGLE_CURID = 36;

	public static final int DRAG_PROBLEM_CURID = 37;
	
	public static final long serialVersionUID = -7826682813919929445L;
	private DragSource dragSource = DragSource.getDefaultDragSource();
	/**
	 * Source of the last dragOver event, which is the drag's DragSourceContext; getTransferData
	 * returns it, and it stays null until the first dragOver.
	 */
	private Object object;
	public static PublishViewGalleryDnD instance;
	
	 
	/**
	 * Registers a component to be drag source.
	 * @param component a component
	 */
	public void registerComponentDragSourceListeners(Component component)
	{
		   // Creates a mouse-based recognizer on the component that reports copy or move gestures
		   // to this object's dragGestureRecognized.
		   final DragGestureRecognizer recognizer = 
		     dragSource.createDefaultDragGestureRecognizer(
		       component,
		       DnDConstants.ACTION_COPY_OR_MOVE, //specifies valid actions
		       this
		       );
		   
		   // On macOS, mouse-entered and mouse-exited events on this component are consumed while
		   // the recognizer holds a trigger event, that is, while a gesture is being collected.
		   // The listener is registered application-wide through the toolkit and filters events by
		   // their source.
		   if (PlatformManagement.isMac()) {
			   
			   Toolkit.getDefaultToolkit().addAWTEventListener(new AWTEventListener() 
			   {
				   @Override
				   public void eventDispatched(AWTEvent event) 
				   {
					   if ((event.getID() == MouseEvent.MOUSE_EXITED || 
							   event.getID() == MouseEvent.MOUSE_ENTERED) &&
								   event.getSource().equals(component) &&
								   recognizer.getTriggerEvent() != null) {
						   ((MouseEvent)event).consume();
                   }
				}
			   }, AWTEvent.MOUSE_EVENT_MASK);
        }
	}
	
	// implements drag source methods
	   
	   @Override
	public void dragDropEnd(DragSourceDropEvent event)
	{
		// The event is ignored, which is why this can be called with null to restore the page
		// after an abandoned drag. It re-adds the listeners and the propagation that
		// dragGestureRecognized switched off.
		PagePanel pagePanel = ((IDocFocusManager)(Application.getINSTANCE().getDocumentApp().getFocusManager())).getCurrentDocController().getPublishViewPanel().getPagePanel();
		pagePanel.addAllListeners(true);
		pagePanel.getDrawPanelDropTargetListener().setPropagateToNspireObjects(true);
		pagePanel.getDrawPanelDropTargetListener().reset();
		if (DrawPanelDropTargetListener.getDragGhost() != null) {
			DrawPanelDropTargetListener.getDragGhost().setVisible(false);
			DrawPanelDropTargetListener.setDragGhost(null);
		}
	}

	   @Override
	public void dragEnter(DragSourceDragEvent event)
	{
	   }

	   @Override
	public void dragExit(DragSourceEvent event)
	{
	   }

	   @Override
	public void dragOver(DragSourceDragEvent event)
	{
	      // Remembers the drag's DragSourceContext as the transfer data.
	      object = event.getSource();
	   }

	   @Override
	public void dropActionChanged( DragSourceDragEvent event){}

	   @Override
	public void dragGestureRecognized(DragGestureEvent event)
	{
	   	Image i = null;
	   	try{
	   		// While the gallery list is being rebuilt no drag starts and the page is left
	   		// untouched, so no restore is needed.
	   		if(ImageAndVideoPanel.isUpdatingImageAndVideoList())
	   			return;
	   		
			PagePanel pagePanel = ((IDocFocusManager)(Application.getINSTANCE().getDocumentApp().getFocusManager())).getCurrentDocController().getPublishViewPanel().getPagePanel();
			// Page listeners and propagation to Nspire objects stay off for the whole drag until
			// dragDropEnd turns them back on.
			pagePanel.removeAllListeners(true);
	    	pagePanel.getDrawPanelDropTargetListener().setPropagateToNspireObjects(false);
				// Ghost image 
			int width = PublishViewComponent.DEFAULT_COMPONENT_WIDTH;
			int height = PublishViewComponent.DEFAULT_COMPONENT_HEIGHT;

			Object source = event.getSource();
			if (source instanceof MouseDragGestureRecognizer) {
					MouseDragGestureRecognizer recognizer = (MouseDragGestureRecognizer)source;
					
					Component component = recognizer.getComponent();
				
					if (component != null && component.getName()!= null) {
						
						String name = component.getName();
						
						if(component instanceof PublishViewVideo) {
							// For a video item, the second child is the one captured as the ghost
							// image.
							component = ((PublishViewVideo)component).getComponent(1);
							
							} else {
								if (name!= null && name.startsWith("image")) {
									
									// Image items are named image,<path>, and the second
									// comma-separated field is read as the image file. A failed or
									// empty read falls back to the bundled no-image icon.
									String token = name.split(",")[1];
									
									Image image = null;
									try {
										image = ImageIO.read(new File(token));
										if (image == null)
											image = GuiUtils.createImageIcon("noimage.png").getImage();
									} catch (Exception e) {
										image = GuiUtils.createImageIcon("noimage.png").getImage();
									}
									// Both sources here hand back images that are already loaded,
									// so width and height are available at once and the observer
									// never asks for further updates.
									ImageObserver observer = new ImageObserver() {
										
										@Override
										public boolean imageUpdate(Image img, int infoflags, int x, int y, int imgWidth, int imgHeight) {
											return false;
										}
									};
									// scale the width to keep the image proportions at the default height
									
									int w = image.getWidth(observer);
									int h = image.getHeight(observer);
									
									// The width keeps the picture's proportions at the default
									// height. For example, an image twice as wide as it is tall
									// gives a ghost twice the default height in width.
									width = (int) ((double)w*((double)PublishViewComponent.DEFAULT_COMPONENT_HEIGHT/(double)h));
									component = ((JPanel)component).getComponent(0);
								}
							}
						
						
						// The captured item is drawn at 30% opacity, stretched over the label,
						// inside a white panel painted at 7.5% opacity with a CustomBorder. The
						// ghost starts hidden.
						BufferedImage bufferedImage = PublishViewGhost.createImage(component);
						final BufferedImage ghostImage = bufferedImage;
						final JLabel ghostLabel = new JLabel() {

							private static final long serialVersionUID = -3518905312157849039L;

							@Override
							protected void paintComponent(Graphics g) {
								Graphics2D g2d = (Graphics2D) g;
								g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.3f));
								g2d.drawImage(ghostImage, 0, 0, getWidth(), getHeight(), null);
							}
					
							
						};
	
						final JPanel ghost = new JPanel(new BorderLayout()) {

							private static final long serialVersionUID = -3518905312157849039L;

							@Override
							protected void paintComponent(Graphics g) {
								Graphics2D g2d = (Graphics2D) g;
								g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.075f));
								super.paintComponent(g2d);
							}
					
						};
						ghost.setSize(new Dimension(width, height));
						
						ghost.setBorder(new CustomBorder(10));
						ghost.setBackground(Color.WHITE);
						ghost.add(ghostLabel);
						ghost.setVisible(false);

						DrawPanelDropTargetListener.setDragGhost(ghost);
	    			
					}
	    	
					// A null cursor leaves the drag cursor to the DnD system, and passing this as
					// the listener makes dragDropEnd run when the drag finishes. The drag also
					// starts when the component has no name and so no ghost was made.
					event.startDrag(null, this, this);
			} else {
				// Non-mouse gestures start no drag, so the page state switched off above is
				// restored at once.
				dragDropEnd(null);
			}
		   }catch (InvalidDnDOperationException ex){
			   // startDrag throws this, for instance, when a drag is already in progress; the page
			   // is then restored in the same way.
			   LOG.warning("not a valid dnd operation: "+ex);
			   dragDropEnd(null);
		   }

     }

	/**
	 * Creates the shared instance on the first call.
	 */
	public static PublishViewGalleryDnD getInstance() {
		
		if (instance == null)
			instance = new PublishViewGalleryDnD();
		return instance;
	}

	@Override
	public DataFlavor[] getTransferDataFlavors() {
		// Advertises no flavors, while the two methods below accept the JVM-local object flavor.
		return new DataFlavor[0];
	}

	@Override
	public Object getTransferData(DataFlavor flavor) {
		 if (flavor.isMimeTypeEqual(DataFlavor.javaJVMLocalObjectMimeType)) {
			return object;
		} else {
			return null;
		}
	}

	@Override
	public boolean isDataFlavorSupported(DataFlavor flavor) {
		return  flavor.isMimeTypeEqual(DataFlavor.javaJVMLocalObjectMimeType);
	}
	
}
