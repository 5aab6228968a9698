/*
 * Holds typed references to the views of the prompt bottom sheet layout, whose root is a
 * ScrollView. inflate inflates that layout and hands the root to bind. bind looks up each required
 * child and builds the holder once all are found, and otherwise throws with the resource name of
 * the first missing ID. Callers then read the public fields to reach the text inputs, the button
 * and the text views, and use getRoot as the sheet's content view.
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

public final class FragmentPromptBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnGenerate;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText etRecipientName;

  @NonNull
  public final EditText etSenderName;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final EditText spinnerType;

  @NonNull
  public final TextView tvAttemptsInfo;

  @NonNull
  public final TextView tvGetPremium;

  @NonNull
  public final TextView tvRecipientLabel;

  @NonNull
  public final TextView tvSenderLabel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTypeLabel;

  /**
   * Only bind calls this, after every lookup has returned a non-null view.
   */
  private FragmentPromptBottomSheetBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnGenerate, @NonNull View divider, @NonNull EditText etRecipientName,
      @NonNull EditText etSenderName, @NonNull ImageView ivClose, @NonNull EditText spinnerType,
      @NonNull TextView tvAttemptsInfo, @NonNull TextView tvGetPremium,
      @NonNull TextView tvRecipientLabel, @NonNull TextView tvSenderLabel, @NonNull TextView tvTitle,
      @NonNull TextView tvTypeLabel) {
    this.rootView = rootView;
    this.btnGenerate = btnGenerate;
    this.divider = divider;
    this.etRecipientName = etRecipientName;
    this.etSenderName = etSenderName;
    this.ivClose = ivClose;
    this.spinnerType = spinnerType;
    this.tvAttemptsInfo = tvAttemptsInfo;
    this.tvGetPremium = tvGetPremium;
    this.tvRecipientLabel = tvRecipientLabel;
    this.tvSenderLabel = tvSenderLabel;
    this.tvTitle = tvTitle;
    this.tvTypeLabel = tvTypeLabel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromptBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromptBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only shapes the root's layout params, and attaching
    // happens through addView so bind still receives the ScrollView itself.
    View root = inflater.inflate(R.layout.fragment_prompt__bottom_sheet, parent, false);
    // When this is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromptBottomSheetBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id always holds the ID of the latest lookup, so a break leaves the failing ID ready for the
    // error message.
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

      id = R.id.etRecipientName;
      EditText etRecipientName = ViewBindings.findChildViewById(rootView, id);
      if (etRecipientName == null) {
        break missingId;
      }

      id = R.id.etSenderName;
      EditText etSenderName = ViewBindings.findChildViewById(rootView, id);
      if (etSenderName == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.spinnerType;
      EditText spinnerType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerType == null) {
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

      // The cast assumes the layout's top element is a ScrollView; any other root class throws
      // ClassCastException here.
      return new FragmentPromptBottomSheetBinding((ScrollView) rootView, btnGenerate, divider,
          etRecipientName, etSenderName, ivClose, spinnerType, tvAttemptsInfo, tvGetPremium,
          tvRecipientLabel, tvSenderLabel, tvTitle, tvTypeLabel);
    }
    // Example: if ivClose is absent, the lookups from btnGenerate through etSenderName succeed, id
    // is left at R.id.ivClose, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
