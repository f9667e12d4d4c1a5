package com.ti.et.phoenix.publisher.dnd;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

/**
 * Frame of the items of a sheet and of the ghost of a dragged item: a strip of the given width
 * with a line and eight square resize handles. {@link #dist} is the width of the strip around a
 * selected item, the offset of the item's content inside its frame.
 */
public class CustomBorder extends AbstractBorder {

  private static final long serialVersionUID = 1L;

  /** Width in pixels of the strip around a selected item. */
  public static int dist = 6;

  private static final Color FRAME_COLOR = new Color(0, 120, 215);
  private static final Color HANDLE_COLOR = Color.WHITE;

  private final int width;

  /**
   * @param width width in pixels of the border strip
   */
  public CustomBorder(int width) {
    this.width = width;
  }

  @Override
  public Insets getBorderInsets(Component c) {
    return new Insets(width, width, width, width);
  }

  @Override
  public Insets getBorderInsets(Component c, Insets insets) {
    insets.left = insets.top = insets.right = insets.bottom = width;
    return insets;
  }

  @Override
  public boolean isBorderOpaque() {
    return false;
  }

  @Override
  public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
    Color old = g.getColor();
    // The line runs through the middle of the strip. With width 6 on a 100x50 box, half is 3 and
    // the rectangle is at (3,3), size 93x43.
    int half = width / 2;
    g.setColor(FRAME_COLOR);
    g.drawRect(x + half, y + half, w - 2 * half - 1, h - 2 * half - 1);
    // Handles are at least 4 pixels, even on thinner strips.
    int size = Math.max(4, width);
    // Left, centre and right columns: with w=100 and size 6 they are at x, x+47 and x+94. Rows
    // work the same way with h.
    int[] xs = { x, x + (w - size) / 2, x + w - size };
    int[] ys = { y, y + (h - size) / 2, y + h - size };
    for (int i = 0; i < xs.length; i++) {
      for (int j = 0; j < ys.length; j++) {
        // Skipping the centre cell of the 3x3 grid leaves eight handles.
        if (i == 1 && j == 1) {
          continue;
        }
        g.setColor(HANDLE_COLOR);
        g.fillRect(xs[i], ys[j], size, size);
        g.setColor(FRAME_COLOR);
        g.drawRect(xs[i], ys[j], size - 1, size - 1);
      }
    }
    // The caller's colour is restored for later painting.
    g.setColor(old);
  }
}
