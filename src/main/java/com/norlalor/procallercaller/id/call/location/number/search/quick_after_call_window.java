/*
 * Shows a small floating StandOut window after a call, with the phone number and caller name taken
 * from the static CallInfo fields. createAndAttachView fills the first view from whatever CallInfo
 * holds at that moment. onReceiveData then reacts to request codes: 1 refreshes the text, loads an
 * optional caller image and shrinks a tall window, and 2 widens the window to the full screen
 * width. The close icon closes every window of this class.
 */
package com.norlalor.procallercaller.id.call.location.number.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;

import wei.mark.standout.StandOutWindow;
import wei.mark.standout.constants.StandOutFlags;
import wei.mark.standout.ui.Window;

@SuppressLint("CutPasteId")
public class quick_after_call_window extends StandOutWindow {

	@Override
    public int getFlags(int id) {
        // Adds dragging by the body, and makes the window unable to take focus, so input keeps
        // going to the app underneath.
        return super.getFlags(id)  | StandOutFlags.FLAG_BODY_MOVE_ENABLE
                | StandOutFlags.FLAG_WINDOW_FOCUSABLE_DISABLE;
    }

    @Override
    public String getAppName() {
        return "ProCaller Smart Window";
    }

    @Override
    public int getAppIcon() {
        return android.R.drawable.ic_menu_close_clear_cancel;
    }

    /**
     * Sizes the window to half the display width and 340 high at x 0. For example, a 1080-wide
     * display gives a window 540 wide. Only the y position depends on the SDK level: 850 on
     * Lollipop or later, 320 before it.
     */
    @Override
    public StandOutLayoutParams getParams(int id, Window window) {
        Display display = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int width = display.getWidth();
        String osVersion = Build.VERSION.SDK;
        int ossdkversion = Integer.valueOf(osVersion);
        if(ossdkversion >= Build.VERSION_CODES.LOLLIPOP)
        {
        	 return new StandOutWindow.StandOutLayoutParams(id, (width/2), 340, 0, 850);

        }
        else
        {
        	 return new StandOutWindow.StandOutLayoutParams(id, (width/2), 340, 0, 320);

        } 
    }

    @Override
    public void createAndAttachView(int id, FrameLayout frame) {
        LayoutInflater inflater = (LayoutInflater)
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.floating_icon, frame, true);
       
        TextView tv = (TextView) frame.findViewById(R.id.txt_phone);
        tv.setText(CallInfo.phoneNumber);
        // Cleared for each new window, so the image URL of an earlier call does not remain; code 1
        // of onReceiveData sets it again.
        AppConstants.callerImageUrl = "";
        // An empty number shows the placeholder "+000000" instead.
        if ("".equals(CallInfo.phoneNumber))
        	tv.setText("+000000");        
        
        TextView tv1 = (TextView) frame.findViewById(R.id.txt_name);
        tv1.setText(CallInfo.callerName);
        // Until a name is known, the name view shows "Searching ...".
        if ("".equals(CallInfo.callerName))
        	tv1.setText("Searching ... ");
        
