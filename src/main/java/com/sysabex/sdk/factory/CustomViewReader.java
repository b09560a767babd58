/*
 * Fallback reader for views that no other reader matches. It reports the view's simple class name
 * and its resource name, e.g. "Touched on ImageView with resource name - ...".
 */
package com.sysabex.sdk.factory;

import android.content.res.Resources;
import android.view.View;

public class CustomViewReader extends AbstractViewReader {

	public CustomViewReader(View view) {
		super(view);
	}

	@Override
	public void performAction() {

		String resourceName = "Not resource name";
		
		String viewName = mView.getClass().getSimpleName();

		// getResourceName throws NotFoundException when the view's id maps to no resource. The
		// placeholder text is then kept and the trace printed.
		try {
			resourceName = mView.getResources().getResourceName(mView.getId());
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}

		sb.append("Touched on ");
		sb.append(viewName);
		sb.append(" with resource name - ");
		sb.append(resourceName);

		trackAction(sb.toString());
	}
}
