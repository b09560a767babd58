package model;

import android.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import utilities.LeftViewModel;

import vo.StackVO;

/**
 * The state every screen shares: the language, the first-run flag, the open content fragment and
 * the menu lists parsed from the JSON assets.
 */
public class ModelLocator {

	private static ModelLocator modelLocator;

	// Offset at which JsonParsing.setReAssignMainMenuOptionsData inserts the json entries.
	public final int MENU_INCREMENT = 2;

	public String appLanguage = "en";
	public String isAppRunFirstTime = "yes";
	public Fragment fragment;

	public ArrayList<StackVO> knowledgeCenterList = new ArrayList<StackVO>();
	public ArrayList<StackVO> toolsAndTemplatesList = new ArrayList<StackVO>();
	public ArrayList<StackVO> examPrepList = new ArrayList<StackVO>();
	public ArrayList<StackVO> mainMenuList = new ArrayList<StackVO>();
	public ArrayList<LeftViewModel> menuStackList = new ArrayList<LeftViewModel>();

	// The titles LeftViewController gives the main rows, set by MainView for the language.
	public String[] mainHeadingList;
	public List<String> strMasterTitles = new ArrayList<String>();

	public static synchronized ModelLocator getSingletonObject() {
		if (modelLocator == null) {
			modelLocator = new ModelLocator();
		}
		return modelLocator;
	}
}
