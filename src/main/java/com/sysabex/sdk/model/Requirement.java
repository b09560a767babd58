/*
 * Requirement record, read-only after construction, parsed from JSON. Helpers turn its numeric
 * kind and status codes into display labels using the constants in the nested Kind and Status
 * classes.
 */
package com.sysabex.sdk.model;

import com.sysabex.sdk.IListItem;
import com.sysabex.sdk.jsserialization.JsonSerializeHelper;

import java.io.Serializable;

import org.json.JSONObject;

public class Requirement implements Serializable, IListItem{

	public static final String RID = "rid";
	public static final String KIND = "kind";
	public static final String NUMBER = "number";
	public static final String STATUS = "status";
	public static final String CODE = "code";
	public static final String TITLE = "title";
	public static final String DESCRIPTION = "description";
	public static final String ACTOR = "actor";
	public static final String ACTION = "action";
	public static final String EXP_RESULT = "exp_result";
	public static final String PRIORITY = "priority";
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Boxed, because the "rid" read by desiarialize may be absent and is then stored as null.
	 */
	private Long _id;
	private int _kind;
	private int _number;
	private int _status;
	private String _code;
	private String _title;
	private String _description;
	private String _actor;
	private String _action;
	private String _expResult;
	private int _priority;

	public Requirement(Long rid,int kind, int number, int status, String code, String title, String desc, String actor, String action, String expResult, int priority) {
		_id = rid;
		_kind = kind;
		_number = number;
		_status = status;
		_code = code;
		_title = title;
		_description = desc;
		_actor = actor;
		_action = action;
		_expResult = expResult;
		_priority = priority;
	}

	public String getDescription() {
		return _description;
	}
	
	public String getActor() {
		return _actor;
	}

	public String getAction() {
		return _action;
	}

	public String getExpResult() {
		return _expResult;
	}
	
	public Long getId() {
		return _id;
	}

	public int getKind() {
		return _kind;
	}

	public int getNumber() {
		return _number;
	}

	public int getStatus() {
		return _status;
	}

	public String getCode() {
		return _code;
	}
	
	public String getTitle() {
		return _title;
	}

	public int getPriority() {
		return _priority;
	}
	
	/**
	 * Codes outside Kind, e.g. 0, fall through every case and give "".
	 */
	public String getKindString() {

		String s = "";

		switch (_kind) {

		case Kind.SIMPLETASK: {
			s = "Simple Task";
			break;
		}
		case Kind.TEST_CASE: {
			s = "Test Case";
			break;
		}

		case Kind.USER_STORY: {
			s = "User Story";
			break;
		}

		}

		return s;
	}

	/**
	 * Only the four Status codes, 0 to 3, have labels. Any other value gives "".
	 */
	public String getStatusString() {

		String s = "";

		switch (_status) {

		case Status.IN_PROGRESS: {
			s = "In Progress";
			break;
		}
		case Status.SUCCESS: {
			s = "Success";
			break;
		}

		case Status.FAILED: {
			s = "Failed";
			break;
		}

		case Status.PENDING: {
			s = "Pending";
			break;
		}
		}

		return s;
	}

	public static Requirement desiarialize(JSONObject obj) throws Exception {

		Long rid = JsonSerializeHelper.getLong(obj, RID);
		// getInt returns a boxed value that is unboxed here. A missing or null kind, number,
		// status or priority therefore throws NullPointerException out of this method, while the
		// string fields may simply be null.
		int kind = JsonSerializeHelper.getInt(obj, KIND);
		int number = JsonSerializeHelper.getInt(obj, NUMBER);
		int status = JsonSerializeHelper.getInt(obj, STATUS);
		String code = JsonSerializeHelper.getString(obj, CODE);
		String title = JsonSerializeHelper.getString(obj, TITLE);
		String description = JsonSerializeHelper.getString(obj, DESCRIPTION);
		String actor = JsonSerializeHelper.getString(obj, ACTOR);
		String action = JsonSerializeHelper.getString(obj, ACTION);
		String expResult = JsonSerializeHelper.getString(obj, EXP_RESULT);
		int priority = JsonSerializeHelper.getInt(obj, PRIORITY);

		return new Requirement(rid, kind, number, status, code, title, description, actor, action, expResult, priority);
	}

	/**
	 * Values stored in the status field and matched by getStatusString.
	 */
	public static class Status {

		public static final int PENDING = 0;
		public static final int IN_PROGRESS = 1;
		public static final int SUCCESS = 2;
		public static final int FAILED = 3;
	}

	/**
	 * Values stored in the kind field. No kind uses 0, so the default 0 gets no label.
	 */
	public static class Kind {

		public static final int TEST_CASE = 1;
		public static final int USER_STORY = 2;
		public static final int SIMPLETASK = 3;
	}
}
