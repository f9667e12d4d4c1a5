/*
 * On macOS only, answers an Enter press by synthesizing a Space press and release with an AWT
 * Robot; other keys and platforms are ignored.
 */
package com.ti.et.phoenix.WelcomeScreen.Controller;

import com.ti.et.phoenix.utils.PlatformManagement;

import java.awt.AWTException;
import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.logging.Level;
import java.util.logging.Logger;

public class WelcomeScreenKeyListener implements KeyListener {

	private static final Logger LOGGER = Logger.getLogger(WelcomeScreenKeyListener.class.getName());

	/**
	 * Created once in the constructor; stays null if the Robot cannot be created.
	 */
	private Robot myRobot;

	public WelcomeScreenKeyListener() {
		try {
			myRobot = new Robot();
		} catch (AWTException e) {
			LOGGER.log(Level.SEVERE,
					"Constructor caught an AWTException", e);
		}
	}

	@Override
	public void keyPressed(KeyEvent e) {
		// on Mac, Enter is turned into a Space press so the focused button fires
		if (PlatformManagement.isMac() && e.getKeyCode() == KeyEvent.VK_ENTER) {

			// The Robot injects system-level key events, so the Space goes to whichever component
			// has focus.
			myRobot.keyPress(KeyEvent.VK_SPACE);

			myRobot.keyRelease(KeyEvent.VK_SPACE);

		}

	}

	@Override
	public void keyReleased(KeyEvent e) {
		// nothing
	}

	@Override
	public void keyTyped(KeyEvent e) {
		// nothing
	}

}
