/*
 * Measures, paints and hit-tests runs of text for Swing glyph views, adding extra width to spaces
 * when the enclosing row is justified. Each public entry point first calls sync to cache
 * FontMetrics for the view's font, then copies the needed document range into a fresh Segment with
 * getText and reads the parent row's justification array by reflection. Three local loops (width,
 * drawing and offset lookup) walk the characters by the same rule: tabs and in-range spaces are
 * separators that move nextX, and other characters are measured as text. All string widths come
 * from getStringBounds against one shared fractional-metrics graphics context.
 */
package com.ti.et.phoenix.publisher.view;

import java.awt.Container;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.text.BadLocationException;
import javax.swing.text.GlyphView;
import javax.swing.text.ParagraphView;
import javax.swing.text.Position;
import javax.swing.text.Segment;
import javax.swing.text.TabExpander;
import javax.swing.text.View;

public class PVGlyphPainter extends GlyphView.GlyphPainter {
  private final static Logger LOG = Logger.getLogger(PVGlyphPainter.class.getName());
  /**
   * One painter is shared by every view that asks for it, so the cached metrics field below is
   * shared state too.
   */
  static PVGlyphPainter instance = new PVGlyphPainter();
  /**
   * A 1x1 image supplies only a Graphics2D whose font render context is passed to getStringBounds;
   * the static block turns on fractional metrics so measured widths are not rounded to whole
   * pixels.
   */
  static Graphics2D painterGr = (Graphics2D) (new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB)).getGraphics();
  static {
    painterGr.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
  }

  public static PVGlyphPainter getInstance() {
    return instance;
  }

  /**
   * Cached metrics for the last font seen; sync replaces them whenever a view's font differs, so
   * every method reads them only after calling sync.
   */
  FontMetrics metrics;

  /**
   * Width of the text from p0 to p1 when it starts at x, with tabs resolved through the expander
   * and justified spaces widened.
   */
  public float getSpan(GlyphView v, int p0, int p1,
      TabExpander e, float x) {
    sync(v);
    Segment text;
    text = getText(v, p0, p1);

    int[] justificationData = getJustificationData(v);
    return getTabbedTextWidth(v, text, metrics, x, e, p0, justificationData);
  }

  public float getHeight(GlyphView v) {
    sync(v);
    return metrics.getHeight();
  }

  public float getAscent(GlyphView v) {
    sync(v);
    return metrics.getAscent();
  }

  public float getDescent(GlyphView v) {
    sync(v);
    return metrics.getDescent();
  }

  /**
   * Draws p0..p1 at the view's allocation; x starts at the left edge of the whole view, not of p0.
   */
  public void paint(GlyphView v, Graphics g, 
      Shape a, int p0, int p1) {
    sync(v);
    TabExpander expander = v.getTabExpander();
    Rectangle alloc = (a instanceof Rectangle) ? (Rectangle)a : a.getBounds();
    float x = alloc.x;
    int p = v.getStartOffset();
    // need to do the following to support scrolling.
    int[] justificationData = getJustificationData(v);
    // For a partial repaint, the text from the view start up to p0 is measured first, so tab stops
    // and justified spaces before p0 shift x exactly as a full paint would.
    if (p != p0) {
      x += getTabbedTextWidth(v, getText(v, p, p0), metrics,
          x, expander, p, justificationData);
    }

    // Baseline is height minus descent below the top; with height 16 and descent 4 the text is
    // drawn at alloc.y + 12.
    int y = alloc.y + metrics.getHeight() - metrics.getDescent();
    Segment s = getText(v, p0, p1);
    g.setFont(metrics.getFont());
    drawTabbedText(v, s, x, y, g, expander, p0, justificationData);
  }

  public Shape modelToView(GlyphView v, int pos, Position.Bias bias,
      Shape a) throws BadLocationException {
    sync(v);
    Rectangle alloc = (a instanceof Rectangle) ? (Rectangle)a : a.getBounds();
    int p0 = v.getStartOffset();
    int p1 = v.getEndOffset();
    TabExpander expander = v.getTabExpander();
    Segment text;

    // A position at the view's end maps to a zero-width caret rectangle at the allocation's right
    // edge, whatever the measured text width is.
    if (pos == p1) {
      // XXX not sure why this is occuring yet, but if it is
      // at the end of the view we really want to return
      // the end of the allocation for purposes of placing
      // the caret at the end of the view.  If there are multiple
      // views, this location will match the beginning of the
      // next view so there is no harm in doing this even
      // when not at the end.
      return new Rectangle(alloc.x + alloc.width, alloc.y, 0, 
          metrics.getHeight());
    }
    else if ((pos >= p0) && (pos <= p1)) {
      // Inside the view, the caret's x is the rounded width of the text from the view start to
      // pos.
      text = getText(v, p0, pos);
      int[] justificationData = getJustificationData(v);
      int width = Math.round(getTabbedTextWidth(v, text, metrics,
          alloc.x, expander, p0, justificationData));
      return new Rectangle(alloc.x + width, alloc.y, 0, 
          metrics.getHeight());
    }
    throw new BadLocationException("modelToView - can't convert", p1);
  }

  @SuppressWarnings("unused")
  public int viewToModel(GlyphView v, float x, float y, Shape a,
      Position.Bias[] bias) {
    sync(v);
    Rectangle alloc = (a instanceof Rectangle) ? (Rectangle)a : a.getBounds();
    int p0 = v.getStartOffset();
    int p1 = v.getEndOffset();
    TabExpander expander = v.getTabExpander();
    Segment text;

    text = getText(v, p0, p1);
    int[] justificationData = getJustificationData(v);
    // Hit-tests with rounding on, so a click past the middle of a character selects the offset
    // after it.
    int offs = p0 + getTabbedTextOffset(v, text, metrics,
        alloc.x, (int) x,
        expander, p0, true, justificationData);
    // An offset equal to the view's end is pulled back one character, keeping the result inside
    // this view; the bias is then always Forward.
    if (offs == p1) {
      // No need to return backward bias as GlyphPainter1 never
      // allows loading a partial glyph.
      offs--;
    }
    bias[0] = Position.Bias.Forward;
    return offs;
  }

  public int getBoundedPosition(GlyphView v, int p0, float x, float len) {
    sync(v);
    TabExpander expander = v.getTabExpander();
    Segment s = getText(v, p0, v.getEndOffset());
    int[] justificationData = getJustificationData(v);
    // Counts how many characters from p0 fit between x and x + len, without rounding to the
    // nearest side; a len of zero or less returns p0.
    int pos = p0 + getTabbedTextOffset(v, s, metrics,
        (int)x, (int)(x + len),
        expander, p0, false, justificationData);
    return pos;
  }

  // --- local methods ------------------------------------------

  void sync(GlyphView v) {
    Font f = v.getFont();
    // Metrics are fetched from the view's container when it has one, otherwise from the default
    // toolkit.
    if ((metrics == null) || (! f.equals(metrics.getFont()))) {
      // fetch a new FontMetrics
      Container c = v.getContainer();
      metrics = (c != null) ? c.getFontMetrics(f) :
        Toolkit.getDefaultToolkit().getFontMetrics(f);
    }
  }

  @SuppressWarnings( { "unchecked", "unused" })
  private int[] getJustificationData(GlyphView view) {
    int[] justificationData = null;
    View parent = view.getParent();
    // Justification data is read only when the parent's class matches the first nested class
    // declared by ParagraphView; any other parent yields null and the loops treat every space as a
    // normal character.
    if (parent.getClass().isAssignableFrom((ParagraphView.class.getDeclaredClasses())[0])) {
      // Text is in the JustifiedView.Row inner class, need to get parents justificationData field
      try {
        // The private justificationData array is read from the parent row by reflection; a lookup
        // or access failure is logged and null is returned.
        Field justField = parent.getClass().getDeclaredField("justificationData");
        if (justField != null) {
          justField.setAccessible(true);
          justificationData = (int[]) justField.get(parent);
        }
      } catch (Exception e) {
        LOG.log(Level.SEVERE, e.getMessage(), e);
      }
    }
    return justificationData;
  }

  /**
   * Returns the Segment for the given position range.
   */
  static Segment getText(View v, int p0, int p1) {
    // The segment owns a new char array copied from the document, so offset is always 0 and count
    // is the range length.
    Segment text = new Segment();

    try {
      text.array = v.getDocument().getText(p0, p1 - p0).toCharArray();
      text.offset = 0;
      text.count = p1 - p0;
    } catch (BadLocationException bl) {
      LOG.log(Level.SEVERE, bl.getMessage(), bl);
    }
    return text;
  }

  float getTabbedTextWidth(View view, Segment s, FontMetrics metrics, float x,
      TabExpander e, int startOffset, int[] justificationData) {
    float nextX = x;
    char[] txt = s.array;
    String str = new String(txt);
    int txtOffset = s.offset;
    int n = s.offset + s.count;
    int charCount = 0;
    int fullJustificationSpaceOffset = -1;
    int nonJustificationWidth = 0;
    int js = 0;
    int jl = 0;
    if (justificationData != null) {
      // The justification indices are relative to the parent row; adding the parent's start offset
      // and subtracting startOffset turns them into indices into this segment's array.
      int offset = -startOffset + s.offset;
      if (view != null) {
        View parent = view.getParent();
        if (parent != null) {
          offset += parent.getStartOffset();
        }
      }
      // extra width per justified space
      js = justificationData[0];
      // full justification space offset
      fullJustificationSpaceOffset = 
          justificationData[1] + offset;
      // startJustificationOffset
      jl = justificationData[2] + offset;
      // endJustificationOffset
      nonJustificationWidth = 
          justificationData[3] + offset;
    }

    // Ordinary characters are counted into a run; each separator or newline first adds the width
    // of the pending run, measured as one substring of the whole array.
    for (int txtIndex=txtOffset; txtIndex < n; txtIndex++) {
      if (txt[txtIndex] == '\t' ||
          ((js != 0 || txtIndex <= fullJustificationSpaceOffset) &&
              txt[txtIndex] == ' ' &&
              jl <= txtIndex && txtIndex <= nonJustificationWidth)) {
        nextX += metrics.getStringBounds(str, txtIndex - charCount, txtIndex, painterGr).getWidth();
        charCount = 0;
        if (txt[txtIndex] == '\t') {
          if (e != null) {
            nextX = e.nextTabStop(nextX, startOffset +
                txtIndex - txtOffset);
          } else {
            // Without a tab expander a tab is one space wide, and the running x is truncated to an
            // int.
            nextX = (int) (nextX + metrics.getStringBounds(SPACE_CHAR, 0, 1, painterGr).getWidth());
          }
        } else if (txt[txtIndex] == ' ') {
          // A justified space adds the space width plus the per-space extra js, truncated; with a
          // space of 3.5, js of 2 and nextX of 10.0 this gives 15, and 16 when the index is at or
          // before the full-justification offset.
          nextX = (int) (nextX + (metrics.getStringBounds(SPACE_CHAR, 0, 1, painterGr).getWidth() + js));
          if (txtIndex <= fullJustificationSpaceOffset){
            nextX+=1;
          }
        }
      } else if (txt[txtIndex] == '\n') {
        nextX += metrics.getStringBounds(str, txtIndex - charCount, txtIndex, painterGr).getWidth();
        charCount = 0;
      } else {
        charCount++;
      }
    }
    // The trailing run after the last separator is measured here; the result is the width added to
    // the starting x.
    nextX += metrics.getStringBounds(str, n - charCount, n, painterGr).getWidth();
    return (nextX - x);
  }

  static final char[] SPACE_CHAR = new char[]{' '};

  /**
   * Draws each run of ordinary characters at the current x and then moves x to where the next run
   * starts, returning the x after the last character drawn.
   */
  float drawTabbedText(View view, Segment s, float x, float y, Graphics g, TabExpander e, int startOffset, int[] justificationData) {
    float nextX = x;
    char[] txt = s.array;
    String str = new String(txt);
    int txtOffset = s.offset;
    int charCount = 0;
    int lastOffset = s.offset;
    int n = s.offset + s.count;

    int js = 0;
    int jl = 0;
    int fullJustificationSpaceOffset = -1;
    int nonJustificationWidth = 0;

    if (justificationData != null) {
      int offset = -startOffset + s.offset;
      if (view != null) {
        View parent = view.getParent();
        if (parent != null) {
          offset += parent.getStartOffset();
        }
      }
      // extra width per justified space
      js = justificationData[0];
      // full justification space offset
      fullJustificationSpaceOffset = 
          justificationData[1] + offset;
      // startJustificationOffset
      jl = justificationData[2] + offset;
      // endJustificationOffset
      nonJustificationWidth = 
          justificationData[3] + offset;
    }

    for (int txtIndex=txtOffset; txtIndex < n; txtIndex++) {
      if (txt[txtIndex] == '\t' ||
          ((js != 0 || txtIndex <= fullJustificationSpaceOffset) &&
              txt[txtIndex] == ' ' &&
              jl <= txtIndex && txtIndex <= nonJustificationWidth)) {

        // The pending run is drawn at x before the separator's width is applied, and lastOffset
        // then skips the separator itself so it is never drawn.
        if (charCount > 0) {
          ((Graphics2D) g).drawString(str.substring(lastOffset, lastOffset + charCount), x, y);
          nextX += metrics.getStringBounds(str, lastOffset, lastOffset + charCount, painterGr).getWidth();
          charCount = 0;
        }
        lastOffset = txtIndex + 1;

        if (txt[txtIndex] == '\t') {
          if (e != null) {
            nextX = e.nextTabStop(nextX, startOffset +
                txtIndex - txtOffset);
          } else {
            // Here a tab without an expander is rounded rather than truncated.
            nextX = Math.round((float) (nextX + metrics.getStringBounds(SPACE_CHAR, 0, 1, painterGr).getWidth()));
          }
        } else if (txt[txtIndex] == ' ') {
          nextX = (int) (nextX + (metrics.getStringBounds(SPACE_CHAR, 0, 1, painterGr).getWidth() + js));
          if (txtIndex <= fullJustificationSpaceOffset){
            nextX+=1;
          }

        }

        x = nextX;
      } else if ((txt[txtIndex] == '\n') ||
          (txt[txtIndex] == '\r')) {
        if (charCount > 0) {
          ((Graphics2D) g).drawString(str.substring(lastOffset, lastOffset + charCount), x, y);
          nextX += metrics.getStringBounds(str, lastOffset, lastOffset + charCount, painterGr).getWidth();
          charCount = 0;
        }
        lastOffset = txtIndex + 1;
        // account for x when scrolled to right.
        x = nextX;
      } else {
        charCount++;
      }
    }

    if (charCount > 0) {
      ((Graphics2D) g).drawString(str.substring(lastOffset, lastOffset + charCount), x, y);
      nextX += metrics.getStringBounds(str, lastOffset, lastOffset + charCount, painterGr).getWidth();
    }
    return nextX;

  }

  /**
   * Returns the character offset within the segment whose span contains x, measuring from x0; if
   * x0 is not left of x it returns 0, and if x lies beyond all text it returns the segment length.
   */
  int getTabbedTextOffset(View view, Segment s, FontMetrics metrics, int x0, int x, TabExpander e, int startOffset, boolean round, int[] justificationData) {
    if (x0 >= x) {
      return 0;
    }
    float currentX = x0;
    float nextX = currentX;

    char[] txt = s.array;
    int txtOffset = s.offset;
    int n = s.count;

    int js = 0;
    int jl = 0;
    int fullJustificationSpaceOffset = -1;
    int nonJustificationWidth = 0;

    if (justificationData != null) {
      int offset = -startOffset + s.offset;
      if (view != null) {
        View parent = view.getParent();
        if (parent != null) {
          offset += parent.getStartOffset();
        }
      }
      // extra width per justified space
      js = justificationData[0];
      // full justification space offset
      fullJustificationSpaceOffset = 
          justificationData[1] + offset;
      // startJustificationOffset
      jl = justificationData[2] + offset;
      // endJustificationOffset
      nonJustificationWidth = 
          justificationData[3] + offset;
    }

    for (int i = s.offset; i < (s.offset + s.count); i++) {
      if (txt[i] == '\t'
          || ((js != 0 || i <= fullJustificationSpaceOffset)
              && txt[i] == ' '
              && jl <= i && i <= nonJustificationWidth)) {

        if (txt[i] == '\t') {
          if (e != null) {
            // Tab stops are rounded to whole pixels here; justified spaces are truncated as in
            // layout and painting.
            nextX = Math.round(e.nextTabStop(nextX, startOffset + i - s.offset));
          } else {
            nextX += metrics.getStringBounds(SPACE_CHAR, 0, 1, painterGr).getWidth();
          }
        } else if (txt[i] == ' ') {
          nextX = (int) (nextX + (metrics.getStringBounds(SPACE_CHAR, 0, 1, painterGr).getWidth() + js));
          if (i <= fullJustificationSpaceOffset){
            nextX+=1;
          }
        }
      } else {
        // Ordinary characters are measured one at a time here, unlike the run-based measurement in
        // width and drawing.
        nextX += metrics.getStringBounds(txt, i, i + 1, painterGr).getWidth();
      }
      // Worked example: with x0 of 0, x of 7 and characters 5 wide, index 1 spans 5 to 10; without
      // rounding it returns 1, and with rounding dist 2 is less than 3, so 1 again, while x of 8
      // would return 2.
      if ((x >= currentX) && (x < nextX)) {
        // found the hit position... return the appropriate side
        if (round == false) {
          return i - s.offset;
        }

        // round to the closest letter
        float dist = x - currentX;
        float width = nextX - x;
        return (dist < width) ? (i - s.offset) : (i + 1 - s.offset);
      }
      currentX = nextX;
    }

    // didn't find, return end offset
    return n;
  }

}
