/*
 * Nothing is asserted here. The test starts the local server on port 8000, gives the device an
 * ANDROID_ID, and opens the launcher activity. It then runs every service the app starts until
 * none are left, printing the visible text before and after. A problem therefore shows only as an
 * exception or as missing or unexpected printed text.
 */
package com.norlalor.procallercaller.id.call.location.number.search;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.IntentService;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.net.BindException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.StubServer;

/**
 * The app's start under Robolectric, its host here (the README's start command; the plain test
 * run leaves it out): opens the activity of the manifest's MAIN/LAUNCHER intent, runs the services
 * it starts as Android would, and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		try {
			// A BindException means port 8000 is already taken, and the run goes on using whatever
			// is listening there instead of failing.
			StubServer.start(8000);
		} catch (BindException alreadyUp) {
			System.out.println("stub server already up on port 8000");
		}
		Application app = RuntimeEnvironment.getApplication();
		// A phone has an ANDROID_ID; Robolectric's device has none until it is given one.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "robolectric-device");
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The activity class is read from the launch intent by name, so the test follows whichever
		// activity the manifest marks as the launcher.
		Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
		print(activity);

		Intent started;
		// Services started by other services are recorded too and run in later rounds, so the loop
		// ends only when the whole chain of starts is done.
		while ((started = shadowOf(app).getNextStartedService()) != null) {
			System.out.println("running service " + started.getComponent().getShortClassName());
			Class<? extends Service> cls = Class.forName(started.getComponent().getClassName()).asSubclass(Service.class);
			Service service = Robolectric.buildService(cls, started).create().startCommand(0, 1).get();
			// An IntentService works on its own thread and stops itself when done.
			for (int i = 0; service instanceof IntentService && !shadowOf(service).isStoppedBySelf() && i < 1200; i++) {
				Thread.sleep(50);
				shadowOf(Looper.getMainLooper()).idle();
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
		print(activity);
	}

	private static void print(Activity activity) {
		System.out.println("--- " + activity.getClass().getSimpleName() + " shows:");
		print(activity.getWindow().getDecorView());
	}

	private static void print(View view) {
		// Walks the view tree depth first and prints only TextViews that are shown, which includes
		// Buttons and EditTexts because they extend TextView.
		if (view instanceof TextView && view.isShown())
			System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
