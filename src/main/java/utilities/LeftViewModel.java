/*
 * Holds one level of the left menu as a list of StackVO entries plus the index of the selected
 * entry, where -1 means none is selected.
 */
package utilities;

import java.util.ArrayList;

import vo.StackVO;

/**
 * This class holds the data of the LeftView menu.
 * 
 */
public class LeftViewModel {

	
	private ArrayList<StackVO> leftMenuList;
	private int selectedItemIndex;
	
	
	public LeftViewModel() {
		selectedItemIndex = -1;
		leftMenuList = new ArrayList<StackVO>();
	}
	
	/**
	 * Copies the first model's list, then inserts the children of entry selectedIndex from the
	 * second model's list just after the first model's selected entry; e.g. a selected index of 1
	 * puts those children from position 2 on.
	 */
	public LeftViewModel(LeftViewModel stackFirstIndex, LeftViewModel stackSecIndex,
			int selectedIndex) {
		
		setLeftMenuList(new ArrayList<StackVO>(stackFirstIndex.getLeftMenuList()));
		leftMenuList.addAll((stackFirstIndex.getSelectedItemIndex()) + 1,
				stackSecIndex.getLeftMenuList().get(selectedIndex)
						.getSubMenuOptions());
		
	}
	
	
	
	public ArrayList<StackVO> getLeftMenuList() {
		return leftMenuList;
	}

	public void setLeftMenuList(ArrayList<StackVO> leftMenuList) {
		this.leftMenuList = leftMenuList;
	}

	public int getSelectedItemIndex() {
		return selectedItemIndex;
	}

	public void setSelectedItemIndex(int selectedItemIndex) {
		this.selectedItemIndex = selectedItemIndex;
	}
}
