/*
 * A cancel/confirm dialog whose builder keeps the message and buttons. Each show builds and shows
 * a fresh dialog from that builder.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

public class ConfirmDialog {
    private final AlertDialog.Builder builder;
    private OnConfirmListener listener;

    public ConfirmDialog(Context context) {
        // The confirm lambda reads listener only on tap, so the listener must be set before the
        // user confirms. Cancel carries no action and only closes the dialog.
        builder = new AlertDialog.Builder(context)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> listener.confirm());
    }

    public void setMessage(String text) {
        builder.setMessage(text);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public void show() {
        builder.show();
    }

    public interface OnConfirmListener {
        void confirm();
    }
}
