/*
 * Runs a home-screen widget that shows one random person record fetched over HTTP. onUpdate builds
 * a fresh RemoteViews with two click actions and pushes it at once, then a background thread fills
 * the same view from a '~'-separated response and its downloaded picture and pushes it again. The
 * static fields carry the context and the record's first field from onUpdate to openMainActivity,
 * so that method only works after onUpdate has run at least once.
 */
package com.norlalor.procallercaller.id.call.location.number.search;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.RemoteViews;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import org.apache.http.HttpEntity;

public class procaller_widget_provider extends AppWidgetProvider {	  

	/**
	 * Rebuilt on every onUpdate and handed to the worker thread, which writes the fetched text and
	 * image into it.
	 */
	RemoteViews remoteViews;
	/**
	 * Null until the first onUpdate, and openMainActivity uses it to start the activity.
	 */
	static Context appContext ;
	/**
	 * First '~' field of the last non-empty response; stays empty until one arrives and is sent to
	 * MainActivity as "param_value".
	 */
	static String paramValue = "";
	static String paramValueId = "";
	 
	  @Override
	  public void onUpdate(final Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

		  procaller_widget_provider.appContext = context;
		  remoteViews = new RemoteViews(context.getPackageName(),
	               R.layout.procaller_widget);	
		  // A new RemoteViews carries no handlers, so both click actions must be attached on every
		  // update.
		  remoteViews.setOnClickPendingIntent(R.id.sync_button,
				  procaller_widget_provider.createActionPendingIntent(context, "update_procaller_widget"));
		  
		  remoteViews.setOnClickPendingIntent(R.id.img_rand_social_pic,
				  procaller_widget_provider.createActionPendingIntent(context, "open_procaller_main"));
		  
		  // The fetch runs on its own thread because onUpdate runs on the main thread, where
		  // Android does not allow network calls.
		  Thread t = new Thread(new Runnable() {
			  public void run() {
				  loadWidgetContent(remoteViews, context);
			  }
		  });
		  t.start();
		  
		  // Pushes the view with its click handlers right away, so the widget responds to taps
		  // even if the fetch below fails; the thread pushes the filled view later.
		  procaller_widget_provider.pushWidgetUpdate(context,remoteViews);
	  }	  
	  
	  /**
	   * Builds a GET query, reads the whole body as text and splits it on '~', taking fields 0 to
	   * 4 as id, name, location, message and image URL. For example, "a~Ann~Oslo~Hi~pic" sets
	   * paramValue to "a", the title to "Ann(Oslo)", the description to "Hi", and loads the image
	   * from "pic".
	   */
	  private void loadWidgetContent(RemoteViews remoteViews, Context context)
	  {		
		  try
		  {
			  org.apache.http.client.HttpClient httpClient = new org.apache.http.impl.client.DefaultHttpClient();			  
			  String jsonResult = "";
			  // Every key and value is URL-encoded as UTF-8, and loaded_ids is always sent empty.
			  String url = "http://widget-server.example:8000/proc/social/random_people_widget?" +
     				  URLEncoder.encode("devuid", "UTF-8") + "=" + URLEncoder.encode(AppConstants.deviceUid, "UTF-8") + "&" +
     				  URLEncoder.encode("fcntry", "UTF-8") + "=" + URLEncoder.encode(AppConstants.country, "UTF-8") + "&" +
     				  URLEncoder.encode("AppName", "UTF-8") + "=" + URLEncoder.encode("com.norlalor.procallercaller.id.call.location.number.search", "UTF-8") + "&" +
     				  URLEncoder.encode("platform", "UTF-8") + "=" + URLEncoder.encode("Android", "UTF-8") + "&" + 
     				  URLEncoder.encode("loaded_ids", "UTF-8") + "=" + URLEncoder.encode("", "UTF-8");
			  			  
			  org.apache.http.client.methods.HttpGet request = new org.apache.http.client.methods.HttpGet(url);
			  HttpEntity entity = httpClient.execute(request) .getEntity();

				if (entity != null) {
			        // Response fields are separated by '~'
					jsonResult = org.apache.http.util.EntityUtils.toString(entity);
					// An empty body leaves both the widget and paramValue unchanged.
					if(!jsonResult.equalsIgnoreCase(""))
					{
						String[] dt = jsonResult.split("~");
						procaller_widget_provider.paramValue = dt[0]; 
						 String cname = dt[1];
						 String cloc = dt[2];
						 String cmsg = dt[3];
						 String imgURL = dt[4]; 					 
						 
						 Bitmap bitmap = downloadBitmap(imgURL);
						
						 // Set the text
						 remoteViews.setTextViewText(R.id.title, cname + "(" + cloc + ")"); 					 
						 remoteViews.setTextViewText(R.id.desc, cmsg);
						 remoteViews.setImageViewBitmap(R.id.img_rand_social_pic, bitmap);
					     // Handlers are set again before the second push so that the pushed view
					     // keeps both actions.
					     remoteViews.setOnClickPendingIntent(R.id.sync_button,
								  createActionPendingIntent(context, "update_procaller_widget"));
						 remoteViews.setOnClickPendingIntent(R.id.img_rand_social_pic,
								  createActionPendingIntent(context, "open_procaller_main"));
					     procaller_widget_provider.pushWidgetUpdate(context,remoteViews);					 
			        }				 
			    }
		  }catch(Exception e)
		  {
			  // Any failure, including a body with fewer than five fields, is only printed, and
			  // the widget keeps what the first push showed.
			  e.printStackTrace(); 
		  } 
	  }
	  
