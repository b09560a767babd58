/*
 * Serializable holder for one quiz-result entry: question id, question number, correct answer, the
 * user's answer and a question type, all ints. Getters and setters copy values without checks, and
 * nothing here compares the user's answer against the correct one.
 */
package com.tortaren.DataBase;

import java.io.Serializable;

public class QuizResult_DTO implements Serializable{
	
	private int QRQuestion_Id;
	private int Question_Number;
	private int QRCorrect_Answer;
	private int User_Answer;
	private int Question_Type;
	
	public int getQRQuestion_Id() {
		return QRQuestion_Id;
	}
	public void setQRQuestion_Id(int QRQuestion_Id) {
		this.QRQuestion_Id = QRQuestion_Id;
	}
	public int getQuestion_Number() {
		return Question_Number;
	}
	public void setQuestion_Number(int Question_Number) {
		this.Question_Number = Question_Number;
	}
	public int getQRCorrect_Answer() {
		return QRCorrect_Answer;
	}
	public void setQRCorrect_Answer(int QRCorrect_Answer) {
		this.QRCorrect_Answer = QRCorrect_Answer;
	}
	public int getUser_Answer() {
		return User_Answer;
	}
	public void setUser_Answer(int User_Answer) {
		this.User_Answer = User_Answer;
	}
	
	public void setQuestion_Type(int Question_Type){
	this.Question_Type=Question_Type;
	}
	public int getQuestion_Type(){
	return Question_Type;
	
	}
	
}
