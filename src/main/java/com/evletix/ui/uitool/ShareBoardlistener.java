/*
 * Called by ShareBoard with the tapped platform and its mKeyword.
 */
package com.evletix.ui.uitool;

public interface ShareBoardlistener {
    void onclick(SnsPlatform snsPlatform, String platformName);
}
