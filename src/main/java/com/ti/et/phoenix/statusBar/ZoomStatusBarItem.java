package com.ti.et.phoenix.statusBar;

import com.jidesoft.swing.JideToggleButton;
import com.jidesoft.utils.ActionSupportForJDK5;
import com.ti.et.nspirews.NspireApplication;
import com.ti.et.phoenix.app.IDocumentApplication;
import com.ti.et.phoenix.document.controller.DocumentChangedEvent;
import com.ti.et.phoenix.document.controller.DocumentClosedEvent;
import com.ti.et.phoenix.document.controller.DocumentOpenedEvent;
import com.ti.et.phoenix.publisher.utils.PublishViewUtilities;
import com.ti.et.phoenix.statusBar.controller.StatusBarAngleModeUpdated;
import com.ti.et.phoenix.statusBar.controller.StatusBarApplicationStateItemUpdated;
import com.ti.et.phoenix.statusBar.controller.StatusBarBoldItemUpdated;
import com.ti.et.phoenix.statusBar.controller.StatusBarItemListenerInterface;
import com.ti.et.phoenix.statusBar.controller.StatusBarPageProbItemUpdated;
import com.ti.et.phoenix.statusBar.controller.StatusBarScaleItemUpdated;
import com.ti.et.phoenix.statusBar.controller.StatusBarSettingsItemUpdated;
import com.ti.et.phoenix.statusBar.controller.StatusBarZoomItemUpdated;
import com.ti.et.phoenix.utils.MessageUtils;
import com.ti.et.phoenix.utils.UserPropertyManagement;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * Status bar zoom control. In publish view it drives the page zoom model; otherwise it drives
 * handheld scaling and keeps the zoom-to-fit toggle in step. Values are percentages, shown as
 * integers and sent as fractions (150 becomes 1.5).
 */
public class ZoomStatusBarItem extends AdjustableStatusBarItem implements StatusBarItemListenerInterface {

	private static final long serialVersionUID = 570603414471237092L;

	// Zoom values.
	private static final int PUBLISH_VIEW_MINIMUM = 10;
	private static final int PUBLISH_VIEW_MAXIMUM = 500;
	/**
	 * Normal-view presets start at 100, so the normal view offers no preset below actual size; the
	 * real limits come from the application's handheld scaling range.
	 */
	private static final int NORMAL_VIEW_ZOOM_VALUES[] = { 100, 150, 200, 250,300, 350, 400, 450,500 };
	/**
	 * Publish-view presets span PUBLISH_VIEW_MINIMUM to PUBLISH_VIEW_MAXIMUM, 10% to 500%.
	 */
	private static final int PUBLISH_VIEW_ZOOM_VALUES[] = { 10, 25, 50, 75, 100,150,200,300,400,500 };
	// Main application
	private IDocumentApplication mApp;
	// ZoomToFit Button to apply when zooming to fit document window. 
	private JideToggleButton zoomToFitButton = new JideToggleButton();
	
	// Listener that disables zoomToFit functionality when the user selects a value in the combobox. 
	private ZoomToFitDisabler zoomToFitDisabler = new ZoomToFitDisabler();
	
	public ZoomStatusBarItem(IDocumentApplication app) {
		super(app, MessageUtils.lookupMessage("statusBar.zoomAdjustableItem.zoomLabel"));
		mApp = app;
		addZoomToFitButton();
		setZoomItemsNames();
		// Registers for status bar events so scale updates fired elsewhere, including by this
		// item, come back through statusBarScaleItemUpdated.
		focusManager.getStatusBarItemListenerIterator().addStatusBarItemListenerInterface(this);
	}

	@Override
	protected void valueChanged(int newValue) {
		// Publish view and normal view fire different events: a zoom update for the page panel, a
		// scale update for the handheld view.
		if (mApp.focusManager().getCurrentDocController().isPublishView()) {
			StatusBarZoomItemUpdated zoomUpdated = new StatusBarZoomItemUpdated(newValue / 100.0);
			focusManager.getStatusBarItemListenerIterator().fireStatusBarZoomItemUpdate(zoomUpdated);
		}
		else {
			StatusBarScaleItemUpdated scaleUpdated = new StatusBarScaleItemUpdated(newValue / 100.0);
			if(mApp instanceof NspireApplication) {
				// The scale event carries the current zoom-to-fit flag so listeners can tell a
				// fit-driven scale from a manual one.
				scaleUpdated.setZoomToFit(((NspireApplication)mApp).isZoomToFit()); 
			}			
			focusManager.getStatusBarItemListenerIterator().fireStatusBarScaleItemUpdate(scaleUpdated);

		}
	}

