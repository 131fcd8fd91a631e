/*
 * Shows one text entry of the movie ranking menu. bindMenuInfo stores the TextMenuViewInfo, sets
 * its text on the component and binds exposure reporting when the text is non-empty. attachToGroup
 * can build the root view under a parent with a given size and line limit. State changes 1 and 2
 * drive the selected and focused looks, and requestFocusInDirection lets a childless item take
 * focus itself.
 */
package com.tencent.qqlivetv.arch.cards;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.lanvenex.video.data.jce.tvVideoSuper.TextMenuViewInfo;
import com.lanvenex.video.hive.BaseComponent;
import com.tencent.qqlivetv.arch.util.ExposureHelper;
import com.tencent.qqlivetv.arch.yjview.MovieRankMenuItemComponent;

/**
 * 影视榜单菜单
 */
public class MovieRankMenuViewModel extends ComponentViewModel {

    /**
     * The last bound menu info; it is replaced on every bind.
     */
    private TextMenuViewInfo menuInfo;

    @Override
    protected Class<TextMenuViewInfo> getDataClass() {
        return TextMenuViewInfo.class;
    }

    @Override
    protected boolean onUpdateUI(Object o) {
        return bindMenuInfo((TextMenuViewInfo) o);
    }

    @Override
    public BaseComponent createComponent() {
        return createMenuItemComponent();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        view.setFocusableInTouchMode(true);
        view.setFocusable(true);
    }

    public MovieRankMenuItemComponent createMenuItemComponent(){
        return new MovieRankMenuItemComponent();
    }

    protected boolean bindMenuInfo(TextMenuViewInfo menuInfo) {

        super.onUpdateUI(menuInfo);
        // Focus scaling is turned off on every bind, so the item keeps its size when focused.
        setFocusScaleEnabled(false);
        this.menuInfo = menuInfo;

        MovieRankMenuItemComponent component = (MovieRankMenuItemComponent) getComponent();

        // The text is set even when it is empty. Only non-empty text is registered as the exposure
        // title for reporting.
        component.setText(this.menuInfo.text, 40);
        if(!TextUtils.isEmpty(menuInfo.text)) {
            ExposureHelper.bindTitle(this, getReportInfo(), menuInfo.text);
        }
        return true;
    }

    /**
     * Creates the root view inside parent, then applies the line limit and the size to the
     * component and view.
     */
    public void attachToGroup(ViewGroup parent, int width, int height, int maxLine) {
        initRootView(parent);
        MovieRankMenuItemComponent component = (MovieRankMenuItemComponent) getComponent();
        component.setMaxLines(maxLine);
        setSize(width,height);
    }

    @Override
    public String requestFocusInDirection(String direction) {
        // The return value tells the caller the outcome: null when focus is not taken, "" when
        // this item's own root view took focus, and the superclass result when the item has
        // children.
        if (!isFocusEnabled()) {
            return null;
        }
        if (hasChildren()) {
            return super.requestFocusInDirection(direction);
        }
        if (getRootView() != null && getRootView().requestFocus()) {
            return "";
        }
        return null;
    }

    @Override
    protected void onStateChanged(int changeFlags) {

        super.onStateChanged(changeFlags);

        // changeFlags is matched as a whole value, so only exactly 1 (selection) or 2 (focus)
        // reaches a case; any other value, such as 3, updates neither.
        switch (changeFlags) {
            case 1:
                // The selected state goes to both the component and the root view, while the
                // focused state goes only to the component.
                boolean isSelected = hasState(1);
                MovieRankMenuItemComponent c = (MovieRankMenuItemComponent)getComponent();
                c.setMenuSelected(isSelected);
                getRootView().setSelected(isSelected);
                break;
            case 2:
                boolean isFocused = hasState(2);
                c = (MovieRankMenuItemComponent)getComponent();
                c.setMenuFocused(isFocused);
                break;
        }
    }
}
