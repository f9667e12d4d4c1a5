package com.ti.et.app.nav.view;

import com.jidesoft.swing.JideSplitButton;
import com.ti.eps.nav.host.actionSupport.NameFormatManager;
import com.ti.eps.nav.host.actionSupport.NameFormatManager.NameFormat;
import com.ti.et.phoenix.app.IApplication;
import com.ti.et.resourceManagement.exports.IResourceManagement;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.EnumMap;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Toolbar drop-down of the classroom edition that chooses how student names are shown; it shows
 * the format in use. The application toolbar loads it by name.
 */
public class StudentFormatButton extends JideSplitButton {

    private static final long serialVersionUID = 1L;

    private static final String KEY = "menu.studentNameFormat";

    private final IResourceManagement res;
    private final Map<NameFormat, JRadioButtonMenuItem> items = new EnumMap<NameFormat, JRadioButtonMenuItem>(NameFormat.class);

    public StudentFormatButton(IApplication app, String name) {
        this.res = app.getResourceManager();
        setName(name);
        // Clicking the main part of the button also opens the list. The button has no action of
        // its own.
        setAlwaysDropdown(true);
        setToolTipText(res.lookupMessage(KEY));
        ButtonGroup group = new ButtonGroup();
        for (final NameFormat format : NameFormat.values()) {
            // Each NameFormat constant needs two resource keys: "menu.studentNameFormat.<NAME>"
            // for the label and the same key plus ".name" for the component name.
            JRadioButtonMenuItem item = new JRadioButtonMenuItem(res.lookupMessage(KEY + "." + format.name()));
            item.setName(res.lookupMessage(KEY + "." + format.name() + ".name"));
            item.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    NameFormatManager.setNameFormat(format.getFormatType());
                    // The text is updated at once, because the popup listener only runs the next
                    // time the list opens.
                    showCurrentFormat();
                }
            });
            // The group keeps exactly one format checked.
            group.add(item);
            items.put(format, item);
            add(item);
        }
        // The format can be changed elsewhere (the Class menu, the preferences read at start), so
        // the check mark follows it each time the list opens.
        getPopupMenu().addPopupMenuListener(new PopupMenuListener() {
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
                showCurrentFormat();
            }

            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
            }

            public void popupMenuCanceled(PopupMenuEvent e) {
            }
        });
        // This sets the text and check mark before the button is first shown.
        showCurrentFormat();
    }

    private void showCurrentFormat() {
        NameFormat current = NameFormatManager.getCurrenNameFormat();
        // The map holds an item for every NameFormat value, so any non-null current format finds
        // its item.
        items.get(current).setSelected(true);
        setText(res.lookupMessage(KEY + "." + current.name()));
    }
}
