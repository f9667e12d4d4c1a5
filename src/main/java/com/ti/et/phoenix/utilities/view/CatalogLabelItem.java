package com.ti.et.phoenix.utilities.view;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.TransferHandler;

/**
 * Entry of the utilities catalog list: the name of a command or function together with the text
 * it inserts. It can be dragged; the drag carries the inserted text. Publish view drop targets
 * refuse it.
 */
public class CatalogLabelItem extends JLabel {

	private static final long serialVersionUID = -1736826412617125907L;

	private final String template;

	public CatalogLabelItem(String name, String template) {
		// The label shows the name, while a drag carries the template.
		super(name);
		this.template = template;
		setName(name);
		// A property-based handler exports getTemplate() as text; renaming that getter or the
		// "template" string breaks the drag.
		setTransferHandler(new TransferHandler("template"));
		addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				JComponent c = (JComponent) e.getSource();
				c.getTransferHandler().exportAsDrag(c, e, TransferHandler.COPY);
			}
		});
	}

	/**
	 * @return the text the entry inserts
	 */
	public String getTemplate() {
		return template;
	}
}
