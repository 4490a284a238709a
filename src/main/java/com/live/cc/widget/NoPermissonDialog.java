package com.live.cc.widget;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Tells the user that they may not create a room.
 */
public class NoPermissonDialog {
    private final AlertDialog dialog;

    public NoPermissonDialog(Context context) {
        dialog = new AlertDialog.Builder(context).setMessage("你还没有创建房间的权限").setPositiveButton("知道了", null).create();
    }

    public void setGravity(int gravity) {
        dialog.getWindow().setGravity(gravity);
    }

    public void show() {
        dialog.show();
    }
}
