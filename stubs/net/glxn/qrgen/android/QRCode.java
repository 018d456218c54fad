// Stand-in for QRGen's Android artifact (net.glxn.qrgen:android, not served; its core 2.0 is):
// QRCode.from(text)...bitmap() draws the ZXing matrix of the text into a Bitmap.
package net.glxn.qrgen.android;

import android.graphics.Bitmap;

import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import net.glxn.qrgen.core.AbstractQRCode;

import java.io.File;
import java.io.OutputStream;

public class QRCode extends AbstractQRCode {
    private final String text;
    private int onColor = 0xFF000000;
    private int offColor = 0xFFFFFFFF;

    protected QRCode(String text) {
        this.text = text;
        qrWriter = new QRCodeWriter();
    }

    public static QRCode from(String text) { return new QRCode(text); }

    @Override public QRCode withSize(int width, int height) { super.withSize(width, height); return this; }

    @Override public QRCode withErrorCorrection(ErrorCorrectionLevel level) {
        hints.put(EncodeHintType.ERROR_CORRECTION, level);
        return this;
    }

    @Override public QRCode withHint(EncodeHintType hintType, Object value) {
        hints.put(hintType, value);
        return this;
    }

    public QRCode withColor(int onColor, int offColor) {
        this.onColor = onColor;
        this.offColor = offColor;
        return this;
    }

    public Bitmap bitmap() {
        try {
            BitMatrix matrix = createMatrix(text);
            int w = matrix.getWidth(), h = matrix.getHeight();
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) pixels[y * w + x] = matrix.get(x, y) ? onColor : offColor;
            }
            return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            throw new RuntimeException("Failed to create QR image from: " + text, e);
        }
    }

    /**
     * In this stub, file(), file(name) and writeToStream throw UnsupportedOperationException,
     * whereas QRGen writes the QR image to a temporary file or to the given stream.
     */
    @Override public File file() { throw new UnsupportedOperationException(); }
    @Override public File file(String name) { throw new UnsupportedOperationException(); }
    @Override protected void writeToStream(OutputStream stream) { throw new UnsupportedOperationException(); }
}
