package com.ti.et.phoenix.publisher.view;

import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.publisher.utils.PublishViewUtilities;
import com.ti.et.phoenix.publisher.video.AbstractPublishViewVideoPanel;
import com.ti.et.phoenix.publisher.video.PublishViewJFXVideoFactory;
import com.ti.et.phoenix.utils.GuiUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

/**
 * Panel for holding browsing content that shows both images and videos
 * 
 * This class creates the panel for showing available combined content for images and video (as thumbnails)
 * and the filesPanel inside the panel is the main holder space for thumbnails. Note that after creating the 
 * panel initially it is updated via updateImagesAndVideoList() methods.
 */
public class ImageAndVideoPanel extends javax.swing.JPanel {

    /**
     * Static, so one flag is shared by every instance of this panel.
     */
    private static final long serialVersionUID = 2842785332621258026L;
    public static final int THUMBNAIL_WIDTH = 240, THUMBNAIL_HEIGTH = 200;
    public static final String UNKNOW_NAME = "Unknown Name";
    private JPanel filesPanel;
    private BrowsePanel browsePanel = null;
    private final static Logger LOG = Logger.getLogger(ImageAndVideoPanel.class.getName());
    /**
     * Set true while updateImagesAndVideoList() scans a directory and false when the scan returns.
     * Video thumbnails queued with invokeLater are added after it has already been reset.
     */
    public static boolean updatingImageAndVideoList = false;

    /**
     * Create the panel, it does not have content as yet till the updateImagesAndVideoList() is called
     */
    public ImageAndVideoPanel() {

        this.setLayout(new BorderLayout());
        browsePanel = new BrowsePanel(this, false);
        this.add(browsePanel.createBrowsePanel(), BorderLayout.PAGE_START);
        this.add(createFilesPanel(), BorderLayout.CENTER);
    }

    /**
     * Create the holding panel for images and video thumbnails 
     * @return The panel
     */
    private JPanel createFilesPanel() {

        filesPanel = new JPanel();
        filesPanel.setLayout(new BoxLayout(filesPanel, BoxLayout.Y_AXIS));

        return filesPanel;
    }

