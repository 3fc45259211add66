// Stand-in for ZBar's Java binding (net.sourceforge.zbar): only the members the app calls.
package net.sourceforge.zbar;

/** A decoded code: its type (ZBar's values) and text. */
public class Symbol {
    public static final int QRCODE = 64;

    private final int type;
    private final String data;

    Symbol(int type, String data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public String getData() {
        return data;
    }
}
