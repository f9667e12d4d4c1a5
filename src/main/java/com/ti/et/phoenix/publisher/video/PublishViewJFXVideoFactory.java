/*
 * Checks whether a URL holds playable video before building a panel for it. The private
 * constructor schedules creation of a JavaFX Media, MediaPlayer and MediaView on the JavaFX
 * application thread, then blocks its own thread for about five seconds at most, polling
 * isWaitFinished while a wait cursor is shown. Callbacks on the FX thread set isVideoSupported,
 * which becomes true only when the ready media has a VideoTrack, and mark the wait finished on
 * success or on any error. createVideoPanel then returns a JFXVideoPanel for supported video, a
 * JFXVideoUnsupportedPanel for an unsupported non-preview, or null for an unsupported preview. For
 * previews it also waits on JFXVideoController's preview-alive flag and closes the panel if that
 * flag is still set when the wait runs out.
 */
package com.ti.et.phoenix.publisher.video;

import com.ti.et.phoenix.app.Application;

import java.io.File;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.embed.swing.JFXPanel;
import javafx.event.EventHandler;
import javafx.scene.media.Media;
import javafx.scene.media.MediaErrorEvent;
import javafx.scene.media.MediaPlayer;
import javafx.scene.media.MediaView;
import javafx.scene.media.Track;
import javafx.scene.media.VideoTrack;

/**
 * Class to manage the JFX Video factory
 * 
 *
 */
public class PublishViewJFXVideoFactory
{
    /**
     * Constructing a JFXPanel starts the JavaFX runtime, which must be running before
     * Platform.runLater or Media can be used below.
     */
    static
    {
        // Initialization of JavaFX Framework
        new JFXPanel();
    }
    private Media         media;
    private MediaPlayer   mediaPlayer;
    private MediaView     mediaView;
    /**
     * Written by the callbacks on the JavaFX application thread and polled by the thread running
     * the constructor.
     */
    private boolean       isVideoSupported = false;
    private boolean       isWaitFinished;

    private static final Logger LOG = Logger.getLogger(PublishViewJFXVideoFactory.class.getName());

    /**
     * Number of seconds waitForPreview allows for the preview flag to be cleared.
     */
    private static final int WAIT_TIME = 5;

    /**
     * Returns null only when isPreview is true and the media has no playable video track.
     */
    public static AbstractPublishViewVideoPanel createVideoPanel(URL url, boolean isPreview)
    {
        PublishViewJFXVideoFactory videoFactory = new PublishViewJFXVideoFactory(url);

        final AbstractPublishViewVideoPanel pv;
        if (videoFactory.isValidPublishViewVideo())
        {
            if (isPreview)
            {
                // The flag is raised before the panel exists; waitForPreview below returns early
                // only if something clears it.
                JFXVideoController.setPreviewAlive(true);
            }
            pv = new JFXVideoPanel(isPreview, videoFactory.getMediaPlayer());
        
            // If the flag is still set after the full WAIT_TIME, it is cleared here and the panel
            // is closed on the JavaFX thread.
            if ((isPreview == true) && (videoFactory.waitForPreview(WAIT_TIME) == false))
            {
                JFXVideoController.setPreviewAlive(false);                
                Platform.runLater(new Runnable()
                {
                    @Override
                    public void run()
                    {                
                        pv.close();
                    }
                });
            }
        }
        else
        {
            if (isPreview == true)
            {
                pv = null;
            }
            else
            {
                pv = new JFXVideoUnsupportedPanel(url);
            }
            // The player is released only on this path; on the supported path it is handed to
            // JFXVideoPanel and is not disposed here.
            videoFactory.dispose();
        }
        return pv;
    }

    /**
     * Polls every 100 ms with target = seconds * 10, so 5 seconds allows 50 polls. Returns true
     * when the flag clears before the target and false when count reaches it. An interrupted sleep
     * does not increment count, so that poll is simply repeated.
     */
    private boolean waitForPreview(int seconds)
    {
        int count  = 0;
        int target = seconds * 10;
        while ((JFXVideoController.isPreviewAlive()) && (count < target))
        {
            try
            {
                Thread.sleep(100);
                count++;
            }
            catch (InterruptedException e)
            {
                LOG.warning("Wait for PublishView Video Preview was interrupted.");            
            }            
        }        
        if (count == target)
        {
            return false;            
        }
        return true;
    }

    private void dispose()
    {
        if (mediaPlayer != null)
        {
            mediaPlayer.dispose();
            mediaPlayer = null;
        }
        if (media != null)
        {
            media = null;
        }        
    }

