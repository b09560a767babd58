/*
 * Keeps one project's checklist as a name plus a map from string keys to an int state. The
 * constructor seeds every key with 0, and setState then advances one key and returns its new
 * value. Item keys cycle through three states, while the five phase keys (define, measure,
 * analyze, improve, control) only toggle between two.
 */
package vo;

import java.util.HashMap;

public class DMAIC_CheckList_ProjectVO {
	private String projectName;

	/**
	 * Only the keys seeded by initializeHashMap have entries, so callers of getState and setState
	 * must pass one of them.
	 */
	private HashMap<String, Integer> projectCheckList = new HashMap<String, Integer>();

	public DMAIC_CheckList_ProjectVO() {

		initializeHashMap();

	}

	// setters and getters
	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	// setters and getters for DMAIC CHECKBOX

	public int getState(String key) {
		return projectCheckList.get(key);
	}

	/**
	 * Reads the current state, then picks the transition: the five phase keys go through
	 * saveTitleState, and every other key moves 0 to 1, 1 to -1, -1 to 0; e.g. three calls on
	 * key_2.3 return 1, -1, then 0.
	 */
	public int setState(String key) {

		int stateLase = getState(key);
		if (key.equals("key_define")) {
			saveTitleState(key, stateLase);
		} else if (key.equals("key_measure")) {
			saveTitleState(key, stateLase);
		} else if (key.equals("key_analyze")) {
			saveTitleState(key, stateLase);
		} else if (key.equals("key_improve")) {
			saveTitleState(key, stateLase);
		} else if (key.equals("key_control")) {
			saveTitleState(key, stateLase);
		}

		// 0 means selected but not marked yet
		else if (stateLase == 0) {
			projectCheckList.put(key, 1);
			// 1 means marked
		} else if (stateLase == 1) {
			projectCheckList.put(key, -1);
			// -1 means selected but choose for NA
		} else if (stateLase == -1) {
			projectCheckList.put(key, 0);
		}
		return getState(key);

	}

	/**
	 * Toggles a phase key between 0 and 1; any other value is left as it is.
	 */
	private void saveTitleState(String key, int stateLase) {

		if (stateLase == 0) {
			projectCheckList.put(key, 1);
			// 1 means marked
		} else if (stateLase == 1) {
			projectCheckList.put(key, 0);
		}
	}

	/**
	 * Seeds keys 1.x to 6.x and the five phase keys with state 0, so a new project starts with
	 * every entry at 0.
	 */
	private void initializeHashMap() {
		// for define
		projectCheckList.put("key_1.1", 0);
		projectCheckList.put("key_1.2", 0);
		projectCheckList.put("key_1.3", 0);
		projectCheckList.put("key_1.4", 0);
		projectCheckList.put("key_1.5", 0);
		projectCheckList.put("key_1.6", 0);
		projectCheckList.put("key_1.7", 0);
		projectCheckList.put("key_define", 0);
		// measure
		projectCheckList.put("key_2.1", 0);
		projectCheckList.put("key_2.2", 0);
		projectCheckList.put("key_2.3", 0);
		projectCheckList.put("key_2.4", 0);
		projectCheckList.put("key_2.5", 0);
		projectCheckList.put("key_2.6", 0);
		projectCheckList.put("key_2.7", 0);
		projectCheckList.put("key_2.8", 0);
		projectCheckList.put("key_measure", 0);
		// analyze
		projectCheckList.put("key_3.1", 0);
		projectCheckList.put("key_3.2", 0);
		projectCheckList.put("key_3.3", 0);
		projectCheckList.put("key_3.4", 0);
		projectCheckList.put("key_3.5", 0);
		projectCheckList.put("key_analyze", 0);
		// improve
		projectCheckList.put("key_4.1", 0);
		projectCheckList.put("key_4.2", 0);
		projectCheckList.put("key_4.3", 0);
		projectCheckList.put("key_4.4", 0);
		projectCheckList.put("key_4.5", 0);
		projectCheckList.put("key_4.6", 0);
		projectCheckList.put("key_4.7", 0);
		projectCheckList.put("key_4.8", 0);
		projectCheckList.put("key_4.9", 0);
		projectCheckList.put("key_4.10", 0);
		projectCheckList.put("key_improve", 0);
		// control
		projectCheckList.put("key_5.0", 0);
		projectCheckList.put("key_5.1", 0);
		projectCheckList.put("key_5.2", 0);
		projectCheckList.put("key_5.3", 0);
		projectCheckList.put("key_5.4", 0);
		projectCheckList.put("key_5.5", 0);
		projectCheckList.put("key_control", 0);
		// technique tools and templates
		projectCheckList.put("key_6.1", 0);
		projectCheckList.put("key_6.2", 0);
		projectCheckList.put("key_6.3", 0);

	}

}
