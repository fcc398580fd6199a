/*
 * Shows scanner mode titles as a list of text cells and reports a tap on a title as its adapter
 * position to an OnItemClickListener. Positions index the same list the caller passed in, which
 * the adapter reads directly without copying.
 */
package com.galnovia.documentscanner.view.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galnovia.documentscanner.R;
import com.galnovia.documentscanner.viewModel.ui.ScannerModeViewModel;

import java.util.List;

public class ModesAdapter extends RecyclerView.Adapter<ModesAdapter.ItemViewHolder> {

    private Context mContext;
    private List<ScannerModeViewModel> mScannerModeViewModelList;
    private OnItemClickListener mOnItemClickListener;

    public ModesAdapter(Context context, List<ScannerModeViewModel> scannerModeViewModelList,
            OnItemClickListener onItemClickListener) {
        this.mContext = context;
        this.mOnItemClickListener = onItemClickListener;
        this.mScannerModeViewModelList = scannerModeViewModelList;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mode, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder itemViewHolder, int position) {

        // Indexes by the holder's current adapter position; a null entry is skipped, and the
        // holder keeps its previous text and listener.
        ScannerModeViewModel scannerModeViewModel = this.mScannerModeViewModelList.get(itemViewHolder.getAdapterPosition());

        if (scannerModeViewModel != null) {
            itemViewHolder.mTxtModeName.setText(scannerModeViewModel.getTitle());
            // Only the text view is clickable, not the whole cell, and the listener receives the
            // position read at the moment of the tap.
            itemViewHolder.mTxtModeName.setOnClickListener(view ->
                                                                   this.mOnItemClickListener
                                                                           .onItemClicked(itemViewHolder
                                                                                                  .getAdapterPosition()));
        }
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero items, so no holder is ever bound.
        return this.mScannerModeViewModelList.size();
    }

    public interface OnItemClickListener {

        void onItemClicked(int position);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView mTxtModeName;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            this.mTxtModeName = itemView.findViewById(R.id.txt_mode_name);
        }
    }
}
