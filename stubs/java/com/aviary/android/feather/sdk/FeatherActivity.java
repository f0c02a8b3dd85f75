// Stand-in for the photo editor SDK's editor screen: edits nothing and returns RESULT_OK with the
// image Uri it was started with.
package com.aviary.android.feather.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class FeatherActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Finishes inside onCreate, so no editor is shown; the SDK's editor shows its tools and
		// returns after the user saves.
		setResult(RESULT_OK, new Intent().setData(getIntent().getData()));
		finish();
	}
}
