package com.ti.et.phoenix.publisher.view;

import com.ti.et.phoenix.utils.MessageUtils;
import com.ti.et.resourceManagement.exports.IResourceManagement;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * soft palette of multimedia items used by PublishView
 */
public class PublishViewMultimediaAppPanel extends PublishViewGenericPanel
{

	/**
	 * Palette of image, video, text and hyperlink items above the image and video panel.
	 */
	private static final long serialVersionUID = -5835305750681464882L;

	private static final int buttonPadding = 4;

	// number of apps in the soft palette
	private int numElements;

    private ImageAndVideoPanel imageAndVideoPanel; // the image and video panels
	private JPanel mmPanel; // the palette
	private IResourceManagement resourceManagement;


	public PublishViewMultimediaAppPanel(IResourceManagement inResourceManagement) {
	    // The vertical gap of 10 separates the palette in NORTH from the image and video panel in
	    // CENTER.
	    super(new BorderLayout(0,10),buttonPadding);
		setName("gadget" + ".nspireMultimedia");
		this.resourceManagement = inResourceManagement;
		// initMMPanel must run before the panel is added, since mmPanel is null until then.
		initMMPanel();
		imageAndVideoPanel = new ImageAndVideoPanel();
		add(mmPanel,BorderLayout.NORTH);
		add(imageAndVideoPanel,BorderLayout.CENTER);
	}

	private void initMMPanel() {
		mmPanel = new JPanel(new FlowLayout());
		// create the icon and label for the add Image
		ImageIcon addImageIcon = resourceManagement.getImageIcon("action" + '.'+ "publishView.insertImage.mediumIcon");
		JLabel imageLabel = new JLabel(addImageIcon);
		imageLabel.setName(MessageUtils.lookupMessage("publishView.multimediaPanel.image.name"));
		imageLabel.setToolTipText(MessageUtils.lookupMessage("action.publishView.insertImage.desc"));
        mmPanel.add(imageLabel);

		// initialize the drag and drop handlers for the app palette elements
        PublishViewGalleryDnD.getInstance().registerComponentDragSourceListeners(imageLabel);

		ImageIcon addVideoIcon = resourceManagement.getImageIcon("action" + '.'+ "publishView.insertVideo.mediumIcon");
		JLabel videoLabel = new JLabel(addVideoIcon);
		videoLabel.setName(MessageUtils.lookupMessage("publishView.multimediaPanel.video.name"));
		videoLabel.setToolTipText(MessageUtils.lookupMessage("action.publishView.insertVideo.desc"));
		mmPanel.add(videoLabel);

		// initialize the drag and drop handlers for the app palette elements
        PublishViewGalleryDnD.getInstance().registerComponentDragSourceListeners(videoLabel);

        // create the icon and label for the add Text
		ImageIcon addTextIcon = resourceManagement.getImageIcon("action" + '.'+ "publishView.insertText.mediumIcon");
		JLabel textLabel = new JLabel(addTextIcon);
		textLabel.setName(MessageUtils.lookupMessage("publishView.multimediaPanel.text.name"));
		textLabel.setToolTipText(MessageUtils.lookupMessage("action.publishView.insertText.desc"));
		mmPanel.add(textLabel);

		// initialize the drag and drop handlers for the app palette elements
        PublishViewGalleryDnD.getInstance().registerComponentDragSourceListeners(textLabel);

        ImageIcon addHyperlinkIcon = resourceManagement.getImageIcon("action" + '.'+ "publishView.insertHyperlink.mediumIcon");
		JLabel hyperlinkLabel = new JLabel(addHyperlinkIcon);
		hyperlinkLabel.setName(MessageUtils.lookupMessage("publishView.multimediaPanel.hyperlink.name"));
		hyperlinkLabel.setToolTipText(MessageUtils.lookupMessage("action.publishView.insertHyperlink.desc"));
		mmPanel.add(hyperlinkLabel);

		// initialize the drag and drop handlers for the app palette elements
        PublishViewGalleryDnD.getInstance().registerComponentDragSourceListeners(hyperlinkLabel);

        // The count is taken after all four labels are added, so it is 4 unless more are added
        // above.
        numElements = mmPanel.getComponents().length;
		setNumElements(numElements);

		// add a component listener to correct the container size as the panel resizes
		mmPanel.addComponentListener(new ComponentListener() {

            public void componentHidden(final ComponentEvent e) {
    			//do nothing
    		}

    		public void componentMoved(final ComponentEvent e) {
    			//do nothing
    		}

    		public void componentResized(final ComponentEvent e) {
    			resizePanel(mmPanel);
    		}

    		public void componentShown(final ComponentEvent e) {
    			//do nothing
    		}
		});

	}

	/**
	 * @return the MMpanel
	 */
	public JPanel getMmPanel() {
		return mmPanel;
	}

	/**
	 * @param mmPanel the MMPanel to set
	 */
	public void setMmPanel(JPanel mmPanel) {
		this.mmPanel = mmPanel;
	}


	/**
	 * @return the resourceManagement
	 */
	public IResourceManagement getResourceManagement() {
		return resourceManagement;
	}

	/**
	 * @param resourceManagement the resourceManagement to set
	 */
	public void setResourceManagement(IResourceManagement resourceManagement) {
		this.resourceManagement = resourceManagement;
	}

    /**
     * @return the imageAndVideoPanel
     */
    public ImageAndVideoPanel getImageAndVideoPanel() {
        return imageAndVideoPanel;
    }

    /**
     * @param imageAndVideoPanel the imageAndVideoPanel to set
     */
    public void setImageAndVideoPanel(ImageAndVideoPanel imageAndVideoPanel) {
        this.imageAndVideoPanel = imageAndVideoPanel;
    }



}
