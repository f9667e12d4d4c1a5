/*
 * Wraps a video file as an object that can be placed on a publish-view sheet. A constructor picks
 * the playback URL: either the source file itself, or the name a PublisherViewDirHandler
 * generates, resolved under that handler's "tnsp_resource" folder. It then asks
 * PublishViewJFXVideoFactory for a player panel and registers this object as a document listener
 * with the focus manager. addToSheet wraps the panel in a PublishViewComponent on a DrawPanel.
 * Serialization stores only the generated name, and deserialization rebuilds the URL and player
 * from it, so the handler must be set first. documentChanged pauses a non-preview player when
 * focus leaves its document.
 */
package com.ti.et.phoenix.publisher.view;

import com.ti.et.nspirews.view.NspireFocusManager;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.IDocumentApplication;
import com.ti.et.phoenix.app.view.IFocusManager;
import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.document.controller.DocumentChangedEvent;
import com.ti.et.phoenix.document.controller.DocumentClosedEvent;
import com.ti.et.phoenix.document.controller.DocumentListenerInterface;
import com.ti.et.phoenix.document.controller.DocumentOpenedEvent;
import com.ti.et.phoenix.publisher.model.PublisherViewSerializable;
import com.ti.et.phoenix.publisher.video.AbstractPublishViewVideoPanel;
import com.ti.et.phoenix.publisher.video.PublishViewJFXVideoFactory;
import com.ti.et.phoenix.utils.GuiUtils;
import com.ti.et.phoenix.utils.MessageUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

