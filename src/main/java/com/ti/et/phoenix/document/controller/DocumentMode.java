package com.ti.et.phoenix.document.controller;

import com.ti.et.phoenix.app.IDocumentApplication;
import com.ti.et.phoenix.document.model.Document;
import com.ti.et.phoenix.document.view.CardViewer;
import com.ti.et.phoenix.document.view.TIDocumentDesktopViewer;
import com.ti.et.phoenix.statusBar.controller.StatusBarAngleModeUpdated;
import com.ti.et.phoenix.statusBar.controller.StatusBarApplicationStateItemUpdated;
import com.ti.et.phoenix.statusBar.controller.StatusBarBoldItemUpdated;
import com.ti.et.phoenix.statusBar.controller.StatusBarItemListenerInterface;
import com.ti.et.phoenix.statusBar.controller.StatusBarPageProbItemUpdated;
import com.ti.et.phoenix.statusBar.controller.StatusBarScaleItemUpdated;
import com.ti.et.phoenix.statusBar.controller.StatusBarSettingsItemUpdated;
import com.ti.et.phoenix.statusBar.controller.StatusBarZoomItemUpdated;
import com.ti.et.phoenix.utils.UserPropertyManagement;

/**
 * How a document window shows its document: in the handheld (device) view, at the handheld scale,
 * or in the computer view, where the page fills the window. It follows the scale and boldness the
 * status bar sets for the current document.
 */
public class DocumentMode implements StatusBarItemListenerInterface {

	/** The views a document can be previewed in; the value is what the engine is told. */
	public enum DocPreviews {
		/**
		 * The int is the value the engine is told, not the ordinal.
		 */
		HH_VIEW(0), DESKTOP_VIEW(1);

		public final int docPreview;

		DocPreviews(int docPreview) {
			this.docPreview = docPreview;
		}
	}

	private final IDocumentApplication mApp;
	private final DocController mWnd;
	private boolean deviceMode;
	private boolean inPageView = true;
	private DocPreviews docPreview = DocPreviews.HH_VIEW;
	/** boldness of this document (a factor), 0 while it follows the application's */
	private double boldness;
	/**
	 * Records whether the constructor registered, so unregisterListeners removes only what was
	 * added.
	 */
	private boolean listening;

	public DocumentMode(IDocumentApplication app, DocController wnd) {
		mApp = app;
		mWnd = wnd;
		// A new window starts in the application's document mode. The handheld mode pairs with
		// HH_VIEW, the computer mode with DESKTOP_VIEW.
		deviceMode = app.getAppDocMode();
		docPreview = deviceMode ? DocPreviews.HH_VIEW : DocPreviews.DESKTOP_VIEW;
		if (app.focusManager() != null && app.focusManager().getStatusBarItemListenerIterator() != null) {
			// The registration lasts until unregisterListeners; until then the iterator keeps this
			// object and its window reachable.
			app.focusManager().getStatusBarItemListenerIterator().addStatusBarItemListenerInterface(this);
			listening = true;
		}
	}

	public boolean isDeviceMode() {
		return deviceMode;
	}

	/** Sets the view without telling the engine or the listeners (a preview window). */
	public void setDeviceMode(boolean device) {
		deviceMode = device;
		docPreview = device ? DocPreviews.HH_VIEW : DocPreviews.DESKTOP_VIEW;
		// Only the scale is applied: the engine and the mode listeners are not told.
		updateScaling();
	}

	/** False while the handheld view shows the page sorter instead of a page. */
	public boolean isInPageView() {
		return inPageView;
	}

	public DocPreviews getDocPreview() {
		return docPreview;
	}

	/** The scale (a factor) the page is shown at. */
	public double getScaleValue() {
		// The computer view is always drawn at 1.0.
		return deviceMode ? mApp.getHandheldScalingValue() : 1.0;
	}

	/** The boldness (a factor) the page is drawn with. */
	public double getBoldnessValue() {
		// A boldness of 0 or less follows the application's normal boldness.
		return boldness > 0 ? boldness : mApp.getNormalBoldnessValue();
	}

	/**
	 * Sets this document's boldness.
	 *
	 * @param percent
	 *            the boldness in percent
	 * @param resize
	 *            redraw the page at once
	 */
	public void setBoldnessFactorSetting(int percent, boolean resize) {
		// For example, 150 gives 1.5. A percent of 0 or below makes the document follow the
		// application again.
		boldness = percent / 100.0;
		TIDocumentDesktopViewer viewer = mWnd.getCardViewer();
		if (resize && viewer != null) {
			viewer.setBoldnessAndResize(boldness);
		}
	}

