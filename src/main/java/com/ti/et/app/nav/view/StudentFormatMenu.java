package com.ti.et.app.nav.view;

import com.ti.eps.nav.host.actionSupport.NameFormatManager;
import com.ti.eps.nav.host.actionSupport.NameFormatManager.NameFormat;
import com.ti.et.app.actions.view.JTIMenu;
import com.ti.et.phoenix.app.IApplication;
import com.ti.et.resourceManagement.exports.IResourceManagement;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.EnumMap;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * Class > Student Name Format: how student names are shown (first and last name, last and first
 * name, or user name). The Documents workspace menu bar loads it by name.
 */
public class StudentFormatMenu extends JTIMenu {

    private static final long serialVersionUID = 1L;

    private static final String KEY = "menu.studentNameFormat";

    /**
     * The map is filled for every NameFormat value in the constructor.
     */
    private final Map<NameFormat, JRadioButtonMenuItem> items = new EnumMap<NameFormat, JRadioButtonMenuItem>(NameFormat.class);

    public StudentFormatMenu(IApplication app) {
        super(app.getResourceManager(), KEY);
        IResourceManagement res = app.getResourceManager();
        ButtonGroup group = new ButtonGroup();
        for (final NameFormat format : NameFormat.values()) {
            JRadioButtonMenuItem item = new JRadioButtonMenuItem(res.lookupMessage(KEY + "." + format.name()));
            // The component name comes from the key "menu.studentNameFormat.<NAME>.name". Every
            // format constant needs this key and the label key.
            item.setName(res.lookupMessage(KEY + "." + format.name() + ".name"));
            item.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // Nothing is updated here. The group checks the clicked item, and menuSelected
                    // sets the mark again on the next open.
                    NameFormatManager.setNameFormat(format.getFormatType());
                }
            });
            group.add(item);
            items.put(format, item);
            add(item);
        }
        // The format can be changed elsewhere (it is read from the preferences at start), so the
        // check mark is set each time the menu opens.
        addMenuListener(new MenuListener() {
            public void menuSelected(MenuEvent e) {
                // Every NameFormat has an item, so this lookup finds one for any non-null current
                // format.
                items.get(NameFormatManager.getCurrenNameFormat()).setSelected(true);
            }

            public void menuDeselected(MenuEvent e) {
            }

            public void menuCanceled(MenuEvent e) {
            }
        });
    }
}
