package com.ti.et.phoenix.WelcomeScreen.Controller;

import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.view.IDocFocusManager;
import com.ti.et.phoenix.document.view.CardViewer;
import com.ti.et.phoenix.publisher.view.PublishViewPanel;
import com.ti.et.phoenix.utils.PlatformManagement;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

/**
 * Static methods to save and sort icon images to represent the recent projects
 */
public class WelcomeScreenRecentManager {
	/**
	 * Shared by all the static methods; save failures are logged here and never thrown to callers.
	 */
	private final static Logger LOG = Logger.getLogger(WelcomeScreenRecentManager.class.getName());

	/**
	 * Captures the current card of the focused document as a 320x240 thumbnail stored as image1 in
	 * the RecentImages folder, replacing any image1 already there.
	 */
	public static void saveImage() {
		File imageFolder = new File(
				PlatformManagement.getApplicationPreferencesFolder() + "RecentImages");
		// The folder is created on first use; mkdir makes only the last level, so the preferences
		// folder must already exist.
		if (imageFolder.exists() == false) {
			imageFolder.mkdir();
		}

		IDocFocusManager docFocusManager = (IDocFocusManager) Application
				.getINSTANCE().getDocumentApp().getFocusManager();
		// With no document in focus there is nothing to capture, so the method returns before
		// touching the folder's files.
		if (docFocusManager.getCurrentDocController() == null) {
			return;
		}
		// Take screen capture.
		// Saving capture in recentimages folder
		Image img = ((CardViewer) docFocusManager.getCurrentDocController()
				.getCardViewer()).getCardImage(true);
		Graphics2D gr = docFocusManager.getCurrentDocController().getCardViewer()
				.createTempGraphics();
		// Resize the image to 320*240 dimension.
		BufferedImage resizedImage = toBufferedImage(img.getScaledInstance(320,
				240, Image.SCALE_SMOOTH));
		gr.drawImage(resizedImage, null, 320, 240);

		// Always written as image1; callers shift older thumbnails with renameImages first so this
		// does not overwrite one still listed.
		File f = new File(imageFolder.getPath() + "/image1" + ".jpg");
		try {
			// Writing image in png format
			ImageIO.write(resizedImage, "png", f);
		} catch (Exception e) {
			LOG.log(Level.SEVERE, "Exception when saving capture in jpeg format: "+e.getMessage());
		}
	}

	/**
	 * Same as saveImage, but takes card 1 through the card viewer's indexed getCardImage instead
	 * of the current card.
	 */
	public static void saveImageRecentlyOpen() {
		File imageFolder = new File(
				PlatformManagement.getApplicationPreferencesFolder() + "RecentImages");
		if (imageFolder.exists() == false) {
			imageFolder.mkdir();
		}

		IDocFocusManager docFocusManager = (IDocFocusManager) Application
				.getINSTANCE().getDocumentApp().getFocusManager();
		if (docFocusManager.getCurrentDocController() == null) {
			return;
		}
		// Take screen capture.
		// Saving capture in recentimages folder
		BufferedImage image = docFocusManager.getCurrentDocController()
				.getCardViewer()
				.getCardImage(1, new Dimension(),
						true);
		Graphics2D gr = docFocusManager.getCurrentDocController().getCardViewer()
				.createTempGraphics();
		// Resize the image to 320*240 dimension.
		BufferedImage resizedImage = toBufferedImage(image.getScaledInstance(
				320, 240, Image.SCALE_SMOOTH));
		gr.drawImage(resizedImage, null, 320, 240);

		File f = new File(imageFolder.getPath() + "/image1" + ".jpg");
		try {
			// Writing image in png format
			ImageIO.write(resizedImage, "png", f);
		} catch (Exception e) {
			LOG.log(Level.SEVERE, "Exception when saving capture in jpeg format: "+e.getMessage());
		}
	}

