package com.gardevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CatalogTest {

	private CatalogActivity catalog;

	@Before
	public void startCatalog() throws Exception {
		StartApp.startServer();
		// Builds a new Portfolioapp and then the catalog activity from the intent its tab
		// recorded, so no state carries over between tests.
		catalog = StartApp.startTab("catalog", CatalogActivity.class);
	}

	@Test
	public void loginListsTheProject() {
		catalog.password_form.setText("spring2026");
		catalog.PasswordButton.performClick();
		// the tap returns before the answer: the project is fetched off the UI thread
		assertEquals(View.GONE, catalog.findViewById(R.id.layout1).getVisibility());
		// Passing null means any dialog at all ends the wait, as does the list layout becoming
		// visible. After 500 rounds of 10 ms (about 5 s) the wait gives up without failing, and
		// the assertions below fail instead.
		StartApp.awaitAnswer(catalog, null);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list().getAdapter().getCount(); i++)
			rows.add(shownTexts(row(i)));
		// Each string is one row, with "|" between texts that sit in separate visible TextViews.
		// For example, "AGENCY|Maria Berg..." is a heading view followed by a body view. The last
		// row has only one visible text, so its heading view is not shown.
		assertEquals(List.of(
				"Spring Campaign\nPRODUCTION COMPANY: Northlight Films\nADVERTISING AGENCY: Bluebird Agency\nADVERTISER: Olive Grove Foods",
				"PRODUCTION|Director, Anna Lind\n\tM: anna@northlight.example\n\tC: 6900000001\nProducer, Nikos Pappas\n\tC: 6900000002\n",
				"AGENCY|Maria Berg\n\tM: maria@bluebird.example\n",
				"STUDIO|Northlight Films, 1 Harbour Road, Athens, 2100000001, http://northlight.example\n",
				"LOCATION|Old Mill, 5 River Street, Chania\n",
				"Stills|poster.jpg\n",
				"Video|spot_30s.mp4\n",
				"spot_15s.mp4\n"), rows);
		assertEquals(View.GONE, catalog.findViewById(R.id.layout0).getVisibility());
		assertEquals(View.VISIBLE, catalog.findViewById(R.id.layout1).getVisibility());
	}

	@Test
	public void loginErrorsOpenTheirDialogs() {
		// login hands awaitAnswer the dialog that was latest before the tap, so each of these
		// three logins waits for a new dialog rather than stopping at the previous one.
		StartApp.login(catalog, "wrong");
		assertDialog("Wrong password. Please try again.");
		StartApp.login(catalog, "teaser");
		assertDialog("This project does not have any files.");
		// With no active network, the app is expected to report the missing connection instead of
		// fetching.
		shadowOf((ConnectivityManager) catalog.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		StartApp.login(catalog, "spring2026");
		assertDialog("The device is not connected to the Internet.\nPlease connect and try again.");
		// After every error, the password form is still the visible layout.
		assertEquals(View.VISIBLE, catalog.findViewById(R.id.layout0).getVisibility());
	}

	@Test
	public void tappingAFileOpensItsUrlAndOtherRowsNothing() {
		StartApp.login(catalog, "spring2026");
		// Row 0 is the project header, so tapping it must start no activity.
		list().performItemClick(row(0), 0, 0);
		assertNull(shadowOf(catalog).getNextStartedActivity());
		// Row 5 is the "Stills|poster.jpg" row, and tapping it opens that file's full URL.
		list().performItemClick(row(5), 5, 5);
		Intent opened = shadowOf(catalog).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("http://portfolio.example/files/poster.jpg", opened.getDataString());
	}

	@Test
	public void backButtonBringsTheEmptiedPasswordFormBack() {
		StartApp.login(catalog, "spring2026");
		catalog.BackButton.performClick();
		assertEquals(View.VISIBLE, catalog.findViewById(R.id.layout0).getVisibility());
		assertEquals(View.GONE, catalog.findViewById(R.id.layout1).getVisibility());
		assertEquals("", catalog.password_form.getText().toString());
	}

	@Test
	public void backKeyAsksBeforeClosingAndNoKeepsTheApp() {
		catalog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		catalog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = assertDialog("Do you want to close the app?");
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Runs the queued main-thread work, such as the dialog's dismissal, before the dialog's
		// state is checked.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(catalog.isFinishing());
	}

	@Test
	public void messagesShowAsToasts() {
		// sendMessage is expected to show a short toast, just like displayMessage.
		catalog.displayMessage("short");
		assertToast("short", Toast.LENGTH_SHORT);
		catalog.displayMessageLong("long");
		assertToast("long", Toast.LENGTH_LONG);
		catalog.sendMessage("sent");
		assertToast("sent", Toast.LENGTH_SHORT);
	}

	private ListView list() {
		return (ListView) catalog.findViewById(android.R.id.list);
	}

	private View row(int position) {
		// With a null convertView, the adapter builds a new view on every call. The row passed to
		// performItemClick is therefore not the list's on-screen child.
		return list().getAdapter().getView(position, null, list());
	}

	/**
	 * A view that is not visible gives null, and its parent drops it. A group with no visible text
	 * gives "". A group of visible "AGENCY" and "Maria Berg\n..." views gives "AGENCY|Maria
	 * Berg\n...".
	 */
	private static String shownTexts(View view) {
		if (view.getVisibility() != View.VISIBLE)
			return null;
		if (view instanceof TextView)
			return ((TextView) view).getText().toString();
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
			String text = shownTexts(((ViewGroup) view).getChildAt(i));
			if (text != null)
				texts.add(text);
		}
		return String.join("|", texts);
	}

	private static AlertDialog assertDialog(String message) {
		// Checks the most recently shown dialog, whether or not it has since been dismissed.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(message, shadowOf(dialog).getMessage().toString());
		return dialog;
	}

	private static void assertToast(String text, int duration) {
		assertEquals(text, ShadowToast.getTextOfLatestToast());
		assertEquals(duration, ShadowToast.getLatestToast().getDuration());
	}
}
