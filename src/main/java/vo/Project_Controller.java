/*
 * Keeps one process-wide controller holding the current project's checklist and the list of
 * project names, both persisted as JSON through Gson in the default SharedPreferences. Each
 * checklist is stored under its project name, and the name list under the key "array". Saving
 * writes both. Loading replaces both fields from storage. Removing and renaming edit the list,
 * rewrite it and reload a project, so the fields in memory follow what was last written.
 */
package vo;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;

public class Project_Controller {
	private static Project_Controller projectController;
	private DMAIC_CheckList_ProjectVO projectControllerVo;
	private ArrayList<String> projectNameList;
	SharedPreferences preferences;

	private Project_Controller(Context ctx) {
		preferences = PreferenceManager.getDefaultSharedPreferences(ctx);
		projectNameList = new ArrayList<String>();
		// On first run nothing is stored, so Gson returns null for the empty string and
		// projectNameList becomes null, which the check below handles like an empty list.
		getValueFromSharedPrefrences("New Project");

		if (projectNameList == null || projectNameList.size() == 0) {
			projectControllerVo = new DMAIC_CheckList_ProjectVO();
			projectNameList = new ArrayList<String>();
			projectControllerVo.setProjectName("New Project");
			projectNameList.add(projectControllerVo.getProjectName());
			saveProjectToSharedPrefrences(projectControllerVo.getProjectName());
		} else {
			// Makes the first listed project the current one.
			getValueFromSharedPrefrences(projectNameList.get(0));
		}

		for (int i = 0; i < projectNameList.size(); i++) {
			Log.v("Project NAme", "Project Name from array  is:  "
					+ projectNameList.get(i));
		}
	}

	/**
	 * Creates the instance on the first call; the context is used only then, and later calls
	 * ignore it.
	 */
	public synchronized static Project_Controller getSingletonObject(
			Context context) {
		if (projectController == null) {
			projectController = new Project_Controller(context);

		}
		return projectController;
	}

	public synchronized static void destroyObject() {
		projectController = null;
	}

	/**
	 * setArrayValue runs first so the name is in the list before the list is written; commit
	 * writes synchronously.
	 */
	public void saveProjectToSharedPrefrences(String projectName) {
		SharedPreferences.Editor editor = preferences.edit();
		setArrayValue(projectName);
		Gson gson = new Gson();

		String json = gson.toJson(projectControllerVo);
		String array = gson.toJson(projectNameList);

		editor.putString(projectName, json);
		editor.putString("array", array);
		editor.commit();

	}

	public void getValueFromSharedPrefrences(String projectName) {
		Gson gson = new Gson();
		String json = preferences.getString(projectName, "");
		String array = preferences.getString("array", "");
		projectControllerVo = gson.fromJson(json,
				DMAIC_CheckList_ProjectVO.class);
		// Both fields are overwritten even when a key is absent, in which case they become null.
		projectNameList = gson.fromJson(array, ArrayList.class); // to
																	// get
																	// list
																	// of
																	// projects

	}

	public DMAIC_CheckList_ProjectVO getProjectControllerVo() {
		return projectControllerVo;
	}

	public void intializeVO() {
		projectControllerVo = new DMAIC_CheckList_ProjectVO();
	}

	public void setProjectControllerVo(
			DMAIC_CheckList_ProjectVO projectControllerVo) {
		this.projectControllerVo = projectControllerVo;
	}

	/**
	 * methods for array
	 */

	public String getArrayValue(int index) {
		return projectNameList.get(index);

	}

	public void removeProjectfromSharedPrefrences(String projectName) {
		Log.v("size of array", "size before deleting by own func is: "
				+ projectNameList.size());
		Log.v("size of array", "size before deleting by my func is: "
				+ sizeOfArrayList());

		// The project entry is deleted first. The list is then saved and the current project
		// reloaded, or the first remaining one when the current project was removed, so at least
		// one name must remain.
		preferences.edit().remove(projectName).commit(); // for removing
															// actual
															// project from
															// sharedpreferences

		for (int i = 0; i < projectNameList.size(); i++) {
			if (projectNameList.get(i).equals(projectName)) {

				projectNameList.remove(i);

			}
		}
		SharedPreferences.Editor editor = preferences.edit();

		Gson gson = new Gson();

		String array = gson.toJson(projectNameList); // to change
														// array list into
														// json and save
														// in prefs
		editor.putString("array", array);
		editor.commit();
		// E.g. removing A from [A, B] while A is open loads B; removing B while A is open keeps A
		// loaded.
		getValueFromSharedPrefrences(projectName.equals(projectControllerVo.getProjectName())
				? projectNameList.get(0) : projectControllerVo.getProjectName()); // to get
																// array
																// list
																// back

		Log.v("size of array", "size after deleting by own func is: "
				+ projectNameList.size());
		Log.v("size of array", "size after deleting by my func is: "
				+ sizeOfArrayList());

	}

	/**
	 * Appends the name only when it is absent, on reaching the last index without a match; e.g.
	 * [A, B] with C becomes [A, B, C], and with B it stays unchanged.
	 */
	public void setArrayValue(String projectName) {

		for (int i = 0; i < projectNameList.size(); i++) {
			if (projectNameList.get(i).equals(projectName)) {
				break;
			}
			if (i == (projectNameList.size() - 1)) {
				projectNameList.add(projectName);

			}
		}

	}

	public int sizeOfArrayList() {
		return projectNameList.size();

	}

	public boolean doesProjectAlreadyExists(String projectName) {
		return (projectNameList.contains(projectName));
	}

	/**
	 * Renames the entry in place, saves the checklist under the new key, then deletes the old key;
	 * the removal finds no old name left in the list, so it rewrites the list and reloads the
	 * renamed project.
	 */
	public void replaceProjectNameInArray(String newProjectName,
			String oldProjectName) {

		for (int i = 0; i < projectNameList.size(); i++) {
			if (oldProjectName.equals(projectNameList.get(i))) {
				projectNameList.set(i, newProjectName);
				projectController.getProjectControllerVo().setProjectName(
						newProjectName);
				projectController
						.saveProjectToSharedPrefrences(newProjectName); // new
																		// key
																		// for
																		// shared
																		// prefrence
				removeProjectfromSharedPrefrences(oldProjectName);

			}

		}

	}

}
