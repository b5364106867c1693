/*
 * Stand-in for the phone's Nokia UI API, which Maven Central does not serve: a canvas that
 * takes the whole screen (MIDP 2's full-screen mode), so the soft keys reach keyPressed.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

public abstract class FullCanvas extends Canvas {

    protected FullCanvas() {
        setFullScreenMode(true);
    }
}