        ImageView close = (ImageView)frame.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Closes all windows of this class, not only the one with this id.
				StandOutWindow.closeAll(quick_after_call_window.this, quick_after_call_window.class);				
			}
		});
        
        if(CallInfo.callerDetails == null)
        	CallInfo.callerDetails = "";
    }

    /**
     * Both cases look the window up by id and do nothing when getWindow returns null, for example
     * after the window has been closed.
     */
    @Override
    public void onReceiveData(int id, int requestCode, Bundle data, Class<? extends StandOutWindow> toWindowClass, int toId) {
        
        switch(requestCode) {
	        case 1:	 		
	        	Window progress_window = getWindow(id);
	        	if (progress_window != null){
	        		
        			TextView tv = (TextView) progress_window.findViewById(R.id.txt_phone);
        	        tv.setText(CallInfo.phoneNumber);
        	        if ("".equals(CallInfo.phoneNumber))
        	        	tv.setText("+000000");
        	        
        	    	// When the name is empty, the name view keeps its earlier text, such as
        	    	// "Searching ...".
        	    	if(!"".equals(CallInfo.callerName))
        	        {
        	        	TextView tv1 = (TextView) progress_window.findViewById(R.id.txt_name);
    	        		String name = "";
    	        		String imageUrl = "";
    	        		// The caller name may carry an image URL after '~'
    	        		if(CallInfo.callerName.contains("~"))
    	        		{
    	        			// For example, "Ann~pic" gives the name "Ann" and the image URL "pic".
    	        			String[] parts = CallInfo.callerName.split("~");
    	        			name = parts[0];
    	        			imageUrl = parts[1];
    	        		}
    	        		else
    	        		{
    	        			name = CallInfo.callerName;	        			
    	        		}
    	        		tv1.setText(name) ;
    	        		
    	        		if(!imageUrl.equalsIgnoreCase(""))
    	        		{
    	        			AppConstants.callerImageUrl = imageUrl;
    	        			ImageView imv = (ImageView) progress_window.findViewById(R.id.imageView1);
    	        			  // The bitmap is fetched on a worker thread and set on the view in
    	        			  // onPostExecute, on the UI thread.
    	        			  new ImageDownloadTask(imv).execute(imageUrl);	
    	        		}
	        		}
        	        
        	        
        	        // Only a window at least 600 high, such as one enlarged by code 2, is shrunk
        	        // to 700 by 300 and moved to the top right. For example, with a screenWidth of
        	        // 1080 it goes to x 379, y 2.
        	        if (progress_window.getHeight() >= 600){
        	        	Window.Editor edit = progress_window.edit();
	        			edit.setSize(700, 300);
	        			edit.setPosition(CallInfo.screenWidth - 701, 2);		
	        			edit.commit();
        	        }	        		
				}
        		break;
        		
	        case 2:
	        	
	        	
	        	Window editor_window = getWindow(id);
	        	if (editor_window != null){
	        		if(CallInfo.callerDetails == null)
	        			CallInfo.callerDetails = "";
	        		Window.Editor edit = editor_window.edit();
	        		// Spans the full screen width at 600 high from (0, 2); the next code 1 message
	        		// will shrink it again, because of the 600 test.
	        		edit.setSize(CallInfo.screenWidth, 600);
        			edit.setPosition(0, 2);		
        			edit.commit();	        		
				}
	        	break;
	        default:
	            Log.d("MultiWindow", "Unexpected data received.");
	            break;
        }
    }
    
	@Override
	public boolean onClose(int id, Window window) {
		// In StandOut, returning true cancels the close, so false lets every close go ahead.
		return false;
	}    
    
	/**
	 * Loads one image off the UI thread and places it in the ImageView it was given.
	 */
	class ImageDownloadTask extends AsyncTask<String, Integer, Bitmap> {
		    	ImageView imageView;

		    	public ImageDownloadTask(ImageView imageView) {
		    		this.imageView = imageView;
		    	}

		    	@Override
		    	protected Bitmap doInBackground(String... params) {
		    		return loadBitmap(params[0]);
		    	}

		    	@Override
		    	protected void onPostExecute(Bitmap result) {
		    		showBitmap(result);
		    	}
		    	
		    	/**
		    	 * Returns null if opening, reading or decoding throws, and the error is logged.
		    	 */
		    	protected Bitmap loadBitmap(String... urls) {
		            String imageURL = urls[0]; 
		            Bitmap bitmap = null;
		            try {
		                /* Open a new URL and get the InputStream to load data from it. */
		                URL aURL = new URL(imageURL);
		                InputStream is = aURL.openStream();
		                /* Decode url-data to a bitmap. */
		                bitmap = BitmapFactory.decodeStream(is);
		                is.close();

		            } catch (Exception e) {
		                Log.e("Error", e.getMessage());
		                e.printStackTrace();
		            }
		            return bitmap;
		        }

		    	// Show the bitmap on a view on the UI Thread
		    	protected void showBitmap(Bitmap bitmap)
		    	{
		    		// Runs on the UI thread from onPostExecute; a null result leaves the view with
		    		// no bitmap.
		    		imageView.setImageBitmap(bitmap);
		    	}
		    }
}
