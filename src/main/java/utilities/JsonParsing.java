package utilities;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import model.ModelLocator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import vo.MyArrayList;
import vo.StackVO;

public class JsonParsing {

	private Context context;
	private String fileName;

	public JsonParsing(String filename, Context context) {

		this.fileName = filename;
		this.context = context;
	}

	/**
	 * read asserts file and get data in String Type
	 * 
	 * @return A String which has whole data of file
	 */

	private String readFileFromAsserts() {

		String json = null;
		try {

			// The asset name is the given name with ".txt" appended.
			InputStream is = context.getAssets().open(fileName + ".txt");

			// The available() count is used as the whole asset length. The bytes are read once and
			// decoded with the platform default charset.
			int size = is.available();

			byte[] buffer = new byte[size];

			is.read(buffer);

			is.close();

			json = new String(buffer);

		} catch (IOException ex) {
			ex.printStackTrace();

		}
		// This is null when the asset cannot be opened or read, and callers check for that before
		// parsing.
		return json;
	}

	/**
	 * Reads file from Assets and parse to json array list
	 * 
	 * @return false
	 */

	public Boolean parseKnowledgeCenterJson() {
		String jsonString = readFileFromAsserts();
		try {
			if (jsonString == null) {
				return false;
			}
			// A parse error or a missing "main_options" key is caught below and leaves the list
			// unchanged.
			JSONObject mainObject = new JSONObject(jsonString);
			JSONArray mainOptionsArray = mainObject.getJSONArray("main_options");
			ModelLocator.getSingletonObject().knowledgeCenterList = new ArrayList<StackVO>();
			ModelLocator.getSingletonObject().knowledgeCenterList = jsonListParsing(mainOptionsArray);
			System.out.print(true);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// This is false on every path, so success shows only in the filled list.
		return false;
	}

	/**
	 * This method is used to parse the json file recursively
	 * 
	 * @param mainOptionsArray
	 *            A json array which needs to be parsed
	 * @return A list containing the data.
	 */
	private MyArrayList jsonListParsing(
			JSONArray mainOptionsArray) {
		
		// Each object needs have_sub_child, id, name, html and description. A missing key ends the
		// loop, and the items parsed so far are returned.
		MyArrayList mainMenuSubList = new MyArrayList();
		try {
			for (int j = 0; j < mainOptionsArray.length(); j++) {
				StackVO mainMenu = new StackVO();

				JSONObject mainOptionsObject = mainOptionsArray.getJSONObject(j);

				mainMenu.setHaveSubView(mainOptionsObject
						.getString("have_sub_child"));
				mainMenu.setId(mainOptionsObject.getString("id"));
				mainMenu.setTitle(mainOptionsObject.getString("name"));
                mainMenu.setHtml(mainOptionsObject.getString("html"));
                mainMenu.setDescription(mainOptionsObject.getString("description"));
				// Parsed entries are never main options; only the fixed entries built in code are.
				mainMenu.setIsMainOption(false);
				
				// Only the exact value "yes" recurses into sub_array, so the nesting depth follows
				// the file.
				if (mainOptionsObject.getString("have_sub_child").equals("yes")) {
					mainMenu.setSubMenuOptions(new MyArrayList());
					mainMenu.setSubMenuOptions(jsonListParsing(mainOptionsObject
							.getJSONArray("sub_array")));
								
				}
				mainMenuSubList.add(mainMenu);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		System.out.print(true);
		return mainMenuSubList;
	}

	/**
	 * set the main menu options for left view .
	 */
	public void setMainMenuOptionsData() {
		ModelLocator.getSingletonObject().menuStackList = new ArrayList<LeftViewModel>();

		/**
		 * left view options hierarchy.
		 */

		ArrayList<StackVO> mainMenuList = new ArrayList<StackVO>();
		ModelLocator.getSingletonObject().mainMenuList = new ArrayList<StackVO>();

		for (int i = 0; i < 5; i++) {
			StackVO mainOptions = new StackVO();
			/**
			 * below id will be used for adding data from json values and it will
			 * be unique.
			 */
			mainOptions.setId("" + (0 - (i + 1)));
			if (i == 0) {
				mainOptions.setTitle("header");
				mainOptions.setHaveSubView("no");
			
			} else if (i == 1) {
				
				mainOptions.setTitle("knowledge center");
				mainOptions.setHaveSubView("yes");
			
			} else if (i == 2) {
				mainOptions.setTitle("tool and templates");
				mainOptions.setHaveSubView("yes");
			
			} else if (i == 3) {
				mainOptions.setTitle("exam prep");
				mainOptions.setHaveSubView("yes");
			} else if (i == 4) {
				mainOptions.setTitle("useful links");
				mainOptions.setHaveSubView("no");
			}
			mainOptions.setIsMainOption(true);
			mainMenuList.add(mainOptions);
			ModelLocator.getSingletonObject().mainMenuList.add(mainOptions);
		}

		LeftViewModel menuStack = new LeftViewModel();
		menuStack.setLeftMenuList(new ArrayList<StackVO>());
		menuStack.setLeftMenuList(mainMenuList);

	}

	/**
	 * re assign the main menu options i.e it will add json list with main menu
	 * list.
	 * 
	 * @param mainList
	 *            array from json
	 * @return objecf containing all the values
	 */

	public static LeftViewModel setReAssignMainMenuOptionsData(ArrayList<StackVO> mainList) {

		/**
		 * left view options hierarchy.
		 */

		ArrayList<StackVO> menuList = new ArrayList<StackVO>();

		LeftViewModel menuStack = new LeftViewModel();
		for (int i = 0; i < 5; i++) {
			StackVO mainOptions = new StackVO();
			/**
			 * below id will be used for adding data from json values and it will
			 * be unique.
			 */
			mainOptions.setId("" + (0 - (i + 1)));
			if (i == 0) {
				mainOptions.setTitle("header");
				mainOptions.setHaveSubView("no");
			} else if (i == 1) {
				mainOptions.setTitle("knowledge center");
				mainOptions.setHaveSubView("yes");
			
			} else if (i == 2) {
				mainOptions.setTitle("tool and templates");
				mainOptions.setHaveSubView("yes");
		} else if (i == 3) {
			mainOptions.setTitle("exam prep");
			mainOptions.setHaveSubView("yes");
		} else if (i == 4) {
			mainOptions.setTitle("useful links");
			mainOptions.setHaveSubView("no");
		}
		mainOptions.setIsMainOption(true);
		menuList.add(mainOptions);
	}


		int i = 0;
		while (i < mainList.size()) {
			// The json entries go in order starting at MENU_INCREMENT, which must be 0 to 5. With
			// 2 and three entries, they take slots 2 to 4, and "tool and templates" moves to 5.
			menuList.add(i + ModelLocator.getSingletonObject().MENU_INCREMENT, mainList.get(i));
			i++;
		}

		// The model gets a copy, so it does not share menuList.
		menuStack.setLeftMenuList(new ArrayList<StackVO>(menuList));
		
		return menuStack;
	}

	/**
	 * Reads file from Assets and parse to json array list
	 * 
	 * @return false
	 */

	public Boolean parseToolsAndTemplatesJson() {
		String jsonString = readFileFromAsserts();
		try {
			if (jsonString == null) {
				return false;
			}
			JSONObject mainObject = new JSONObject(jsonString);
			JSONArray mainOptionsArray = mainObject.getJSONArray("main_options");
			
			ModelLocator.getSingletonObject().toolsAndTemplatesList = new ArrayList<StackVO>();
			// Same flow as the knowledge center parse, stored in toolsAndTemplatesList.
			ModelLocator.getSingletonObject().toolsAndTemplatesList = jsonListParsing(mainOptionsArray);
			System.out.print(true);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public Boolean parseExamPrepJson() {
		String jsonString = readFileFromAsserts();
		try {
			if (jsonString == null) {
				return false;
			}
			JSONObject mainObject = new JSONObject(jsonString);
			JSONArray mainOptionsArray = mainObject.getJSONArray("main_options");
			ModelLocator.getSingletonObject().examPrepList = new ArrayList<StackVO>();
			// Same flow as the knowledge center parse, stored in examPrepList.
			ModelLocator.getSingletonObject().examPrepList = jsonListParsing(mainOptionsArray);
			System.out.print(true);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;

	}
	

}
