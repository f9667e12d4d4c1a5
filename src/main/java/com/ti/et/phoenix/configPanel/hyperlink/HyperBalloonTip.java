/*
 * Shows a tool-tip styled popup under a component at once and hides it on the first mouse press
 * anywhere in the application or after SHOW_TIME milliseconds, whichever comes first.
 */
package com.ti.et.phoenix.configPanel.hyperlink;

import java.awt.AWTEvent;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JToolTip;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.Timer;

/**
 * A balloon tip shown under a component as soon as it is made; a click anywhere, or ten seconds,
 * closes it.
 */
public class HyperBalloonTip {

  private static final int SHOW_TIME = 10000;

  private Popup popup;
  private Timer timer;
  private AWTEventListener clickListener;

  public HyperBalloonTip(JComponent owner, String text) {
    // A component not on screen has no screen location, so no tip is shown and nothing is
    // registered.
    if (!owner.isShowing()) {
      return;
    }
    JToolTip tip = owner.createToolTip();
    tip.setTipText(text);
    Point p = owner.getLocationOnScreen();
    // The popup's top-left is the owner's bottom-left: an owner at (100, 200) and 20 high puts the
    // tip at (100, 220).
    popup = PopupFactory.getSharedInstance().getPopup(owner, tip, p.x, p.y + owner.getHeight());
    popup.show();

    clickListener = new AWTEventListener() {
      @Override
      public void eventDispatched(AWTEvent event) {
        if (event.getID() == MouseEvent.MOUSE_PRESSED) {
          hide();
        }
      }
    };
    Toolkit.getDefaultToolkit().addAWTEventListener(clickListener, AWTEvent.MOUSE_EVENT_MASK);
    timer = new Timer(SHOW_TIME, new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        hide();
      }
    });
    timer.setRepeats(false);
    timer.start();
  }

  /**
   * Whichever of the click or the timer comes first tears down all three, so the other cannot fire
   * again.
   */
  private void hide() {
    if (popup != null) {
      popup.hide();
      popup = null;
    }
    if (timer != null) {
      timer.stop();
    }
    Toolkit.getDefaultToolkit().removeAWTEventListener(clickListener);
  }
}
