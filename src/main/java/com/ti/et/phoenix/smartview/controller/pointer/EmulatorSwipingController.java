package com.ti.et.phoenix.smartview.controller.pointer;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Logger;

import javax.swing.Timer;

/**
 * Turns a swipe over the emulator's touchpad into repeated arrow steps: while the pointer is held
 * away from where the swipe started, a step in that direction is sent at a steady rate.
 */
public class EmulatorSwipingController {

	private static final Logger LOGGER = Logger.getLogger(EmulatorSwipingController.class.getName());

	/** Distance in pixels the pointer must move before a direction counts */
	private static final int THRESHOLD = 6;
	/**
	 * Time between two steps while the pointer is held away from the start: 120 ms gives about
	 * eight steps a second.
	 */
	private static final int REPEAT_MS = 120;

	/** Directions a swipe can step in */
	public enum Direction {
		UP, DOWN, LEFT, RIGHT
	}

	/** Receives the steps of a swipe */
	public interface StepListener {
		void step(Direction direction);
	}

	private final StepListener listener;
	private final Timer timer;
	private Point start;
	private Point current;

	public EmulatorSwipingController(StepListener listener) {
		this.listener = listener;
		// The timer runs for the whole swipe, even before the pointer moves; a tick inside the
		// threshold sends nothing.
		this.timer = new Timer(REPEAT_MS, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Direction d = direction();
				// A null listener is allowed: the swipe is still followed but no step goes
				// anywhere.
				if (d != null && EmulatorSwipingController.this.listener != null) {
					EmulatorSwipingController.this.listener.step(d);
				}
			}
		});
	}

	/**
	 * Starts a swipe at the point where the touchpad was pressed.
	 */
	public void startSwiping(Point point) {
		// Copies, so a caller that reuses its Point object cannot move the start or the current
		// position.
		start = new Point(point);
		current = new Point(point);
		timer.start();
	}

	/**
	 * Follows the pointer during the swipe.
	 */
	public void swipeTo(Point point) {
		// Moves before startSwiping or after stopSwiping are dropped.
		if (start != null) {
			current = new Point(point);
		}
	}

	/**
	 * Ends the swipe; no more steps are sent.
	 */
	public void stopSwiping() {
		if (timer.isRunning()) {
			LOGGER.fine("Swipe stopped");
		}
		timer.stop();
		start = null;
		current = null;
	}

	private Direction direction() {
		if (start == null || current == null) {
			return null;
		}
		int dx = current.x - start.x;
		int dy = current.y - start.y;
		// The larger of the two distances decides. With dx 5 and dy -4 there is no step yet; once
		// dx reaches 6 the steps go right.
		if (Math.max(Math.abs(dx), Math.abs(dy)) < THRESHOLD) {
			return null;
		}
		// A tie (|dx| equal to |dy|) goes to the vertical direction.
		if (Math.abs(dx) > Math.abs(dy)) {
			return dx > 0 ? Direction.RIGHT : Direction.LEFT;
		}
		return dy > 0 ? Direction.DOWN : Direction.UP;
	}
}
