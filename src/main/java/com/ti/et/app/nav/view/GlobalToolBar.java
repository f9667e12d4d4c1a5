package com.ti.et.app.nav.view;

import com.ti.et.app.nav.NavigatorApplication;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The classroom toolbar above the workspaces: the class picker and the class actions button.
 */
public class GlobalToolBar extends JPanel {

    private static final long serialVersionUID = 1L;

    private final NavigatorApplication mApp;
    private final ClassPicker classPicker;
    private ClassActionsButton classActionsButton;

    public GlobalToolBar(NavigatorApplication app) {
        super(new FlowLayout(FlowLayout.LEFT, 6, 2));
        this.mApp = app;
        setOpaque(false);
        setName("tbarGlobal");
        // The picker exists from construction, so getClassPicker never returns null. The actions
        // button is only created in init.
        classPicker = new ClassPicker(app, this);
    }

    /**
     * Builds the toolbar into the main frame. The class actions button reads the workspace's
     * resources through the registered "nav" workspace, so this runs once the workspace is
     * registered (didOpen), not in its constructor.
     */
    public void init() {
        classActionsButton = new ClassActionsButton(mApp, this);
        JLabel label = new JLabel(mApp.getResourceManager().lookupMessage("class.picker.label"));
        label.setLabelFor(classPicker);
        add(label);
        add(classPicker);
        add(classActionsButton);
        classPicker.refresh();
        // The toolbar is added to a frame panel that may already be on screen, so the panel is
        // revalidated to lay it out again.
        mApp.getMainFrame().getGlobalToolBarPanel().add(this);
        mApp.getMainFrame().getGlobalToolBarPanel().revalidate();
    }

    public ClassPicker getClassPicker() {
        return classPicker;
    }

    /**
     * @return the class actions button, or null before init
     */
    public ClassActionsButton getClassActionsButton() {
        return classActionsButton;
    }
}
