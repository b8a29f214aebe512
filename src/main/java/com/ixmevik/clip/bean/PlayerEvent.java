package com.ixmevik.clip.bean;

/**
 * EventBus message from the live screen to the video player: play (with the video's path, or
 * toggling the current one) or stop, or a numbered command (1 = the stop button was tapped and the
 * screen closes).
 */
public class PlayerEvent {
    /** A numbered command, 0 when the event is a play/stop event. */
    public int command;
    /** true to play (or toggle play/pause), false to stop. */
    public boolean play;
    /** The video to play, or null to keep the current one. */
    public String videoPath;

    public PlayerEvent(int command) {
        this.command = command;
    }

    public PlayerEvent(boolean play) {
        this.play = play;
    }

    public PlayerEvent(boolean play, String videoPath) {
        this.play = play;
        this.videoPath = videoPath;
    }
}