	/** Gives the card viewer the scale of the current view. */
	public void updateScaling() {
		TIDocumentDesktopViewer viewer = mWnd.getCardViewer();
		// Only a CardViewer carries rendering info; other viewers keep their scale.
		if (viewer instanceof CardViewer) {
			((CardViewer) viewer).getRenderingInfo().setMScale(getScaleValue());
			viewer.revalidate();
			viewer.repaint();
		}
	}

	/**
	 * Switches between the handheld and the computer view, tells the engine the new page size and
	 * tells the listeners.
	 */
	public void switchViewMode(boolean device, DocPreviews preview) {
		// The change is computed before the fields are overwritten, or it would always be false.
		boolean changed = device != deviceMode || preview != docPreview;
		deviceMode = device;
		docPreview = preview;
		inPageView = true;
		updateScaling();
		// The engine is told on every call, even when the view did not change.
		mWnd.sendSwitchViewEvent();
		// Mode listeners are told only when the view or the preview really changed.
		if (changed && mApp.focusManager() != null) {
			DocumentModeChangedEvent event = new DocumentModeChangedEvent(mWnd.getCardViewer(), 0, mWnd,
					mApp.focusManager().getLastDocController(), this);
			mApp.focusManager().getDocumentModeListenerIterator().fireDocumentModeChanged(event);
		}
		if (mApp.actionManager() != null) {
			mApp.actionManager().updateDocumentPreviewIcon(preview);
		}
	}

	/**
	 * Picks the view of a document that has just been opened: the preference "defaultDocPreview"
	 * (handheld, computer or none); with none, the document's page size decides.
	 *
	 * @param fromEmulator
	 *            the document was opened in the emulator window, which always shows the handheld view
	 */
	public void adjustViewModeOpenedDoc(boolean fromEmulator) {
		boolean device;
		String preference = UserPropertyManagement.getUserProperty("defaultDocPreview");
		Document doc = mWnd.getDocument();
		// The emulator overrides the preference and always shows the handheld view.
		if (fromEmulator) {
			device = true;
		} else if ("handheld".equals(preference)) {
			device = true;
		} else if ("computer".equals(preference)) {
			device = false;
		} else {
			// With no preference, or one other than "handheld" or "computer", the page size
			// decides. With no document, the handheld view is used.
			device = doc == null || doc.isHHIntendedSize();
		}
		switchViewMode(device, device ? DocPreviews.HH_VIEW : DocPreviews.DESKTOP_VIEW);
	}

	public void unregisterListeners() {
		if (listening && mApp.focusManager() != null) {
			mApp.focusManager().getStatusBarItemListenerIterator().removeStatusBarItemListenerInterface(this);
		}
		// The flag is cleared even without a focus manager, so a second call does nothing.
		listening = false;
	}

	private boolean isCurrent() {
		// Compared by identity: only this exact window counts as current.
		return mApp.focusManager() != null && mApp.focusManager().getCurrentDocController() == mWnd;
	}

	@Override
	public void statusBarScaleItemUpdated(StatusBarScaleItemUpdated updated) {
		// The status bar scale applies only to the current window in the handheld view; the
		// computer view stays at 1.0.
		if (isCurrent() && deviceMode && mWnd.getCardViewer() != null) {
			mWnd.getCardViewer().setScalingAndResize(updated.getScaleValue());
		}
	}

	@Override
	public void statusBarBoldItemUpdated(StatusBarBoldItemUpdated updated) {
		if (isCurrent() && mWnd.getCardViewer() != null && !mWnd.isPublishView()) {
			// Clearing the boldness makes this document follow the application's boldness again.
			// The publish view keeps its own.
			boldness = 0;
			mWnd.getCardViewer().repaint();
		}
	}

	@Override
	public void statusBarApplicationStateItemUpdated(StatusBarApplicationStateItemUpdated updated) {
		// the view does not depend on it
	}

	@Override
	public void statusBarPageProbItemUpdated(StatusBarPageProbItemUpdated updated) {
		// the view does not depend on it
	}

	@Override
	public void statusBarSettingsItemUpdated(StatusBarSettingsItemUpdated updated) {
		// the view does not depend on it
	}

	@Override
	public void statusBarZoomItemUpdated(StatusBarZoomItemUpdated updated) {
		// the publish view follows its zoom itself
	}

	@Override
	public void statusBarAngleModeUpdated(StatusBarAngleModeUpdated updated) {
		// the view does not depend on it
	}
}
