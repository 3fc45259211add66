// Stand-in for ZBar's Java binding (net.sourceforge.zbar), which no registry serves: only the
// members the app calls. ImageScanner hands the decoding to ZXing.
package net.sourceforge.zbar;

/** Scanner settings, with ZBar's values. */
public class Config {
    public static final int ENABLE = 0;
    public static final int X_DENSITY = 0x100;
    public static final int Y_DENSITY = 0x101;
}
