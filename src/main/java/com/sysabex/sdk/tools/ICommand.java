package com.sysabex.sdk.tools;

/**
 * A recorded drawing step that the image editors replay to rebuild the picture.
 */
public interface ICommand {

	void execute();
}
