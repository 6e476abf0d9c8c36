// Stand-in for the floating-window library (not served here): a Service that shows floating
// windows through Android's WindowManager, sends them data and closes them. show, sendData and
// closeAll reach the service by startService, as its callers would.
package wei.mark.standout;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import wei.mark.standout.constants.StandOutFlags;
import wei.mark.standout.ui.Window;

public abstract class StandOutWindow extends Service {

	static final String ACTION_SHOW = "wei.mark.standout.SHOW";
	static final String ACTION_SEND_DATA = "wei.mark.standout.SEND_DATA";
	static final String ACTION_CLOSE_ALL = "wei.mark.standout.CLOSE_ALL";

	private final Map<Integer, Window> windows = new HashMap<Integer, Window>();
	private WindowManager windowManager;

	/** Shows window id of the class. */
	public static void show(Context context, Class<? extends StandOutWindow> cls, int id) {
		context.startService(new Intent(context, cls).setAction(ACTION_SHOW).putExtra("id", id));
	}

	/** Sends data to shown window id of the class. */
	public static void sendData(Context context, Class<? extends StandOutWindow> cls, int id, int requestCode, Bundle data) {
		context.startService(new Intent(context, cls).setAction(ACTION_SEND_DATA).putExtra("id", id)
				.putExtra("requestCode", requestCode).putExtra("data", data));
	}

	/** Closes every window of the class. */
	public static void closeAll(Context context, Class<? extends StandOutWindow> cls) {
		context.startService(new Intent(context, cls).setAction(ACTION_CLOSE_ALL));
	}

	/** The window's flags, from StandOutFlags. */
	public int getFlags(int id) {
		return 0;
	}

	/** The app's name. */
	public abstract String getAppName();

	/** The app's icon. */
	public abstract int getAppIcon();

	/** Where and how large window id shows. */
	public abstract StandOutLayoutParams getParams(int id, Window window);

	/** Builds the body of window id. */
	public abstract void createAndAttachView(int id, FrameLayout frame);

	/** Receives data sent to window id. */
	public void onReceiveData(int id, int requestCode, Bundle data, Class<? extends StandOutWindow> fromClass, int fromId) {
	}

	/** Asked before window id closes: true keeps it open. */
	public boolean onClose(int id, Window window) {
		return false;
	}

	/** The shown window id, or null. */
	public Window getWindow(int id) {
		return windows.get(id);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			int id = intent.getIntExtra("id", 0);
			if (ACTION_SHOW.equals(intent.getAction())) {
				// No persistent notification or foreground start happens in this stub; the
				// library's service runs in the foreground with its own notification.
				showWindow(id);
			} else if (ACTION_SEND_DATA.equals(intent.getAction())) {
				// The sender class and id always arrive as null and 0 in this stub, whereas the
				// library passes on the sending window's class and id.
				onReceiveData(id, intent.getIntExtra("requestCode", 0), intent.getBundleExtra("data"), null, 0);
			} else if (ACTION_CLOSE_ALL.equals(intent.getAction())) {
				for (Integer shown : new ArrayList<Integer>(windows.keySet())) {
					close(shown);
				}
			}
		}
		return START_NOT_STICKY;
	}

	private void showWindow(int id) {
		if (windows.containsKey(id))
			return;
		Window window = new Window(this, id);
		StandOutLayoutParams params = getParams(id, window);
		// Only FLAG_WINDOW_FOCUSABLE_DISABLE is read here; the library also uses the flags for
		// window decorations and dragging.
		if ((getFlags(id) & StandOutFlags.FLAG_WINDOW_FOCUSABLE_DISABLE) != 0) {
			params.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		}
		windowManager.addView(window, params);
		windows.put(id, window);
	}

	private void close(int id) {
		Window window = windows.get(id);
		if (onClose(id, window))
			return;
		windowManager.removeView(window);
		windows.remove(id);
		if (windows.isEmpty())
			stopSelf();
	}

	/** Moves or resizes a shown window. */
	public void updateViewLayout(Window window, StandOutLayoutParams params) {
		windowManager.updateViewLayout(window, params);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	public static class StandOutLayoutParams extends WindowManager.LayoutParams {

		public StandOutLayoutParams(int id, int width, int height, int x, int y) {
			super(width, height, WindowManager.LayoutParams.TYPE_PHONE,
					WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, PixelFormat.TRANSLUCENT);
			gravity = Gravity.TOP | Gravity.LEFT;
			this.x = x;
			this.y = y;
		}
	}
}
