/*
 * Shows a row of app launcher labels on a gradient background and turns clicks, hover and focus on
 * them into welcome-screen actions. The constructor reads the product version flag from the dialog
 * before initComponents, which uses it to choose the column width and whether the question label
 * appears. Each label reports its events back to this panel. executeAction maps the clicked
 * label's text to an action. updateImageAndDescription swaps in a hover icon and fills the preview
 * and description panes passed in by the caller. mouseExited and focusLost put the normal icon
 * back.
 */
package com.ti.et.phoenix.WelcomeScreen.UI;

import com.ti.et.phoenix.WelcomeScreen.Actions.WelcomeScreenActions;
import com.ti.et.phoenix.WelcomeScreen.Controller.WelcomeScreenDescriptions;
import com.ti.et.phoenix.WelcomeScreen.WelcomeScreenUtils;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class QuickStartPanel extends WelcomeScreenGenericPanel {

  private static final long serialVersionUID = 1L;
  private int productVersionFlag;
  /**
   * Assumed width in pixels of each launcher icon; it is used only to centre icons inside their
   * column, so icon art of another width would sit off centre unless this changes too.
   */
  private int iconWidth = 62;
  /**
   * Ids handed to WelcomeScreenActions.addAction by executeAction; the question label has no id
   * here because it goes through addQuestion instead.
   */
  private final int GEOMETRY = 2214;
  private final int GRAPHS = 2201;
  private final int SPREADSHEET = 2202;
  private final int CALCULATOR = 2200;
  private final int DATA_AND_STATISTICS = 2204;
  private final int QUESTION = 2207;
  private final int NOTES = 2203;
  private final int VERNIER_DATA_COLLECTION = 2209;
  private CustomWrappingLabel geometryLabel;
  private CustomWrappingLabel graphsLabel;
  private CustomWrappingLabel spreadsheetLabel;
  private CustomWrappingLabel calculatorLabel;
  private CustomWrappingLabel dataAndStatsLabel;
  private CustomWrappingLabel questionLabel;
  private CustomWrappingLabel notesLabel;
  private CustomWrappingLabel dataCollectionLabel;
  /**
   * Localized label texts that double as the action commands executeAction compares against, so
   * they must be set before any event arrives.
   */
  private String geometry;
  private String graphs;
  private String spreadsheet;
  private String calculator;
  private String dataAndStats;
  private String question;
  private String notes;
  private String dataCollection;
  /**
   * Normal-state icons; mouseExited and focusLost reload the same resource keys to undo the hover
   * icon.
   */
  private ImageIcon geometryIcon;
  private ImageIcon graphsIcon;
  private ImageIcon spreadsheetIcon;
  private ImageIcon calculatorIcon;
  private ImageIcon dataAndStatsIcon;
  private ImageIcon questionIcon;
  private ImageIcon notesIcon;
  private ImageIcon dataCollectionIcon;

  public QuickStartPanel(JPanel previewImage, WelcomeScreenDescriptions descriptionPane, WelcomeDialog dialog) {
    super(previewImage, descriptionPane, dialog);
    this.setOpaque(true);
    this.setBackground(Color.black);
    this.setSectionTitle("");
    // Must be read before initComponents, since both the column width and the presence of the
    // question label depend on it.
    this.productVersionFlag = dialog.getProductVersionFlag();
    initComponents();
  }

  /**
   * Loads texts and icons, builds one wrapping label per app, hooks each label to this panel, then
   * places them left to right in a single row 103 pixels high.
   */
  public void initComponents() {
    geometry = resourceManagement.lookupMessage("action.insertGeometry.text");
    graphs = resourceManagement.lookupMessage("action.insertGrapher.text");
    spreadsheet = resourceManagement.lookupMessage("action.insertTabulator.text");
    calculator = resourceManagement.lookupMessage("action.insertScratchPad.text");
    dataAndStats = resourceManagement.lookupMessage("action.insertDataStatistics.text");
    question = resourceManagement.lookupMessage("action.showQuestionPickerDialog.text");
    notes = resourceManagement.lookupMessage("action.insertNotepad.text");
    dataCollection = resourceManagement.lookupMessage("action.insertVernierDataQuest.text");
    geometryIcon = resourceManagement.getImageIcon("app.welcomeScreen.app.geometry");
    graphsIcon = resourceManagement.getImageIcon("app.welcomeScreen.app.graph");
    spreadsheetIcon = resourceManagement.getImageIcon("app.welcomeScreen.app.list");
    calculatorIcon = resourceManagement.getImageIcon("app.welcomeScreen.app.calculator");
    dataAndStatsIcon = resourceManagement.getImageIcon("app.welcomeScreen.app.dataStatistics");
    questionIcon = resourceManagement.getImageIcon("app.welcomeScreen.app.question");
    notesIcon = resourceManagement.getImageIcon("app.welcomeScreen.app.notes");
    dataCollectionIcon = resourceManagement.getImageIcon("app.welcomeScreen.app.dataCollection");
    geometryLabel = new CustomWrappingLabel(geometry, geometryIcon, true);
    WelcomeScreenUtils.setTestableName(geometryLabel, "geometry");
    graphsLabel = new CustomWrappingLabel(graphs, graphsIcon, true);
    WelcomeScreenUtils.setTestableName(graphsLabel, "graphs");
    spreadsheetLabel = new CustomWrappingLabel(spreadsheet, spreadsheetIcon, true);
    WelcomeScreenUtils.setTestableName(spreadsheetLabel, "spreadsheet");
    calculatorLabel = new CustomWrappingLabel(calculator, calculatorIcon, true);
    WelcomeScreenUtils.setTestableName(calculatorLabel, "calculator");
    dataAndStatsLabel = new CustomWrappingLabel(dataAndStats, dataAndStatsIcon, true);
    WelcomeScreenUtils.setTestableName(dataAndStatsLabel, "dataAndStats");
    questionLabel = new CustomWrappingLabel(question, questionIcon, true);
    WelcomeScreenUtils.setTestableName(questionLabel, "question");
    notesLabel = new CustomWrappingLabel(notes, notesIcon, true);
    WelcomeScreenUtils.setTestableName(notesLabel, "notes");
    dataCollectionLabel = new CustomWrappingLabel(dataCollection, dataCollectionIcon, true);
    WelcomeScreenUtils.setTestableName(dataCollectionLabel, "dataCollection");
    // Registers this panel with each label so that label's events come back to the handlers below.
    geometryLabel.addEventListeners(this);
    graphsLabel.addEventListeners(this);
    spreadsheetLabel.addEventListeners(this);
    calculatorLabel.addEventListeners(this);
    dataAndStatsLabel.addEventListeners(this);
    questionLabel.addEventListeners(this);
    notesLabel.addEventListeners(this);
    dataCollectionLabel.addEventListeners(this);
    int x = 0;
    int y = 0;
    /**
     * The components share the panel width: 98px each when the question component
     * is shown (8 components) and 112px each otherwise (7 components).
     */
    int comp_width;
    // Bits 3 and 5 of productVersionFlag are tested again, with the same condition, before adding
    // the question label; the two tests must stay identical or the column width and the number of
    // labels disagree.
    if (WelcomeScreenUtils.isFlagEnabled(productVersionFlag, 3)  || WelcomeScreenUtils.isFlagEnabled(productVersionFlag, 5)) {
      comp_width = 98; // for 8 components
    } else {
      comp_width = 112; // for 7 components
    }
    //offset the image icons for centering
    x = (comp_width - iconWidth) / 2;
    //Add all the components to the panel
    /**
     * The components are laid out in a fixed order; the question component is only
     * added for the product versions enabled in productVersionFlag.
     */

    addComponent(this, calculatorLabel, x, y, comp_width, 103);
    // Each column starts one full width after the previous, so the centring offset carries over:
    // with 98-pixel columns x runs 18, 116, 214, 312, 410, 508, 606 and 704, and with 112-pixel
    // columns it runs 25, 137, 249, 361, 473, 585 and 697.
    x += comp_width;
    addComponent(this, graphsLabel, x, y, comp_width, 103);
    x += comp_width;
    addComponent(this, geometryLabel, x, y, comp_width, 103);
    x += comp_width;
    addComponent(this, spreadsheetLabel, x, y, comp_width, 103);
    x += comp_width;
    addComponent(this, dataAndStatsLabel, x, y, comp_width, 103);
    x += comp_width;
    addComponent(this, notesLabel, x, y, comp_width, 103);
    x += comp_width;
    addComponent(this, dataCollectionLabel, x, y, comp_width, 103);
    x += comp_width;
    // The question label takes the x left over after data collection, so it is always last and
    // only appears under the same flag test that chose the 98-pixel width.
    if (WelcomeScreenUtils.isFlagEnabled(productVersionFlag, 3) || WelcomeScreenUtils.isFlagEnabled(productVersionFlag, 5)) {
      addComponent(this, questionLabel, x, y, comp_width, 103);
    }
  }

  @Override
  protected void executeAction(ActionEvent ave) {
    // A fresh WelcomeScreenActions is made for each event. The command is compared against the
    // localized label texts with separate ifs, so two labels with the same text would both fire,
    // and a null command matches none of them.
    WelcomeScreenActions actions = new WelcomeScreenActions();
    if (geometry.equals(ave.getActionCommand())) {
      actions.addAction(GEOMETRY);
    }
    if (graphs.equals(ave.getActionCommand())) {
      actions.addAction(GRAPHS);
    }
    if (spreadsheet.equals(ave.getActionCommand())) {
      actions.addAction(SPREADSHEET);
    }
    if (calculator.equals(ave.getActionCommand())) {
      actions.addAction(CALCULATOR);
    }
    if (dataAndStats.equals(ave.getActionCommand())) {
      actions.addAction(DATA_AND_STATISTICS);
    }
    // The question label calls addQuestion rather than addAction with an id.
    if (question.equals(ave.getActionCommand())) {
      actions.addQuestion();
    }
    if (notes.equals(ave.getActionCommand())) {
      actions.addAction(NOTES);
    }
    if (dataCollection.equals(ave.getActionCommand())) {
      actions.addAction(VERNIER_DATA_COLLECTION);
    }
  }

  @Override
  protected void updateImageAndDescription(AWTEvent ev) {

    // For the label that raised the event, this swaps in its ".hover" icon, adds a preview image
    // label to previewImage and adds a WelcomeScreenDescriptions built from a fixed key such as
    // "Geometry" to descriptionPane.
    if(ev.getSource() == geometryLabel) {
      geometryLabel.setIcon(resourceManagement.getImageIcon("app.welcomeScreen.app.geometry.hover"));
      previewImage.add(new JLabel(resourceManagement.getImageIcon("app.welcomeScreen.preview.geometry")));
      WelcomeScreenDescriptions desc = new WelcomeScreenDescriptions(this.resourceManagement, "Geometry");
      descriptionPane.add(desc);
    }
    if(ev.getSource() == graphsLabel) {
      graphsLabel.setIcon(resourceManagement.getImageIcon("app.welcomeScreen.app.graph.hover"));
      previewImage.add(new JLabel(resourceManagement.getImageIcon("app.welcomeScreen.preview.graphs")));
      WelcomeScreenDescriptions desc = new WelcomeScreenDescriptions(this.resourceManagement, "Graphs");
      descriptionPane.add(desc);
    }
    if(ev.getSource() == spreadsheetLabel) {
      // Spreadsheet uses the "list" keys for its icon and preview, but "Spreadsheet" as its
      // description key.
      spreadsheetLabel.setIcon(resourceManagement.getImageIcon("app.welcomeScreen.app.list.hover"));
      previewImage.add(new JLabel(resourceManagement.getImageIcon("app.welcomeScreen.preview.list")));
      WelcomeScreenDescriptions desc = new WelcomeScreenDescriptions(this.resourceManagement, "Spreadsheet");
      descriptionPane.add(desc);
    }
    if(ev.getSource() == calculatorLabel) {
      calculatorLabel.setIcon(resourceManagement.getImageIcon("app.welcomeScreen.app.calculator.hover"));
      previewImage.add(new JLabel(resourceManagement.getImageIcon("app.welcomeScreen.preview.calculator")));
      WelcomeScreenDescriptions desc = new WelcomeScreenDescriptions(this.resourceManagement, "Calculator");
      descriptionPane.add(desc);
    }
    if(ev.getSource() == dataAndStatsLabel) {
      dataAndStatsLabel.setIcon(resourceManagement.getImageIcon("app.welcomeScreen.app.dataStatistics.hover"));
      previewImage.add(new JLabel(resourceManagement.getImageIcon("app.welcomeScreen.preview.dataStatistics")));
      // The description key for this label is "DataAndStats", which differs from both its field
      // name and its resource keys.
      WelcomeScreenDescriptions desc = new WelcomeScreenDescriptions(this.resourceManagement, "DataAndStats");
      descriptionPane.add(desc);
    }
    if(ev.getSource() == questionLabel) {
      questionLabel.setIcon(resourceManagement.getImageIcon("app.welcomeScreen.app.question.hover"));
      previewImage.add(new JLabel(resourceManagement.getImageIcon("app.welcomeScreen.preview.question")));
      WelcomeScreenDescriptions desc = new WelcomeScreenDescriptions(this.resourceManagement, "Question");
      descriptionPane.add(desc);
    }
    if(ev.getSource() == notesLabel) {
      notesLabel.setIcon(resourceManagement.getImageIcon("app.welcomeScreen.app.notes.hover"));
      previewImage.add(new JLabel(resourceManagement.getImageIcon("app.welcomeScreen.preview.notes")));
      WelcomeScreenDescriptions desc = new WelcomeScreenDescriptions(this.resourceManagement, "Notes");
      descriptionPane.add(desc);
    }
    if(ev.getSource() == dataCollectionLabel) {
      dataCollectionLabel.setIcon(resourceManagement.getImageIcon("app.welcomeScreen.app.dataCollection.hover"));
      previewImage.add(new JLabel(resourceManagement.getImageIcon("app.welcomeScreen.preview.dataCollection")));
      WelcomeScreenDescriptions desc = new WelcomeScreenDescriptions(this.resourceManagement, "DataCollection");
      descriptionPane.add(desc);
    }
  }

  @Override
  public void mouseExited(MouseEvent ev) {
    // Restores the normal icon using the same keys as initComponents; the source is one object, so
    // an else-if chain is enough.
    if(ev.getSource() == geometryLabel) {
      geometryLabel.setIcon(resourceManagement.getImageIcon("app.welcomeScreen.app.geometry"));}
    else if(ev.getSource() == graphsLabel) {
      graphsLabel.setIcon(resourceManagement.getImageIcon("app.welcomeScreen.app.graph"));
    }
    else if(ev.getSource() == spreadsheetLabel) {
      spreadsheetLabel.setIcon(resourceManagement.getImageIcon("app.welcomeScreen.app.list"));
    }
    else if(ev.getSource() == calculatorLabel) {
      calculatorLabel.setIcon(resourceManagement.getImageIcon("app.welcomeScreen.app.calculator"));
    }
    else if(ev.getSource() == dataAndStatsLabel) {
      dataAndStatsLabel.setIcon(resourceManagement.getImageIcon("app.welcomeScreen.app.dataStatistics"));
    }
    else if(ev.getSource() == questionLabel) {
      questionLabel.setIcon(resourceManagement.getImageIcon("app.welcomeScreen.app.question"));
    }
    else if(ev.getSource() == notesLabel) {
      notesLabel.setIcon(resourceManagement.getImageIcon("app.welcomeScreen.app.notes"));
    }
    else if(ev.getSource() == dataCollectionLabel) {
      dataCollectionLabel.setIcon(resourceManagement.getImageIcon("app.welcomeScreen.app.dataCollection"));
    }
    // Runs for every source, including sources that are none of these labels, so the superclass
    // exit handling is never skipped.
    super.mouseExited(ev);

  }
  @Override
  public void focusLost(FocusEvent ev) {
    // Same icon reset as mouseExited, but the superclass focus handler is not called here.
    if(ev.getSource() == geometryLabel) {
      geometryLabel.setIcon(resourceManagement.getImageIcon("app.welcomeScreen.app.geometry"));}
    else if(ev.getSource() == graphsLabel) {
      graphsLabel.setIcon(resourceManagement.getImageIcon("app.welcomeScreen.app.graph"));
    }
    else if(ev.getSource() == spreadsheetLabel) {
      spreadsheetLabel.setIcon(resourceManagement.getImageIcon("app.welcomeScreen.app.list"));
    }
    else if(ev.getSource() == calculatorLabel) {
      calculatorLabel.setIcon(resourceManagement.getImageIcon("app.welcomeScreen.app.calculator"));
    }
    else if(ev.getSource() == dataAndStatsLabel) {
      dataAndStatsLabel.setIcon(resourceManagement.getImageIcon("app.welcomeScreen.app.dataStatistics"));
    }
    else if(ev.getSource() == questionLabel) {
      questionLabel.setIcon(resourceManagement.getImageIcon("app.welcomeScreen.app.question"));
    }
    else if(ev.getSource() == notesLabel) {
      notesLabel.setIcon(resourceManagement.getImageIcon("app.welcomeScreen.app.notes"));
    }
    else if(ev.getSource() == dataCollectionLabel) {
      dataCollectionLabel.setIcon(resourceManagement.getImageIcon("app.welcomeScreen.app.dataCollection"));
    }
  }

  /**
   * Overrides this method to paint the gradient black background.
   */
  @Override
  public void paintComponent(Graphics g) {
    this.getSize();
    // The gradient is drawn at its own icon size from the top-left corner, not stretched to the
    // panel size.
    ImageIcon gradient = resourceManagement.getImageIcon("app.welcomeScreen.gradient");
    g.drawImage(gradient.getImage(), 0, 0, gradient.getIconWidth(), gradient.getIconHeight(), null);
    // Turning opacity off before super.paintComponent stops Swing from filling the black
    // background over the gradient just drawn; after the first paint the panel stays non-opaque.
    this.setOpaque(false);
    super.paintComponent(g);
  }

  private JPanel getContainerPanel() {
    JPanel containerPanel = new JPanel();
    containerPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
    return containerPanel;
  }

/**
 * Empty overrides, so clicks, presses and releases on this panel are ignored here instead of
 * reaching the superclass handlers.
 */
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
