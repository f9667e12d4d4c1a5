package com.ti.et.phoenix.statusBar;

import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.IDocumentApplication;
import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.document.controller.DocumentChangedEvent;
import com.ti.et.phoenix.document.controller.DocumentClosedEvent;
import com.ti.et.phoenix.document.controller.DocumentOpenedEvent;
import com.ti.et.phoenix.document.controller.ExecutionContext;
import com.ti.et.phoenix.publisher.utils.PublishViewUtilities;
import com.ti.et.phoenix.statusBar.controller.StatusBarBoldItemUpdated;
import com.ti.et.phoenix.utils.MessageUtils;

/**
 * This class represents an extension to the floating point slider that is added to the phoenix status bar.
 * <p>
 * It responds to changes during the document changed event in order to set the maximum, minimum and values, as well as
 * the overall boldness value as stored in document mode object
 */
public class BoldnessStatusBarItem extends AdjustableStatusBarItem {

    /** Needed for serialized classes */
    private static final long serialVersionUID = 570603414471237092L;

    /** Lowest boldness allowed in publish view */ 
    private static final int PUBLISH_VIEW_MINIMUM = 50;

    /** Highest boldness allowed in publish view */
    private static final int PUBLISH_VIEW_MAXIMUM = 200;



    /** these are the values that show on the slider */
    private static final int[] NORMAL_VIEW_BOLDNESS_VALUES = {100, 125, 150, 175, 200};

    /** these are the values that show on the slider */
    private static final int[] PUBLISH_VIEW_BOLDNESS_VALUES = {50, 75, 100, 150, 200};
    
    /** The document application this item works for */
    private static IDocumentApplication mApp;

    /**
     * Create and return a new BoldnessStatusBarItem..
     * 
     * @param app - IDocumentApplication - Required argument for the parent class.
     */
    public BoldnessStatusBarItem(IDocumentApplication app) {
        // The label text comes from the message bundle, so the visible caption follows the active
        // locale.
        super(app, com.ti.et.phoenix.utils.MessageUtils.lookupMessage("statusBar.boldnessSliderItem.boldnessLabel"));
        mApp = app;
        
        // set the names
        setBoldnessItemsNames();
    }


    /*
    // (non-Javadoc)
    // @see com.ti.et.phoenix.statusBar.AdjustableStatusBarItem#valueChanged(int)
     */
    @Override
    protected void valueChanged(int value) {
        
        // The slider works in whole percent while the document and application store a factor, so
        // a slider value of 125 becomes a boldness of 1.25.
        double boldness = value / 100.0;
        
        DocController currentDocController = Application.getINSTANCE().getDocumentApp().focusManager().getCurrentDocController();
        
        ExecutionContext execContext = mApp.focusManager().getCurrentDocController().getExecContext();
        
        StatusBarBoldItemUpdated updated = new StatusBarBoldItemUpdated(boldness, execContext);
        
        // Listeners hear about the new factor first, in both publish and normal view.
        focusManager.getStatusBarItemListenerIterator().fireStatusBarBoldItemUpdate(updated);
        
        // In publish view the boldness belongs to the current document, so only its mediator is
        // notified. In normal view the factor is stored as the application-wide boldness.
        if (PublishViewUtilities.isCurrentDocPublishView()) {
            
            currentDocController.getMediator().notifyBoldnessChange();
            
        } else {
        
            mApp.setNormalBoldnessValue(boldness);
        }
        
    }


    /***************************************************************************
    *
    *  ANY EVENTS THAT REQUIRE THE SLIDER ITEM TO BE EFFECTED BY SHOULD BE HERE..!
    *
    ***************************************************************************/

    /**
     * Updates display labels when the document changes.
     *
     * @param aDocChangeEvent - {@link DocumentChangedEvent}
     */
    @Override
    public void documentChanged(DocumentChangedEvent aDocChangeEvent) {

        // Range, tick values and current value are reset on every document change because publish
        // view and normal view use different ranges and presets.
        if (aDocChangeEvent.getCurrentNspireWindow().isPublishView()) {

            // Publish view is fixed to 50..200 percent no matter what the application minimum and
            // maximum are.
            setMinimum(PUBLISH_VIEW_MINIMUM);
            setMaximum(PUBLISH_VIEW_MAXIMUM);

            // The range is set before the current value, so the value is placed against the bounds
            // of the view just entered.
            setValues(PUBLISH_VIEW_BOLDNESS_VALUES);
            
            // The document stores a factor, so a stored 1.5 rounds to a slider value of 150.
            int currentBoldnessValue = (int)Math.round(aDocChangeEvent.getCurrentNspireWindow().getDocumentMode().getBoldnessValue() * 100.0);
            setAdjustableValue(currentBoldnessValue);

        } else {

            // Normal view takes its bounds from the application rather than from fixed constants.
            setMinimum(mApp.getMinBoldness());
            setMaximum(mApp.getMaxBoldness());

            setValues(NORMAL_VIEW_BOLDNESS_VALUES);

            // boldness need to be int for slider control
            int boldness = (int)Math.round(mApp.getNormalBoldnessValue() * 100.0);

            boolean isUpdated = aDocChangeEvent.getCurrentNspireWindow().getDocumentMode().getBoldnessValue() != boldness;
            
            setAdjustableValue(boldness);    
            
            // adjust the application level boldness only if it is changed
            if(isUpdated) {

                // Calling valueChanged fires the boldness update to listeners and stores the
                // application-level factor again, exactly as a user change on the slider would.
                valueChanged(boldness);
            }
        }
        
    }

    @Override
    public void documentOpened(DocumentOpenedEvent aDocOpenEvent) {
    }

    @Override
    public void documentClosed(DocumentClosedEvent aDocCloseEvent) {
    }

    
    /*
    ***********************************************************************************************
    * Sets up component names, derived from external labels, used for:
    *       internal referencing of components
    *       recorded tests
    * 
    * @see   AdjustableStatusBarItem:setComponentNames (...)
    ***********************************************************************************************
    */
    private void setBoldnessItemsNames() {
        // These names serve internal lookup of the sub-components and recorded tests. The
        // arguments follow the parent's order: label, combobox, editor, arrow button, minus
        // button, add button.
        super.setComponentsNames(
                com.ti.et.phoenix.utils.MessageUtils.lookupMessage("statusBar.boldnessSliderItem.boldnessLabel.name"),
                com.ti.et.phoenix.utils.MessageUtils.lookupMessage("statusBar.boldnessSliderItem.boldnessCombobox.name"),
                com.ti.et.phoenix.utils.MessageUtils.lookupMessage("statusBar.boldnessSliderItem.boldnessCombobox.editor.name"),
                com.ti.et.phoenix.utils.MessageUtils.lookupMessage("statusBar.boldnessSliderItem.boldnessCombobox.arrowBttn.name"),
                com.ti.et.phoenix.utils.MessageUtils.lookupMessage("statusBar.boldnessSliderItem.boldnessMinusButton.name"),
                com.ti.et.phoenix.utils.MessageUtils.lookupMessage("statusBar.boldnessSliderItem.boldnessAddButton.name")
        );
    }    
    
    
}
