/*
 * Holds an attribute array and the index constants used to read values from the RecyclerView
 * attribute set.
 */
package androidx.recyclerview;

public final class R$styleable {
  /**
   * The order of the entries is fixed, because each RecyclerView_* constant below selects one
   * position in this array.
   */
  public static final int[] RecyclerView = new int[] {
      0x010100c4,
      0x010100eb, 
      0x010100f1,
      2130968985,
      2130968986,
      2130968987,
      2130968988,
      2130968989,
      2130969146,
      2130969460,
      2130969541,
      2130969561  
  };
  /**
   * Indexes run from 0 to 11, one for each array entry; for example, RecyclerView_spanCount = 10
   * selects the eleventh element.
   */
  public static final int RecyclerView_android_orientation = 0;
  public static final int RecyclerView_android_clipToPadding = 1;
  public static final int RecyclerView_android_descendantFocusability = 2;
  public static final int RecyclerView_fastScrollEnabled = 3;
  public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
  public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
  public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6;
  public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7;
  public static final int RecyclerView_layoutManager = 8;
  public static final int RecyclerView_reverseLayout = 9;
  public static final int RecyclerView_spanCount = 10;
  public static final int RecyclerView_stackFromEnd = 11;
}
