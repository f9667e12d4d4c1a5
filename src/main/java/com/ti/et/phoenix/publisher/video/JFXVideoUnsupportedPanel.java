/*
 * Provides the panel shown when a video cannot be played: its visual component is a
 * PublishViewVideoLabel built from the URL's file path, and its controller accepts play, pause,
 * stop and close but only logs each request at INFO level.
 */
package com.ti.et.phoenix.publisher.video;

import com.ti.et.phoenix.publisher.view.PublishViewVideoLabel;

import java.io.File;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;

/**
 * Class to manage the panel when a video is not supported
 * 
 *
 */
public class JFXVideoUnsupportedPanel extends AbstractPublishViewVideoPanel
{
    private final URL               url;

    private static final Logger LOG = Logger.getLogger(JFXVideoUnsupportedPanel.class.getName());
            
    JFXVideoUnsupportedPanel(URL url)
    {
        this.url = url;
        // Gives callers a controller that can be driven like a working one, so playback calls on
        // this panel never fail; they only produce log lines.
        jfxController = new UnsupportedController();
    }

    @Override
    public JComponent getVisualComponent()
    {
        // A new label is built on every call, and URL.getFile returns the raw path part of the
        // URL, so any percent escapes in it are passed to File unchanged.
        return new PublishViewVideoLabel(new File(url.getFile()));
    }

    /**
     * Static nested class, so it holds no reference to the enclosing panel; it shares only the
     * class's static logger.
     */
    private static class UnsupportedController implements IPublishViewVideoController
    {

        @Override
        public void play()
        {
            LOG.log(Level.INFO,"PLay Unsupported.");            
        }

        @Override
        public void pause()
        {
            LOG.log(Level.INFO,"Pause Unsupported");
        }

        @Override
        public void stop()
        {
            LOG.log(Level.INFO,"Stop Unsupported");
        }

        @Override
        public void close()
        {
            LOG.log(Level.INFO,"Close Unsupported.");            
        }        
    }
}
