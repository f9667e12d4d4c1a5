/*
 * Holds what an undo record needs to put an inserted item back: where it was, what kind it was,
 * and for images, text and video the data to build it again. The base constructor copies the
 * location and size, and the getters hand out copies, so moving the item later or changing a
 * returned value leaves the record as it was. The three longer constructors differ only in which
 * of the image path, text document or video address they set; the other two stay null. getSheet
 * finds the item's sheet in the document that had the focus when the record was made.
 */
package com.ti.et.phoenix.publisher.view;

import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.document.controller.DocController;

import java.awt.Dimension;
import java.awt.Point;
import java.net.URL;

import javax.swing.text.StyledDocument;

/**
 * What the undo records of the publish view keep about an inserted item: its problem, card, sheet,
 * place, size, stacking and index, its kind, and what is needed to build it again (an image path,
 * a text document or a video address).
 */
public class PVComponentUndoInfo {

	private final int previousProblemNumber;
	private final int previousCardNumber;
	private final int previousSheet;
	private final Point previousLocation;
	private final Dimension previousSize;
	private final int previousZOrder;
	private final int previousIndexInPage;
	private final ProblemBreak.ComponentType componentType;
	private final int prevActiveCardIdx;
	private final boolean sheetAdded;
	private String imgPath;
	/**
	 * Kept as passed in, so later changes to that document show through.
	 */
	private StyledDocument pvTextPaneDoc;
	private URL videoUrl;
	/**
	 * Document focused at construction; getSheet works on its page panel, not on whatever document
	 * has the focus later.
	 */
	private final DocController mWnd;

	public PVComponentUndoInfo(int problem, int card, int sheet, Point location, Dimension size, int zOrder, int indexInPage,
			ProblemBreak.ComponentType type, int prevActiveCardIdx, boolean sheetAdded) {
		this.previousProblemNumber = problem;
		this.previousCardNumber = card;
		this.previousSheet = sheet;
		this.previousLocation = location == null ? null : new Point(location);
		this.previousSize = size == null ? null : new Dimension(size);
		this.previousZOrder = zOrder;
		this.previousIndexInPage = indexInPage;
		this.componentType = type;
		// Card index noted before the insert; the constructor without this argument passes 0.
		this.prevActiveCardIdx = prevActiveCardIdx;
		this.sheetAdded = sheetAdded;
		this.mWnd = Application.getINSTANCE().getDocumentApp().focusManager().getCurrentDocController();
	}

	public PVComponentUndoInfo(int problem, int card, int sheet, Point location, Dimension size, int zOrder, int indexInPage,
			ProblemBreak.ComponentType type, boolean sheetAdded) {
		this(problem, card, sheet, location, size, zOrder, indexInPage, type, 0, sheetAdded);
	}

	public PVComponentUndoInfo(int problem, int card, int sheet, Point location, Dimension size, int zOrder, int indexInPage,
			ProblemBreak.ComponentType type, String imgPath, int prevActiveCardIdx, boolean sheetAdded) {
		this(problem, card, sheet, location, size, zOrder, indexInPage, type, prevActiveCardIdx, sheetAdded);
		this.imgPath = imgPath;
	}

	public PVComponentUndoInfo(int problem, int card, int sheet, Point location, Dimension size, int zOrder, int indexInPage,
			ProblemBreak.ComponentType type, StyledDocument textDoc, int prevActiveCardIdx, boolean sheetAdded) {
		this(problem, card, sheet, location, size, zOrder, indexInPage, type, prevActiveCardIdx, sheetAdded);
		this.pvTextPaneDoc = textDoc;
	}

	public PVComponentUndoInfo(int problem, int card, int sheet, Point location, Dimension size, int zOrder, int indexInPage,
			ProblemBreak.ComponentType type, URL videoUrl, int prevActiveCardIdx, boolean sheetAdded) {
		this(problem, card, sheet, location, size, zOrder, indexInPage, type, prevActiveCardIdx, sheetAdded);
		this.videoUrl = videoUrl;
	}

	public int getPreviousProblemNumber() {
		return previousProblemNumber;
	}

	public int getPreviousCardNumber() {
		return previousCardNumber;
	}

	public int getPreviousSheet() {
		return previousSheet;
	}

	public Point getPreviousLocation() {
		return previousLocation == null ? null : new Point(previousLocation);
	}

	public Dimension getPreviousSize() {
		return previousSize == null ? null : new Dimension(previousSize);
	}

	public int getPreviousZOrder() {
		return previousZOrder;
	}

	public int getPreviousIndexInPage() {
		return previousIndexInPage;
	}

	public ProblemBreak.ComponentType getComponentType() {
		return componentType;
	}

	public int getPrevActiveCardIdx() {
		return prevActiveCardIdx;
	}

	public boolean isSheetAdded() {
		return sheetAdded;
	}

	public String getImgPath() {
		return imgPath;
	}

	public StyledDocument getPvTextPaneDoc() {
		return pvTextPaneDoc;
	}

	public URL getVideoUrl() {
		return videoUrl;
	}

	/**
	 * @return the sheet the item was on
	 */
	public PublishViewPage getSheet() {
		PagePanel pagePanel = mWnd.getPublishViewPanel().getPagePanel();
		// Missing sheets are appended first: previousSheet 4 with two sheets creates sheets 3 and
		// 4 and returns sheet 4.
		while (previousSheet > pagePanel.getReportPages().size()) {
			pagePanel.createNewReportPage();
		}
		// A sheet number below 1 is read as sheet 1; with no sheets at all, getPage then returns
		// null.
		return pagePanel.getPage(Math.max(1, previousSheet));
	}
}
