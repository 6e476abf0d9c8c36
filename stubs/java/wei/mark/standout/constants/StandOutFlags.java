// Stand-in for the floating-window library (not served here): the window flags that a window's
// StandOutWindow.getFlags(int) returns.
package wei.mark.standout.constants;

/**
 * The library's StandOutFlags has many more flags than these two, so these bit values need not
 * match it.
 */
public class StandOutFlags {
	/** Dragging the window's body moves the window. */
	public static final int FLAG_BODY_MOVE_ENABLE = 1;
	/** The window takes no focus. */
	public static final int FLAG_WINDOW_FOCUSABLE_DISABLE = 1 << 1;
}
