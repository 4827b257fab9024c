/*
 * A single id constant, equal to the app's, for the tag holding an item's previous elevation.
 */
package androidx.recyclerview;

/** The view tag id the item touch helper uses, numbered as in the app's R. */
public final class R$id {
  public static final int item_touch_helper_previous_elevation = com.torvirex.file.explorer.R.id.item_touch_helper_previous_elevation;
}
