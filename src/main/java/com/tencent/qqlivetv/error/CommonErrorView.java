/*
 * Builds an error screen in code: a centred vertical box holding a white message and a row of two
 * buttons. A click is passed to the ErrorBtnClickListener, when one is set, together with the
 * BtnType that setError last stored for that side. This lets the same button mean retry on one
 * screen and back on another. setError fills in the texts and types and then moves focus to the
 * left button.
 */
package com.tencent.qqlivetv.error;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The error view of a page: a message, and a left (retry) and a right (back) button whose clicks
 * go to the listener with what the button does.
 */
public class CommonErrorView extends FrameLayout {
    private final TextView messageView;
    private final Button leftButton;
    private final Button rightButton;
    /**
     * These defaults apply until setError is first called: the left button retries and the right
     * one goes back.
     */
    private BtnType leftType = BtnType.BTN_RETRY;
    private BtnType rightType = BtnType.BTN_BACK;
    private ErrorBtnClickListener listener;

    public CommonErrorView(Context context) {
        this(context, null);
    }

    public CommonErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonErrorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setTextSize(24);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        leftButton = new Button(context);
        rightButton = new Button(context);
        buttons.addView(leftButton);
        buttons.addView(rightButton);
        box.addView(messageView);
        box.addView(buttons);
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        leftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that arrive before a listener is set are dropped. The type is read at
                // click time, so a later setError changes what the next click reports.
                if (listener != null) {
                    listener.onLeftBtnClicked(CommonErrorView.this, leftType);
                }
            }
        });
        rightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRightBtnClicked(CommonErrorView.this, rightType);
                }
            }
        });
    }

    public void setErrorBtnClickListener(ErrorBtnClickListener listener) {
        this.listener = listener;
    }

    /** Shows a message with the texts and the kinds of the two buttons. */
    public void setError(CharSequence message, CharSequence leftText, BtnType left, CharSequence rightText, BtnType right) {
        messageView.setText(message);
        leftButton.setText(leftText);
        rightButton.setText(rightText);
        leftType = left;
        rightType = right;
        // Focus goes to the left button every time an error is shown, so the remote's OK press
        // acts on it without moving focus first.
        leftButton.requestFocus();
    }
}
