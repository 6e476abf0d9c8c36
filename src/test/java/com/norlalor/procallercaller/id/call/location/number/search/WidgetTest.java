/*
 * Checks the home-screen widget against the local StubServer. The widget fetches a person for
 * AppConstants.country off the main thread, the sync button fetches again for a changed country,
 * and tapping the photo opens MainActivity on that person. The shadow below makes updates sent by
 * provider name reach the view Robolectric built for the widget.
 */
package com.norlalor.procallercaller.id.call.location.number.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetTest.ShadowHomeScreen.class)
public class WidgetTest {

	/** The home screen updates every widget of a provider that is updated by name. */
	@Implements(AppWidgetManager.class)
	public static class ShadowHomeScreen extends ShadowAppWidgetManager {
		@Implementation
		protected void updateAppWidget(ComponentName provider, RemoteViews views) {
			// Turns an update by provider name into an update of every widget id that provider
			// owns, so the view returned by createWidget receives it.
			updateAppWidget(getAppWidgetIds(provider), views);
		}
	}

	private static HttpServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		// One server serves every test in the class and is stopped after them all.
		server = StubServer.start(8000);
	}

	@AfterClass
	public static void stopServer() {
		server.stop(0);
	}

	/** Waits for the widget's fetch thread to show a title other than the given one. */
	private static String titleOtherThan(View widget, String old) throws InterruptedException {
		TextView title = (TextView) widget.findViewById(R.id.title);
		// Polls up to 200 times at 50 ms, about 10 seconds, idling the main looper each time so an
		// update posted by the fetch thread reaches the view. After the limit it returns whatever
		// title is shown, and the caller's assert then fails.
		for (int i = 0; i < 200 && title.getText().toString().equals(old); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return title.getText().toString();
	}

	@Test
	public void showsAPersonOfTheCountryRefetchesOnSyncAndOpensTheMainScreenOnThem() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The country must be set before the widget is created, because creating it starts the
		// first fetch.
		AppConstants.country = "US";
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
		View widget = widgets.getViewFor(widgets.createWidget(procaller_widget_provider.class, R.layout.procaller_widget));

		// The title joins the name and the city as Name(City).
		assertEquals("Emily Clark(Boston)", titleOtherThan(widget, ""));
		assertEquals("Coffee first.", ((TextView) widget.findViewById(R.id.desc)).getText().toString());
		assertNotNull(((ImageView) widget.findViewById(R.id.img_rand_social_pic)).getDrawable());

		AppConstants.country = "FR";
		widget.findViewById(R.id.sync_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Marie Dubois(Lyon)", titleOtherThan(widget, "Emily Clark(Boston)"));

		widget.findViewById(R.id.img_rand_social_pic).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent main = shadowOf(app).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		assertEquals("OpenSocialMoreDetails", main.getStringExtra("command"));
		assertEquals("104", main.getStringExtra("param_value"));
		// The counter is static and only checked as a lower bound of 4, so extra intents from
		// earlier steps do not fail the test.
		assertTrue(procaller_WidgetIntentReceiver.intentCounter >= 4);
	}
}
