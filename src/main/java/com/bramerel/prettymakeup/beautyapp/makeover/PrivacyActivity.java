/*
 * Shows the privacy detail screen by inflating activity_privacy_detail in onCreate and does
 * nothing more.
 */
package com.bramerel.prettymakeup.beautyapp.makeover;

import android.app.Activity;
import android.os.Bundle;

public class PrivacyActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_privacy_detail);
	}

}
