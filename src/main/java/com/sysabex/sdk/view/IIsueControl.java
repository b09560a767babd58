/*
 * Contract for an issue form view. It covers the summary and description text, an attachment
 * adapter with a current index, and severity and type selectors. Each selector gets id/value
 * pairs, a selection listener and an index. It also covers switching between the details and
 * description sections, the post button listener, a refresh, header text and images for
 * organization and revision, a requirement switch with a query for it, and the user icon.
 */
package com.sysabex.sdk.view;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;

import com.sysabex.sdk.model.IdValuePair;
import com.sysabex.sdk.view.adapters.IAttachmentAdapter;

import java.util.List;

public interface IIsueControl {
	public void setDescription(String desc);
	public void setSummary(String summary);
	public void setCurrentAttachment(int index);
	public void setAttachmentAdapter(IAttachmentAdapter adapter);
	public void initSeveritySelector(List<IdValuePair> values, AdapterView.OnItemSelectedListener listener, int index);
	public void initTypeSelector(List<IdValuePair> values, AdapterView.OnItemSelectedListener listener, int index);
	public void selectDetails();
	public void selectDescription();
	public void setPostIssueBtnListener(View.OnClickListener listener);
	public void refreshView();
	public void setOrganizationTitle(String title);
	public void setRevTitle(String revLoverTitle);
	public void setRevCode(String revLoweCode);
	public void setRevDrawable(Drawable drawable);
	public void setRequirementSwitcher(String requirementSwitcher);
	public boolean hasRequirement();
	public void setUserIcon(String userIcon);
}
