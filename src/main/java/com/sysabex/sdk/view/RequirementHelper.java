/*
 * Static lookups for a requirement priority: a fixed color for each value 0 to 3, with one
 * fallback color for anything else, and display text read from the priority list held by Storage.
 */
package com.sysabex.sdk.view;

import android.graphics.Color;
import android.util.Pair;

import com.sysabex.sdk.storage.Storage;

import java.util.List;

public class RequirementHelper {

	public static int getPriorityColor(int prior){
		
		int color;
		
		switch(prior){
		
			case 1:{				
				color = Color.rgb(102, 153, 52);				
				break;
			}
			case 2:{				
				color = Color.rgb(254, 102, 52);				
				break;
			}	
			case 0:{				
				color = Color.rgb(34, 144, 195);				
			}break;		
			case 3:{
				color = Color.rgb(255, 51, 0);				
				break;
			}
			default:{				
				color = Color.rgb(255, 125, 13);							
			}
		}
		
		return color;
	}
	
	public static String getPriorText(int id){
		
		// Stays empty when Storage has no list or no entry matches id.
		String priority = "";
		
		List<Pair<Integer, String>> priorities = 
				Storage.instance().getRequirementPriorities();
		
		if(priorities != null){
			
			for(Pair<Integer, String> p : priorities){
				// The Integer p.first is unboxed, so values are compared rather than references.
				if(p.first == id){
					priority = p.second;
					break;
				}
			}
		}
		
		return priority;
	}
}
