package com.gardevik;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabWidget;

/**
 * Hosts two tabs: the catalog, which opens first, and an info tab.
 */
public class Portfolioapp extends TabActivity {
    /** Called when the activity is first created. */
    @SuppressWarnings("deprecation")
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
        String catalogstring="Portfolio";
        Resources res = getResources(); // Resources object to get Drawables
        TabHost tabHost = getTabHost();  // The activity TabHost

        // Create an Intent to launch an Activity for the tab (to be reused)
        Intent intent = new Intent().setClass(this, CatalogActivity.class);

        // Initialize a TabSpec for each tab and add it to the TabHost
        TabHost.TabSpec spec = tabHost.newTabSpec("catalog").setIndicator(catalogstring,res.getDrawable(R.drawable.ic_tab_catalog)).setContent(intent);
        tabHost.addTab(spec);

        // Do the same for the other tabs
        intent = new Intent().setClass(this, AboutActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP is set on the info tab's intent only.
        spec = tabHost.newTabSpec("about").setIndicator("Info",res.getDrawable(R.drawable.ic_tab_about)).setContent(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        tabHost.addTab(spec);

        tabHost.setCurrentTab(0);
        
        TabWidget tw = (TabWidget) findViewById(android.R.id.tabs);
        // The tab bar is hidden, so the user cannot switch tabs; only code can change the current
        // tab.
        tw.setVisibility(View.GONE);//show if needed
    }

	@Override
	protected void onResume() {
		super.onResume();
	}
}
