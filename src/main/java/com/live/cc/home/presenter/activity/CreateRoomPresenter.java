/*
 * Drives the create-room screen for CreateRoomActivity: it loads label backgrounds on start,
 * uploads cover and background images through CosManager, checks with the server whether the user
 * may create a room, and validates and submits the create request. Most calls show the view's
 * loading indicator in their start hook and dismiss it on completion. Results go back only through
 * the activity's success callbacks. Uploads report both the local compressed path and the remote
 * path returned by the upload.
 */
package com.live.cc.home.presenter.activity;

import android.text.TextUtils;
import android.view.Gravity;

import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.home.contract.activity.CreateRoomContract;
import com.live.cc.home.views.activity.CreateRoomActivity;
import com.live.cc.manager.cos.CosManager;
import com.live.cc.manager.cos.UploadCallback;
import com.live.cc.net.ApiFactory;
import com.live.cc.net.response.CheckCreateResponse;
import com.live.cc.net.response.CreateRoomResponse;
import com.live.cc.net.response.RoomBackgroundResponse;
import com.live.cc.room.entity.LableBgBean;
import com.live.cc.widget.NoPermissonDialog;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import unnamed.BasePresenter;
import unnamed.LogUtils;
import unnamed.ToastUtils;

public class CreateRoomPresenter extends BasePresenter<CreateRoomActivity> implements CreateRoomContract.Presenter {

    public CreateRoomPresenter(CreateRoomActivity view) {
        super(view);
    }

    @Override
    public void start() {
        super.start();
        // Label backgrounds with type 1 are requested as soon as the presenter starts, before any
        // user action.
        getLableBackground(1);
    }

    @Override
    public void getRoomBackground() {
        ApiFactory.getInstance().getRoomBackground(new BaseEntityObserver<RoomBackgroundResponse>() {
            @Override
            protected void success(RoomBackgroundResponse response) {
                // Only the background part of the response is passed on to the view.
                view.getRoomBackgroundSuccess(response.getBackground());
            }

            @Override
            public void start() {
                super.start();
                view.showLoading();
            }

            @Override
            public void completed() {
                super.completed();
                view.dismissLoading();
            }
        });
    }

    @Override
    public void uploadCover(final List<LocalMedia> data) {
        // The local compressed path of the first item is read before the upload starts, so data
        // must hold at least one entry; it is paired with the remote path in uploadCoverSuccess.
        final String path = data.get(0).getCompressPath();
        CosManager.getInstance().upload(data, new UploadCallback() {
            @Override
            public void error() {

            }

            @Override
            public void start() {
                view.showLoading();
            }

            @Override
            public void uploadSuccess(String cosPath) {
                view.uploadCoverSuccess(path, cosPath);
            }

            @Override
            public void completed() {
                view.dismissLoading();
            }
        });
    }

    @Override
    public void uploadBackground(final List<LocalMedia> data) {
        // Same flow as uploadCover, but the local and remote paths end up in
        // uploadBackgroundSuccess.
        final String path = data.get(0).getCompressPath();
        CosManager.getInstance().upload(data, new UploadCallback() {
            @Override
            public void error() {

            }

            @Override
            public void start() {
                view.showLoading();
            }

            @Override
            public void uploadSuccess(String cosPath) {
                view.uploadBackgroundSuccess(path, cosPath);
            }

            @Override
            public void completed() {
                view.dismissLoading();
            }
        });
    }

    /**
     * liveType and roomCategory are final because the success callback passes them to
     * createRoomSuccess along with the new room id; roomPassword and roomBackgroundColor are sent
     * as given, with no check.
     */
    @Override
    public void createRoom(String roomName, String roomPassword, String roomCover, final String liveType,
                           String roomDesc, final String roomCategory, String roomBackground, String roomBackgroundColor) {
        // Checks run in a fixed order (name, cover, roomDesc, then type and category), only the
        // first failure is shown, and no request is sent unless all pass.
        if (!TextUtils.isEmpty(roomName)) {
            String cover, background;
            // solo video rooms are created without cover and background
            if ("video".equals(liveType) && "solo".equals(roomCategory)) {
                // With liveType "video" and roomCategory "solo", null cover and background are
                // sent even if the user picked images; any other pair must supply a cover.
                cover = null;
                background = null;
            } else {
                // Outside solo video roomCover is checked as the cover and
                // must be non-empty; roomBackground is passed through unchecked.
                if (TextUtils.isEmpty(roomCover)) {
                    ToastUtils.show("请添加封面图片");
                    return;
                }
                cover = roomCover;
                background = roomBackground;
            }
            // The description is checked after the cover, so a solo video room with no description
            // still fails here.
            if (!TextUtils.isEmpty(roomDesc)) {
                // Type and category are checked last, but the solo test above has already read
                // them; an empty type fails that test and takes the cover branch, so with no cover
                // the user sees the cover toast, not the type toast.
                if (!TextUtils.isEmpty(liveType) && !TextUtils.isEmpty(roomCategory)) {
                    ApiFactory.getInstance().createRoom(roomName, roomPassword, cover, liveType, roomDesc, roomCategory, background, roomBackgroundColor, new BaseEntityObserver<CreateRoomResponse>() {
                        @Override
                        public void start() {
                            super.start();
                            view.showLoading();
                        }

                        @Override
                        public void completed() {
                            super.completed();
                            view.dismissLoading();
                        }

                        @Override
                        protected void success(CreateRoomResponse response) {
                            ToastUtils.show("房间创建成功");
                            // The view receives the room id from the response together with the
                            // type and category this request was made with.
                            view.createRoomSuccess(response.getRoom_id(), liveType, roomCategory);
                        }
                    });
                } else {
                    ToastUtils.show("请选择房间类型");
                }
            } else {
                ToastUtils.show("请填写房间公告");
            }
        } else {
            ToastUtils.show("请填写房间名称");
        }
    }

    @Override
    public void checkRoom() {
        // The server's answer on whether this user may create a room is handed to checkRoomSuccess
        // unchanged.
        ApiFactory.getInstance().checkCreateRoom(new BaseEntityObserver<CheckCreateResponse>() {
            @Override
            public void start() {
                super.start();
                view.showLoading();
            }

            @Override
            protected void success(CheckCreateResponse response) {
                view.checkRoomSuccess(response);
            }

            @Override
            public void completed() {
                super.completed();
                view.dismissLoading();
            }

            @Override
            public void noPermission() {
                // The no-permission case is handled in the presenter: a centered NoPermissonDialog
                // is built on the inherited context and shown.
                NoPermissonDialog noPermissonDialog = new NoPermissonDialog(context);
                noPermissonDialog.setGravity(Gravity.CENTER);
                noPermissonDialog.show();
            }
        });
    }

    @Override
    public void getLableBackground(int type) {
        ApiFactory.getInstance().lableBackground(type, new BaseEntityObserver<LableBgBean>() {
            @Override
            protected void success(LableBgBean response) {
                view.getLableBackgroundSuccess(response);
            }

            @Override
            public void error() {
                super.error();
                // Failures are only logged after the base handling; the view gets no callback, so
                // the label background stays unset.
                LogUtils.d("getLabelBackground error");
            }
        });
    }
}
