package com.ti.et.phoenix.publisher.view;

import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.view.IDocFocusManager;
import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.jni.PublishViewWrapper;
import com.ti.et.phoenix.publisher.model.PublisherViewSerializable;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.JLabel;
import javax.swing.event.MouseInputListener;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Label that shows one picture on a publish view sheet and saves itself to the document XML by its
 * generated name only; the file is read back from the temp directory's tnsp_resource folder.
 */
public class PublishViewImage extends JLabel implements PublisherViewSerializable
{
    private static final long serialVersionUID = 1L;

    private static final Logger LOG = Logger.getLogger(PublishViewImage.class.getName());

    // Fields.
    private Image image;
    private String imagePath;
    private String imgUndoPath;

    // Generated name for images inside the eop/tnsp files.
    private String imageGeneratedName;

    private final PublishViewPanel publishViewPanel;

    /**
     * This is the number of the problem this image is associated with.
     */
    private int problemNumber;

    // The mouse listener for the label
    private PublishViewImageListener publishViewImageListener;

	/**
	 * Builds from an existing file path and takes the panel from the document controller that has
	 * focus, so a document must be focused before this runs.
	 */
	public PublishViewImage(
		final Image image ,
		final String path)
	{
		super();
		this.image = image;
		this.imagePath = path;
		this.imgUndoPath = imagePath;
        setBackground(Color.WHITE);
        setOpaque(true);
        setBorder(null);


        publishViewImageListener = new PublishViewImageListener();
        addListeners();

        IDocFocusManager docManager = (IDocFocusManager) Application.getINSTANCE().getDocumentApp().getFocusManager();
        DocController controller = docManager.getCurrentDocController();

        // The generated name is the part after the last separator; a path with no separator gives
        // the whole path, since lastIndexOf returns -1.
        setImageGeneratedName(path.substring(path.lastIndexOf(File.separator) + 1,path.length()));
        publishViewPanel = controller.getPublishViewPanel();
        publishViewPanel.getPublishViewTracker().put(this);
	}

	/**
	 * Copies the image into the panel's temp directory under a new generated name; the stored path
	 * points at that copy, not at the path passed in.
	 */
	public PublishViewImage(
		final Image image ,
		final String path,
        final PublishViewPanel publishViewPanel)
	{
		super();

        // This is where we generate this image's name in the temporary directory
        // and add that generated name to the list of names of images for that directory.
        setImageGeneratedName(publishViewPanel.getPublisherViewTempDir().addImg(path));

		this.image = image;
		// This path layout must match the one built in domDeserializerHandler, or saved images
		// would not be found on reload.
		this.imagePath = publishViewPanel.getPublisherViewTempDir().getAbsolutePath() + File.separator + "tnsp_resource" + File.separator + getImageGeneratedName();
		this.imgUndoPath = imagePath;
        this.publishViewPanel = publishViewPanel;

        setBackground(Color.WHITE);
        setOpaque(true);
        setBorder(null);

        publishViewImageListener = new PublishViewImageListener();
        addListeners();

        // add this image to the PublishViewTracker
        publishViewPanel.getPublishViewTracker().put(this);

    }

    /**
     * Used for XML loading: image and path stay null until domDeserializerHandler and
     * finishSetUpOfXmlInstance run, and the image is not put in the tracker here.
     */
    public PublishViewImage(PublishViewPanel publishViewPanel)
    {
        super();
        this.image = null;
        this.imagePath = null;
		this.imgUndoPath = imagePath;
        this.publishViewPanel = publishViewPanel;
        publishViewImageListener = new PublishViewImageListener();
        addListeners();

    }


    /**
     * Get the problem number
     *
     * @return the problem number
     */
    public int getProblemNumber()
    {
        return problemNumber;
    }

    /**
     * Set the problem number for this image.
     *
     * @param n The number of the problem
     */
    public void setProblemNumber(final int n)
    {
        problemNumber = n;
    }


    /**
     * Resizes JLabel to fit the actual dimensions
     * of the image it displays.
     */
    protected void fitToImage()
    {
        // A null image leaves the size unchanged; a width or height of -1 is possible if the image
        // has not finished loading.
        if (image != null)
        {
            setSize(image.getWidth(this) , image.getHeight(this));
        }
    }

	/** paints the panel */
	@Override
    protected void paintComponent(final Graphics g)
	{
		super.paintComponent(g);
		// The image is stretched to the label's current size, not drawn at its own size.
		g.drawImage(image , 0 , 0 , getWidth() , getHeight() , this);
		g.dispose();
	}


