/*
 * Renders pricing plan cards from PricingPlanViewModel entries, filling in the plan title and a
 * price split into integer part, fractional part and currency code. The title card is tinted
 * according to the plan's SKU. Two kinds of tap go to one OnItemClickListener: a tap on the card
 * reports its adapter position, while the buy button hands over the bound view model itself, so a
 * listener must implement both callbacks.
 */
package com.galnovia.documentscanner.view.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.galnovia.documentscanner.R;
import com.galnovia.documentscanner.billing.BillingManager;
import com.galnovia.documentscanner.viewModel.ui.PricingPlanViewModel;

import java.util.List;

public class PricingPlansAdapter extends RecyclerView.Adapter<PricingPlansAdapter.ItemViewHolder> {

    private Context mContext;
    private List<PricingPlanViewModel> mPricingPlanViewModels;
    private OnItemClickListener mOnItemClickListener;

    public PricingPlansAdapter(Context context, List<PricingPlanViewModel> pricingPlanViewModels,
            OnItemClickListener onItemClickListener) {
        this.mContext = context;
        this.mOnItemClickListener = onItemClickListener;
        this.mPricingPlanViewModels = pricingPlanViewModels;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_princing_plan, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder itemViewHolder, int position) {

        // A null entry skips all binding, so a recycled holder keeps the previous plan's text,
        // colours and listeners.
        PricingPlanViewModel pricingPlanViewModel = mPricingPlanViewModels.get(itemViewHolder.getAdapterPosition());

        if (pricingPlanViewModel != null) {

            // The position is read at click time, so it follows the item if the list has shifted
            // since binding.
            itemViewHolder.mRootView.setOnClickListener(view ->
                                                                mOnItemClickListener.onItemClicked(
                                                                        itemViewHolder.getAdapterPosition()));

            // Captures this bind's view model; each rebind replaces the listener, so the button
            // hands over the plan currently shown in the cell.
            itemViewHolder.mBtnBuyNow.setOnClickListener(view ->
                                                                 mOnItemClickListener.onChooseBtnClicked(
                                                                         pricingPlanViewModel));

            itemViewHolder.mTxtPlanName.setText(pricingPlanViewModel.getTitle());
            // Each price part comes from its own getter and goes into its own view; the adapter
            // does no price formatting itself.
            itemViewHolder.mTxtPriceIntegerPart.setText(pricingPlanViewModel.getPriceIntegerPart());
            itemViewHolder.mTxtPriceCurrency.setText(pricingPlanViewModel.getCurrencyCode());
            itemViewHolder.mTxtPriceFractionalPart.setText(pricingPlanViewModel.getPriceFractionalPart());

            // SKU matching ignores case. Silver gets a primary-coloured title, gold and platinum
            // use txt_color, and any other SKU leaves the card and title colours as they were.
            if (pricingPlanViewModel.getSku().equalsIgnoreCase(BillingManager.SILVER_PLAN_SKU)) {
                itemViewHolder.mPlanTitleContainer.setCardBackgroundColor(mContext.getColor(R.color.color_plan_silver));
                itemViewHolder.mTxtPlanName.setTextColor(mContext.getColor(R.color.colorPrimary));
            } else if (pricingPlanViewModel.getSku().equalsIgnoreCase(BillingManager.GOLD_PLAN_SKU)) {
                itemViewHolder.mPlanTitleContainer.setCardBackgroundColor(mContext.getColor(R.color.color_plan_gold));
                itemViewHolder.mTxtPlanName.setTextColor(mContext.getColor(R.color.txt_color));
            } else if (pricingPlanViewModel.getSku().equalsIgnoreCase(BillingManager.PLATINUM_PLAN_SKU)) {
                itemViewHolder.mPlanTitleContainer.setCardBackgroundColor(mContext.getColor(R.color.color_plan_platinum));
                itemViewHolder.mTxtPlanName.setTextColor(mContext.getColor(R.color.txt_color));
            }
        }
    }

    @Override
    public int getItemCount() {
        return mPricingPlanViewModels.size();
    }

    /**
     * The card tap reports only an index, while the buy button passes the whole view model, so a
     * buy action needs no lookup in the list.
     */
    public interface OnItemClickListener {

        void onItemClicked(int position);

        void onChooseBtnClicked(PricingPlanViewModel pricingPlanViewModel);
    }

    /**
     * Caches the title, price and container views once per holder, so binds skip findViewById.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView mTxtPlanName;
        private TextView mTxtPriceIntegerPart;
        private TextView mTxtPriceCurrency;
        private TextView mTxtPriceFractionalPart;
        private CardView mPlanTitleContainer;

        private View mRootView;
        private View mBtnBuyNow;


        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            mTxtPlanName = itemView.findViewById(R.id.txt_plan_name);
            mTxtPriceIntegerPart = itemView.findViewById(R.id.txt_price_integer_part);
            mRootView = itemView.findViewById(R.id.root_view);
            mPlanTitleContainer = itemView.findViewById(R.id.container_plan_title);
            mBtnBuyNow = itemView.findViewById(R.id.btn_buy_now);
            mTxtPriceFractionalPart = itemView.findViewById(R.id.txt_price_fractional_part);
            mTxtPriceCurrency = itemView.findViewById(R.id.txt_currency);
        }
    }
}
