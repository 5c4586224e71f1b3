/*
 * Gives typed access to the views of the fragment_document_creation layout. Either inflate
 * overload inflates that layout and hands its root to bind. bind looks up thirteen required child
 * views by ID and throws as soon as one is absent. Only when every lookup succeeds does bind build
 * the binding. Of the views found, only the root and the scan button are kept as public fields,
 * and neither field can be reassigned after construction.
 */
package ru.cyvatix.base.databinding;

import ru.cyvatix.base.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import cyvatix.common.ui.widget.toolbar.AppBar;
import cyvatix.common.ui.widget.toolbar.AsToolbar;

import ru.cyvatix.screen.documents.view.DocumentDetailsView;

public final class FragmentDocumentCreationBinding implements ViewBinding {
  /**
   * Root of the inflated layout, typed as plain View because bind applies no cast to it, so any
   * root view type is accepted.
   */
  @NonNull
  public final View rootView;

  /**
   * Scan button found under R.id.btnScan; it is the one child view from bind's lookups that the
   * binding keeps.
   */
  @NonNull
  public final FrameLayout btnScan;

  /**
   * Called by bind only after all thirteen lookups returned a view, so every argument is non-null;
   * of these, only rootView and btnScan are stored.
   */
  public FragmentDocumentCreationBinding(@NonNull View rootView, @NonNull AppBar appBar,
      @NonNull LinearLayout btnRemove, @NonNull AppCompatButton btnSave,
      @NonNull FrameLayout btnScan, @NonNull ImageView ivCamera, @NonNull ImageView ivDocs,
      @NonNull ProgressBar pbRecognition, @NonNull NestedScrollView scrollView,
      @NonNull AsToolbar toolbar, @NonNull TextView tvCameraRecognition,
      @NonNull TextView tvDocsDescription, @NonNull TextView tvDocsTitle,
      @NonNull DocumentDetailsView vDocumentDetails) {
    this.rootView = rootView;
    this.btnScan = btnScan;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocumentCreationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocumentCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root itself (with true it would return
    // parent), while a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_document_creation, parent, false);
    // Attaching here keeps bind receiving the layout root; parent must be non-null when
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocumentCreationBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so when a lookup returns null it still holds the ID that
    // failed, for the error message below.
    int id;
    // Each break jumps past the return to the shared error path; the block itself ends in a
    // return, so the error path runs only after a break.
    missingId: {
      // Lookups run in this fixed order; if several views are missing, the first one in this order
      // is the one reported.
      id = R.id.appBar;
      AppBar appBar = (AppBar) rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnRemove;
      LinearLayout btnRemove = (LinearLayout) rootView.findViewById(id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.btnSave;
      AppCompatButton btnSave = (AppCompatButton) rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnScan;
      FrameLayout btnScan = (FrameLayout) rootView.findViewById(id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.ivCamera;
      ImageView ivCamera = (ImageView) rootView.findViewById(id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.ivDocs;
      ImageView ivDocs = (ImageView) rootView.findViewById(id);
      if (ivDocs == null) {
        break missingId;
      }

      id = R.id.pbRecognition;
      ProgressBar pbRecognition = (ProgressBar) rootView.findViewById(id);
      if (pbRecognition == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AsToolbar toolbar = (AsToolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCameraRecognition;
      TextView tvCameraRecognition = (TextView) rootView.findViewById(id);
      if (tvCameraRecognition == null) {
        break missingId;
      }

      id = R.id.tvDocsDescription;
      TextView tvDocsDescription = (TextView) rootView.findViewById(id);
      if (tvDocsDescription == null) {
        break missingId;
      }

      id = R.id.tvDocsTitle;
      TextView tvDocsTitle = (TextView) rootView.findViewById(id);
      if (tvDocsTitle == null) {
        break missingId;
      }

      id = R.id.vDocumentDetails;
      DocumentDetailsView vDocumentDetails = (DocumentDetailsView) rootView.findViewById(id);
      if (vDocumentDetails == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view of the expected type.
      return new FragmentDocumentCreationBinding(rootView, appBar, btnRemove, btnSave, btnScan,
          ivCamera, ivDocs, pbRecognition, scrollView, toolbar, tvCameraRecognition,
          tvDocsDescription, tvDocsTitle, vDocumentDetails);
    }
    // Turns the numeric ID into its full resource name so the exception names the missing view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if R.id.ivDocs is absent, bind stops at that lookup, the later views are never
    // searched, and the message names the ivDocs entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
