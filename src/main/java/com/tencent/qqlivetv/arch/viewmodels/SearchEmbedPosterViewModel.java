/*
 * Shows an EmbedPosterViewInfo in a 556×364 component-based poster that scales to 1.1 on focus.
 * Binding runs the base update and then fillViews. fillViews passes the texts to the component and
 * loads up to four images through GlideTV, into the image, secondary image, extra image and tag
 * nodes, each behind an emptiness check. Focus changes are forwarded to the component.
 */
package com.tencent.qqlivetv.arch.viewmodels;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.RequestBuilder;
import com.lanvenex.video.data.jce.tvVideoComm.OttTag;
import com.lanvenex.video.data.jce.tvVideoSuper.EmbedPosterViewInfo;
import com.lanvenex.video.hive.BaseComponent;
import com.lanvenex.video.util.DrawableGetter;
import com.tencent.qqlivetv.arch.cards.BaseFilterViewModel;
import com.tencent.qqlivetv.arch.holder.HPicHolder;
import com.tencent.qqlivetv.arch.yjview.SearchEmbedPosterW556H364Component;
import com.tencent.qqlivetv.tvglide.GlideTV;

public class SearchEmbedPosterViewModel extends BaseFilterViewModel {
    /**
     * Stored as a percentage, 110; initView divides it by 100.0f to get the 1.1 scale factor.
     */
    private static final int SCALE = (int)(1.1f * 100);

    @Override
    protected void updateLayout(int viewType) {
        // viewType is ignored; every view type gets the same size.
        setSize(556, 364);
    }

    @Override
    public BaseComponent onCreateComponent() {
        return createComponent();
    }

    @Override
    protected boolean onUpdateUI(Object data) {
        return bindData((EmbedPosterViewInfo)data);
    }

    @Override
    protected HPicHolder<SearchEmbedPosterW556H364Component, EmbedPosterViewInfo> createPicHolder() {
        return new HPicHolder<>();
    }

    @Override
    protected Class<EmbedPosterViewInfo> getDataClass() {
        return EmbedPosterViewInfo.class;
    }

    public SearchEmbedPosterW556H364Component createComponent() {
        return new SearchEmbedPosterW556H364Component();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        view.setFocusableInTouchMode(true);
        view.setFocusable(true);
        setSize(556, 364);

        setFocusScale(SCALE / 100.0f, true);
    }

    @Override
    protected void onUnbindView() {
        super.onUnbindView();
    }


    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // The cast relies on onCreateComponent having created a
        // SearchEmbedPosterW556H364Component.
        super.onFocusChange(view, hasFocus);
        ((SearchEmbedPosterW556H364Component) getComponent()).setFocused(hasFocus);
    }

    @Override
    public void initRootView(ViewGroup parent, int viewType) {
        super.initRootView(parent, viewType);
        updateLayout(viewType);
    }

    private void fillViews(EmbedPosterViewInfo viewInfo) {
        // A null info leaves the component untouched: no texts, background or images are set.
        if (viewInfo == null) {
            return;
        }


        SearchEmbedPosterW556H364Component view = (SearchEmbedPosterW556H364Component) getComponent();
        view.setTexts(viewInfo.title, viewInfo.secondaryTitle, viewInfo.primaryDesc, viewInfo.secondaryDesc);

        view.setBackgroundResId(2131427347);
        // No load is started for a null or empty URL.
        if (!TextUtils.isEmpty(viewInfo.imageUrl)) {
            GlideTV.into(this, viewInfo.imageUrl, view.getImageNode());
        }

        if (!TextUtils.isEmpty(viewInfo.secondaryImageUrl)) {
            RequestBuilder rb = GlideTV.with(this).asDrawable()
                    .load(viewInfo.secondaryImageUrl);
            GlideTV.into(this, rb, view.getSecondaryImageNode());
        }

        // The text is set even when empty, but the extra image is requested only when extraText is
        // non-empty, with a placeholder drawable shown until the load completes.
        view.setExtraText(viewInfo.extraText);
        if (!TextUtils.isEmpty(viewInfo.extraText)) {
            GlideTV.into(this, GlideTV.with(this).load(viewInfo.extraImageUrl)
                    .placeholder(DrawableGetter.getDrawable(2131165772)), view.getExtraImageNode());
        }
        // pick the first tag placed at position 1
        OttTag hotTag = null;
        // Null and empty tag lists both leave hotTag null, and null entries are skipped; with tags
        // at positions 0, 1 and 1, the first position-1 tag wins.
        if (viewInfo.ottTags != null && viewInfo.ottTags.size() > 0) {
            for (OttTag tag : viewInfo.ottTags) {
                if (tag != null && tag.tagPos == 1) {
                    hotTag = tag;
                    break;
                }
            }
        }
        // A tag without a picture URL is ignored entirely, so its width and height are not applied
        // either.
        if (hotTag != null && !TextUtils.isEmpty(hotTag.picUrl)) {
            view.setTagSize(hotTag.width, hotTag.height);
            GlideTV.into(this, GlideTV.with(this).asDrawable().load(hotTag.picUrl), view.getTagNode());
        }
    }

    protected boolean bindData(EmbedPosterViewInfo viewInfo) {
        // The base update runs before fillViews, and true is returned for any data, null included.
        super.onUpdateUI(viewInfo);
        fillViews(viewInfo);
        return true;
    }

}
