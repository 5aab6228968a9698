/*
 * Gives typed access to the views of the attachment bottom sheet, so callers need no findViewById
 * calls. Both inflate overloads build the view tree and pass its root to bind. bind looks up each
 * required child by id and either builds the binding or throws, naming the first id it could not
 * find. The private constructor sets every field once, so a binding exists only when every view
 * was found.
 */
package gpt.text.ai.newchatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gpt.text.ai.newchatbot.R;

public final class AttachmentbottomsheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind assigns the root itself here instead of looking it up, so this
   * field can never be the one reported missing.
   */
  @NonNull
  public final LinearLayout bottomSheetLayout;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final LinearLayout file;

  @NonNull
  public final LinearLayout goGalleryBtn;

  @NonNull
  public final LinearLayout openCameraBtn;

  @NonNull
  public final TextView titleText;

  private AttachmentbottomsheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheetLayout, @NonNull ImageView closeBtn,
      @NonNull LinearLayout file, @NonNull LinearLayout goGalleryBtn,
      @NonNull LinearLayout openCameraBtn, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bottomSheetLayout = bottomSheetLayout;
    this.closeBtn = closeBtn;
    this.file = file;
    this.goGalleryBtn = goGalleryBtn;
    this.openCameraBtn = openCameraBtn;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttachmentbottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttachmentbottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. With false, the inflater
    // does not attach the root; addView below does that only when asked, and it needs a non-null
    // parent in that case.
    View root = inflater.inflate(R.layout.attachmentbottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttachmentbottomsheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Casts the root itself, so a root that is not a LinearLayout throws ClassCastException
      // before any child lookup.
      LinearLayout bottomSheetLayout = (LinearLayout) rootView;

      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.file;
      LinearLayout file = ViewBindings.findChildViewById(rootView, id);
      if (file == null) {
        break missingId;
      }

      id = R.id.goGalleryBtn;
      LinearLayout goGalleryBtn = ViewBindings.findChildViewById(rootView, id);
      if (goGalleryBtn == null) {
        break missingId;
      }

      id = R.id.openCameraBtn;
      LinearLayout openCameraBtn = ViewBindings.findChildViewById(rootView, id);
      if (openCameraBtn == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new AttachmentbottomsheetBinding((LinearLayout) rootView, bottomSheetLayout, closeBtn,
          file, goGalleryBtn, openCameraBtn, titleText);
    }
    // Reached only through a break, with id still holding the failed lookup. For example, if
    // closeBtn and titleText are both absent, closeBtn is checked first, so it alone is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
