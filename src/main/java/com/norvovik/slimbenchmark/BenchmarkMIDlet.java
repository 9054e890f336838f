package com.norvovik.slimbenchmark;

import javax.microedition.midlet.MIDlet;

/**
 * An empty MIDlet with no behaviour of its own.
 */
public class BenchmarkMIDlet extends MIDlet {

    /**
     * All three lifecycle callbacks are empty, so start, pause and destroy have no effect.
     */
    public void startApp() {
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }
}
