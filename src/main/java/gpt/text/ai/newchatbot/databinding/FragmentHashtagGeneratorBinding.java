/*
 * Turns the R.layout.fragment_hashtag__generator layout into one object holding typed references
 * to sixteen of its child views plus its ScrollView root. Both inflate methods build the view tree
 * and pass its root to bind, and bind is the only caller of the private constructor. It looks up
 * each child by id and builds the object only after every lookup succeeds. So a returned binding
 * never holds a null view, and a layout lacking any child fails at once with a
 * NullPointerException naming the first absent id.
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

public final class FragmentHashtagGeneratorBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the concrete ScrollView type rather
   * than a plain View.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Public final fields are assigned once in the constructor; since bind checks each for null
   * first, callers can use them without null checks.
   */
  @NonNull
  public final MaterialButton btnGenerate;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText etHashtagCount;

  @NonNull
  public final EditText etNiche;

  @NonNull
  public final EditText etPlatform;

  @NonNull
  public final EditText etReach;

  @NonNull
  public final EditText etTargetAudience;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvAttemptsInfo;

  @NonNull
  public final TextView tvGetPremium;

  @NonNull
  public final TextView tvHashtagCountLabel;

  @NonNull
  public final TextView tvNicheLabel;

  @NonNull
  public final TextView tvPlatformLabel;

  @NonNull
  public final TextView tvReachLabel;

  @NonNull
  public final TextView tvTargetAudienceLabel;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only assigns; every null check and the root cast have already happened in bind, so nothing
   * here can fail.
   */
  private FragmentHashtagGeneratorBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnGenerate, @NonNull View divider,
      @NonNull EditText etHashtagCount, @NonNull EditText etNiche, @NonNull EditText etPlatform,
      @NonNull EditText etReach, @NonNull EditText etTargetAudience, @NonNull ImageView ivClose,
      @NonNull TextView tvAttemptsInfo, @NonNull TextView tvGetPremium,
      @NonNull TextView tvHashtagCountLabel, @NonNull TextView tvNicheLabel,
      @NonNull TextView tvPlatformLabel, @NonNull TextView tvReachLabel,
      @NonNull TextView tvTargetAudienceLabel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnGenerate = btnGenerate;
    this.divider = divider;
    this.etHashtagCount = etHashtagCount;
    this.etNiche = etNiche;
    this.etPlatform = etPlatform;
    this.etReach = etReach;
    this.etTargetAudience = etTargetAudience;
    this.ivClose = ivClose;
    this.tvAttemptsInfo = tvAttemptsInfo;
    this.tvGetPremium = tvGetPremium;
    this.tvHashtagCountLabel = tvHashtagCountLabel;
    this.tvNicheLabel = tvNicheLabel;
    this.tvPlatformLabel = tvPlatformLabel;
    this.tvReachLabel = tvReachLabel;
    this.tvTargetAudienceLabel = tvTargetAudienceLabel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is inflated without parent layout params and stays
   * detached until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentHashtagGeneratorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against the parent but always with attach set to false, then attaches by hand if
   * asked, so bind always receives the layout's own root view rather than the parent.
   */
  @NonNull
  public static FragmentHashtagGeneratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent still lets LayoutInflater build the root's layout params from it, even
    // though the view is not attached here.
    View root = inflater.inflate(R.layout.fragment_hashtag__generator, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated view, but rootView must be the layout's ScrollView root, or the
   * cast before the constructor call throws ClassCastException.
   */
  @NonNull
  public static FragmentHashtagGeneratorBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error below.
    int id;
    missingId: {
      // id is reassigned before every lookup. For example, if btnGenerate and divider are found
      // but etHashtagCount is not, id still holds R.id.etHashtagCount when the block is left.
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

      id = R.id.etHashtagCount;
      EditText etHashtagCount = ViewBindings.findChildViewById(rootView, id);
      if (etHashtagCount == null) {
        break missingId;
      }

      id = R.id.etNiche;
      EditText etNiche = ViewBindings.findChildViewById(rootView, id);
      if (etNiche == null) {
        break missingId;
      }

      id = R.id.etPlatform;
      EditText etPlatform = ViewBindings.findChildViewById(rootView, id);
      if (etPlatform == null) {
        break missingId;
      }

      id = R.id.etReach;
      EditText etReach = ViewBindings.findChildViewById(rootView, id);
      if (etReach == null) {
        break missingId;
      }

      id = R.id.etTargetAudience;
      EditText etTargetAudience = ViewBindings.findChildViewById(rootView, id);
      if (etTargetAudience == null) {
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

      id = R.id.tvGetPremium;
      TextView tvGetPremium = ViewBindings.findChildViewById(rootView, id);
      if (tvGetPremium == null) {
        break missingId;
      }

      id = R.id.tvHashtagCountLabel;
      TextView tvHashtagCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvHashtagCountLabel == null) {
        break missingId;
      }

      id = R.id.tvNicheLabel;
      TextView tvNicheLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNicheLabel == null) {
        break missingId;
      }

      id = R.id.tvPlatformLabel;
      TextView tvPlatformLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPlatformLabel == null) {
        break missingId;
      }

      id = R.id.tvReachLabel;
      TextView tvReachLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvReachLabel == null) {
        break missingId;
      }

      id = R.id.tvTargetAudienceLabel;
      TextView tvTargetAudienceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetAudienceLabel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null views; the lookups run in field
      // order, so that order decides which missing id gets reported.
      return new FragmentHashtagGeneratorBinding((ScrollView) rootView, btnGenerate, divider,
          etHashtagCount, etNiche, etPlatform, etReach, etTargetAudience, ivClose, tvAttemptsInfo,
          tvGetPremium, tvHashtagCountLabel, tvNicheLabel, tvPlatformLabel, tvReachLabel,
          tvTargetAudienceLabel, tvTitle);
    }
    // getResourceName gives a readable name of the form package:id/entry, so the message names the
    // view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported; if several are absent, each later one surfaces only
    // after the earlier one is added to the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
