/*
 * Controller for the FXML-loaded video UI, used both for a full player with a control bar and for
 * a small preview. FXMLLoader calls initialize, which builds the scene; createVideoScene then
 * wraps the caller's MediaPlayer in a MediaView and wires the play toggle, the mute binding, the
 * time slider and label, and drag and drop. In preview mode the ready handler seeks to two
 * seconds, and the time listener snapshots that frame into a shared image, sets it as the parent's
 * label icon and closes the parent. When playback reports an error, the Media and MediaPlayer are
 * rebuilt from the same source and all listeners are moved to the new player. close sets a flag
 * that queued UI updates check, removes the listeners and disposes the player on the JavaFX
 * thread.
 */
package com.ti.et.phoenix.publisher.video;


import java.net.MalformedURLException;
import java.net.URL;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.embed.swing.SwingFXUtils;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.SnapshotParameters;
import javafx.scene.control.Label;
import javafx.scene.control.Slider;
import javafx.scene.control.ToggleButton;
import javafx.scene.image.WritableImage;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;
import javafx.scene.media.Media;
import javafx.scene.media.MediaErrorEvent;
import javafx.scene.media.MediaPlayer;
import javafx.scene.media.MediaPlayer.Status;
import javafx.scene.media.MediaView;
import javafx.scene.transform.Transform;
import javafx.util.Duration;

import javax.swing.ImageIcon;

// JFXVideoController is used for the full video panel and for the small preview panel.
// Basically it's the same behavior but some pieces are performed differently in preview mode.
public class JFXVideoController implements Initializable, IPublishViewVideoController {
    @FXML
    protected Pane root;

    @FXML
    protected Pane videoView;

    @FXML
    protected Pane videoControlBar;

    @FXML
    protected ToggleButton playButton;

    @FXML
    protected Label elapsedTimeLabel;

    @FXML
    protected ToggleButton muteButton;

    @FXML
    protected Slider elapsedTimeSlider;

    /**
     * Assigned in initialize; if that ran off the JavaFX thread, the field stays null until the
     * queued runnable runs, so createVideoScene can return null before then.
     */
    private Scene scene;
    private Media media;
    private MediaPlayer mediaPlayer;
    private MediaView mediaview;
    /**
     * Set only by the full-mode ready handler; updateValues divides by it to place the slider.
     */
    private Duration duration;
    private ChangeListener<Duration> mediaPlayerListener;
    private ChangeListener<Status> mediaPlayerStatusListener;
    /**
     * True from a mouse press on the slider until its release, so playback time updates do not
     * move the slider while the user drags it.
     */
    private boolean sliding;
    private Duration slidingDuration = Duration.ZERO;
    boolean isPreview;
    private boolean isClosed; // We must not update View that has already been closed/destroyed
    /**
     * Opens the snapshot path in the time listener once; it is set by the preview ready handler
     * and cleared after the snapshot is taken.
     */
    private boolean afterSeekForPreview = false;
    /**
     * Shared by every instance and reset to false when any preview controller closes.
     */
    private static boolean previewAlive = false;
    /**
     * Shared 240x200 target reused for every preview snapshot; each snapshot is converted into a
     * new BufferedImage before it goes to a label.
     */
    private static WritableImage writableImage = new WritableImage(240, 200);

    protected static boolean isPreviewAlive() {
        return previewAlive;
    }

    protected static void setPreviewAlive(boolean previewAlive) {
        JFXVideoController.previewAlive = previewAlive;
    }

    private static final Logger LOG = Logger.getLogger(JFXVideoController.class.getName());

    private JFXDnDEventHandler dragAndDropHandler;

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // The 280x206 scene is built directly on the JavaFX thread, otherwise it is queued to that
        // thread.
        if (Platform.isFxApplicationThread()) {
            scene = new Scene(root, 280, 206);
        } else {
            Platform.runLater(new Runnable() {
                @Override
                public void run() {
                    scene = new Scene(root, 280, 206);
                }
            });
        }