    /**
     * Detaches every handler set in the constructor so that no callback writes the flags after the
     * wait has ended; the view is also unbound from the player and dropped, while the player is
     * kept for the panel.
     */
    private void removeMediaPlayerListeners()
    {
        if (media != null)
        {
            media.setOnError(null);
        }
        if (mediaPlayer != null)
        {
            mediaPlayer.setOnError(null);
            mediaPlayer.setOnReady(null);
        }
        if (mediaView != null)
        {
            mediaView.setOnError(null);
            mediaView.setMediaPlayer(null);
            mediaView = null;
        }        
    }

    private PublishViewJFXVideoFactory(final URL url)
    {
        // First do some simple verification of the URL.  
        int len = -1;
        // For a file URL this reads the file length, and File.length returns 0 for a missing file.
        // For a URL that is not a file, the exception is swallowed and len stays -1.
        try 
        {
            File file = new File(url.toURI());
            file = file.getAbsoluteFile();
            len = (int) file.length();
        }
        catch (Exception e)
        {
        }
        
        isWaitFinished = false;
        // An empty or missing file is marked finished and unsupported at once, without starting a
        // JavaFX probe.
        if (len == 0)
        {
            isWaitFinished   = true;
            isVideoSupported = false;            
        }
        else
        {
            // The probe runs on the JavaFX thread while this thread carries on to the polling loop
            // below.
            Platform.runLater(new Runnable()
            {
                @Override
                public void run()
                {                
                    isVideoSupported = false;
                    try
                    {
                        media = new Media(url.toString());
                        // Synchronous errors are checked first; the handlers set afterwards cover
                        // errors that are reported later.
                        if (media.getError() == null)
                        {   
                            media.setOnError(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    LOG.log(Level.INFO,"Handle asynchronous error in Media object");                     
                                    isVideoSupported = false;                               
                                    isWaitFinished   = true;
                                };
                            });   

                            try
                            {
                                mediaPlayer = new MediaPlayer(media);
                                if (mediaPlayer.getError() == null)
                                {                              
                                    mediaPlayer.setOnError(new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {                                         
                                            isVideoSupported = false;                               
                                            isWaitFinished   = true;
                                        };
                                    });                          

                                    mediaPlayer.setOnReady(new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            // Stops at the first VideoTrack with the flag true.
                                            // Audio-only media ends with the flag false, and media
                                            // with no tracks keeps the false value set at the
                                            // start of the task.
                                            for(Track trackCheck : media.getTracks())
                                            {
                                                if(trackCheck instanceof VideoTrack)
                                                {
                                                    isVideoSupported = true;
                                                    break;
                                                }
                                                isVideoSupported = false;  
                                            }
                                            // The flag is set only after the whole track scan, so
                                            // the waiting thread never reads a half-finished
                                            // result.
                                            isWaitFinished = true;
                                        }
                                    });

                                    mediaView = new MediaView(mediaPlayer);
                                    mediaView.setOnError(new EventHandler<MediaErrorEvent>()
                                    {
                                        @Override
                                        public void handle(MediaErrorEvent arg0)
                                        {
                                            LOG.log(Level.INFO,"Handle asynchronous error in MediaView."); 
                                            isVideoSupported = false;
                                            isWaitFinished   = true;
                                        }
                                    });     
                                }
                                else
                                {
                                    LOG.log(Level.INFO,"Handle synchronous error creating MediaPlayer");                            
                                    isVideoSupported = false;
                                    isWaitFinished   = true;                                
                                }
                            }
                            catch (Exception e)
                            {
                                LOG.log(Level.INFO,"Handle exception in MediaPlayer constructor.");                     
                                isVideoSupported = false;     
                                isWaitFinished   = true;                           
                            }                        
                        }                 
                        else
                        {
                            LOG.log(Level.INFO,"Handle synchronous error creating Media."); 
                            isVideoSupported = false;
                            isWaitFinished   = true;
                        }
                    }
                    catch(Exception e)
                    {      
                        LOG.log(Level.INFO,"Handle exception in Media constructor.");
                        isVideoSupported = false;
                        isWaitFinished   = true;          
                    }
                }
            });
        }
    
        // Counts 100 ms ticks despite the name, so the limit of 50 gives roughly five seconds.
        int timeInSec = 0;
        Application.getINSTANCE().setWaitCursor();
        while (!isWaitFinished && timeInSec < 50)
        {
            try 
            {
                Thread.sleep(100);
            } 
            catch (InterruptedException e) 
            {
                LOG.log(Level.SEVERE, e.getMessage(), e);
            }
            timeInSec++;
        }  
        // Handlers are detached only when the length is positive; when the length is zero no probe
        // was scheduled, so none were created.
        if (len > 0)
        {
            removeMediaPlayerListeners();
        }
        Application.getINSTANCE().setDefaultCursor();
    }

    private boolean isValidPublishViewVideo()
    {        
        return isVideoSupported;
    }

    private MediaPlayer getMediaPlayer()
    {
        return mediaPlayer;
    }
}
