/*
 * Receives camera preview frames, runs the ZBar image scanner on one frame out of every three, and
 * passes the text of each QR code found to the registered listener. The scanner is configured once
 * in the constructor to recognise QR codes only. scanNumber is the frame counter kept across calls
 * that decides which frames are scanned.
 */
package com.calvera.lib.onboarding;

import android.hardware.Camera;

import net.sourceforge.zbar.Config;
import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.ImageScanner;
import net.sourceforge.zbar.Symbol;
import net.sourceforge.zbar.SymbolSet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class QrCodeScanner implements Camera.PreviewCallback
{

    private static final Logger LOG = LoggerFactory.getLogger(QrCodeScanner.class.getSimpleName());

    static {
        // Loads the native iconv library once, when the class is first initialised, before any
        // scanner is built.
        System.loadLibrary("iconv");
    }

    private int scanNumber = 0;
    private OnQrCodeScanListener listener;

    /**
     * Frames 0, 3, 6 and so on are scanned; frames 1, 2, 4 and 5 are skipped.
     */
    private static final int PREVIEW_SCAN_RATE = 3;
    private static final int PIXEL_SCAN_RATE = 2;

    private ImageScanner scanner;

    public QrCodeScanner()
    {
        super();
        setupImageScanner();
    }

    private void setupImageScanner()
    {
        scanner = new ImageScanner();
        scanner.setConfig(0, Config.X_DENSITY, PIXEL_SCAN_RATE);
        scanner.setConfig(0, Config.Y_DENSITY, PIXEL_SCAN_RATE);
        //disable every symbol except QR codes
        scanner.setConfig(0, 0, 0);
        scanner.setConfig(Symbol.QRCODE, Config.ENABLE, 1);
    }

    public OnQrCodeScanListener getListener()
    {
        return listener;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera)
    {
        //skip scanning if needed to improve performance
        if(scanNumber%PREVIEW_SCAN_RATE==0)
        {
            //getting preview size
            Camera.Size previewSize = camera.getParameters().getPreviewSize();

            //setting up Image
            Image image = new Image(previewSize.width, previewSize.height, "Y800");
            // The Y800 format reads the buffer as 8-bit grey, one byte per pixel, using the
            // preview width and height just read.
            image.setData(data);

            //scanning image
            int result = scanner.scanImage(image);

            if (result != 0)
            {
                //on Symbol scanned
                LOG.info("Scanned a Symbol");
                SymbolSet symbolSet = scanner.getResults();

                for (Symbol sym : symbolSet)
                {
                    if(sym.getType()==Symbol.QRCODE)
                    {
                        String scannedContent = sym.getData();
                        LOG.debug("Scan result: \n"+scannedContent);
                        if(listener!=null)
                        {
                            // Called once per QR symbol, so a frame holding two QR codes produces
                            // two calls; with no listener set, results are only logged.
                            listener.onQrCodeScan(scannedContent);
                        }
                    }
                }
            }
        }
        scanNumber++;
    }

    public void setListener(OnQrCodeScanListener listener)
    {
        this.listener = listener;
    }

    public interface OnQrCodeScanListener {
        void onQrCodeScan(String result);
    }

}
