/*
 * Binds the activity_scan_results_library layout to seven final fields for child views, among them
 * a FloatingActionButton, a RecyclerView and a LinearLayout, plus the RelativeLayout root. Callers
 * go through inflate or bind. bind fetches each child by id in a fixed order, returns a binding
 * only when all are found, and otherwise throws, naming the first missing id.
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

import com.galnovia.documentscanner.R;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityScanResultsLibraryBinding implements ViewBinding {
  /**
   * Layout root, kept private and read through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FloatingActionButton btnScanDocuments;

  @NonNull
  public final RelativeLayout containerAdBanner;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final RecyclerView scansList;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is null.
   */
  private ActivityScanResultsLibraryBinding(@NonNull RelativeLayout rootView,
      @NonNull AdView adView, @NonNull AppBarLayout appBarLayout,
      @NonNull FloatingActionButton btnScanDocuments, @NonNull RelativeLayout containerAdBanner,
      @NonNull LinearLayout emptyView, @NonNull RecyclerView scansList, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.adView = adView;
    this.appBarLayout = appBarLayout;
    this.btnScanDocuments = btnScanDocuments;
    this.containerAdBanner = containerAdBanner;
    this.emptyView = emptyView;
    this.scansList = scansList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanResultsLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false; the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanResultsLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the inflater returns the new root, not the parent; attachment happens
    // on the next lines if asked for.
    View root = inflater.inflate(R.layout.activity_scan_results_library, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanResultsLibraryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each findViewById covers the whole subtree under rootView, so nesting depth in the layout
      // does not matter, only that the id exists there.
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

      id = R.id.btn_scan_documents;
      FloatingActionButton btnScanDocuments = rootView.findViewById(id);
      if (btnScanDocuments == null) {
        break missingId;
      }

      id = R.id.container_ad_banner;
      RelativeLayout containerAdBanner = rootView.findViewById(id);
      if (containerAdBanner == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.scans_list;
      RecyclerView scansList = rootView.findViewById(id);
      if (scansList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's root element is a RelativeLayout.
      return new ActivityScanResultsLibraryBinding((RelativeLayout) rootView, adView, appBarLayout,
          btnScanDocuments, containerAdBanner, emptyView, scansList, toolbar);
    }
    // For example com.galnovia.documentscanner:id/scans_list when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time with the missing view's name instead of leaving a null field for later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
