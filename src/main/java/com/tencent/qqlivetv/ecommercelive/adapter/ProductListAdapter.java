/*
 * Turns a list of GoodsItem into product rows, each driven by its own ProductItemViewModel. Each
 * holder's observers are wired once in onCreateViewHolder against the host's lifecycle. Binding a
 * new position only swaps the item data, and the LiveData updates refresh the row.
 * ProductListViewModel supplies item data by position and receives focus and click events. The
 * introducing, preview and selected states decide which of the price, preview, button and icon
 * views are visible.
 */
package com.tencent.qqlivetv.ecommercelive.adapter;

import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvenex.video.hive.HiveView;
import com.lanvenex.video.kit.AutoDesignUtils;
import com.lanvenex.video.util.DrawableGetter;
import com.lanvenex.video.util.LiveDataUtils;
import com.lanvenex.video.util.ViewUtils;
import com.lanvenex.video.widget.ComponentContainer;
import com.ktkid.video.R;
import com.tencent.qqlivetv.arch.util.BaseListAdapter;
import com.tencent.qqlivetv.arch.viewmodels.BaseViewModel;
import com.tencent.qqlivetv.arch.viewmodels.HistoryViewHolder;
import com.tencent.qqlivetv.ecommercelive.data.GoodsItem;
import com.tencent.qqlivetv.ecommercelive.viewmodel.ProductItemViewModel;
import com.tencent.qqlivetv.ecommercelive.viewmodel.ProductListViewModel;
import com.tencent.qqlivetv.ecommercelive.widget.EcommerceBindings;
import com.tencent.qqlivetv.ecommercelive.widget.ProductIntroducingViewComponent;
import com.tencent.qqlivetv.ecommercelive.widget.TagContainer;

public class ProductListAdapter extends BaseListAdapter<GoodsItem> {
    /**
     * Lifecycle owner for every observer and the source of string resources.
     */
    private final ComponentContainer hostContext;
    private final ProductListViewModel listViewModel;
    /**
     * Design sizes 38 and 28 are converted to pixels once and used as the width and height of each
     * row's icon view.
     */
    private static final int spacingLarge = AutoDesignUtils.designpx2px((float) 38);
    private static final int spacingSmall = AutoDesignUtils.designpx2px((float) 28);

    public ProductListAdapter(ComponentContainer hostContext, ProductListViewModel listViewModel) {
        this.hostContext = hostContext;
        this.listViewModel = listViewModel;
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ProductItemViewModel itemViewModel = new ProductItemViewModel();
        View itemView = LayoutInflater.from(parent.getContext()).inflate(2131362032, parent, false);
        // Focusable in both modes so the row can take focus and trigger onItemFocusChanged.
        itemView.setFocusable(true);
        itemView.setFocusableInTouchMode(true);
        itemViewModel.setRootView(itemView);
        // Observers are attached once here; recycled holders keep them and only receive new data
        // in bindItem.
        bindViews(itemView, itemViewModel);
        return new HistoryViewHolder(itemViewModel);
    }

    @Override
    public void bindItem(int position, GoodsItem item, BaseViewModel viewModel) {
        super.bindItem(position, item, viewModel);
        if (viewModel instanceof ProductItemViewModel) {
            ProductItemViewModel itemViewModel = (ProductItemViewModel) viewModel;
            itemViewModel.setPosition(position);
            // Item data is fetched from the list view model by position, not taken from the item
            // argument.
            itemViewModel.setItemData(this.listViewModel.getItemData(position));
            this.listViewModel.bindItemViewModel(position, itemViewModel);
            // Pushes the holder's current focus to the list view model so a recycled row's focus
            // is counted under its new position.
            this.listViewModel.updateItemFocus(itemViewModel, itemViewModel.isFocused());
        }
    }

