package com.tencent.qqlivetv.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.lanvenex.video.R;

/** Shows the check number that a phone must enter to bind to this TV for projection. */
public class CheckNumDialog extends Dialog {
    private TextView checkNumView;
    private String checkNum = "";

    public CheckNumDialog(Context context) {
        super(context);
    }

    public CheckNumDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_check_num);
        checkNumView = findViewById(R.id.check_num);
        checkNumView.setText(checkNum);
    }

    /** Sets the number shown; it may come before or after the dialog is shown. */
    public void setCheckNum(String checkNum) {
        this.checkNum = checkNum == null ? "" : checkNum;
        if (checkNumView != null) {
            checkNumView.setText(this.checkNum);
        }
    }

    public String getCheckNum() {
        return checkNum;
    }
}
