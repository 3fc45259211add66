// Stand-in for ZBar's Java binding (net.sourceforge.zbar): only the members the app calls.
package net.sourceforge.zbar;

/** A camera frame: its leading width*height bytes are the luminance plane ("Y800"). */
public class Image {
    final int width;
    final int height;
    final String format;
    byte[] data;

    public Image(int width, int height, String format) {
        this.width = width;
        this.height = height;
        this.format = format;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
