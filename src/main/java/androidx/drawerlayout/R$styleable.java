/*
 * Holds styleable tables as int arrays of attribute ids, plus one index into the DrawerLayout
 * table. The static block builds each array once, when the class loads.
 */
package androidx.drawerlayout;

public final class R$styleable {
  public static final int[] ColorStateListItem;
  
  public static final int[] DrawerLayout;
  
  /**
   * Index 0 reads the only entry of DrawerLayout, so it stays right only while that array keeps
   * its one-entry order.
   */
  public static final int DrawerLayout_elevation = 0;
  
  public static final int[] FontFamily;
  
  public static final int[] FontFamilyFont;
  
  public static final int[] GradientColor;
  
  public static final int[] GradientColorItem;
  
  static {
    ColorStateListItem = new int[] { 16843173, 16843551, 16844359, 2130968630, 2130969154 };
    DrawerLayout = new int[] { 2130968958 };
    FontFamily = new int[] { 2130969049, 2130969050, 2130969051, 2130969052, 2130969053, 2130969054, 2130969055 };
    FontFamilyFont = new int[] { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969047, 2130969056, 2130969057, 2130969058, 2130969748 };
    GradientColor = new int[] { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };
    GradientColorItem = new int[] { 16843173, 16844052 };
  }
}
