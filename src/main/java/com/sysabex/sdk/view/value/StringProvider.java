/*
 * Supplies the fixed English text shown by the SDK's views, one static method per message, so
 * callers get text by a method call rather than a resource lookup. Every method returns a constant
 * literal except the two warnings that insert a number into the text.
 */
package com.sysabex.sdk.view.value;

/**
 * Only static methods are declared, so nothing needs an instance; each call returns the same
 * interned literal.
 */
public final class StringProvider {

	public static String screenshot() {
		return "Screenshot";
	}
	
	public static String signIn() {
		return "Sign In";
	}
	
	/**
	 * Concatenation puts the count at the end: maxcount 5 yields Maximum attachments number is 5,
	 * with no final period.
	 */
	public static String attachmentNumberWarnMessage(int maxcount) {
		return "Maximum attachments number is "+maxcount;
	}
	
	/**
	 * Upper case, like REVISION, DETAILS, DESCR and ORGANIZATION, while most other texts use
	 * sentence case.
	 */
	public static String noAttachments() {
		return "NO ATTACHMENTS";
	}
	
	public static String postIssue() {
		return "Post issue";
	}
	
	public static String send() {
		return "Send";
	}
	
	public static String sending() {
		return "Sending...";
	}
	
	public static String draft() {
		return "Draft";
	}
	
	public static String revision() {
		return "REVISION";
	}
	
	public static String loading() {
		return "Loading...";
	}
	
	public static String logout() {
		return "Logout";
	}
	
	public static String details() {
		return "DETAILS";
	}
	
	public static String descr() {
		return "DESCR";
	}
	
	public static String delete() {
		return "Delete";
	}
	
	/**
	 * Upper-case form of the word; attachLC returns it in mixed case as Attach.
	 */
	public static String attach() {
		return "ATTACH";
	}
	
	public static String summary() {
		return "Summary";
	}
	
	public static String summaryHint() {
		return "Tap to edit summary";
	}
	
	public static String descriptionHint() {
		return "Tap to edit description";
	}
	
	public static String issueSent() {
		return "The issue was sent";
	}
	
	public static String severity() {
		return "Severity";
	}
	
	public static String type() {
		return "Type";
	}
	
	public static String description() {
		return "Description";
	}
	
	public static String addAttachment() {
		return "Add attachment";
	}
	
	/**
	 * The %d slot takes maxFileSize, so 10 gives You can't add a file larger than 10 mb.
	 * String.format applies the default locale to the number.
	 */
	public static String sizeAttachmentWarning(int maxFileSize, double fileSize) {
		return String.format("You can't add a file larger than %d mb",maxFileSize);
	}
	
	public static String deleteAttachmentConfirmation() {
		return "Are you sure you want to delete this attachment?";
	}
	
	public static String backAttachmentConfirmation() {
		return "Do you want to save this attachment?";
	}
	
	/**
	 * Asks for either field, while warnSummaryDescription below asks for both; warnSummary and
	 * warnDescription each name a single missing field.
	 */
	public static String draftWarn() {
		return "Please fill summary or description";
	}
	
	public static String fromLibrary() {
		return "From library";
	}
	
	public static String takeScreenshot() {
		return "Take screenshot";
	}
	
	public static String back() {
		return "Back";
	}
	
	public static String chooseFile() {
		return "Choose file";
	}
	
	public static String undo() {
		return "Undo";
	}
	
	public static String redo() {
		return "Redo";
	}
	
	public static String save() {
		return "Save";
	}
	
	public static String done() {
		return "Done";
	}
	
	public static String start() {
		return "Start";
	}
	
	public static String restart() {
		return "Restart";
	}
	
	public static String clear() {
		return "Clear";
	}
	
	public static String openUt() {
		return "Open UT";
	}
	
	public static String openIdentity() {
		return "Open UT Identity";
	}
	
	public static String organization() {
		return "ORGANIZATION";
	}
	
	public static String reload() {
		return "Reload";
	}
	
	public static String tryAgain() {
		return "Try again";
	}
	
	public static String utAppIsNotInstalled() {
		return "UT Identity is not installed";
	}
	
	public static String updateIsAvailabe() {
		return "Update is available";
	}
	public static String doYouWandUpdateApp() {
		return "Do you want to update a revision?";
	}
	
	public static String update() {
		return "Update";
	}
	
	public static String cancel() {
		return "Cancel";
	}
	
	public static String noUsers() {
		return "No users";
	}
	
	public static String sysabex() {
		return "Sysabex";
	}
	
	public static String initializing() {
		return "Initializing...";
	}
	
	public static String openSysabex() {
		return "Open Sysabex";
	}
	
	public static String warnSummaryDescription() {
		return "Please fill summary and description";
	}

	public static String warnSummary() {
		return "Please fill summary";
	}

	public static String warnDescription() {
		return "Please fill description";
	}
	
	public static String doYouWantToSaveChanges() {
		return "Do you want to save changes?";
	}
	
	public static String chooseTest() {
		return "Choose test";
	}
	
	public static String pending() {
		return "Pending";
	}
	
	public static String passed() {
		return "Passed";
	}
	
	/**
	 * Upper-case labels such as PROJECT, TEST and EXPECTED RESULT sit beside mixed-case status
	 * words like Pending, Passed and Failed.
	 */
	public static String project() {
		return "PROJECT";
	}
	
	public static String failed() {
		return "Failed";
	}
	
	public static String test() {
		return "TEST";
	}
	
	public static String expectedResult() {
		return "EXPECTED RESULT";
	}
	
	public static String edit() {
		return "Edit";
	}
	
	public static String continueTesting() {
		return "Continue testing";
	}

	public static String requirementStatusWarning() {
		return "You already have running test";
	}
	
	public static String noInProgressTest() {
		return "No in progress test";
	}
	
	/**
	 * Ends with a colon and no trailing space, as does the detach message below, so any name shown
	 * after it needs its own separator.
	 */
	public static String issueWillBeAttachedToTest() {
		return "Issue is attached to test:";
	}
	
	public static String issueWillBeDetachedFromTest() {
		return "Issue is detached from test:";
	}
	
	public static String attachLC() {
		return "Attach";
	}
	
	public static String detach() {
		return "Detach";
	}
	
	public static String selectUserAlert() {
		return "Please select yourself";
	}
	
	public static String cannotFindMyself() {
		return "I cannot find myself";
	}
	
	public static String noTests() {
		return "NO TESTS";
	}
	
	public static String switchUser() {
		return "Switch user";
	}
	
	public static String identity() {
		return "Identity";
	}
	
	public static String lockScreenNonAuthTitle() {
		return "You must be authenticated to test this application";
	}
	
	
	
}
