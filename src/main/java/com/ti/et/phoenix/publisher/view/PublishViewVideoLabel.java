/*
 * Placeholder panel for a video that cannot be played. It shows a looked-up HTML message, centred
 * vertically on a dark background. Any hyperlink in the message opens the product's online help
 * URL in the default browser, whatever the link's own target. The panel keeps the File it stands
 * in for.
 */
package com.ti.et.phoenix.publisher.view;

import com.ti.et.phoenix.app.ProductConfig;
import com.ti.et.phoenix.utils.GuiUtils;
import com.ti.et.phoenix.utils.MessageUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Insets;
import java.io.File;

import javax.swing.Box;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/** Video placeholder */
public class PublishViewVideoLabel extends JPanel {

    private static final long serialVersionUID = 6466983971268353692L;
    private File videoFile;

    /**
     * Timestamp of the last input event handled by the hyperlink listener. A later event carrying
     * the same timestamp is ignored.
     */
    private long clickWhen = 0L;

    public PublishViewVideoLabel(File videoFile) {
        super();
        this.videoFile = videoFile;

        String videoNotSupportedHtmlText = MessageUtils
                .lookupMessage("publishView.videoNotSupported.text");

        String onlineHelpLink = new ProductConfig().getOnlineHelpURL();

        JEditorPane lblMessage = new JEditorPane();
        Box vb = Box.createVerticalBox();

        this.setLayout(new BorderLayout());
        this.setBackground(new Color(40, 40, 40));
        lblMessage.setEditorKit(JEditorPane.createEditorKitForContentType("text/html"));
        lblMessage.setEditable(false);
        lblMessage.setDropTarget(null);
        lblMessage.setText(videoNotSupportedHtmlText);
        lblMessage.setBackground(new Color(40, 40, 40));
        lblMessage.setForeground(Color.WHITE);
        // Capped at the preferred size computed from the text set above, so the vertical box
        // cannot stretch the message.
        lblMessage.setMaximumSize(lblMessage.getPreferredSize());
        lblMessage.setMargin(new Insets(3, 3, 3, 3));

        lblMessage.addHyperlinkListener(new HyperlinkListener() {

            @Override
            public void hyperlinkUpdate(HyperlinkEvent e) {
                // Every new event records its timestamp first. Only an ACTIVATED event then opens
                // the browser, so a repeated delivery of the same click opens it once.
                if (clickWhen != e.getInputEvent().getWhen()) {
                    clickWhen = e.getInputEvent().getWhen();
                    if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
                        GuiUtils.launchDefaultBrowser(onlineHelpLink);
                    }
                }
            }
        });

        // Glue above and below the message centres it vertically in the panel.
        vb.add(Box.createVerticalGlue());
        vb.add(lblMessage);
        vb.add(Box.createVerticalGlue());
        this.add(vb, BorderLayout.CENTER);
    }

    public File getVideoFile() {
        return videoFile;
    }

    public void setVideoFile(File videoFile) {
        this.videoFile = videoFile;
    }

}
