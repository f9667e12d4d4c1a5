package com.ti.et.phoenix.utilities.view;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.TransferHandler;

/**
 * Button of the utilities catalog showing one math symbol. It can be dragged; the drag carries the
 * symbol as text. Publish view drop targets refuse it.
 */
public class CatalogButton extends JButton {

	private static final long serialVersionUID = 5012488347613604461L;

	private final String symbol;

	public CatalogButton(String symbol) {
		super(symbol);
		this.symbol = symbol;
		setName(symbol);
		// Not focusable, so clicking the button keeps the focus in the document.
		setFocusable(false);
		// A property-based handler exports the value of getSymbol(); renaming that getter or the
		// "symbol" string breaks the drag.
		setTransferHandler(new TransferHandler("symbol"));
		addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				JComponent c = (JComponent) e.getSource();
				// The drag starts on mouse press rather than on a drag gesture. COPY leaves the
				// button unchanged.
				c.getTransferHandler().exportAsDrag(c, e, TransferHandler.COPY);
			}
		});
	}

	/**
	 * @return the symbol the button inserts
	 */
	public String getSymbol() {
		return symbol;
	}
}
