/*
 * LIFO stack over an ArrayList whose last element is the top; empty-stack reads and pops, and
 * out-of-range positions, give null rather than throwing.
 */
package model;

import java.util.ArrayList;

public class Stack<E> 
{

	private ArrayList<E> myStack;
	
	public Stack() 
	{
		this.myStack =  new ArrayList<E>();
	}
	
	public Boolean empty()
	{
		return (myStack.size()==0)?true:false;
	}
	
	public E peek()
	{
		return (empty())?null:myStack.get(myStack.size()-1);
	}

	/**
	 * Counts from the bottom: with three entries, peek(0) is the first pushed and peek(2) equals
	 * peek().
	 */
	public E peek(int position)
	{
		return (empty() || position>=myStack.size() || position<0)?null:myStack.get(position);
	}
	
	public E pop()
	{
		E e;
		if(empty()) {e =  null;}
		else
		{
			e =  myStack.get(myStack.size()-1);
			myStack.remove(myStack.size()-1);
		}
		return e;
	}
	
	public void push(E entry)
	{
		myStack.add(entry);
	}

	public int getSize()
	{
		return myStack.size();
	}

}
