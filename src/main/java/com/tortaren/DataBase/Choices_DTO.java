/*
 * Serializable holder for one choice: its own int id, an int question id and its text, read and
 * written through plain getters and setters without any checks.
 */
package com.tortaren.DataBase;

import java.io.Serializable;

public class Choices_DTO implements Serializable{
	private int ChQuestion_Id;
	private int Choice_Id;
	private String Choice_Text;
	
	public int getChQuestion_Id() {
		return ChQuestion_Id;
	}
	public void setChQuestion_Id(int ChQuestion_Id) {
		this.ChQuestion_Id = ChQuestion_Id;
	}
	
	public String getChoice_Text() {
		return Choice_Text;
	}
	public void setChoice_Text(String Choice_Text) {
		this.Choice_Text = Choice_Text;
	}
	public int getChoice_Id() {
		return Choice_Id;
	}
	public void setChoice_Id(int Choice_Id) {
		this.Choice_Id = Choice_Id;
	}
	
}
