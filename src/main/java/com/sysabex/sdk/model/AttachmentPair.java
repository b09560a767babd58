package com.sysabex.sdk.model;

import java.io.Serializable;

/**
 * An issue attachment: file name and the file's content as Base64 text.
 */
public class AttachmentPair implements Serializable {

	private static final long serialVersionUID = 1L;

	private String _name;
	private String _content;

	public AttachmentPair(String name, String content) {
		_name = name;
		_content = content;
	}

	public String getName() {
		return _name;
	}

	public String getContent() {
		return _content;
	}
}
