/*
 * Inflates or wraps R.layout.fragment_barcode_element_details and keeps typed references to its
 * three TextViews beside the LinearLayout root. inflate passes the parent only for layout
 * parameters, attaches by hand when asked, then hands the tree to bind. bind resolves the ids in
 * order and either returns a full holder or throws, naming the first absent view.
 */
package com.galnovia.documentscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galnovia.documentscanner.R;

public final class FragmentBarcodeElementDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView barcodeOrder;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final TextView rawText;

  private FragmentBarcodeElementDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView barcodeOrder, @NonNull TextView btnShare, @NonNull TextView rawText) {
    this.rootView = rootView;
    this.barcodeOrder = barcodeOrder;
    this.btnShare = btnShare;
    this.rawText = rawText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBarcodeElementDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent; with false the returned root is detached and the
   * caller must add it.
   */
  @NonNull
  public static FragmentBarcodeElementDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_barcode_element_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * btnShare is looked up as a TextView, so the element with that id must be a TextView or a
   * subclass; a mismatch throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static FragmentBarcodeElementDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.barcode_order;
      TextView barcodeOrder = rootView.findViewById(id);
      if (barcodeOrder == null) {
        break missingId;
      }

      id = R.id.btn_share;
      TextView btnShare = rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.raw_text;
      TextView rawText = rootView.findViewById(id);
      if (rawText == null) {
        break missingId;
      }

      return new FragmentBarcodeElementDetailsBinding((LinearLayout) rootView, barcodeOrder,
          btnShare, rawText);
    }
    // For example, if raw_text alone is absent, the first two lookups pass and the message ends
    // with id/raw_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
