/*
 * Holds styleable tables as int arrays of attribute ids, filled once by the static block at class
 * load, and index constants that name positions in the RecyclerView table.
 */
package androidx.recyclerview;

public final class R$styleable {
  public static final int[] ColorStateListItem;

  public static final int[] FontFamily;

  public static final int[] FontFamilyFont;

  public static final int[] GradientColor;

  public static final int[] GradientColorItem;

  /**
   * The twelve RecyclerView_ constants cover positions 0 to 11, one per entry of the RecyclerView
   * array, so each reads its attribute from a styled result obtained with that array.
   */
  public static final int RecyclerView_android_clipToPadding = 1;

  public static final int RecyclerView_android_descendantFocusability = 2;

  /**
   * Orientation is position 0 though declared third, because the numbers follow array order, not
   * declaration order.
   */
  public static final int RecyclerView_android_orientation = 0;

  public static final int RecyclerView_fastScrollEnabled = 3;

  public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 4;

  public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5;

  public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6;

  public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7;

  public static final int RecyclerView_layoutManager = 8;

  public static final int RecyclerView_reverseLayout = 9;

  public static final int RecyclerView_spanCount = 10;

  public static final int RecyclerView_stackFromEnd = 11;

  public static final int[] RecyclerView;

  static {
    ColorStateListItem = new int[] { 16843173, 16843551, 16844359, 2130968630, 2130969154 };
    FontFamily = new int[] { 2130969049, 2130969050, 2130969051, 2130969052, 2130969053, 2130969054, 2130969055 };
    FontFamilyFont = new int[] { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969047, 2130969056, 2130969057, 2130969058, 2130969748 };
    GradientColor = new int[] { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };
    GradientColorItem = new int[] { 16843173, 16844052 };
    // Reordering or resizing this array changes which attribute each RecyclerView_ index reads.
    RecyclerView = new int[] { 16842948, 16842987, 16842993, 2130969012, 2130969013, 2130969014, 2130969015, 2130969016, 2130969162, 2130969469, 2130969532, 2130969543 };
  }
}
