/*
 * Stand-in for the phone's Nokia UI API, which Maven Central does not serve: a canvas that
 * takes the whole screen (MIDP 2's full-screen mode), so the soft keys reach keyPressed with
 * the key codes named here.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

/**
 * Unlike Nokia's, addCommand does not throw here.
 */
public abstract class FullCanvas extends Canvas {

    public static final int KEY_SOFTKEY1 = -6;
    public static final int KEY_SOFTKEY2 = -7;

    protected FullCanvas() {
        setFullScreenMode(true);
    }
}
