/*
 * Aliases the library's attribute name to the app's id, so both names resolve to the same value.
 */
package androidx.recyclerview;

/** RecyclerView's default style attribute, numbered as in the app's R. */
public final class R$attr {
  public static final int recyclerViewStyle = com.torvirex.file.explorer.R.attr.recyclerViewStyle;
}