    private void bindViews(View itemView, ProductItemViewModel itemViewModel) {
        ConstraintLayout content = (ConstraintLayout) itemView.findViewById(2131232137);
        TextView title = (TextView) content.findViewById(2131232159);
        itemViewModel.getTitle().observe(this.hostContext, title::setText);
        TextView subtitle = (TextView) content.findViewById(2131232138);
        itemViewModel.getSubtitle().observe(this.hostContext, subtitle::setText);
        TextView channel = (TextView) content.findViewById(2131232157);
        // Channel text goes through setTextOrDefault, so an empty value clears the view instead of
        // showing the format string.
        itemViewModel.getChannel().observe(this.hostContext, s -> {
            setTextOrDefault(channel, s);
        });
        TextView statusText = (TextView) content.findViewById(2131232152);
        EcommerceBindings.bindStatusText(statusText, itemViewModel, this.hostContext, "ProductListAdapter");
        ImageView previewImage = (ImageView) content.findViewById(R.id.product_preview_image);
        EcommerceBindings.bindPreviewImage(previewImage, itemViewModel, this.hostContext);
        TextView priceText = (TextView) content.findViewById(2131232139);
        EcommerceBindings.bindPriceText(priceText, itemViewModel, this.hostContext);
        TextView dprcText = (TextView) content.findViewById(2131232140);
        // The same price binding is applied to both text views; applyStatusVisibility decides
        // which one shows.
        EcommerceBindings.bindPriceText(dprcText, itemViewModel, this.hostContext);
        HiveView buttonHiveView = (HiveView) content.findViewById(2131232133);
        // The button view is sized to 200 by 36 design units.
        ViewUtils.setLayoutWidth(buttonHiveView, AutoDesignUtils.designpx2px((float) 200));
        ViewUtils.setLayoutHeight(buttonHiveView, AutoDesignUtils.designpx2px((float) 36));
        ProductIntroducingViewComponent buttonComp = new ProductIntroducingViewComponent();
        buttonHiveView.bindComponent(buttonComp, this.hostContext);
        buttonComp.setText(this.hostContext.getString(2131493647));
        HiveView iconHiveView = (HiveView) content.findViewById(2131232132);
        ViewUtils.setLayoutWidth(iconHiveView, spacingLarge);
        ViewUtils.setLayoutHeight(iconHiveView, spacingSmall);
        ProductIntroducingViewComponent iconComp = new ProductIntroducingViewComponent();
        iconHiveView.bindComponent(iconComp, this.hostContext);
        // The lambda argument is the introducing state, not focus.
        itemViewModel.getIntroducingState().observe(this.hostContext, isFocused -> {
            applyHighlight(buttonComp, iconComp, buttonHiveView, iconHiveView, itemViewModel, isFocused);
        });
        // Both observers recompute button and icon visibility from the introducing and preview
        // states together, so either change leaves them consistent.
        itemViewModel.getPreviewState().observe(this.hostContext, isEnabled -> {
            applyStatusVisibility(previewImage, priceText, dprcText, buttonHiveView, iconHiveView, itemViewModel, isEnabled);
        });
        TagContainer tag = (TagContainer) content.findViewById(2131232158);
        itemViewModel.getTags().observe(this.hostContext, tag::setTag);
        EcommerceBindings.bindQrCode((ImageView) content.findViewById(R.id.product_qr_code), itemViewModel, this.hostContext);
        View selectedMark = content.findViewById(2131232155);
        // The lambda argument is the selected state; the status text is what gets marked selected.
        itemViewModel.getSelectedState().observe(this.hostContext, isFocused -> {
            updateSelection(selectedMark, itemViewModel, statusText, isFocused);
        });
        itemViewModel.setOnFocusChangeListener((view, isFocused) -> {
            onItemFocusChanged(itemViewModel, view, isFocused);
        });
        itemViewModel.setOnClickListener((view) -> {
            onItemClicked(itemViewModel, view);
        });
    }

    @Override
    protected boolean isFeatureEnabled() {
        return false;
    }

    /**
     * Empty or null values clear the text; others are formatted into the string resource with the
     * value as its argument.
     */
    private void setTextOrDefault(TextView tv, String value) {
        if (!TextUtils.isEmpty(value)) {
            tv.setText(this.hostContext.getString(2131493653, value));
        } else {
            tv.setText("");
        }
    }

