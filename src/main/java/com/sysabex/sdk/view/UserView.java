/*
 * Builds a vertical user-profile screen in code: a HeaderControl on top, a weighted body with the
 * user's name, role and email plus three labelled info boxes, and a footer row of two equal
 * buttons. The constructor runs init, which adds header, body and footer in that order, so every
 * text view and button exists before any public setter is called. Callers then fill the views
 * through the setters and setUser, and attach click handlers through the two listener setters. The
 * header is kept only by its id 43, which setUser uses to pass on the user's image URL.
 */
package com.sysabex.sdk.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysabex.common.utils.DeviceInfo;
import com.sysabex.common.utils.api.ApiHelper;
import com.sysabex.sdk.model.User;
import com.sysabex.sdk.view.res.drawable.ButtonDrawable;
import com.sysabex.sdk.view.value.Colors;
import com.sysabex.sdk.view.value.StringProvider;

public class UserView extends LinearLayout
{
	private TextView _organizationTxt;
    private TextView _revisionTxt;
	private TextView _projectTxt;
	private TextView _userNameTxt;
    private TextView _userEmailTxt;
    private TextView _userRoleTxt;
    private Button _logoutBtn;
    private Button _identityBtn;
	
	public UserView(Context context)
	{
		super(context);
		init();
	}
	
	private void init()
	{
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		
		setOrientation(LinearLayout.VERTICAL);
		setLayoutParams(params);
		
		// The call order fixes the vertical order of the children: header, then body, then footer.
		addHeader();
		addBody();
		addFooter();
	}
	
	private void addHeader()
	{
		HeaderControl headerView = new HeaderControl(getContext());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		
		headerView.setLayoutParams(params);
		// Id 43 is the only link to the header, since no field keeps it; setUser finds it again by
		// this id, so the two numbers must match.
		headerView.setId(43);
		
		addView(headerView);
	}
	
	private void addBody()
	{
		LinearLayout body = new LinearLayout(getContext());
		// Weight 1 lets the body take whatever height the header and footer leave, which pushes
		// the footer to the bottom.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 1.0f);
		body.setLayoutParams(params);
		body.setBackgroundColor(Colors.backgroundColor());
		body.setOrientation(LinearLayout.VERTICAL);
		
		// dpiToPixel turns density-independent units into pixels, e.g. 20 dp on a screen of
		// density 2.0 gives 40 px.
		int padding = dpiToPixel(20);
		
		body.setPadding(padding, padding, padding, padding);

        // Name, role and email go in first, so they sit above the three info boxes appended below.
        addUserView(body);
		addView(body);
		
		// Each call appends a labelled box to the body and returns its empty content view, kept
		// here so the setters can fill it later; the order of these calls is the on-screen order.
		_revisionTxt = setInfoPair(StringProvider.revision(), body);
		_projectTxt = setInfoPair(StringProvider.project(), body);
		_organizationTxt = setInfoPair(StringProvider.organization(), body);
	}
	
	/**
	 * Builds a white box with a light grey header label over a blue content label and adds it to
	 * parent; the header text is fixed here, while the content starts empty and is returned for
	 * the caller to fill.
	 */
	private TextView setInfoPair(String header, LinearLayout parent)
	{
		int padding = dpiToPixel(20);
		
		LinearLayout holder = new LinearLayout(getContext());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		params.setMargins(0, padding, 0, 0);
		holder.setLayoutParams(params);
		holder.setOrientation(LinearLayout.VERTICAL);
		holder.setBackgroundColor(Color.WHITE);
		// The inner padding is half the outer margin, e.g. a 40 px margin gives 20 px padding at
		// density 2.0.
		holder.setPadding(padding/2, padding/2, padding/2, padding/2);
		
		TextView headerTxt = new TextView(getContext());
		
		params = new LinearLayout.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// This negative 3 dp bottom margin and the negative top padding on the content pull the
		// two lines closer together than their plain layout would place them.
		params.setMargins(0, 0, 0, -dpiToPixel(3));
		
		headerTxt.setLayoutParams(params);
		headerTxt.setPadding(0, 0, 0, 0);
		headerTxt.setTextColor(Color.rgb(204, 204, 204));
		headerTxt.setText(header);
		headerTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		
		holder.addView(headerTxt);
		
		TextView contentTxt = new TextView(getContext());
		
		params = new LinearLayout.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 0, 0, 0);
		
		contentTxt.setLayoutParams(params);
		contentTxt.setPadding(0, -dpiToPixel(3), 0, 0);
		contentTxt.setTextColor(Color.rgb(34, 144, 195));
		contentTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		
		holder.addView(contentTxt);
		
