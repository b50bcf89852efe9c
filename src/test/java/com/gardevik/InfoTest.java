/*
 * Tests the About tab and the phone dialog under Robolectric. The About test checks which contact
 * rows are shown, then taps the mail, website and app-maker buttons and checks the intents they
 * start. The dialog test checks which number buttons are shown, that tapping a number starts a
 * call and closes the dialog, and that Cancel closes it without starting anything.
 */
package com.gardevik;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfoTest {

	@Test
	public void infoTabShowsContactRowsAndTheirButtonsWork() {
		// Launches the about activity from the intent recorded for the "about" tab, just as the
		// catalog tests do.
		AboutActivity about = StartApp.startTab("about", AboutActivity.class);
		for (int row : new int[] { R.id.infoRelativeLayout2, R.id.infoRelativeLayout3, R.id.infoRelativeLayout4,
				R.id.infoRelativeLayout5, R.id.infoRelativeLayout6, R.id.infoRelativeLayout7, R.id.phonebutton8 })
			assertEquals(View.VISIBLE, about.findViewById(row).getVisibility());
		assertEquals(View.GONE, about.findViewById(R.id.inforelativeLayout1).getVisibility());

		about.findViewById(R.id.phonebutton6).performClick();
		Intent chooser = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the actual mail intent in its EXTRA_INTENT, so the address is read
		// from that inner intent.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertArrayEquals(new String[] { "info@portfolio.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

		about.findViewById(R.id.phonebutton7).performClick();
		assertView("http://www.portfolio.example", shadowOf(about).getNextStartedActivity());
		about.findViewById(R.id.phonebutton8).performClick();
		assertView("http://www.app-maker.example", shadowOf(about).getNextStartedActivity());
	}

	@Test
	public void phoneDialogCallsTheNumberOfATappedButton() {
		// A bare Activity hosts the dialog so that any intent the dialog starts is recorded on it.
		Activity caller = Robolectric.setupActivity(Activity.class);
		PhoneDialog dialog = new PhoneDialog(caller);
		dialog.show();
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialogButton1).getVisibility());
		assertEquals(View.GONE, dialog.findViewById(R.id.dialogButton4).getVisibility());

		dialog.findViewById(R.id.dialogButton1).performClick();
		Intent call = shadowOf(caller).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel", call.getData().getScheme());
		// The number is trimmed before comparing, so spaces around it in the tel URI are allowed.
		assertEquals("2100000001", call.getData().getSchemeSpecificPart().trim());
		assertFalse(dialog.isShowing());

		// A dismissed dialog can be shown again, and the Cancel path is tested on that same
		// instance.
		dialog.show();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.dialogCancelButton).performClick();
		assertFalse(dialog.isShowing());
		// The call intent was already taken at the earlier getNextStartedActivity, so null here
		// shows that Cancel started nothing new.
		assertNull(shadowOf(caller).getNextStartedActivity());
	}

	private static void assertView(String url, Intent intent) {
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(url, intent.getDataString());
	}
}
