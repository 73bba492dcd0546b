// Stand-in for the +1 button of Google's sign-in SDK, which no registry here serves: a plain
// button that layouts inflate, keeping the URL it was initialised with. It reaches no service.
package com.google.android.gms.plus;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class PlusOneButton extends Button {
	private String url;

	public PlusOneButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The request code is ignored here, unlike in the SDK.
	 */
	public void initialize(String url, int requestCode) {
		this.url = url;
	}
}
