/*
 * Serializable holder for one question: an int category id, an int question id, the text, an int
 * correct-answer value and an image id kept as a String, all passed in and out through plain
 * getters and setters. Unset ints read as 0 and unset strings as null.
 */
package com.tortaren.DataBase;

import java.io.Serializable;

public class Question_DTO implements Serializable{
	private int QCategory_Id;
	private int Question_Id;
	private String Question_Text;
	private int QCorrect_Answer;
	private String Image_Id;
	
	
	public int getQCategory_Id() {
		return QCategory_Id;
	}
	public void setQCategory_Id(int QCategory_Id) {
		this.QCategory_Id = QCategory_Id;
	}
	public int getQuestion_Id() {
		return Question_Id;
	}
	public void setQuestion_Id(int Question_Id) {
		this.Question_Id = Question_Id;
	}
	public String getQuestion_Text() {
		return Question_Text;
	}
	public void setQuestion_Text(String Question_Text) {
		this.Question_Text = Question_Text;
	}
	public int getQCorrect_Answer() {
		return QCorrect_Answer;
	}
	public void setQCorrect_Answer(int QCorrect_Answer) {
		this.QCorrect_Answer = QCorrect_Answer;
	}
	public String getImage_Id() {
		return Image_Id;
	}
	public void setImage_Id(String image_ID) {
		Image_Id = image_ID;
	}
	
}
