/*
 * Binds the two TextViews of R.layout.fragment_dialog_delete_scan_confirmation to fields and keeps
 * the CardView root. Both inflate overloads funnel into bind, the only caller of the private
 * constructor, so an instance exists only when both views were found.
 */
package com.galnovia.documentscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.galnovia.documentscanner.R;

public final class FragmentDialogDeleteScanConfirmationBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirmDelete;

  private FragmentDialogDeleteScanConfirmationBinding(@NonNull CardView rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnConfirmDelete) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirmDelete = btnConfirmDelete;
  }

  /**
   * Returns the CardView; the root of this layout must be a CardView, since bind casts to it.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogDeleteScanConfirmationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, only shapes the root's layout parameters during inflation. Attachment
   * happens through addView and needs parent to be non-null.
   */
  @NonNull
  public static FragmentDialogDeleteScanConfirmationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialog_delete_scan_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogDeleteScanConfirmationBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      // Checked after btn_cancel, so when both views are absent the exception names btn_cancel.
      id = R.id.btn_confirm_delete;
      TextView btnConfirmDelete = rootView.findViewById(id);
      if (btnConfirmDelete == null) {
        break missingId;
      }

      return new FragmentDialogDeleteScanConfirmationBinding((CardView) rootView, btnCancel,
          btnConfirmDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
