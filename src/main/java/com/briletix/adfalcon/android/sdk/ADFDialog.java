/*
 * Shows a full-screen overlay that acts as a dialog inside the hosting activity's content view,
 * not in a separate window. The caller sets the content, the listeners and cancelable. show2 then
 * attaches the overlay to android.R.id.content, hides the title and action bars for the fullscreen
 * translucent theme, and focuses the content. dismiss detaches the overlay and restores what show2
 * hid. The overlay consumes every touch and every back-key release.
 */
package com.briletix.adfalcon.android.sdk;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import java.lang.reflect.Method;

import com.briletix.adfalcon.android.sdk.util.AdUtils;

class ADFDialog extends RelativeLayout implements
		DialogInterface {

	private View contentLayout;
	private View contentView;
	private OnDismissListener onDismissListener;
	private View.OnKeyListener onKeyListener;
	private Activity activity;
	private int theme;
	private boolean cancelable;
	private ViewGroup rootView;
	/**
	 * Starts true and is recomputed by show2; dismiss clears FLAG_FULLSCREEN only while it is
	 * true.
	 */
	private boolean hasWindowOffset = true;
	private int titleBarOffset;
	private View titleView;
	/**
	 * Title-parent height and action-bar visibility are saved by show2 so that dismiss can restore
	 * them.
	 */
	private int savedTitleHeight;
	private boolean actionBarWasShowing = false;

	public ADFDialog(Context context) {
		super(context);
		init(context, 0);
	}

	public ADFDialog(Context context, int theme) {
		super(context);
		init(context, theme);
	}

	/**
	 * The context must be an Activity; if it is not, the cast fails, the error is logged, and
	 * activity and rootView stay null.
	 */
	private void init(Context context, int theme) {
		try {
			this.activity = (Activity) context;
			this.theme = theme;
			this.rootView = (ViewGroup) activity.findViewById(android.R.id.content);
			this.titleView =activity.findViewById(android.R.id.title);

    		setBackgroundColor(Color.TRANSPARENT);
    		RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams( AdUtils.getMatchParent(),  AdUtils.getMatchParent());
    		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    		this.setLayoutParams(layoutParams);

    		this.setId(100);

		} catch (Exception e) {
			AdLog.log("ADFDialog->init: " + e.toString());
		}
	}

	/**
	 * The offset is the top of the visible display frame minus the decor view's global visible
	 * top; e.g. 75 − 0 = 75 makes hasWindowOffset true, and equal tops give 0 and false.
	 */
	private void measureWindowOffset() {
		Rect r = new Rect();
		Rect w = new Rect();
		Window window = activity.getWindow();
		window.getDecorView().getGlobalVisibleRect(r);
		window.getDecorView().getWindowVisibleDisplayFrame(w);
		titleBarOffset = w.top - r.top;
		hasWindowOffset = (titleBarOffset != 0);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void show2() {
		measureWindowOffset();

		rootView.addView(this, new ViewGroup.LayoutParams(AdUtils.getMatchParent(), AdUtils
				.getMatchParent()));

		// Only the fullscreen translucent theme hides the bars; for any other theme titleView is
		// nulled so that dismiss leaves the title height alone.
		if (theme == android.R.style.Theme_Translucent_NoTitleBar_Fullscreen) {

			if (titleView != null && titleView.getParent() != null) {
				View parent = (View) titleView.getParent();
				// Collapses the title's parent to zero height and keeps the previous height so
				// dismiss can restore it.
				savedTitleHeight = parent.getLayoutParams().height;
				parent.getLayoutParams().height = 0;
			}

			// Uses the framework action bar when there is one. Otherwise a public
			// getSupportActionBar is looked up by reflection; any failure is swallowed and
			// actionBarWasShowing stays false, so dismiss will not show a bar.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
					&& activity.getActionBar() != null) {
				actionBarWasShowing = activity.getActionBar().isShowing();
				activity.getActionBar().hide();
			} else {

				try {
					Method getSupportActionBar = activity.getClass().getMethod(
							"getSupportActionBar", new Class[] {});
					Object actionBar = getSupportActionBar.invoke(activity);
					if (actionBar != null) {
						Method isShowing = actionBar.getClass().getMethod("isShowing", new Class[]{});
						actionBarWasShowing = (Boolean) isShowing.invoke(actionBar);
						Method hide = actionBar.getClass().getMethod("hide",new Class[] {});
						hide.invoke(actionBar);
					}
				} catch (Exception e) {}
			}

		} else {
			titleView = null;
		}

		// Moving focus to the content routes key events through this overlay's dispatchKeyEvent.
		this.requestFocus();
		contentView.setFocusable(true);
		contentView.requestFocus();

	}

	/**
	 * The argument is ignored, so the theme only ever comes from the constructor.
	 */
	public void setTheme(int theme) {
		// DUMMY
	}

	@Override
	public void cancel() {
		dismiss();
	}

	@SuppressLint("NewApi")
	@Override
	public void dismiss() {
		// Steps run in this order: detach, notify the listener, clear the key listener, restore
		// the action bar, restore the title height. An exception at any step is logged and skips
		// the steps after it, so setOnDismissListener is expected to have been called.
		try {
			if (hasWindowOffset) {
				activity.getWindow().clearFlags(
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}
			rootView.removeView(this);
			onDismissListener.onDismiss(this);
			contentLayout.setOnKeyListener(null);

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
					&& activity.getActionBar() != null) {
				// The bar is shown again only if it was showing when show2 hid it.
				if (actionBarWasShowing)
					activity.getActionBar().show();
			} else {
				if (actionBarWasShowing) {
					try {
						Method getSupportActionBar = activity.getClass()
								.getMethod("getSupportActionBar",
										new Class[] {});
						Object actionBar = getSupportActionBar
								.invoke(activity);
						if (actionBar != null) {
							Method show = actionBar.getClass().getMethod(
									"show", new Class[] {});
							show.invoke(actionBar);
						}
					} catch (Exception e) {
				}
				}
			}

			if (titleView != null&&titleView.getParent() != null)
				((View) titleView.getParent()).getLayoutParams().height = savedTitleHeight;
		} catch (Exception e) {
			AdLog.log("ADFDialog->dismiss: " + e.toString());
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		// AdUtils.handleKeyEvent gets the first chance at the event, then the custom key listener;
		// a true return from either one consumes it.
		if (AdUtils.handleKeyEvent(getContext(), event))
			return true;

		if (onKeyListener != null
				&& onKeyListener.onKey(this, event.getKeyCode(), event))
			return true;

		// the back key release is always consumed, dismissing only when cancelable
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_UP) {
			try {
				if (cancelable) {
					dismiss();
				}
			} catch (Exception e) {
				AdLog.log("ADFDialog->dispatchKeyEvent: " + e.toString());
			}
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Consuming every touch keeps it from reaching the views under the overlay.
		return true;
	}

	public void setCancelable(boolean cancelable) {
		this.cancelable = cancelable;
	}

	/**
	 * Wraps the content in a match-parent RelativeLayout. The same params object is given to both
	 * the wrapper and the content, so the CENTER_IN_PARENT rule added afterwards applies to both.
	 */
	public void setContentView(View content) {
		RelativeLayout contentLayout=new RelativeLayout(getContext());
		RelativeLayout.LayoutParams dialogContentlayoutParams=new RelativeLayout.LayoutParams( AdUtils.getMatchParent(),  AdUtils.getMatchParent());
		dialogContentlayoutParams.addRule(RelativeLayout.ALIGN_LEFT);
		dialogContentlayoutParams.addRule(RelativeLayout.ALIGN_TOP);
		contentLayout.setLayoutParams(dialogContentlayoutParams);

		addView(contentLayout);

		this.contentLayout = contentLayout;

		dialogContentlayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		contentLayout.addView(content, dialogContentlayoutParams);
		this.contentView = content;
	}

	public void setOnDismissListener(OnDismissListener onDismissListener) {
		this.onDismissListener = onDismissListener;
	}

	@Override
	public void setOnKeyListener(View.OnKeyListener onKeyListener) {
		this.onKeyListener = onKeyListener;
	}
}
