package com.tencent.qqlivetv.model.parentident;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;

import java.util.Random;

/**
 * The parent identity check: a dialog asks for the product of two numbers that a young child can
 * not work out. The callback hears success, failure or dismissal; scene names the screen that
 * asked (for its reports).
 */
public class ParentIdentManager {
    private static final ParentIdentManager INSTANCE = new ParentIdentManager();
    private final Random random = new Random();
    private ParentIdentCallback callback;
    private Context context;
    private AlertDialog dialog;
    private int scene;

    /** Told how the check ended. */
    public interface ParentIdentCallback {
        void onParentIdentDialogSuccess();

        void onParentIdentDialogFail();

        void onPatentIdentDialogDismiss();
    }

    protected ParentIdentManager() {
    }

    public static ParentIdentManager getInstance() {
        return INSTANCE;
    }

    public void setCallback(ParentIdentCallback callback) {
        this.callback = callback;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /** A page that is a callback itself (ParentIndentDialogActivity) hears the check's end. */
    public void showDialog(int scene, Activity activity) {
        this.scene = scene;
        if (activity instanceof ParentIdentCallback) {
            callback = (ParentIdentCallback) activity;
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dismiss();
        final int a = 11 + random.nextInt(9);
        final int b = 11 + random.nextInt(9);
        final EditText input = new EditText(activity);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        dialog = new AlertDialog.Builder(activity)
                .setTitle(a + " × " + b + " = ?")
                .setView(input)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    String answer = input.getText().toString().trim();
                    boolean right = TextUtils.equals(answer, String.valueOf(a * b));
                    ParentIdentCallback cb = callback;
                    if (cb != null) {
                        if (right) {
                            cb.onParentIdentDialogSuccess();
                        } else {
                            cb.onParentIdentDialogFail();
                        }
                    }
                })
                .setOnDismissListener(d -> {
                    // A dialog replaced by a newer check does not speak for the newer page.
                    ParentIdentCallback cb = (dialog == null || dialog == d) ? callback : null;
                    if (cb != null) {
                        cb.onPatentIdentDialogDismiss();
                    }
                })
                .create();
        dialog.show();
    }

    public void showIdentDialog(int scene, Activity activity) {
        showDialog(scene, activity);
    }

    public void showParentIdentDialog(int scene, Activity activity) {
        showDialog(scene, activity);
    }

    /** A page that pauses takes its dialog with it. */
    public void onPagePause() {
        dismiss();
    }

    public void reset() {
        dismiss();
        scene = 0;
    }

    public void release() {
        dismiss();
        callback = null;
        context = null;
    }

    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
