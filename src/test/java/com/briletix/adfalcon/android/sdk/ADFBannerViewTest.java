/*
 * Robolectric tests of ADFBannerView.renderContent at hdpi, where the density is 1.5. Each test
 * builds NativeElements with a shared default style, renders them through a banner whose model has
 * no listener, and checks the child views that result.
 */
package com.briletix.adfalcon.android.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briletix.adfalcon.android.sdk.nativead.AdContent;
import com.briletix.adfalcon.android.sdk.nativead.NativeElement;
import com.briletix.adfalcon.android.sdk.style.ElementStyle;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "hdpi")
public class ADFBannerViewTest {

	/**
	 * Bounds is an inner class, so each one is made through its element; every element gets bold
	 * white centred text of size 12 on a blue-to-black background.
	 */
	private static NativeElement element(String type, int x, int y, int width, int height) {
		NativeElement element = new NativeElement();
		element.setType(type);
		element.setBounds(element.new Bounds(x, y, width, height));
		element.setStyle(new ElementStyle("b", Color.WHITE, "ctr", 12, Color.BLUE, Color.BLACK));
		return element;
	}

	@Test
	public void rendersTheBackgroundTextAndImageElementsAndSkipsOthers() {
		Context context = RuntimeEnvironment.getApplication();
		NativeElement text = element("t", 10, 5, 200, 20);
		text.setTitle("Best offer");
		NativeElement image = element("I", 250, 0, 50, 50);
		Bitmap bitmap = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
		image.setImage(bitmap);
		ADFBannerView banner = new ADFBannerView(context);
		banner.setModel(new AdModel(context, null));
		// Four elements: "bg" becomes the banner's background, "t" a TextView and "I" an
		// ImageView, while "video" is a type the banner does not render.
		banner.renderContent(new AdContent(Arrays.asList(element("bg", 0, 0, 320, 50), text, image, element("video", 0, 0, 1, 1))));

		// The 320 by 50 size scaled by 1.5 gives 480 and 75.
		assertEquals(480, banner.getMinimumWidth());
		assertEquals(75, banner.getMinimumHeight());
		// Only the text and the image become children, in list order.
		assertEquals(2, banner.getChildCount());

		TextView textView = (TextView) banner.getChildAt(0);
		assertSame(textView, text.getView());
		assertEquals("Best offer", textView.getText().toString());
		assertEquals(Typeface.BOLD, textView.getTypeface().getStyle());
		assertEquals(Gravity.CENTER, textView.getGravity());
		// Size 12 scaled by 1.5.
		assertEquals(18f, textView.getPaint().getTextSize(), 0.01f);
		RelativeLayout.LayoutParams at = (RelativeLayout.LayoutParams) textView.getLayoutParams();
		// Margins and size are the element's bounds as given, not scaled like the minimum size.
		assertEquals(Arrays.asList(10, 5, 200, 20), Arrays.asList(at.leftMargin, at.topMargin, at.width, at.height));

		ImageView imageView = (ImageView) banner.getChildAt(1);
		assertSame(bitmap, ((BitmapDrawable) imageView.getDrawable()).getBitmap());
		assertTrue(banner.getBackground() != null);
	}

	@Test
	public void rewritesRightToLeftAlignmentToLeftToRight() {
		Context context = RuntimeEnvironment.getApplication();
		NativeElement text = element("t", 0, 0, 100, 20);
		text.getStyle().setAlignment("rtl");
		ADFBannerView banner = new ADFBannerView(context);
		banner.setModel(new AdModel(context, null));
		banner.renderContent(new AdContent(Arrays.asList(text)));

		assertEquals("ltr", text.getStyle().getAlignment());
		assertEquals(Gravity.LEFT | Gravity.CENTER_VERTICAL, ((TextView) banner.getChildAt(0)).getGravity());
	}
}
