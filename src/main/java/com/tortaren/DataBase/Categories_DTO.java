/*
 * Serializable holder for one category record: an int id, a title and an int parent id, each
 * exposed through a plain getter and setter with no validation or defaults beyond Java's zero and
 * null.
 */
package com.tortaren.DataBase;

import java.io.Serializable;

public class Categories_DTO implements Serializable{
	private int Category_Id;
	private String Category_Title;
	private int Category_Parent_Id;
	public int getCategory_Id() {
		return Category_Id;
	}
	public void setCategory_Id(int Catogry_Id) {
		this.Category_Id = Catogry_Id;
	}
	public String getCategory_Title() {
		return Category_Title;
	}
	public void setCategory_Title(String Category_Title) {
		this.Category_Title = Category_Title;
	}
	public int getCategory_Parent_Id() {
		return Category_Parent_Id;
	}
	public void setCategory_Parent_Id(int Category_Parent_Id) {
		this.Category_Parent_Id = Category_Parent_Id;
	}
	
	
}
