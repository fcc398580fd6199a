/*
 * Inflates or takes the view tree of R.layout.activity_settings and holds typed references to
 * nineteen of its views, plus the LinearLayout root. Both inflate overloads end in bind. bind
 * looks up each view by id in a fixed order and either builds the holder with all of them or
 * throws on the first one it cannot find, so a returned object never has an absent field. The
 * fields are final and are set once in the private constructor, which only bind calls.
 */
package com.galnovia.documentscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.galnovia.documentscanner.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * The outer view of the layout, kept private and exposed through getRoot, whose LinearLayout
   * return type narrows the View that ViewBinding declares.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RelativeLayout btnAdsPersonalization;

  @NonNull
  public final RelativeLayout btnCameraGridLines;

  @NonNull
  public final RelativeLayout btnCameraReviewScans;

  @NonNull
  public final LinearLayout btnPrivacyPolicy;

  @NonNull
  public final LinearLayout btnRateApp;

  @NonNull
  public final LinearLayout btnRecognizedLanguages;

  @NonNull
  public final LinearLayout btnSendFeedback;

  @NonNull
  public final LinearLayout btnSpreadTheLove;

  @NonNull
  public final LinearLayout btnViewMoreApps;

  @NonNull
  public final ImageView imgCameraGridLines;

  @NonNull
  public final ImageView imgCameraReviewScans;

  @NonNull
  public final ImageView imgPrivacy;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SwitchCompat switchAdsPersonalization;

  @NonNull
  public final SwitchCompat switchCameraGridLines;

  @NonNull
  public final SwitchCompat switchCameraReviewScans;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtAppVersion;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. Many parameters
   * share a type, so a swapped argument in bind would still compile but point a field at the wrong
   * view; the argument order there must match this list.
   */
  private ActivitySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull RelativeLayout btnAdsPersonalization,
      @NonNull RelativeLayout btnCameraGridLines, @NonNull RelativeLayout btnCameraReviewScans,
      @NonNull LinearLayout btnPrivacyPolicy, @NonNull LinearLayout btnRateApp,
      @NonNull LinearLayout btnRecognizedLanguages, @NonNull LinearLayout btnSendFeedback,
      @NonNull LinearLayout btnSpreadTheLove, @NonNull LinearLayout btnViewMoreApps,
      @NonNull ImageView imgCameraGridLines, @NonNull ImageView imgCameraReviewScans,
      @NonNull ImageView imgPrivacy, @NonNull NestedScrollView scrollView,
      @NonNull SwitchCompat switchAdsPersonalization, @NonNull SwitchCompat switchCameraGridLines,
      @NonNull SwitchCompat switchCameraReviewScans, @NonNull Toolbar toolbar,
      @NonNull TextView txtAppVersion) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnAdsPersonalization = btnAdsPersonalization;
    this.btnCameraGridLines = btnCameraGridLines;
    this.btnCameraReviewScans = btnCameraReviewScans;
    this.btnPrivacyPolicy = btnPrivacyPolicy;
    this.btnRateApp = btnRateApp;
    this.btnRecognizedLanguages = btnRecognizedLanguages;
    this.btnSendFeedback = btnSendFeedback;
    this.btnSpreadTheLove = btnSpreadTheLove;
    this.btnViewMoreApps = btnViewMoreApps;
    this.imgCameraGridLines = imgCameraGridLines;
    this.imgCameraReviewScans = imgCameraReviewScans;
    this.imgPrivacy = imgPrivacy;
    this.scrollView = scrollView;
    this.switchAdsPersonalization = switchAdsPersonalization;
    this.switchCameraGridLines = switchCameraGridLines;
    this.switchCameraReviewScans = switchCameraReviewScans;
    this.toolbar = toolbar;
    this.txtAppVersion = txtAppVersion;
  }

  /**
   * Returns the view bind was given, cast to LinearLayout; every public field was found within it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's XML layout attributes have no
   * container to resolve against and the result is detached.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because the view is added
   * to it directly by addView.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root gets layout parameters suited to it.
    // Attachment is left false here and done by hand below, which keeps root pointing at the
    // inflated layout rather than at the parent that inflate would otherwise return.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      // Added before bind runs, so if bind then throws for a missing view, the inflated tree stays
      // attached to the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated view, but that view must itself be a LinearLayout or the cast at
   * the end throws ClassCastException.
   */
  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    missingId: {
      // Each lookup writes the id first, so after a break the variable names the view that was not
      // found. A view of the wrong class instead throws ClassCastException at the assignment, and
      // that is not turned into the error below.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_ads_personalization;
      RelativeLayout btnAdsPersonalization = rootView.findViewById(id);
      if (btnAdsPersonalization == null) {
        break missingId;
      }

      id = R.id.btn_camera_grid_lines;
      RelativeLayout btnCameraGridLines = rootView.findViewById(id);
      if (btnCameraGridLines == null) {
        break missingId;
      }

      id = R.id.btn_camera_review_scans;
      RelativeLayout btnCameraReviewScans = rootView.findViewById(id);
      if (btnCameraReviewScans == null) {
        break missingId;
      }

      id = R.id.btn_privacy_policy;
      LinearLayout btnPrivacyPolicy = rootView.findViewById(id);
      if (btnPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.btn_rate_app;
      LinearLayout btnRateApp = rootView.findViewById(id);
      if (btnRateApp == null) {
        break missingId;
      }

      id = R.id.btn_recognized_languages;
      LinearLayout btnRecognizedLanguages = rootView.findViewById(id);
      if (btnRecognizedLanguages == null) {
        break missingId;
      }

      id = R.id.btn_send_feedback;
      LinearLayout btnSendFeedback = rootView.findViewById(id);
      if (btnSendFeedback == null) {
        break missingId;
      }

      id = R.id.btn_spread_the_love;
      LinearLayout btnSpreadTheLove = rootView.findViewById(id);
      if (btnSpreadTheLove == null) {
        break missingId;
      }

      id = R.id.btn_view_more_apps;
      LinearLayout btnViewMoreApps = rootView.findViewById(id);
      if (btnViewMoreApps == null) {
        break missingId;
      }

      id = R.id.img_camera_grid_lines;
      ImageView imgCameraGridLines = rootView.findViewById(id);
      if (imgCameraGridLines == null) {
        break missingId;
      }

      id = R.id.img_camera_review_scans;
      ImageView imgCameraReviewScans = rootView.findViewById(id);
      if (imgCameraReviewScans == null) {
        break missingId;
      }

      id = R.id.img_privacy;
      ImageView imgPrivacy = rootView.findViewById(id);
      if (imgPrivacy == null) {
        break missingId;
      }

      // The search-terms binding looks up this same id as a ScrollView; here the element must be a
      // NestedScrollView or a subclass, because the id only selects the element and the assignment
      // checks its class.
      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.switch_ads_personalization;
      SwitchCompat switchAdsPersonalization = rootView.findViewById(id);
      if (switchAdsPersonalization == null) {
        break missingId;
      }

      id = R.id.switch_camera_grid_lines;
      SwitchCompat switchCameraGridLines = rootView.findViewById(id);
      if (switchCameraGridLines == null) {
        break missingId;
      }

      id = R.id.switch_camera_review_scans;
      SwitchCompat switchCameraReviewScans = rootView.findViewById(id);
      if (switchCameraReviewScans == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_app_version;
      TextView txtAppVersion = rootView.findViewById(id);
      if (txtAppVersion == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null.
      return new ActivitySettingsBinding((LinearLayout) rootView, appBarLayout,
          btnAdsPersonalization, btnCameraGridLines, btnCameraReviewScans, btnPrivacyPolicy,
          btnRateApp, btnRecognizedLanguages, btnSendFeedback, btnSpreadTheLove, btnViewMoreApps,
          imgCameraGridLines, imgCameraReviewScans, imgPrivacy, scrollView, switchAdsPersonalization,
          switchCameraGridLines, switchCameraReviewScans, toolbar, txtAppVersion);
    }
    // Turns the id held at the break into its full resource name of the form package:id/entry, so
    // the message names the view. For example, if only the toolbar is absent, eighteen lookups
    // pass and the message ends in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partly filled binding, so no caller gets an object whose
    // fields could be null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
