package controller;

import android.content.Context;

import model.ModelLocator;
import model.Stack;

import utilities.LeftViewModel;

import vo.StackVO;

public class LeftViewController 
{
	private static LeftViewController leftViewController;
	private Context context;
	private Stack<LeftViewModel> stack;

	public String getLeftHeaderTitle()
	{
		String headerTitle="";
		// The header names the item chosen in the level just below the top. For a stack size of 3,
		// that is the selected item of level 1.
		if(stack.getSize()<=1)
			headerTitle = "Start";
		else if (stack.getSize()>1)
		{
			LeftViewModel lm2 = stack.peek(stack.getSize()-2);
			headerTitle = lm2.getLeftMenuList().get(lm2.getSelectedItemIndex()).getTitle();

		}
		return headerTitle;	
	}
	
	public String getBackButtonTitle() 
	{
		String backTitle="";
		if(stack.getSize()<=1) {
			backTitle = "";
		}
		else if(stack.getSize()==2)
		{
			backTitle = "Start";
		}
		else if (stack.getSize()>2)
		{
			// The back title names the item chosen two levels below the top: for size 3, level 0.
			// Titles longer than 10 characters are replaced with "Back".
			LeftViewModel lm2 = stack.peek(stack.getSize()-3);
			backTitle = lm2.getLeftMenuList().get(lm2.getSelectedItemIndex()).getTitle();
			if(backTitle.length()>10){
				backTitle="Back";
			}

		}
		return backTitle;
	}
	
	/* --Method - Move to right views after clicking item of GREY MENU --*/
	public void moveToLeftViewAtIndex(int index)
	{
		// The id must parse as an int, or parseInt throws NumberFormatException.
		int idSelected = Integer.parseInt(getLeftViewModel().getLeftMenuList().get(index).getId());		//Convert id field to int type
		//Negative ids belong to the main menu options
		if(idSelected<0)
		{
			//If the bottom item's selection is the same as pressed then don't go further
			if(stack.peek(0).getSelectedItemIndex()==idSelected){return;}
			// Main menu ids run -1 to -5, so -id-1 gives the list position. For example, -3
			// becomes 2.
			idSelected = idSelected*-1 -1;
			//Go to Home screen before applying the changes
			goHome();
			// After goHome the main menu is on top, so index now points into it.
			index = idSelected;
		}
		
		//Push a new view when the selected item has a sub array
		if(hasSubChild(index))
		{
			// The selection must be stored before pushing, because the header and back titles read
			// it from the lower level.
			getLeftViewModel().setSelectedItemIndex(index);
			LeftViewModel leftVM = new LeftViewModel(getFirstIndexValue()/****PARENT*****/,getLeftViewModel(),index);
			stack.push(leftVM);
		}
	}
	

	/* ----------------Method - Move to HOME ----------------- */
	public void goHome()
	{
		// Stops at one level, so the main menu is never popped; its selection resets to 0.
		while(stack.getSize()>1)
		{			
			stack.pop();	
		}
		getLeftViewModel().setSelectedItemIndex(0);	
	}
	
	/* ----------------Method - Go One Step Back ----------------- */
	public void goBack()
	{ stack.pop(); }
	
	/* --- Method - Check if moving further is possible (Is sub array present) --- */
	public Boolean hasSubChild(int index)
	{
		// peek returns null on an empty stack. The empty check short-circuits before lm2 is used.
		// Any haveSubView value other than "no" counts as having children.
		LeftViewModel lm2 = stack.peek();
		return (!(stack.empty()) && !lm2.getLeftMenuList().get(index).getHaveSubView().equals("no"))?true:false;
	}	
	
	/* ----------------Method - Get Top Contents(VIEW) of Stack ----------------- */
	public LeftViewModel getLeftViewModel()
	{
		return stack.peek();
	}
	
	/* ----------------Method - Get Bottom Contents(VIEW) of Stack ----------------- */
	private LeftViewModel getFirstIndexValue()
	{
		return stack.peek(0);
	}
	
