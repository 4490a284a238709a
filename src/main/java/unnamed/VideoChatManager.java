package unnamed;

import android.app.Activity;

import com.live.cc.manager.user.UserManager;
import com.live.cc.manager.zego.ZGManager;

public class VideoChatManager {
    private static final VideoChatManager instance = new VideoChatManager();

    public static VideoChatManager getInstance() {
        return instance;
    }

    /** Starts a video call with the user: a call room of the two, with the own stream published. */
    public void call(Activity activity, String userId) {
        ZGManager.getInstance().loginRoom("call_" + UserManager.getInstance().getUserId() + "_" + userId);
        ToastUtils.show("正在呼叫…");
    }
}
