/*
 * Puts one PreviewSheet in the centre of a grey BorderLayout panel, so the sheet fills the area.
 * getPreviewSheet returns that same instance to callers.
 */
package com.ti.et.phoenix.print.view;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JPanel;

/**
 * The area of the print dialog that shows the previewed sheet.
 */
public class PreviewSheetArea extends JPanel {

	private static final long serialVersionUID = -6620826346914618307L;

	private final PreviewSheet previewSheet = new PreviewSheet();

	public PreviewSheetArea() {
		super(new BorderLayout());
		setName("printPreviewSheetArea");
		setBackground(new Color(0xE0, 0xE0, 0xE0));
		add(previewSheet, BorderLayout.CENTER);
	}

	public PreviewSheet getPreviewSheet() {
		return previewSheet;
	}
}