    /**
     * Updates the image and video panel given a current directory path
     * 
     * @param directoryPath The current directory
     */
    public void updateImagesAndVideoList(String directoryPath) {
        // The wait cursor starts on this panel but is stopped on the main frame's root pane at the
        // end of the update.
        PublishViewUtilities.startWaitCursor(this);
        setUpdatingImageAndVideoList(true);
        JPanel panelHolderForThumbnail = null;
        // Clears the thumbnails of the previous directory. A path that is not a directory
        // therefore leaves the panel empty.
        filesPanel.removeAll();
        File directory = new File(directoryPath);
        if (directory.isDirectory()) {
            // Files are shown in the order listFiles() returns them, with no sorting.
            File[] files = directory.listFiles();
            if (files == null) {
                files = new File[0];
            }
            JLabel lbl = null;
            Border emptyBorder = BorderFactory.createEmptyBorder(10, 10, 10, 10);
            for (File file : files) {
                LOG.log(Level.INFO, "for loop processing " + file);
                final String fileName = file.getName();
                if (PublishViewImage.isImage(fileName)) {
                    try {
                        Image image = ImageIO.read(file);
                        // ImageIO.read returns null when no reader handles the format, so a
                        // placeholder image is scaled in its place.
                        if (image == null) {
                            image = GuiUtils.createImageIcon("noimage.png").getImage();
                        }
                        final Image FINAL_IMAGE = image;

                        // The observer asks for no further updates, so the sizes read below are
                        // taken as they are at this point.
                        ImageObserver obs = new ImageObserver() {

                            @SuppressWarnings("unused")
                            public boolean imageUpdate(Image imageU, int infoflags, int x, int y,
                                    int width, int height) {
                                return false;
                            }
                        };

                        int iWidth = FINAL_IMAGE.getWidth(obs);
                        int iHeight = FINAL_IMAGE.getHeight(obs);
                        // The thumbnail is always 240 wide and keeps the aspect ratio. For
                        // example, an 800x600 image gives factor 0.3 and a height of 180.
                        double factor = ((double) THUMBNAIL_WIDTH) / (double) iWidth;
                        double h = iHeight * factor;
                        int height = (int) h;
                        lbl = new JLabel(new ImageIcon(scaleImage(FINAL_IMAGE, THUMBNAIL_WIDTH, height)));
                    } catch (Exception e) {
                        lbl = new JLabel(GuiUtils.createImageIcon("noimage.png"));
                    }
                    panelHolderForThumbnail = new JPanel(new BorderLayout());
                    panelHolderForThumbnail.add(lbl, java.awt.BorderLayout.CENTER);
                    panelHolderForThumbnail.add(PublishViewImage.getDescriptionLabel(file.getName()), java.awt.BorderLayout.SOUTH);
                    panelHolderForThumbnail.setToolTipText(file.getAbsolutePath());
                    // The name is "image," plus the absolute path. Video components use the
                    // "video," prefix, so the kind of file can be read from the name.
                    panelHolderForThumbnail.setName("image," + file.getAbsolutePath());
                    PublishViewGalleryDnD.getInstance().registerComponentDragSourceListeners(panelHolderForThumbnail);
                    panelHolderForThumbnail.setBorder(emptyBorder);
                    filesPanel.add(panelHolderForThumbnail);

                } else {
                    try {
                        // A video panel is built for every file that is not an image. It only
                        // becomes a thumbnail when the name also passes isVideo and the factory
                        // returned a panel.
                        final AbstractPublishViewVideoPanel videoPanel = PublishViewJFXVideoFactory.createVideoPanel(file.toURI().toURL(), true);
                        // Create the thumbnail
                        if (PublishViewVideo.isVideo(file.getName()) && videoPanel != null) {
                            try {
                                LOG.log(Level.INFO, "starting video thumbNails for " + file);
                                // The thumbnail is added later on the event thread, so video
                                // entries can appear after the image entries and after this method
                                // has returned.
                                SwingUtilities.invokeLater(new Runnable() {

                                    @Override
                                    public void run() {
                                        JPanel panel = null;
                                        try {
                                            panel = createPreviewPV(videoPanel.getVisualComponent(), file);
                                            // The drag name is set on the visual component, which
                                            // is also the component registered for dragging, not
                                            // on the wrapping panel.
                                            videoPanel.getVisualComponent().setName("video," + file.getAbsolutePath());
                                            // All four sizes are fixed to 240x200 so the vertical
                                            // BoxLayout cannot stretch or shrink the video
                                            // preview.
                                            panel.setPreferredSize(new Dimension(THUMBNAIL_WIDTH, THUMBNAIL_HEIGTH));
                                            panel.setMaximumSize(new Dimension(THUMBNAIL_WIDTH, THUMBNAIL_HEIGTH));
                                            panel.setMinimumSize(new Dimension(THUMBNAIL_WIDTH, THUMBNAIL_HEIGTH));
                                            panel.setSize(new Dimension(THUMBNAIL_WIDTH, THUMBNAIL_HEIGTH));
                                            PublishViewGalleryDnD.getInstance().registerComponentDragSourceListeners(videoPanel.getVisualComponent());
                                            filesPanel.add(panel);
                                            ImageAndVideoPanel.this.revalidate();
                                            LOG.log(Level.INFO, "getThumbnail..called.");

                                        } catch (Exception e) {
                                            LOG.log(Level.SEVERE, e.toString());
                                            panel = new JPanel(new BorderLayout());
                                            panel.setBackground(Color.WHITE);
                                            PublishViewGalleryDnD.getInstance().registerComponentDragSourceListeners(panel);
                                            panel.add(PublishViewVideo.getUnsupportedImage(file.getAbsolutePath()), java.awt.BorderLayout.CENTER);
                                            panel.add(PublishViewVideo.getDescriptionLabel(file), java.awt.BorderLayout.SOUTH);
                                            panel.setName("video," + file.getAbsolutePath());
                                            panel.setBorder(emptyBorder);
                                            filesPanel.add(panel);
                                        } 
                                    }
                                });

                            } catch (Exception e1) {
                                LOG.log(Level.SEVERE, e1.getMessage(), e1);
                            }

                        }
                    } catch (MalformedURLException e1) {
                        LOG.log(Level.SEVERE, e1.getMessage(), e1);
                    }
                }
            }
        }
        filesPanel.revalidate();
        filesPanel.repaint();
        setUpdatingImageAndVideoList(false);
        PublishViewUtilities.stopWaitCursor(Application.getINSTANCE().getMainFrame().getRootPane());
    }

