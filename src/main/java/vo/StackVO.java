/*
 * Holds one menu node as plain fields behind getters and setters; nodes nest through the child
 * list, so a main row and every row below it form a tree that stays Serializable as long as each
 * child is a StackVO.
 */
package vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One node of the left menu: a main row or an entry parsed from the menu JSON.
 */
public class StackVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String title;
	private String html;
	private String description;
	private String haveSubView;
	/**
	 * Defaults to false, so a node counts as an entry parsed from the JSON until
	 * setIsMainOption(true) is called.
	 */
	private boolean isMainOption;
	/**
	 * Starts empty rather than null, so callers can iterate over or add to a fresh node's
	 * children; the getter hands out this same list, so changes made through it change the node.
	 */
	private ArrayList<StackVO> subMenuOptions = new ArrayList<StackVO>();

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getHtml() {
		return html;
	}

	public void setHtml(String html) {
		this.html = html;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getHaveSubView() {
		return haveSubView;
	}

	public void setHaveSubView(String haveSubView) {
		this.haveSubView = haveSubView;
	}

	public boolean getIsMainOption() {
		return isMainOption;
	}

	public void setIsMainOption(boolean isMainOption) {
		this.isMainOption = isMainOption;
	}

	public ArrayList<StackVO> getSubMenuOptions() {
		return subMenuOptions;
	}

	public void setSubMenuOptions(ArrayList<StackVO> subMenuOptions) {
		this.subMenuOptions = subMenuOptions;
	}
}
