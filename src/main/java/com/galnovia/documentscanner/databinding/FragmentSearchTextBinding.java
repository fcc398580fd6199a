package com.galnovia.documentscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galnovia.documentscanner.R;
import com.galnovia.documentscanner.view.custom.FlowLayout;

/**
 * A view binding for layout/fragment_search_text.xml.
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
public final class FragmentSearchTextBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind accepts only a tree whose top view is a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btnAddSearchTerm;

  @NonNull
  public final FlowLayout flowLayout;

  @NonNull
  public final TextView txtAddSearchTerm;

  private FragmentSearchTextBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnAddSearchTerm, @NonNull FlowLayout flowLayout,
      @NonNull TextView txtAddSearchTerm) {
    this.rootView = rootView;
    this.btnAddSearchTerm = btnAddSearchTerm;
    this.flowLayout = flowLayout;
    this.txtAddSearchTerm = txtAddSearchTerm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. addView below attaches the view only when
    // asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_search_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchTextBinding bind(@NonNull View rootView) {
    int id;
    // The three ids are checked in order. A missing btn_add_search_term is reported even if later
    // views are missing too.
    missingId: {
      id = R.id.btn_add_search_term;
      RelativeLayout btnAddSearchTerm = rootView.findViewById(id);
      if (btnAddSearchTerm == null) {
        break missingId;
      }

      id = R.id.flow_layout;
      FlowLayout flowLayout = rootView.findViewById(id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.txt_add_search_term;
      TextView txtAddSearchTerm = rootView.findViewById(id);
      if (txtAddSearchTerm == null) {
        break missingId;
      }

      // Fails with ClassCastException if the top view is not a RelativeLayout, even after all
      // three lookups succeed.
      return new FragmentSearchTextBinding((RelativeLayout) rootView, btnAddSearchTerm, flowLayout,
          txtAddSearchTerm);
    }
    // id still holds the failed lookup, because every break comes right after its own assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
