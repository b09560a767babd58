/*
 * Wraps a StackVO menu node for a page with four sub-sections: it caches the titles of the first
 * four children and returns the grandchild list of the child at the selected index.
 */
package utilities;

import java.util.ArrayList;

import vo.StackVO;

public class DMAICPageModel {

	private StackVO stackVO;
	private String[] subTitlesArray;
    private int selectedIndex;
	
	public DMAICPageModel(StackVO stackVo) {
		setSelectedIndex(0);
		this.stackVO = stackVo;
		// The array has a fixed size of four, so the node must have at least four sub-menu
		// options.
		subTitlesArray = new String[4];

		for (int i = 0; i < 4; i++) {
			subTitlesArray[i] = stackVO.getSubMenuOptions().get(i).getTitle();
		}
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public String getSubListTitle() {
		return (stackVO.getTitle()) + " Tools";
	}

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

	
	public ArrayList<StackVO> getSubArrayDMAIC() {
		return stackVO.getSubMenuOptions().get(selectedIndex)
				.getSubMenuOptions();

	}

	public String[] getSubTitlesArray() {
		return subTitlesArray;
	}

}
