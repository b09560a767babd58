/*
 * Keeps one process-wide history of reversible commands in two stacks. pushCommand records a new
 * action, undo reverts the newest command and moves it to the redo stack, and redo repeats it and
 * moves it back. After each change, registered listeners learn whether undo and redo are now
 * possible.
 */
package com.sysabex.sdk.tools.undoredo;

import java.util.ArrayList;
import java.util.Stack;

public class UndoRedoManager {
	
	private static UndoRedoManager _instance = new UndoRedoManager();
	private ArrayList<IListener> _listeners;
	private Stack<IUndoRedoCommand> _undoCollection;
	private Stack<IUndoRedoCommand> _redoCollection;
	
	public static interface IListener {
		
		void onStateChanged(boolean undoAvailable, boolean redoAvailable);
	}
	
	private UndoRedoManager() {
		_listeners = new ArrayList<IListener>();
		_undoCollection = new Stack<IUndoRedoCommand>();
		_redoCollection = new Stack<IUndoRedoCommand>();
	}
	
	public void addListener(IListener listener) {
		_listeners.add(listener);
	}
	
	public void removeListener(IListener listener) {
		_listeners.remove(listener);
	}
	
	
	/**
	 * Pushes the command which can be undone
	 * 
	 * @param command - the command which can be undone
	 */
	public void pushCommand(IUndoRedoCommand command) {
		
		_undoCollection.push(command);
		
		// A new action starts a fresh branch, so commands undone earlier can no longer be redone.
		_redoCollection.clear();
		
		raiseOnStateChanged();
	}
	
	/**
	 * Undoes the last active command
	 */
	public void undo() {
		
		if (!_undoCollection.empty()) {
			
			// The command is popped before cmd.undo() runs, so if undo throws, the command is on
			// neither stack.
			IUndoRedoCommand cmd = _undoCollection.pop();
			
			cmd.undo();
		
			_redoCollection.push(cmd);
			
			raiseOnStateChanged();
		}
	}
	
	/**
	 * Redoes the last active command
	 */
	public void redo() {
		
		if (!_redoCollection.empty()) {
			
			IUndoRedoCommand cmd = _redoCollection.pop();
			
			cmd.redo();
			
			_undoCollection.push(cmd);
			
			raiseOnStateChanged();
		}
	}
	
	public boolean canUndo() {
		return !_undoCollection.isEmpty();
	}
	
	public boolean canRedo() {
		
		return !_redoCollection.isEmpty();
	}
	
	public void clear() {
		
		_undoCollection.clear();
		
		_redoCollection.clear();
		
		raiseOnStateChanged();
	}
	
	public boolean hasHistory() {
		return !_undoCollection.isEmpty() || !_redoCollection.isEmpty();
	}
	
	/**
	 * Called only after a stack has changed, so undo or redo on an empty stack notifies no
	 * listener.
	 */
	private void raiseOnStateChanged() {
		
		if (_listeners != null) {
			
			for (int i = 0; i < _listeners.size(); i++) {
				
				_listeners.get(i).onStateChanged(canUndo(), canRedo());
			}
		}
	}
	
	public static UndoRedoManager instance() {
		return _instance;
	}
}
