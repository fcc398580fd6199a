/*
 * Lists past scan results. Each cell shows the scan's image scaled to a quarter of the screen
 * width and a label naming its scan type. Taps pass the bound ScanResultViewModel itself to an
 * OnItemEventListener, not a position. A missing view model or scan result leaves the cell
 * unbound.
 */
package com.galnovia.documentscanner.view.adaptor;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galnovia.documentscanner.R;
import com.galnovia.documentscanner.model.ScanResult;
import com.galnovia.documentscanner.viewModel.ui.ScanResultViewModel;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class ScanResultsListAdapter
        extends RecyclerView.Adapter<ScanResultsListAdapter.ViewHolder> {

    private Context mContext;
    private List<ScanResultViewModel> mScanResultViewModelList;
    private OnItemEventListener mOnItemEventListener;
    private Picasso mPicasso;

    public ScanResultsListAdapter(Context context,
            List<ScanResultViewModel> scanResultViewModelList, OnItemEventListener onItemEventListener) {
        this.mContext = context;
        this.mScanResultViewModelList = scanResultViewModelList;
        this.mOnItemEventListener = onItemEventListener;
        this.mPicasso = Picasso.get();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scan_result, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Looks the entry up by the holder's current adapter position, as the other adapters here
        // do.
        ScanResultViewModel scanResultViewModel = mScanResultViewModelList.get(holder.getAdapterPosition());

        if (scanResultViewModel != null) {

            ScanResult scanResult = scanResultViewModel.getScanResult();

            if (scanResult != null) {

                // Visibility is set in both branches because a recycled holder may still be GONE
                // from an earlier bind.
                if (scanResult.getImagePath() != null) {
                    holder.mImgScanItem.setVisibility(View.VISIBLE);
                    // The width is the full device screen width from the system display metrics,
                    // divided by 4 with integer division, and a height of 0 keeps the aspect
                    // ratio. For example, a 1080 px wide screen gives 270 px.
                    mPicasso.load(new File(scanResult.getImagePath())).resize((
                            (Resources.getSystem().getDisplayMetrics().widthPixels) / 4), 0).into(holder.mImgScanItem);
                } else {
                    holder.mImgScanItem.setVisibility(View.GONE);
                }

                // Stays null for any type other than the three matched below, and setText(null)
                // then shows an empty label.
                String scanType = null;

                if (scanResult.getScanType() == ScanResult.SCAN_TYPE_EXTRACT_TEXT) {
                    scanType = mContext.getResources().getString(R.string.extract_text);
                } else if (scanResult.getScanType() == ScanResult.SCAN_TYPE_SEARCH_TEXT) {
                    scanType = mContext.getResources().getString(R.string.search_text);
                } else if (scanResult.getScanType() == ScanResult.SCAN_TYPE_SCAN_BARCODE) {
                    scanType = mContext.getResources().getString(R.string.scan_qr_code);
                }

                holder.mTxtScanType.setText(scanType);

                // Captures the view model from this bind, so a tap reports the entry shown even if
                // positions have shifted since.
                holder.mRootView.setOnClickListener(view ->
                                                            mOnItemEventListener
                                                                    .onItemClicked(scanResultViewModel));
            }
        }

    }

    @Override
    public int getItemCount() {
        return mScanResultViewModelList.size();
    }

    public interface OnItemEventListener {

        void onItemClicked(ScanResultViewModel scanResultViewModel);
    }

    /**
     * Static, so it holds no reference to the adapter; it only caches the three views the bind
     * fills in.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mTxtScanType;
        private ImageView mImgScanItem;
        private View mRootView;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            this.mImgScanItem = itemView.findViewById(R.id.img_scan_item);
            this.mTxtScanType = itemView.findViewById(R.id.txt_scan_type);
            this.mRootView = itemView.findViewById(R.id.root_view);
        }
    }
}
