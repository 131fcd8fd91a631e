package com.tencent.qqlivetv.arch.cards;

import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvenex.video.R;
import com.tencent.qqlivetv.arch.observable.ItemLayoutInfo;
import com.tencent.qqlivetv.arch.viewmodels.BaseViewModel;

/**
 * The view model of one item of a settings menu: a focusable row that shows the item's text.
 */
public class MenuItemViewModel extends BaseViewModel<Object> {
    private TextView textView;

    @Override
    public void initView(ViewGroup parent) {
        textView = new TextView(parent.getContext());
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        textView.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.screens_text));
        textView.setFocusable(true);
        textView.setFocusableInTouchMode(true);
        setRootView(textView);
    }

    /** An ItemLayoutInfo shows its text; other data leaves the row as it is. */
    @Override
    protected boolean acceptData(Object data) {
        if (!(data instanceof ItemLayoutInfo)) {
            return false;
        }
        textView.setText(((ItemLayoutInfo) data).getText());
        return true;
    }
}
