/*
 * Holds typed references to the fifteen child views of the main activity layout, so callers reach
 * them as fields instead of looking them up by id. The inflate methods build the layout
 * unattached, optionally add it to a parent, and pass its root to bind. bind looks up each
 * required view in a fixed order and throws on the first one it cannot find. A binding is only
 * created once every view is present, and the root must be a RelativeLayout because bind casts it.
 */
package com.galnovia.documentscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.view.PreviewView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.galnovia.documentscanner.R;
import com.galnovia.documentscanner.view.custom.CameraGridLinesView;
import com.galnovia.documentscanner.view.custom.GraphicOverlay;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Root of the inflated layout, handed out only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final ImageButton btnCaptureImage;

  @NonNull
  public final CardView btnEnablePermissions;

  @NonNull
  public final CameraGridLinesView cameraGridLinesView;

  @NonNull
  public final RelativeLayout containerAdBanner;

  @NonNull
  public final LinearLayout containerCameraPermissionsNeeded;

  @NonNull
  public final RelativeLayout containerContent;

  @NonNull
  public final GraphicOverlay graphicOverlay;

  @NonNull
  public final ImageButton imgPreviewNewestScan;

  @NonNull
  public final RecyclerView modesList;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so a binding exists only after bind has found every view; the fields are final and
   * never change afterward.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull AdView adView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout bottomContainer,
      @NonNull ImageButton btnCaptureImage, @NonNull CardView btnEnablePermissions,
      @NonNull CameraGridLinesView cameraGridLinesView, @NonNull RelativeLayout containerAdBanner,
      @NonNull LinearLayout containerCameraPermissionsNeeded,
      @NonNull RelativeLayout containerContent, @NonNull GraphicOverlay graphicOverlay,
      @NonNull ImageButton imgPreviewNewestScan, @NonNull RecyclerView modesList,
      @NonNull PreviewView previewView, @NonNull Toolbar toolbar, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.adView = adView;
    this.appBarLayout = appBarLayout;
    this.bottomContainer = bottomContainer;
    this.btnCaptureImage = btnCaptureImage;
    this.btnEnablePermissions = btnEnablePermissions;
    this.cameraGridLinesView = cameraGridLinesView;
    this.containerAdBanner = containerAdBanner;
    this.containerCameraPermissionsNeeded = containerCameraPermissionsNeeded;
    this.containerContent = containerContent;
    this.graphicOverlay = graphicOverlay;
    this.imgPreviewNewestScan = imgPreviewNewestScan;
    this.modesList = modesList;
    this.previewView = previewView;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Narrows the ViewBinding return type to RelativeLayout, so callers can use it without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML root's layout parameters have nothing to resolve against, and the
    // view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the inflated view itself, not the
    // parent, which is what bind must receive; the view is then added by hand.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // findViewById searches the whole subtree, so each view may sit at any depth below the root.
      // The lookups run in field order, and if several views are absent only the earliest is
      // reported per run.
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

      id = R.id.btn_capture_image;
      ImageButton btnCaptureImage = rootView.findViewById(id);
      if (btnCaptureImage == null) {
        break missingId;
      }

      id = R.id.btn_enable_permissions;
      CardView btnEnablePermissions = rootView.findViewById(id);
      if (btnEnablePermissions == null) {
        break missingId;
      }

      id = R.id.camera_grid_lines_view;
      CameraGridLinesView cameraGridLinesView = rootView.findViewById(id);
      if (cameraGridLinesView == null) {
        break missingId;
      }

      id = R.id.container_ad_banner;
      RelativeLayout containerAdBanner = rootView.findViewById(id);
      if (containerAdBanner == null) {
        break missingId;
      }

      id = R.id.container_camera_permissions_needed;
      LinearLayout containerCameraPermissionsNeeded = rootView.findViewById(id);
      if (containerCameraPermissionsNeeded == null) {
        break missingId;
      }

      id = R.id.container_content;
      RelativeLayout containerContent = rootView.findViewById(id);
      if (containerContent == null) {
        break missingId;
      }

      id = R.id.graphic_overlay;
      GraphicOverlay graphicOverlay = rootView.findViewById(id);
      if (graphicOverlay == null) {
        break missingId;
      }

      id = R.id.img_preview_newest_scan;
      ImageButton imgPreviewNewestScan = rootView.findViewById(id);
      if (imgPreviewNewestScan == null) {
        break missingId;
      }

      id = R.id.modes_list;
      RecyclerView modesList = rootView.findViewById(id);
      if (modesList == null) {
        break missingId;
      }

      id = R.id.preview_view;
      PreviewView previewView = rootView.findViewById(id);
      if (previewView == null) {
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

      // The cast throws ClassCastException if the layout's root element is not a RelativeLayout.
      return new ActivityMainBinding((RelativeLayout) rootView, adView, appBarLayout,
          bottomContainer, btnCaptureImage, btnEnablePermissions, cameraGridLinesView,
          containerAdBanner, containerCameraPermissionsNeeded, containerContent, graphicOverlay,
          imgPreviewNewestScan, modesList, previewView, toolbar, viewPager);
    }
    // Turns the numeric id into its full name in package:id/entry form, such as
    // com.galnovia.documentscanner:id/toolbar, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here makes a mismatch between the layout and this binding surface at bind time
    // instead of at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
