/*
 * Turns billing SKU details into sorted pricing plans for a premium purchase screen, and reports
 * changes through a single listener. The constructor injects the settings repository, which
 * answers premium status and the current plan SKU. initBillingManager must be called with an
 * activity before launchPurchase. Its callbacks rebuild the plan list when SKU details arrive, and
 * notify the listener when purchases change.
 */
package com.galnovia.documentscanner.viewModel;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.android.billingclient.api.SkuDetails;
import com.galnovia.documentscanner.DocumentScannerApplication;
import com.galnovia.documentscanner.billing.BillingManager;
import com.galnovia.documentscanner.dal.SettingsRepository;
import com.galnovia.documentscanner.viewModel.ui.PricingPlanViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class FragmentGetPremiumViewModel extends AndroidViewModel {
    /**
     * Package-visible so the members injector in this package can assign it.
     */
    @Inject
    SettingsRepository mSettingsRepository;
    private OnDataUpdatedListener mOnDataUpdatedListener;
    private List<PricingPlanViewModel> mPricingPlanViewModelList;
    private BillingManager mBillingManager;

    public FragmentGetPremiumViewModel(@NonNull Application application) {
        super(application);
        DocumentScannerApplication.getComponent().inject(this);
    }

    public void initBillingManager(Activity activity) {
        mBillingManager = new BillingManager(activity);
        mBillingManager.setBillingUpdatesListener(new BillingManager.BillingUpdatesListener() {
            @Override
            public void onBillingClientSetupFinished() {

            }

            @Override
            public void onPurchasesUpdated() {
                if (mOnDataUpdatedListener != null) {
                    mOnDataUpdatedListener.onPricingPlansListUpdated();
                }
            }

            @Override
            public void onSkuDetailsRetrieved(List<SkuDetails> skuDetailsList) {
                initPricingPlansViewModelList(skuDetailsList);
            }
        });
    }

    public void setOnDataUpdatedListener(OnDataUpdatedListener onDataUpdatedListener) {
        mOnDataUpdatedListener = onDataUpdatedListener;
    }

    private void initPricingPlansViewModelList(List<SkuDetails> skuDetailsList) {
        List<PricingPlanViewModel> pricingPlanViewModelList = new ArrayList<>();
        for (SkuDetails skuDetails : skuDetailsList) {
            PricingPlanViewModel pricingPlanViewModel = new PricingPlanViewModel();
            pricingPlanViewModel.setCurrencyCode(skuDetails.getPriceCurrencyCode());
            // Micros are millionths of the currency unit, so 4990000 gives the integer part "4".
            pricingPlanViewModel.setPriceIntegerPart(String.valueOf(skuDetails.getPriceAmountMicros() / 1000 / 1000));
            // Takes the hundredths from the micros: 4990000 / 1000 % 1000 / 10 is 99, giving
            // ".99", and 1050000 gives 5, padded to ".05". Locale.US keeps the digits ASCII.
            pricingPlanViewModel.setPriceFractionalPart("." + String.format(Locale.US, "%02d", (skuDetails.getPriceAmountMicros() / 1000 % 1000) / 10));
            pricingPlanViewModel.setSku(skuDetails.getSku());
            pricingPlanViewModel.setTitle(skuDetails.getDescription());
            pricingPlanViewModel.setSkuDetails(skuDetails);
            pricingPlanViewModelList.add(pricingPlanViewModel);
        }

        // Sort by the numeric value of the integer part of the price
        Collections.sort(pricingPlanViewModelList, (item1, item2) -> {
            // Only the integer part is compared, so 4.99 and 4.10 compare equal; Collections.sort
            // is stable, so such plans keep the order of the SKU list.
            return Long.compare(Long.parseLong(item1.getPriceIntegerPart()), Long.parseLong(item2.getPriceIntegerPart()));
        });

        // The list is refilled in place, so anyone holding the instance from
        // getPricingPlansViewModel sees the new plans.
        getPricingPlansViewModel().clear();
        getPricingPlansViewModel().addAll(pricingPlanViewModelList);

        if (mOnDataUpdatedListener != null) {
            mOnDataUpdatedListener.onPricingPlansListUpdated();
        }
    }

    /**
     * Created lazily, so it is empty rather than null before SKU details arrive.
     */
    public List<PricingPlanViewModel> getPricingPlansViewModel() {
        if (mPricingPlanViewModelList == null) {
            mPricingPlanViewModelList = new ArrayList<>();
        }
        return mPricingPlanViewModelList;
    }

    public boolean isAppPremium() {
        return mSettingsRepository.isAppPremium();
    }

    public String getCurrentPlanSKU() {
        return mSettingsRepository.getCurrentPremiumPlanSku();
    }

    public void launchPurchase(PricingPlanViewModel pricingPlanViewModel) {
        // Relies on initBillingManager having run first, since that is where mBillingManager is
        // set.
        mBillingManager.launchPurchase(pricingPlanViewModel.getSkuDetails());
    }
    
    public interface OnDataUpdatedListener {
        void onPricingPlansListUpdated();
    }
}
