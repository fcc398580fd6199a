/*
 * Wraps R.layout.fragment_scan_qr_code, whose RelativeLayout root must contain a SquareImageView
 * with id img_scan_qr_code. inflate builds the tree, and bind either returns the two-field holder
 * or throws.
 */
package com.galnovia.documentscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galnovia.documentscanner.R;
import com.galnovia.documentscanner.view.custom.SquareImageView;

public final class FragmentScanQrCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SquareImageView imgScanQrCode;

  private FragmentScanQrCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull SquareImageView imgScanQrCode) {
    this.rootView = rootView;
    this.imgScanQrCode = imgScanQrCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent and attachToParent true, the root is added to the parent after inflation and
   * before the lookup; with false, the parent only shapes layout parameters.
   */
  @NonNull
  public static FragmentScanQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_scan_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanQrCodeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    // A single lookup, so any failure here reports img_scan_qr_code.
    missingId: {
      id = R.id.img_scan_qr_code;
      SquareImageView imgScanQrCode = rootView.findViewById(id);
      if (imgScanQrCode == null) {
        break missingId;
      }

      // The cast requires the passed view itself to be a RelativeLayout; bind on any other root
      // throws ClassCastException.
      return new FragmentScanQrCodeBinding((RelativeLayout) rootView, imgScanQrCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
