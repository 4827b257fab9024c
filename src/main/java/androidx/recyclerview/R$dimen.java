/*
 * Each constant copies the app's id for the same name, so library code that reads these dimensions
 * gets the app's values. Three size the fast scroller, and three bound how far an item drag
 * scrolls per frame and how fast a swipe must move to escape.
 */
package androidx.recyclerview;

/** The dimensions fast scroll and the item touch helper read, numbered as in the app's R. */
public final class R$dimen {
  public static final int fastscroll_default_thickness = com.torvirex.file.explorer.R.dimen.fastscroll_default_thickness;
  public static final int fastscroll_margin = com.torvirex.file.explorer.R.dimen.fastscroll_margin;
  public static final int fastscroll_minimum_range = com.torvirex.file.explorer.R.dimen.fastscroll_minimum_range;
  public static final int item_touch_helper_max_drag_scroll_per_frame = com.torvirex.file.explorer.R.dimen.item_touch_helper_max_drag_scroll_per_frame;
  public static final int item_touch_helper_swipe_escape_max_velocity = com.torvirex.file.explorer.R.dimen.item_touch_helper_swipe_escape_max_velocity;
  public static final int item_touch_helper_swipe_escape_velocity = com.torvirex.file.explorer.R.dimen.item_touch_helper_swipe_escape_velocity;
}