	/**
	 * Handles updating zoom combo box values from the current document window.
	 */
	public void documentChanged(DocumentChangedEvent e) {
		if (e.getCurrentNspireWindow().isPublishView()) {
			setMinimum(PUBLISH_VIEW_MINIMUM);
			setMaximum(PUBLISH_VIEW_MAXIMUM);
			setValues(PUBLISH_VIEW_ZOOM_VALUES);
			// Scale is a fraction; a scale of 0.754 rounds to 75 for the combo box.
			setAdjustableValue((int) Math.round(e.getCurrentNspireWindow().getPublishViewPanel().getPagePanel()
					.getZoomModel().getScale() * 100.0), false);
		} else {
			setMinimum(mApp.getMinHandheldScaling());
			setMaximum(mApp.getMaxHandheldScaling());
			setValues(NORMAL_VIEW_ZOOM_VALUES);
			int value = (int) Math.round(mApp.getHandheldScalingValue() * 100.0);
			// This compares before setAdjustableValue so the check reflects what the document
			// held, not the new display value.
			boolean scaleChanged = e.getCurrentNspireWindow().getDocumentMode().getScaleValue() != value;
			// The single-argument overload is used here; whether it notifies is decided by the
			// superclass, and an explicit valueChanged follows only when the scale differs.
			setAdjustableValue(value);
			// Fire a status bar item scale update when the document's scale differs
			if (scaleChanged) {
				valueChanged(value);
			}
		}
	}

	public void statusBarPageProbItemUpdated(StatusBarPageProbItemUpdated ev) {
		// Do nothing.
	}

	public void statusBarSettingsItemUpdated(StatusBarSettingsItemUpdated e) {
		// Do nothing.
	}

	public void statusBarApplicationStateItemUpdated(StatusBarApplicationStateItemUpdated e) {
		// Do nothing.
	}

	public void statusBarScaleItemUpdated(StatusBarScaleItemUpdated e) {
		// The toggle state is set before the value so a listener reacting to the value sees the
		// new fit state.
		setZoomToFitState(e.isZoomToFit());
		setAdjustableValue((int) Math.round(e.getScaleValue() * 100.0));
	}

	public void statusBarBoldItemUpdated(StatusBarBoldItemUpdated e) {
		// Do nothing.
	}

	public void statusBarZoomItemUpdated(StatusBarZoomItemUpdated e) {
		// Do nothing
	}

	public void statusBarAngleModeUpdated(StatusBarAngleModeUpdated event) {
		// Do nothing.
	}

	public void documentOpened(DocumentOpenedEvent e) {
		// Do nothing
	}

	public void documentClosed(DocumentClosedEvent e) {
		// Do nothing.
	}
	
	/**
	 * Turns zoom to fit off when the add/minus buttons are pressed.
	 */
	public void actionPerformed(ActionEvent actionEvent) {
		// Plus and minus steps are manual zooming and end zoom-to-fit, but only outside publish
		// view, where zoom-to-fit applies. The state is cleared before super handles the step so
		// the fired scale event carries false.
		if ((actionEvent.getSource() == getAddButton() || actionEvent.getSource() == getMinusButton()) && !isPublishView()) {
			setZoomToFitState(false);
		}
		
		super.actionPerformed(actionEvent);
	}

