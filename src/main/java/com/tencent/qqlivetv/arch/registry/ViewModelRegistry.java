package com.tencent.qqlivetv.arch.registry;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.tencent.qqlivetv.arch.cards.CircleImageViewModel;
import com.tencent.qqlivetv.arch.cards.PosterTextBellowCenterPicViewModel;
import com.tencent.qqlivetv.arch.cards.PosterTextBellowPicViewModel;
import com.tencent.qqlivetv.arch.cards.PosterTextBellowPicViewModel2;
import com.tencent.qqlivetv.arch.cards.PosterTextCenterOnPicViewModel;
import com.tencent.qqlivetv.arch.cards.PosterTextOnPicPlayerViewModel;
import com.lanvenex.video.data.jce.tvVideoSuper.CircleImageViewInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.PosterViewInfo;
import com.tencent.qqlivetv.arch.observable.CoverInfo;
import com.tencent.qqlivetv.detail.header.DetailHeaderTinyPlayViewModel;
import com.tencent.qqlivetv.detail.header.PicEpisodePresenter;

/**
 * Maps view types to the view model classes that show them and their layouts. A view type packs
 * the view's kind, sub kind and style, one byte each; view model classes are registered under it.
 */
public final class ViewModelRegistry {
    private static final SparseArray<Class<?>> viewModels = new SparseArray<>();
    private static final SparseIntArray layouts = new SparseIntArray();
    private static final SparseArray<Class<?>> dataClasses = new SparseArray<>();

    /*
     * The cards whose view type the code shows, filled once before any lookup. A poster card
     * stands for a poster item (sub kind 1, the data's VIEW_TYPE_PosterView) of the poster style
     * its setViewType names; the circle image card for VIEW_TYPE_CircleImageView (sub kind 8).
     * These cards build their own views (layout 0); each shows the view data of its item read as
     * its data class. The detail page's cover header (VIEW_TYPE_DETAIL_COVER_HEADER, 126) and its
     * episodes (VIEW_TYPE_DETAIL_SELECTION, 128) are shown from data that the page builds.
     */
    static {
        register(getViewType(0, 1, 2), PosterTextCenterOnPicViewModel.class, 0, PosterViewInfo.class);
        register(getViewType(0, 1, 9), PosterTextBellowPicViewModel2.class, 0, PosterViewInfo.class);
        register(getViewType(0, 1, 101), PosterTextBellowCenterPicViewModel.class, 0, PosterViewInfo.class);
        register(getViewType(0, 1, 103), PosterTextBellowPicViewModel.class, 0, PosterViewInfo.class);
        register(getViewType(0, 1, 104), PosterTextOnPicPlayerViewModel.class, 0, PosterViewInfo.class);
        register(getViewType(0, 8, 0), CircleImageViewModel.class, 0, CircleImageViewInfo.class);
        register(getViewType(0, 126, 0), DetailHeaderTinyPlayViewModel.class, 0, CoverInfo.class);
        register(getViewType(0, 128, 0), PicEpisodePresenter.class, 0, PicEpisodePresenter.PicEpisodeInfo.class);
    }

    private ViewModelRegistry() {
    }

    public static int getViewType(int kind, int subKind, int style) {
        return ((kind & 0xFF) << 16) | ((subKind & 0xFF) << 8) | (style & 0xFF);
    }

    public static int getViewType(int subKind) {
        return getViewType(0, subKind, 0);
    }

    public static synchronized void register(int viewType, Class<?> viewModelClass, int layoutId) {
        viewModels.put(viewType, viewModelClass);
        layouts.put(viewType, layoutId);
    }

    /** As register, with the class that the card's item view data is read as. */
    public static synchronized void register(int viewType, Class<?> viewModelClass, int layoutId, Class<?> dataClass) {
        register(viewType, viewModelClass, layoutId);
        dataClasses.put(viewType, dataClass);
    }

    /** The class the view type's card shows its data as, or null when none is registered. */
    public static synchronized Class<?> getDataClass(int viewType) {
        return dataClasses.get(viewType);
    }

    /**
     * The view model class of the view type, or null when none is registered.
     */
    public static synchronized Class<?> getViewModelClass(int viewType) {
        return viewModels.get(viewType);
    }

    /**
     * The layout of the view type; 0 when the view model builds its view itself.
     */
    public static synchronized int getLayoutId(int viewType) {
        return layouts.get(viewType, 0);
    }
}