    /**
     * Add to sheet with the default size
     *
     * @param p
     * @param drawPanel
     */
    public void addToSheet(
        final Point p ,
        final DrawPanel drawPanel)
    {
        // The component gets the default size, not the image's own size.
        final PublishViewComponent pv = new PublishViewComponent(this , drawPanel , p);

        pv.setSize(PublishViewComponent.DEFAULT_COMPONENT_WIDTH , PublishViewComponent.DEFAULT_COMPONENT_HEIGHT);

        addObject(drawPanel , pv);
    }

    /**
    * Add to sheet with the specified size
    *
    * @param p
    * @param drawPanel
    */
    public void addToSheet(
        final Point p ,
        final DrawPanel drawPanel,
        final int width,
        final int height)
    {
        final PublishViewComponent pv = new PublishViewComponent(this , drawPanel , p);
        pv.setSize(width , height);
        addObject(drawPanel , pv);
    }

	public void addObject(
		final DrawPanel drawPanel ,
		final PublishViewComponent resizableComponent) {
	    addObject(drawPanel, resizableComponent, -1);
	}

	/**
	 * An index of -1 or less appends to the draw panel; otherwise the component is inserted at
	 * that index.
	 */
	public void addObject(
		final DrawPanel drawPanel ,
		final PublishViewComponent resizableComponent,
		final int index)
	{

        // propagate the problem number to the component
        resizableComponent.setProblemNumber(problemNumber);
	    
        Application.getINSTANCE().getDocumentApp().getFocusManager().setCurrentFocusedComponent(resizableComponent);

		// Each call adds another click listener to this label, so adding the same image twice
		// gives two handlers per click.
		addMouseListener(
			new MouseAdapter() {
				@Override
                public void mouseClicked(final MouseEvent e)
				{
	                // pass the mouse event on to the page panel.
	                if (PublishViewImage.this.processImageMouseEvent(e)) return;

					// if fell out here, we have an image click
					PublishViewWrapper.setRegisterUndoableFocus(true);
					resizableComponent.requestFocus();
				}
			});

        if (index > -1) {
            drawPanel.add(resizableComponent, index);
        }
        else {
    		drawPanel.add(resizableComponent);
        }

		// moveToBack
		drawPanel.getLayeredPane().moveToBack(resizableComponent);

		drawPanel.revalidate();

		resizableComponent.requestFocus();

	}

    public String getImagePath()
    {
        return imagePath;
    }

    /**
     * Method to set the image path.
     * Also resets the undo path to the same value.
     *
     * @param inImagePath
     */
	public void setImagePath(final String inImagePath)
	{
	    imagePath = inImagePath;
	    imgUndoPath = imagePath;
	}

	public String getImageUndoPath() {
	    return imgUndoPath;
	}

	public Image getImage() {
	    return image;
	}

	public void setImage(final Image image) {
		this.image = image;
	}

	/** checks whether the file name has one of the supported image extensions */
	public static boolean isImage(
		final String fileName)
	{
		boolean result = false;
		// Matching is by extension only and case-insensitive; "photo.JPG" passes, "gif" files do
		// not.
		final String[] extensions = "jpg, jpeg, bmp, png".split("\\s*,\\s*");

		for (final String extension : extensions)
		{
			if (fileName.toLowerCase().endsWith("." + extension))
			{
				result = true;
				break;
			}
		}
		return result;
	}

    /** creates a centered label with the (truncated) image name */
	public static JLabel getDescriptionLabel(
		final String fileName)
	{
		final JLabel descr = new JLabel();
		// Names longer than 45 characters are cut to their first 45.
		descr.setText((fileName.length() > 45) ? fileName.substring(0 , 45) : fileName);
		descr.setHorizontalAlignment(JLabel.CENTER);
		return descr;
	}

	// inner class for the mouse listener
	private class PublishViewImageListener implements MouseListener , MouseInputListener {

		public void mouseClicked(MouseEvent e) {
			//do nothing
		}

		public void mouseEntered(MouseEvent e) {
			//do nothing
		}

		public void mouseExited(MouseEvent e) {
			//do nothing
		}

		public void mousePressed(MouseEvent e) {
			processImageMouseEvent(e);
		}

		public void mouseReleased(MouseEvent e) {
			processImageMouseEvent(e);
		}

		public void mouseDragged(MouseEvent e) {
			processImageMouseEvent(e);
		}

		public void mouseMoved(MouseEvent e) {
			processImageMouseEvent(e);
		}
	}

	public void addListeners() {
		setEnabled(true);
	    addMouseListener(publishViewImageListener);
	    addMouseMotionListener(publishViewImageListener);
	}

	/**
	 * After this the listener field is null, so calling addListeners again registers null
	 * listeners, which AWT ignores; the label then receives no mouse handling.
	 */
	public void removeListeners() {
		setEnabled(false);
	    removeMouseListener(publishViewImageListener);
	    removeMouseMotionListener(publishViewImageListener);
	    publishViewImageListener = null;
	}

