/*
 * Shows a title-less dialog with a cancel button and four phone buttons, hiding, at construction
 * time, any phone button whose text is shorter than two characters. Tapping a phone button dials
 * the text after its ": " with a tel: URI through the stored context, keeps the intent in
 * CatalogActivity.callIntent and closes the dialog.
 */
package com.gardevik;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.Button;

public class PhoneDialog extends Dialog implements android.view.View.OnClickListener {
	Button phoneButton1, phoneButton2, cancelButton, phoneButton3, phoneButton4;
	Context con;

	public PhoneDialog(Context context) {
		super(context);
		con = context;
		
		// The no-title feature has to be requested before setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.dialog);
		
		cancelButton = (Button) findViewById(R.id.dialogCancelButton);
		cancelButton.setOnClickListener(this);
		phoneButton1 = (Button) findViewById(R.id.dialogButton1);
		phoneButton1.setOnClickListener(this);
		phoneButton2 = (Button) findViewById(R.id.dialogButton2);
		phoneButton2.setOnClickListener(this);
		phoneButton3 = (Button) findViewById(R.id.dialogButton3);
		phoneButton3.setOnClickListener(this);
		phoneButton4 = (Button) findViewById(R.id.dialogButton4);
		phoneButton4.setOnClickListener(this);
		
		check_button(phoneButton1);
		check_button(phoneButton2);
		check_button(phoneButton3);
		check_button(phoneButton4);
	}

	@Override
	public void onClick(View v) {

		if (v == cancelButton) {
			dismiss();
		} else {
			// The cut starts one character after the colon, so the space is kept: Cell: 123 gives
			// " 123". With no ": ", index -1 plus 1 is 0 and the whole text is dialed.
			String phonenumber = ((Button) v).getText().toString().substring(((Button) v).getText().toString().indexOf(": ")+1);
			
			CatalogActivity.callIntent = new Intent(Intent.ACTION_CALL, Uri
					.parse("tel:" + phonenumber));
			con.startActivity(CatalogActivity.callIntent);
			dismiss();
		}

	}
	
	void check_button(Button button) {
		
		//hide buttons without a number
		if (button.getText().length()<2) {
			button.setVisibility(View.GONE);
		}
	}
}
