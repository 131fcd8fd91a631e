/*
 * Turns one GoodsItem into LiveData fields that a product row, or the panel's product card,
 * observes. setItemData stores the item through BaseViewModel.setData and then pushes every text,
 * picture and state field. The selected state stays separate and changes only through setSelected.
 * position is set by the list owner and read by ProductListViewModel to map a row to its product
 * and to record which row is selected.
 */
package com.tencent.qqlivetv.ecommercelive.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.view.View;

import com.lanvenex.utils.log.TVCommonLog;
import com.tencent.qqlivetv.arch.viewmodels.BaseViewModel;
import com.tencent.qqlivetv.ecommercelive.data.GoodsItem;

import java.util.Collections;
import java.util.List;

/**
 * One product row (or the product card of the panel): the product's texts, prices, pictures and
 * states as live data that its views follow.
 */
public class ProductItemViewModel extends BaseViewModel<GoodsItem> {
    private final MutableLiveData<String> title = new MutableLiveData<>();
    private final MutableLiveData<String> subtitle = new MutableLiveData<>();
    private final MutableLiveData<String> channel = new MutableLiveData<>();
    private final MutableLiveData<String> price = new MutableLiveData<>();
    private final MutableLiveData<String> statusText = new MutableLiveData<>();
    private final MutableLiveData<String> imageUrl = new MutableLiveData<>();
    private final MutableLiveData<String> qrCodeUrl = new MutableLiveData<>();
    private final MutableLiveData<List<String>> tags = new MutableLiveData<>();
    private final MutableLiveData<Boolean> introducingState = new MutableLiveData<>();
    private final MutableLiveData<Boolean> previewState = new MutableLiveData<>();
    private final MutableLiveData<Boolean> selectedState = new MutableLiveData<>();
    /**
     * -1 means no row position has been set, and for that value ProductListViewModel.getItemData
     * returns null.
     */
    private int position = -1;

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    /** Shows the product; null shows an empty row. */
    public void setItemData(GoodsItem item) {
        setData(item);
        // A null item clears each text to "" rather than null, so bound views get an empty string.
        // The panel's clearProductInfo reaches this path with null.
        title.setValue(item == null ? "" : item.title);
        subtitle.setValue(item == null ? "" : item.subtitle);
        channel.setValue(item == null ? "" : item.channel);
        price.setValue(item == null ? "" : item.price);
        statusText.setValue(item == null ? "" : item.statusText);
        imageUrl.setValue(item == null ? "" : item.imageUrl);
        qrCodeUrl.setValue(item == null ? "" : item.qrCodeUrl);
        // For null this is an immutable empty list; otherwise the item's own tags list object is
        // handed on as it is.
        tags.setValue(item == null ? Collections.emptyList() : item.tags);
        introducingState.setValue(item != null && item.introducing);
        // The preview shows only when the item has a non-empty image URL. The introducing state
        // copies the item's flag and is false for null.
        previewState.setValue(item != null && !android.text.TextUtils.isEmpty(item.imageUrl));
    }

    public void setSelected(boolean selected) {
        // setItemData does not touch this value, so a row keeps its selection when it is given
        // another product.
        selectedState.setValue(selected);
    }

    /** The row has become the selected one (tag names who selected it, for the log). */
    public void onSelected(String tag) {
        // Logs the position and the current title, for example "onSelected: 3 Tea set". Before any
        // data has been set, the title value is null and prints as "null".
        TVCommonLog.i(tag, "onSelected: " + position + " " + title.getValue());
    }

    public void setOnFocusChangeListener(View.OnFocusChangeListener listener) {
        setFocusListener(listener);
    }

    public LiveData<String> getTitle() {
        return title;
    }

    public LiveData<String> getSubtitle() {
        return subtitle;
    }

    public LiveData<String> getChannel() {
        return channel;
    }

    public LiveData<String> getPrice() {
        return price;
    }

    public LiveData<String> getStatusText() {
        return statusText;
    }

    public LiveData<String> getImageUrl() {
        return imageUrl;
    }

    public LiveData<String> getQrCodeUrl() {
        return qrCodeUrl;
    }

    public LiveData<List<String>> getTags() {
        return tags;
    }

    public LiveData<Boolean> getIntroducingState() {
        return introducingState;
    }

    public LiveData<Boolean> getPreviewState() {
        return previewState;
    }

    public LiveData<Boolean> getSelectedState() {
        return selectedState;
    }
}
