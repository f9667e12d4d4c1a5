/*
 * Shows a thumbnail of the image file chosen in a JFileChooser, listening to the chooser's
 * property changes. A change of selection or folder drops the current thumbnail. When the preview
 * is on screen, the new image is loaded at once; otherwise paintComponent loads it at the next
 * paint.
 */
package com.ti.et.phoenix.screenCapture;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFileChooser;

/**
 * File chooser accessory that shows a thumbnail of the selected image file.
 */
public class ImagePreview extends JComponent implements PropertyChangeListener {

	private static final long serialVersionUID = -2541297474347212166L;

	private static final int SIZE = 150;

	private ImageIcon thumbnail = null;
	private File file = null;

	public ImagePreview(JFileChooser fc) {
		// Preferred size is 160 wide by 100 high (150 / 3 * 2).
		setPreferredSize(new Dimension(SIZE + 10, SIZE / 3 * 2));
		fc.addPropertyChangeListener(this);
	}

	private void loadImage() {
		if (file == null || !file.isFile()) {
			thumbnail = null;
			return;
		}
		ImageIcon tmpIcon = new ImageIcon(file.getPath());
		// Images wider than 150 are scaled to width 150, and the height of -1 keeps the aspect
		// ratio; for example, 600x400 becomes 150x100.
		if (tmpIcon.getIconWidth() > SIZE) {
			thumbnail = new ImageIcon(tmpIcon.getImage().getScaledInstance(SIZE, -1, Image.SCALE_DEFAULT));
		} else {
			thumbnail = tmpIcon;
		}
	}

	public void propertyChange(PropertyChangeEvent e) {
		boolean update = false;
		String prop = e.getPropertyName();
		if (JFileChooser.DIRECTORY_CHANGED_PROPERTY.equals(prop)) {
			// Entering another folder clears the file, so the previous folder's thumbnail is not
			// left on show.
			file = null;
			update = true;
		} else if (JFileChooser.SELECTED_FILE_CHANGED_PROPERTY.equals(prop)) {
			file = (File) e.getNewValue();
			update = true;
		}
		if (update) {
			thumbnail = null;
			if (isShowing()) {
				loadImage();
				repaint();
			}
		}
	}

	@Override
	protected void paintComponent(Graphics g) {
		if (thumbnail == null) {
			loadImage();
		}
		if (thumbnail != null) {
			int x = getWidth() / 2 - thumbnail.getIconWidth() / 2;
			int y = getHeight() / 2 - thumbnail.getIconHeight() / 2;
			// The thumbnail is centred, with x kept at 5 or more and y at 0 or more, so a
			// thumbnail larger than the component starts near its top-left corner.
			thumbnail.paintIcon(this, g, Math.max(5, x), Math.max(0, y));
		}
	}
}
