/*
 * Static helpers that tie the views of a product row to a ProductItemViewModel's LiveData. Each
 * helper registers an observer under the given LifecycleOwner, so updates reach the view only
 * while the owner is active and stop once it is destroyed. Text and visibility are set directly in
 * the observer. Image URLs go through loadImage, which clears the view for an empty URL and
 * otherwise loads the URL with GlideTV. Calling a bind twice for the same view and owner adds a
 * second observer.
 */
package com.tencent.qqlivetv.ecommercelive.widget;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LiveData;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.hive.HiveView;
import com.lanvenex.video.util.LiveDataUtils;
import com.tencent.qqlivetv.ecommercelive.viewmodel.ProductItemViewModel;
import com.tencent.qqlivetv.tvglide.GlideTV;

/** Binds the views of product rows and panels to their live data. */
public final class EcommerceBindings {
    private EcommerceBindings() {
    }

    /** The view is shown while the value is true. */
    public static void bindVisibility(View view, LiveData<Boolean> visible, LifecycleOwner owner) {
        if (view != null) {
            // The visibility comes from reading the LiveData back through LiveDataUtils.isTrue,
            // not from the lambda argument. A null view means no observer is registered at all.
            visible.observe(owner, value -> view.setVisibility(LiveDataUtils.isTrue(visible) ? View.VISIBLE : View.GONE));
        }
    }

    /** The product's status text; rows without one hide it. */
    public static void bindStatusText(TextView view, ProductItemViewModel vm, LifecycleOwner owner, String tag) {
        vm.getStatusText().observe(owner, text -> {
            TVCommonLog.d(tag, "status: " + text);
            view.setText(text);
            // A null or empty text hides the row's status. For example, a status going from "sold
            // out" to "" first shows and then hides the view.
            view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        });
    }

    public static void bindPreviewImage(ImageView view, ProductItemViewModel vm, LifecycleOwner owner) {
        // Every URL change reloads the picture, and an empty URL clears it.
        vm.getImageUrl().observe(owner, url -> loadImage(view, url));
    }

    public static void bindQrCode(ImageView view, ProductItemViewModel vm, LifecycleOwner owner) {
        vm.getQrCodeUrl().observe(owner, url -> loadImage(view, url));
    }

    public static void bindPriceText(TextView view, ProductItemViewModel vm, LifecycleOwner owner) {
        // Each price update replaces the text; a null price leaves the view empty.
        vm.getPrice().observe(owner, view::setText);
    }

    public static void bindPrice(TextView view, ProductItemViewModel vm, LifecycleOwner owner, String tag) {
        bindPriceText(view, vm, owner);
    }

    /** The "introducing" button shows while the anchor introduces the product. */
    public static void bindIntroducing(HiveView view, ProductIntroducingViewComponent component, ProductItemViewModel vm,
            LifecycleOwner owner) {
        vm.getIntroducingState().observe(owner, introducing ->
                view.setVisibility(LiveDataUtils.isTrue(vm.getIntroducingState()) ? View.VISIBLE : View.GONE));
    }

    private static void loadImage(ImageView view, String url) {
        if (TextUtils.isEmpty(url)) {
            // Clearing matters when a view that showed one product gets a URL-less one: without
            // it, the previous product's picture would stay.
            view.setImageDrawable(null);
        } else {
            GlideTV.with(view.getContext()).load(url).into(view);
        }
    }
}
