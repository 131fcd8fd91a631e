package com.tencent.qqlivetv.ecommercelive.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.tencent.qqlivetv.ecommercelive.callback.EcommerceLiveCallback;
import com.tencent.qqlivetv.ecommercelive.data.GoodsItem;
import com.tencent.qqlivetv.ecommercelive.data.datamodel.ProductListDataModel;
import com.tencent.qqlivetv.framemgr.ActionValueMap;
import com.tencent.qqlivetv.modules.ott.network.TVRespErrorData;

import java.util.Collections;
import java.util.List;

/**
 * The product list of a program: the products, the program's name and which of list, error and
 * loading views show. The focused row is the selected one; clicking a row shows its QR code.
 */
public class ProductListViewModel extends AndroidViewModel {
    private final ProductListDataModel dataModel;
    private final MutableLiveData<List<GoodsItem>> productList = new MutableLiveData<>();
    private final MutableLiveData<String> programName = new MutableLiveData<>();
    private final MutableLiveData<Boolean> scrollDisabled = new MutableLiveData<>();
    private final MutableLiveData<Boolean> listVisible = new MutableLiveData<>();
    private final MutableLiveData<Boolean> errorVisible = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loadingVisible = new MutableLiveData<>();
    private final MutableLiveData<Boolean> floatLoadingVisible = new MutableLiveData<>();
    private EcommerceLiveCallback callback;
    private int selectedPosition = -1;

    public ProductListViewModel(Application application, ProductListDataModel dataModel) {
        super(application);
        this.dataModel = dataModel;
    }

    public void setCallback(EcommerceLiveCallback callback) {
        this.callback = callback;
    }

    /** Asks for the products again: the first time behind the loading view, later behind a small one. */
    public void refresh() {
        boolean hasList = productList.getValue() != null && !productList.getValue().isEmpty();
        (hasList ? floatLoadingVisible : loadingVisible).setValue(true);
        errorVisible.setValue(false);
        dataModel.request(new ProductListDataModel.Callback() {
            @Override
            public void onProducts(String name, List<GoodsItem> products) {
                setProducts(name, products);
            }

            @Override
            public void onFailure(TVRespErrorData error) {
                loadingVisible.setValue(false);
                floatLoadingVisible.setValue(false);
                boolean empty = productList.getValue() == null || productList.getValue().isEmpty();
                errorVisible.setValue(empty);
                listVisible.setValue(!empty);
            }
        });
    }

    /** Shows the products of the program; an empty list shows the error view. */
    public void setProducts(String name, List<GoodsItem> products) {
        List<GoodsItem> list = products == null ? Collections.emptyList() : products;
        programName.setValue(name);
        productList.setValue(list);
        loadingVisible.setValue(false);
        floatLoadingVisible.setValue(false);
        listVisible.setValue(!list.isEmpty());
        errorVisible.setValue(list.isEmpty());
        scrollDisabled.setValue(list.size() <= 1);
    }

    public LiveData<List<GoodsItem>> getProductList() {
        return productList;
    }

    public LiveData<String> getProgramName() {
        return programName;
    }

    public LiveData<Boolean> getScrollDisabled() {
        return scrollDisabled;
    }

    public LiveData<Boolean> getListVisible() {
        return listVisible;
    }

    public LiveData<Boolean> getErrorVisible() {
        return errorVisible;
    }

    public LiveData<Boolean> getLoadingVisible() {
        return loadingVisible;
    }

    public LiveData<Boolean> getFloatLoadingVisible() {
        return floatLoadingVisible;
    }

    /** The values of the order page (action 12): which page of the shop to open. */
    public ActionValueMap getOrderActionValues() {
        ActionValueMap values = new ActionValueMap();
        values.put("page", "order");
        return values;
    }

    public GoodsItem getItemData(int position) {
        List<GoodsItem> list = productList.getValue();
        return list == null || position < 0 || position >= list.size() ? null : list.get(position);
    }

    public void bindItemViewModel(int position, ProductItemViewModel itemViewModel) {
        itemViewModel.setSelected(position == selectedPosition);
    }

    /** The focused row becomes the selected one. */
    public void updateItemFocus(ProductItemViewModel itemViewModel, boolean focused) {
        if (focused) {
            selectedPosition = itemViewModel.getPosition();
        }
        itemViewModel.setSelected(focused);
    }

    /** A clicked row shows its product's QR code over the page. */
    public void onItemClick(ProductItemViewModel itemViewModel) {
        GoodsItem item = getItemData(itemViewModel.getPosition());
        if (item != null && callback != null) {
            callback.showFullScreenQRCode(item.qrCodeUrl);
        }
    }
}
