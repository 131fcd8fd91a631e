/*
 * Hosts an e-commerce live page. On create it loads a configured background, sends the init act to
 * EcommerceLiveDataModel and puts a loading fragment in one container. Listener callbacks later
 * swap that fragment for the live fragment or an error fragment. When the detail has goods, a
 * ProductPanelViewModel scoped to this activity requests panel data with this activity as its
 * listener. A product list fragment slides into a second container on demand and is removed on
 * back or on failure. currentFragment tracks what fills the first container and drives report info
 * and retry decisions; a retry asked for while not resumed waits until onPostResume.
 */
package com.tencent.qqlivetv.ecommercelive.activity;

import android.app.Application;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.widget.ErrorFragment;
import com.lanvenex.video.widget.LoadingFragment;
import com.tencent.qqlivetv.config.ConfigCenter;
import com.tencent.qqlivetv.ecommercelive.callback.EcommerceLiveCallback;
import com.tencent.qqlivetv.ecommercelive.data.EcommerceLiveListener;
import com.tencent.qqlivetv.ecommercelive.data.EcommerceReporter;
import com.tencent.qqlivetv.ecommercelive.data.entity.EcommerceGoods;
import com.tencent.qqlivetv.ecommercelive.data.entity.LiveDataState;
import com.tencent.qqlivetv.ecommercelive.data.datamodel.EcommerceLiveDataModel;
import com.tencent.qqlivetv.ecommercelive.data.datamodel.ProductPanelDataModel;
import com.tencent.qqlivetv.ecommercelive.fragment.EcommerceLiveFragment;
import com.tencent.qqlivetv.ecommercelive.fragment.FullScreenQrCodeFragment;
import com.tencent.qqlivetv.ecommercelive.fragment.ProductListFragment;
import com.tencent.qqlivetv.ecommercelive.viewmodel.ProductItemViewModel;
import com.tencent.qqlivetv.ecommercelive.viewmodel.ProductPanelViewModel;
import com.tencent.qqlivetv.modules.ott.network.TVRespErrorData;
import com.tencent.qqlivetv.tvglide.GlideTV;
import com.tencent.qqlivetv.uikit.lifecycle.TVLifecycle;
import com.tencent.qqlivetv.utils.DateUtils;
import com.tencent.qqlivetv.windowplayer.base.AbstractPlayerFragment;
import com.tencent.qqlivetv.windowplayer.base.BasePlayerActivity;
import com.tencent.qqlivetv.windowplayer.core.MediaPlayerLifecycleManager;
import com.tencent.qqlivetv.windowplayer.core.PageReportable;
import com.tencent.qqlivetv.windowplayer.window.core.PlayerLayer;

import java.util.Map;

public class EcommerceLiveActivity extends BasePlayerActivity<EcommerceLiveDataModel> implements ErrorFragment.ErrorFragmentListener, EcommerceLiveCallback, EcommerceLiveListener, PageReportable {
    /**
     * Fetched lazily from getSupportFragmentManager by each show method before its first
     * transaction.
     */
    private FragmentManager fragmentManager;
    /**
     * Set when a retry arrives before the activity is resumed; read in onPostResume and cleared
     * once the retry runs, or in onDestroy.
     */
    private boolean reloadWhenResume = false;
    /**
     * The fragment last committed into the first container by showLiveFragment,
     * showLoadingFragment or showError; commitNow keeps it in step with what is attached.
     */
    private Fragment currentFragment;
    /**
     * True from showProductList until a back press closes the list; only while it is true does
     * closing hand focus back to the live fragment.
     */
    private boolean productListShown = false;

    @Override
    protected void onPrepare() {
    }

    @Override
    protected boolean isSupportZDialog() {
        return true;
    }

    @Override
    protected String getPathName() {
        return getSimpleClassName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content layout must be set before getContentView is used for the background below.
        initContentLayout(2131361848);
        final String cateLabel = "ecommerce_live_bg";
        // The background address is read from config under cateLabel, and the loaded drawable is
        // set on the content view from the callback.
        GlideTV.into(getContentView(), GlideTV.with(getContentView()).load(ConfigCenter.getInstance().getConfig(cateLabel)), (drawable) -> {
            setBackground(drawable);
        });
        initPlayerLayer();
        // The extra data is handed to the model before the init act is dispatched.
        getPlayerModel().setExtraData(DateUtils.getIntentExtra(getIntent(), "extra_data"));
        getPlayerModel().handleAct(EcommerceLiveDataModel.EcommerceLiveDetailAct.init);
        // This activity receives the model's callbacks from here until onDestroy clears the
        // listener.
        getPlayerModel().setListener(this);
        showLoadingFragment();
    }

    private void setBackground(Drawable background) {
        getContentView().setBackgroundDrawable(background);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        TVCommonLog.d("EcommerceLiveActivity", "onPostResume() called");
        // Checked after resume completes so that a retry deferred while not resumed can run now.
        reloadPageIfNeeded();
    }

