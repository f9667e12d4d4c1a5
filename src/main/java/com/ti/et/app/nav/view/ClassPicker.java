package com.ti.et.app.nav.view;

import com.ti.eps.nav.host.model.roster.ClassPeriod;
import com.ti.eps.nav.host.session.ClassSession;
import com.ti.eps.nav.host.session.PauseManager;
import com.ti.eps.nav.host.session.UserSession;
import com.ti.eps.nav.integration.NavCompLocator;
import com.ti.et.app.nav.NavigatorApplication;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * The class chooser of the classroom toolbar: lists the active classes of the roster, by name,
 * and starts, pauses, resumes and ends the class chosen. It cannot be changed while a class runs.
 */
public class ClassPicker extends JComboBox<ClassPeriod> {

    private static final long serialVersionUID = 1L;
    private static final Logger LOG = Logger.getLogger(ClassPicker.class.getName());

    /**
     * Order of the classes in the picker and in the class menus: by name, ignoring case.
     */
    public static final Comparator<ClassPeriod> CLASSPERIOD_ORDER = new Comparator<ClassPeriod>() {
        // Compared ignoring case, so "algebra" sorts before "Biology"; names equal but for case
        // keep their roster order, since the sort is stable.
        public int compare(ClassPeriod a, ClassPeriod b) {
            return a.getNameString().compareToIgnoreCase(b.getNameString());
        }
    };

    /**
     * Told when the list of classes or the chosen class changes.
     */
    public interface Listener {
        void updated();
    }

    /**
     * Static: shared by every picker, and listeners are never removed.
     */
    private static final List<Listener> LISTENERS = new CopyOnWriteArrayList<Listener>();

    private final NavigatorApplication mApp;
    private final GlobalToolBar toolBar;
    /** Set while the list is rebuilt, so the rebuild is not taken for a choice. */
    private boolean refreshing;

    public ClassPicker(NavigatorApplication app, GlobalToolBar toolBar) {
        this.mApp = app;
        this.toolBar = toolBar;
        setName("cmbClassPicker");
        addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Rebuilding the model can fire action events; the flag keeps them from being
                // taken for a user choice.
                if (!refreshing) {
                    selectionChanged();
                }
            }
        });
        // The roster can change in the class workspace, so the list is read again each time it
        // is opened.
        addPopupMenuListener(new PopupMenuListener() {
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
                refresh();
            }

            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
            }

            public void popupMenuCanceled(PopupMenuEvent e) {
            }
        });
        ClassSession.addListener(new ClassSession.Listener() {
            public void open(ClassPeriod classPeriod) {
                // Disabled from the moment a class opens until it is fully closed; close, which
                // comes first, leaves it disabled.
                setEnabled(false);
            }

            public void close() {
            }

            public void closed() {
                setEnabled(true);
            }

            public void addUserSession(UserSession session) {
            }

            public void removeUserSession(UserSession session) {
            }
        });
    }

    public static void addListener(Listener listener) {
        LISTENERS.add(listener);
    }

    private static void fireUpdated() {
        for (Listener listener : LISTENERS) {
            listener.updated();
        }
    }

    /**
     * Reads the active classes again, keeping the chosen class when it is still there.
     */
    public void refresh() {
        List<ClassPeriod> classes = new ArrayList<ClassPeriod>(
            NavCompLocator.getInstance().getHostModelManager().getRoster().getActiveClassPeriods());
        Collections.sort(classes, CLASSPERIOD_ORDER);
        // The choice is remembered by name, because the rebuilt list holds the roster's current
        // objects.
        String selected = getSelectedClassPeriod();
        refreshing = true;
        try {
            DefaultComboBoxModel<ClassPeriod> model = new DefaultComboBoxModel<ClassPeriod>();
            int index = -1;
            for (int i = 0; i < classes.size(); i++) {
                model.addElement(classes.get(i));
                // When two classes share a name, the last of them in sorted order is chosen.
                if (classes.get(i).getNameString().equals(selected)) {
                    index = i;
                }
            }
            // No match (the class is no longer active, or none was chosen) leaves nothing chosen.
            model.setSelectedItem(index < 0 ? null : classes.get(index));
            setModel(model);
        } finally {
            refreshing = false;
        }
        // Done after the flag is cleared, so the button and the listeners are updated once for
        // each refresh.
        updateActionsButton();
        fireUpdated();
    }

    private void selectionChanged() {
        LOG.finer("Class selected: " + getSelectedClassPeriod());
        updateActionsButton();
        fireUpdated();
    }

    private void updateActionsButton() {
        ClassActionsButton button = toolBar.getClassActionsButton();
        // While a class runs, the button's state is left as it is.
        if (button != null && ClassSession.getCurrent() == null) {
            if (getSelectedItem() != null) {
                button.changeToClassIdle();
            } else {
                button.changeToNoneSelected();
            }
        }
    }

    /**
     * @return the name of the chosen class, or "" when none is chosen
     */
    public String getSelectedClassPeriod() {
        ClassPeriod period = (ClassPeriod) getSelectedItem();
        return period == null ? "" : period.getNameString();
    }

    /**
     * Starts the chosen class; a failure is shown to the user.
     */
    public void startSelectedClassPeriod() {
        ClassPeriod period = (ClassPeriod) getSelectedItem();
        // Does nothing when no class is chosen or one is already running.
        if (period == null || ClassSession.getCurrent() != null) {
            return;
        }
        try {
            ClassSession.start(period);
        } catch (Exception e) {
            LOG.log(Level.SEVERE, "Cannot start class " + period, e);
            JOptionPane.showMessageDialog(mApp.getMainFrame(),
                mApp.getResourceManager().getFormattedString("class.picker.startError.text", new Object[] { period.getNameString() }),
                mApp.getResourceManager().lookupMessage("dialog.error.text"), JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Ends the running class, if any.
     */
    public void endSelectedClassPeriod() {
        ClassSession session = ClassSession.getCurrent();
        if (session != null) {
            session.end();
        }
    }

    /**
     * @return whether the class is now paused
     */
    public boolean pauseSelectedClassPeriod() {
        // The pause manager is called only while a class runs; otherwise the result is false.
        return ClassSession.getCurrent() != null && PauseManager.pause();
    }

    /**
     * @return whether the class now runs again
     */
    public boolean resumeSelectedClassPeriod() {
        return ClassSession.getCurrent() != null && PauseManager.resume();
    }

    /**
     * Asked when the application is about to close: with a class running, the user may end it
     * and go on, or cancel the close.
     *
     * @return whether the application may close
     */
    public boolean shouldClose() {
        if (ClassSession.getCurrent() == null) {
            return true;
        }
        Object[] options = {
            mApp.getResourceManager().lookupMessage("class.picker.closeConfirmation.endClass"),
            mApp.getResourceManager().lookupMessage("class.picker.closeConfirmation.cancel") };
        // Cancel is the default option; closing the dialog returns -1, which is treated like
        // Cancel.
        int choice = JOptionPane.showOptionDialog(mApp.getMainFrame(),
            mApp.getResourceManager().lookupMessage("class.picker.closeConfirmation.text"),
            mApp.getResourceManager().lookupMessage("class.picker.closeConfirmation.title"),
            JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[1]);
        // Only the first option, end the class, lets the close go on.
        if (choice != 0) {
            return false;
        }
        // The class is ended before the application is allowed to close.
        endSelectedClassPeriod();
        return true;
    }
}
