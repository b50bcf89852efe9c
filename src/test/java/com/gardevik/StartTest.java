/*
 * Checks the app's starting state and the language of the login screen under Robolectric.
 * Portfolioapp must open on the catalog tab, still register the about tab, hide the tab bar, and
 * point the catalog tab at CatalogActivity. The login prompt and button text must be English by
 * default and Greek when the device locale is Greek, and in both cases the form is shown with the
 * list hidden.
 */
package com.gardevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startShowsTheCatalogTabWithTheTabBarHidden() {
		Portfolioapp app = Robolectric.setupActivity(Portfolioapp.class);
		TabHost tabHost = app.getTabHost();
		assertEquals("catalog", tabHost.getCurrentTabTag());
		// The about tab stays registered even though the tab bar is hidden.
		assertNotNull(shadowOf(tabHost).getSpecByTag("about"));
		assertEquals(View.GONE, app.findViewById(android.R.id.tabs).getVisibility());
		assertEquals(CatalogActivity.class.getName(),
				shadowOf(shadowOf(tabHost).getCurrentTabSpec()).getContentAsIntent().getComponent().getClassName());
	}

	@Test
	public void loginScreenIsInEnglishByDefault() {
		assertLoginTexts("Please enter your password", "Login");
	}

	/**
	 * The "el" qualifier runs this test with a Greek locale, so the app's strings resolve from its
	 * Greek resources.
	 */
	@Test
	@Config(qualifiers = "el")
	public void loginScreenIsInGreekOnAGreekDevice() {
		assertLoginTexts("Παρακαλώ εισάγετε τον κωδικό σας", "Είσοδος");
	}

	/**
	 * Also checks that, before any login, the password form is visible and the project list is
	 * hidden.
	 */
	private static void assertLoginTexts(String prompt, String button) {
		CatalogActivity catalog = StartApp.startTab("catalog", CatalogActivity.class);
		assertEquals(prompt, ((TextView) catalog.findViewById(R.id.textView1)).getText().toString());
		assertEquals(button, catalog.PasswordButton.getText().toString());
		assertEquals(View.VISIBLE, catalog.findViewById(R.id.layout0).getVisibility());
		assertEquals(View.GONE, catalog.findViewById(R.id.layout1).getVisibility());
	}
}
