/*
 * Shows a contact screen with an address, four phone rows, a mail row and a web row, plus buttons
 * that open other apps through intents. onCreate does everything in one pass: it inflates the
 * layout, trims and shows the address, hides empty rows, restyles whichever phone row ends up
 * last, then wires each button. The click handlers read their text views again at click time, so
 * they use whatever text the views hold then. The map button reads the latitude and longtitude
 * fields, so those must be set before it is clicked.
 */
package com.gardevik;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

public class AboutActivity extends Activity {
	
	/**
	 * Public and empty by default; the trim and the visibility test below work on whatever value
	 * it holds when onCreate runs.
	 */
	public String address  = "";
	public String latitude = "";
	public String longtitude = "";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before every findViewById call, since those look up views in the layout set
		// here.
		setContentView(R.layout.info);
		
		// Drop the trailing two characters of the address
		if( address.length() >= 2 ){
			address = address.substring(0,address.length()-2); 
		}
		TextView infotextView = (TextView) this.findViewById(R.id.infotextView1A);
		infotextView.setText( address );
		// The number of the last phone row shown: one plus the phone rows with content; the
		// cascade below hides every row numbered higher than this value.
		int phonecounter = 1;		
		RelativeLayout addressLayout = (RelativeLayout) findViewById(R.id.inforelativeLayout1);
		// A length of one or less counts as empty, so a row holding a single character is hidden
		// too; this test runs after the trim above.
		if( infotextView.getText().length() <= 1 ){
			addressLayout.setVisibility(View.GONE);
		}
		RelativeLayout mailLayout = (RelativeLayout) findViewById(R.id.infoRelativeLayout6);
		TextView mailTextView = (TextView) this.findViewById(R.id.infotextView6B);
		if( mailTextView.getText().length() <= 1 ){
			mailLayout.setVisibility(View.GONE);
		}
		RelativeLayout webLayout = (RelativeLayout) findViewById(R.id.infoRelativeLayout7);
		TextView webTextView = (TextView) this.findViewById(R.id.infotextView7B);
		if( webTextView.getText().length() <= 1 ){
			webLayout.setVisibility(View.GONE);
		}
		// Counts filled phone rows without regard to which ones they are; for example, text in 2B
		// and 3B only gives phonecounter 3.
		for (int id : new int[] { R.id.infotextView2B, R.id.infotextView3B, R.id.infotextView4B, R.id.infotextView5B }) {
			if( ((TextView) findViewById(id)).getText().length() > 1 ){
				phonecounter++;
			}
		}
		
		// Trace with phonecounter 3: this block hides row 5 and rounds row 4, the next hides row 4
		// and rounds row 3, and the test for below 3 fails, so row 3 ends as the rounded last row.
		// Going from row 5 down lets each later block hide the row the block before it rounded.
		if( phonecounter < 5 ){
			RelativeLayout rl5 = (RelativeLayout) findViewById(R.id.infoRelativeLayout5);
			rl5.setVisibility(View.GONE);
			RelativeLayout rl4 = (RelativeLayout) findViewById(R.id.infoRelativeLayout4);
			rl4.setBackgroundResource( R.drawable.customshape_bottom_edges );
		}
		
		if( phonecounter < 4 ){
			RelativeLayout rl4 = (RelativeLayout) findViewById(R.id.infoRelativeLayout4);
			rl4.setVisibility(View.GONE);
			RelativeLayout rl3 = (RelativeLayout) findViewById(R.id.infoRelativeLayout3);
			rl3.setBackgroundResource( R.drawable.customshape_bottom_edges );
		}
		if( phonecounter < 3 ){
			RelativeLayout rl3 = (RelativeLayout) findViewById(R.id.infoRelativeLayout3);
			rl3.setVisibility(View.GONE);
			RelativeLayout phoneLayout2 = (RelativeLayout) findViewById(R.id.infoRelativeLayout2);
			// Row 2 is the only phone row left here, so it gets the shape with all edges rounded
			// rather than only the bottom ones.
			phoneLayout2.setBackgroundResource( R.drawable.customshape_all_edges_2 );
		}
		// Reached only when phonecounter is below 2, after the blocks above have already hidden
		// rows 5, 4 and 3.
		if( phonecounter < 2 ){
			RelativeLayout phoneLayout2 = (RelativeLayout) findViewById(R.id.infoRelativeLayout2);
			phoneLayout2.setVisibility(View.GONE);
		}
		
