/*
 * Binds the scan-result item layout: a CardView root holding a RelativeLayout with ID root_view, a
 * square image container, the image and a scan-type label. bind finds the four children by ID in
 * order and throws on the first missing one, reporting its resource name. The public rootView
 * field is an inner child, not the view getRoot returns.
 */
package com.galnovia.documentscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.galnovia.documentscanner.R;
import com.galnovia.documentscanner.view.custom.SquareItemView;

/**
 * A view binding for layout/item_scan_result.xml.
 *
 * <p>Prefer the {@code bind} and {@code inflate} methods over the constructor:
 *
 * <ul>
 *   <li>Use {@code inflate(LayoutInflater)} when there is no parent to inflate the view into.
 *   <li>Use {@code inflate(LayoutInflater, ViewGroup, boolean)} when there is a parent to inflate
 *       the view into.
 *   <li>Use {@code bind(View)} when the view was not inflated using ViewBinding.
 * </ul>
 */
public final class ItemScanResultBinding implements ViewBinding {
  /**
   * The top-level CardView from the layout, reached only through getRoot.
   */
  @NonNull
  private final CardView root;

  @NonNull
  public final SquareItemView containerImgScanItem;

  @NonNull
  public final ImageView imgScanItem;

  /**
   * A child found under R.id.root_view, distinct from root. A null lookup for it aborts bind like
   * any other view.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView txtScanType;

  private ItemScanResultBinding(@NonNull CardView root,
      @NonNull SquareItemView containerImgScanItem, @NonNull ImageView imgScanItem,
      @NonNull RelativeLayout rootView, @NonNull TextView txtScanType) {
    this.root = root;
    this.containerImgScanItem = containerImgScanItem;
    this.imgScanItem = imgScanItem;
    this.rootView = rootView;
    this.txtScanType = txtScanType;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static ItemScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params but attaches by hand, so bind receives the
    // CardView rather than the parent.
    View root = inflater.inflate(R.layout.item_scan_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScanResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container_img_scan_item;
      SquareItemView containerImgScanItem = rootView.findViewById(id);
      if (containerImgScanItem == null) {
        break missingId;
      }

      id = R.id.img_scan_item;
      ImageView imgScanItem = rootView.findViewById(id);
      if (imgScanItem == null) {
        break missingId;
      }

      // The local rootView_ is the child found here. The rootView parameter is the CardView root
      // being searched.
      id = R.id.root_view;
      RelativeLayout rootView_ = rootView.findViewById(id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.txt_scan_type;
      TextView txtScanType = rootView.findViewById(id);
      if (txtScanType == null) {
        break missingId;
      }

      // The cast to CardView happens only here, after all four lookups succeeded. A root of
      // another type throws ClassCastException.
      return new ItemScanResultBinding((CardView) rootView, containerImgScanItem, imgScanItem,
          rootView_, txtScanType);
    }
    // Example: if img_scan_item is absent, the break leaves id at R.id.img_scan_item and the
    // exception message carries its name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
