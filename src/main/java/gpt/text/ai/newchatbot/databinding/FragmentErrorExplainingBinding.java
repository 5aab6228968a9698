/*
 * Binds the child views of an error-explaining screen layout to typed fields so callers can avoid
 * repeated lookups. A caller uses one of the inflate overloads, which inflate the layout resource
 * and pass its root to bind. bind finds each child by its ID, then either builds the holder from
 * the found views or throws, naming the first ID it could not find. Every field is final and set
 * once in the private constructor. getRoot returns the same ConstraintLayout that bind cast from
 * the given view.
 */
package gpt.text.ai.newchatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gpt.text.ai.newchatbot.R;

/**
 * Holds the root plus twelve child references, each checked non-null by bind before construction.
 */
public final class FragmentErrorExplainingBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as ConstraintLayout so callers get the
   * concrete layout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPasteErrorArrow;

  @NonNull
  public final ImageView ivPasteErrorIcon;

  @NonNull
  public final ImageView ivUploadScreenshotArrow;

  @NonNull
  public final ImageView ivUploadScreenshotIcon;

  @NonNull
  public final ConstraintLayout rowPasteError;

  @NonNull
  public final ConstraintLayout rowUploadScreenshot;

  @NonNull
  public final TextView tvAttemptsInfo;

  @NonNull
  public final TextView tvGetPremium;

  @NonNull
  public final TextView tvPasteError;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUploadScreenshot;

  /**
   * Private, so every instance comes from bind, which has already rejected any absent child.
   */
  private FragmentErrorExplainingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivPasteErrorArrow,
      @NonNull ImageView ivPasteErrorIcon, @NonNull ImageView ivUploadScreenshotArrow,
      @NonNull ImageView ivUploadScreenshotIcon, @NonNull ConstraintLayout rowPasteError,
      @NonNull ConstraintLayout rowUploadScreenshot, @NonNull TextView tvAttemptsInfo,
      @NonNull TextView tvGetPremium, @NonNull TextView tvPasteError, @NonNull TextView tvTitle,
      @NonNull TextView tvUploadScreenshot) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivPasteErrorArrow = ivPasteErrorArrow;
    this.ivPasteErrorIcon = ivPasteErrorIcon;
    this.ivUploadScreenshotArrow = ivUploadScreenshotArrow;
    this.ivUploadScreenshotIcon = ivUploadScreenshotIcon;
    this.rowPasteError = rowPasteError;
    this.rowUploadScreenshot = rowUploadScreenshot;
    this.tvAttemptsInfo = tvAttemptsInfo;
    this.tvGetPremium = tvGetPremium;
    this.tvPasteError = tvPasteError;
    this.tvTitle = tvTitle;
    this.tvUploadScreenshot = tvUploadScreenshot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentErrorExplainingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the returned root has no parent until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentErrorExplainingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching, because inflating with attachToParent true would return
    // the parent instead of the layout's own root, and bind needs that root.
    View root = inflater.inflate(R.layout.fragment_error__explaining_, parent, false);
    // When attaching is requested, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentErrorExplainingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before checking, so a break leaves id holding the absent
    // view's ID. For example, if tvTitle is absent, id is R.id.tvTitle when control skips the
    // return and reaches the throw below. Lookups run in field order, so only the first absent
    // view is reported.
    missingId: {
      id = R.id.ivClose;
      // Returns null when no view with this ID is found under rootView, which triggers the break.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivPasteErrorArrow;
      ImageView ivPasteErrorArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivPasteErrorArrow == null) {
        break missingId;
      }

      id = R.id.ivPasteErrorIcon;
      ImageView ivPasteErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPasteErrorIcon == null) {
        break missingId;
      }

      id = R.id.ivUploadScreenshotArrow;
      ImageView ivUploadScreenshotArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadScreenshotArrow == null) {
        break missingId;
      }

      id = R.id.ivUploadScreenshotIcon;
      ImageView ivUploadScreenshotIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadScreenshotIcon == null) {
        break missingId;
      }

      id = R.id.rowPasteError;
      ConstraintLayout rowPasteError = ViewBindings.findChildViewById(rootView, id);
      if (rowPasteError == null) {
        break missingId;
      }

      id = R.id.rowUploadScreenshot;
      ConstraintLayout rowUploadScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (rowUploadScreenshot == null) {
        break missingId;
      }

      id = R.id.tvAttemptsInfo;
      TextView tvAttemptsInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAttemptsInfo == null) {
        break missingId;
      }

      id = R.id.tvGetPremium;
      TextView tvGetPremium = ViewBindings.findChildViewById(rootView, id);
      if (tvGetPremium == null) {
        break missingId;
      }

      id = R.id.tvPasteError;
      TextView tvPasteError = ViewBindings.findChildViewById(rootView, id);
      if (tvPasteError == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUploadScreenshot;
      TextView tvUploadScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadScreenshot == null) {
        break missingId;
      }

      // The cast requires the given root to be a ConstraintLayout, otherwise a ClassCastException
      // is thrown after all lookups succeed.
      return new FragmentErrorExplainingBinding((ConstraintLayout) rootView, ivClose,
          ivPasteErrorArrow, ivPasteErrorIcon, ivUploadScreenshotArrow, ivUploadScreenshotIcon,
          rowPasteError, rowUploadScreenshot, tvAttemptsInfo, tvGetPremium, tvPasteError, tvTitle,
          tvUploadScreenshot);
    }
    // Turns the integer ID into its full resource name so the exception message identifies the
    // view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
