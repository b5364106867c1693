/*
 * Stand-in for the phone's Nokia UI API, which Maven Central does not serve.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;

public class DirectUtils {

    private static final DirectGraphics DIRECT_GRAPHICS = new DirectGraphics() {
    };

    /**
     * Ignores g, unlike Nokia's.
     */
    public static DirectGraphics getDirectGraphics(Graphics g) {
        return DIRECT_GRAPHICS;
    }
}