	/*----Method -Get current Index of Main Menu Category----*/
	public int getCurrentMainCategory(){
		return stack.peek(0).getSelectedItemIndex();
	}

	
	//Setters
	public void setContext(Context context) 
	{
		this.context = context;
	}

	/* ----------------Method - Intialize Stack ----------------- */
	private void initLeftViewStack()
	{
		LeftViewModel leftVM = new LeftViewModel();
		// Only "en" and "de" add items. For any other language the main level is pushed with an
		// empty menu.
		if(ModelLocator.getSingletonObject().appLanguage.equals("en")){
			
			for(int i=0;i<5;i++)
			{
				//Add Menu Items and Place StackVO object in it
				StackVO stack = new StackVO();
				// Ids are "-1" to "-5", which moveToLeftViewAtIndex maps back to positions 0 to 4.
				stack.setId(""+(0-(i+1)));
				if(i==0){
					stack.setTitle("Header");
					stack.setHaveSubView("no");
				}
				else if(i==1){
					stack.setTitle("Knowledge Center");
					stack.setHaveSubView("yes");
					stack.setSubMenuOptions(ModelLocator.getSingletonObject().knowledgeCenterList);
				}
				else if(i==2){
					stack.setTitle("Tools & Templates");
					stack.setHaveSubView("yes");
					stack.setSubMenuOptions(ModelLocator.getSingletonObject().toolsAndTemplatesList);
				}
				else if(i==3){
					stack.setTitle("Exam Prep");
					stack.setHaveSubView("yes");
					stack.setSubMenuOptions(ModelLocator.getSingletonObject().examPrepList);
				}
				else if(i==4){
					stack.setTitle("Useful Links");
					stack.setHaveSubView("no");
				}
				
				stack.setIsMainOption(true);
				leftVM.getLeftMenuList().add(stack);
			}
		}

		else if(ModelLocator.getSingletonObject().appLanguage.equals("de")){
		
		
		for(int i=0;i<5;i++)
		{
			//Add Menu Items and Place StackVO object in it
			StackVO stackVO = new StackVO();
			stackVO.setId(""+(0-(i+1)));
			if(i==0){
				stackVO.setTitle("Header");
				stackVO.setHaveSubView("no");
			}
			else if(i==1){
				stackVO.setTitle("Wissen");
				stackVO.setHaveSubView("yes");
				stackVO.setSubMenuOptions(ModelLocator.getSingletonObject().knowledgeCenterList);
			}
			else if(i==2){
				stackVO.setTitle("Werkzeuge & Vorlagen");
				stackVO.setHaveSubView("yes");
				stackVO.setSubMenuOptions(ModelLocator.getSingletonObject().toolsAndTemplatesList);
			}
			else if(i==3){
				stackVO.setTitle("Examensvorbereitung");
				stackVO.setHaveSubView("yes");
				stackVO.setSubMenuOptions(ModelLocator.getSingletonObject().examPrepList);
			}
	
			else if(i==4){
				stackVO.setTitle("N\u00fctzliche Links");
				stackVO.setHaveSubView("no");
			}

			
			stackVO.setIsMainOption(true);
			leftVM.getLeftMenuList().add(stackVO);
		}
	}
		//Initial entry of stack - the main menu options
		stack.push(leftVM);
	}
	
	
	//Singleton Method for usage
	public static synchronized LeftViewController getSingletonObject()
    {
    	if(leftViewController == null)
    	{ 
    		leftViewController = new LeftViewController(); 
    		leftViewController.stack = new Stack<LeftViewModel>();
    		// stack must exist before initLeftViewStack, which pushes the first level onto it.
    		leftViewController.initLeftViewStack(); 
    	}
    	return leftViewController;
    }

	//Destroy Singleton Object
    public static synchronized void destroyObject()
    { 	
    	leftViewController = null;
    }
	
    //Prevention for clone
	@Override
	public Object clone() throws CloneNotSupportedException 
	{
	    throw new CloneNotSupportedException();
	}
	
}
