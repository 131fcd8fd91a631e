/*
 * Hosts the scrollable product grid for one program and seller, with an order button, a subtitle,
 * error and retry controls, and loading indicators. The constructor builds the page's reporter,
 * and the program id, seller id and report parameters come from the argument bundle set by
 * newInstance. onViewCreated builds a fragment-scoped ProductListViewModel through the nested
 * factory and ties each of its LiveData streams to a view under the view lifecycle owner.
 * Selection changes, list updates and resumes all go through scheduleVisibleReport, which
 * debounces exposure reports. The view model is refreshed on every start, and whenever a
 * product-refresh or account-change event arrives on the event bus between start and stop.
 */
package com.tencent.qqlivetv.ecommercelive.fragment;

import android.app.Application;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.hive.HiveView;
import com.lanvenex.video.kit.AutoDesignUtils;
import com.lanvenex.video.util.DrawableGetter;
import com.lanvenex.video.util.LiveDataUtils;
import com.lanvenex.video.util.ThreadPoolUtils;
import com.lanvenex.video.widget.ComponentContainer;
import com.ktkid.video.R;
import com.tencent.qqlivetv.arch.viewmodels.event.AccountChangeEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.ProductRefreshEvent;
import com.tencent.qqlivetv.ecommercelive.adapter.ProductListAdapter;
import com.tencent.qqlivetv.ecommercelive.callback.EcommerceLiveCallback;
import com.tencent.qqlivetv.ecommercelive.data.ProductReporter;
import com.tencent.qqlivetv.ecommercelive.data.datamodel.ProductListDataModel;
import com.tencent.qqlivetv.ecommercelive.viewmodel.ProductListViewModel;
import com.tencent.qqlivetv.ecommercelive.widget.DoubleTextLogoButtonComponent;
import com.tencent.qqlivetv.ecommercelive.widget.EcommerceBindings;
import com.tencent.qqlivetv.framemgr.FrameManager;
import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.widget.RecyclerView;
import com.tencent.qqlivetv.widget.VerticalScrollGridView;
import com.tencent.qqlivetv.widget.gridview.ChildViewHolderSelectedListener;
import com.tencent.qqlivetv.widget.gridview.GridLayoutManager;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductListFragment extends ComponentContainer {
    private static final String TAG = "ProductListFragment";
    private static final String ARG_PROGRAM_ID = "arg_program_id";
    private static final String ARG_SELLER_ID = "arg_seller_id";
    private static final String ARG_REPORT_PARA = "arg_page_report_info";

    /**
     * Created in the constructor, so setPageReportInfo and every report call can use it without a
     * null check.
     */
    private final ProductReporter reporter;
    private ProductListViewModel viewModel;
    /**
     * One-shot flag set from outside: the next onResume sends a page-show report and then clears
     * it.
     */
    private boolean pendingRefresh;
    private VerticalScrollGridView gridView;
    /**
     * Range last handed to the debounced report, with -1 meaning none. A new report is posted only
     * when the visible range differs from this pair.
     */
    private int lastFirstVisible = -1;
    private int lastLastVisible = -1;
    /**
     * Set once the order page opens, so that the next list update does not pull focus back into
     * the grid while the fragment still holds focus.
     */
    private boolean keepFocusWhenListUpdate = false;

    /**
     * Copies each map entry into a nested Bundle because fragment arguments must be a Bundle. A
     * null map still stores an empty nested bundle under ARG_REPORT_PARA.
     */
    public static ProductListFragment newInstance(final String programId, final String sellerId, Map<String, String> pageReportInfo) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_PROGRAM_ID, programId);
        bundle.putString(ARG_SELLER_ID, sellerId);

        Bundle reportInfo = new Bundle();
        if (null != pageReportInfo) {
            for (Map.Entry<String, String> entry: pageReportInfo.entrySet()) {
                reportInfo.putString(entry.getKey(), entry.getValue());
            }
        }
        bundle.putBundle(ARG_REPORT_PARA, reportInfo);

        ProductListFragment fragment = new ProductListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public ProductListFragment() {
        reporter = new ProductReporter();
    }

    private final Runnable reportVisibleRunnable = () -> reportVisibleRange();

    /**
     * Runs 500 ms after the last schedule. It clears the remembered range in every case, so a
     * later schedule of the same range posts a new report. No exposure is reported when either
     * index is negative, for example when the grid has no laid-out children.
     */
    private void reportVisibleRange() {
        VerticalScrollGridView grid = gridView;
        if (null == grid) {
            lastFirstVisible = -1;
            lastLastVisible = -1;
            return;
        }

        int newFirst = grid.getFirstVisibleIndex();
        int newLast = grid.getLastVisibleIndex();
        lastFirstVisible = -1;
        lastLastVisible = -1;
        if (newFirst < 0 || newLast < 0) {
            return;
        }

        reporter.reportExposure(newFirst, newLast);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ecommerce_product_list, container, false);
    }

    @Override
    public void onViewCreated(View freshView, Bundle savedInstanceState) {
        super.onViewCreated(freshView, savedInstanceState);

        Bundle arg = getArguments();
        String programId = null;
        String sellerId = null;
        if (arg != null) {
            programId = arg.getString(ARG_PROGRAM_ID);
            sellerId = arg.getString(ARG_SELLER_ID);
        }
        // Passes null to the reporter when the fragment was made without arguments.
        reporter.setPageReportInfo(null != arg ? arg.getBundle(ARG_REPORT_PARA) : null);

        FragmentActivity activity = requireActivity();
        ProductListDataModel dataModel = new ProductListDataModel(programId, sellerId);
        // The factory passes the Application and a data model built from the argument ids. Its
        // result is retained for this fragment, so a recreated view gets back the same view model.
        ProductListViewModel viewModel = ViewModelProviders
                .of(this, new ProductListViewModelFactory(activity.getApplication(), dataModel))
                .get(ProductListViewModel.class);
        if (activity instanceof EcommerceLiveCallback) {
            viewModel.setCallback((EcommerceLiveCallback) activity);
        }
        this.viewModel = viewModel;

        HiveView button = freshView.findViewById(R.id.btn_order);
        DoubleTextLogoButtonComponent buttonView = new DoubleTextLogoButtonComponent();
        final ProductListFragment fragment = this;
        button.setComponent(buttonView, fragment);
        buttonView.setLogoDrawable(DrawableGetter.getDrawable(R.drawable.icon_ecommerce_order));
        buttonView.setMainText(getText(R.string.ecommerce_live_view_order));
        // The number is given to the button component unchanged, with no design-to-pixel
        // conversion here.
        buttonView.setWidth(152);

        button.setOnClickListener(v -> openOrderPage(viewModel, v));

        ProductListAdapter productList = new ProductListAdapter(this, viewModel);

        VerticalScrollGridView gridView = freshView.findViewById(R.id.list_product);
        gridView.setAdapter(productList);
        gridView.setItemSpacing(AutoDesignUtils.designpx2px(36f));
        gridView.setFocusBoundary(true, true);
        // Every new list value goes to updateProductList together with the adapter, button, grid
        // and root view that it needs.
        viewModel.getProductList().observe(getViewLifecycleOwner(), newProductList -> updateProductList(productList, button, gridView, freshView, newProductList));
        // Kept so that the scheduling, reporting and onDestroyView code outside this method can
        // reach the grid.
        this.gridView = gridView;
        viewModel.getScrollDisabled().observe(getViewLifecycleOwner(), disableScroll -> updateScrollState(gridView, disableScroll));
        // Each change of selected child may change the visible range, so it schedules a debounced
        // exposure report.
        gridView.setOnChildViewHolderSelectedListener(new ChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                super.onChildViewHolderSelected(parent, child, position, subposition);
                scheduleVisibleReport();
            }
        });

        TextView textView = freshView.findViewById(R.id.txt_desc);
        viewModel.getProgramName().observe(getViewLifecycleOwner(), desc -> setSubtitleText(textView, desc));

        EcommerceBindings.bindVisibility(gridView, viewModel.getListVisible(), getViewLifecycleOwner());
        EcommerceBindings.bindVisibility(freshView.findViewById(R.id.err_tip), viewModel.getErrorVisible(), getViewLifecycleOwner());
        freshView.findViewById(R.id.btn_refresh).setOnClickListener(v -> refreshProducts(viewModel, v));

        View loading = freshView.findViewById(R.id.large_loading);
        viewModel.getLoadingVisible().observe(getViewLifecycleOwner(), isLoading -> setViewVisible(loading, isLoading));

        EcommerceBindings.bindVisibility(freshView.findViewById(R.id.large_float_loading), viewModel.getFloatLoadingVisible(), getViewLifecycleOwner());
    }

    /**
     * The exposure of the order click is reported even when there is no activity or startAction
     * fails. Only a successful start sets keepFocusWhenListUpdate.
     */
    private void openOrderPage(final ProductListViewModel viewModel, final View dialogueView) {
        final FragmentActivity activity = getActivity();
        if (null != activity) {
            if (FrameManager.getInstance().startAction(activity, 12, viewModel.getOrderActionValues())) {
                keepFocusWhenListUpdate = true;
            } else {
                TVCommonLog.e(TAG, "failed to open order page");
            }
        }

        reporter.reportOrderClick();
    }

    private void updateProductList(
            final ProductListAdapter productList,
            final HiveView button,
            final VerticalScrollGridView gridView,
            final View freshView,
            final List newList) {
        // A null list empties the adapter and moves focus to the order button, since the grid has
        // nothing to focus.
        if (null == newList) {
            productList.setItems(Collections.emptyList());
            button.requestFocus();
            return;
        }

        // The currently visible rows are marked changed before the new items are set. With first=2
        // and last=5, this notifies 4 items starting at position 2.
        int first = gridView.getFirstVisibleIndex();
        int last = gridView.getLastVisibleIndex();
        if (first >= 0 && last >= 0) {
            productList.notifyItemRangeChanged(first, last - first + 1);
        }
        productList.setItems(newList);

        // Posted to run after the grid has handled the new items, so that the focus and
        // visible-range checks see the new layout.
        freshView.post(() -> restoreFocusAfterUpdate(gridView));
    }

    private void restoreFocusAfterUpdate(final VerticalScrollGridView gridView) {
        View freshView = getView();
        boolean rootHasFocus = null != freshView && freshView.hasFocus();
        TVCommonLog.d(TAG, "onViewCreated: dataUpdate rootHasFocus: " + rootHasFocus +
                ", mKeepFocusWhenListUpdate: " + keepFocusWhenListUpdate);
        // Focus returns to the grid unless the root already has focus and the order-page flag is
        // set. The flag is cleared only on this branch, so it stays set across updates that leave
        // focus alone.
        if (!rootHasFocus || !keepFocusWhenListUpdate) {
            keepFocusWhenListUpdate = false;

            // Restore the keyboard focus.
            gridView.requestFocus();
        }

        // Report the newly visible range.
        scheduleVisibleReport();
    }

    private static void updateScrollState(final VerticalScrollGridView gridView, Boolean disableScroll) {
        // The scroll setting is applied only when the grid uses the gridview GridLayoutManager.
        // Other layout managers ignore it.
        if (gridView.getLayoutManager() instanceof GridLayoutManager) {
            boolean isScrollEnabled = !LiveDataUtils.isTrue(disableScroll);
            ((GridLayoutManager) gridView.getLayoutManager()).setScrollEnabled(isScrollEnabled, true);
        }
    }

    private void setSubtitleText(final TextView descView, final String programName) {
        // TextUtils.isEmpty treats null as empty, so a missing program name shows the generic
        // all-products text.
        if (TextUtils.isEmpty(programName)) {
            descView.setText(R.string.ecommerce_all_products);
        } else {
            String text = getString(R.string.format_ecommerce_products_of_program_name, programName);
            descView.setText(text);
        }
    }

    private static void refreshProducts(ProductListViewModel viewModel, View dialogueView) {
        viewModel.refresh();
    }

    /**
     * Showing the view also gives it focus, so a visible loading indicator takes focus from the
     * controls.
     */
    private static void setViewVisible(View view, Boolean visible) {
        if (LiveDataUtils.isTrue(visible)) {
            view.setVisibility(View.VISIBLE);
            view.requestFocus();
        } else {
            view.setVisibility(View.GONE);
        }
    }

    public void setPendingRefresh(boolean pendingRefresh) {
        this.pendingRefresh = pendingRefresh;
    }

    @Override
    public void onStart() {
        super.onStart();

        // viewModel is null until onViewCreated has run.
        if (null != viewModel) {
            viewModel.refresh();
        }

        // The isRegistered check keeps register from being called twice for one subscriber.
        if (!InterfaceTools.getEventBus().isRegistered(this)) {
            InterfaceTools.getEventBus().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (InterfaceTools.getEventBus().isRegistered(this)) {
            InterfaceTools.getEventBus().unregister(this);
        }

        // Cancels any pending exposure report and clears the remembered range, so the first
        // schedule after restart always posts a report.
        ThreadPoolUtils.removeRunnableOnMainThread(reportVisibleRunnable);
        lastFirstVisible = -1;
        lastLastVisible = -1;
    }

    @Override
    public void onResume() {
        super.onResume();

        View view = getView();
        if (null != view) {
            view.requestFocus();
        }

        if (pendingRefresh) {
            reporter.reportPageShow();
            pendingRefresh = false;
        }

        // Visible items are counted again on each resume, even when the range is unchanged since
        // before the stop.
        scheduleVisibleReport();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (null != gridView) {
            // Detaches the adapter so the grid drops its reference to it when the view is torn
            // down.
            gridView.setAdapter(null);
        }
    }

    /**
     * Runs on the main thread, like the account-change handler, so calls into the view model
     * happen on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshProduct(ProductRefreshEvent event) {
        logAndRefresh("received product refresh event");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountChangedEvent(AccountChangeEvent event) {
        logAndRefresh("received account change event");
    }

    private void logAndRefresh(String message) {
        TVCommonLog.i(TAG, message);
        if (null != viewModel) {
            viewModel.refresh();
        }
    }

    /**
     * Debounces exposure: the pending post is cancelled and posted again with a 500 ms delay, so
     * during fast scrolling only the range that stays still for 500 ms is reported.
     */
    private void scheduleVisibleReport() {
        VerticalScrollGridView grid = gridView;
        if (null == grid) {
            return;
        }

        int newFirst = grid.getFirstVisibleIndex();
        int newLast = grid.getLastVisibleIndex();
        if (lastFirstVisible == newFirst && lastLastVisible == newLast) {
            return;
        }

        ThreadPoolUtils.removeRunnableOnMainThread(reportVisibleRunnable);
        ThreadPoolUtils.postDelayRunnableOnMainThread(reportVisibleRunnable, 500L);
        lastFirstVisible = newFirst;
        lastLastVisible = newLast;
    }

    /**
     * Passes the fragment's Application and data model into the view model constructor, which the
     * default provider cannot supply.
     */
    private static class ProductListViewModelFactory implements ViewModelProvider.Factory {
        private final Application application;
        private final ProductListDataModel dataModel;

        private ProductListViewModelFactory(Application application, ProductListDataModel dataModel) {
            this.application = application;
            this.dataModel = dataModel;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // Always builds a ProductListViewModel, so asking for any other class makes the cast
            // throw ClassCastException.
            return modelClass.cast(new ProductListViewModel(application, dataModel));
        }
    }
}
