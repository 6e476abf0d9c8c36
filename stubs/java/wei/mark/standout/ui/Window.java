// Stand-in for the floating-window library (not served here): one floating window, holding the
// body its StandOutWindow builds; edit() gives an editor that moves and resizes it.
package wei.mark.standout.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import wei.mark.standout.StandOutWindow;
import wei.mark.standout.StandOutWindow.StandOutLayoutParams;
import wei.mark.standout.constants.StandOutFlags;

public class Window extends FrameLayout {

	private final StandOutWindow context;
	private float lastX, lastY;

	public Window(StandOutWindow context, int id) {
		super(context);
		this.context = context;
		FrameLayout body = new FrameLayout(context);
		context.createAndAttachView(id, body);
		addView(body);
		if ((context.getFlags(id) & StandOutFlags.FLAG_BODY_MOVE_ENABLE) != 0) {
			body.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_MOVE) {
						StandOutLayoutParams params = (StandOutLayoutParams) getLayoutParams();
						edit().setPosition(params.x + (int) (event.getRawX() - lastX), params.y + (int) (event.getRawY() - lastY)).commit();
					}
					lastX = event.getRawX();
					lastY = event.getRawY();
					return true;
				}
			});
		}
	}

	/** An editor of this window's size and place; commit() commits it. */
	public Editor edit() {
		return new Editor();
	}

	/**
	 * The library's Editor keeps the size within the layout params' minimum and maximum and can
	 * keep the window on screen; this stub's Editor stores the values exactly as given.
	 */
	public class Editor {
		private final StandOutLayoutParams params = (StandOutLayoutParams) getLayoutParams();

		/** Sets the size. */
		public Editor setSize(int width, int height) {
			params.width = width;
			params.height = height;
			return this;
		}

		/** Sets the place. */
		public Editor setPosition(int x, int y) {
			params.x = x;
			params.y = y;
			return this;
		}

		/** Commits the change. */
		public void commit() {
			context.updateViewLayout(Window.this, params);
		}
	}
}
