/*
 * Gives typed access to the twelve views of the fragment_adcopywriter layout: four text inputs, a
 * generate button, a close image, a divider and five text views, all under a ScrollView root.
 * Callers inflate the layout with one of the two inflate overloads, or pass an existing tree to
 * bind. Every path ends in bind, which finds the children in a fixed order and builds the binding
 * only once all of them are present. Otherwise bind throws a NullPointerException that names the
 * first id it could not find.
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

public final class FragmentAdcopywriterBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnGenerate;

  /**
   * Declared as a plain View, so its lookup accepts any widget type with the divider id and cannot
   * fail the cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final EditText etGoal;

  @NonNull
  public final EditText etPlatform;

  @NonNull
  public final EditText etProductName;

  @NonNull
  public final EditText etTargetAudience;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvRecipientLabel;

  @NonNull
  public final TextView tvSenderLabel;

  @NonNull
  public final TextView tvSubjectLabel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTypeLabel;

  /**
   * Private, so an instance exists only after bind has checked all twelve children. Every field is
   * final and non-null for the whole life of the binding.
   */
  private FragmentAdcopywriterBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnGenerate, @NonNull View divider, @NonNull EditText etGoal,
      @NonNull EditText etPlatform, @NonNull EditText etProductName,
      @NonNull EditText etTargetAudience, @NonNull ImageView ivClose,
      @NonNull TextView tvRecipientLabel, @NonNull TextView tvSenderLabel,
      @NonNull TextView tvSubjectLabel, @NonNull TextView tvTitle, @NonNull TextView tvTypeLabel) {
    this.rootView = rootView;
    this.btnGenerate = btnGenerate;
    this.divider = divider;
    this.etGoal = etGoal;
    this.etPlatform = etPlatform;
    this.etProductName = etProductName;
    this.etTargetAudience = etTargetAudience;
    this.ivClose = ivClose;
    this.tvRecipientLabel = tvRecipientLabel;
    this.tvSenderLabel = tvSenderLabel;
    this.tvSubjectLabel = tvSubjectLabel;
    this.tvTitle = tvTitle;
    this.tvTypeLabel = tvTypeLabel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdcopywriterBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the ScrollView's layout_ attributes are ignored until the caller adds
    // the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdcopywriterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflated ScrollView is what gets bound. The parent only
    // shapes its LayoutParams, and manual attaching with a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_adcopywriter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdcopywriterBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on failure, id holds the missing one.
    int id;
    missingId: {
      id = R.id.btnGenerate;
      MaterialButton btnGenerate = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerate == null) {
        break missingId;
      }

      id = R.id.divider;
      // The label fields below are plain TextViews, while the inputs above are EditTexts. A view
      // whose type does not match its local variable throws ClassCastException here instead of
      // reporting a missing view.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.etGoal;
      EditText etGoal = ViewBindings.findChildViewById(rootView, id);
      if (etGoal == null) {
        break missingId;
      }

      id = R.id.etPlatform;
      EditText etPlatform = ViewBindings.findChildViewById(rootView, id);
      if (etPlatform == null) {
        break missingId;
      }

      id = R.id.etProductName;
      EditText etProductName = ViewBindings.findChildViewById(rootView, id);
      if (etProductName == null) {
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

      id = R.id.tvRecipientLabel;
      TextView tvRecipientLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipientLabel == null) {
        break missingId;
      }

      id = R.id.tvSenderLabel;
      TextView tvSenderLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSenderLabel == null) {
        break missingId;
      }

      id = R.id.tvSubjectLabel;
      TextView tvSubjectLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSubjectLabel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTypeLabel;
      TextView tvTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeLabel == null) {
        break missingId;
      }

      // Casts the root to ScrollView. A different root type throws ClassCastException, even though
      // all twelve lookups succeeded.
      return new FragmentAdcopywriterBinding((ScrollView) rootView, btnGenerate, divider, etGoal,
          etPlatform, etProductName, etTargetAudience, ivClose, tvRecipientLabel, tvSenderLabel,
          tvSubjectLabel, tvTitle, tvTypeLabel);
    }
    // id is whatever the last lookup set before the break. For example, if every view up to
    // ivClose is found but tvRecipientLabel is absent, the message names tvRecipientLabel in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
