package com.prilavio.e.member;

import static com.tr.xwy.testing.AppDriver.text;
import static org.junit.Assert.assertEquals;

import com.prilavio.e.account.AccountFlow;
import com.tr.xwy.R;
import com.tr.xwy.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * My QR code, for others to add me.
 */
@RunWith(RobolectricTestRunner.class)
public class QrCodeActivityTest {

    /** The screen shows the server's nickname and the line that asks to add me. */
    @Test
    public void myQrCodeShowsMe() {
        QrCodeActivity qr = AppDriver.open(AccountFlow.signedIn("xiaoming"), R.id.tv_fragment_mine_qr_code);

        // The title is set by the screen, not taken from the user.
        assertEquals("我的二维码", qr.getTitle().toString());
        assertEquals("小明", text(qr, R.id.tv_activity_qr_code_username));
        // The nickname from the server also fills the add-friend line.
        assertEquals("扫一扫上面的二维码，加小明为好友", text(qr, R.id.tv_activity_qr_code_add_friend));
    }
}
