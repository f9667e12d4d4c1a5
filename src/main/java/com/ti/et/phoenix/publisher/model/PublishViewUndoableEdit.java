package com.ti.et.phoenix.publisher.model;

/**
 * An edit of the publish view that the document engine keeps on its undo stack. The engine calls
 * back {@link #Undo()} and {@link #Redo()}; {@link #setInfoToKeep(long)} stores the engine's own
 * handle for the edit.
 */
public interface PublishViewUndoableEdit {

	void Do();

	void Undo();

	void Redo();

	void setInfoToKeep(long info);

	/**
	 * Returns the handle stored by setInfoToKeep; edits that keep none return 0.
	 */
	long getInfoToKeep();
}
