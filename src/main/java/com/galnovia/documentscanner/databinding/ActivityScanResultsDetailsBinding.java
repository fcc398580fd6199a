/*
 * Binds the activity_scan_results_details layout to seven final typed fields plus its
 * RelativeLayout root. inflate produces the view unattached, adds it to a parent only on request,
 * and passes it to bind. bind looks up each child by id in field order and throws on the first
 * absent one, so a returned binding always has every field set.
 */
package com.galnovia.documentscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.galnovia.documentscanner.R;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityScanResultsDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final RelativeLayout containerAdBanner;

  @NonNull
  public final RecyclerView miniThumbnailList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private; bind is the only caller and passes only views it has found.
   */
  private ActivityScanResultsDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull AdView adView, @NonNull AppBarLayout appBarLayout,
      @NonNull LinearLayout bottomContainer, @NonNull RelativeLayout containerAdBanner,
      @NonNull RecyclerView miniThumbnailList, @NonNull Toolbar toolbar,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.adView = adView;
    this.appBarLayout = appBarLayout;
    this.bottomContainer = bottomContainer;
    this.containerAdBanner = containerAdBanner;
    this.miniThumbnailList = miniThumbnailList;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanResultsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanResultsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when attachToParent is true, since the inflater would then return the
    // parent instead of the new root that bind needs.
    View root = inflater.inflate(R.layout.activity_scan_results_details, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when parent is null and attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanResultsDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Searches the root and every descendant; when several views are missing, only the first in
      // this order is reported.
      id = R.id.adView;
      AdView adView = rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      LinearLayout bottomContainer = rootView.findViewById(id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.container_ad_banner;
      RelativeLayout containerAdBanner = rootView.findViewById(id);
      if (containerAdBanner == null) {
        break missingId;
      }

      id = R.id.mini_thumbnail_list;
      RecyclerView miniThumbnailList = rootView.findViewById(id);
      if (miniThumbnailList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast needs the layout's root element to be a RelativeLayout, otherwise it throws
      // ClassCastException.
      return new ActivityScanResultsDetailsBinding((RelativeLayout) rootView, adView, appBarLayout,
          bottomContainer, containerAdBanner, miniThumbnailList, toolbar, viewPager);
    }
    // Converts the id into its package:id/entry name, e.g.
    // com.galnovia.documentscanner:id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    // Makes a layout that lacks a required id fail at bind time, with the view named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
