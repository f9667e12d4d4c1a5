package com.ti.et.phoenix.print.view;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * The preview of the print dialog: the sheet shown and the bar to go from sheet to sheet.
 */
public class PreviewArea extends JPanel {

	private static final long serialVersionUID = 1822283916420418893L;

	private final PreviewToolBar previewToolBar = new PreviewToolBar();
	private final PreviewSheetArea previewSheetArea = new PreviewSheetArea();

	public PreviewArea() {
		super(new BorderLayout());
		setName("printPreviewArea");
		// The tool bar keeps its preferred height at the top, and the sheet area takes all
		// remaining space.
		add(previewToolBar, BorderLayout.NORTH);
		add(previewSheetArea, BorderLayout.CENTER);
	}

	public PreviewToolBar getPreviewToolBar() {
		return previewToolBar;
	}

	public PreviewSheetArea getPreviewSheetArea() {
		return previewSheetArea;
	}
}
