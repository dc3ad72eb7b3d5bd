/*
 * Tests the scanner opened from Home. One test draws a group's code into a PNG file, hands it back
 * as the gallery choice, and follows the scanned text back to the main screen, which joins the
 * group. The other toggles the flashlight. Native graphics mode gives the picture real pixels to
 * decode.
 */
package com.prilavio.e.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tr.xwy.R;
import com.tr.xwy.testing.AppDriver;
import com.zalsara.roc.app.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Scanning from Home: a group's code read from a gallery picture joins the group; the
 * flashlight.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrCodeScannerActivityTest {

    @Before
    public void setUp() {
        AppDriver.freshServer();
    }

    @Test
    public void aGroupCodeReadFromAPictureJoinsTheGroup() throws Exception {
        // Uses an account with no group, so the join can succeed.
        MainActivity main = AppDriver.launch("xiaogang");
        QrCodeScannerActivity scanner = AppDriver.open(main, R.id.iv_view_fragment_home_banner_header_scan);

        AppDriver.click(scanner, R.id.fl_activity_qrcode_sacnner_gallery);
        // Returns a freshly drawn QR picture as the gallery choice.
        AppDriver.returnPicture(scanner, qrPicture("joinGroup://1"));
        AppDriver.waitUntil(scanner::isFinishing);
        // The scanner finishes with the raw scanned text as its result extra.
        assertEquals("joinGroup://1", shadowOf(scanner).getResultIntent().getStringExtra(QrCodeScannerActivity.EXTRA_SCAN_RESULT));

        // Handing the scanner's result to the main screen makes it join group 1 and confirm with a
        // toast.
        AppDriver.returnResult(main, scanner);
        assertEquals("加入学习圈成功", AppDriver.toast(main));
    }

    @Test
    public void theFlashlightSwitchesOnAndOff() {
        QrCodeScannerActivity scanner = AppDriver.open(AppDriver.launch("xiaoming"), R.id.iv_view_fragment_home_banner_header_scan);
        CheckBox flash = scanner.findViewById(R.id.cb_activity_qrcode_sacnner_flash);

        // Clicking the flash frame toggles the checkbox, on and then off again.
        AppDriver.click(scanner, R.id.fl_activity_qrcode_sacnner_flash);
        assertTrue(flash.isChecked());
        AppDriver.click(scanner, R.id.fl_activity_qrcode_sacnner_flash);
        assertFalse(flash.isChecked());
    }

    /** A PNG file holding the text as a QR code. */
    private static File qrPicture(String text) throws WriterException, IOException {
        // Encodes the text as a 300 by 300 module matrix.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                // Set modules become black pixels and the rest white, with no alpha channel.
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        // The temporary file is deleted when the JVM exits.
        File file = File.createTempFile("qrcode", ".png");
        file.deleteOnExit();
        ImageIO.write(image, "png", file);
        return file;
    }
}