		parent.addView(holder);
		
		return contentTxt;
	}

    private void addUserView(LinearLayout parentLayout)
    {
        // Name, role and email are stacked in this order in large grey, small light grey and blue
        // text, and kept in fields for setUser and setUserEmail.
        _userNameTxt = new TextView(getContext());
        _userNameTxt.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        _userNameTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);

        _userNameTxt.setTextColor(Color.rgb(141, 141, 141));
        parentLayout.addView(_userNameTxt);

        _userRoleTxt = new TextView(getContext());
        _userRoleTxt.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        _userRoleTxt.setPadding(0, 0, 0, 0);
        _userRoleTxt.setTextColor(Color.rgb(204, 204, 204));
        _userRoleTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        parentLayout.addView(_userRoleTxt);

        _userEmailTxt = new TextView(getContext());
        _userEmailTxt.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        _userEmailTxt.setTextColor(Color.rgb(34, 144, 195));
        _userEmailTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        parentLayout.addView(_userEmailTxt);
    }
	
	public void setProjectName(String projectName) 
	{
		_projectTxt.setText(projectName);
	}
	
	public void setRevisionCode(String revisionCode)
	{
		_revisionTxt.setText(revisionCode);
	}
	
	public void setOrganizationName(String orgName)
	{
		_organizationTxt.setText(orgName);
	}

    public void setUserEmail(String email){
        _userEmailTxt.setText(email);
    }

    /**
     * A null user is ignored and leaves every view unchanged; otherwise the three texts and the
     * header icon are replaced.
     */
    public void setUser(User user)
    {
        if (user != null)
        {
            _userNameTxt.setText(user.getFullName());
            _userRoleTxt.setText(user.getRoleName());
            _userEmailTxt.setText(user.getEmail());

            // The cast depends on addHeader having given the HeaderControl id 43.
            HeaderControl control = (HeaderControl) findViewById(43);
            control.setUserIcon( user.getImageURL());
        }
    }

    /**
     * Does nothing when either argument is null, so passing a null listener keeps any listener
     * already set rather than clearing it.
     */
    private void setBtnListener(Button button, View.OnClickListener listener)
    {
        if (button != null && listener != null)
        {
            button.setOnClickListener( listener);
        }
    }

    public void setLogoutListener(View.OnClickListener listener)
    {
        setBtnListener( _logoutBtn, listener);
    }

    public void setIdentityListener(View.OnClickListener listener)
    {
        setBtnListener( _identityBtn, listener);
    }
	
	/**
	 * Both buttons are built here during construction, so by the time a listener setter can be
	 * called they already exist.
	 */
	private void addFooter()
	{
		LinearLayout layout = new LinearLayout(getContext());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

		layout.setLayoutParams(params);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        addView(layout);

        int color1, color2;

        color1 = Color.rgb(34, 144, 195);
        color2 = Color.rgb(11, 104, 147);
        // Each ButtonDrawable gets a pair of shades: blue for the logout button and grey for the
        // identity button.
        _logoutBtn = createButton(StringProvider.logout(), new ButtonDrawable( color1, color2), Color.WHITE);
        layout.addView( _logoutBtn);

        color1 = Color.rgb(223, 223, 223);
        color2 = Color.rgb(200, 200, 200);
        _identityBtn = createButton(StringProvider.sysabex(), new ButtonDrawable( color1, color2), Color.rgb(141, 141, 141));
        layout.addView( _identityBtn);
	}
	
	private Button createButton(String text, ButtonDrawable drawable, int textColor)
	{
		Button btn = new Button(getContext());
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);	
		// Equal weight 1 on both buttons makes them split the footer row's width evenly.
		params.weight = 1;
		
		btn.setLayoutParams(params);
		
		btn.setText(text);
		ApiHelper.getInstance().setBackgroundDrawable(btn, drawable);
		btn.setTextColor(textColor);
		
		int padding = dpiToPixel(20);
		// Only vertical padding is set, which makes the button taller while its width stays
		// governed by the weight.
		btn.setPadding(0, padding, 0, padding);
		
		return btn;
	}
	
	private int dpiToPixel(int dpi)
	{
		// applyDimension multiplies by the density in the display metrics from
		// DeviceInfo.getMetric, and the int cast truncates, e.g. 3 dp at density 1.5 gives 4.5,
		// then 4 px.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpi, DeviceInfo.getMetric(getContext()));
	}
}
