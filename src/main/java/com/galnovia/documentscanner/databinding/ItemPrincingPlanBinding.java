/*
 * Binds the pricing-plan item layout, whose root is a CardView, exposing the buy button, the
 * plan-title card and four text views for currency, plan name and the integer and fractional price
 * parts. bind resolves each child by ID and stops at the first one absent, throwing with that ID's
 * resource name. The root needs no lookup. It is held twice: as the private root returned by
 * getRoot, and as the public rootView field, both the same CardView.
 */
package com.galnovia.documentscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.galnovia.documentscanner.R;

/**
 * A view binding for layout/item_princing_plan.xml.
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
public final class ItemPrincingPlanBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as rootView, since bind passes the cast root for
   * both constructor arguments.
   */
  @NonNull
  private final CardView root;

  @NonNull
  public final CardView btnBuyNow;

  @NonNull
  public final CardView containerPlanTitle;

  /**
   * Not found by ID: bind fills it with the root view itself, so changes made through it apply to
   * the whole item rather than a child.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView txtCurrency;

  @NonNull
  public final TextView txtPlanName;

  @NonNull
  public final TextView txtPriceFractionalPart;

  @NonNull
  public final TextView txtPriceIntegerPart;

  private ItemPrincingPlanBinding(@NonNull CardView root, @NonNull CardView btnBuyNow,
      @NonNull CardView containerPlanTitle, @NonNull CardView rootView, @NonNull TextView txtCurrency,
      @NonNull TextView txtPlanName, @NonNull TextView txtPriceFractionalPart,
      @NonNull TextView txtPriceIntegerPart) {
    this.root = root;
    this.btnBuyNow = btnBuyNow;
    this.containerPlanTitle = containerPlanTitle;
    this.rootView = rootView;
    this.txtCurrency = txtCurrency;
    this.txtPlanName = txtPlanName;
    this.txtPriceFractionalPart = txtPriceFractionalPart;
    this.txtPriceIntegerPart = txtPriceIntegerPart;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static ItemPrincingPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrincingPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The view is attached afterwards by hand, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_princing_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrincingPlanBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup. When a lookup returns null, the break leaves id naming that
    // view for the error message below.
    missingId: {
      id = R.id.btn_buy_now;
      CardView btnBuyNow = rootView.findViewById(id);
      if (btnBuyNow == null) {
        break missingId;
      }

      id = R.id.container_plan_title;
      CardView containerPlanTitle = rootView.findViewById(id);
      if (containerPlanTitle == null) {
        break missingId;
      }

      // The root needs no lookup and no null check. The cast throws ClassCastException at once if
      // the passed view is not a CardView, before the text views are searched.
      CardView rootView_ = (CardView) rootView;

      id = R.id.txt_currency;
      TextView txtCurrency = rootView.findViewById(id);
      if (txtCurrency == null) {
        break missingId;
      }

      id = R.id.txt_plan_name;
      TextView txtPlanName = rootView.findViewById(id);
      if (txtPlanName == null) {
        break missingId;
      }

      id = R.id.txt_price_fractional_part;
      TextView txtPriceFractionalPart = rootView.findViewById(id);
      if (txtPriceFractionalPart == null) {
        break missingId;
      }

      id = R.id.txt_price_integer_part;
      TextView txtPriceIntegerPart = rootView.findViewById(id);
      if (txtPriceIntegerPart == null) {
        break missingId;
      }

      // The first and fourth arguments are the same CardView, cast twice.
      return new ItemPrincingPlanBinding((CardView) rootView, btnBuyNow, containerPlanTitle,
          rootView_, txtCurrency, txtPlanName, txtPriceFractionalPart, txtPriceIntegerPart);
    }
    // Example: with txt_price_integer_part missing, every earlier lookup succeeds and id ends as
    // R.id.txt_price_integer_part. The thrown NullPointerException names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
