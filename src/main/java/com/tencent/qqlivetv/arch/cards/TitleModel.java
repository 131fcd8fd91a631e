package com.tencent.qqlivetv.arch.cards;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvenex.video.data.jce.tvVideoSuper.TitleViewInfo;
import com.tencent.qqlivetv.arch.viewmodels.ItemViewModel;

/**
 * The view model of a row title: the view it is given (initView) becomes its root, and the
 * title's text shows in the first text view there.
 */
public class TitleModel extends ItemViewModel<TitleViewInfo> {

    @Override
    protected Class<TitleViewInfo> getItemClass() {
        return TitleViewInfo.class;
    }

    @Override
    public void initView(ViewGroup parent) {
        setRootView(parent);
    }

    @Override
    protected boolean acceptData(TitleViewInfo data) {
        TextView text = findText(getRootView());
        if (text != null) {
            text.setText(data == null ? null : data.title);
        }
        return true;
    }

    private static TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView text = findText(group.getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }
}
