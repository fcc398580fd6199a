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

/**
 * A view binding for layout/item_mode.xml.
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
public final class ItemModeBinding implements ViewBinding {
  /**
   * The top view must be a LinearLayout. getRoot returns it with that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtModeName;

  private ItemModeBinding(@NonNull LinearLayout rootView, @NonNull TextView txtModeName) {
    this.rootView = rootView;
    this.txtModeName = txtModeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes the layout params unless attachToParent is true. In that case parent
    // must not be null.
    View root = inflater.inflate(R.layout.item_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModeBinding bind(@NonNull View rootView) {
    int id;
    // Only txt_mode_name is required. If it is absent, the exception names it.
    missingId: {
      id = R.id.txt_mode_name;
      TextView txtModeName = rootView.findViewById(id);
      if (txtModeName == null) {
        break missingId;
      }

      // Throws ClassCastException when the top view is not a LinearLayout.
      return new ItemModeBinding((LinearLayout) rootView, txtModeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
