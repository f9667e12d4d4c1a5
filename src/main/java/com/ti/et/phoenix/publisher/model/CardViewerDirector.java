package com.ti.et.phoenix.publisher.model;

import com.ti.et.phoenix.document.view.CardViewer;
import com.ti.et.phoenix.jni.PublishViewWrapper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

/**
 * The mediator of one document window: knows the card viewers the window shows (the cards of a
 * publish view) and passes boldness changes to them.
 */
public class CardViewerDirector implements Mediator {

	private static final Logger LOG = Logger.getLogger(CardViewerDirector.class.getName());

	/** The card viewers, in the order they were registered. */
	private final Map<CardViewer, CardViewer> colleagues = new LinkedHashMap<CardViewer, CardViewer>();

	public void addColleague(CardViewer viewer) {
		if (viewer != null) {
			colleagues.put(viewer, viewer);
		}
	}

	public void removeColleague(CardViewer viewer) {
		colleagues.remove(viewer);
	}

	public void cleanColleaguesMap() {
		colleagues.clear();
	}

	public int getColleagueCount() {
		return colleagues.size();
	}

	@Override
	public void notifyBoldnessChange() {
		// The viewers are copied first so a resizeCard that adds or removes colleagues does not
		// disturb the loop.
		List<CardViewer> viewers = new ArrayList<CardViewer>(colleagues.keySet());
		PublishViewWrapper.setResizeDueBoldness(true);
		// finally resets the flag even when a resize throws.
		try {
			for (CardViewer viewer : viewers) {
				viewer.resizeCard();
			}
		} finally {
			PublishViewWrapper.setResizeDueBoldness(false);
		}
		LOG.fine("boldness change sent to " + viewers.size() + " cards");
	}
}
