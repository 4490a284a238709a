/*
 * Drives CreateRoomActivity through its views and reads the outcome from the latest toast, the
 * intents of started activities and the rooms list the server holds. Every test first waits for
 * the colour group to be filled. After that, the create button is clicked, and the tests check
 * which validation message wins at each step. After a successful create, the tests check what the
 * server stored.
 */
package com.live.cc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.live.cc.home.views.activity.CreateRoomActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Creating a room.
 */
public class CreateRoomTest extends ServerBase {
    private CreateRoomActivity form;

    private void open() {
        form = Robolectric.setupActivity(CreateRoomActivity.class);
        // The colour options appear only after the activity starts, so the form is used only once
        // all three exist; clicking colour index 1 earlier would find no child.
        await(() -> ((RadioGroup) form.findViewById(R.id.rg_color)).getChildCount() == 3);
    }

    private void type(int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    private void check(int groupId, int index) {
        ((RadioGroup) form.findViewById(groupId)).getChildAt(index).performClick();
    }

    private String create() {
        form.findViewById(R.id.btn_create).performClick();
        // Returns the latest toast, which may be an older one if this click shows none; callers
        // that expect an asynchronous toast poll with await instead.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void checksComeInOrderAndASoloVideoRoomNeedsNoCover() {
        open();
        // The asserted order is name, then cover, then notice.
        assertEquals("请填写房间名称", create());
        type(R.id.et_room_name, "我的房间");
        assertEquals("请添加封面图片", create());
        // With type 1 and category 1 chosen, the cover message no longer appears and the notice is
        // asked for next, so this combination needs no cover.
        check(R.id.rg_type, 1);
        check(R.id.rg_category, 1);
        assertEquals("请填写房间公告", create());
        type(R.id.et_notice, "欢迎");
        create();
        // Success is asynchronous, so the toast is polled; the server starts with three rooms, so
        // the new one gets id 4 and sits at index 3.
        await(() -> "房间创建成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("4", nextStarted().getStringExtra("room_id"));
        assertEquals("video", server.rooms.get(3).get("live_type"));
    }

    @Test
    public void thePickedCoverIsUploadedAndSentWithTheChosenBackgroundAndColour() throws Exception {
        open();
        form.findViewById(R.id.iv_cover).performClick();
        Intent pick = nextStarted();
        assertEquals("com.luck.picture.lib.PictureSelectorActivity", pick.getComponent().getClassName());
        File picture = File.createTempFile("cover", ".jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setCompressPath(picture.getPath());
        // The selector's result is faked: a three-byte temp file is passed back as the compressed
        // path of one LocalMedia.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
        type(R.id.et_room_name, "我的房间");
        type(R.id.et_notice, "欢迎");
        // create() is clicked repeatedly until the type message shows, because the picked cover
        // may not yet be taken up on the first clicks.
        await(() -> "请选择房间类型".equals(create()));
        check(R.id.rg_type, 0);
        check(R.id.rg_category, 0);
        check(R.id.rg_background, 1);
        check(R.id.rg_color, 1);
        create();
        await(() -> server.rooms.size() == 4);
        Map<String, Object> room = server.rooms.get(3);
        // The cover is uploaded to the server's files path under a numeric prefix, and that URL,
        // not the local path, is what the room stores.
        assertTrue(((String) room.get("room_cover")).matches("http://localhost:8866/files/\\d+_cover.*jpg"));
        assertEquals("http://img.test/2.png", room.get("room_background"));
        assertEquals("#7B61FF", room.get("room_background_color"));

        // Drops the room-screen intent from this creation; reopening the form then starts the
        // screen of room 4 at once.
        nextStarted();
        open();
        assertEquals("4", nextStarted().getStringExtra("room_id"));
    }

    @Test
    public void aUserWithoutPermissionIsToldSo() {
        // User 1002 lacks the permission; the refusal is an alert dialog centred on screen, not a
        // toast.
        signIn("1002");
        Robolectric.setupActivity(CreateRoomActivity.class);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("你还没有创建房间的权限", shadowOf(dialog).getMessage());
        assertEquals(Gravity.CENTER, dialog.getWindow().getAttributes().gravity);
    }
}
