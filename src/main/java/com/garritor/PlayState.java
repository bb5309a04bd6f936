package com.garritor;

/**
 * What the session is doing beyond plain play: 0 playing, 1 recording a file.
 */
public final class PlayState {
    public volatile int state;
}