		final Button b1 = (Button) findViewById(R.id.phonebutton1);
		b1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Perform action on click
				try
				{
					// A geo:0,0?q= URI asks a map app to search for the query, here the two
					// coordinates joined by a comma; empty fields give an empty query.
					Intent mapintent =  new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q="+latitude+","+longtitude));
					startActivity(mapintent);
				}
				catch (Exception ex)
				{
					// Reached when startActivity throws, such as ActivityNotFoundException when no
					// app handles the geo URI, so the user gets a long toast instead of a crash.
					Context context = getApplicationContext();
					CharSequence text = "Το Google Maps δεν είναι εγκατεστημένο στην συσκευή σας";
					int duration = Toast.LENGTH_LONG;
	
					Toast toast = Toast.makeText(context, text, duration);
					toast.show();
				}
			}
		});
		
		
		final Button b2 = (Button) findViewById(R.id.phonebutton2);
		b2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Perform action on click
	           TextView infotextView = (TextView) AboutActivity.this.findViewById(R.id.infotextView2B);
	           // ACTION_CALL places the call without the dialer step, which Android allows only
	           // when the app holds the CALL_PHONE permission; the number is the row text as it
	           // reads at click time.
	           Intent	callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + infotextView.getText()));
	           startActivity(callIntent);
			}
		});

		final Button b3 = (Button) findViewById(R.id.phonebutton3);
		b3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Perform action on click
	           TextView infotextView = (TextView) AboutActivity.this.findViewById(R.id.infotextView3B);
	           // Same pattern as the row 2 handler, calling the number shown in row 3.
	           Intent	callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + infotextView.getText()));
	           startActivity(callIntent);
			}
		});
		
		final Button b4 = (Button) findViewById(R.id.phonebutton4);
		b4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Perform action on click
	           TextView infotextView = (TextView) AboutActivity.this.findViewById(R.id.infotextView4B);
	           Intent	callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + infotextView.getText()));
	           startActivity(callIntent);
			}
		});
		
		final Button b5 = (Button) findViewById(R.id.phonebutton5);
		b5.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Perform action on click
	           TextView infotextView = (TextView) AboutActivity.this.findViewById(R.id.infotextView5B);
	           Intent	callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + infotextView.getText()));
	           startActivity(callIntent);
			}
		});	
		
		final Button b6 = (Button) findViewById(R.id.phonebutton6);
		b6.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Perform action on click				
				Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);

				emailIntent.setType("plain/text");
				// EXTRA_EMAIL takes an array of recipients; this passes the single address shown
				// in the mail row.
				emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { ((TextView) AboutActivity.this.findViewById(R.id.infotextView6B)).getText().toString() });
				// createChooser makes the user pick the sending app each time, under the given
				// title.
				AboutActivity.this.startActivity(Intent.createChooser(emailIntent, "Αποστολή E-mail..."));
			}
		});	
		
		final Button b7 = (Button) findViewById(R.id.phonebutton7);
		b7.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Perform action on click
		        TextView infotextView = (TextView) AboutActivity.this.findViewById(R.id.infotextView7B);
		        // The row text becomes the URI unchanged, so its scheme decides which app, if any,
		        // opens it.
		        Intent	webintent =  new Intent(Intent.ACTION_VIEW, Uri.parse(infotextView.getText().toString()));
		        startActivity(webintent);
			}
		});		
		
		final Button b8 = (Button) findViewById(R.id.phonebutton8);
		b8.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Perform action on click
		        Intent	webintent =  new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.app-maker.example"));
		        startActivity(webintent);
			}
		});	
	}
}