	/**
	 * Sets the zoom status bar item enabled state. 	
	 */
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// The fit toggle stays disabled in publish view even when the item itself is enabled.
		zoomToFitButton.setEnabled(enabled && !isPublishView());
	}
	
	
	private void addZoomToFitButton() {
		zoomToFitButton.setAction(mApp.actionManager().getAction("action.zoomToFitAction"));
		zoomToFitButton.setIcon(mApp.getResourceManager().createImageIcon(
				"Zoom2fit16.png"));
		zoomToFitButton.setText(null);
		zoomToFitButton.setToolTipText(null);
		
		//  Support action state management for ActionMap/ActionManager.
    	ActionSupportForJDK5.install(zoomToFitButton);	
    	
    	// The action's selected state is seeded from the stored preference.
    	initZoomToFitActionState();
		
		add(zoomToFitButton);
		getValueComboBox().getEditor().getEditorComponent().addFocusListener(new FocusListener(){

			public void focusGained(FocusEvent e) {
				// If we are not on a publish view then we need to start listening for attempts to
				// change the value of the zoom combobox to disable zoom to fit mode.
				if(!isPublishView()) {
					// The disabler is attached only while the editor has focus, so programmatic
					// value changes, such as scale updates, do not end zoom-to-fit.
					getValueComboBox().addItemListener(zoomToFitDisabler);
					getValueComboBox().getEditor().getEditorComponent().addKeyListener(zoomToFitDisabler);
				}
			}
			public void focusLost(FocusEvent e) {
				// No matter what we should not be listening for completed attempts to change the combobox value 
				// because we have lost focus.
				getValueComboBox().removeItemListener(zoomToFitDisabler);
				// Removal runs even in publish view, since removing a listener that was never
				// added has no effect.
				getValueComboBox().getEditor().getEditorComponent().removeKeyListener(zoomToFitDisabler);
			}
		});
	}
	
	/**
	 * Sets zoom to fit state on the button and the application.
	 * @param zoomToFit the new zoom to fit state
	 */
	private void setZoomToFitState(boolean zoomToFit) {
		// Sets both the button and the application flag; they must not be changed separately.
		zoomToFitButton.setSelected(zoomToFit);
		((NspireApplication) mApp).setZoomToFit(zoomToFit);
	}

	private boolean isPublishView() {
		return PublishViewUtilities.isCurrentDocPublishView();
	}
	
	private void setZoomItemsNames() {
		super.setComponentsNames(
				MessageUtils.lookupMessage("statusBar.zoomAdjustableItem.zoomLabel.name"),
				MessageUtils.lookupMessage("statusBar.zoomAdjustableItem.zoomComboBox.name"),
				MessageUtils.lookupMessage("statusBar.zoomAdjustableItem.zoomComboBox.editor.name"),
				MessageUtils.lookupMessage("statusBar.zoomAdjustableItem.zoomComboBox.arrowbutton.name"),
				MessageUtils.lookupMessage("statusBar.zoomAdjustableItem.zoomMinusButton.name"),
				MessageUtils.lookupMessage("statusBar.zoomAdjustableItem.zoomAddButton.name"));
		zoomToFitButton.setName(MessageUtils.lookupMessage("statusBar.zoomAdjustableItem.zoomToFitButton.name"));
	}
	
	/**
	 * Sets up the initial action state for zoom to fit from the user preference.
	 */
	private void initZoomToFitActionState() {
		// The preference is stored as an integer; a missing value defaults to 1, which means
		// enabled.
		boolean zoomToFitEnabled = UserPropertyManagement.getInteger("zoomToFitEnabled", 1) == 1;
		ActionSupportForJDK5.setActionSelected(mApp.actionManager().getAction("action.zoomToFitAction"), zoomToFitEnabled);
	}
	
	/**
	 * Disables zoom to fit if the user attempts to directly change the zoom combo box.
	 */
	class ZoomToFitDisabler implements ItemListener, KeyListener {
		public void keyPressed(KeyEvent e) {
			// If we not on a publish view and the user pressed the Enter key then 
			// the user succeeded in changing the value so disable zoom to fit mode.
			if(e.getKeyCode() == KeyEvent.VK_ENTER && !isPublishView()) {
				setZoomToFitState(false);
				// Enter commits the typed text directly, so valueChanged is fired here with the
				// parsed value after zoom-to-fit is cleared.
				valueChanged(convertTextToZoomValue(valueTextField.getText()));					
			}
		}
		
		public void itemStateChanged(ItemEvent e) {
			// Get the previous zoom combo box value.
			int oldValue = getAdjustableValue();
			// Get the new value in the zoom combo box.
			int newValue = convertTextToZoomValue(valueTextField.getText());
			// If we not on a publish view and the user selected an item from the combobox then the user 
			// succeeded in changing the value so disable zoom to fit mode.
			if (e.getStateChange() == ItemEvent.SELECTED && !isPublishView() && oldValue != newValue) {
				setZoomToFitState(false);
			}
		}

		public void keyReleased(KeyEvent arg0) {
			// Do nothing
			
		}
		public void keyTyped(KeyEvent e) {
			// Do nothing
			
		}
	}
}
