/*
 * Feeds a list view from a list of string maps, one map per row, each row inflated from the
 * list_item layout. getView chooses how to fill a row from the map's type value (general, people,
 * addresses or files, matched ignoring case) and shows one or two of the row's text lines. Rows
 * are recycled: the first inflation caches the text views in a ViewHolder stored as the view's
 * tag, and later calls read it back. The adapter indexes the caller's list on every call, so
 * counts and rows follow whatever that list holds at the time.
 */
package com.gardevik;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class LazyAdapter extends BaseAdapter {
    		 
    private Activity activity;
    /**
     * The caller's list, kept by reference; getCount, getItem and getView all index it directly.
     */
    ArrayList<HashMap<String, String>> objectsList;
    private LayoutInflater inflater=null;
    String old_filegroup = "old_filegroup";
    
	// Item map keys
    private static final String TAG_JOB = "job";
    private static final String TAG_TYPE = "type";
    private static final String TAG_INFO_GROUP = "info_group";
    private static final String TAG_TITLE = "title";
    private static final String TAG_TEAM = "team";
    private static final String TAG_ADVERTISING_AGENCY = "advertising_agency";
    private static final String TAG_PRODUCTION_COMPANY = "production_company";
    private static final String TAG_ADVERTISER = "advertiser";
    private static final String TAG_PEOPLE = "people";
    private static final String TAG_NAME = "name";
    private static final String TAG_FILES = "files";
    private static final String TAG_FILENAME = "filename";
    private static final String TAG_URL = "url";
    private static final String TAG_FILEGROUP = "filegroup";
    private static final String TAG_ADDRESSES = "addresses";
    private static final String TAG_ADDRESS_INFO_GROUP = "info_group";
    private static final String TAG_ADDRESS_SITE = "site";
    private static final String TAG_ADDRESS_NAME = "name";
    private static final String TAG_ADDRESS_PHONE = "phone";
    private static final String TAG_MAIL = "mail";
    private static final String TAG_CELL = "cell";
    private static final String TAG_ADDRESS = "address";
     
    public LazyAdapter(Activity a, ArrayList<HashMap<String, String>> d) {
        activity = a;
        objectsList=d;
     
        // The inflater is looked up once here and reused for every newly inflated row.
        inflater = (LayoutInflater)activity.
                               getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
     
    public int getCount() {
        return objectsList.size();
    }
     
    public Object getItem(int position) {
        return objectsList.get(position);
    }
     
    /**
     * The row id is the position itself, so ids shift when items are inserted or removed.
     */
    public long getItemId(int position) {
        return position;
    }
    
    private String shortenText(String longtext, int minsize) {
    	if (longtext.length() > minsize) {
			return longtext.substring(0, minsize)+"...";
    	}
		return longtext;
    }
 
    /**
     * Caches a row's text views so findViewById runs only when the row is first inflated; getView
     * fills liststring1 to liststring3 and listtype.
     */
    public static class ViewHolder{
        public TextView liststring1;
        public TextView liststring2;
        public TextView liststring3;
        public TextView listtype;
        public RelativeLayout categoryframe;
        public LinearLayout itemlinear;
       }
    
    
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi=convertView;        

        
        ViewHolder holder;
        
        // A null convertView means there is no row to recycle, so one is inflated and its holder
        // attached as the tag that the else branch reads back.
        if(convertView==null){
            vi = inflater.inflate(R.layout.list_item, null);  
            holder=new ViewHolder();
            holder.liststring1=(TextView)vi.findViewById(R.id.liststring1);
            holder.liststring2=(TextView)vi.findViewById(R.id.liststring2);
            holder.liststring3=(TextView)vi.findViewById(R.id.liststring3);
            holder.listtype=(TextView)vi.findViewById(R.id.listtype);
            vi.setTag(holder);
		} else {
			holder=(ViewHolder)vi.getTag();
		}
        
        //fill the row according to the item type
        if (objectsList.get(position).get(TAG_TYPE).equalsIgnoreCase("general")) {
        		holder.listtype.setText("general");
        		//PROJECTS
        		String title = objectsList.get(position).get(TAG_TITLE);
	        	// A length of 0 or 1 counts as empty, so a one-character value adds no line.
	        	// Example: title X, production company Y and empty agency and advertiser give X
	        	// followed by the line PRODUCTION COMPANY: Y.
	        	if (objectsList.get(position).get(TAG_PRODUCTION_COMPANY).length()>1) {
	        		try {
	        		title = title + "\nPRODUCTION COMPANY: " + objectsList.get(position).get(TAG_PRODUCTION_COMPANY);
	        		} catch (Exception e) {	}	
	        	}
	        	if (objectsList.get(position).get(TAG_ADVERTISING_AGENCY).length()>1) {
	        		try {
	        		title = title + "\nADVERTISING AGENCY: " + objectsList.get(position).get(TAG_ADVERTISING_AGENCY);
	        		} catch (Exception e) { }	
	        	}
	        	if (objectsList.get(position).get(TAG_ADVERTISER).length()>1) {
	        		try {
	        			title = title + "\nADVERTISER: " + objectsList.get(position).get(TAG_ADVERTISER);
	        		} catch (Exception e) {	}	
	        	}
        		holder.liststring1.setText(title);
        		// Each branch sets the visibility of all three lines, since a recycled row may
        		// still carry the settings left by another type.
        		holder.liststring1.setVisibility(android.view.View.VISIBLE);
        		holder.liststring2.setVisibility(android.view.View.GONE);
        		holder.liststring3.setVisibility(android.view.View.GONE);
        } else if (objectsList.get(position).get(TAG_TYPE).equalsIgnoreCase(TAG_PEOPLE)) {
        		holder.listtype.setText(TAG_PEOPLE);
        		//PEOPLE
        		String title = objectsList.get(position).get(TAG_TITLE);
        		holder.liststring1.setText(title);
        		String team = objectsList.get(position).get(TAG_TEAM);
	        	holder.liststring2.setText(team);
        		holder.liststring1.setVisibility(android.view.View.VISIBLE);
        		holder.liststring2.setVisibility(android.view.View.VISIBLE);
        		holder.liststring3.setVisibility(android.view.View.GONE);
        } else if (objectsList.get(position).get(TAG_TYPE).equalsIgnoreCase(TAG_ADDRESSES)) {
        		holder.listtype.setText(TAG_ADDRESSES);
        		//ADDRESSES
        		String title = objectsList.get(position).get(TAG_ADDRESS_INFO_GROUP).toUpperCase();
        		holder.liststring1.setText(title);
        		String name = objectsList.get(position).get(TAG_ADDRESS_NAME);
	        	holder.liststring2.setText(name);
        		holder.liststring1.setVisibility(android.view.View.VISIBLE);
        		holder.liststring2.setVisibility(android.view.View.VISIBLE);
        		holder.liststring3.setVisibility(android.view.View.GONE);
        } else if (objectsList.get(position).get(TAG_TYPE).equalsIgnoreCase(TAG_FILES)) {
        		holder.listtype.setText(TAG_FILES);
        		//FILES
        		String filegroup = objectsList.get(position).get(TAG_FILEGROUP);
        		String string2 = objectsList.get(position).get(TAG_FILENAME);
        		String string3 = objectsList.get(position).get(TAG_URL);
        		holder.liststring1.setText(filegroup);
        		// The trailing line break leaves an empty line under the file name.
        		holder.liststring2.setText(string2+"\n");
        		// The URL is written into the third line, but that line stays hidden below, so
        		// only the group and the file name are visible.
        		holder.liststring3.setText(string3);
        		//hide the group title when the previous row has the same group
                if (position > 0 && objectsList.get(position-1).get(TAG_FILEGROUP).equalsIgnoreCase(filegroup) ) {
        			holder.liststring1.setVisibility(android.view.View.GONE);
        		} else {
        			holder.liststring1.setVisibility(android.view.View.VISIBLE);
        		}
        		old_filegroup = filegroup;
        		holder.liststring2.setVisibility(android.view.View.VISIBLE);
        		holder.liststring3.setVisibility(android.view.View.GONE);
        } 
		
        return vi;
    }
}
