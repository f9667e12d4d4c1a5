// Stand-in for the live presenter (com.ti.et.livePresenter.gui): the class screen capture window.
// It lists the students logged in to the running class (refreshed every second) and holds the
// presentation panel; Present hands the selected student's node to the presenter action.
package com.ti.et.livePresenter.gui.screenCapture;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.Timer;
import javax.swing.WindowConstants;

import com.ti.eps.nav.host.session.ClassSession;
import com.ti.eps.nav.host.session.UserSession;
import com.ti.et.education.commproxy.INodeID;
import com.ti.et.livePresenter.actions.PresentationViewAction;
import com.ti.et.livePresenter.gui.screenCapture.views.presentation.PresentationViewPanel;

public class ScreenCaptureFrame extends JFrame {

	private static final long serialVersionUID = 1L;

	private final DefaultListModel<UserSession> students = new DefaultListModel<UserSession>();
	private final JList<UserSession> studentList = new JList<UserSession>(students);
	private final PresentationViewPanel presentationViewPanel = new PresentationViewPanel();
	private final JButton presentButton = new JButton("Present");
	private final Timer refresher = new Timer(1000, e -> refreshStudents());

	public ScreenCaptureFrame() {
		super("Screen Capture");
		setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
		presentButton.addActionListener(e -> presentSelected());
		JPanel content = new JPanel(new BorderLayout(5, 5));
		content.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		content.add(new JScrollPane(studentList), BorderLayout.CENTER);
		content.add(presentButton, BorderLayout.SOUTH);
		content.add(presentationViewPanel, BorderLayout.EAST);
		setContentPane(content);
		setSize(600, 400);
		setLocationByPlatform(true);
	}

	/** Shows the window; with workAreaOnly the presentation panel is left out. */
	public void showFrame(boolean onlyWorkArea) {
		presentationViewPanel.setVisible(!onlyWorkArea);
		refreshStudents();
		refresher.start();
		setVisible(true);
		toFront();
	}

	public PresentationViewPanel getPresentationViewPanel() {
		return presentationViewPanel;
	}

	/** The logged-in student whose node has the given display text, or null. */
	public UserSession findStudent(INodeID nodeID) {
		for (int i = 0; i < students.size(); i++) {
			if (students.get(i).getNode().equals(nodeID.getIDDisplayString())) {
				return students.get(i);
			}
		}
		return null;
	}

	private void refreshStudents() {
		ClassSession session = ClassSession.getCurrent();
		List<UserSession> now = session == null ? java.util.Collections.<UserSession>emptyList() : session.getUserSessions();
		if (!now.equals(java.util.Collections.list(students.elements()))) {
			UserSession selected = studentList.getSelectedValue();
			students.clear();
			for (UserSession u : now) {
				students.addElement(u);
			}
			studentList.setSelectedValue(selected, false);
		}
	}

	private void presentSelected() {
		final UserSession selected = studentList.getSelectedValue();
		if (selected != null) {
			PresentationViewAction.present(new INodeID() {
				public String getIDDisplayString() {
					return selected.getNode();
				}
			});
		}
	}

	/**
	 * Asks whether to close the window because the class ends.
	 * @return OK_OPTION (the window is closed) or CANCEL_OPTION
	 */
	public int closingClass() {
		int answer = JOptionPane.showConfirmDialog(this,
				"The class is ending. The screen capture window will be closed.", getTitle(),
				JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);
		if (answer != JOptionPane.CANCEL_OPTION) {
			presentationViewPanel.stopPresentation();
			refresher.stop();
			setVisible(false);
			return JOptionPane.OK_OPTION;
		}
		return JOptionPane.CANCEL_OPTION;
	}
}
