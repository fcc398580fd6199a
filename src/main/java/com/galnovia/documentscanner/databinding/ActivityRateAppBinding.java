/*
 * Wraps the activity_rate_app layout with final typed fields for its eleven child views: six
 * LinearLayoutWithScaleOnTouch views, three LinearLayouts, an ImageView and a TextView. inflate
 * produces the layout detached and hands its root to bind. bind fetches each view by id in field
 * order and throws, naming the first missing one; only a complete set reaches the private
 * constructor. The root is cast to RelativeLayout, so that must be the layout's root element.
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
import androidx.viewbinding.ViewBinding;

import com.galnovia.documentscanner.R;
import com.galnovia.documentscanner.view.custom.LinearLayoutWithScaleOnTouch;

public final class ActivityRateAppBinding implements ViewBinding {
  /**
   * Root view of the layout; the only view not exposed as a public field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayoutWithScaleOnTouch btnEnjoyAppNotReally;

  @NonNull
  public final LinearLayoutWithScaleOnTouch btnEnjoyAppYes;

  @NonNull
  public final LinearLayoutWithScaleOnTouch btnRateAppInGooglePlayMaybeLater;

  @NonNull
  public final LinearLayoutWithScaleOnTouch btnRateAppInGooglePlayYes;

  @NonNull
  public final LinearLayoutWithScaleOnTouch btnSendFeedbackMaybeLater;

  @NonNull
  public final LinearLayoutWithScaleOnTouch btnSendFeedbackYes;

  @NonNull
  public final LinearLayout containerReviewFirstStep;

  @NonNull
  public final LinearLayout containerReviewSecondStep;

  @NonNull
  public final LinearLayout containerSendFeedback;

  @NonNull
  public final ImageView img5Stars;

  @NonNull
  public final TextView txtEnjoyApp;

  /**
   * Reached only from bind, after each argument has been checked non-null, which is what backs the
   * NonNull annotations.
   */
  private ActivityRateAppBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayoutWithScaleOnTouch btnEnjoyAppNotReally,
      @NonNull LinearLayoutWithScaleOnTouch btnEnjoyAppYes,
      @NonNull LinearLayoutWithScaleOnTouch btnRateAppInGooglePlayMaybeLater,
      @NonNull LinearLayoutWithScaleOnTouch btnRateAppInGooglePlayYes,
      @NonNull LinearLayoutWithScaleOnTouch btnSendFeedbackMaybeLater,
      @NonNull LinearLayoutWithScaleOnTouch btnSendFeedbackYes,
      @NonNull LinearLayout containerReviewFirstStep,
      @NonNull LinearLayout containerReviewSecondStep, @NonNull LinearLayout containerSendFeedback,
      @NonNull ImageView img5Stars, @NonNull TextView txtEnjoyApp) {
    this.rootView = rootView;
    this.btnEnjoyAppNotReally = btnEnjoyAppNotReally;
    this.btnEnjoyAppYes = btnEnjoyAppYes;
    this.btnRateAppInGooglePlayMaybeLater = btnRateAppInGooglePlayMaybeLater;
    this.btnRateAppInGooglePlayYes = btnRateAppInGooglePlayYes;
    this.btnSendFeedbackMaybeLater = btnSendFeedbackMaybeLater;
    this.btnSendFeedbackYes = btnSendFeedbackYes;
    this.containerReviewFirstStep = containerReviewFirstStep;
    this.containerReviewSecondStep = containerReviewSecondStep;
    this.containerSendFeedback = containerSendFeedback;
    this.img5Stars = img5Stars;
    this.txtEnjoyApp = txtEnjoyApp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returned as RelativeLayout rather than View, matching the cast made in bind.
    return rootView;
  }

  @NonNull
  public static ActivityRateAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for an unattached view with no parent, suited to passing getRoot to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, because inflate with true returns the parent, and bind needs
    // the inflated root.
    View root = inflater.inflate(R.layout.activity_rate_app, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; a null parent with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRateAppBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookup checks the root and all its descendants. Ids come from the app-wide R class, so
      // it does not matter whether another layout uses the same id, only whether it is present
      // under this root.
      id = R.id.btn_enjoy_app_not_really;
      LinearLayoutWithScaleOnTouch btnEnjoyAppNotReally = rootView.findViewById(id);
      if (btnEnjoyAppNotReally == null) {
        break missingId;
      }

      id = R.id.btn_enjoy_app_yes;
      LinearLayoutWithScaleOnTouch btnEnjoyAppYes = rootView.findViewById(id);
      if (btnEnjoyAppYes == null) {
        break missingId;
      }

      id = R.id.btn_rate_app_in_google_play_maybe_later;
      LinearLayoutWithScaleOnTouch btnRateAppInGooglePlayMaybeLater = rootView.findViewById(id);
      if (btnRateAppInGooglePlayMaybeLater == null) {
        break missingId;
      }

      id = R.id.btn_rate_app_in_google_play_yes;
      LinearLayoutWithScaleOnTouch btnRateAppInGooglePlayYes = rootView.findViewById(id);
      if (btnRateAppInGooglePlayYes == null) {
        break missingId;
      }

      id = R.id.btn_send_feedback_maybe_later;
      LinearLayoutWithScaleOnTouch btnSendFeedbackMaybeLater = rootView.findViewById(id);
      if (btnSendFeedbackMaybeLater == null) {
        break missingId;
      }

      id = R.id.btn_send_feedback_yes;
      LinearLayoutWithScaleOnTouch btnSendFeedbackYes = rootView.findViewById(id);
      if (btnSendFeedbackYes == null) {
        break missingId;
      }

      id = R.id.container_review_first_step;
      LinearLayout containerReviewFirstStep = rootView.findViewById(id);
      if (containerReviewFirstStep == null) {
        break missingId;
      }

      id = R.id.container_review_second_step;
      LinearLayout containerReviewSecondStep = rootView.findViewById(id);
      if (containerReviewSecondStep == null) {
        break missingId;
      }

      id = R.id.container_send_feedback;
      LinearLayout containerSendFeedback = rootView.findViewById(id);
      if (containerSendFeedback == null) {
        break missingId;
      }

      id = R.id.img_5_stars;
      ImageView img5Stars = rootView.findViewById(id);
      if (img5Stars == null) {
        break missingId;
      }

      id = R.id.txt_enjoy_app;
      TextView txtEnjoyApp = rootView.findViewById(id);
      if (txtEnjoyApp == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ActivityRateAppBinding((RelativeLayout) rootView, btnEnjoyAppNotReally,
          btnEnjoyAppYes, btnRateAppInGooglePlayMaybeLater, btnRateAppInGooglePlayYes,
          btnSendFeedbackMaybeLater, btnSendFeedbackYes, containerReviewFirstStep,
          containerReviewSecondStep, containerSendFeedback, img5Stars, txtEnjoyApp);
    }
    // getResourceName yields the package-qualified name, e.g.
    // com.galnovia.documentscanner:id/txt_enjoy_app, so the message names the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, so handlers written for a missing view must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
