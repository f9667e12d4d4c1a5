package com.ti.et.phoenix.app.controller;

import com.ti.et.app.actions.controller.MasterBaseAbstractAction;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

public class ActionManagerAdapter implements IActionManager {
	/**
	 * Public registry from action name to action, which subclasses fill and every lookup reads.
	 */
	public HashMap<String, MasterBaseAbstractAction> actionsMap = new HashMap<String, MasterBaseAbstractAction>();

	private static final Logger LOG = Logger.getLogger(ActionManagerAdapter.class.getName());

	private static UpdateActionsEventDispatchThread updater = new UpdateActionsEventDispatchThread();

	/**
	 * Helper class holding the queue of actions to be processed in next event dispatch cycle
	 */
	private static class UpdateActionsEventDispatchThread {
		/**
		 * Both fields are static, so every adapter shares one queue and one pending EDT task.
		 */
		private static boolean onQueue = false;
		private static HashMap<MasterBaseAbstractAction, Boolean> actionsMap = new HashMap<MasterBaseAbstractAction, Boolean>();

		public void updateAction(MasterBaseAbstractAction action, boolean enabled) {
			synchronized (actionsMap) {
				// ensure that any duplicate exists with latest info
				if (actionsMap.containsKey(action)) {
					actionsMap.remove(action);
				}

				actionsMap.put(action, enabled);

			}
		}

		public void update() {
			// At most one task is queued, and updates added before it runs are applied in the same
			// pass.
			synchronized (actionsMap) {
			if (!onQueue) {
				onQueue = true;
				SwingUtilities.invokeLater(new Runnable() {

					@Override
					public void run() {
						try {
							// Lock the map so it is not modified while iterating
							synchronized (actionsMap) {
								// Clearing the flag under the lock lets later updates schedule a new task
								// even after a failure.
								onQueue = false;

								for (MasterBaseAbstractAction actionSync : actionsMap.keySet()) {
									// A name missing from actionsMap gives a null key here, which
									// is skipped.
									if (actionSync != null) {
										actionSync.setEnabled(actionsMap.get(actionSync));
									}
								}

								actionsMap.clear();
							}

						} catch (Exception t) {
							LOG.log(Level.SEVERE, "Unable to update actions", t);
						}

					}
				});
			}
			}
		}
	}

	@Override
	public void initActions() {
	}

	public void addActionsToVector() {
	}

	@Override
	public void disableActions(String[] actions) {
		// New boolean arrays already hold false, so this fill only makes the value explicit.
		boolean[] booleans = new boolean[actions.length];
		Arrays.fill(booleans, false);
		updateActions(actions, booleans);
	}

	@Override
	public void enableActions(String[] actions) {
		boolean[] booleans = new boolean[actions.length];
		Arrays.fill(booleans, true);
		updateActions(actions, booleans);
	}

	/**
	 * Processes actions queue in EDT
	 * 
	 * @param actionsToUpdate the map corresponding actions and enable/disable state
	 */
	@Override
	public void updateActions(Hashtable<String, Boolean> actionsToUpdate) {
		for (String actionName : actionsToUpdate.keySet()) {
			updater.updateAction(actionsMap.get(actionName), actionsToUpdate.get(actionName));
		}

		updater.update();
	}

	/**
	 * Processes actions queue in EDT
	 * 
	 * @param actions the names of the actions to update
	 * @param enabled the enabled state for each action
	 */
	@Override
	public void updateActions(String[] actions, boolean[] enabled) {

		// Arrays of different lengths are rejected whole, and nothing is queued.
		if (actions.length != enabled.length) {
			LOG.log(Level.SEVERE, "updateActions: Array Length does not match");
			return;
		}

		for (int i = 0; i < actions.length; i++) {
			updater.updateAction(actionsMap.get(actions[i]), enabled[i]);
		}

		updater.update();
	}

	@Override
	public MasterBaseAbstractAction getAction(String actionName) {
		return actionsMap.get(actionName);
	}

	public void updatePropertiesActions(String[] actions) {

		for (int i = 0; i < actions.length; i++) {
			// This runs at once on the calling thread without the EDT queue, and throws
			// NullPointerException for an unknown name.
			actionsMap.get(actions[i]).updateProperties();
		}
	}

}
