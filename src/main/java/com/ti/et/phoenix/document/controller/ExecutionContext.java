package com.ti.et.phoenix.document.controller;

import com.ti.et.phoenix.jni.DocumentEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * A document's execution context in the document engine: the engine keeps the document under its
 * id. Every window gets one when it is built and frees it when it closes.
 */
public class ExecutionContext {

	/** Contexts not freed yet, oldest first. */
	private static final List<ExecutionContext> LIVE = new ArrayList<>();

	private final int id;
	private boolean deleted;

	/**
	 * Creates a context in the engine.
	 *
	 * @param kind
	 *            the kind of context (1 for a document window)
	 */
	public ExecutionContext(int kind) {
		id = DocumentEngine.newContext(kind);
		// Registered under the lock, so deleteDefaultExecContext sees every context created before
		// it runs.
		synchronized (LIVE) {
			LIVE.add(this);
		}
	}

	public int getId() {
		return id;
	}

	/**
	 * Frees the context and the engine's document in it.
	 */
	public void delete() {
		synchronized (LIVE) {
			// The flag is checked and set under the lock, so a second call, even from another
			// thread, never frees the id twice.
			if (deleted) {
				return;
			}
			deleted = true;
			LIVE.remove(this);
		}
		// Called outside the lock, so the engine call does not hold up other contexts being
		// created or freed.
		DocumentEngine.deleteContext(id);
	}

	/**
	 * At shutdown, after the workspaces have closed: frees the contexts that are still alive, the
	 * first (default) one included.
	 */
	public static void deleteDefaultExecContext() {
		List<ExecutionContext> left;
		synchronized (LIVE) {
			// Works on a copy, because each delete removes its own context from LIVE.
			left = new ArrayList<>(LIVE);
		}
		for (ExecutionContext context : left) {
			context.delete();
		}
	}
}
