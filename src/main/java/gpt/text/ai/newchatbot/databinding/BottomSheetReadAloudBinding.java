/*
 * Binds the read-aloud bottom sheet layout, whose root is a FrameLayout, to ten typed child views.
 * inflate builds the view tree and passes its root to bind. bind finds each child by id in a fixed
 * order and stops at the first one absent, turning that id into a named NullPointerException. When
 * all ten are found, the private constructor stores them in final fields, so a built binding
 * always holds a full, unchanging set of views.
 */
package gpt.text.ai.newchatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gpt.text.ai.newchatbot.R;

public final class BottomSheetReadAloudBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView btnClose;

  /**
   * Bound as a TextView, so click and text handling go through the TextView API. A view of another
   * type under this id makes bind throw ClassCastException.
   */
  @NonNull
  public final TextView btnGetPremium;

  @NonNull
  public final CardView iconPaste;

  /**
   * Shares its id name with a field of the quiz generator binding, so both use the same R.id
   * value; each lookup stays inside its own root.
   */
  @NonNull
  public final CardView iconScan;

  @NonNull
  public final CardView iconUpload;

  @NonNull
  public final FrameLayout loadingOverlay;

  @NonNull
  public final CardView rowPasteText;

  @NonNull
  public final CardView rowScanImage;

  @NonNull
  public final CardView rowUploadDocument;

  private BottomSheetReadAloudBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView avatarImage, @NonNull ImageView btnClose, @NonNull TextView btnGetPremium,
      @NonNull CardView iconPaste, @NonNull CardView iconScan, @NonNull CardView iconUpload,
      @NonNull FrameLayout loadingOverlay, @NonNull CardView rowPasteText,
      @NonNull CardView rowScanImage, @NonNull CardView rowUploadDocument) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.btnClose = btnClose;
    this.btnGetPremium = btnGetPremium;
    this.iconPaste = iconPaste;
    this.iconScan = iconScan;
    this.iconUpload = iconUpload;
    this.loadingOverlay = loadingOverlay;
    this.rowPasteText = rowPasteText;
    this.rowScanImage = rowScanImage;
    this.rowUploadDocument = rowUploadDocument;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetReadAloudBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params; the
    // caller must add it to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetReadAloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The root is attached below, and only when
    // attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.bottom_sheet_read_aloud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetReadAloudBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // avatarImage is checked first, so a layout missing both it and rowUploadDocument reports
      // only avatarImage.
      id = R.id.avatarImage;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnGetPremium;
      TextView btnGetPremium = ViewBindings.findChildViewById(rootView, id);
      if (btnGetPremium == null) {
        break missingId;
      }

      id = R.id.iconPaste;
      CardView iconPaste = ViewBindings.findChildViewById(rootView, id);
      if (iconPaste == null) {
        break missingId;
      }

      id = R.id.iconScan;
      CardView iconScan = ViewBindings.findChildViewById(rootView, id);
      if (iconScan == null) {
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

      id = R.id.rowPasteText;
      CardView rowPasteText = ViewBindings.findChildViewById(rootView, id);
      if (rowPasteText == null) {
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

      // The root is cast only here, after all ten children are found, so a root that is not a
      // FrameLayout fails late with ClassCastException.
      return new BottomSheetReadAloudBinding((FrameLayout) rootView, avatarImage, btnClose,
          btnGetPremium, iconPaste, iconScan, iconUpload, loadingOverlay, rowPasteText, rowScanImage,
          rowUploadDocument);
    }
    // id still holds the value from the lookup that broke out, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
