/*
 * Binds an attach popup whose LinearLayout root contains three LinearLayout entries with the IDs
 * menuAddFile, menuAddPhoto and menuCamera. Callers inflate it through one of the two inflate
 * overloads or bind an existing view. bind looks the three entries up in that order and constructs
 * the binding only when all of them exist, so the public fields are non-null on any returned
 * object.
 */
package gpt.text.ai.newchatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gpt.text.ai.newchatbot.R;

public final class PopupAttachMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each entry is typed as LinearLayout, so a view with this ID must be a LinearLayout or
   * LinearLayout subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final LinearLayout menuAddFile;

  @NonNull
  public final LinearLayout menuAddPhoto;

  @NonNull
  public final LinearLayout menuCamera;

  private PopupAttachMenuBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout menuAddFile, @NonNull LinearLayout menuAddPhoto,
      @NonNull LinearLayout menuCamera) {
    this.rootView = rootView;
    this.menuAddFile = menuAddFile;
    this.menuAddPhoto = menuAddPhoto;
    this.menuCamera = menuCamera;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAttachMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAttachMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the popup's LinearLayout root, which bind then casts; a
    // requested attach needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_attach_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAttachMenuBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing ID is reported.
    int id;
    missingId: {
      // The order is file, photo, camera. If menuAddPhoto and menuCamera were both missing, the
      // message would name menuAddPhoto only.
      id = R.id.menuAddFile;
      LinearLayout menuAddFile = ViewBindings.findChildViewById(rootView, id);
      if (menuAddFile == null) {
        break missingId;
      }

      id = R.id.menuAddPhoto;
      LinearLayout menuAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (menuAddPhoto == null) {
        break missingId;
      }

      id = R.id.menuCamera;
      LinearLayout menuCamera = ViewBindings.findChildViewById(rootView, id);
      if (menuCamera == null) {
        break missingId;
      }

      // The root cast comes after all three lookups, so a non-LinearLayout root fails with
      // ClassCastException only once every entry has been found.
      return new PopupAttachMenuBinding((LinearLayout) rootView, menuAddFile, menuAddPhoto,
          menuCamera);
    }
    // id holds whichever lookup broke out of the block, and getResourceName gives its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
