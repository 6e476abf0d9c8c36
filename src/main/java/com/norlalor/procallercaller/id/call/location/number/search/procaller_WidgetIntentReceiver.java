/*
 * Routes widget clicks by action string. The update action re-runs
 * procaller_widget_provider.onUpdate on a fresh provider for every widget id of that provider; the
 * open action goes to the provider's static openMainActivity; any other action is ignored.
 */
package com.norlalor.procallercaller.id.call.location.number.search;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the widget's clicks: the sync button updates the widget again, the picture opens the
 * main screen on the person shown.
 */
public class procaller_WidgetIntentReceiver extends BroadcastReceiver {

	public static int intentCounter = 0;

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("update_procaller_widget".equals(intent.getAction())) {
			AppWidgetManager manager = AppWidgetManager.getInstance(context);
			// Ids of all placed widgets of this provider, so every copy is refreshed, not only the
			// one clicked.
			int[] ids = manager.getAppWidgetIds(new ComponentName(context, procaller_widget_provider.class));
			new procaller_widget_provider().onUpdate(context, manager, ids);
		} else if ("open_procaller_main".equals(intent.getAction())) {
			procaller_widget_provider.openMainActivity();
		}
	}
}
