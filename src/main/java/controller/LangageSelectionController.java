/*
 * Holds one shared instance, created on the first getSingletonObject call under the class lock and
 * kept until destroyObject clears it.
 */
package controller;

public class LangageSelectionController 
{
	private static LangageSelectionController langageSelection;
	private String Language;

	public static synchronized LangageSelectionController getSingletonObject()
    {
    	if(langageSelection == null)
    	{ 
    		langageSelection = new LangageSelectionController();
    		
    	}
    	return langageSelection;
    }
    
    /**
     * After clearing, the next request builds a new, empty instance.
     */
    public static synchronized void destroyObject()
    { 
    	langageSelection = null;
    }
    
  //Prevention for clone
	@Override
	public Object clone() throws CloneNotSupportedException 
	{
	    throw new CloneNotSupportedException();
	}
}
