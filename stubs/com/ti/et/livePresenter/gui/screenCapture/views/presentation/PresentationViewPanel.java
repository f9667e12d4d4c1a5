// Stand-in for the live presenter (com.ti.et.livePresenter.gui): the panel that shows the student
// being presented to the class, and tells the listeners when a presentation starts and stops.
package com.ti.et.livePresenter.gui.screenCapture.views.presentation;

import java.awt.BorderLayout;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import com.ti.eps.nav.host.model.roster.Person;

public class PresentationViewPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	/** Told when a presentation starts or stops. */
	public interface PresentationListener {

		void presentationStartedAction(Object invocationSource, Person presenter);

		void presentationStoppedAction();
	}

	private static final List<PresentationListener> LISTENERS = new CopyOnWriteArrayList<PresentationListener>();

	private final JLabel presenterLabel = new JLabel("No one is presenting.", SwingConstants.CENTER);
	private final JButton stopButton = new JButton("Stop Presenting");
	private Person presenter;

	public PresentationViewPanel() {
		super(new BorderLayout());
		add(presenterLabel, BorderLayout.CENTER);
		add(stopButton, BorderLayout.SOUTH);
		stopButton.setEnabled(false);
		stopButton.addActionListener(e -> stopPresentation());
	}

	public static void addPresentationListener(PresentationListener listener) {
		LISTENERS.add(listener);
	}

	/** Presents the given person; a running presentation is stopped first. */
	public void startPresentation(Object invocationSource, Person person) {
		if (presenter != null) {
			stopPresentation();
		}
		presenter = person;
		presenterLabel.setText("Presenting: " + person.getUserInfo().getUserName());
		stopButton.setEnabled(true);
		for (PresentationListener l : LISTENERS) {
			l.presentationStartedAction(invocationSource, person);
		}
	}

	public void stopPresentation() {
		if (presenter == null) {
			return;
		}
		presenter = null;
		presenterLabel.setText("No one is presenting.");
		stopButton.setEnabled(false);
		for (PresentationListener l : LISTENERS) {
			l.presentationStoppedAction();
		}
	}
}
