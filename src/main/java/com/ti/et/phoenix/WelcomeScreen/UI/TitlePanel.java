/*
 * Shows a 784 by 56 header image in a focusable layered pane. A static flag shared by all
 * instances is set to 1 when any title panel loses focus. After that, a title panel that gains
 * focus passes focus on and stops being focusable, until the flag is reset to 0, as
 * WelcomeDialog.dispose does.
 */
package com.ti.et.phoenix.WelcomeScreen.UI;

import com.ti.et.resourceManagement.exports.IResourceManagement;

import java.awt.Dimension;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JLabel;
import javax.swing.JLayeredPane;

public class TitlePanel extends JLayeredPane implements FocusListener {
	private static final long	serialVersionUID	= 1L;
	private static int instanceFlag = 0;
	
	private JLabel titleImage;

	public TitlePanel(IResourceManagement rm, String imagePath) {
		setName("titlePanel");
		setFocusable(true);
		setFocusCycleRoot(false);
		setSize(784, 56);
		setPreferredSize(new Dimension(784, 56));
		titleImage = new JLabel(rm.getImageIcon(imagePath));
		
		titleImage.setSize(784, 56);
		addFocusListener(this);
		add(titleImage, new Integer(0), 0);
		setVisible(true);
	}

	public void focusGained(FocusEvent arg0) {
		if(instanceFlag == 1){
			this.transferFocus();
			setFocusable(false);
		}
	}

	public void focusLost(FocusEvent arg0) {
		instanceFlag = 1;
	}

	public static int getInstanceFlag() {
		return instanceFlag;
	}


	public static void setInstanceFlag(int instanceFlag) {
		TitlePanel.instanceFlag = instanceFlag;
	}
}
