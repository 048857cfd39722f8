/*
 * Activity that shows an element placed in its intent and passes activity results on to view
 * binders. A binder that starts another activity through startForResult is remembered and gets the
 * result first. After it, each ElementFragment attached here whose binder implements
 * ActivityResultListener gets the result too.
 */
package com.lanravia.tanzashena.universe;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.lanravia.tanzashena.activity.BaseActivity;
import com.lanravia.universe.binder.ViewBinder;
import com.lanravia.universe.element.Element;
import com.lanravia.universe.view.fragment.ElementFragment;

public class TaElementActivity extends BaseActivity {

	/**
	 * Set by startForResult and not reset when a result arrives.
	 */
	private ViewBinder resultBinder;

	public static Intent createIntent(Context context, Element element) {
		return putElement(new Intent(context, TaElementActivity.class), element);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// a binder inside a screen (not the screen's own) gets the result of what it started
		if (resultBinder instanceof ActivityResultListener) {
			((ActivityResultListener) resultBinder).handleActivityResult(requestCode, resultCode, data);
		}
		// Every ElementFragment's binder is offered the result whatever the request code, so each
		// listener must check requestCode itself.
		for (Fragment fragment : getSupportFragmentManager().getFragments()) {
			if (fragment instanceof ElementFragment) {
				ViewBinder binder = ((ElementFragment) fragment).getBinder();
				if (binder != null && binder instanceof ActivityResultListener) {
					((ActivityResultListener) binder).handleActivityResult(requestCode, resultCode, data);
				}
			}
		}
	}

	/**
	 * The binder is stored before the activity starts so that onActivityResult can route the
	 * result back to it.
	 */
	public void startForResult(Intent intent, int requestCode, ViewBinder binder) {
		resultBinder = binder;
		startActivityForResult(intent, requestCode);
	}

	public interface ActivityResultListener {
		void handleActivityResult(int requestCode, int resultCode, Intent data);
	}
}
