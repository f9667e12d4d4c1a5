/*
 * Lists up to five recently opened documents as link labels under a heading, and shows a preview
 * image and a description for whichever label raises an event. The constructor sets the preview
 * pane to BorderLayout. initComponents then reads the recent list and the preview folder, and
 * setLabels builds the rows from them. Each label carries its own open action, which is why
 * executeAction does nothing. updateImageAndDescription pairs the label in slot i with the saved
 * preview file image(i+1).jpg.
 */
package com.ti.et.phoenix.WelcomeScreen.UI;

import com.ti.et.phoenix.WelcomeScreen.Actions.OpenWelcomeScreenRecentDocument;
import com.ti.et.phoenix.WelcomeScreen.Controller.WelcomeScreenDescriptions;
import com.ti.et.phoenix.WelcomeScreen.Controller.WelcomeScreenKeyListener;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.content.view.WrappingLinkLabel;
import com.ti.et.phoenix.utils.ConversionUtils;
import com.ti.et.phoenix.utils.Filename;
import com.ti.et.phoenix.utils.PlatformManagement;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class RecentDocumentsPanel extends WelcomeScreenGenericPanel {

  private static final long serialVersionUID = 1L;
  private WrappingLinkLabel[] recentsLabels;
  private LinkedList<String> recentsList;
  private String path;

  public RecentDocumentsPanel(JPanel previewImage, WelcomeScreenDescriptions descriptionTop, WelcomeDialog dialog, String textLabel, int x, int y) {
    super(previewImage, descriptionTop, dialog);
    // BorderLayout is needed because the no-preview placeholder is added at BorderLayout.CENTER.
    this.previewImage.setLayout(new BorderLayout(2, 2));
    // The heading fills y 0 to 24, which is why the document rows in setLabels start at y=24.
    this.addComponent(this, new CustomWrappingLabel(textLabel, resourceManagement.getImageIcon("app.welcomeScreen.doc.recentDoc")), 5, 0, 190, 24);
    initComponents();
    setLabels();
  }

  private void initComponents() {
    recentsList = Application.getINSTANCE().getDocumentApp().getDocumentRecentManager().getRecentDocuments();
    // Fixed capacity matching the five-row cap in setLabels; slots past the end of a shorter list
    // stay null.
    recentsLabels = new WrappingLinkLabel[5];
    // Folder from which updateImageAndDescription reads image1.jpg to image5.jpg.
    path = PlatformManagement.getApplicationPreferencesFolder() + "RecentImages";
  }

  public void setLabels() {
    Iterator I = recentsList.iterator();
    int count = 0;
    int y = 24;
    // Stops at five entries or at the end of the list. With three recents, rows sit at y=24, 48
    // and 72, indented to x=25 under the heading; an empty list adds no rows.
    while (I.hasNext() && count < 5) {
      File recent = new File((String) I.next());
      // The resource icon given here is replaced below by the icon ConversionUtils derives from
      // the file itself.
      recentsLabels[count] = new WrappingLinkLabel(recent.getName(), resourceManagement.getImageIcon("app.welcomeScreen.tnsImageIcon"));
      recentsLabels[count].setFont(new Font(null, Font.PLAIN, 12));
      recentsLabels[count].setFocusable(true);
      recentsLabels[count].setOpaque(false);
      recentsLabels[count].setHorizontalAlignment(SwingConstants.LEFT);
      recentsLabels[count].addMouseListener(this);
      recentsLabels[count].addFocusListener(this);
      if (PlatformManagement.isMac()) {
        recentsLabels[count].addKeyListener(new WelcomeScreenKeyListener());
      }
      // Each label gets its own open action for this file path and slot index, so a click opens
      // the document without going through executeAction.
      OpenWelcomeScreenRecentDocument openDocument = new OpenWelcomeScreenRecentDocument(recent.getPath(), count, welcomeDialog);
      recentsLabels[count].setAction(openDocument);
      ImageIcon tnsImageIcon = ConversionUtils.getIcon(recent);
      recentsLabels[count].setIcon(tnsImageIcon);
      recentsLabels[count].setToolTipText(recent.getAbsolutePath());
      this.addComponent(this, recentsLabels[count], 25, y, 190, 24);
      count++;
      y += 24;
    }
  }

  @Override
  public void focusLost(FocusEvent ev) {
    // Only revalidates and repaints the preview; these rows have no hover icon to restore.
    this.previewImage.validate();
    this.previewImage.repaint();
  }

  @Override
  protected void updateImageAndDescription(AWTEvent ev) {
    // Stays true when the source matches none of the labels, so the image1.jpg load below serves
    // as the default, shown with an empty title.
    boolean hasPreviewImage = true;
    String title = new String();
    this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    previewImage.updateUI();
    Toolkit photoToolkit = Toolkit.getDefaultToolkit();
    Image previewPhoto = photoToolkit.getImage(path + "/image1.jpg");
    // A null slot never equals the source, so rows that were never filled simply fall through.
    if (ev.getSource().equals(recentsLabels[0])) {
      // The label's full text is reduced by Filename.getName before it goes into the description.
      title = recentsLabels[0].getRealText();
      title = Filename.getName(title);
      if (new File(path + "/image1.jpg").exists()) {
        previewPhoto = photoToolkit.getImage(path + "/image1.jpg");
      } else {
        hasPreviewImage = false;
      }
    } else if (ev.getSource().equals(recentsLabels[1])) {
      title = recentsLabels[1].getRealText();
      title = Filename.getName(title);
      if (new File(path + "/image2.jpg").exists()) {
        previewPhoto = photoToolkit.getImage(path + "/image2.jpg");
      } else {
        hasPreviewImage = false;
      }
    } else if (ev.getSource().equals(recentsLabels[2])) {
      title = recentsLabels[2].getRealText();
      title = Filename.getName(title);
      if (new File(path + "/image3.jpg").exists()) {
        previewPhoto = photoToolkit.getImage(path + "/image3.jpg");
      } else {
        hasPreviewImage = false;
      }
    } else if (ev.getSource().equals(recentsLabels[3])) {
      title = recentsLabels[3].getRealText();
      title = Filename.getName(title);
      if (new File(path + "/image4.jpg").exists()) {
        previewPhoto = photoToolkit.getImage(path + "/image4.jpg");
      } else {
        hasPreviewImage = false;
      }
    } else if (ev.getSource().equals(recentsLabels[4])) {
      title = recentsLabels[4].getRealText();
      title = Filename.getName(title);
      if (new File(path + "/image5.jpg").exists()) {
        previewPhoto = photoToolkit.getImage(path + "/image5.jpg");
      } else {
        hasPreviewImage = false;
      }
    }
    //Set description
    WelcomeScreenDescriptions desc = new WelcomeScreenDescriptions(this.resourceManagement, "RecentDocuments", title);
    descriptionPane.add(desc);
    //Set the image portion. If no preview image is available for the current
    //recent document, show a placeholder label instead.
    if (!hasPreviewImage) {
      previewImage.add(new JLabel("No Preview Image Available"), BorderLayout.CENTER);
    } else {
      previewImage.add(new JLabel(new ImageIcon(previewPhoto)));
    }
    previewPhoto.flush();
    // The whole dialog is revalidated and repainted so the new preview and description show up
    // together.
    this.welcomeDialog.validate();
    this.welcomeDialog.repaint();
  }

  @Override
  protected void executeAction(ActionEvent ave) {
      //do nothing
  }

@Override
public void mouseClicked(MouseEvent ev) {
}

@Override
public void mousePressed(MouseEvent ev) {
}

@Override
public void mouseReleased(MouseEvent ev) {
}
}
