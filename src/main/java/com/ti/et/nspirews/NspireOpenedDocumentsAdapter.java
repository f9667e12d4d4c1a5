package com.ti.et.nspirews;

import com.ti.et.nspirews.view.NspireMenuBar;
import com.ti.et.phoenix.app.controller.IOpenedDocumentsAdapter;
import com.ti.et.phoenix.app.view.IDocFocusManager;
import com.ti.et.phoenix.document.controller.DocController;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenu;

/**
 * Gives the list of open documents of the documents workspace its place: the end of the Window
 * menu of the workspace's menu bar.
 */
public class NspireOpenedDocumentsAdapter implements IOpenedDocumentsAdapter {

    private final NspireApplication mApp;

    /**
     * @param app the documents workspace
     */
    public NspireOpenedDocumentsAdapter(NspireApplication app) {
        mApp = app;
    }

    public JMenu getOpenedDocumentsMenu() {
        // Gives null when the workspace has no perspective yet or its menu bar is not an
        // NspireMenuBar.
        if (mApp.getPerspective() == null || !(mApp.getPerspective().getMenuBar() instanceof NspireMenuBar)) {
            return null;
        }
        return ((NspireMenuBar) mApp.getPerspective().getMenuBar()).getMenu("menu.window");
    }

    public List<DocController> getOpenedDocuments() {
        // A new list, so callers may change it without touching the application's own collection.
        return new ArrayList<DocController>(mApp.getWindows());
    }

    public IDocFocusManager getFocusManager() {
        return mApp.focusManager();
    }
}
