/*
 * Names four database tables and their columns as string constants, giving each table and column
 * name a single spelling in code.
 */
package model;

public class LSSGB_Constants 
{
	//TABLES
	public static final String Table_Questions = "questions";
	public static final String Table_Choices = "choices";
	public static final String Table_QuizResult = "quizresults";
	public static final String Table_Cateogories = "categories";
	
	
	//CATEGORIES
	public static final String Column_CategoryTitle = "category_title";
	public static final String Column_CategoryId = "category_id";
	public static final String Column_CategoryParentId = "category_parent_id";
	
	//Questions Table
	public static final String Column_QuestionID = "question_id";
	/**
	 * Same value as Column_CategoryId, so a question row's category column carries the same name
	 * as in the categories table.
	 */
	public static final String Column_QCategoryID = "category_id";
	public static final String Column_QuestionNumber = "question_number";
	public static final String Column_QuestionType = "question_type";
	public static final String Column_QuestionText = "question_text";
	public static final String Column_ImageId = "image_id";
	
	//Choices Table
	public static final String Column_ChoiceId = "choice_id";
	/**
	 * question_id appears in the questions, choices and quiz result tables under three separate
	 * constants with one value.
	 */
	public static final String Column_ChQuestionId = "question_id";
	public static final String Column_ChoiceText = "choice_text";
	public static final String Column_CorrectAnswer = "correct_answer";
	
	//Quiz Result Table
	public static final String Column_QuizCorrectAnswer = "correct_answer";
	public static final String Column_UserAnswer = "user_answer";
	public static final String Column_QuQuestionID = "question_id";

}
