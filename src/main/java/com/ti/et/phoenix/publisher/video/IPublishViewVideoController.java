package com.ti.et.phoenix.publisher.video;

/**
 * Playback controls of a video shown in the publish view.
 */
public interface IPublishViewVideoController {

    void play();

    /**
     * pauseAllPlayers calls this on every open full-size player.
     */
    void pause();

    void stop();

    void close();
}
