/*
 * Fixed integer identifiers for SDK views and controls, grouped by screen as the inline comments
 * mark. Values run from 1 to 44 without gaps, then a separate block runs from 100 to 106.
 */
package com.sysabex.sdk.view.value;

public final class ID {

	/**
	 * Private so the class only holds constants and is never instantiated.
	 */
	private ID() {
	};

	public static final int OrgName = 1;
	public static final int RevisionName = 2;
	public static final int RevisionCode = 3;
	public static final int RevisionImg = 4;

	public static final int PostIssueBtn = 5;
	public static final int UserImg = 6;
	public static final int UserName = 7;
	public static final int UserRole = 8;
	public static final int UserItemImg = 9;

	public static final int UserList = 10;

	
//Issue Controller
	public static final int Summary = 11;
	public static final int TypeSelector = 12;
	public static final int SeveritySelector = 13;
	public static final int AttachmentsHolder = 14;
	public static final int ScreenshotBtn = 15;
	public static final int LibraryBtn = 16;
	public static final int AttachmentImage = 17;
	public static final int DeleteBtn = 18;
	public static final int FilePath = 19;
	public static final int BackBtn = 20;
	//File List
	public static final int FileList = 21;
	public static final int FileName = 22;
	
//Attachment Editor View
	public static final int UndoBtn = 23;
	public static final int RedoBtn = 24;
	public static final int EditingImage = 25;
	public static final int EditImageBar = 26;
	public static final int EditImageBarLabelWrapper = 27;
	
	public static final int ColorLabel = 28;
	public static final int LineBtn = 29;
	public static final int TextBtn = 30;
	public static final int CropBtn = 31;
	public static final int ArrowBtn = 32;
	public static final int SaveBtn = 33;
	public static final int ClearBtn = 34;
	public static final int ColorHolder = 35;
	
	public static final int PostDraftBtn = 36;
	
	public static final int EditBtn = 37;
	
	/**
	 * TopBackBtn and TopBackBtn2 (44) are separate ids, so a view set with one is not matched by
	 * the other.
	 */
	public static final int TopBackBtn = 38;
	public static final int UserView = 39;
	public static final int AddLibAttachmentBtn = 40;
	public static final int TakeScreenshotBtn = 41;
	
	public static final int DescriptionTxt = 42;
	
	//Menu's Header Controll
	public static final int HeaderCntr = 43;
	
	//Top back button 
	public static final int TopBackBtn2 = 44;
	
	//Controllers 
	public static final int CancelBtn = 100;
	/**
	 * Starts a new block after 44, leaving 45 to 99 unused; a new constant placed there or past
	 * 106 stays distinct from every existing id.
	 */
	public static final int DoneBtn = 101;
	public static final int MarkerBtn = 102;
	
	//Layout 
	public static final int TopEditorControlLayout = 103;
	public static final int TopEditorPainterControlLayout = 104;
	
	//Views 
	public static final int TopPainterView = 105;
	
	//Controller Views
	public static final int BottomPainterControl = 106;
	
	
	
	
	
}
