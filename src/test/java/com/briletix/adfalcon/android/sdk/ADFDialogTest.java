/*
 * Robolectric tests of ADFDialog shown as an overlay on a set-up Activity: show2 must place it in
 * the activity's content view at full width, and the back key must dismiss it only when it is
 * cancelable. JUnit makes a new instance per test, so each test gets a fresh activity and an empty
 * dismiss list.
 */
package com.briletix.adfalcon.android.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ADFDialogTest {

	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
	private final List<DialogInterface> dismissed = new ArrayList<DialogInterface>();

	private ADFDialog show(boolean cancelable) {
		ADFDialog dialog = new ADFDialog(activity);
		dialog.setContentView(new TextView(activity));
		// Records each dismissal so a test can count them.
		dialog.setOnDismissListener(dismissed::add);
		dialog.setCancelable(cancelable);
		dialog.show2();
		return dialog;
	}

	private static void back(ADFDialog dialog) {
		// Both halves of the press are sent, as a real back key would send them.
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void theBackKeyDismissesACancelableOverlay() {
		ADFDialog dialog = show(true);
		assertSame(content, dialog.getParent());
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, dialog.getLayoutParams().width);

		back(dialog);
		assertEquals(1, dismissed.size());
		assertNull(dialog.getParent());
	}

	@Test
	public void theBackKeyLeavesAnOverlayThatIsNotCancelable() {
		ADFDialog dialog = show(false);
		back(dialog);
		assertEquals(0, dismissed.size());
		assertSame(content, dialog.getParent());
	}
}
