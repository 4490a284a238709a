/*
 * Builds a room from a form. On start the presenter checks for an existing room, which is joined
 * at once if found, and loads the background choices as radio buttons. A picked cover or
 * background image goes through the gallery and onActivityResult to an upload, and its stored path
 * is kept for the create request. An uploaded background replaces any checked preset, and checking
 * a preset replaces the upload. The create button sends the trimmed texts and each group's checked
 * tag; success joins the room through RoomBaseNew and closes the form.
 */
package com.live.cc.home.views.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentActivity;

import com.live.cc.R;
import com.live.cc.home.contract.activity.CreateRoomContract;
import com.live.cc.home.presenter.activity.CreateRoomPresenter;
import com.live.cc.manager.room.RoomBaseNew;
import com.live.cc.net.response.CheckCreateResponse;
import com.live.cc.room.entity.LableBgBean;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import java.util.List;

import unnamed.ImageLoader;

/**
 * The form that creates a room.
 */
public class CreateRoomActivity extends FragmentActivity implements CreateRoomContract.View {
    /**
     * Request codes that route onActivityResult to the cover or the background upload.
     */
    private static final int PICK_COVER = 1;
    private static final int PICK_BACKGROUND = 2;
    private CreateRoomPresenter presenter;
    /**
     * Stored path of the uploaded cover, sent as roomCover; it stays null until an upload
     * succeeds.
     */
    private String cover;
    /**
     * Holds either the checked preset's tag or an uploaded image's stored path, whichever was set
     * last.
     */
    private String background;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_room);
        findViewById(R.id.iv_cover).setOnClickListener(v -> pick(PICK_COVER));
        findViewById(R.id.iv_background).setOnClickListener(v -> pick(PICK_BACKGROUND));
        ((RadioGroup) findViewById(R.id.rg_background)).setOnCheckedChangeListener((group, id) -> {
            // clearCheck in uploadBackgroundSuccess calls this listener with NO_ID. Skipping that
            // call keeps the uploaded path from being overwritten with null.
            if (id != View.NO_ID) background = checked(group);
        });
        // Unfilled choices are sent as null: an unchecked group gives null, and cover stays null
        // without an upload. Empty text fields are sent as "".
        findViewById(R.id.btn_create).setOnClickListener(v -> presenter.createRoom(text(R.id.et_room_name),
                text(R.id.et_password), cover, checked(findViewById(R.id.rg_type)), text(R.id.et_notice),
                checked(findViewById(R.id.rg_category)), background, checked(findViewById(R.id.rg_color))));
        // Assigned after the listeners are attached. The listeners read this field only when
        // tapped, so it is set by then.
        presenter = new CreateRoomPresenter(this);
        presenter.start();
        // If a room already exists, checkRoomSuccess joins it and closes the form.
        presenter.checkRoom();
        presenter.getRoomBackground();
    }

    private String text(int id) {
        // trim drops the spaces around the text, so a field holding only spaces is sent as "".
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    /** The tag of the group's checked button, or null. */
    private String checked(RadioGroup group) {
        // With nothing checked the id is -1, and findViewById finds no view for it, so the null
        // branch covers an empty or cleared group.
        View button = group.findViewById(group.getCheckedRadioButtonId());
        // The tag is cast to String; offer sets every tag from a String value.
        return button == null ? null : (String) button.getTag();
    }

    /**
     * Opens the gallery for one compressed image and returns it to onActivityResult under
     * requestCode.
     */
    private void pick(int requestCode) {
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).imageEngine(new GlideEngine())
                .maxSelectNum(1).isCompress(true).forResult(requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick uploads nothing.
        if (resultCode != RESULT_OK) return;
        if (requestCode == PICK_COVER) {
            // The selector's list holds at most one image, because maxSelectNum is 1.
            presenter.uploadCover(PictureSelector.obtainMultipleResult(data));
        } else if (requestCode == PICK_BACKGROUND) {
            presenter.uploadBackground(PictureSelector.obtainMultipleResult(data));
        }
    }

    /** Offers each value as a button: a colour shown as its colour, a background by its number. */
    private void offer(RadioGroup group, List<String> values, boolean colour) {
        for (String value : values) {
            RadioButton button = new RadioButton(this);
            // The tag is what checked returns later: a background value or a colour string.
            button.setTag(value);
            if (colour) {
                // Color.parseColor throws IllegalArgumentException for a string it cannot read, so
                // every colour value must be in a form it accepts, such as #RRGGBB.
                button.setBackgroundColor(Color.parseColor(value));
            } else {
                // The label counts the buttons already in the group. With two buttons there, the
                // next is 背景3, and numbering continues across calls.
                button.setText("背景" + (group.getChildCount() + 1));
            }
            group.addView(button);
        }
    }

    @Override
    public void showLoading() {
        findViewById(R.id.loading).setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissLoading() {
        findViewById(R.id.loading).setVisibility(View.GONE);
    }

    @Override
    public void checkRoomSuccess(CheckCreateResponse response) {
        // A room id of 0 means there is no existing room. Any other id skips the form and joins
        // that room, with no type or category.
        if (response.getRoom_id() != 0) createRoomSuccess(String.valueOf(response.getRoom_id()), null, null);
    }

    @Override
    public void getRoomBackgroundSuccess(List<String> backgrounds) {
        // Each background value becomes an unlabelled-by-colour button numbered in order.
        offer(findViewById(R.id.rg_background), backgrounds, false);
    }

    @Override
    public void getLableBackgroundSuccess(LableBgBean bean) {
        // The colour list comes from getColors, and each entry must be a string Color.parseColor
        // can read.
        offer(findViewById(R.id.rg_color), bean.getColors(), true);
    }

    @Override
    public void uploadCoverSuccess(String path, String cosPath) {
        // The stored path goes to createRoom; the local path only feeds the preview.
        cover = cosPath;
        ImageLoader.load(this, findViewById(R.id.iv_cover), path);
    }

    @Override
    public void uploadBackgroundSuccess(String path, String cosPath) {
        ((RadioGroup) findViewById(R.id.rg_background)).clearCheck();
        // Set after clearCheck has called the listener, so that call cannot replace this path.
        background = cosPath;
        ImageLoader.load(this, findViewById(R.id.iv_background), path);
    }

    @Override
    public void createRoomSuccess(String roomId, String liveType, String roomCategory) {
        // RoomBaseNew does the joining; finish closes the form so back does not return to it.
        RoomBaseNew.getInstance().joinRoom(roomId);
        finish();
    }

    /** Loads the gallery's pictures with Glide. */
    static class GlideEngine implements ImageEngine {
        /**
         * Each variant loads the url the same way through ImageLoader into the given ImageView.
         */
        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            ImageLoader.load(context, imageView, url);
        }

        @Override
        public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView,
                              OnImageCompleteCallback callback) {
            ImageLoader.load(context, imageView, url);
        }

        @Override
        public void loadFolderImage(Context context, String url, ImageView imageView) {
            ImageLoader.load(context, imageView, url);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            ImageLoader.load(context, imageView, url);
        }
    }
}
