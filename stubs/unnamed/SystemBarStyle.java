// Stand-in for the Flutter platform channel's system chrome style: bar modes (0 = unset, else ordinal + 1), colors and contrast flags, each null when unset.
package unnamed;

public class SystemBarStyle {
    public int statusBarMode;
    public Integer statusBarColor;
    public Boolean statusBarContrast;
    public int navigationBarMode;
    public Integer navigationBarColor;
    public Integer navigationBarDividerColor;
    public Boolean navigationBarContrast;
}
