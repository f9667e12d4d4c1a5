package com.ti.et.nspirews.panels;

import com.ti.et.phoenix.publisher.view.PublishViewMultimediaAppPanel;
import com.ti.et.phoenix.publisher.view.PublishViewNspireAppPanel;
import com.ti.et.phoenix.publisher.view.PublishViewPreviewPanel;
import com.ti.et.phoenix.app.IDocumentApplication;
import com.ti.et.resourceManagement.exports.IResourceManagement;

import java.awt.BorderLayout;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The utilities panel of the documents toolbox. It holds the palettes that are dragged onto the
 * pages of a publish view document: the applications, and the images, videos, texts and links
 * with the image and video browser, and the cards and problems of a chosen document.
 */
public class ConfigPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private final PublishViewMultimediaAppPanel multimediaPanel;

	/**
	 * @param resourceManagement the resources of the documents workspace
	 * @param app the documents workspace, whose documents the document gallery previews
	 */
	public ConfigPanel(IResourceManagement resourceManagement, IDocumentApplication app) {
		super(new BorderLayout());
		PublishViewNspireAppPanel nspireAppPanel = new PublishViewNspireAppPanel(resourceManagement);
		// Kept in a field because getMultimediaPanel hands it out. The other palettes cannot be
		// reached once built.
		multimediaPanel = new PublishViewMultimediaAppPanel(resourceManagement);

		// The palettes stack top to bottom in the order added. One scroll pane holds all of them,
		// so they scroll together.
		JPanel palettes = new JPanel();
		palettes.setLayout(new BoxLayout(palettes, BoxLayout.Y_AXIS));
		palettes.add(nspireAppPanel);
		palettes.add(multimediaPanel);
		palettes.add(new PublishViewPreviewPanel(app));
		add(new JScrollPane(palettes), BorderLayout.CENTER);
	}

	/**
	 * @return the palette of images, videos, texts and links
	 */
	public PublishViewMultimediaAppPanel getMultimediaPanel() {
		return multimediaPanel;
	}
}
