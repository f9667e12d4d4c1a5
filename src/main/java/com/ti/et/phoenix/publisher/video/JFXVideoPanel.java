/*
 * Swing component that hosts the JavaFX video UI, either as a full player or as a small preview.
 * The constructor builds a JFXPanel whose repaint always runs on the Swing event thread, then
 * queues the FXML load and the scene building with the given player to the JavaFX thread.
 * Full-size panels are added to allPlayers. A preview shows a JLabel, and the controller sets that
 * label's icon from a snapshot before closing the panel. getScreenShot paints the panel into a
 * cached image.
 */
package com.ti.et.phoenix.publisher.video;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.embed.swing.JFXPanel;
import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.scene.media.MediaPlayer;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * Displays a video either at full size or as a small preview.
 *
 */
public class JFXVideoPanel extends AbstractPublishViewVideoPanel {

    static {
        // keep the JavaFX runtime alive when the last JavaFX window is closed
        Platform.setImplicitExit(false);
    }
    private static final Logger LOG = Logger.getLogger(JFXVideoPanel.class.getName());
    /**
     * Cached by getScreenShot and rebuilt only when it is missing or a refresh is requested.
     */
    private BufferedImage previewImage;
    /**
     * Shown instead of the JavaFX panel in preview mode; the controller sets its icon from the
     * frame snapshot.
     */
    private JLabel previewLabel = new JLabel();
    protected JFXPanel panel;

    public JFXVideoPanel(boolean preview, MediaPlayer mediaPlayer) {
        super();
        this.preview = preview;
        panel = new JFXPanel() {
            private static final long serialVersionUID = -9080107904310502666L;

            @Override
            public void repaint(final long tm, final int x, final int y, final int width, final int height) {
                logInfo("repaint(long, int, int, int, int)");
                final JFXPanel thisPanel = this;
                // Repaints directly on the event thread, otherwise posts the same call there,
                // where the thread check then passes.
                if (SwingUtilities.isEventDispatchThread()) {
                    super.repaint(tm, x, y, width, height);
                } else {
                    SwingUtilities.invokeLater(new Runnable() {
                        @Override
                        public void run() {
                            thisPanel.repaint(tm, x, y, width, height);
                        }
                    });
                }
            }
        };
        // The scene is set asynchronously, so the panel shows nothing until the JavaFX thread has
        // run the queued work.
        initFx(mediaPlayer);
        if (!preview) {
            // Only full-size panels are added; preview panels stay out of allPlayers.
            allPlayers.add(this);
        }
    }

    void initFx(final MediaPlayer mediaPlayer) {
        
        // The scene is built on the JavaFX thread
        Platform.runLater(new Runnable() {
            @Override
            public void run() {
                try {
                    loadFxml();
                    // If no controller was loaded, the panel is left without a scene.
                    if (jfxController != null) {
                        JFXVideoController jfxvc = (JFXVideoController) jfxController;
                        Scene scene = jfxvc.createVideoScene(JFXVideoPanel.this, mediaPlayer);
                        panel.setScene(scene);
                    }
                } catch (MalformedURLException e) {
                    LOG.log(Level.SEVERE, "Exception error initFx", e);
                    return;
                } catch (IOException e) {
                    LOG.log(Level.SEVERE, "Exception error initFx", e);
                    return;
                } finally {
                    // Runs on success and after a logged failure alike, so the Swing layout is
                    // always refreshed.
                    panel.revalidate();
                }
            }
        });

    }

    void loadFxml() throws IOException {
        LOG.log(Level.FINE, "loading FXML...");
        URL fxmlUrl = getClass().getResource("/pvv/jfxvideo.fxml");
        FXMLLoader fxmlLoader = new FXMLLoader(fxmlUrl);
        // Loading creates the controller named in the FXML and calls its initialize method, which
        // builds the scene.
        fxmlLoader.load();
        jfxController = (IPublishViewVideoController) fxmlLoader.getController();
    }

    public BufferedImage getScreenShot(boolean refresh) {
        LOG.info("getScreenShot " + fileName);
        if (previewImage == null || refresh) {
            // Sized to the panel at call time; a panel with zero width or height makes the
            // BufferedImage constructor throw IllegalArgumentException.
            previewImage = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB);
            panel.print(previewImage.getGraphics());
        }
        return previewImage;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    private void logInfo(String message) {
        LOG.finest(concatMethodName(message, 3));
    }

    private String concatMethodName(String message, int stackLevel) {
        // Index 3 skips getStackTrace, concatMethodName and logInfo, so the trace names the method
        // that called logInfo, here repaint.
        StackTraceElement ste = Thread.currentThread().getStackTrace()[stackLevel];
        StringBuilder sb = new StringBuilder(200);
        sb.append(Thread.currentThread().getName()).append(" :: ").append(ste.getClassName()).append(" :: ").append(ste.getMethodName()).append(" :: ").append(message);
        return sb.toString();
    }

    @Override
    public JComponent getVisualComponent() {
        // Preview panels hand out the label and full panels the JavaFX panel.
        if (isPreview()) {
            return previewLabel;
        }
        return panel;
    }

    @Override
    public void close() {
        // After the parent close, the panel is detached from its Swing parent and both references
        // are dropped, so later calls that use the panel fail.
        super.close();
        if (panel.getParent() != null) {
            panel.getParent().remove(panel);
        }
        panel = null;
        jfxController = null;
    }

    public JLabel getPreviewLabel() {
        return previewLabel;
    }
    
}
