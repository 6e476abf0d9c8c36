/*
 * Renders native ad content as child views of a RelativeLayout. renderContent clears earlier
 * children and then walks the content's elements in order. An "i" element becomes an ImageView, a
 * "t" element becomes a TextView, and a "bg" element sets a gradient background and a minimum
 * size. Image and text views sit at their element's bounds by way of top-left margins, and each is
 * stored back into its element. A model must be set with setModel before rendering or using the
 * listener accessors, because all of them read it.
 */
package com.briletix.adfalcon.android.sdk;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briletix.adfalcon.android.sdk.nativead.AdContent;
import com.briletix.adfalcon.android.sdk.nativead.NativeElement;
import com.briletix.adfalcon.android.sdk.util.AdUtils;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class ADFBannerView extends RelativeLayout {

	/**
	 * Supplies the context, device info and listener that renderContent and the listener accessors
	 * read; it is only assigned through setModel.
	 */
	private AdModel model;
	private ADFMraidContainer mraidContainer;
	int offsetX = 0;
	int offsetY = 0;

	public ADFBannerView(Context context) {
		super(context);
	}

	public ADFBannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ADFBannerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Pins the view to the parent's top-left corner and offsets it by margins, using the raw
	 * bounds with no density scaling; e.g. x=10, y=20, w=100, h=30 gives a 100x30 view starting 10
	 * px right and 20 px down.
	 */
	private RelativeLayout.LayoutParams createLayoutParams(final NativeElement nativeElementInstance) {
		final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				nativeElementInstance.getBounds().getWidth(), nativeElementInstance.getBounds().getHeight());
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		layoutParams.setMargins(nativeElementInstance.getBounds().x, // left
				nativeElementInstance.getBounds().y, // top
				0, // right
				0 // bottom
		);
		return layoutParams;
	}

	private void addTextView(final NativeElement nativeElementInstance, final float density) {
		final TextView textView = new TextView(getContext());
		textView.setLayoutParams(createLayoutParams(nativeElementInstance));
		// Font style is compared case-insensitively: "b" gives bold, "i" gives italic, and any
		// other value gives normal.
		textView.setTypeface(Typeface.defaultFromStyle(nativeElementInstance.getStyle().getFontStyle().equalsIgnoreCase("b") ? Typeface.BOLD
				: nativeElementInstance.getStyle().getFontStyle().equalsIgnoreCase("i") ? Typeface.ITALIC : Typeface.NORMAL));
		textView.setTextColor(nativeElementInstance.getStyle().getTextColor());
		// At a reported API level of HONEYCOMB or above, "rtl" is rewritten to "ltr" in the
		// element's own style object, so the change stays in the element and the right-gravity
		// branch below is reached only on lower levels.
		if (getModel().getDeviceInfo().getApiLevel() >= Build.VERSION_CODES.HONEYCOMB) {
			if (nativeElementInstance.getStyle().getAlignment().equalsIgnoreCase("rtl")) {
				nativeElementInstance.getStyle().setAlignment("ltr");
			}
		}
		// An alignment other than rtl, ltr or ctr leaves the TextView's default gravity unchanged.
		if (nativeElementInstance.getStyle().getAlignment().equalsIgnoreCase("rtl")) {
			textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		} else if (nativeElementInstance.getStyle().getAlignment().equalsIgnoreCase("ltr")) {
			textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		} else if (nativeElementInstance.getStyle().getAlignment().equalsIgnoreCase("ctr")) {
			textView.setGravity(Gravity.CENTER);
		}
		// Width, max width and min width are all set to the bounds width, which fixes the text
		// width; text may wrap onto several lines and is asked to ellipsize at the end.
		textView.setWidth(nativeElementInstance.getBounds().getWidth());
		textView.setMaxWidth(nativeElementInstance.getBounds().getWidth());
		textView.setMinWidth(nativeElementInstance.getBounds().getWidth());
		textView.setSingleLine(false);
		textView.setEllipsize(TextUtils.TruncateAt.END);
		textView.setScrollContainer(false);
		textView.setText(nativeElementInstance.getTitle());
		// Size is written straight onto the paint in pixels, scaled by density; e.g. a size of 12
		// at density 2.0 gives 24.
		textView.getPaint().setTextSize(nativeElementInstance.getStyle().getTextSize() * density);
		addView(textView);
		nativeElementInstance.setView(textView);
	}

	/**
	 * Draws a new top-to-bottom gradient, from the start color to the end color, on every draw
	 * call. The gradient is clipped to the element's bounds; e.g. x=0, y=0, w=320, h=50 gives
	 * Rect(0, 0, 320, 50). Alpha and color filter calls are ignored.
	 */
	private Drawable createBackgroundDrawable(final NativeElement nativeElementInstance) {
		return (new Drawable() {
			@Override
			public void draw(Canvas canvas) {
				final GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
						new int[] { nativeElementInstance.getStyle().getStartColor(), nativeElementInstance.getStyle().getEndColor() });
				gradientDrawable.setShape(GradientDrawable.RECTANGLE);
				gradientDrawable.setBounds(new Rect(nativeElementInstance.getBounds().getX(),
						nativeElementInstance.getBounds().getY(), nativeElementInstance.getBounds().getX() + nativeElementInstance
								.getBounds().getWidth(), nativeElementInstance.getBounds().getY() + nativeElementInstance.getBounds().getHeight()));
				gradientDrawable.draw(canvas);
			}

			@Override
			public void setAlpha(int alpha) {
				// DO NOTHING
			}

			@Override
			public void setColorFilter(ColorFilter colorFilter) {
				// DO NOTHING
			}

			@Override
			public int getOpacity() {
				return PixelFormat.TRANSLUCENT;
			}
		});
	}

	private void addImageView(final NativeElement nativeElementInstance, final float density) {
		final ImageView imageView = new ImageView(getContext());
		imageView.setLayoutParams(createLayoutParams(nativeElementInstance));
		imageView.setImageBitmap(nativeElementInstance.getImage());
		addView(imageView);
		nativeElementInstance.setView(imageView);
	}

	private AdModel getModel() {
		return model;
	}

	/**
	 * Renders only when the model has a context. If no model is set, the outer catch logs the
	 * failure and nothing is drawn. Padding and old children are cleared first, so a second render
	 * replaces the earlier views instead of stacking on them. Each element has its own try, so one
	 * failing element is logged and the loop moves on to the next.
	 */
	protected void renderContent(AdContent nativeContentInstance) {
		try {
			if(getModel().getContext()!=null){
				setPadding(0, 0, 0, 0);
				this.removeAllViews();
				final float density = model.getContext()
						.getResources().getDisplayMetrics().density;
				for (int i = 0; i < nativeContentInstance.getElements().size(); i++) {
					try {
						NativeElement nativeElementInstance = nativeContentInstance
								.getElements().get(i);
						synchronized (nativeElementInstance) {
							if (nativeElementInstance.getType().equalsIgnoreCase(
									"i")) {
								addImageView(nativeElementInstance, density);
							} else if (nativeElementInstance.getType()
									.equalsIgnoreCase("t")) {
								addTextView(nativeElementInstance, density);
							} else if (nativeElementInstance.getType()
									.equalsIgnoreCase("bg")) {
								// The minimum size uses bounds scaled by density and truncated to
								// an int, e.g. 320 × 1.5 = 480, whereas child views use unscaled
								// bounds.
								this.setMinimumWidth((int) (nativeElementInstance
										.getBounds().getWidth() * density));
								this.setMinimumHeight((int) (nativeElementInstance
										.getBounds().getHeight() * density));
								AdUtils.setBackground(
										ADFBannerView.this.getContext(),
										ADFBannerView.this,
										createBackgroundDrawable(nativeElementInstance));
							}
						}
						invalidate();
					} catch (Exception e) {
						AdLog.log(e.getMessage());
					}
				}
			}
		} catch (Exception e) {
			AdLog.log(e.getMessage());
		}
	}

	/**
	 * The listener accessors delegate to the model, so setModel has to come first.
	 */
	public AdListener2 getListener() {
		return getModel().getListener();
	}

	public void setListener(final AdListener2 adListener) {
		getModel().setListener(adListener);
	}

	protected void setModel(final AdModel model) {
		this.model = model;
	}

	public ADFMraidContainer getMraidContainer() {
		return mraidContainer;
	}

	public void setMraidContainer(final ADFMraidContainer mraidContainer) {
		this.mraidContainer = mraidContainer;
	}
}
