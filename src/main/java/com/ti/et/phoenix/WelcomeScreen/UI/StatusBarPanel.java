/*
 * Shows a single checkbox that reads and writes the WelcomeManager's show-welcome-screen setting.
 * initComponents seeds the box from isShowWelcomeDialog and registers the panel as its item
 * listener. Every toggle then flows to itemStateChanged, which stores the new value and logs it.
 */
package com.ti.et.phoenix.WelcomeScreen.UI;

import com.ti.et.phoenix.WelcomeScreen.Controller.WelcomeManager;
import com.ti.et.phoenix.WelcomeScreen.WelcomeScreenUtils;
import com.ti.et.phoenix.app.Application;
import com.ti.et.resourceManagement.exports.IResourceManagement;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.LayoutManager;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.logging.Logger;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class StatusBarPanel extends JPanel implements ItemListener {

  private static final long serialVersionUID = 1L;
  private static final Logger LOG = Logger.getLogger(StatusBarPanel.class.getName());
  private JCheckBox check;
  private IResourceManagement resourceManager;

  /**
   * layout is never used; absolute positioning is used instead.
   */
  public StatusBarPanel(IResourceManagement resMgmt, LayoutManager layout) {
    this.resourceManager = resMgmt;
    // With no layout manager, addComponent must set explicit bounds, or the checkbox would stay at
    // zero size.
    this.setLayout(null);
    this.setBorder(null);
    // 784 by 25 fits the checkbox bounds: x 10 plus width 762 ends at 772, and y 2 plus height 23
    // ends at 25.
    this.setSize(784, 25);
    this.setOpaque(false);
    this.setBackground(Color.white);
    initComponents();
  }

  public void initComponents() {
    check = new JCheckBox(resourceManager.lookupMessage("app.welcomeScreen.statusBar"), isShowWelcomeDialog());
    WelcomeScreenUtils.setTestableName(check, "showAlwaysWelcome");
    check.setFocusable(true);
    check.addItemListener(this);
    check.setOpaque(false);
    isShowWelcomeDialog();
    check.setLayout(null);
    this.addComponent(this, check, 10, 2, 762, 23);
  }

  @Override
  public void itemStateChanged(ItemEvent e) {
    Application.getINSTANCE().getWelcomeManager();
    // A checkbox reports only SELECTED or DESELECTED, so exactly one of the two branches runs per
    // event.
    if (e.getStateChange() == ItemEvent.DESELECTED) {
      WelcomeManager.setShowWelcomeScreen(false);
      LOG.info("Show Welcome Screen: " + "No");
    }
    if (e.getStateChange() == ItemEvent.SELECTED) {
      WelcomeManager.setShowWelcomeScreen(true);
      LOG.info("Show Welcome Screen: " + "Yes");
    }
  }

  /**
   * Reads the current setting and returns it.
   */
  public boolean isShowWelcomeDialog() {
    Application.getINSTANCE().getWelcomeManager();
    return WelcomeManager.isShowWelcomeScreen();
  }

  /**
   * Bounds are set before adding because the target panel uses a null layout.
   */
  void addComponent(Container containerPanel, Component componentToAdd, int x, int y, int width, int height) {
    componentToAdd.setBounds(x, y, width, height);
    containerPanel.add(componentToAdd);
  }
}
