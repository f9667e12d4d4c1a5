package com.ti.et.phoenix.publisher.video;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.JComponent;

/**
 * Base of the video panels of the publish view. Full-size players register themselves in
 * {@link #allPlayers} so they can all be paused at once (save, print).
 */
public abstract class AbstractPublishViewVideoPanel {

    private static final Logger LOG = Logger.getLogger(AbstractPublishViewVideoPanel.class.getName());

    /** Every full-size player that is open. */
    protected static final List<AbstractPublishViewVideoPanel> allPlayers = new ArrayList<AbstractPublishViewVideoPanel>();

    protected boolean preview;

    protected String fileName;

    protected IPublishViewVideoController jfxController;

    public boolean isPreview() {
        return preview;
    }

    public IPublishViewVideoController getController() {
        return jfxController;
    }

    public abstract JComponent getVisualComponent();

    /**
     * Closes the player and forgets it.
     */
    public void close() {
        if (jfxController != null) {
            jfxController.close();
        }
        // The player is forgotten even when it has no controller.
        removePlayer(this);
    }

    /**
     * Pauses every open full-size player.
     */
    public static void pauseAllPlayers() {
        List<AbstractPublishViewVideoPanel> players;
        synchronized (allPlayers) {
            // The list is copied under its lock, so pause runs unlocked and a player closing
            // meanwhile cannot disturb the loop. Every change to allPlayers must lock it the same
            // way.
            players = new ArrayList<AbstractPublishViewVideoPanel>(allPlayers);
        }
        for (AbstractPublishViewVideoPanel player : players) {
            // Players without a controller are skipped.
            if (player.getController() != null) {
                player.getController().pause();
            }
        }
        LOG.fine("paused " + players.size() + " players");
    }

    public static void removePlayer(AbstractPublishViewVideoPanel player) {
        // Same lock as pauseAllPlayers uses for its copy.
        synchronized (allPlayers) {
            allPlayers.remove(player);
        }
    }
}
