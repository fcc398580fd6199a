/*
 * Binds a list of scan result view models to small thumbnail cells, loading each result's image
 * file through Picasso scaled to a fixed width. Taps are reported to an OnItemClickListener as the
 * cell's current adapter position. The adapter keeps the caller's list reference, so RecyclerView
 * sees changes to that list only after the caller notifies it.
 */
package com.galnovia.documentscanner.view.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galnovia.documentscanner.R;
import com.galnovia.documentscanner.model.ScanResult;
import com.galnovia.documentscanner.viewModel.ui.ScanResultViewModel;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class MiniThumbnailAdapter
        extends RecyclerView.Adapter<MiniThumbnailAdapter.ItemViewHolder> {

    private Context mContext;
    /**
     * Held by reference, not copied; getItemCount and every bind read it live.
     */
    private List<ScanResultViewModel> mScanResultViewModelList;
    private OnItemClickListener mOnItemClickListener;
    private Picasso mPicasso;
    /**
     * Pixel size of R.dimen._1dp, read once in the constructor so each bind can scale the
     * thumbnail width without another resource lookup.
     */
    private float mOneDp;

    public MiniThumbnailAdapter(Context context, List<ScanResultViewModel> scanResultViewModelList,
            OnItemClickListener onItemClickListener) {
        this.mContext = context;
        this.mOnItemClickListener = onItemClickListener;
        this.mScanResultViewModelList = scanResultViewModelList;
        this.mPicasso = Picasso.get();
        this.mOneDp = mContext.getResources().getDimension(R.dimen._1dp);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mini_thumbnail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder itemViewHolder, int position) {

        // Looks the entry up by the holder's adapter position rather than the position argument;
        // during a normal bind the two agree.
        ScanResultViewModel scanResultViewModel = this.mScanResultViewModelList.get(itemViewHolder.getAdapterPosition());

        // A null entry skips binding entirely, so a recycled holder keeps its old image and click
        // listener.
        if (scanResultViewModel != null) {

            ScanResult scanResult = scanResultViewModel.getScanResult();

            // A null or empty path starts no image load, and clears what a recycled holder showed.
            if (scanResult.getImagePath() != null && !scanResult.getImagePath().isEmpty()) {

                // Width is 40 * mOneDp, truncated to int. Height 0 makes Picasso keep the aspect
                // ratio. With mOneDp = 2.75 the width is 110 px.
                mPicasso.load(new File(scanResult.getImagePath())).resize((int) (40 * mOneDp),0).
                        into(itemViewHolder.mImgThumbnail);
            } else {
                // Cancelling first stops an earlier load for this recycled view from filling it
                // again after it has been cleared.
                mPicasso.cancelRequest(itemViewHolder.mImgThumbnail);
                itemViewHolder.mImgThumbnail.setImageDrawable(null);
            }

            // The position is read when the tap happens, so a cell that has moved since it was
            // bound still reports its current index.
            itemViewHolder.mRootView.setOnClickListener(view ->
                                                                this.mOnItemClickListener
                                                                        .onItemClicked(
                                                                                itemViewHolder
                                                                                        .getAdapterPosition()));
        }
    }

    @Override
    public int getItemCount() {
        return this.mScanResultViewModelList.size();
    }

    public interface OnItemClickListener {

        void onItemClicked(int position);
    }

    /**
     * Caches the image view and its clickable container once per holder, so binds avoid repeated
     * findViewById calls.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView mImgThumbnail;
        private View mRootView;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            this.mImgThumbnail = itemView.findViewById(R.id.img_mini_thumbnail);
            this.mRootView = itemView.findViewById(R.id.container_img_scan_item);
        }
    }
}