    /**
     * Introducing true sets the same drawable on both components and shows one of the two views;
     * false clears both drawables and hides both views. The button HiveView is passed as
     * toggleViews' first argument and the icon as its second.
     */
    private static void applyHighlight(ProductIntroducingViewComponent component, ProductIntroducingViewComponent iconComponent, HiveView textView, HiveView iconView, ProductItemViewModel vm, Boolean isFocused) {
        if (LiveDataUtils.isTrue(isFocused)) {
            component.setDrawable(DrawableGetter.getDrawable(2131165327));
            iconComponent.setDrawable(DrawableGetter.getDrawable(2131165327));
            toggleViews(textView, iconView, true, LiveDataUtils.isTrue(vm.getPreviewState()));
        } else {
            component.setDrawable((Drawable) null);
            iconComponent.setDrawable((Drawable) null);
            toggleViews(textView, iconView, false, LiveDataUtils.isTrue(vm.getPreviewState()));
        }
    }

    /**
     * Preview on shows the preview image and the second price view and hides the first; preview
     * off reverses that. Button and icon are then toggled with the current introducing state.
     */
    private static void applyStatusVisibility(ImageView previewImage, TextView priceText, TextView dprcText, HiveView textView, HiveView iconView, ProductItemViewModel vm, Boolean isEnabled) {
        boolean showPreview = LiveDataUtils.isTrue(isEnabled);
        if (showPreview) {
            previewImage.setVisibility(View.VISIBLE);
            priceText.setVisibility(View.GONE);
            dprcText.setVisibility(View.VISIBLE);
            toggleViews(textView, iconView, LiveDataUtils.isTrue(vm.getIntroducingState()), true);
        } else {
            previewImage.setVisibility(View.GONE);
            priceText.setVisibility(View.VISIBLE);
            dprcText.setVisibility(View.GONE);
            toggleViews(textView, iconView, LiveDataUtils.isTrue(vm.getIntroducingState()), false);
        }
    }

    /**
     * Unselected hides the mark and clears the text's selected state without notifying the view
     * model.
     */
    private static void updateSelection(View selectedMark, ProductItemViewModel itemViewModel, TextView buttonText, Boolean isFocused) {
        boolean isSelectedLive = LiveDataUtils.isTrue(isFocused);
        if (isSelectedLive) {
            selectedMark.setVisibility(View.VISIBLE);
            itemViewModel.onSelected("ProductListAdapter");
            buttonText.setSelected(true);
            return;
        }
        selectedMark.setVisibility(View.GONE);
        buttonText.setSelected(false);
    }

    @Override
    public boolean areContentsTheSame(GoodsItem prevProduct, GoodsItem updateProduct) {
        // The same reference, including both null, counts as the same; otherwise equals decides,
        // and a null previous item with a non-null update gives false.
        return prevProduct == updateProduct || (prevProduct != null && prevProduct.equals(updateProduct));
    }

    @Override
    public long getItemId(int pos, GoodsItem item) {
        // Null items get id 0.
        return item == null ? 0 : item.getId();
    }

    private void onItemFocusChanged(ProductItemViewModel itemViewModel, View view, boolean hasFocus) {
        this.listViewModel.updateItemFocus(itemViewModel, hasFocus);
    }

    private void onItemClicked(ProductItemViewModel mViewHolder, View v) {
        this.listViewModel.onItemClick(mViewHolder);
    }

    /**
     * isVideo true with isPreviewVisible true shows the first view and hides the second; isVideo
     * true with preview false swaps them; isVideo false hides both. From applyHighlight, the first
     * view is the button and the second the icon.
     */
    private static void toggleViews(View previewImage, View textView, boolean isVideo, boolean isPreviewVisible) {
        if (isVideo) {
            if (isPreviewVisible) {
                previewImage.setVisibility(View.VISIBLE);
                textView.setVisibility(View.GONE);
            } else {
                previewImage.setVisibility(View.GONE);
                textView.setVisibility(View.VISIBLE);
            }
        } else {
            previewImage.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
        }
    }
}
