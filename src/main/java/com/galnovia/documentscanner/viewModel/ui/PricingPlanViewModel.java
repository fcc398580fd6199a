/*
 * Carries one purchasable plan for display: a title, the SKU identifier, the Play Billing
 * SkuDetails behind it, and a price stored as a currency code plus separate integer and fractional
 * text parts. Every field starts null and changes only through its setter, and the class does no
 * formatting or checking of its own.
 */
package com.galnovia.documentscanner.viewModel.ui;

import com.android.billingclient.api.SkuDetails;

public class PricingPlanViewModel {
    private String mTitle;
    private String mSku;
    private SkuDetails mSkuDetails;
    private String mCurrencyCode;
    /**
     * The two price halves are kept as strings, so leading zeros in the fractional part are
     * preserved.
     */
    private String mPriceIntegerPart;
    private String mPriceFractionalPart;

    public String getPriceFractionalPart() {
        return mPriceFractionalPart;
    }

    public void setPriceFractionalPart(String priceFractionalPart) {
        this.mPriceFractionalPart = priceFractionalPart;
    }

    public String getCurrencyCode() {
        return mCurrencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.mCurrencyCode = currencyCode;
    }

    public void setSkuDetails(SkuDetails skuDetails) {
        this.mSkuDetails = skuDetails;
    }

    public SkuDetails getSkuDetails(){
        return mSkuDetails;
    }

    public void setPriceIntegerPart(String priceIntegerPart) {
        this.mPriceIntegerPart = priceIntegerPart;
    }

    public void setSku(String sku) {
        this.mSku = sku;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public String getPriceIntegerPart () {
        return mPriceIntegerPart;
    }

    public String getSku() {
        return mSku;
    }

    public String getTitle() {
        return mTitle;
    }
}
