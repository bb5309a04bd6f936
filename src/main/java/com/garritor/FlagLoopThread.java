/*
 * Thread that spins in an empty loop while the volatile running flag stays true. The flag starts
 * false, so start() without setting it first returns at once, and clearing it from another thread
 * ends the loop.
 */
package com.garritor;

public final class FlagLoopThread extends Thread {

    public volatile boolean running;

    @Override
    public final void run() {
        while (running) ;
    }

    public FlagLoopThread(String name) {
        super(name);
    }
}
