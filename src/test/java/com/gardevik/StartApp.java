package com.gardevik;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Paths;
import java.util.concurrent.locks.LockSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import portfolio.PortfolioServer;

/**
 * The app's start, with Robolectric as its host: starts Portfolioapp, then the current tab's
 * activity from the intent that the tab recorded, and prints the texts that the screen shows.
 * Given -Dpassword=P it also logs in with P against the portfolio server stand-in.
 * Run with: mvn -B test -Dtest=StartApp [-Dpassword=P]
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	private static HttpServer server;

	/** Starts the stand-in once and points the app's url at it through the JVM's proxy setting. */
	static void startServer() throws Exception {
		// The server is static, so later tests reuse the first server and its proxy setting.
		if (server == null) {
			// Port 0 lets the system pick a free port. The folder is resolved against the working
			// directory.
			server = PortfolioServer.start(0, Paths.get("stubs/portfolio"));
			System.setProperty("http.proxyHost", "127.0.0.1");
			// HttpURLConnection sends plain http through this proxy, so whatever host the app's
			// url names, the request reaches this server.
			System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		}
	}

	/** Starts the activity of Portfolioapp's tab with the given tag from the intent the tab recorded. */
	static <T extends android.app.Activity> T startTab(String tag, Class<T> activity) {
		TabHost tabHost = Robolectric.setupActivity(Portfolioapp.class).getTabHost();
		tabHost.setCurrentTabByTag(tag);
		// The tab's content is an intent, so the test builds that activity itself and drives it
		// instead of the host.
		Intent intent = shadowOf(shadowOf(tabHost).getCurrentTabSpec()).getContentAsIntent();
		return Robolectric.buildActivity(activity, intent).setup().get();
	}

	/** Types the password into the catalog's form, taps Login and waits for the answer. */
	static void login(CatalogActivity catalog, String password) {
		// The dialog shown before the tap is kept, so that awaitAnswer can tell a new one from it.
		AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
		catalog.password_form.setText(password);
		catalog.PasswordButton.performClick();
		awaitAnswer(catalog, shown);
	}

	/** Runs the main looper until the list or a dialog other than the one shown before appears. */
	static void awaitAnswer(CatalogActivity catalog, AlertDialog shown) {
		// The wait lasts at most 500 × 10 ms = 5 s. On timeout it returns without failing, which
		// leaves the outcome to the caller's assertions.
		for (int i = 0; i < 500 && catalog.Layout1.getVisibility() != View.VISIBLE
				&& ShadowAlertDialog.getLatestAlertDialog() == shown; i++) {
			LockSupport.parkNanos(10_000_000);
			// Work posted to the main thread runs only when the main looper is idled here.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void start() throws Exception {
		CatalogActivity catalog = startTab("catalog", CatalogActivity.class);
		String password = System.getProperty("password");
		if (password != null) {
			startServer();
			login(catalog, password);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			// The latest dialog may already be dismissed, so only a showing dialog is printed.
			if (dialog != null && dialog.isShowing())
				System.out.println("Dialog: " + shadowOf(dialog).getMessage());
		}
		print(catalog.getWindow().getDecorView());
	}

	private static void print(View view) {
		// A hidden view is skipped together with all its children.
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof ListView) {
			ListView list = (ListView) view;
			// Rows come from the adapter, not from the list's children, so every row is printed,
			// including rows not laid out.
			for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
				System.out.println("--- row " + i);
				print(list.getAdapter().getView(i, null, list));
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
		} else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
	}
}
