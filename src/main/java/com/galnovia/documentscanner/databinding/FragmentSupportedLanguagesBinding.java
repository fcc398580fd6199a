package com.galnovia.documentscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.galnovia.documentscanner.R;
import com.galnovia.documentscanner.view.custom.FlowLayout;

/**
 * A view binding for layout/fragment_supported_languages.xml.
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
public final class FragmentSupportedLanguagesBinding implements ViewBinding {
  /**
   * Here the top view is a CardView, so getRoot returns that type and bind casts to it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView btnCloseDialog;

  @NonNull
  public final FlowLayout flowLayout;

  @NonNull
  public final ScrollView scrollView;

  private FragmentSupportedLanguagesBinding(@NonNull CardView rootView,
      @NonNull ImageView btnCloseDialog, @NonNull FlowLayout flowLayout,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.btnCloseDialog = btnCloseDialog;
    this.flowLayout = flowLayout;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupportedLanguagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportedLanguagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout params. Attaching is a separate step that needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_supported_languages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupportedLanguagesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null, so the exception names only the earliest missing view in
    // field order.
    missingId: {
      id = R.id.btn_close_dialog;
      ImageView btnCloseDialog = rootView.findViewById(id);
      if (btnCloseDialog == null) {
        break missingId;
      }

      id = R.id.flow_layout;
      FlowLayout flowLayout = rootView.findViewById(id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // Throws ClassCastException when the tree's top view is not a CardView.
      return new FragmentSupportedLanguagesBinding((CardView) rootView, btnCloseDialog, flowLayout,
          scrollView);
    }
    // Reached only by a break, when id is the view that findViewById could not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
