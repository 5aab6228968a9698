/*
 * Binds the quiz generator bottom sheet layout, whose root is a FrameLayout, to eight typed child
 * views, six of them CardViews. inflate creates the view tree and passes its root to bind. bind
 * checks each id in turn and either builds the binding through the private constructor or throws,
 * naming the first missing id. All fields are final, so a binding holds one fixed set of views
 * from a single inflated tree.
 */
package gpt.text.ai.newchatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gpt.text.ai.newchatbot.R;

public final class BottomSheetQuizGeneratorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnClose;

  /**
   * Bound as a CardView; the assignment in bind throws ClassCastException if the view under this
   * id has another type.
   */
  @NonNull
  public final CardView iconScan;

  @NonNull
  public final CardView iconTopic;

  @NonNull
  public final CardView iconUpload;

  /**
   * Has the same type as the root but is a separate child found by id, not the root itself.
   */
  @NonNull
  public final FrameLayout loadingOverlay;

  @NonNull
  public final CardView rowEnterTopic;

  @NonNull
  public final CardView rowScanImage;

  @NonNull
  public final CardView rowUploadDocument;

  private BottomSheetQuizGeneratorBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnClose, @NonNull CardView iconScan, @NonNull CardView iconTopic,
      @NonNull CardView iconUpload, @NonNull FrameLayout loadingOverlay,
      @NonNull CardView rowEnterTopic, @NonNull CardView rowScanImage,
      @NonNull CardView rowUploadDocument) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.iconScan = iconScan;
    this.iconTopic = iconTopic;
    this.iconUpload = iconUpload;
    this.loadingOverlay = loadingOverlay;
    this.rowEnterTopic = rowEnterTopic;
    this.rowScanImage = rowScanImage;
    this.rowUploadDocument = rowUploadDocument;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetQuizGeneratorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetQuizGeneratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_quiz_generator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetQuizGeneratorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // R.id is shared across the app's layouts, so a btnClose in another layout has this same id
      // value. Each bind call searches only under its own root, so the sheets do not interfere.
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.iconScan;
      CardView iconScan = ViewBindings.findChildViewById(rootView, id);
      if (iconScan == null) {
        break missingId;
      }

      id = R.id.iconTopic;
      CardView iconTopic = ViewBindings.findChildViewById(rootView, id);
      if (iconTopic == null) {
        break missingId;
      }

      id = R.id.iconUpload;
      CardView iconUpload = ViewBindings.findChildViewById(rootView, id);
      if (iconUpload == null) {
        break missingId;
      }

      id = R.id.loadingOverlay;
      FrameLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.rowEnterTopic;
      CardView rowEnterTopic = ViewBindings.findChildViewById(rootView, id);
      if (rowEnterTopic == null) {
        break missingId;
      }

      id = R.id.rowScanImage;
      CardView rowScanImage = ViewBindings.findChildViewById(rootView, id);
      if (rowScanImage == null) {
        break missingId;
      }

      id = R.id.rowUploadDocument;
      CardView rowUploadDocument = ViewBindings.findChildViewById(rootView, id);
      if (rowUploadDocument == null) {
        break missingId;
      }

      // The root cast runs only after all eight lookups succeed; a root that is not a FrameLayout
      // throws ClassCastException here.
      return new BottomSheetQuizGeneratorBinding((FrameLayout) rootView, btnClose, iconScan,
          iconTopic, iconUpload, loadingOverlay, rowEnterTopic, rowScanImage, rowUploadDocument);
    }
    // For example, if only loadingOverlay is missing, id still holds R.id.loadingOverlay, and the
    // message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