	  /**
	   * Each action string gives a separate PendingIntent even though the request code is always
	   * 0, because Intent equality compares the action. FLAG_UPDATE_CURRENT reuses an existing one
	   * and replaces its extras.
	   */
	  public static PendingIntent createActionPendingIntent(Context cont, String event) {

		    // Goes up once for each PendingIntent created: by 2 on every onUpdate and by 2 more
		    // after each successful load.
		    procaller_WidgetIntentReceiver.intentCounter++;
		    Intent intent = new Intent(cont, procaller_WidgetIntentReceiver.class);
		    intent.setAction(event);
		    return PendingIntent.getBroadcast(cont, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	  }
	  
      /**
       * Returns null when the connection throws an IOException or when BitmapFactory cannot decode
       * the stream.
       */
      private Bitmap downloadBitmap(String url) {
    	 Bitmap bm = null;
         try {    
             URL aURL = new URL(url);
             URLConnection conn = aURL.openConnection();
             conn.connect();
             InputStream is = conn.getInputStream();
             BufferedInputStream bis = new BufferedInputStream(is);
             bm = BitmapFactory.decodeStream(bis);
             bis.close();
             is.close();

         } catch (IOException e) {
        	 
             Log.e("procaller_widget", "Error getting bitmap", e);
         }
         return bm;
     }
	  
	  /**
	   * Applies the view to every widget instance of this provider through its ComponentName, not
	   * only to the ids passed to onUpdate.
	   */
	  public static void pushWidgetUpdate(Context ctx, RemoteViews remoteViews1) {
		  
		  ComponentName compName = new ComponentName(ctx, procaller_widget_provider.class);
		  AppWidgetManager manager = AppWidgetManager.getInstance(ctx);
		  manager.updateAppWidget(compName, remoteViews1); 
    }
	  
	    @Override
	    public void onEnabled(Context context) {
	    }

	    @Override
	    public void onDisabled(Context context) {
	    }
	    
	    public static void openMainActivity() {

	        Intent intent = new Intent(procaller_widget_provider.appContext, MainActivity.class);
	        // NEW_TASK is required because the activity is started from a Context that is not an
	        // Activity.
	        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        intent.putExtra("command", "OpenSocialMoreDetails");
	        intent.putExtra("param_value", procaller_widget_provider.paramValue);
	        intent.putExtra("param_value_id", procaller_widget_provider.paramValueId);	        
	        procaller_widget_provider.appContext.startActivity(intent);
	    }
	}
