package org.cocos2dx.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.qq.BearLimitejection.qq.R;

import complain.ComplainServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.lanrotra.bear.GameTestBase;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ComplainViewTest extends GameTestBase {

    private Dialog dialog;

    @Before
    public void openFromTheGame() throws Exception {
        ComplainServer.start();
        ComplainServer.COMPLAINTS.clear();
        // showComplainView uses the Activity last given to Cocos2dxCaller.init, a static field
        // that is kept across tests; idle(0) runs anything it posted before the newest dialog is
        // fetched.
        Cocos2dxCaller.showComplainView();
        idle(0);
        dialog = ShadowDialog.getLatestDialog();
    }

    /**
     * The cast is unchecked, so the id must name an EditText in the dialog's layout.
     */
    private void type(int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    /** Fills the form and sends it; the post runs off the main thread, so wait for its answer. */
    private void send() throws InterruptedException {
        type(R.id.complain_edt_suggest, "关卡太难");
        type(R.id.complain_edt_phone, "13800000000");
        type(R.id.complain_edt_name, "张三");
        View send = dialog.findViewById(R.id.complain_btn_send);
        send.performClick();
        // Waits until the dialog closes (success) or the send button is enabled again (failure),
        // or for at most 1000 rounds of 10 ms, about 10 s. Each round runs main-looper posts so
        // the answer's UI work can happen. If the button is still enabled right after the click,
        // the loop does not wait at all.
        for (int i = 0; i < 1000 && dialog.isShowing() && !send.isEnabled(); i++) {
            Thread.sleep(10);
            idle(0);
        }
    }

    @Test
    public void complaintReachesTheServer() throws Exception {
        assertTrue(dialog.isShowing());
        // The QQ button starts a VIEW intent with an mqqwpa chat link and the phone button starts
        // a DIAL intent; the shadow records both intents instead of starting them.
        dialog.findViewById(R.id.complain_btn_qq).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=10000001", intent.getDataString());
        dialog.findViewById(R.id.complain_btn_phone).performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        assertEquals("tel:4000000000", intent.getDataString());

        // Set before sending; the posted JSON carries it as channelId.
        ComplainView.setChannelId("20261216");
        send();

        assertEquals(1, ComplainServer.COMPLAINTS.size());
        JSONObject complaint = new JSONObject(ComplainServer.COMPLAINTS.get(0));
        assertEquals("13800000000", complaint.getString("phone"));
        assertEquals("张三", complaint.getString("name"));
        assertEquals("关卡太难", complaint.getString("content"));
        assertEquals("20261216", complaint.getString("channelId"));
        assertFalse(dialog.isShowing());

        // On success the form closes and a second dialog without a send button takes its place;
        // its close button dismisses it.
        Dialog finish = ShadowDialog.getLatestDialog();
        assertTrue(finish.isShowing());
        assertNull(finish.findViewById(R.id.complain_btn_send));
        finish.findViewById(R.id.complain_btn_close).performClick();
        assertFalse(finish.isShowing());
    }

    @Test
    public void aFailedPostKeepsTheFormOpen() throws Exception {
        // With the server stopped nothing listens on the port, so the post fails; stop also clears
        // the server, so the next @Before starts a new one.
        ComplainServer.stop();
        send();
        assertEquals("提交失败,请稍后再试!", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertTrue(dialog.findViewById(R.id.complain_btn_send).isEnabled());
    }

    @Test
    public void eachEmptyFieldIsAskedFor() {
        // Fields are checked in a fixed order (suggestion, phone, name) and each click reports
        // only the first empty field; nothing is posted, and close still dismisses the form.
        dialog.findViewById(R.id.complain_btn_send).performClick();
        assertEquals("请输入意见!", ShadowToast.getTextOfLatestToast());
        type(R.id.complain_edt_suggest, "关卡太难");
        dialog.findViewById(R.id.complain_btn_send).performClick();
        assertEquals("请输入号码!", ShadowToast.getTextOfLatestToast());
        type(R.id.complain_edt_phone, "13800000000");
        dialog.findViewById(R.id.complain_btn_send).performClick();
        assertEquals("请输入姓名!", ShadowToast.getTextOfLatestToast());

        assertTrue(dialog.isShowing());
        assertEquals(0, ComplainServer.COMPLAINTS.size());
        dialog.findViewById(R.id.complain_btn_close).performClick();
        assertFalse(dialog.isShowing());
    }
}
