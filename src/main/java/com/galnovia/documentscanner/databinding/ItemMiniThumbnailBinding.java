package com.galnovia.documentscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galnovia.documentscanner.R;
import com.galnovia.documentscanner.view.custom.SquareItemView;

/**
 * A view binding for layout/item_mini_thumbnail.xml.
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
public final class ItemMiniThumbnailBinding implements ViewBinding {
  /**
   * The top view must be a RelativeLayout. bind casts to it after both lookups succeed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SquareItemView containerImgScanItem;

  @NonNull
  public final ImageView imgMiniThumbnail;

  private ItemMiniThumbnailBinding(@NonNull RelativeLayout rootView,
      @NonNull SquareItemView containerImgScanItem, @NonNull ImageView imgMiniThumbnail) {
    this.rootView = rootView;
    this.containerImgScanItem = containerImgScanItem;
    this.imgMiniThumbnail = imgMiniThumbnail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMiniThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMiniThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the parent only provides layout params. It is
    // added by hand when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_mini_thumbnail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMiniThumbnailBinding bind(@NonNull View rootView) {
    int id;
    // container_img_scan_item is checked before img_mini_thumbnail. If both are missing, only the
    // first is reported.
    missingId: {
      id = R.id.container_img_scan_item;
      SquareItemView containerImgScanItem = rootView.findViewById(id);
      if (containerImgScanItem == null) {
        break missingId;
      }

      id = R.id.img_mini_thumbnail;
      ImageView imgMiniThumbnail = rootView.findViewById(id);
      if (imgMiniThumbnail == null) {
        break missingId;
      }

      // Throws ClassCastException if the top view is not a RelativeLayout.
      return new ItemMiniThumbnailBinding((RelativeLayout) rootView, containerImgScanItem,
          imgMiniThumbnail);
    }
    // Reports the missing id by its resource name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