    private void reloadPageIfNeeded() {
        TVCommonLog.i("EcommerceLiveActivity", "reloadPageIfNeed() called. mReloadWhenResume: " + this.reloadWhenResume + ", state: " + getTVLifecycle().getCurrentState());
        // Retries only when a deferred retry is pending and the error page is still current; if
        // another fragment has replaced it, the flag stays set.
        if ((this.currentFragment instanceof ErrorFragment) && this.reloadWhenResume) {
            onRetryButtonClicked((Bundle) null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the flag and the listener stops the data model from calling back into a
        // destroyed activity.
        this.reloadWhenResume = false;
        getPlayerModel().setListener((EcommerceLiveListener) null);
    }

    @Override
    protected String getExtras() {
        return null;
    }

    void showLiveFragment() {
        // Does nothing when the live fragment is already current, so repeated onShowProduct calls
        // do not rebuild it.
        if (!(this.currentFragment instanceof EcommerceLiveFragment)) {
            if (this.fragmentManager == null) {
                this.fragmentManager = getSupportFragmentManager();
            }
            PlayerLayer playerLayer = getPlayerLayer();
            if (playerLayer != null) {
                // Clears flag 1 on the player layer, the same flag resetPlayerLayer adds when the
                // error page is shown.
                playerLayer.removeFlag(1);
            }
            Fragment liveFragment = EcommerceLiveFragment.newInstance();
            // commitNow applies the replace synchronously, so currentFragment below matches the
            // attached fragment; commitNow does not allow back-stack entries, hence
            // disallowAddToBackStack.
            this.fragmentManager.beginTransaction().disallowAddToBackStack().replace(2131231351, liveFragment, EcommerceLiveFragment.TAG).setTransition(-1).commitNow();
            this.currentFragment = liveFragment;
        }
    }

    void showLoadingFragment() {
        if (this.fragmentManager == null) {
            this.fragmentManager = getSupportFragmentManager();
        }
        // Unlike the live case, a new loading fragment replaces the container on every call, even
        // if one is already shown.
        Fragment fragment = LoadingFragment.newInstance();
        this.fragmentManager.beginTransaction().disallowAddToBackStack().replace(2131231351, fragment, "TvLoadingFragment").setTransition(-1).commitNow();
        this.currentFragment = fragment;
    }

    void showError(TVRespErrorData errorData) {
        if (this.fragmentManager == null) {
            this.fragmentManager = getSupportFragmentManager();
        }
        // Any active player fragment is exited before the error page takes the container.
        AbstractPlayerFragment playerFragment = MediaPlayerLifecycleManager.getInstance().getCurrentPlayerFragment();
        if (playerFragment != null) {
            playerFragment.exitIfActive();
        }
        TVCommonLog.i("EcommerceLiveActivity", "showError() called with: errorData = [" + errorData + "]");
        // errorData must be non-null, since its code, business code and message fields are read
        // directly.
        Fragment fragment = ErrorFragment.newInstance(errorData.errCode, errorData.bizCode, errorData.errMsg, (String) null, 2450, true);
        // runOnCommit adds flag 1 back to the player layer once the error fragment is committed.
        this.fragmentManager.beginTransaction().disallowAddToBackStack().replace(2131231351, fragment, "TvErrorFragment").setTransition(-1).runOnCommit(() -> {
            resetPlayerLayer();
        }).commitNow();
        this.currentFragment = fragment;
    }

    private void resetPlayerLayer() {
        PlayerLayer playerLayer = getPlayerLayer();
        if (playerLayer != null) {
            playerLayer.addFlag(1);
        }
    }

    @Override
    public void onLiveDetailSuccess(LiveDataState data) {
        // Ignored while finishing or when data is null.
        if (!isFinishing() && data != null) {
            // With goods, a panel view model is set up and the current fragment stays in place;
            // without goods, any open product list is closed and the live fragment is shown.
            if (data.hasGoods()) {
                ProductItemViewModel productItemViewModel = new ProductItemViewModel();
                EcommerceGoods info = data.detail.goods;
                ProductPanelDataModel model = new ProductPanelDataModel(info.dataKey, info.dataType);
                ViewModelProvider.Factory factory = new ProductPanelFactory(getApplication(), productItemViewModel, model);
                // ViewModelProviders returns the instance already stored for this activity on
                // later calls and uses the factory only the first time, so the data key and type
                // are set again below to match this detail.
                ProductPanelViewModel panelViewModel = ViewModelProviders.of(this, factory).get(ProductPanelViewModel.class);
                panelViewModel.getDataModel().setDataKey(info.dataKey);
                panelViewModel.getDataModel().setDataType(info.dataType);
                panelViewModel.setListener((EcommerceLiveListener) this);
                panelViewModel.requestData();
                panelViewModel.setActive(true);
                return;
            }
            // false skips the focus hand-back and just removes the list.
            removeProductList(false);
            showLiveFragment();
        }
    }

    @Override
    public void onShowProduct() {
        showLiveFragment();
    }

    @Override
    public void onFailure(TVRespErrorData errorData) {
        if (!isFinishing()) {
            // The product list is closed before the error page replaces the first container.
            removeProductList(false);
            showError(errorData);
        }
    }

    @Override
    public void showFullScreenQRCode(String url) {
        // Shown through show(manager, tag) rather than a container transaction, then reported with
        // the current fragment's report info.
        FullScreenQrCodeFragment.newInstance(2131558590, url).show(getSupportFragmentManager(), "FullScreenQRCodeFragment");
        EcommerceReporter.reportFullScreenQrCode(getPageReportInfo());
    }

    @Override
    public void showProductList(String dataType, String dataKey) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Set on every call, even when an existing list fragment is reused.
        this.productListShown = true;
        Fragment listFragment = fragmentManager.findFragmentByTag("ProductListFragment");
        // A list fragment found by tag is reused as is; otherwise a new one is built with the
        // current report info and slid into the second container with the list animations.
        if (!(listFragment instanceof ProductListFragment)) {
            listFragment = ProductListFragment.newInstance(dataType, dataKey, getPageReportInfo());
            ((ProductListFragment) listFragment).setPendingRefresh(true);
            fragmentManager.beginTransaction().setCustomAnimations(com.ktkid.video.R.anim.ecommerce_list_in, com.ktkid.video.R.anim.ecommerce_list_out).replace(2131231352, listFragment, "ProductListFragment").show(listFragment).disallowAddToBackStack().commit();
        }
    }

    private boolean removeProductList(boolean checkFocus) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag("ProductListFragment");
        // Only a visible list is removed; true is then returned so onBackPressed consumes the
        // press, false otherwise.
        if (fragment != null && fragment.isVisible()) {
            // With checkFocus, focus moves back only on the first close after showProductList, and
            // only if the list container holds focus and the live fragment is current. For
            // example, pressing back while a product row is focused calls
            // restoreFocusOnProductListClose before the list is removed.
            if (checkFocus && this.productListShown) {
                TVCommonLog.d("EcommerceLiveActivity", "removeProductList checkFocus");
                this.productListShown = false;
                View container = findViewById(2131231352);
                boolean hasFocus = container.hasFocus();
                if ((this.currentFragment instanceof EcommerceLiveFragment) && hasFocus) {
                    ((EcommerceLiveFragment) this.currentFragment).restoreFocusOnProductListClose();
                }
            }
            // commit is asynchronous, so the fragment is detached after this returns, with the
            // list exit animation.
            fragmentManager.beginTransaction().setCustomAnimations(com.ktkid.video.R.anim.ecommerce_list_in, com.ktkid.video.R.anim.ecommerce_list_out).remove(fragment).disallowAddToBackStack().commit();
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // The first back press closes a visible product list; the next runs the default back
        // handling.
        if (removeProductList(true)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public Map<String, String> getPageReportInfo() {
        Fragment currentFragment = this.currentFragment;
        // Report info comes from the current fragment when it implements PageReportable, otherwise
        // null; instanceof already rules out null.
        if (currentFragment != null && (currentFragment instanceof PageReportable)) {
            return ((PageReportable) currentFragment).getPageReportInfo();
        }
        return null;
    }

    @Override
    public void onRetryButtonClicked(Bundle arg) {
        // A retry while not resumed is only recorded; reloadPageIfNeeded replays it after resume.
        if (!getTVLifecycle().getCurrentState().isAtLeast(TVLifecycle.State.RESUMED)) {
            TVCommonLog.i("EcommerceLiveActivity", "onRetryButtonClicked: not resumed! retry when resumed，current: " + getTVLifecycle().getCurrentState());
            this.reloadWhenResume = true;
            return;
        }
        TVCommonLog.i("EcommerceLiveActivity", "onRetryButtonClicked: mReloadWhenResume: " + this.reloadWhenResume + ", current: " + getTVLifecycle().getCurrentState());
        // The flag is cleared, loading is shown and the init act is sent again, repeating the
        // onCreate flow without registering the listener again.
        this.reloadWhenResume = false;
        showLoadingFragment();
        getPlayerModel().handleAct(EcommerceLiveDataModel.EcommerceLiveDetailAct.init);
    }
    
    /**
     * Builds the panel view model from the application, item view model and data model given at
     * construction.
     */
    private static class ProductPanelFactory implements ViewModelProvider.Factory {
        private final Application application;
        private final ProductItemViewModel productViewModel;
        private final ProductPanelDataModel dataModel;

        private ProductPanelFactory(Application application, ProductItemViewModel productViewModel, ProductPanelDataModel dataModel) {
            this.application = application;
            this.productViewModel = productViewModel;
            this.dataModel = dataModel;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // Ignores the class asked for and always builds a ProductPanelViewModel; cast throws
            // ClassCastException for any unrelated class.
            return modelClass.cast(new ProductPanelViewModel(this.application, this.productViewModel, this.dataModel));
        }
    }
}
