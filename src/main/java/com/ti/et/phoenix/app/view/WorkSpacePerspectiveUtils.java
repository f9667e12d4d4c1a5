/*
 * Maps the main frame's current perspective key to a workspace number: "nspire" gives 2, and
 * "myfiles" or any other key gives 1.
 */
package com.ti.et.phoenix.app.view;

import com.ti.et.phoenix.app.Application;

public class WorkSpacePerspectiveUtils {
	
	private static final int MYFILES_WORKSPACE = 1;
	private static final int NSPIRE_WORKSPACE = 2;

	public static int getCurrentWorkSpace()
	{
	  int currentWorkSpace = MYFILES_WORKSPACE;
	  String currentWorkSpaceKey = Application.getINSTANCE().getMainFrame().getPerspectiveManager().getCurrentPerspectiveKey();

	    
	  // Matching is case-sensitive, so "NSpire" falls back to 1.
	  if (currentWorkSpaceKey.equals("myfiles")) 
	  {
	      currentWorkSpace = MYFILES_WORKSPACE;
	  }
	  else  if (currentWorkSpaceKey.equals("nspire")) 
	  {
	      currentWorkSpace = NSPIRE_WORKSPACE;
	  }
	      
	  return currentWorkSpace;

	}
}
