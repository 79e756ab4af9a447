/*
 * Holds the VideoView that a controller's click actions act on; the reference is final.
 */
package com.github.tvbox.osc.player;

public class ControlWrapper {
    public final VideoView player;
    public ControlWrapper(VideoView player) { this.player = player; }
}