	/**
	 * Captures the publish view of the focused document; unlike the other save methods the image
	 * is stored at its original size, not scaled to 320x240.
	 */
	public static void savePublishViewImage(Application application) {
		BufferedImage image = null, resizedImage = null;
		Graphics2D gr = null;

		File imageFolder = new File(
				PlatformManagement.getApplicationPreferencesFolder() + "RecentImages");
		if (imageFolder.exists() == false) {
			imageFolder.mkdir();
		}

		// The application is passed in rather than read from Application.getINSTANCE(), and there
		// is no check for a missing document controller here.
		IDocFocusManager docFocusManager = (IDocFocusManager) application
				.getDocumentApp().getFocusManager();

		PublishViewPanel publishView = docFocusManager
				.getCurrentDocController().getPublishViewPanel();
		// Take screen capture.
		// Saving capture in recentimages folder
		image = publishView.getCardImage(1,
				new Dimension(), true);
		gr = publishView.createTempGraphics();
		gr.drawImage(image, null, 320, 240);

		File f = new File(imageFolder.getPath() + File.separator + "image1"
				+ ".jpg");
		try {
			// Writing image in png format
			ImageIO.write(image, "png", f);
		} catch (Exception e) {
			LOG.log(Level.SEVERE, "Exception when saving capture in jpeg format: "+e.getMessage());
		}
	}

	/**
	 * Makes room for a new image1 by dropping image9 and moving each imageN up to imageN+1,
	 * keeping at most nine thumbnails.
	 */
	public static void renameImages() {
		// Deleting the image saved under the name image9
		File file = new File(
				PlatformManagement.getApplicationPreferencesFolder() + "/RecentImages/image9" + ".jpg");
		// image9 must go first, otherwise renaming image8 onto it would have an existing target.
		if (file.exists()) {
			file.delete();
		}

		// renaming set of images stored in RecentImages folder
		/*
		 * For example, images are saved with names image1, image2..., image9. Now, image to be save is
		 * named as image1. So, the existing images is renamed as image2, image3, etc..
		 */
		for (int i = 8; i >= 1; i--) {
			// Counting down from 8 means each target name has already been vacated, e.g. image8
			// becomes image9 before image7 becomes image8.
			File file1 = new File(
					PlatformManagement.getApplicationPreferencesFolder() + "/RecentImages/image" + i + ".jpg");
			File file2 = new File(
					PlatformManagement.getApplicationPreferencesFolder() + "/RecentImages/image" + (i + 1)
					+ ".jpg");

			// File is checked for existence and then renamed
			if (file1.exists()) {
				file1.renameTo(file2);
			}
		}
	}

	/**
	 * Deletes image<missing> and moves every later image down one number to close the gap; the
	 * returned vector lists each index from missing up to 9.
	 */
	public static Vector<Integer> sortImages(int missing) {
		Vector<Integer> sortedImages = new Vector<Integer>();
		/* Removing the missing image */
		File file = new File(
				PlatformManagement.getApplicationPreferencesFolder() + "/RecentImages/image" + (missing) + ".jpg");
		file.delete();

		/*
		 * Rename the existing images
		 * For example, images are saved as of follows:
		 * image1, image2, image4, image5, image7, image8, image9
		 * Note that, image3, image6 are missing maybe they are deleted/removed by user.
		 */
		for (int i = missing; i <= 9; i++) {
			File file1 = new File(
					PlatformManagement.getApplicationPreferencesFolder() + "/RecentImages/image" + (i + 1)
					+ ".jpg");
			File file2 = new File(
					PlatformManagement.getApplicationPreferencesFolder() + "/RecentImages/image" + i + ".jpg");
			sortedImages.add(i);
			// File is checked for existence and then renamed
			if (file1.exists()) {
				file1.renameTo(file2);
			}
		}

		return sortedImages;
	}

	// This method returns a buffered image with the contents of an image
	public static BufferedImage toBufferedImage(Image image) {
		// An image that is already a BufferedImage is returned as is, so callers may receive the
		// same object they passed.
		if (image instanceof BufferedImage) {
			return (BufferedImage) image;
		}

		// Create a buffered image using the default color model
		int type = BufferedImage.TYPE_INT_ARGB;
		// Width and height are read with a null observer, so the image must already be loaded; a
		// scaled instance not yet ready reports -1 and the constructor then throws.
		BufferedImage bimage = new BufferedImage(image.getWidth(null), image.getHeight(null), type);

		// Copy image to buffered image
		Graphics2D g = bimage.createGraphics();

		// Paint the image onto the buffered image
		g.drawImage(image, 0, 0, null);
		// Disposing releases the graphics context only; the pixels stay in bimage.
		g.dispose();

		return bimage;
	}

}
