/*
 * Runs a settings screen that keeps five flags as the strings "1" and "0" in the app's private
 * SharedPreferences file, which is named after the package. onCreate sets the layout, sizes the
 * buttons and binds the listeners. onStart writes all-"1" defaults on the first run and then
 * checks the boxes whose stored value is "1". Save writes four checkbox states and closes the
 * screen, and cancel closes it without writing.
 */
package com.norlalor.procallercaller.id.call.location.number.search;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

public class settingsui extends Activity {
	/**
	 * Sets each button to half the display width, so that together they fill a row; for example,
	 * 720 gives 360 each.
	 */
	private void adjustButtonWidths()
	{
		Display display = getWindow().getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int buttonwidth = width / 2;
		
		Button saveButton = (Button)findViewById(R.id.settings_savebutton);
		saveButton.setWidth(buttonwidth);
		Button cancelButton = (Button)findViewById(R.id.settings_cancelbutton);
		cancelButton.setWidth(buttonwidth);
	}
	
	/**
	 * Sets all five keys to "1", including chkautoupdatemyversion, which has no checkbox here and
	 * is never written by save.
	 */
	private void saveDefaultSettings()
	{
		// Every method here uses the same file name and mode, so they all read and write the same
		// store.
		SharedPreferences LocalPreferences = getApplicationContext().getSharedPreferences(getPackageName(), MODE_PRIVATE);
		Editor PrefEditor = LocalPreferences.edit();
		PrefEditor.putString("chksharemylocation", "1");
		PrefEditor.putString("chkopencallerpopupaftercall", "1" );
		PrefEditor.putString("chkreceivenotificationaftercall", "1");
		PrefEditor.putString("chkreceivewhatsnewnotifications", "1");
		PrefEditor.putString("chkautoupdatemyversion", "1");
		PrefEditor.commit();
	}
	
	
	private void bindButtonListeners()
	{
		Button sButton = (Button)findViewById(R.id.settings_savebutton);
		sButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	
    		SharedPreferences LocalPreferences = getApplicationContext().getSharedPreferences(getPackageName(), MODE_PRIVATE);
    		Editor PrefEditor = LocalPreferences.edit();
    		
    		CheckBox chksharemylocation = (CheckBox)findViewById(R.id.chksharemylocation);
    		// Values are stored as the strings "1" and "0", not as booleans, and onStart compares
    		// them to "1".
    		if(chksharemylocation.isChecked()) {
    			PrefEditor.putString("chksharemylocation", "1");
    		}
    		else
    		{
    			PrefEditor.putString("chksharemylocation", "0" );
    		}
    		
    		CheckBox chkopencallerpopupaftercall = (CheckBox)findViewById(R.id.chkopencallerpopupaftercall);
    		if(chkopencallerpopupaftercall.isChecked()) {
    			PrefEditor.putString("chkopencallerpopupaftercall", "1");
    		}
    		else
    		{
    			PrefEditor.putString("chkopencallerpopupaftercall", "0" );
    		}
    		
    		CheckBox chkreceivenotificationaftercall = (CheckBox)findViewById(R.id.chkreceivenotificationaftercall);
    		if(chkreceivenotificationaftercall.isChecked()) {
    			PrefEditor.putString("chkreceivenotificationaftercall", "1");
    		}
    		else
    		{
    			PrefEditor.putString("chkreceivenotificationaftercall", "0" );
    		}

    		CheckBox chkreceivewhatsnewnotifications = (CheckBox)findViewById(R.id.chkreceivewhatsnewnotifications);
    		if(chkreceivewhatsnewnotifications.isChecked()) {
    			PrefEditor.putString("chkreceivewhatsnewnotifications", "1");
    		}
    		else
    		{
    			PrefEditor.putString("chkreceivewhatsnewnotifications", "0" );
    		}    		
    		    			
    		// commit writes to storage synchronously, so the values are saved before finish closes
    		// the activity.
    		PrefEditor.commit();
    		finish();
            }
        });
		
		Button cButton = (Button)findViewById(R.id.settings_cancelbutton);
		cButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });		
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    // setContentView must come before the helpers, because their findViewById calls return
	    // null without a layout.
	    setContentView(R.layout.settingsui);
	    adjustButtonWidths();
	    bindButtonListeners();		
	}
	
	@Override
	public void onStart() {
	    super.onStart();
	    SharedPreferences LocalPreferences = getApplicationContext().getSharedPreferences(getPackageName(), MODE_PRIVATE);
	    
	    // The presence of chksharemylocation alone marks whether defaults exist; if it is missing,
	    // all five keys are overwritten with "1".
	    if(!LocalPreferences.contains("chksharemylocation"))
	    {
	    	saveDefaultSettings();
	    	LocalPreferences = getApplicationContext().getSharedPreferences(getPackageName(), MODE_PRIVATE);
	    }
	    
	    // A missing key reads as "0". Boxes are only ever checked here, never unchecked, so a box
	    // with "0" keeps the state it has in the layout.
	    String chksharemylocation = LocalPreferences.getString("chksharemylocation", "0");
	    if(chksharemylocation.equals("1") )
	    {
    		CheckBox chksharemylocationCb = (CheckBox)findViewById(R.id.chksharemylocation);
    		chksharemylocationCb.setChecked(true);
	    }
	    
	    String chkopencallerpopupaftercall = LocalPreferences.getString("chkopencallerpopupaftercall", "0");
	    if(chkopencallerpopupaftercall.equals("1") )
	    {
    		CheckBox chkopencallerpopupaftercallCb = (CheckBox)findViewById(R.id.chkopencallerpopupaftercall);
    		chkopencallerpopupaftercallCb.setChecked(true);
	    }
	    
	    String chkreceivenotificationaftercall = LocalPreferences.getString("chkreceivenotificationaftercall", "0");
	    if(chkreceivenotificationaftercall.equals("1") )
	    {
    		CheckBox chkreceivenotificationaftercallCb = (CheckBox)findViewById(R.id.chkreceivenotificationaftercall);
    		chkreceivenotificationaftercallCb.setChecked(true);
	    }
	    
	    String chkreceivewhatsnewnotifications = LocalPreferences.getString("chkreceivewhatsnewnotifications", "0");
	    if(chkreceivewhatsnewnotifications.equals("1") )
	    {
    		CheckBox chkreceivewhatsnewnotificationsCb = (CheckBox)findViewById(R.id.chkreceivewhatsnewnotifications);
    		chkreceivewhatsnewnotificationsCb.setChecked(true);
	    } 
	}

}
