// Stand-in for ZBar's Java binding (net.sourceforge.zbar): only the members the app calls. The
// decoding is ZXing's (com.google.zxing:core); of ZBar's symbologies only QR codes are read.
package net.sourceforge.zbar;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/** Finds the QR code in an image's luminance plane. */
public class ImageScanner {
    private boolean qrEnabled = true;
    private SymbolSet results = new SymbolSet();

    /** symbol 0 sets every symbology; only ENABLE is kept (densities are ZBar's speed trade). */
    public void setConfig(int symbol, int config, int value) {
        if (config == Config.ENABLE && (symbol == 0 || symbol == Symbol.QRCODE)) {
            qrEnabled = value != 0;
        }
    }

    /** Returns the number of codes found, 0 for none. */
    public int scanImage(Image image) {
        results = new SymbolSet();
        if (qrEnabled && image.data != null) {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(
                image.data, image.width, image.height, 0, 0, image.width, image.height, false);
            try {
                String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
                results.add(new Symbol(Symbol.QRCODE, text));
            } catch (ReaderException e) {
                // no readable QR code in this frame
            }
        }
        return results.size();
    }

    public SymbolSet getResults() {
        return results;
    }
}
