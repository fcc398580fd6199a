/*
 * Inflates or wraps R.layout.fragment_edit_search_terms and holds typed references to nine views,
 * among them an EditText, a FlowLayout from the app's own view package and a plain View, under a
 * CardView root. inflate resolves layout parameters against the optional parent, attaches manually
 * when asked, and defers to bind. bind resolves each id in the order the fields are declared and
 * builds the holder only when all nine were found; otherwise it throws with the resource name of
 * the first missing one.
 */
package com.galnovia.documentscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.galnovia.documentscanner.R;
import com.galnovia.documentscanner.view.custom.FlowLayout;

public final class FragmentEditSearchTermsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView btnCloseDialog;

  @NonNull
  public final LinearLayout btnDone;

  @NonNull
  public final RelativeLayout containerContent;

  @NonNull
  public final RelativeLayout containerInputEditSearchTerm;

  @NonNull
  public final EditText edtSearchTerm;

  @NonNull
  public final FlowLayout flowLayout;

  @NonNull
  public final TextView labelSearchTermAction;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Typed as plain View, so the lookup accepts any element with this id and never fails on class.
   */
  @NonNull
  public final View separator;

  /**
   * Parameters of the same type, such as the two RelativeLayouts, must stay in the order bind
   * passes them, or the fields silently point at the wrong containers.
   */
  private FragmentEditSearchTermsBinding(@NonNull CardView rootView,
      @NonNull ImageView btnCloseDialog, @NonNull LinearLayout btnDone,
      @NonNull RelativeLayout containerContent,
      @NonNull RelativeLayout containerInputEditSearchTerm, @NonNull EditText edtSearchTerm,
      @NonNull FlowLayout flowLayout, @NonNull TextView labelSearchTermAction,
      @NonNull ScrollView scrollView, @NonNull View separator) {
    this.rootView = rootView;
    this.btnCloseDialog = btnCloseDialog;
    this.btnDone = btnDone;
    this.containerContent = containerContent;
    this.containerInputEditSearchTerm = containerInputEditSearchTerm;
    this.edtSearchTerm = edtSearchTerm;
    this.flowLayout = flowLayout;
    this.labelSearchTermAction = labelSearchTermAction;
    this.scrollView = scrollView;
    this.separator = separator;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditSearchTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditSearchTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_edit_search_terms, parent, false);
    // Needs parent to be non-null. The addView here runs before any lookup, so a failing bind
    // still leaves the tree attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditSearchTermsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.btn_close_dialog;
      ImageView btnCloseDialog = rootView.findViewById(id);
      if (btnCloseDialog == null) {
        break missingId;
      }

      id = R.id.btn_done;
      LinearLayout btnDone = rootView.findViewById(id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.container_content;
      RelativeLayout containerContent = rootView.findViewById(id);
      if (containerContent == null) {
        break missingId;
      }

      id = R.id.container_input_edit_search_term;
      RelativeLayout containerInputEditSearchTerm = rootView.findViewById(id);
      if (containerInputEditSearchTerm == null) {
        break missingId;
      }

      id = R.id.edt_search_term;
      EditText edtSearchTerm = rootView.findViewById(id);
      if (edtSearchTerm == null) {
        break missingId;
      }

      id = R.id.flow_layout;
      // The found view must be a FlowLayout or a subclass; any other class at this id throws
      // ClassCastException at this assignment.
      FlowLayout flowLayout = rootView.findViewById(id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.label_search_term_action;
      TextView labelSearchTermAction = rootView.findViewById(id);
      if (labelSearchTermAction == null) {
        break missingId;
      }

      // Same id as the settings binding's NestedScrollView, but this layout must provide a
      // ScrollView; the id only selects the element, and the assignment checks its class.
      id = R.id.scroll_view;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      return new FragmentEditSearchTermsBinding((CardView) rootView, btnCloseDialog, btnDone,
          containerContent, containerInputEditSearchTerm, edtSearchTerm, flowLayout,
          labelSearchTermAction, scrollView, separator);
    }
    // With, say, edt_search_term absent, the four earlier lookups succeed, id holds that view's
    // value at the break, and the message ends in id/edt_search_term.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