	/**
	 * Returns true when the event was consumed by the page panel's space bar mode, and false when
	 * the caller should handle it normally.
	 */
	private boolean processImageMouseEvent(MouseEvent e) {
	    // pass the mouse event on to the page panel while the space bar mode is active.
	    PagePanel pagePanel = publishViewPanel.getPagePanel();
	    if (pagePanel.isSpaceBarAlive() || pagePanel.isSpaceBarZombie()) {
	        if (e == null) return true;

	    	// convert the event position into the coordinates of the sheet,
	    	// taking the offset of an enclosing component into account
	    	int x = getX() + e.getX();
	    	int y = getY() + e.getY();
	    	if(getParent() instanceof PublishViewComponent) {
	    	    x += getParent().getX();
	    	    y += getParent().getY();
	    	}
	    	pagePanel.processMouseInputEvent(x,y,this, e);
	    	return true;

	    }
	    return false;
	}

    /**
     * This method will
     *  1. Create the actual <PublishViewImagePanel> DOM Elements
     * 			Add the <PublishViewImage_GenericName> DOM Element
     *
     * @param PublishViewImagePanelDOMElement
     */
	@Override
	public Element createDOMElement(Document PublishViewImagePanelDOMElement) {

			// Only the generated name is written; size, position and problem number are not part
			// of this element.
			Element PublishViewImagePanel = null;

			Element it = null;

			PublisherViewSerializer pvSer = new PublisherViewSerializer();

			// <PublishViewImagePanel>
			PublishViewImagePanel = PublishViewImagePanelDOMElement.createElement("PublishViewImagePanel");

			// ***************************************************************

			it = pvSer.createNodeElement(PublishViewImagePanelDOMElement , "PublishViewImage_GenericName" , getImageGeneratedName(), false);
			PublishViewImagePanel.appendChild(it);

			// record this image as a resource that is required to be exported
			PublisherViewDirHandler.addVisibleResource(getImageGeneratedName());

			return PublishViewImagePanel;
	}

    /**
     * This method will
     *  1. re-create the actual <PublishViewImagePanel> objects from
     * a DOM Element.
     *
     * @param PublishViewImagePanelDOMNode - a DOM element
     */
	@Override
	public void domDeserializerHandler(Node PublishViewImagePanelDOMNode) {

		  //Now we are at the <PublishViewImagePanel> level.

		NodeList nodeList = null;

        String SLR_IMG_NAME;

        // Nodes with any other name are ignored and no image is loaded; the name match is
        // case-insensitive.
        if (PublishViewImagePanelDOMNode.getNodeName().equalsIgnoreCase("PublishViewImagePanel"))
        {
            nodeList = PublishViewImagePanelDOMNode.getChildNodes();

            if (nodeList != null) {
                int leng = nodeList.getLength();

                for (int index = 0; index < leng; index++) {
                    Node node = nodeList.item(index);

                    if (node.getNodeName().equalsIgnoreCase("PublishViewImage_GenericName")) {
                        SLR_IMG_NAME = PublisherViewSerializer.getNodeValue(node);
                        setImageGeneratedName(SLR_IMG_NAME);
                        setImagePath(publishViewPanel.getPublisherViewTempDir().getAbsolutePath() + File.separator + "tnsp_resource" + File.separator + getImageGeneratedName());
                        // Only the first matching child is used.
                        break;
                    }
                }

            }
           finishSetUpOfXmlInstance();
        }

	}


    /**
     * Reads the image from the image path, sizes the label to it and
     * registers this image with the PublishViewTracker.
     */
	public void finishSetUpOfXmlInstance() {

		BufferedImage svImg = null;

        if (getImagePath() !=  null) {
            // read the image and set the image member.
            File f = new File(getImagePath());

            try {
                // ImageIO.read returns null for a format it cannot decode, and on IOException
                // svImg also stays null; either way a null image is set and the label keeps its
                // size.
                svImg = ImageIO.read(f);

            } catch (IOException ioe) {
                LOG.log(Level.SEVERE , ioe.getMessage(), ioe);
            }
            setImage(svImg);
            fitToImage();
            setBackground(Color.WHITE);
            setOpaque(true);
            setBorder(null);

            // add this image to the PublishViewTracker
            publishViewPanel.getPublishViewTracker().put(this);
            new WeakReference<Image>(svImg);   // We are done with this img
            svImg = null;
        }
	}

    public void setImageGeneratedName(final String imageGeneratedName)
    {
        this.imageGeneratedName = imageGeneratedName;
    }

    public String getImageGeneratedName()
    {
        return imageGeneratedName;
    }

}
