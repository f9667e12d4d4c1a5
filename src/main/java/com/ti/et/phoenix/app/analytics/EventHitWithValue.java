/*
 * Event hits that carry a number, each with a fixed category and an action string. The action
 * starts as given at construction. updateActionForCustomQPType can replace it with the base action
 * plus a question type, and action() returns that until the next update. Enum constants are single
 * shared instances, so every later reader of that constant sees the changed action.
 */
package com.ti.et.phoenix.app.analytics;

import com.ti.et.reviewws.QuickPollMonitoringListener.QPType;

/**
 * Event hits that carry a number.
 */
public enum EventHitWithValue implements IEventHitWithValue
{
	CLASS_CONFIG_NUMBER_NODES( AnalyticsManager.CAT_CLASSCONFIG, "NumberNodes" ),
	CLASS_CONFIG_CLIENT_DROP( AnalyticsManager.CAT_CLASSCONFIG, "ClientDrop" ),
	CLASS_CONFIG_CLIENT_RECONNECT( AnalyticsManager.CAT_CLASSCONFIG, "ClientReconnect" ),
	QUICK_POLL_FILE_SIZE( AnalyticsManager.CAT_QUICK_POLL, "FileSize" ),
	QUICK_POLL_NUMBER_PER_CLASS( AnalyticsManager.CAT_QUICK_POLL, "NumberPerClass" ),
	/**
	 * Its action is set before each post from the poll's question type.
	 */
	CUSTOM_QUICK_POLL_QUESTION_TYPE( AnalyticsManager.CAT_QUICK_POLL, "QuestionType" ),
	SEND_TO_CLASS_SEND_NUMBER_CLIENTS( AnalyticsManager.CAT_SEND_TO_CLASS, "SendNumberClients" ),
	SEND_TO_CLASS_SEND_SIZE( AnalyticsManager.CAT_SEND_TO_CLASS, "SendSize" ),
	SEND_TO_CLASS_COLLECT_NUMBER_CLIENTS( AnalyticsManager.CAT_SEND_TO_CLASS, "CollectNumberClients" ),
	SEND_TO_CLASS_DELETE_NUMBER_CLIENTS( AnalyticsManager.CAT_SEND_TO_CLASS, "DeleteNumberClients" ),
	TNS_DOC_OPEN_SIZE( AnalyticsManager.CAT_TNS_DOC, "OpenSize" ),
	TNS_DOC_PROPERTY_CHANGE_READ_ONLY( AnalyticsManager.CAT_TNS_DOC, "PropertyChangeReadOnly" ),
	TNSP_DOC_OPEN_SIZE( AnalyticsManager.CAT_TNSP_DOC, "OpenSize" ),
	TNSP_DOC_PROPERTY_CHANGE_READ_ONLY( AnalyticsManager.CAT_TNSP_DOC, "PropertyChangeReadOnly" ),
	TRANSFER_TOOL_FILE_SEND_SIZE( AnalyticsManager.CAT_TRANSFER_TOOL, "FileSendSize" );

	private final String category;
	/**
	 * The original action is kept so that each update builds on it, not on the last update: after
	 * type X and then type Y, the action is QuestionType:Y, not QuestionType:X:Y.
	 */
	private final String baseAction;
	private String action;

	private EventHitWithValue( String category, String action )
	{
		this.category = category;
		this.baseAction = action;
		this.action = action;
	}

	@Override
	public final String category()
	{
		return category;
	}

	@Override
	public final String action()
	{
		return action;
	}

	/**
	 * Sets the action to "QuestionType:&lt;type&gt;".
	 */
	public final void updateActionForCustomQPType( QPType type )
	{
		// The type is added in its string form; a null type gives "QuestionType:null".
		action = baseAction + ":" + type;
	}
}
