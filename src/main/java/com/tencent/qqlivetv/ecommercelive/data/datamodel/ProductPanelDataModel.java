package com.tencent.qqlivetv.ecommercelive.data.datamodel;

/**
 * Where the products of a live program are (data key and type); the panel asks for them as the
 * product list does.
 */
public class ProductPanelDataModel {
    private String dataKey;
    private String dataType;

    public ProductPanelDataModel(String dataKey, String dataType) {
        this.dataKey = dataKey;
        this.dataType = dataType;
    }

    public void setDataKey(String dataKey) {
        this.dataKey = dataKey;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getDataKey() {
        return dataKey;
    }

    public String getDataType() {
        return dataType;
    }

    public void request(ProductListDataModel.Callback callback) {
        new ProductListDataModel(dataType, dataKey).request(callback);
    }
}
