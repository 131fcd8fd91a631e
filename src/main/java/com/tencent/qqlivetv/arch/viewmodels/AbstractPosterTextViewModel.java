/*
 * Abstract base for poster cells that carry text: a subclass supplies the data binding, its child
 * views and any extra binding, while this class runs each update through onUpdateData, keeps the
 * PosterTextData and fills the tag, title, subtitle and description views. A text view missing
 * from a layout is skipped, and empty text hides its view. Gaining focus shows the focused poster
 * and focus image and hides the unfocused poster; losing focus does the reverse.
 */
package com.tencent.qqlivetv.arch.viewmodels;

import android.databinding.ViewDataBinding;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.ktkid.video.R;
import com.lanvenex.video.data.PosterTextData;
import com.lanvenex.video.util.DrawableGetter;
import com.tencent.qqlivetv.arch.css.CssImageStyle;
import com.tencent.qqlivetv.arch.css.TextPosterImageStyle;
import com.tencent.qqlivetv.arch.util.TextSpanUtils;
import com.tencent.qqlivetv.model.imageslide.NetworkImageView;
import com.tencent.qqlivetv.uikit.lifecycle.ComponentBinder;
import com.tencent.qqlivetv.uikit.widget.TVCompatImageView;
import com.tencent.qqlivetv.uikit.widget.TVCompatTextView;

public abstract class AbstractPosterTextViewModel extends BaseDataViewModel{
    protected NetworkImageView unfocusedPoster;
    protected NetworkImageView focusedPoster;

    protected TVCompatTextView titleText;
    protected TVCompatTextView subtitleText;
    protected TVCompatTextView tagText;
    protected TVCompatTextView descText;
    protected TVCompatImageView iconImage;

    protected TVCompatImageView focusImage;

    private PosterTextData viewData;
    private ViewDataBinding binding;

    /**
     * Each of the three views may be null when the subclass layout lacks it, so each one is
     * toggled on its own.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        super.onFocusChange(view, hasFocus);

        if (focusImage != null) {
            focusImage.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        }

        if (unfocusedPoster != null) {
            unfocusedPoster.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
        }

        if (focusedPoster != null) {
            focusedPoster.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        }

    }

    @Override
    protected boolean onUpdateUI(Object value) {
        // The cast assumes the bound value is a PosterTextData; any other type throws
        // ClassCastException here.
        return onUpdateData((PosterTextData) value);
    }

    @Override
    public void initView(ViewGroup parent) {
        // The root view is set from the binding before initViews runs, so subclasses can rely on
        // it existing there.
        binding = createBinding(parent);
        setRootView(binding.getRoot());
        initViews();
    }

    @Override
    protected boolean onUpdateData(PosterTextData data) {
        super.onUpdateData(data);
        // The data is stored before binding. bindData lets the subclass fill its own views first,
        // and the shared text binding runs last, so it overrides anything bindData set on the same
        // four views.
        this.viewData = data;
        bindData(data);
        bindViewData();
        return true;
    }

    private  void  bindViewData(){
        // Null data leaves every text view as it was.
        if(viewData == null){
            return;
        }

        setTextOrHide(tagText,viewData.tag);
        // The title passes the style color as both colors to buildColorText; the subtitle and
        // description pass the style color plus ui_color_white_50 as the second color.
        setTextOrHide(titleText,buildTextWithColor(viewData.title,getStyleColor(viewData.styleType)));
        setTextOrHide(subtitleText,buildTextWithColors(viewData.subtitle,getStyleColor(viewData.styleType),R.color.ui_color_white_50));
        setTextOrHide(descText,buildTextWithColors(viewData.description,getStyleColor(viewData.styleType),R.color.ui_color_white_50));
    }

    /**
     * A null view is ignored. Null or empty text sets the view to GONE rather than clearing it, so
     * its layout space collapses.
     */
    private void setTextOrHide(TVCompatTextView textView, CharSequence text){
        if(textView == null){
            return;
        }
        if(TextUtils.isEmpty(text)){
            textView.setVisibility(View.GONE);

        }else{
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }

    /**
     * Single-color variant that passes the same resolved color for both arguments.
     */
    private SpannableStringBuilder buildTextWithColor(String text,int colorId){
        return  TextSpanUtils.buildColorText(text,DrawableGetter.getColor(colorId),DrawableGetter.getColor(colorId));
    }

    private SpannableStringBuilder buildTextWithColors(String text,int textColor,int textHightColor){
        return  TextSpanUtils.buildColorText(text,DrawableGetter.getColor(textColor),DrawableGetter.getColor(textHightColor));
    }

    protected  abstract ViewDataBinding createBinding(ViewGroup parent);
    protected  abstract  void  initViews();
    protected abstract  void  bindData(PosterTextData  data);

    @Override
    public float getFocusScale() {
        // A focused cell is scaled up by 5%.
        return 1.05f;
    }

    @Override
    protected void onLifecycleAttach(ComponentBinder binder) {
        super.onLifecycleAttach(binder);
    }

    @Override
    protected void onLifecycleDetach(ComponentBinder binder) {
        super.onLifecycleDetach(binder);

    }

    @Override
    public CssImageStyle createCss() {
        return new TextPosterImageStyle();
    }

    // Maps the style type to a color resource id
    private int getStyleColor(int type) {
        // Types 1 and 2 get their own fixed values; any other type, including 0, falls back to
        // ui_color_white_90.
        if (1 == type) {
            return 2131034373;
        } else if (2 == type) {
            return 2131034411;
        }
        return R.color.ui_color_white_90;
    }
}
