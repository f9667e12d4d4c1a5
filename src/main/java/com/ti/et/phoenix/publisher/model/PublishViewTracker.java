package com.ti.et.phoenix.publisher.model;

import com.ti.et.phoenix.publisher.view.PublishViewImage;

import java.awt.Image;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the images of one publish view document, keyed by the hash code of their component, so
 * they can be released when the component goes away or the document closes.
 */
public class PublishViewTracker {

	private final Map<Integer, PublishViewImage> images = new HashMap<Integer, PublishViewImage>();

	public void put(PublishViewImage image) {
		// An image with an equal hash code replaces the earlier entry.
		images.put(Integer.valueOf(image.hashCode()), image);
	}

	public void remove(int hashCode) {
		PublishViewImage image = images.remove(Integer.valueOf(hashCode));
		// Unknown hash codes are ignored.
		if (image != null) {
			flush(image.getImage());
		}
	}

	public void clear() {
		// Every image is flushed before the map is emptied.
		for (PublishViewImage image : images.values()) {
			flush(image.getImage());
		}
		images.clear();
	}

	public int size() {
		return images.size();
	}

	private static void flush(Image img) {
		if (img != null) {
			img.flush();
		}
	}
}
