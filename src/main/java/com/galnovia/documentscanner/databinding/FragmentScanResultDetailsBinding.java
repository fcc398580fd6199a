/*
 * Binds the scan-result details layout into one object whose public fields give typed, non-null
 * access to eleven child views plus the RelativeLayout root. Both inflate overloads end in bind.
 * bind looks up each view by ID in a fixed order and builds the instance only if every lookup
 * succeeds. Otherwise it throws, naming the first ID that was not found. All fields are final, so
 * one instance always refers to the same view objects.
 */
package com.galnovia.documentscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.galnovia.documentscanner.R;
import com.galnovia.documentscanner.view.custom.FlowLayout;
import com.galnovia.documentscanner.view.custom.ScrollIndicatorView;

public final class FragmentScanResultDetailsBinding implements ViewBinding {
  /**
   * This is the layout's top-level view, kept private and exposed only through getRoot. bind casts
   * the passed view to RelativeLayout, so a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnShareExtractedText;

  @NonNull
  public final CardView btnShareImage;

  @NonNull
  public final LinearLayout containerBarcode;

  @NonNull
  public final LinearLayout containerFragmentsBarcodeScanner;

  @NonNull
  public final LinearLayout containerScannedTextResult;

  @NonNull
  public final LinearLayout containerSearchTerms;

  @NonNull
  public final EditText edtTitle;

  @NonNull
  public final EditText extractedText;

  @NonNull
  public final FlowLayout flowLayout;

  @NonNull
  public final ScrollIndicatorView scrollIndicatorView;

  @NonNull
  public final SubsamplingScaleImageView zoomableImageView;

  /**
   * The constructor is private so instances come only from bind, which has already checked every
   * argument for null.
   */
  private FragmentScanResultDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnShareExtractedText, @NonNull CardView btnShareImage,
      @NonNull LinearLayout containerBarcode,
      @NonNull LinearLayout containerFragmentsBarcodeScanner,
      @NonNull LinearLayout containerScannedTextResult,
      @NonNull LinearLayout containerSearchTerms, @NonNull EditText edtTitle,
      @NonNull EditText extractedText, @NonNull FlowLayout flowLayout,
      @NonNull ScrollIndicatorView scrollIndicatorView,
      @NonNull SubsamplingScaleImageView zoomableImageView) {
    this.rootView = rootView;
    this.btnShareExtractedText = btnShareExtractedText;
    this.btnShareImage = btnShareImage;
    this.containerBarcode = containerBarcode;
    this.containerFragmentsBarcodeScanner = containerFragmentsBarcodeScanner;
    this.containerScannedTextResult = containerScannedTextResult;
    this.containerSearchTerms = containerSearchTerms;
    this.edtTitle = edtTitle;
    this.extractedText = extractedText;
    this.flowLayout = flowLayout;
    this.scrollIndicatorView = scrollIndicatorView;
    this.zoomableImageView = zoomableImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanResultDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanResultDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params from it without
    // attaching, and the return value stays the layout's own root for bind. Attaching is then done
    // by hand. With attachToParent true the parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_scan_result_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanResultDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching. A break out of this labeled block therefore
    // leaves id holding the ID that was not found. The return inside is reached only when all
    // eleven lookups succeed.
    missingId: {
      id = R.id.btn_share_extracted_text;
      // findViewById searches the root and all its descendants, and its generic result is cast at
      // assignment. A view of another type under this ID throws ClassCastException here instead of
      // breaking out.
      TextView btnShareExtractedText = rootView.findViewById(id);
      if (btnShareExtractedText == null) {
        break missingId;
      }

      id = R.id.btn_share_image;
      CardView btnShareImage = rootView.findViewById(id);
      if (btnShareImage == null) {
        break missingId;
      }

      id = R.id.container_barcode;
      LinearLayout containerBarcode = rootView.findViewById(id);
      if (containerBarcode == null) {
        break missingId;
      }

      id = R.id.container_fragments_barcode_scanner;
      LinearLayout containerFragmentsBarcodeScanner = rootView.findViewById(id);
      if (containerFragmentsBarcodeScanner == null) {
        break missingId;
      }

      id = R.id.container_scanned_text_result;
      LinearLayout containerScannedTextResult = rootView.findViewById(id);
      if (containerScannedTextResult == null) {
        break missingId;
      }

      id = R.id.container_search_terms;
      LinearLayout containerSearchTerms = rootView.findViewById(id);
      if (containerSearchTerms == null) {
        break missingId;
      }

      id = R.id.edt_title;
      EditText edtTitle = rootView.findViewById(id);
      if (edtTitle == null) {
        break missingId;
      }

      id = R.id.extracted_text;
      EditText extractedText = rootView.findViewById(id);
      if (extractedText == null) {
        break missingId;
      }

      id = R.id.flow_layout;
      FlowLayout flowLayout = rootView.findViewById(id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.scroll_indicator_view;
      ScrollIndicatorView scrollIndicatorView = rootView.findViewById(id);
      if (scrollIndicatorView == null) {
        break missingId;
      }

      id = R.id.zoomable_image_view;
      SubsamplingScaleImageView zoomableImageView = rootView.findViewById(id);
      if (zoomableImageView == null) {
        break missingId;
      }

      // The root is cast only after every child was found, so a non-RelativeLayout root is
      // reported after the lookups, not before.
      return new FragmentScanResultDetailsBinding((RelativeLayout) rootView, btnShareExtractedText,
          btnShareImage, containerBarcode, containerFragmentsBarcodeScanner,
          containerScannedTextResult, containerSearchTerms, edtTitle, extractedText, flowLayout,
          scrollIndicatorView, zoomableImageView);
    }
    // Example: if edt_title is absent, id still equals R.id.edt_title. getResourceName turns it
    // into a package:id/edt_title style name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