@SuppressWarnings("static-access")
public class PublishViewVideo extends JPanel implements PublisherViewSerializable,
        DocumentListenerInterface {
    
    @SuppressWarnings("hiding")
    private static final long serialVersionUID = -5960256222658029916L;

    private static final Logger LOG = Logger.getLogger(PublishViewVideo.class.getName());
    
    /**
     * Extensions checked by isVideo and listed in the VIDEOS_DSC chooser description.
     */
    public static final String FLV = "flv";
    public static final String FLV_DESC = "*." + FLV;
    public static final String MP4 = "mp4";
    public static final String MP4_DESC = "*." + MP4;

    private static final int MINIMUM_WIDTH = 160;
    private static final int MINIMUM_HEIGHT = 160;

    /**
     * The sheet component's minimum is 20 pixels larger in each direction than the video minimum,
     * so 160 becomes 180; addToSheet applies these values to the PublishViewComponent wrapper.
     */
    public static final int MINIMUM_COMPONENT_WIDTH = MINIMUM_WIDTH + 20;
    public static final int MINIMUM_COMPONENT_HEIGHT = MINIMUM_HEIGHT + 20;

    // this is used when choosing the file!
    public static final String VIDEOS_DSC = MessageUtils
            .lookupMessage("insertVideoDialog.filter.allVideos")
            + " ("
            + FLV_DESC
            + ", "
            + MP4_DESC + ")";

    /**
     * Null after the handler-only constructor until finishSetUpOfXmlInstance builds a player from
     * the stored name.
     */
    private AbstractPublishViewVideoPanel player;

    // file URL of the copied video resource
    private URL urlPlayer;
    /**
     * Name returned by the handler's addVid. createDOMElement writes it, and
     * finishSetUpOfXmlInstance resolves it under tnsp_resource. It stays null when no handler is
     * given.
     */
    private String videoGeneratedName;
    private PublisherViewDirHandler currentPublisherViewDirHandler;
    /**
     * Copied onto the wrapping PublishViewComponent in addObject.
     */
    private int problemNumber;

    private IFocusManager mFocusManager;
    private IDocumentApplication mApp;

    /**
     * Two seconds, expressed in milliseconds (2000).
     */
    public static final int WAIT_TIME = 2 * 1000;

    /**
     * With no handler, the player reads the source file directly and videoGeneratedName stays
     * null.
     */
    public PublishViewVideo(File videoFile, boolean isPreviewForStartPage) throws IOException {
        this(videoFile, isPreviewForStartPage, null);
    }

    public PublishViewVideo(File videoFile, PublisherViewDirHandler publisherViewDirHandler)
            throws IOException {
        this(videoFile, false, publisherViewDirHandler);
    }

    public PublishViewVideo(File videoFile, boolean isPreviewForStartPage,
            PublisherViewDirHandler publisherViewDirHandler) throws IOException {

        // Without a handler the video is not copied, and the player reads the source file.
        URL urlResult = videoFile.toURI().toURL();
        // The URL is switched to the generated resource name under the handler's folder, so the
        // player and the serialized name refer to the same file.
        if (publisherViewDirHandler != null) {
            this.currentPublisherViewDirHandler = publisherViewDirHandler;
            videoGeneratedName = publisherViewDirHandler.addVid(videoFile.getAbsolutePath());
            File urlVideo = new File(publisherViewDirHandler.getAbsolutePath() + File.separator
                    + "tnsp_resource" + File.separator
                    + videoGeneratedName);

            urlResult = urlVideo.toURI().toURL();
        }

        // If the factory or the URL conversion throws IOException, the constructor fails before
        // the listener is registered, so no half-built instance stays in the listener list.
        player = PublishViewJFXVideoFactory.createVideoPanel(urlResult, isPreviewForStartPage);
        this.urlPlayer = urlResult;
        mApp = Application.getINSTANCE().getDocumentApp();
        mFocusManager = mApp.getFocusManager();

        registerDocumentListenerVideo();

    }

    /**
     * Used before deserialization: player and URL stay null until domDeserializerHandler reaches
     * finishSetUpOfXmlInstance, but the listener is registered right away.
     */
    public PublishViewVideo(PublisherViewDirHandler publisherViewDirHandler) {
        mApp = Application.getINSTANCE().getDocumentApp();
        mFocusManager = mApp.getFocusManager();
        videoGeneratedName = null;
        this.currentPublisherViewDirHandler = publisherViewDirHandler;
        player = null;
        urlPlayer = null;

        registerDocumentListenerVideo();
    }

    public Component getVisualComponent() {
        return (player == null) ? null : player.getVisualComponent();
    }

    /**
     * Builds a 200 by 200 placeholder from the bundled "not_available.jpg" icon, tagged with the
     * video path.
     */
    public static JLabel getUnsupportedImage(String videoPath) {
        ImageIcon curr = GuiUtils.createImageIcon("not_available.jpg");
        PublishViewImage notSupported = new PublishViewImage(curr.getImage(), videoPath);
        notSupported.setPreferredSize(new Dimension(200, 200));
        notSupported.setName("unsupportedVideo");
        return notSupported;
    }

    /**
     * Names longer than 45 characters are cut to their first 45, so a 50-character name shows 45.
     * The tooltip still carries the full absolute path.
     */
    public static JLabel getDescriptionLabel(File videoFile) {
        JLabel descriptionLabel = new JLabel();
        String fileName = videoFile.getName();
        String finalFileName = fileName;
        if (finalFileName.length() > 45) {
            finalFileName = fileName.substring(0, 45);
        }
        descriptionLabel.setHorizontalAlignment(SwingConstants.CENTER);
        descriptionLabel.setToolTipText(videoFile.getAbsolutePath());
        descriptionLabel.setText(finalFileName);

        return descriptionLabel;
    }

    public void addToSheet(Point point, DrawPanel drawPanel) {
        addToSheet(point, drawPanel, PublishViewComponent.DEFAULT_COMPONENT_WIDTH,
                PublishViewComponent.DEFAULT_COMPONENT_HEIGHT);
    }

    public void addToSheet(Point point, DrawPanel drawPanel, int width, int height) {

        // The wrapper takes this panel as its content and is placed at the given point on the draw
        // panel.
        PublishViewComponent noTileVideo = new PublishViewComponent(this, drawPanel, point);
        noTileVideo.setSize(width, height);
        noTileVideo.setMinimumComponentWidth(MINIMUM_COMPONENT_WIDTH);
        noTileVideo.setMinimumComponentHeight(MINIMUM_COMPONENT_HEIGHT);
        addObject(drawPanel, noTileVideo);
    }

    /**
     * Focus is handed to the new component before it is added. moveToBack places it behind the
     * other components in the draw panel's layered pane, and revalidate lays it out before focus
     * is requested.
     */
    private void addObject(DrawPanel drawPanel, PublishViewComponent noTileImage) {

        noTileImage.setProblemNumber(problemNumber);
        if (mFocusManager instanceof NspireFocusManager) {
            ((NspireFocusManager) mFocusManager).setCurrentFocusedComponent(noTileImage);
        }
        drawPanel.add(noTileImage);
        drawPanel.getLayeredPane().moveToBack(noTileImage);
        drawPanel.revalidate();
        noTileImage.requestFocus();
    }

    public void setProblemNumber(int problemNumber) {
        this.problemNumber = problemNumber;
    }

    public int getProblemNumber() {
        return problemNumber;
    }

    public AbstractPublishViewVideoPanel getPlayer() {
        return this.player;
    }

    public void setPlayer(AbstractPublishViewVideoPanel playerWrapper) throws IOException {
        this.player = playerWrapper;
    }

    public URL getUrlPlayer() {
        return urlPlayer;
    }

    public void setUrlPlayer(URL urlPlayer) {
        this.urlPlayer = urlPlayer;
    }

    /**
     * Case-insensitive suffix test that includes the dot: "clip.MP4" is a video, "clipmp4" is not,
     * and null returns false.
     */
    public static boolean isVideo(String path) {

        boolean isVideo = false;
        if (path != null) {
            String fileName = path.toLowerCase();
            if (fileName.endsWith("." + PublishViewVideo.MP4)
                    || fileName.endsWith("." + PublishViewVideo.FLV)) {
                isVideo = true;
            }
        }

        return isVideo;
    }

    @Override
    public Element createDOMElement(org.w3c.dom.Document document) {
        org.w3c.dom.Element fieldNode = null;
        org.w3c.dom.Element fieldNode2 = null;

        PublisherViewSerializer pvSerializer = new PublisherViewSerializer();
        fieldNode = document.createElement("PublishViewVideoPanel");
        fieldNode2 = pvSerializer.createNodeElement(document, "PublishViewVideo_GenericName",
                videoGeneratedName, false);
        fieldNode.appendChild(fieldNode2);
        PublisherViewDirHandler.addVisibleResource(videoGeneratedName);
        return fieldNode;
    }

    @Override
    public void domDeserializerHandler(Node tNode) {
        org.w3c.dom.Node detalNode = null;
        org.w3c.dom.NodeList nlFileNodes = null;
        if (tNode.getNodeName().equalsIgnoreCase("PublishViewVideoPanel")) {
            nlFileNodes = tNode.getChildNodes();
            if (nlFileNodes != null) {
                for (int i1 = 0; i1 < nlFileNodes.getLength(); i1++) {
                    detalNode = nlFileNodes.item(i1);
                    if (detalNode.getNodeName().equalsIgnoreCase("PublishViewVideo_GenericName")) {

                        String name = PublisherViewSerializer.getNodeValue(detalNode);

                        try {
                            finishSetUpOfXmlInstance(name);
                            return;
                        } catch (Exception e) {
                            LOG.log(Level.SEVERE, e.getMessage(), e);
                        }

                    }
                }
            }
        }
    }

    /**
     * Requires currentPublisherViewDirHandler to be set, because the file path is built from its
     * absolute path. Then puts the player's visual component in the centre of a black
     * BorderLayout.
     */
    public void finishSetUpOfXmlInstance(String fileGenericName) throws MalformedURLException {
        File tFile = new File(currentPublisherViewDirHandler.getAbsolutePath() + File.separator
                + "tnsp_resource" + File.separator
                + fileGenericName);

        this.videoGeneratedName = fileGenericName;
        URL url = tFile.toURI().toURL();
        this.urlPlayer = url;
        setLayout(new BorderLayout());

        try {
            setPlayer(PublishViewJFXVideoFactory.createVideoPanel(url, false));
        } catch (IOException e) {
            LOG.log(Level.SEVERE, e.getMessage(), e);
        }

        setBackground(Color.BLACK);
        add(getVisualComponent(), BorderLayout.CENTER);
    }

    @Override
    public void documentChanged(DocumentChangedEvent event) {
        // Pauses only when all of these hold: the event's previous window is the focus manager's
        // last controller, that controller's current desktop view value is 1, the current window
        // differs from the previous one, and a player exists.
        DocController lastWindow = mApp.focusManager().getLastDocController();

        // pause the video when switching away from the document that shows it
        if (event.getLastNspireWindow() != null
                && event.getLastNspireWindow().equals(lastWindow)
                && lastWindow.getDocumentDesktopView().getCurrentDocDesktopView() == 1
                && !event.getCurrentNspireWindow().equals(event.getLastNspireWindow())
                && player != null) {
            // The local copy shadows the field; preview players are never paused.
            AbstractPublishViewVideoPanel player = this.player;
            if (!player.isPreview()) {
                player.getController().pause();
            }
        }

    }

    @Override
    public void documentOpened(DocumentOpenedEvent event) {
    }

    @Override
    public void documentClosed(DocumentClosedEvent event) {
    }

    /**
     * Registration happens only when the focus manager is a NspireFocusManager. With any other
     * manager nothing is registered, and unregistering does nothing.
     */
    private void registerDocumentListenerVideo() {
        if (mFocusManager instanceof NspireFocusManager) {
            ((NspireFocusManager) mFocusManager).getDocumentListenerIterator()
                    .addDocumentListenerInterface(this);
        }

    }

    public void unregisterDocumentListenerVideo() {
        if (mFocusManager instanceof NspireFocusManager) {
            // The player is passed to removePlayer only inside this branch.
            AbstractPublishViewVideoPanel.removePlayer(player);
            ((NspireFocusManager) mFocusManager).getDocumentListenerIterator()
                    .removeDocumentListenerInterface(this);
        }

    }

    /**
     * A label with a 100 by 16 preferred size that shows the message with a leading space,
     * starting as " Ready".
     */
    public static class StatusBar extends JLabel {

        private static final long serialVersionUID = 1L;

        public StatusBar() {
            super();
            super.setPreferredSize(new Dimension(100, 16));
            setMessage("Ready");
        }

        private void setMessage(String message) {
            setText(" " + message);
        }

    }
}
