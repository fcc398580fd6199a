/*
 * Shows the premium pricing plans in a horizontal, center-snapping list and starts purchases.
 * onCreate creates a fragment-scoped view model and starts its billing manager with the activity.
 * initViews wires the adapter, snap helper and zooming layout manager, and registers a
 * data-updated callback. When the view model reports new data, the callback switches between the
 * premium and not-premium containers, refreshes the list and centers one plan.
 */
package com.galnovia.documentscanner.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.galnovia.documentscanner.R;
import com.galnovia.documentscanner.billing.BillingManager;
import com.galnovia.documentscanner.databinding.FragmentGetPremiumBinding;
import com.galnovia.documentscanner.view.adaptor.PricingPlansAdapter;
import com.galnovia.documentscanner.view.custom.CenterDecoration;
import com.galnovia.documentscanner.view.custom.CenterSnapHelper;
import com.galnovia.documentscanner.view.custom.PricingPlansCenterZoomLayoutManager;
import com.galnovia.documentscanner.viewModel.FragmentGetPremiumViewModel;
import com.galnovia.documentscanner.viewModel.ui.PricingPlanViewModel;

public class FragmentGetPremium extends Fragment {

    private PricingPlansAdapter mPricingPlansAdapter;
    private CenterSnapHelper mCenterSnapHelper;
    private PricingPlansCenterZoomLayoutManager mPricingPlansCenterZoomLayoutManager;

    private FragmentGetPremiumBinding mBinding;
    private FragmentGetPremiumViewModel mViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModel = new ViewModelProvider(this,
                ViewModelProvider.AndroidViewModelFactory.getInstance(getActivity().getApplication()))
                .get(FragmentGetPremiumViewModel.class);
        // The billing manager gets the activity here, before initViews registers the callback that
        // reacts to its data.
        mViewModel.initBillingManager(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentGetPremiumBinding.inflate(getLayoutInflater());

        initViews();

        return mBinding.getRoot();
    }

    private void initViews(){
        // The click listener uses mCenterSnapHelper, which is assigned just below. Clicks can only
        // arrive once the adapter is attached at the end of this method.
        mPricingPlansAdapter = new PricingPlansAdapter(getActivity(), mViewModel.getPricingPlansViewModel(), new PricingPlansAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(int position) {
                // Tapping a plan only scrolls it to the center. Only the choose button starts a
                // purchase.
                mCenterSnapHelper.scrollTo(position,true);
            }

            @Override
            public void onChooseBtnClicked(PricingPlanViewModel pricingPlanViewModel) {
                mViewModel.launchPurchase(pricingPlanViewModel);
            }
        });

        mCenterSnapHelper = new CenterSnapHelper();
        mPricingPlansCenterZoomLayoutManager = new PricingPlansCenterZoomLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);

        // The decoration gets a dimension resource truncated to whole pixels by the int cast.
        mBinding.purchasePlansList.addItemDecoration(new CenterDecoration((int)getResources().getDimension(R.dimen._1dp)));
        mBinding.purchasePlansList.setLayoutManager(mPricingPlansCenterZoomLayoutManager);
        mCenterSnapHelper.attachToRecyclerView(mBinding.purchasePlansList);
        mBinding.purchasePlansList.setAdapter(mPricingPlansAdapter);

        // Each update reapplies the premium state, redraws all plans and, after a 200 ms delay,
        // scrolls to position 1, the second plan in the list.
        mViewModel.setOnDataUpdatedListener(() -> {
            setupUI();
            mPricingPlansAdapter.notifyDataSetChanged();
            new Handler().postDelayed(() -> mCenterSnapHelper.scrollTo(1,true),200);
        });
    }

    private void setupUI(){
        // Exactly one of the two containers is visible, and the current-plan line is filled in
        // only in the premium case.
        if(mViewModel.isAppPremium()){
            mBinding.containerAppPremium.setVisibility(View.VISIBLE);
            mBinding.containerAppNotPremium.setVisibility(View.GONE);

            mBinding.txtCurrentPlan.setText(String.format(getString(R.string.your_currrent_plan_is), getCurrentPlanName()));
        }else{
            mBinding.containerAppPremium.setVisibility(View.GONE);
            mBinding.containerAppNotPremium.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps the view model's SKU to a localized plan name. A null SKU, or one matching none of the
     * three billing constants, yields an empty string, so the current-plan text then shows an
     * empty name.
     */
    public String getCurrentPlanName() {
        String planName = "";

        String sku = mViewModel.getCurrentPlanSKU();

        if(sku != null){
            switch (sku){
                case BillingManager.SILVER_PLAN_SKU:
                    planName = getString(R.string.silver);
                    break;
                case BillingManager.GOLD_PLAN_SKU:
                    planName = getString(R.string.gold);
                    break;
                case BillingManager.PLATINUM_PLAN_SKU:
                    planName = getString(R.string.platinum);
                    break;
            }
        }
        return planName;
    }

}
