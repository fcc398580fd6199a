/*
 * Inflates or wraps R.layout.fragment_get_premium and exposes two LinearLayout containers, a
 * RecyclerView and a TextView, keeping the LinearLayout root behind getRoot. inflate builds the
 * tree and optionally adds it to the parent, then bind resolves the four ids in order. The private
 * constructor runs only once all four have resolved.
 */
package com.galnovia.documentscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galnovia.documentscanner.R;

public final class FragmentGetPremiumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind requires both containers to be present in the tree; their visibility does not matter,
   * since findViewById also finds views that are hidden or gone.
   */
  @NonNull
  public final LinearLayout containerAppNotPremium;

  @NonNull
  public final LinearLayout containerAppPremium;

  @NonNull
  public final RecyclerView purchasePlansList;

  @NonNull
  public final TextView txtCurrentPlan;

  private FragmentGetPremiumBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerAppNotPremium, @NonNull LinearLayout containerAppPremium,
      @NonNull RecyclerView purchasePlansList, @NonNull TextView txtCurrentPlan) {
    this.rootView = rootView;
    this.containerAppNotPremium = containerAppNotPremium;
    this.containerAppPremium = containerAppPremium;
    this.purchasePlansList = purchasePlansList;
    this.txtCurrentPlan = txtCurrentPlan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout attributes have no container to resolve
   * against and the result is detached.
   */
  @NonNull
  public static FragmentGetPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGetPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_get_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGetPremiumBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.container_app_not_premium;
      LinearLayout containerAppNotPremium = rootView.findViewById(id);
      if (containerAppNotPremium == null) {
        break missingId;
      }

      id = R.id.container_app_premium;
      LinearLayout containerAppPremium = rootView.findViewById(id);
      if (containerAppPremium == null) {
        break missingId;
      }

      id = R.id.purchase_plans_list;
      // Must be a RecyclerView or a subclass; a different class here throws ClassCastException
      // rather than the missing-view exception.
      RecyclerView purchasePlansList = rootView.findViewById(id);
      if (purchasePlansList == null) {
        break missingId;
      }

      id = R.id.txt_current_plan;
      TextView txtCurrentPlan = rootView.findViewById(id);
      if (txtCurrentPlan == null) {
        break missingId;
      }

      return new FragmentGetPremiumBinding((LinearLayout) rootView, containerAppNotPremium,
          containerAppPremium, purchasePlansList, txtCurrentPlan);
    }
    // For instance, a layout lacking only txt_current_plan passes three lookups and reports
    // id/txt_current_plan.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
