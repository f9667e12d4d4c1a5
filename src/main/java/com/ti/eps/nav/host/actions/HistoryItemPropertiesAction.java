package com.ti.eps.nav.host.actions;

import com.ti.eps.nav.host.model.queue.ClassQueueHistoryElement;
import com.ti.eps.nav.host.model.queue.ClassQueueHistoryModel;
import com.ti.eps.nav.host.model.queue.ClassRecordEventType;
import com.ti.eps.nav.integration.NavCompLocator;
import com.ti.et.classws.actions.controller.ClassBaseAbstractAction;
import com.ti.et.classws.gui.dialogs.ClassEventDataViewer;
import com.ti.et.classws.gui.dialogs.HistoryItemPropertiesDialog;
import com.ti.et.resourceManagement.exports.IResourceManagement;

import java.awt.event.ActionEvent;
import java.util.logging.Logger;

/**
 * Displays the properties of a class queue history element.
 */
public class HistoryItemPropertiesAction extends ClassBaseAbstractAction
{
	/**	serialVersionUID */
	private static final long	serialVersionUID	= 1L;

	/** Logger */
	private static final Logger	LOGGER	= Logger.getLogger(HistoryItemPropertiesAction.class.getName());

	/** The Class Queue History Element delegate */
	private ClassQueueHistoryElement historyElement;

	/**
	 * Constructs a <code>HistoryItemPropertiesAction</code>
	 * @param delegate resource management
	 * @param actionName action name
	 */
	public HistoryItemPropertiesAction(final IResourceManagement delegate, final String actionName)
	{
		super(delegate, actionName);
	}

	/**
	 * Stores the history element and calls this action's update state method
	 */
	public void setClassQueueHistoryElement(final ClassQueueHistoryElement delegate)
	{
		// Storing the element before recomputing the enabled state keeps the action's enabled flag
		// in step with the element it will act on.
		this.historyElement = delegate;
		updateEnabledState();
	}

	  /**
	   * This method responds to action events. It displays the selected
	   * request's properties.
	   * @param e the action event
	   */
	@Override
	public void actionPerformed(final ActionEvent e)
	{
		// Guards against invocation while disabled, which happens when no element is set or the
		// element is a quick poll.
		if(!isEnabled())
		{
			return;
		}
		
		if(null != this.historyElement)
		{
			switch(historyElement.getAction())
			{
			// Action code 12 opens the event data viewer instead of the generic properties dialog;
			// the code gives no name for this value.
			case  12:
				new ClassEventDataViewer(NavCompLocator.getInstance().getAppUtils().getAppFrame(), historyElement).setVisible(true);
				ClassQueueHistoryModel classQueueHistoryModel = NavCompLocator.getInstance().getHostModelManager().getClassQueueHistoryModel();
				// The status is updated after the viewer returns, so anything changed while
				// viewing is picked up before the model refresh.
				historyElement.updateStatus();
				// The history model may be absent; the element's own status is still updated in
				// that case.
				if(null != classQueueHistoryModel)
				{
					classQueueHistoryModel.refreshStatus(historyElement);
				}
				break;
			default:
				new HistoryItemPropertiesDialog(historyElement).setVisible(true);
				break;
			}
		}
	}

	@Override
	public void updateEnabledState()
	{
		// Enabled only for a non-null element whose event type is not QUICK_POLL; a null event
		// type would throw here.
		this.setEnabled(this.historyElement != null && !this.historyElement.getClassRecordEventType().equals(ClassRecordEventType.QUICK_POLL));
	}
}