    /**
     * Scales input image to a given width and height
     * @param image The image
     * @param width The new width
     * @param height The new height
     * @return The scaled image
     */
    public BufferedImage scaleImage(Image image, int width, int height) {
        // TYPE_INT_RGB has no alpha, so transparent areas of the source come out black, the
        // initial pixel value.
        BufferedImage bi = new BufferedImage(width, height,
                BufferedImage.TYPE_INT_RGB);
        Graphics2D g2d = bi.createGraphics();
        g2d.setRenderingHint(RenderingHints.KEY_INTERPOLATION,
                RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g2d.setRenderingHint(RenderingHints.KEY_RENDERING,
                RenderingHints.VALUE_RENDER_QUALITY);
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        // The image is stretched to exactly width x height. Callers pass a height derived from the
        // aspect ratio.
        g2d.drawImage(image, 0, 0, width, height, null);
        g2d.dispose();
        return bi;
    }    

    /**
     * Gets the browse panel at the top of this panel
     * @return The browse panel
     */
    public BrowsePanel getBrowsePanel() {
        return browsePanel;
    }

    /**
     * Sets the browse panel
     * @param browsePanel The browse panel
     */
    public void setBrowsePanel(BrowsePanel browsePanel) {
        this.browsePanel = browsePanel;
    }

    /**
     * Shows if images/videos are being updated or not
     * @return True if being updated, otherwise false
     */
    public static boolean isUpdatingImageAndVideoList() {
        return updatingImageAndVideoList;
    }

    /**
     * Sets the update state
     * @param updatingImageAndVideoList True if being updated
     */
    public static void setUpdatingImageAndVideoList(boolean updatingImageAndVideoList) {
        ImageAndVideoPanel.updatingImageAndVideoList = updatingImageAndVideoList;
    }

    /**
     * Creates a preview image for the image thumbnails
     * 
     * @param imageFile The image file
     * @return The label created for the image, or null if the file could not be read
     */
    public JLabel createPreview(File imageFile) {
        // Returns null only when reading throws an IOException. A file with no matching reader
        // yields the scaled placeholder instead.
        JLabel lbl = null;
        try {
            Image image = ImageIO.read(imageFile);
            if (image == null) {
                image = GuiUtils.createImageIcon("noimage.png").getImage();
            }
            final Image FINAL_IMAGE = image;
            int width = THUMBNAIL_WIDTH;
            ImageObserver obs = new ImageObserver() {

                @SuppressWarnings("unused")
                public boolean imageUpdate(Image image, int infoflags, int x, int y,
                        int width, int height) {
                    return false;
                }
            };
            int iWidth = FINAL_IMAGE.getWidth(obs);
            int iHeight = FINAL_IMAGE.getHeight(obs);
            // Same scaling as the thumbnails, e.g. a 480x320 image gives a 240x160 label.
            double factor = ((double) width) / (double) iWidth;
            double h = iHeight * factor;
            int height = (int) h;
            lbl = new JLabel(new ImageIcon(scaleImage(FINAL_IMAGE, width, height)));
        } catch (IOException e) {
            LOG.log(Level.SEVERE, e.getMessage(), e);

        }
        return lbl;
    }

    /**
     * Creates a preview from java FX video component
     * 
     * @param visualComponent The JavaFX video component
     * @param file The video file
     * @return The panel showing a preview of the video file
     */
    public JPanel createPreviewPV(JComponent visualComponent, File file) {
        // Uses the same 10-pixel empty border as the image thumbnails so both kinds line up.
        Border emptyBorder = BorderFactory.createEmptyBorder(10, 10, 10, 10);
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(visualComponent, java.awt.BorderLayout.CENTER);
        panel.add(PublishViewVideo.getDescriptionLabel(file), java.awt.BorderLayout.SOUTH);
        panel.setBorder(emptyBorder);
        return panel;

    }
}
