package controller;

import java.util.ArrayList;

import model.ModelLocator;

import utilities.DMAICPageModel;

import vo.StackVO;

/**
 * Holds the selection state of the five DMAIC phase pages, plus a flag for whether navigation came
 * from DMAIC.
 */
public class DMAICPhaseController 
{
	private static DMAICPhaseController dmaicPhaseController;
	private int selectedIndexMain;
	private ArrayList<DMAICPageModel> dmaicList;
	private StackVO lssbObj;
	private Boolean fromDMAIC;
	
	//CONSTRUCTOR
	public DMAICPhaseController()
	{
		// Requires knowledgeCenterList to hold at least two entries; item 1 supplies the phase
		// menu.
		lssbObj = ModelLocator.getSingletonObject().knowledgeCenterList.get(1);
		fromDMAIC = false;
	}

	//Prevention for clone
	@Override public Object clone() throws CloneNotSupportedException 
	{
	    throw new CloneNotSupportedException();
	}
	
	//METHODS
	/* ------Method to get selected Index of top bar DMAIC buttons------- */
	public int getSelectedIndexMain()
	{
		return selectedIndexMain;
	}
	
	/* ------Method to set selected Index when user select Main Bar Button------- */
	public void setSelectedIndexMain(int selectedIndexMain)
	{
		this.selectedIndexMain = selectedIndexMain;
	}
	
	/* ------Method to get selected Index of the sub Arrays (DMAIC buttons on press are displayed)------- */
	public int getSelectedIndexSub(int indexMain)
	{
		return dmaicList.get(indexMain).getSelectedIndex();
	}

	/* ------Method to set selected Index when user select sub Arrays (DMAIC buttons on press are displayed)------- */
	public void setSelectedIndexSub(int selectedIndexSub,int indexMain)
	{
		dmaicList.get(indexMain).setSelectedIndex(selectedIndexSub);
	}

	//---Return TRUE if want to refresh the page------
	public Boolean canRefreshThePage()
	{
		// Sub index 0 is the reset state written by processDataToRefreshPage, so this is true only
		// after a sub item was picked in the current phase.
		return (dmaicList.get(selectedIndexMain).getSelectedIndex()!=0)?true:false;
	}
	
	//---Reset the sub selections of all phases------
	public void processDataToRefreshPage()
	{
		// Five matches the number of pages built in getSingletonObject.
		for(int i=0;i<5;i++)
		{ setSelectedIndexSub(0,i); }
	}
	
	/* ------Method to get title-------- */
	public String getTitleForSubList(int index)
	{ return dmaicList.get(index).getSubListTitle(); }
	
	/* ------Singleton method to initialize new dmaic phase controller object-------- */
	public static synchronized DMAICPhaseController getSingletonObject()
    {
		if(dmaicPhaseController == null)
    	{ 
    		dmaicPhaseController = new DMAICPhaseController(); 
    		// dmaicList is built only here, not in the constructor, so an instance made with the
    		// public constructor has a null list and every index method fails.
    		dmaicPhaseController.dmaicList = new ArrayList<DMAICPageModel>();
    		// Five phases, so lssbObj's sub menu must have at least five entries, each a StackVO.
    		for(int i=0;i<5;i++)
			{ 
				//Add DMAIC Main Bar Items and Place StackVO object in it
				dmaicPhaseController.dmaicList.add(new DMAICPageModel(dmaicPhaseController.lssbObj.getSubMenuOptions().get(i)));
			}
    	}
    	return dmaicPhaseController;
    }

	public ArrayList<StackVO> getSubArrayAtIndex(int index)
	{ return dmaicList.get(index).getSubArrayDMAIC(); }
	
	public String[] getSubTitlesAtIndex(int index)
	{ return dmaicList.get(index).getSubTitlesArray(); }
	
	public static synchronized void destroyObject()
    { 
    	// The next getSingletonObject call rebuilds the pages from ModelLocator's current data.
    	dmaicPhaseController = null;
    }
	
	public Boolean getFromDMAIC() 
	{
		return fromDMAIC;
	}

	public void setFromDMAIC(Boolean fromDMAIC) {
		this.fromDMAIC = fromDMAIC;
	}
	
}
