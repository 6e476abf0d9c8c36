/*
 * Robolectric tests of the ad states around one AdController whose view carries a recording
 * listener and an MRAID container. Each test drives a state directly, then checks what the
 * listener was told, that the container was cleared and that the controller went idle, and finally
 * that the state refuses its other calls.
 */
package com.briletix.adfalcon.android.sdk.g.adstate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.briletix.adfalcon.android.sdk.ADFBannerView;
import com.briletix.adfalcon.android.sdk.ADFMraidContainer;
import com.briletix.adfalcon.android.sdk.AdCallback;
import com.briletix.adfalcon.android.sdk.AdListener2;
import com.briletix.adfalcon.android.sdk.AdModel;
import com.briletix.adfalcon.android.sdk.constants.ErrorCode;
import com.briletix.adfalcon.android.sdk.controller.AdController;
import com.briletix.adfalcon.android.sdk.controller.AdState;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdStatesTest {

	private final List<String> told = new ArrayList<String>();
	private final AdCallback callback = new AdCallback() {
	};
	private AdController ad;

	@Before
	public void setUp() {
		final AdListener2 listener = new AdListener2() {
			public void onFinished() {
				told.add("finished");
			}

			public void onFailed(AdCallback from, ErrorCode errorCode, String message) {
				// Records whether the callback came back as the very same object, followed by the
				// code and the message.
				told.add((from == callback) + " " + errorCode + " " + message);
			}
		};
		ADFBannerView view = new ADFBannerView(RuntimeEnvironment.getApplication()) {
			{
				// Set in an instance initializer of an anonymous subclass, where getContext()
				// already returns the view's context.
				setModel(new AdModel(getContext(), listener));
			}
		};
		// Set here so each test can see the state clear it.
		view.setMraidContainer(new ADFMraidContainer());
		ad = new AdController(view);
	}

	private void assertRefuses(AdState state, String... calls) {
		for (String call : calls) {
			try {
				switch (call) {
				case "load": state.load(ad, callback); break;
				case "fail": state.fail(ad, callback, null, "x"); break;
				case "show": state.show(ad, callback); break;
				case "finish": state.finish(ad, callback); break;
				default: state.dismiss(ad, callback);
				}
				// fail() throws an AssertionError, which the catch of Exception below does not
				// swallow, so a call that returns fails the test; a refused call must carry a
				// non-empty message.
				fail(call + " was taken");
			} catch (Exception expected) {
				assertTrue(expected.getMessage().length() > 0);
			}
		}
	}

	@Test
	public void aFailureTellsTheListenerWithDefaultsAndGoesIdle() throws Exception {
		// A null code and a blank message are replaced by GENERIC_SDK_ERROR and "Error while
		// loading ad".
		new FailedAdState().fail(ad, callback, null, "  ");
		assertEquals("[true GENERIC_SDK_ERROR Error while loading ad]", told.toString());
		assertNull(ad.getAdView().getMraidContainer());
		assertTrue(ad.getState() instanceof IdleAdState);
		assertRefuses(new FailedAdState(), "load", "show", "finish", "dismiss");
	}

	@Test
	public void aDismissedAdFinishesAndGoesIdle() throws Exception {
		new DismissedAdState().finish(ad, callback);
		assertEquals("[finished]", told.toString());
		assertNull(ad.getAdView().getMraidContainer());
		assertTrue(ad.getState() instanceof IdleAdState);
		assertRefuses(new DismissedAdState(), "load", "fail", "show", "dismiss");
		// The idle state reached afterwards refuses every call.
		assertRefuses(ad.getState(), "load", "fail", "show", "finish", "dismiss");
	}
}
