/*
 * Plain holder for one product's id, currency code and price, all kept as text with no checks;
 * each getter returns null until its setter is called.
 */
package com.alnenor.foundation.model;

/**
 * 商品信息
 */
public class IapInfo {
    private String productId;
    private String currencyCode;
    /**
     * Price stays a string, so no rounding or number parsing happens here.
     */
    private String price;

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
