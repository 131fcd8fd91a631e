/*
 * Shows the panel for the product being presented live: a goods card with title, price, QR code,
 * preview image and a detail button, plus a button that opens the full product list. Its
 * ProductPanelViewModel is scoped to the activity, so other fragments of the same activity can
 * share it. All LiveData observers here use the fragment itself as lifecycle owner, not the view
 * lifecycle owner. Clicks are reported through EcommerceReporter, using parameters from the
 * activity-scoped EcommerceLiveDataModel, before the view model acts on them. onStart loads data
 * only when it is not yet loaded, and onStop and onStart toggle the view model's stopped flag.
 */
package com.tencent.qqlivetv.ecommercelive.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.hive.HiveView;
import com.lanvenex.video.kit.AutoDesignUtils;
import com.lanvenex.video.ui.animation.FocusAnimator;
import com.lanvenex.video.util.DrawableGetter;
import com.lanvenex.video.util.LiveDataUtils;
import com.lanvenex.video.util.ViewUtils;
import com.lanvenex.video.widget.ComponentContainer;
import com.ktkid.video.R;
import com.tencent.qqlivetv.arch.viewmodels.event.ProductRefreshEvent;
import com.tencent.qqlivetv.ecommercelive.callback.EcommerceLiveCallback;
import com.tencent.qqlivetv.ecommercelive.data.EcommerceReporter;
import com.tencent.qqlivetv.ecommercelive.data.GoodsItem;
import com.tencent.qqlivetv.ecommercelive.data.datamodel.EcommerceLiveDataModel;
import com.tencent.qqlivetv.ecommercelive.viewmodel.ProductItemViewModel;
import com.tencent.qqlivetv.ecommercelive.viewmodel.ProductPanelViewModel;
import com.tencent.qqlivetv.ecommercelive.widget.DoubleTextLogoButtonComponent;
import com.tencent.qqlivetv.ecommercelive.widget.EcommerceBindings;
import com.tencent.qqlivetv.ecommercelive.widget.ProductIntroducingViewComponent;
import com.tencent.qqlivetv.infmgr.InterfaceTools;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductPanelFragment extends ComponentContainer {
    private static final String TAG = "ProductPanelFragment";

    private ProductPanelViewModel viewModel;
    private View goodsCardView;

    public static ProductPanelFragment newInstance() {
        return new ProductPanelFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ecommerce_product_panel, container, false);
    }

    @Override
    public void onViewCreated(View freshView, Bundle savedInstanceState) {
        super.onViewCreated(freshView, savedInstanceState);

        FragmentActivity activity = requireActivity();
        // Obtained from the activity's store, so the panel state outlives this fragment's view and
        // can be shared with other fragments of the activity.
        ProductPanelViewModel viewModel = ViewModelProviders.of(activity).get(ProductPanelViewModel.class);
        this.viewModel = viewModel;
        if (activity instanceof EcommerceLiveCallback) {
            viewModel.setCallback((EcommerceLiveCallback) activity);
        }

        HiveView button = freshView.findViewById(R.id.btn_open_product_detail_page);
        DoubleTextLogoButtonComponent buttonView = new DoubleTextLogoButtonComponent();
        button.setComponent(buttonView, this);
        buttonView.setLogoDrawable(DrawableGetter.getDrawable(R.drawable.tips_icon));
        buttonView.setMainText(getString(R.string.ecommerce_all_products));
        // The button first shows only the all-products text. Each program-name update sets the
        // secondary text.
        viewModel.getProgramName().observe(this, text -> setButtonText(buttonView, text));
        button.setOnClickListener(v -> onAllGoodsClicked(viewModel, v));

        goodsCardView = freshView.findViewById(R.id.v_ecommerce_product_item);
        // Local copy used by the lambdas below, while the field stays available to
        // requestButtonFocus.
        View goodsCardView = this.goodsCardView;
        bindItem(goodsCardView, viewModel.getItemViewModel());
        goodsCardView.setOnClickListener(v -> onGoodsCardClicked(viewModel, v));
        EcommerceBindings.bindVisibility(goodsCardView, viewModel.getGoodsCardVisible(), this);

        EcommerceBindings.bindVisibility(freshView.findViewById(R.id.v_product_introducing), viewModel.getIntroducingVisible(), this);
        EcommerceBindings.bindVisibility(freshView.findViewById(R.id.v_product_detail_type_mode), viewModel.getDetailTypeVisible(), this);
        EcommerceBindings.bindVisibility(freshView.findViewById(R.id.v_product_specification), viewModel.getSpecificationVisible(), this);

        // This stream controls whether the button is enabled and focusable and how faded it looks,
        // not its visibility.
        viewModel.getButtonEnabled().observe(this, visibility -> updateViewVisibility(button, visibility));
        button.setOnFocusChangeListener((v, hasFocus) -> animateFocus(v, hasFocus));
    }

    private void setButtonText(DoubleTextLogoButtonComponent buttonView, String programName) {
        // A null or empty name clears the secondary text instead of leaving an earlier value.
        if (TextUtils.isEmpty(programName)) {
            buttonView.setSecondaryText("");
        } else {
            String text = getString(R.string.format_ecommerce_back_to_live_of_program_name, programName);
            buttonView.setSecondaryText(text);
        }
    }

    /**
     * The click is reported before showAllProducts runs, so the report reads the current product
     * from before the action.
     */
    private void onAllGoodsClicked(ProductPanelViewModel viewModel, View dialogueView) {
        reportAllGoodsClick();
        viewModel.showAllProducts();
    }

    private void onGoodsCardClicked(ProductPanelViewModel viewModel, View dialogueView) {
        reportGoodsCardClick();
        viewModel.openCurrentProduct();
    }

    private void updateViewVisibility(HiveView buttonView, Boolean visible) {
        boolean focusable = LiveDataUtils.isTrue(visible);
        updateFocusState(buttonView, focusable);
    }

    /**
     * Scales to 1.1 on focus. The duration argument is 550 when gaining focus and 140 when losing
     * it.
     */
    private static void animateFocus(View view, boolean hasFocus) {
        FocusAnimator.scaleOnFocus(view, hasFocus, 1.1F, hasFocus ? 550 : 140);
    }

    /**
     * Reads the follow state and report parameters from the activity-scoped live data model.
     * goods_id is empty when no current product is set.
     */
    private void reportAllGoodsClick() {
        EcommerceLiveDataModel liveDataModel = ViewModelProviders.of(requireActivity()).get(EcommerceLiveDataModel.class);

        Map<String, String> reportInfo = new HashMap<>();
        reportInfo.put("btn_name", "all_goods");
        // The status strings are sent exactly as written.
        reportInfo.put("follow_btn_status", liveDataModel.isFollowed() ? "follwed" : "follow");
        GoodsItem goodsItem = viewModel.getCurrentProduct().getValue();
        reportInfo.put("goods_id", goodsItem != null ? goodsItem.getId() + "" : "");
        EcommerceReporter.reportButtonClick(liveDataModel.getReportParams(), reportInfo);
    }

    /**
     * Builds the same report as reportAllGoodsClick, differing only in btn_name.
     */
    private void reportGoodsCardClick() {
        EcommerceLiveDataModel liveDataModel = ViewModelProviders.of(requireActivity()).get(EcommerceLiveDataModel.class);

        Map<String, String> reportInfo = new HashMap<>();
        reportInfo.put("btn_name", "goods_card");
        reportInfo.put("follow_btn_status", liveDataModel.isFollowed() ? "follwed" : "follow");
        GoodsItem goodsItem = viewModel.getCurrentProduct().getValue();
        reportInfo.put("goods_id", goodsItem != null ? goodsItem.getId() + "" : "");
        EcommerceReporter.reportButtonClick(liveDataModel.getReportParams(), reportInfo);
    }

    @Override
    public void onStart() {
        super.onStart();

        if (null != viewModel) {
            // Data is loaded only when it is missing, because the activity-scoped view model may
            // already hold it from an earlier start.
            if (!viewModel.isDataLoaded()) {
                viewModel.refresh();
            }
            // The stopped flag is cleared on every start and set on every stop, in step with the
            // fragment lifecycle.
            viewModel.setStopped(false);
        }

        if (!InterfaceTools.getEventBus().isRegistered(this)) {
            InterfaceTools.getEventBus().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (null != viewModel) {
            viewModel.setStopped(true);
        }

        // Unregistering on stop means refresh events that arrive while stopped are dropped, not
        // queued.
        if (InterfaceTools.getEventBus().isRegistered(this)) {
            InterfaceTools.getEventBus().unregister(this);
        }
    }

     @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshProduct(ProductRefreshEvent event) {
         TVCommonLog.i(TAG, "received product refresh event");
         if (null != viewModel) {
             viewModel.refresh();
         }
    }

    /**
     * A disabled button also loses focusability and is drawn at half opacity, so the remote cannot
     * land on it.
     */
    private void updateFocusState(View view, boolean focusable) {
        view.setEnabled(focusable);
        view.setFocusable(focusable);
        view.setFocusableInTouchMode(focusable);
        view.setAlpha(focusable ? 1.0F : 0.5F);
    }

    /**
     * Binds each part of the card to the item view model with this fragment as lifecycle owner.
     * The detail button's size is set in design pixels (128 by 36) before its component is
     * attached.
     */
    private void bindItem(View freshView, ProductItemViewModel itemViewModel) {
        TextView titleView = freshView.findViewById(R.id.txt_product_name);
        itemViewModel.getTitle().observe(this, titleView::setText);

        TextView priceView = freshView.findViewById(R.id.txt_price);
        EcommerceBindings.bindPrice(priceView, itemViewModel, this, TAG);
        ImageView qrCodeView = freshView.findViewById(R.id.product_qr_code);
        EcommerceBindings.bindQrCode(qrCodeView, itemViewModel, this);
        ImageView previewImageView = freshView.findViewById(R.id.product_preview_image);
        EcommerceBindings.bindPreviewImage(previewImageView, itemViewModel, this);

        HiveView seeDetailView = freshView.findViewById(R.id.btn_see_detail);
        ViewUtils.setLayoutWidth(seeDetailView, AutoDesignUtils.designpx2px(128));
        ViewUtils.setLayoutHeight(seeDetailView, AutoDesignUtils.designpx2px(36));
        ProductIntroducingViewComponent seeDetailComponent = new ProductIntroducingViewComponent();
        seeDetailView.setComponent(seeDetailComponent, this);
        seeDetailComponent.setText(getString(R.string.ecommerce_product_detail));
        EcommerceBindings.bindIntroducing(seeDetailView, seeDetailComponent, itemViewModel, this);
        // On a focus change the card is scaled, and the price view's selected state follows the
        // focus.
        freshView.setOnFocusChangeListener((v, hasFocus) -> setItemEnabled(priceView, v, hasFocus));
    }

    private static void setItemEnabled(TextView priceView, View view, boolean isFocus) {
        FocusAnimator.scaleOnFocus(view, isFocus, 1.1F, isFocus ? 550 : 140);
        priceView.setSelected(isFocus);
    }

    /**
     * Focuses the goods card, and only when the view model reports it visible. Returns true only
     * if requestFocus succeeds, and false before the view exists.
     */
    public boolean requestButtonFocus() {
        ProductPanelViewModel panel = viewModel;
        if (null != panel && panel.isGoodsCardVisible()) {
            View goodsCard = goodsCardView;
            return null != goodsCard && goodsCard.requestFocus();
        }
        return false;
    }
}
