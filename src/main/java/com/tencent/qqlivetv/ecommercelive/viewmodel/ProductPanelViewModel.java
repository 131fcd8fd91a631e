/*
 * Holds the state the product panel binds to. requestData asks the data model for the list, and
 * setProducts picks the card product. showProduct then pushes that product into the LiveData
 * flags, the observable selection and the item view model in one step. The dataLoaded, active and
 * stopped flags decide whether the listener's onShowProduct is called, which happens once after
 * the first answer or on a failure before any answer. The callback opens the full product list,
 * using the data model's type and key, or a product's QR code.
 */
package com.tencent.qqlivetv.ecommercelive.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.ObservableField;

import com.tencent.qqlivetv.ecommercelive.callback.EcommerceLiveCallback;
import com.tencent.qqlivetv.ecommercelive.data.EcommerceLiveListener;
import com.tencent.qqlivetv.ecommercelive.data.GoodsItem;
import com.tencent.qqlivetv.ecommercelive.data.datamodel.ProductListDataModel;
import com.tencent.qqlivetv.ecommercelive.data.datamodel.ProductPanelDataModel;
import com.tencent.qqlivetv.modules.ott.network.TVRespErrorData;

import java.util.List;

/**
 * The product panel of a live page: the product the anchor introduces (else the first one) as a
 * card, and the button to all products. When the products have come, the page is told to show them.
 */
public class ProductPanelViewModel extends AndroidViewModel {
    /**
     * Gets every product the card shows, including null when the card is cleared.
     */
    private final ProductItemViewModel itemViewModel;
    private final ProductPanelDataModel dataModel;
    private final MutableLiveData<String> programName = new MutableLiveData<>();
    private final MutableLiveData<GoodsItem> currentProduct = new MutableLiveData<>();
    private final MutableLiveData<Boolean> goodsCardVisible = new MutableLiveData<>();
    private final MutableLiveData<Boolean> introducingVisible = new MutableLiveData<>();
    private final MutableLiveData<Boolean> detailTypeVisible = new MutableLiveData<>();
    private final MutableLiveData<Boolean> specificationVisible = new MutableLiveData<>();
    private final MutableLiveData<Boolean> buttonEnabled = new MutableLiveData<>();
    /**
     * Mirrors currentProduct for data binding; hasFocusedProduct reads this field, not the
     * LiveData.
     */
    private final ObservableField<GoodsItem> selectedProduct = new ObservableField<>();
    private EcommerceLiveListener listener;
    private EcommerceLiveCallback callback;
    /**
     * Set true by the first successful answer and never reset here; from then on neither a later
     * answer nor a failure calls the listener.
     */
    private boolean dataLoaded = false;
    /**
     * These two flags are set from outside, and the listener is called only while active is true
     * and stopped is false.
     */
    private boolean active = false;
    private boolean stopped = false;

    public ProductPanelViewModel(Application application) {
        // The data model starts with two empty strings; EcommerceLiveDataModel sets its key and
        // type through getDataModel before it calls refresh.
        this(application, new ProductItemViewModel(), new ProductPanelDataModel("", ""));
    }

    public ProductPanelViewModel(Application application, ProductItemViewModel itemViewModel, ProductPanelDataModel dataModel) {
        super(application);
        this.itemViewModel = itemViewModel;
        this.dataModel = dataModel;
    }

    public ProductPanelDataModel getDataModel() {
        return dataModel;
    }

    public ProductItemViewModel getItemViewModel() {
        return itemViewModel;
    }

    public void setListener(EcommerceLiveListener listener) {
        this.listener = listener;
    }

