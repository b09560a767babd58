/*
 * Builds a list row in code: a right arrow on the right and a left-aligned column with a 40 dp
 * user image, a large name line and a small role line. The image, name and role views get ids 9, 7
 * and 8 but no content here apart from the default user bitmap. Code that fills the row must look
 * them up by id.
 */
package com.sysabex.sdk.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysabex.sdk.tools.UIConverter;
import com.sysabex.sdk.view.res.drawable.DrawableProvider;
import com.sysabex.sdk.view.res.drawable.ImageProvider;

public class UserItem extends FrameLayout {

	public UserItem(Context context) {
		super(context);
		init();
	}
	
	private void init() {
		// Right padding of 30 dp against 20 dp on the left keeps the arrow 30 dp from the row's
		// right edge.
		setPadding(dpiToPixel(20), dpiToPixel(15), dpiToPixel(30), dpiToPixel(15));
		setBackgroundDrawable(DrawableProvider.getUserItemBackground());
		// The arrow is added first, so the full-width info column added next is drawn over it
		// where the two overlap.
		addArrow();
		addUserInfo();
	}
	
	private void addArrow() {
		ImageView imageView = new ImageView(getContext());
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
		imageView.setLayoutParams(params);
		imageView.setImageBitmap(ImageProvider.right(getContext()));
		addView(imageView);
	}
	
	private void addUserInfo() {
		LinearLayout linearLayout = new LinearLayout(getContext());
		LayoutParams frameParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// override frameParams.gravity
		frameParams.gravity = Gravity.LEFT;
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setLayoutParams(frameParams);
		addView(linearLayout);
		
		ImageView userView = new ImageView(getContext());
		// 40 x 40 dp converted to pixels keeps the image the same physical size on any screen
		// density.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dpiToPixel(40), dpiToPixel(40));
		userView.setImageBitmap(ImageProvider.user(getContext()));
		params.gravity = Gravity.LEFT;
		userView.setId(9);
		userView.setLayoutParams(params);
		linearLayout.addView(userView);
		
		TextView userNameTxt = new TextView(getContext());
		LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		userNameTxt.setLayoutParams(params1);
		userNameTxt.setTextColor(Color.rgb(142, 142, 142));
		userNameTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24.0F);
		// 24 dp against the role's 10 dp makes the name the dominant line of the column.
		userNameTxt.setId(7);
		
		linearLayout.addView(userNameTxt);
		
		TextView userRoleTxt = new TextView(getContext());
		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		userRoleTxt.setLayoutParams(params2);
		userRoleTxt.setTextColor(Color.rgb(204, 204, 204));
		userRoleTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.0F);
		userRoleTxt.setId(8);
		
		linearLayout.addView(userRoleTxt);				
	}
	
	private int dpiToPixel(int dpi) {
		return UIConverter.dpiToPixel(dpi, getContext());
	}
}