        // One handler per controller; addListeners registers it on the root pane for drag-over and
        // drop.
        dragAndDropHandler = new JFXDnDEventHandler();
    }

    public Scene createVideoScene(final JFXVideoPanel parent, MediaPlayer mediaPlayer) throws MalformedURLException {
        // The player comes from the caller, but this controller disposes it in close.
        this.mediaPlayer = mediaPlayer;
        isPreview = parent.isPreview();

        media = mediaPlayer.getMedia();
        mediaview = new MediaView(mediaPlayer);
        mediaPlayer.currentTimeProperty().addListener((time, before, now) -> {
                // Only time changes after the preview seek count; earlier ones, such as the first
                // frame, are skipped so the snapshot shows the frame at the seek position.
                if (isPreview && afterSeekForPreview) {
                    SnapshotParameters snapshotParameters = new SnapshotParameters();
                    // Scales the view onto the shared image; with the view bound to a 280x206 root
                    // the factors are 240/280, about 0.857, and 200/206, about 0.971.
                    snapshotParameters.setTransform(Transform.scale(writableImage.getWidth() / mediaview.getFitWidth(), writableImage.getHeight() / mediaview.getFitHeight()));
                    mediaview.snapshot(snapshotParameters, writableImage);
                    parent.getPreviewLabel().setIcon(new ImageIcon(SwingFXUtils.fromFXImage(writableImage, null)));
                    afterSeekForPreview = false;
                    // The preview only needs the still image, so the parent panel and this
                    // controller are closed right after the snapshot.
                    parent.close();
                }
        });
        // The ratio is not preserved, so the frame is stretched to the width and height bound in
        // the ready handler.
        mediaview.setPreserveRatio(false);
        videoView.getChildren().add(mediaview);

        addListeners();

        return scene;
    }

    private void addListeners() {
        playButton.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent e) {
                Status status = mediaPlayer.getStatus();

                // Presses are ignored while the player has no usable state.
                if (status == Status.UNKNOWN || status == Status.HALTED) {
                    // don't do anything in these states
                    return;
                }

                // Paused, ready or stopped players start; any other status, such as playing or
                // stalled, pauses.
                if (status == Status.PAUSED
                        || status == Status.READY
                        || status == Status.STOPPED) {
                    mediaPlayer.play();
                } else {
                    mediaPlayer.pause();
                }
                // Uses the status read before play or pause; a press while playing at the stop
                // time pauses the player and rewinds it to the start time.
                if (status == Status.PLAYING && mediaPlayer.getCurrentTime().equals(mediaPlayer.getStopTime())) {//video is playing and stop (end of video) play button is pressed
                    mediaPlayer.seek(mediaPlayer.getStartTime());

                }
            }
        });

        elapsedTimeSlider.valueProperty().addListener(new ChangeListener<Number>() {
            @Override
            public void changed(ObservableValue<? extends Number> prop,
                                Number oldValue,
                                Number newValue) {

                // The track node only exists once the slider's skin is built, so early changes are
                // skipped.
                Node n = elapsedTimeSlider.lookup(".track");

                if (n != null) {
                    double value = newValue.doubleValue();
                    double max = elapsedTimeSlider.getMax();
                    double min = elapsedTimeSlider.getMin();
                    // Converts the value to a fill percentage; with min 0, max 100 and value 25
                    // this gives 25, so the left quarter of the track is drawn blue and the rest
                    // grey.
                    double percentage = (value - min) / (max - min) * 100.0;
                    n.setStyle("-fx-background-color: linear-gradient(to right, #00aeef, #00aeef " + percentage
                            + "%, #bcbcbc " + percentage + "%, #bcbcbc);");
                }
            }
        });
        addMediaPlayerListeners();

        root.setOnDragOver(dragAndDropHandler);
        root.setOnDragDropped(dragAndDropHandler);
    }

    private void addMediaPlayerListeners() {
        // While bound, mute can only change through the toggle button; removeMediaPlayerListeners
        // unbinds it.
        mediaPlayer.muteProperty().bind(muteButton.selectedProperty());
        // The listener is kept in a field so that removeMediaPlayerListeners can remove this exact
        // instance.
        mediaPlayer.currentTimeProperty().addListener(mediaPlayerListener = new ChangeListener<Duration>() {
            @Override
            public void changed(ObservableValue<? extends Duration> observable, Duration oldValue, Duration newValue) {
                updateValues();
            }
        });

        mediaPlayer.statusProperty().addListener(mediaPlayerStatusListener = new ChangeListener<Status>() {
            @Override
            public void changed(ObservableValue<? extends Status> ov, Status oldValue, Status newValue) {
                // Keeps the toggle selected only while the player is playing.
                playButton.setSelected(newValue.equals(Status.PLAYING));
            }
        });

        // Runs each time playback starts: existing Media or MediaPlayer errors call errorHandler
        // at once, otherwise error callbacks are installed on the media, the player and the view.
        mediaPlayer.setOnPlaying(new Runnable() {
            @Override
            public void run() {
                try {
                    // check Media object for error 
                    if (media.getError() == null) {   
                        // Handler asynchronous error of the Media objects
                        media.setOnError(new Runnable() {
                            @Override
                            public void run() {
                                LOG.log(Level.FINE, "Handle asynchronous error in Media object while playing");
                                errorHandler();
                            }
                        });
                        try {
                            // check MediaPlayer object for error 
                            if (mediaPlayer.getError() == null) {
                                // Handler asynchronous error of the MediaPlayer objects
                                mediaPlayer.setOnError(new Runnable() {
                                    @Override
                                    public void run() {
                                        LOG.log(Level.FINE, "Handle asynchronous error in MediaPlayer object while playing");
                                        errorHandler();
                                        }
                                    });
                                // Handler asynchronous error of the MediaView objects    
                                mediaview.setOnError(new EventHandler<MediaErrorEvent>() {
                                    @Override
                                    public void handle(MediaErrorEvent event) {
                                        LOG.log(Level.FINE, "Handle asynchronous error in MediaView while playing");
                                        errorHandler();
                                        }
                                    });
                            } else {
                                LOG.log(Level.FINE, "Handle synchronous error creating MediaPlayer while playing");
                                errorHandler(); 
                            }
                        } catch (Exception ex) {
                            LOG.log(Level.FINE, "Handle exception in MediaPlayer constructor while playing");
                            errorHandler(); 
                        }
                    } else {
                        LOG.log(Level.FINE, "Handle synchronous error creating Media while playing");
                        errorHandler(); 
                    }    
                } catch (Exception ex) {
                    LOG.log(Level.FINE, "Handle exception in Media constructor while playing");
                    errorHandler(); 
                }                   
            }
        });
        mediaPlayer.setOnPaused(new Runnable() {
            @Override
            public void run() {
                LOG.log(Level.INFO, "Paused video");
            }
        });

        Runnable readyRunnable = new Runnable() {
            @Override
            public void run() {
                // In preview mode the seek makes a frame render, and the flag lets the time
                // listener take the snapshot.
                if (isPreview) {
                    // seek so that a frame is rendered and the time listener takes the preview snapshot
                    mediaPlayer.seek(new Duration(2000));
                    // Set after the seek call; the flag only opens the snapshot path in
                    // the time listener.
                    afterSeekForPreview = true;
                    // The preview has no control bar, so the view fills the whole root height.
                    videoControlBar.setVisible(false);
                    mediaview.fitHeightProperty().bind(root.heightProperty());
                } else {
                    // The full player gives the control bar its height and takes the media
                    // duration the slider math needs.
                    mediaview.fitHeightProperty().bind(root.heightProperty().subtract(videoControlBar.heightProperty()));
                    duration = mediaPlayer.getMedia().getDuration();
                    updateValues();
                }
                // Width follows the root in both modes; these fit bindings are released in
                // removeMediaPlayerListeners.
                mediaview.fitWidthProperty().bind(root.widthProperty());
            }
        };
        /*
         * The Ready state may already have been reached before the listeners are added
         */
        if (mediaPlayer.getStatus() == Status.READY) {
            // Queues the ready work when the player is already ready; setOnReady covers players
            // that become ready later.
            Platform.runLater(readyRunnable);
        }
        mediaPlayer.setOnReady(readyRunnable);

        mediaPlayer.setOnEndOfMedia(new Runnable() {
            @Override
            public void run() {
                // At end of media the label and slider show zero.
                updateValues(Duration.ZERO);
            }
        });
    }

    /**
     * Undoes everything addMediaPlayerListeners set up, so errorHandler can attach the same
     * listeners to a replacement player.
     */
    private void removeMediaPlayerListeners() {
        LOG.log(Level.INFO, "Removing listeners controller");
        if (mediaPlayer != null) {
            mediaPlayer.muteProperty().unbind();
            mediaview.fitWidthProperty().unbind();
            mediaview.fitHeightProperty().unbind();
            mediaPlayer.currentTimeProperty().removeListener(mediaPlayerListener);
            mediaPlayerListener = null;
            mediaPlayer.statusProperty().removeListener(mediaPlayerStatusListener);
            mediaPlayerStatusListener = null;
            mediaPlayer.setOnPlaying(null);
            mediaPlayer.setOnPaused(null);
            mediaPlayer.setOnReady(null);
            mediaPlayer.setOnEndOfMedia(null);
            mediaPlayer.setOnError(null);
        }
    }

    /**
     * Rebuilds Media and MediaPlayer from the current media source and swaps them into the same view, moving every
     * listener to the new player.
     */
    private void errorHandler(){
        // The rebuilt player gets the listeners before it is put into the view, so its ready
        // handler binds the fit sizes again.
        if (mediaPlayer.getStatus() != null) {
            removeMediaPlayerListeners();    //remove all previous listeners
            media = new Media(media.getSource());
            mediaPlayer = new MediaPlayer(media);
            addMediaPlayerListeners();    //add listeners to the new MediaPlayer
            mediaview.setMediaPlayer(mediaPlayer);
        }
    }
    /**
     * Clamps the fraction to 0..1, so a slider value of 150 gives 1.5 and seeks to the end; with
     * 120 s of media, 0.25 seeks to 30 s.
     */
    private void updateSlidingDuration(double percentage) {
        if (percentage < 0) {
            percentage = 0;
        } else if (percentage > 1) {
            percentage = 1;
        }
        slidingDuration = duration.multiply(percentage);
        mediaPlayer.seek(slidingDuration);
        updateValues(slidingDuration);
    }

    /**
     * Playback ticks are ignored while sliding; the release handler shows the new position itself.
     */
    protected void updateValues() {
        if (!sliding) {
            updateValues(mediaPlayer.getCurrentTime());
        }
    }

    /**
     * UI updates are queued to the JavaFX thread and dropped once close has set isClosed.
     */
    private void updateValues(final Duration currentTime) {
        Platform.runLater(new Runnable() {

            @Override
            public void run() {
                if (isClosed) {
                    return;
                }
                elapsedTimeLabel.setText(formatTime(currentTime));
                // divide returns a Duration whose millis are the ratio; 30000 ms of 120000 ms
                // gives 0.25, times 100 is slider value 25.
                elapsedTimeSlider.setValue(currentTime.divide(duration.toMillis()).toMillis() * 100D);

                if (null != mediaPlayer) {
                    // At the stop time the toggle shows as not playing, even while the status is
                    // still PLAYING.
                    playButton.setSelected(mediaPlayer.getStatus() == Status.PLAYING && !mediaPlayer.getCurrentTime().equals(mediaPlayer.getStopTime()));
                }

                if (mediaview != null) {
                    if (mediaPlayer != null) {
                        // Hide the last frame once playback has reached the stop time
                        mediaview.setOpacity(mediaPlayer.getCurrentTime().equals(mediaPlayer.getStopTime()) ? 0 : 1);
                    }
                }
            }
        });
    }

    /**
     * Whole seconds only; 3725.9 s gives 3725, which is 1 hour, 2 minutes and 5 seconds, shown as
     * "1:02:05", while 125 s gives "02:05" and zero or less gives "00:00".
     */
    private static String formatTime(Duration elapsed) {
        if (elapsed.greaterThan(Duration.ZERO)) {
            int intElapsed = (int) Math.floor(elapsed.toSeconds());
            int elapsedHours = intElapsed / (60 * 60);
            int hours;
            int minutes;
            int seconds;

            if (elapsedHours > 0) {
                hours = elapsedHours;
                minutes = (intElapsed - hours * 60 * 60) / 60;
                seconds = intElapsed - hours * 60 * 60 - minutes * 60;
            } else {
                hours = 0;
                minutes = intElapsed / 60;
                seconds = intElapsed - hours * 60 * 60 - minutes * 60;
            }

            if (hours > 0) {
                return String.format("%d:%02d:%02d", hours, minutes, seconds);
            }
            return String.format("%02d:%02d", minutes, seconds);
        }
        return "00:00";
    }

    @FXML
    private void elapsedTimeSliderOnMouseReleased(MouseEvent event) {
        // Seeks before clearing the flag, and updateSlidingDuration shows the new position itself
        // so a tick cannot move the slider back first.
        updateSlidingDuration(elapsedTimeSlider.getValue() / 100D);
        sliding = false;
    }

    @FXML
    private void elapsedTimeSliderOnMouseDragged(MouseEvent event) {
        sliding = true;
    }

    @FXML
    private void elapsedTimeSliderOnMousePressed(MouseEvent event) {
        sliding = true;
    }

    @Override
    public void play() {
    }

    @Override
    public void pause() {
        LOG.log(Level.INFO, "Pausing controller");
        mediaPlayer.pause();
    }

    @Override
    public void stop() {
        LOG.log(Level.INFO, "Stoping controller");
        // Stopping only pauses, which keeps the current position.
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void close() {
        LOG.log(Level.INFO, "Closing controller");
        // Set first so UI updates already queued do nothing once they run.
        isClosed = true;
        playButton.setOnAction(null);
        removeMediaPlayerListeners();
        // Disposal and removal of the view run on the JavaFX thread, after the listeners have been
        // removed synchronously above.
        Platform.runLater(new Runnable() {
            @Override
            public void run() {
                        if (mediaPlayer != null) {
                            mediaPlayer.dispose();
                            mediaPlayer = null;
                        }
                        if (mediaview != null) {
                            mediaview.setMediaPlayer(null);
                            mediaview.setOnError(null);
                            videoView.getChildren().remove(mediaview);
                            mediaview = null;
                        }
                        if (isPreview) {
                            previewAlive = false;
                        }
                    }
                });
        // Clears the slider mouse handlers and the drag handlers so the closed controller no
        // longer receives input.
        elapsedTimeSlider.setOnMousePressed(null);
        elapsedTimeSlider.setOnMouseReleased(null);
        elapsedTimeSlider.setOnMouseDragged(null);
        root.setOnDragOver(null);
        root.setOnDragDropped(null);
    }

    public boolean isPreview() {
        return isPreview;
    }

    public void setPreview(boolean isPreview) {
        this.isPreview = isPreview;
    }
}
