package com.sysabex.sdk.tools.undoredo;

/**
 * A reversible action; the manager always calls undo and redo on one instance in turn, undo first.
 */
public interface IUndoRedoCommand {
	
	/**
	 * Reverts the invoked state to the previous one
	 */
	public void undo();
	
	/**
	 * Repeats an action invoked from the previous state
	 */
	public void redo();
}
