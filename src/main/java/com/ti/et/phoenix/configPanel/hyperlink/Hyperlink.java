package com.ti.et.phoenix.configPanel.hyperlink;

import com.ti.et.phoenix.gui.PhxPanel;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.Element;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledDocument;

/**
 * Panel that shows blue underlined link text in a read-only text pane. Clicking a link pops a
 * balloon tip holding infoText.
 */
public class Hyperlink extends JPanel {
    private static final long serialVersionUID = 1L;
    private static final Logger LOG = Logger.getLogger(Hyperlink.class.getName());

  // This is the text pane object which we're going to put the hyperlink
  // text on
  private final JTextPane textPane = new JTextPane();
  // This is the text document container of the text pane,
  // it is obtained from the text pane
  private final StyledDocument doc;

  // This attr allows hyperlinks to launch actions
  private static final String LINK_ATTRIBUTE = "linkact";
  // the text that we want to popup in the balloon tip
  private String infoText;
  // This is the style for the hyperlink
  private final Style regularBlue;

  public Hyperlink(PhxPanel nspireApplPanel) {
    // Set the click listener for the text pane
    textPane.addMouseListener(new TextClickListener());

    // Set the attributes
    textPane.setEditable(false);

    // Clear the text pane text just in case there is
    // some info there that was left
    textPane.setText("");

    // create a background color obj the same as the nspire app's
    // (i.e.the parent) background color
    int g = nspireApplPanel.getBackground().getRGB();
    // Color(int) uses only the low 24 RGB bits with full alpha, so a translucent parent background
    // becomes opaque here.
    Color clr = new Color(g);

    // Set the colors
    textPane.setBackground(clr);

    // set the layout manager for this panel
    setLayout(new FlowLayout());

    // add the text pan to this panel
    add(textPane);

    // Now get the document part of the text pane
    doc = textPane.getStyledDocument();

    // Here we add the new style "regularBlue" to our document,
    Style def = StyleContext.getDefaultStyleContext().getStyle(
        StyleContext.DEFAULT_STYLE);

    // Now add our regularBlue style to the text pane. This is our hyperlink
    // style
    regularBlue = doc.addStyle("regularBlue", def);
    // Every string inserted with this style shares the same LinkAction, so all links in this panel
    // show the same infoText.
    StyleConstants.setForeground(regularBlue, Color.BLUE);
    StyleConstants.setUnderline(regularBlue, Boolean.TRUE);

    // Add the link attribute field to this hyperlink.
    // The action associated with the hyperlink is used to actually
    // perform the program action associated with the hyperlink
    regularBlue.addAttribute(LINK_ATTRIBUTE, new LinkAction());

    // By default, force the text to start in left most home position
    textPane.setCaretPosition(0);

  }

  public JTextPane getTextPane() {
    return textPane;
  }

  /**
   * Returns 1 when the link text was inserted and 0 when insertion threw. infoText is replaced in
   * both cases.
   */
  public int createHyperlinkDialog(String textInfo, String ideaInfo) {
    // the default return value is success
    int retVal = 1;
    // save the info associated with the hyperlink
    String hyperLinkText = textInfo;
    // this is the addition info that is included in the balloon tip
    infoText = ideaInfo;

    // Here we append the hyperlinkText to the end of the text pane, and
    // use the "blue" style to make it show up as a link
    try {
      // Text is appended, so repeated calls add further links after earlier ones instead of
      // replacing them.
      doc.insertString(doc.getLength(), hyperLinkText, regularBlue);
    } catch (Exception badLoc) {
      retVal = 0;
    }

    return retVal;
  }

  public void setBalloonTipPosition(int x, int y) {
  }

  public void setBalloonTipText(String balloonTipText) {
    infoText = balloonTipText;
  }

  /**
   * Replaces all text in the pane. The old text is removed before the insert, so a failing insert
   * leaves the pane empty and only logs the error.
   */
  public void setHyperlinkText(String hyperLinkText) {
    try {
      // remove any text that's in the document
      doc.remove(0, doc.getLength());
      // now add the new string to the text pane and style it
      doc.insertString(doc.getLength(), hyperLinkText, regularBlue);

    } catch (Exception exc) {
      LOG.log(Level.SEVERE, "setHyperlinkText caught an exception", exc);
    }

  }

  /***************************************************************************
   * This class is a click listener for the text pane. When a user clicks on
   * the text pane, it determines where that event occurred, translates that
   * pixel location into an offset into the text, then checks to see if that
   * text has the link attribute as an attribute. If it does, then we know
   * that this corresponds to a hyperlink text string, and we then perform the
   * action associated with that hyperlink.
   */
  private class TextClickListener extends MouseAdapter {

    /**
     * This checks the cursor click for finding attributes for links
     */
    @Override
    public void mouseClicked(MouseEvent evt) {
      try {
        // viewToModel returns the nearest text offset, so a click beside the text can still land
        // on a link character and open the tip.
        Element element = doc
            .getCharacterElement(textPane.viewToModel(evt.getPoint()));
        AttributeSet attrs = element.getAttributes();
        // Only runs inserted with regularBlue carry this attribute. Any other character yields
        // null and the click is ignored.
        LinkAction linkAction = (LinkAction) attrs
            .getAttribute(LINK_ATTRIBUTE);
        if (linkAction != null) {
          linkAction.execute();
        }
      } catch (Exception e) {
        // Exceptions from the lookup or from the action are logged and not passed on to the event
        // thread.
        LOG.log(Level.SEVERE, e.getMessage(), e);
      }
    }
  }

  /***************************************************************************
   * This class is the guts behind launching an action for a hyperlink. It
   * shows the balloon tip with the info text when the hyperlink is clicked.
   */
  private class LinkAction extends AbstractAction {
    private static final long serialVersionUID = 1L;

    protected void execute() {
      // infoText is read at click time, so the latest value from setBalloonTipText or
      // createHyperlinkDialog is shown. Each click creates a new HyperBalloonTip.
      new HyperBalloonTip(textPane, infoText);
    }

    public void actionPerformed(ActionEvent e) {
      execute();
    }
  }
}
