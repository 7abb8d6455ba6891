/*
 * Checks two utilities against real Android objects under Robolectric with native graphics. One is
 * CashierInputFilter typed into an EditText key by key. The other is a QR code with a logo drawn
 * over it, which must still decode to its text through ZXing.
 */
package com.gt.planet.utils;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.text.InputFilter;
import android.widget.EditText;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UtilsRulesTest {

    @Test
    public void cashierFilterKeepsAMoneyAmountToTwoDecimals() {
        EditText amount = new EditText(RuntimeEnvironment.getApplication());
        amount.setFilters(new InputFilter[]{new CashierInputFilter()});
        // Each key is appended on its own so the filter sees one insertion at a time. Tracing it
        // gives ".", then "0.", "0.5", refused, "0.50", refused, refused.
        for (String key : new String[]{".", "5", ".", "0", "7", "9"}) {
            amount.getText().append(key);
        }
        // the leading point became "0.", the second point and the third decimal were refused
        assertEquals("0.50", amount.getText().toString());
        amount.setText("");
        // After a leading 0, further digits are refused, so typing 0, 0, 1, 2 leaves just "0".
        for (String key : new String[]{"0", "0", "1", "2"}) {
            amount.getText().append(key);
        }
        assertEquals("0", amount.getText().toString());
    }

    @Test
    public void qrCodeWithLogoDecodesToItsText() throws Exception {
        String text = "https://share.example/invite?code=AB12";
        // The code is drawn 300 by 300 with no white border, so decode() adds the quiet zone
        // itself.
        Bitmap code = QrCodeUtils.create2DCodeNoWhiteBorder(text, 300, 300, true);
        Bitmap logo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        logo.eraseColor(0xFFE6B84F);
        Bitmap withLogo = QrCodeUtils.addLogo(code, QrCodeUtils.LogoAddWhite(null, logo));
        assertEquals(text, decode(withLogo));
    }

    /** Decodes the code with a white quiet zone added around it, as a scanner sees it on screen. */
    private static String decode(Bitmap bitmap) throws Exception {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // The canvas is the code plus 40 white pixels on each side. Row y of the code is copied to
        // offset (y+40)*width+40; for a 300-wide code, row 0 starts at 40*380+40=15240.
        int border = 40;
        int width = w + 2 * border;
        int height = h + 2 * border;
        int[] pixels = new int[width * height];
        java.util.Arrays.fill(pixels, 0xFFFFFFFF);
        int[] row = new int[w];
        for (int y = 0; y < h; y++) {
            bitmap.getPixels(row, 0, w, 0, y, w, 1);
            System.arraycopy(row, 0, pixels, (y + border) * width + border, w);
        }
        // HybridBinarizer turns luminance into black and white by local thresholds. QRCodeReader
        // throws if it finds no code.
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        return new QRCodeReader().decode(image).getText();
    }
}
