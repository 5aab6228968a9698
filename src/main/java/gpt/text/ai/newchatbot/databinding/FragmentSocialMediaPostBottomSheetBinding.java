/*
 * Holds typed references to every view of the social media post sheet, so callers use fields
 * instead of looking up IDs. Either inflate overload builds the view tree from the layout and
 * passes its root to bind; code that already has the tree calls bind itself. bind searches the
 * root's descendants for sixteen views, casts the root to ScrollView, and passes everything to the
 * private constructor. A missing view ends the call with an exception naming its ID, so a returned
 * binding never has a null field.
 */
package gpt.text.ai.newchatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import gpt.text.ai.newchatbot.R;

public final class FragmentSocialMediaPostBottomSheetBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the view a caller adds to the screen or hands to a dialog.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnGenerate;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText etAddHashtags;

  @NonNull
  public final EditText etPlatform;

  @NonNull
  public final EditText etPostLength;

  @NonNull
  public final EditText etTargetAudience;

  @NonNull
  public final EditText etTopic;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvAttemptsInfo;

  @NonNull
  public final TextView tvAudienceLabel;

  @NonNull
  public final TextView tvGetPremium;

  @NonNull
  public final TextView tvHashtagsLabel;

  @NonNull
  public final TextView tvPlatformLabel;

  @NonNull
  public final TextView tvPostLengthLabel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopicLabel;

  /**
   * Many parameters share a type, seven of them TextView, so their order must match the call at
   * the end of bind; swapping two compiles cleanly but binds each field to the wrong view.
   */
  private FragmentSocialMediaPostBottomSheetBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnGenerate, @NonNull View divider, @NonNull EditText etAddHashtags,
      @NonNull EditText etPlatform, @NonNull EditText etPostLength,
      @NonNull EditText etTargetAudience, @NonNull EditText etTopic, @NonNull ImageView ivClose,
      @NonNull TextView tvAttemptsInfo, @NonNull TextView tvAudienceLabel,
      @NonNull TextView tvGetPremium, @NonNull TextView tvHashtagsLabel,
      @NonNull TextView tvPlatformLabel, @NonNull TextView tvPostLengthLabel,
      @NonNull TextView tvTitle, @NonNull TextView tvTopicLabel) {
    this.rootView = rootView;
    this.btnGenerate = btnGenerate;
    this.divider = divider;
    this.etAddHashtags = etAddHashtags;
    this.etPlatform = etPlatform;
    this.etPostLength = etPostLength;
    this.etTargetAudience = etTargetAudience;
    this.etTopic = etTopic;
    this.ivClose = ivClose;
    this.tvAttemptsInfo = tvAttemptsInfo;
    this.tvAudienceLabel = tvAudienceLabel;
    this.tvGetPremium = tvGetPremium;
    this.tvHashtagsLabel = tvHashtagsLabel;
    this.tvPlatformLabel = tvPlatformLabel;
    this.tvPostLengthLabel = tvPostLengthLabel;
    this.tvTitle = tvTitle;
    this.tvTopicLabel = tvTopicLabel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSocialMediaPostBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSocialMediaPostBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here the inflater returns the inflated root itself, which is what bind needs; the
    // parent, if given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_social_media_post__bottom_sheet, parent, false);
    // Setting attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, but the root must be a ScrollView or the final
   * cast throws ClassCastException.
   */
  @NonNull
  public static FragmentSocialMediaPostBottomSheetBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // A failed lookup jumps past the return to the error lines with id left at the failing ID; for
    // example, if etTopic is missing, id is R.id.etTopic and the nine views listed after it are
    // not searched.
    missingId: {
      id = R.id.btnGenerate;
      MaterialButton btnGenerate = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerate == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.etAddHashtags;
      EditText etAddHashtags = ViewBindings.findChildViewById(rootView, id);
      if (etAddHashtags == null) {
        break missingId;
      }

      id = R.id.etPlatform;
      EditText etPlatform = ViewBindings.findChildViewById(rootView, id);
      if (etPlatform == null) {
        break missingId;
      }

      id = R.id.etPostLength;
      EditText etPostLength = ViewBindings.findChildViewById(rootView, id);
      if (etPostLength == null) {
        break missingId;
      }

      id = R.id.etTargetAudience;
      EditText etTargetAudience = ViewBindings.findChildViewById(rootView, id);
      if (etTargetAudience == null) {
        break missingId;
      }

      id = R.id.etTopic;
      EditText etTopic = ViewBindings.findChildViewById(rootView, id);
      if (etTopic == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvAttemptsInfo;
      TextView tvAttemptsInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAttemptsInfo == null) {
        break missingId;
      }

      id = R.id.tvAudienceLabel;
      TextView tvAudienceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAudienceLabel == null) {
        break missingId;
      }

      id = R.id.tvGetPremium;
      TextView tvGetPremium = ViewBindings.findChildViewById(rootView, id);
      if (tvGetPremium == null) {
        break missingId;
      }

      id = R.id.tvHashtagsLabel;
      TextView tvHashtagsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvHashtagsLabel == null) {
        break missingId;
      }

      id = R.id.tvPlatformLabel;
      TextView tvPlatformLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPlatformLabel == null) {
        break missingId;
      }

      id = R.id.tvPostLengthLabel;
      TextView tvPostLengthLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPostLengthLabel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTopicLabel;
      TextView tvTopicLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicLabel == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null views, which is what lets every
      // field be marked NonNull.
      return new FragmentSocialMediaPostBottomSheetBinding((ScrollView) rootView, btnGenerate,
          divider, etAddHashtags, etPlatform, etPostLength, etTargetAudience, etTopic, ivClose,
          tvAttemptsInfo, tvAudienceLabel, tvGetPremium, tvHashtagsLabel, tvPlatformLabel,
          tvPostLengthLabel, tvTitle, tvTopicLabel);
    }
    // Resolves the integer ID to its resource name for the message before throwing
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
