/*
 * Shows a password form, fetches the project for that password as a JSON object on a background
 * thread, and turns it into one list of row maps handed to LazyAdapter. The login button checks
 * connectivity through isOnline, calls JSONParser.getJSON off the UI thread, then back on the UI
 * thread builds a general row, grouped people rows, grouped address rows and filegroup-sorted file
 * rows before swapping Layout0 for Layout1. The static currentposition records which layout is
 * visible, and the top back button returns to the form only when it is 1. The hardware back key is
 * intercepted to confirm exit, and tapping a file row opens its url in another app.
 */
package com.gardevik;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CatalogActivity extends ListActivity {

	public static RelativeLayout LogoRelative;
	public Button TopBar;
	
	public ImageView BackArrow;
	public ImageView imgview;
	public ImageView imgview2;
	public static int listElementColor, backButtonColor, listTextColor, TopBarHeightBase;
	public static String language;		

	// 0: password form is shown, 1: project list is shown
	public static int currentposition;

	public ListView list;
	public static Intent callIntent;
	public Button BackButton;
	public EditText password_form; 
	public Button PasswordButton;
	RelativeLayout Layout0, Layout1;
	public static WebView catalogpage2;

	public static float oldver = -1, newver = -1;
	
	private static final String shopName = "PortfolioViewer";
	/**
	 * Folder named after shopName at the root of external storage; onCreate creates it when it is
	 * missing.
	 */
	private static final String ROOT_FOLDER = Environment.getExternalStorageDirectory()	+ File.separator + shopName;	

	/**
	 * Base address passed to getJSON together with the typed password on each login.
	 */
	private static String url = "http://portfolio.example/system/views/android.php?password=";

	// JSON Node names
	private static final String TAG_TITLE = "title";
	/**
	 * These strings serve both as keys read from the JSON and as keys of the row maps built for
	 * the adapter; every row map gets the same key set, and the type key tells rows apart.
	 */
	private static final String TAG_PRODUCTION_COMPANY = "production_company";
	private static final String TAG_ADVERTISING_AGENCY = "advertising_agency";
	private static final String TAG_ADVERTISER = "advertiser";
	private static final String TAG_TEAM = "team";
	private static final String TAG_FILES = "files";	
	private static final String TAG_FILEGROUP = "filegroup";
	private static final String TAG_FILENAME = "filename";
	private static final String TAG_TYPE = "type";
	private static final String TAG_URL = "url";
	private static final String TAG_PEOPLE = "people";
	private static final String TAG_INFO_GROUP = "info_group";
	private static final String TAG_JOB = "job";
	private static final String TAG_NAME = "name";
	private static final String TAG_MAIL = "mail";
	private static final String TAG_CELL = "cell";
	private static final String TAG_ADDRESSES = "addresses";
	/**
	 * Same string as TAG_INFO_GROUP, and TAG_ADDRESS_NAME matches TAG_NAME, so address rows store
	 * their group and text under the same map keys that people entries use.
	 */
	private static final String TAG_ADDRESS_INFO_GROUP = "info_group";
	private static final String TAG_ADDRESS_NAME = "name";
	private static final String TAG_ADDRESS = "address";
	private static final String TAG_ADDRESS_PHONE = "phone";
	private static final String TAG_ADDRESS_SITE = "site";

	/**
	 * Static, so it counts every creation of this activity within the process, not just this
	 * instance's.
	 */
	public static int alreadystarted = 0;
	/**
	 * Application context kept statically so code holding no activity reference can reach it; set
	 * on each onCreate.
	 */
	public static Context cont;
	public String password = "";
	JSONArray info = null;
	/**
	 * Reused in turn for the people, addresses and files arrays of one response.
	 */
	JSONArray files = null;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Incremented before any setup, so a recreation such as a rotation also counts.
		alreadystarted++;
		// Locale display name in the device language; every Greek or English text choice below
		// tests it for the Greek word for Greek.
		language = getResources().getConfiguration().locale.getDisplayName();
		
		
		// On API levels above Gingerbread this lifts all thread policy checks, including network
		// access on the main thread.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) 
		{
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		} 

		setContentView(R.layout.catalog);
		
		// create a folder for the program on external storage, if it does not already exist
		File rootFolder = new File(ROOT_FOLDER);
		if (!rootFolder.exists())
			rootFolder.mkdirs();	
		
		// The views are looked up once here and used by the listeners below, so the ids must exist
		// in R.layout.catalog.
		TopBar = (Button) findViewById(R.id.button1);
		BackButton = (Button) findViewById(R.id.button2);
		BackButton.setVisibility(View.VISIBLE);
		BackArrow = (ImageView) findViewById(R.id.imageA);
		BackArrow.setVisibility(View.GONE);
		// A new activity always starts on the password form, even though the static value may
		// still hold 1 from an earlier instance.
		currentposition=0;
		
		// Find elements
		password_form = (EditText) findViewById(R.id.editText1);
		PasswordButton = (Button) findViewById(R.id.passwordbutton);
		
		list = (ListView) findViewById(android.R.id.list);
		Layout0  = (RelativeLayout) findViewById(R.id.layout0);
		Layout1  = (RelativeLayout) findViewById(R.id.layout1);
		
		// Layout0 holds the password form and Layout1 the list; only one is visible at a time.
		Layout0.setVisibility(View.VISIBLE);	
		Layout1.setVisibility(View.GONE);
		cont = getApplicationContext();
		
		TextView textView1 = (TextView) findViewById(R.id.textView1);
		
		// Only the prompt and button label are localized here; dialogs make the same check when
		// they are built.
		if(language.toLowerCase().contains("ελληνικά"))
		{
			textView1.setText("Παρακαλώ εισάγετε τον κωδικό σας");
			PasswordButton.setText("Είσοδος");
		}
		else
		{
			textView1.setText("Please enter your password");
			PasswordButton.setText("Login");	
		}
		
		
		PasswordButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) 
			{	
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				// toggleSoftInput flips the keyboard state, so a keyboard open for typing the
				// password is closed on login.
				imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
				  
				// Concatenation turns the Editable into a String; an empty field yields "".
				password = "" + password_form.getText();
				
				// With no usable network the request is not attempted and only an alert is shown.
				if(isOnline() == false)
				{	
					AlertDialog.Builder builder = new AlertDialog.Builder(CatalogActivity.this);
					String alertbutton1 = "OK";
										
					if(language.toLowerCase().contains("ελληνικά"))//if the language is Greek
					{
						builder.setTitle("Σφάλμα");
						builder.setMessage("Η συσκευή δεν είναι συνδεδεμένη στο διαδίκτυο.\nΣυνδεθείτε και προσπαθήστε ξανά.").setNeutralButton(alertbutton1, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// User clicked OK button
							}
						});
					}
					else
					{
						builder.setTitle("Error");
						builder.setMessage("The device is not connected to the Internet.\nPlease connect and try again.").setNeutralButton(alertbutton1, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// User clicked OK button
							}
						});
					}
					builder.show();
				}
				else
				{	
					// the project is fetched off the UI thread and shown back on it, so a slow network does not freeze the app
					new Thread(new Runnable() {
						public void run() {
							// Creating JSON Parser instance
							JSONParser jParser = new JSONParser();

							// getting JSON string from URL
							final JSONObject json = jParser.getJSON(url,password);
							// json is final so the UI runnable can read it; all list building and
							// view changes happen on the UI thread.
							runOnUiThread(new Runnable() {
								public void run() {
									// contains objects to be added to the list
									ArrayList<HashMap<String, String>> objectsList = new ArrayList<HashMap<String, String>>();
									// contains files to be added to the list
									ArrayList<HashMap<String, String>> filesList = new ArrayList<HashMap<String, String>>();

									// Nothing is changed in this branch: the form stays visible
									// and currentposition remains 0.
									if(json == null)
									{
										// no data returned: the password was wrong
										AlertDialog.Builder builder = new AlertDialog.Builder(CatalogActivity.this);
										String alertbutton1 = "OK";				

										if(language.toLowerCase().contains("ελληνικά"))//if the language is Greek
										{
											builder.setTitle("Σφάλμα");
											builder.setMessage("Εισάγατε λάθος κωδικό. Προσπαθήστε ξανά.").setNeutralButton(alertbutton1, new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface dialog, int id) {
													// User clicked OK button
												}
											});
										}
										else
										{
											builder.setTitle("Error");
											builder.setMessage("Wrong password. Please try again.").setNeutralButton(alertbutton1, new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface dialog, int id) {
													// User clicked OK button
												}
											});
										}
										builder.show();		
									}
									else if((json != null) && (json.length()<5))
									{
										// empty project
										AlertDialog.Builder builder = new AlertDialog.Builder(CatalogActivity.this);
										// Reached when the object has fewer than five top-level
										// keys; for example a response with only title,
										// production_company, advertising_agency and advertiser
										// has four and lands here.
										String alertbutton1 = "OK";				
		
										if(language.toLowerCase().contains("ελληνικά"))//if the language is Greek
										{
											builder.setTitle("Σφάλμα");
											builder.setMessage("Το project αυτό δεν περιέχει αρχεία.").setNeutralButton(alertbutton1, new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface dialog, int id) {
													// User clicked OK button
												}
											});
										}
										else
										{
											builder.setTitle("Error");
											builder.setMessage("This project does not have any files.").setNeutralButton(alertbutton1, new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface dialog, int id) {
													// User clicked OK button
												}
											});
										}
										builder.show();
									}					
									else
									{
										// Set before the rows are built so the back button can
										// return to the form once Layout1 is shown.
										currentposition = 1;
										String title = "";
										String production_company = "";
										String advertising_agency = "";
										String advertiser = "";
										// general project info
										try{
											// Each general field is read on its own, so a missing
											// key leaves only that field empty instead of dropping
											// the row.
											try{
												title = json.getString(TAG_TITLE);
											}catch(Exception e){}
							
											try{
												production_company = json.getString(TAG_PRODUCTION_COMPANY);
											}catch (JSONException e) {}
							
											try{
												advertising_agency = json.getString(TAG_ADVERTISING_AGENCY);
											}catch (JSONException e) {}
							
											try{
												advertiser = json.getString(TAG_ADVERTISER);
											}catch (JSONException e) {}
							
											// creating new HashMap
											HashMap<String, String> map = new HashMap<String, String>();

											// adding each child node to HashMap key => value
											map.put(TAG_TITLE, title);
											// The general row is always first in objectsList; its
											// team and file keys stay empty.
											map.put(TAG_PRODUCTION_COMPANY, production_company);
											map.put(TAG_ADVERTISING_AGENCY, advertising_agency);
											map.put(TAG_ADVERTISER, advertiser);
											map.put(TAG_TEAM, "");
											// unused fields
											map.put(TAG_FILEGROUP, "");
											map.put(TAG_FILENAME, "");
											map.put(TAG_URL, "");
											map.put(TAG_TYPE, "general");
											// adding HashList to ArrayList
											objectsList.add(map);					
										}catch(Exception e){ 
							
										}
						
										String people = "";
										String info_group = "";
										String info_group_old = "info_group_old";
										String job = "";
										String name = "";
										String mail = "";
										String cell = "";

										// looping through All People
										try{
											// Consecutive people with the same info_group,
											// compared ignoring case, are merged into one "people"
											// row whose team text lists them all.
											files = json.getJSONArray(TAG_PEOPLE);
											for(int i = 0; i < files.length(); i++)
											{
												JSONObject c = files.getJSONObject(i);
												// a field that this person lacks stays empty, not the previous person's
												job = ""; name = ""; mail = ""; cell = "";

												// info_group is not reset per person, so a person
												// without the key stays in the previous person's
												// group.
												try{
													info_group = c.getString(TAG_INFO_GROUP);
												}catch (Exception e){}
												try{
													job = c.getString(TAG_JOB);
												}catch (Exception e){}
												try{
													name= c.getString(TAG_NAME);
												}catch (Exception e){}
												try{
													mail = c.getString(TAG_MAIL);
												}catch (Exception e){}
												try{
													cell = c.getString(TAG_CELL);
												}catch (Exception e){}

												// A group change flushes the text gathered so far
												// under the previous group name in upper case; the
												// sentinel value skips this before the first person.
												// For groups A, A, B, the third person emits row A
												// holding two people, and B is emitted after the
												// loop.
												if(!info_group.equalsIgnoreCase(info_group_old) && !info_group_old.equalsIgnoreCase("info_group_old"))
												{
													HashMap<String, String> map = new HashMap<String, String>();

													// adding each child node to HashMap key => value
													map.put(TAG_TEAM, people);
													map.put(TAG_TITLE, info_group_old.toUpperCase());
													map.put(TAG_PRODUCTION_COMPANY, "");
													map.put(TAG_ADVERTISING_AGENCY, "");
													map.put(TAG_ADVERTISER, "");
													// unused fields
													map.put(TAG_FILEGROUP, "");
													map.put(TAG_FILENAME, "");
													map.put(TAG_URL, "");
													map.put(TAG_TYPE, "people");
													// adding HashList to ArrayList
													objectsList.add(map);

													// reset string
													people = "";
												}

												// Builds lines like "job, name\n\tM: mail\n\tC:
												// cell\n"; job, mail and cell of one character or
												// less are omitted, the name is always appended.
												if(job.length()>1)
													people = people + job + ", ";
												people = people + name;
												if(mail.length()>1)
													people = people + "\n\tM: " + mail;
												if(cell.length()>1)
													people = people + "\n\tC: " + cell;
												people = people + "\n";
												info_group_old = info_group;
											}

											// Flushes the last group after the loop; an empty
											// people array still adds one row with empty title and
											// team, while a missing people key skips all people
											// rows.
											HashMap<String, String> map = new HashMap<String, String>();

											// adding each child node to HashMap key => value
											map.put(TAG_TEAM, people);
											map.put(TAG_TITLE, info_group.toUpperCase());
											map.put(TAG_PRODUCTION_COMPANY, "");
											map.put(TAG_ADVERTISING_AGENCY, "");
											map.put(TAG_ADVERTISER, "");
											// unused fields
											map.put(TAG_FILEGROUP, "");
											map.put(TAG_FILENAME, "");
											map.put(TAG_URL, "");
											map.put(TAG_TYPE, "people");
											// adding HashList to ArrayList
											objectsList.add(map);
										}catch(Exception e){
							
										}
						
										String address = "";
										String address_info_group = "";
										String address_info_group_old = "info_group_old";
										String address_name = "";
										String address_address = "";
										String address_phone = "";
										String address_site = "";

										// looping through All Addresses
										try{
											// Addresses are grouped the same way as people, by
											// consecutive equal info_group values.
											files = json.getJSONArray(TAG_ADDRESSES);
											for(int i = 0; i < files.length(); i++)
											{
												JSONObject c = files.getJSONObject(i);
												// a field that this address lacks stays empty, not the previous address's
												address_name = ""; address_address = ""; address_phone = ""; address_site = "";

												try{
													address_info_group = c.getString(TAG_ADDRESS_INFO_GROUP);
												}catch (Exception e){}
								
												try{
													address_name = c.getString(TAG_ADDRESS_NAME);
												}catch (Exception e){}
								
												try{
													address_address = c.getString(TAG_ADDRESS);
												}catch (Exception e){}
								
												try{
													address_phone = c.getString(TAG_ADDRESS_PHONE);
												}catch (Exception e){}
								
												try{
													address_site = c.getString(TAG_ADDRESS_SITE);

													// Turns every backslash-slash pair into a plain
													// slash, repeating until none remain.
													while(address_site.contains("\\/"))
														address_site = address_site.replace("\\/", "/");

												}catch(Exception e){} 

												// Address rows keep the group as written, not
												// upper-cased, and put the gathered text under the
												// name key.
												if(!address_info_group.equalsIgnoreCase(address_info_group_old) && !address_info_group_old.equalsIgnoreCase("info_group_old"))
												{
													HashMap<String, String> map = new HashMap<String, String>();

													// adding each child node to HashMap key => value
													map.put(TAG_ADDRESS_INFO_GROUP, address_info_group_old);
													map.put(TAG_ADDRESS_NAME, address);
													// unused fields
													map.put(TAG_TEAM, "");
													map.put(TAG_TITLE, "");
													map.put(TAG_PRODUCTION_COMPANY, "");
													map.put(TAG_ADVERTISING_AGENCY, "");
													map.put(TAG_ADVERTISER, "");
													map.put(TAG_FILEGROUP, "");
													map.put(TAG_FILENAME, "");
													map.put(TAG_URL, "");
													map.put(TAG_TYPE, "addresses");
													// adding HashList to ArrayList
													objectsList.add(map);

													// reset string
													address = "";
												}

												// Pieces are joined with ", "; when the name is one
												// character or less the line starts with ", ", e.g.
												// ", Main St 1, 555\n".
												if(address_name.length()>1)
													address = address + address_name;
								
								
												if(address_address.length()>1)
													address = address + ", " + address_address;
								
												if(address_phone.length()>1)
													address = address + ", " + address_phone;
								
												if(address_site.length()>1)
													address = address + ", " + address_site;
								
												address = address + "\n";
												address_info_group_old = address_info_group;
											}

											// Flushes the last address group; as with people, an
											// empty array yields one row with empty group and
											// text.
											HashMap<String, String> map = new HashMap<String, String>();

											// adding each child node to HashMap key => value
											map.put(TAG_ADDRESS_INFO_GROUP, address_info_group);
											map.put(TAG_ADDRESS_NAME, address);
											// unused fields
											map.put(TAG_TEAM, "");
											map.put(TAG_TITLE, "");
											map.put(TAG_PRODUCTION_COMPANY, "");
											map.put(TAG_ADVERTISING_AGENCY, "");
											map.put(TAG_ADVERTISER, "");
											map.put(TAG_FILEGROUP, "");
											map.put(TAG_FILENAME, "");
											map.put(TAG_URL, "");
											map.put(TAG_TYPE, "addresses");
											// adding HashList to ArrayList
											objectsList.add(map);
										}catch(Exception e){
							
										}
						
						
						
					
										// looping through All Files
										try{
											files = json.getJSONArray(TAG_FILES);
											for(int i = 0; i < files.length(); i++)
											{
												JSONObject c = files.getJSONObject(i);

												// Storing each json item in variable
												String filegroup= c.getString(TAG_FILEGROUP);
												// getString throws on a missing key, which ends the
												// whole loop: files before the bad entry are kept,
												// later ones are dropped.
												String filename= c.getString(TAG_FILENAME);
												String furl = c.getString(TAG_URL);

												// creating new HashMap
												HashMap<String, String> map = new HashMap<String, String>();

												// adding each child node to HashMap key => value
												map.put(TAG_FILEGROUP, filegroup);
												map.put(TAG_FILENAME, filename);
												map.put(TAG_URL, furl);
												// unused fields
												map.put(TAG_TITLE, "");
												map.put(TAG_PRODUCTION_COMPANY, "");						
												map.put(TAG_ADVERTISING_AGENCY, "");
												map.put(TAG_ADVERTISER, "");
												map.put(TAG_TEAM, "");
												// This type value is what the item click listener
												// checks before opening a url.
												map.put(TAG_TYPE, "files");
												// adding HashList to ArrayList
												filesList.add(map);							
											}
										}catch(Exception e){
							
										}
										// sorts the ArrayList according the category given by filegroup
										filesList = sortByOrder(filesList);
						
										// move all the sorted elements in objectsList
										for(int i = 0; i<filesList.size(); i++)
											objectsList.add(filesList.get(i));


										// pass the objectsList of HashMaps to LazyAdapter

										LazyAdapter adapter = new LazyAdapter(CatalogActivity.this, objectsList);
										setListAdapter(adapter);
										// setListAdapter already attaches the new data; each login
										// replaces the previous adapter and click listener.
										adapter.notifyDataSetChanged();
		
										// a click on a file opens its url
										list.setOnItemClickListener(new AdapterView.OnItemClickListener()
										{
											@Override
											public void onItemClick(AdapterView<?> parent, final View view, int position, long id)
											{		
												// Reads the row type from the listtype view of the
												// row layout, so it relies on the adapter filling
												// that view from the map's type.
												if(((TextView) view.findViewById(R.id.listtype)).getText().toString().equalsIgnoreCase("files"))
												{
													String file_url = ((TextView) view.findViewById(R.id.liststring3)).getText().toString();
									
													// The url from liststring3 is handed to whichever
													// installed app handles ACTION_VIEW for it.
													Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(file_url));
													startActivity(i);
												}
											}
										});
						
										// Swapped only after the adapter is set, so the list
										// appears filled.
										Layout0.setVisibility(View.GONE);	
										Layout1.setVisibility(View.VISIBLE);
										BackArrow.setVisibility(View.VISIBLE);
									}
								}
							});
						}
					}).start();
				}		
				
				
			}
		});

		BackButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) 
			{
				// Does nothing on the form; from the list it restores the form and clears the
				// typed password.
				if(currentposition == 1)
				{
					Layout0.setVisibility(View.VISIBLE);	
					Layout1.setVisibility(View.GONE);
					BackArrow.setVisibility(View.GONE);
					currentposition = 0;
					// reset password filled
					password = "";
					// Clearing both the field and the stored string means the next login needs the
					// password typed again.
					password_form.setText("");
				}				
			}
		});
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		//if system's back button was pressed (and not the button here) 
		if (keyCode == KeyEvent.KEYCODE_BACK) 
		{ 
			// Returning true consumes the key, so the default back handling never finishes the
			// activity here.
			ExitDialog();
			// handled: the dialog decides whether the app closes
			return true;
		}
		// Every other key goes to the default handling.
		return super.onKeyDown(keyCode, event);
	}
	
	
	public void ExitDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		String yesButton, noButton, text;
		
		if(language.toLowerCase().contains("ελληνικά"))//if the language is Greek
		{
			yesButton = "Ναι";
			noButton = "Όχι";
			text = "Θέλετε να κλείσετε το app;";
		}
		else
		{
			yesButton = "Yes";
			noButton = "No";
			text = "Do you want to close the app?";
		}
		
		builder.setMessage(text).setPositiveButton(yesButton, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// Yes ends the whole process, not just this activity; No leaves everything as it
				// is.
				System.exit(0);
			}
		}).setNegativeButton(noButton, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// User cancelled the dialog
			}
		});
		builder.show();
	}

	public void displayMessage(String toastString) 
	{
		// A null text is ignored instead of being passed to Toast.
		if (toastString != null)
			Toast.makeText(this, toastString, Toast.LENGTH_SHORT).show();
	}

	public void displayMessageLong(String toastString) 
	{
		if (toastString != null)
			Toast.makeText(this, toastString, Toast.LENGTH_LONG).show();
	}	

	
	/**
	 * Sorts the given list in place and returns the same list object.
	 */
	public ArrayList<HashMap<String, String>> sortByOrder(ArrayList<HashMap<String, String>> filesList)
	{
		Comparator<HashMap<String, String>> compare = new CategoryOrderComparator();
		Collections.sort(filesList, compare);
		return filesList;
	}
	
	/**
	 * compares two different categories and tells which one is first
	 */
	class CategoryOrderComparator implements Comparator<HashMap<String, String>> 
	{ 
		public int compare(HashMap<String, String> one, HashMap<String, String> two) 
		{   	
			String sa = one.get(TAG_FILEGROUP);
			String sb = two.get(TAG_FILEGROUP);
			// Case is ignored, so "Video" and "video" rank equal; Collections.sort is stable, so
			// files within one group keep their server order.
			return sa.compareToIgnoreCase(sb);
		}
	} 
	
	
	public void onDestroy(){
		// Detaches the adapter from the list before the activity is torn down.
		list.setAdapter(null);
		super.onDestroy();
	}
	
	
	 // checks if an Internet connection is available
	 public boolean isOnline() {
		 ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		 // getActiveNetworkInfo returns null when no network is active, which counts as offline.
		 NetworkInfo ni = cm.getActiveNetworkInfo();
		 if (ni != null && ni.isAvailable() && ni.isConnected()) 
			 return true;
		 else
			 return false;
	 }
	 
	 public void sendMessage(String txt)
	 {
		 // Unlike displayMessage, this toast uses the application context and has no null check.
		 Context context = getApplicationContext();
		 CharSequence text = txt;
		 int duration = Toast.LENGTH_SHORT;
		 Toast toast = Toast.makeText(context, text, duration);
		 toast.show();
	 }
}