    public void setCallback(EcommerceLiveCallback callback) {
        this.callback = callback;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    public boolean isDataLoaded() {
        return dataLoaded;
    }

    public void refresh() {
        requestData();
    }

    /** Asks for the products; the introduced one (else the first) becomes the card. */
    public void requestData() {
        // The flags are read when the answer arrives, not when the request is made, so a page that
        // stops meanwhile is not told.
        dataModel.request(new ProductListDataModel.Callback() {
            @Override
            public void onProducts(String name, List<GoodsItem> products) {
                setProducts(name, products);
            }

            @Override
            public void onFailure(TVRespErrorData error) {
                // A failure still tells the page to show the panel, but only if no products have
                // ever arrived; after a success, a failed refresh leaves the shown products alone.
                if (listener != null && !dataLoaded && active && !stopped) {
                    listener.onShowProduct();
                }
            }
        });
    }

    /** Shows the products of the program; the page is told the first time (while active). */
    public void setProducts(String name, List<GoodsItem> products) {
        GoodsItem current = null;
        if (products != null) {
            // For example, [A, B (introducing), C] gives B; [A, B] with none introducing gives A;
            // an empty or null list gives null, which hides the card.
            for (GoodsItem item : products) {
                if (item.introducing) {
                    current = item;
                    break;
                }
            }
            if (current == null && !products.isEmpty()) {
                current = products.get(0);
            }
        }
        // firstTime is read before dataLoaded is set, so only the first answer tells the listener,
        // even when that answer is an empty list.
        boolean firstTime = !dataLoaded;
        dataLoaded = true;
        programName.setValue(name);
        showProduct(current);
        // Null and empty lists both disable the all-products button.
        buttonEnabled.setValue(products != null && !products.isEmpty());
        // If the first answer comes while the panel is inactive or stopped, the listener is
        // skipped now and, since dataLoaded is already true, on every later answer too.
        if (firstTime && active && !stopped && listener != null) {
            listener.onShowProduct();
        }
    }

    /**
     * Every flag is recomputed from the one item, so null hides the card and all its parts
     * together; type 1 shows the detail part, type 2 the specification part, and any other type
     * shows neither.
     */
    private void showProduct(GoodsItem item) {
        currentProduct.setValue(item);
        selectedProduct.set(item);
        itemViewModel.setItemData(item);
        goodsCardVisible.setValue(item != null);
        introducingVisible.setValue(item != null && item.introducing);
        detailTypeVisible.setValue(item != null && item.type == 1);
        specificationVisible.setValue(item != null && item.type == 2);
    }

    /** The live program has ended: no product is shown any more. */
    public void clearProductInfo() {
        // The program name, the button state and dataLoaded stay as they were; only the card and
        // the selection are emptied.
        showProduct(null);
    }

    public void showAllProducts() {
        // Without a callback this does nothing; the type and key come from whatever was last set
        // on the data model.
        if (callback != null) {
            callback.showProductList(dataModel.getDataType(), dataModel.getDataKey());
        }
    }

    /** Shows the QR code of the product on the card. */
    public void openCurrentProduct() {
        GoodsItem item = currentProduct.getValue();
        // Reads currentProduct, so after clearProductInfo, or before any products arrive, this
        // does nothing.
        if (item != null && callback != null) {
            callback.showFullScreenQRCode(item.qrCodeUrl);
        }
    }

    public boolean hasFocusedProduct() {
        return selectedProduct.get() != null;
    }

    public boolean isGoodsCardVisible() {
        // The value is null until the first showProduct; equals counts that as hidden.
        return Boolean.TRUE.equals(goodsCardVisible.getValue());
    }

    public ObservableField<GoodsItem> getSelectedProduct() {
        return selectedProduct;
    }

    public LiveData<GoodsItem> getCurrentProduct() {
        return currentProduct;
    }

    public LiveData<String> getProgramName() {
        return programName;
    }

    public LiveData<Boolean> getGoodsCardVisible() {
        return goodsCardVisible;
    }

    public LiveData<Boolean> getIntroducingVisible() {
        return introducingVisible;
    }

    public LiveData<Boolean> getDetailTypeVisible() {
        return detailTypeVisible;
    }

    public LiveData<Boolean> getSpecificationVisible() {
        return specificationVisible;
    }

    public LiveData<Boolean> getButtonEnabled() {
        return buttonEnabled;
    }
}
