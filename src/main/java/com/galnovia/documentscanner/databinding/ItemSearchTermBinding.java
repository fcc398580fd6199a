package com.galnovia.documentscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galnovia.documentscanner.R;

/**
 * A view binding for layout/item_search_term.xml.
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
public final class ItemSearchTermBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind stores the same RelativeLayout here and in rootView.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView btnRemoveSearchTerm;

  /**
   * The top view cast to RelativeLayout rather than a lookup by id, so it never triggers the
   * missing-view error.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView txtSearchTerm;

  private ItemSearchTermBinding(@NonNull RelativeLayout root,
      @NonNull ImageView btnRemoveSearchTerm, @NonNull RelativeLayout rootView,
      @NonNull TextView txtSearchTerm) {
    this.root = root;
    this.btnRemoveSearchTerm = btnRemoveSearchTerm;
    this.rootView = rootView;
    this.txtSearchTerm = txtSearchTerm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSearchTermBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchTermBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params unless attachToParent is true. In that case parent
    // must not be null.
    View root = inflater.inflate(R.layout.item_search_term, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchTermBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_remove_search_term;
      ImageView btnRemoveSearchTerm = rootView.findViewById(id);
      if (btnRemoveSearchTerm == null) {
        break missingId;
      }

      // Leaves id unchanged, so a missing txt_search_term is still reported by its own name. A top
      // view that is not a RelativeLayout throws ClassCastException here, before txt_search_term
      // is looked up.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.txt_search_term;
      TextView txtSearchTerm = rootView.findViewById(id);
      if (txtSearchTerm == null) {
        break missingId;
      }

      return new ItemSearchTermBinding((RelativeLayout) rootView, btnRemoveSearchTerm, rootView_,
          txtSearchTerm);
    }
    // Reached only after a break, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
