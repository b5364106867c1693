/*
 * Stand-in for the phone's Nokia UI API, which Maven Central does not serve. The game only
 * asks for it and calls nothing on it.
 */
package com.nokia.mid.ui;

/**
 * Declares none of Nokia's drawing methods.
 */
public interface DirectGraphics {
}
