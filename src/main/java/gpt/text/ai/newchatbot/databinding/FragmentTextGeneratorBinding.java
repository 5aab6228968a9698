/*
 * Wraps the fragment_text__generator layout so callers reach its sixteen child views through typed
 * final fields instead of repeated lookups. Both inflate overloads end in bind, and bind is the
 * only caller of the private constructor, so every instance has passed the same checks. bind looks
 * up each view under the root in a fixed order and builds the object only if all are found.
 * Otherwise it throws with the resource name of the first view that was missing. After
 * construction nothing is looked up again, so a view replaced in the hierarchy later is not
 * reflected here.
 */
package gpt.text.ai.newchatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import gpt.text.ai.newchatbot.R;

/**
 * Implementing ViewBinding lets code that only knows the interface still take the root view
 * through getRoot.
 */
public final class FragmentTextGeneratorBinding implements ViewBinding {
  /**
   * Private so the root is reached only through getRoot, whose return type is narrowed to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnGenerate;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText etAudience;

  @NonNull
  public final EditText etKeywords;

  @NonNull
  public final EditText etLength;

  @NonNull
  public final EditText etTone;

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
  public final TextView tvKeywordsLabel;

  @NonNull
  public final TextView tvLengthLabel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToneLabel;

  @NonNull
  public final TextView tvTopicLabel;

  /**
   * Private so every instance comes from bind, which has already checked that each argument is
   * non-null and sits under rootView.
   */
  private FragmentTextGeneratorBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnGenerate, @NonNull View divider, @NonNull EditText etAudience,
      @NonNull EditText etKeywords, @NonNull EditText etLength, @NonNull EditText etTone,
      @NonNull EditText etTopic, @NonNull ImageView ivClose, @NonNull TextView tvAttemptsInfo,
      @NonNull TextView tvAudienceLabel, @NonNull TextView tvGetPremium,
      @NonNull TextView tvKeywordsLabel, @NonNull TextView tvLengthLabel, @NonNull TextView tvTitle,
      @NonNull TextView tvToneLabel, @NonNull TextView tvTopicLabel) {
    this.rootView = rootView;
    this.btnGenerate = btnGenerate;
    this.divider = divider;
    this.etAudience = etAudience;
    this.etKeywords = etKeywords;
    this.etLength = etLength;
    this.etTone = etTone;
    this.etTopic = etTopic;
    this.ivClose = ivClose;
    this.tvAttemptsInfo = tvAttemptsInfo;
    this.tvAudienceLabel = tvAudienceLabel;
    this.tvGetPremium = tvGetPremium;
    this.tvKeywordsLabel = tvKeywordsLabel;
    this.tvLengthLabel = tvLengthLabel;
    this.tvTitle = tvTitle;
    this.tvToneLabel = tvToneLabel;
    this.tvTopicLabel = tvTopicLabel;
  }

  /**
   * Returns the stored root reference, the same view bind received, so callers can hand it to a
   * Fragment or a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout_ attributes are not turned into LayoutParams, so the
   * caller must size the view when adding it somewhere.
   */
  @NonNull
  public static FragmentTextGeneratorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextGeneratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so inflate can build matching LayoutParams for the root, and
    // attach is always false. With attach set to true, inflate would return the parent instead of
    // the layout root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_text__generator, parent, false);
    // A true attachToParent requires a non-null parent, because parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view already inflated from this layout, for example by a Fragment or an adapter.
   * rootView must be a ConstraintLayout, or the cast in the constructor call throws
   * ClassCastException after all lookups have succeeded.
   */
  @NonNull
  public static FragmentTextGeneratorBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // Each id is assigned before its lookup so that a break leaves id naming the view that
      // failed. For example, if etTone is absent, id equals R.id.etTone when control reaches the
      // throw.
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

      id = R.id.etAudience;
      EditText etAudience = ViewBindings.findChildViewById(rootView, id);
      if (etAudience == null) {
        break missingId;
      }

      id = R.id.etKeywords;
      EditText etKeywords = ViewBindings.findChildViewById(rootView, id);
      if (etKeywords == null) {
        break missingId;
      }

      id = R.id.etLength;
      EditText etLength = ViewBindings.findChildViewById(rootView, id);
      if (etLength == null) {
        break missingId;
      }

      id = R.id.etTone;
      EditText etTone = ViewBindings.findChildViewById(rootView, id);
      if (etTone == null) {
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

      id = R.id.tvKeywordsLabel;
      TextView tvKeywordsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvKeywordsLabel == null) {
        break missingId;
      }

      id = R.id.tvLengthLabel;
      TextView tvLengthLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLengthLabel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvToneLabel;
      TextView tvToneLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvToneLabel == null) {
        break missingId;
      }

      id = R.id.tvTopicLabel;
      TextView tvTopicLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicLabel == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null, which makes the @NonNull
      // annotations on the fields hold.
      return new FragmentTextGeneratorBinding((ConstraintLayout) rootView, btnGenerate, divider,
          etAudience, etKeywords, etLength, etTone, etTopic, ivClose, tvAttemptsInfo, tvAudienceLabel,
          tvGetPremium, tvKeywordsLabel, tvLengthLabel, tvTitle, tvToneLabel, tvTopicLabel);
    }
    // getResourceName gives the package:type/entry form, so a missing etTone gives a message
    // ending in :id/etTone rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, at bind time, makes a layout that lost a view fail at once rather than at the
    // first use of that field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
