/*
 * Maps R.layout.fragment_email_campaign__bottom_sheet, rooted at a ScrollView, onto sixteen typed
 * child fields: one MaterialButton, one plain View, five EditTexts, one ImageView and eight
 * TextViews. Callers obtain an instance only through inflate or bind. inflate builds the tree and
 * passes its root to bind, which looks up each child in a fixed order and reaches the private
 * constructor only if none is missing. Otherwise it fails fast with a NullPointerException naming
 * the first absent id. The instance holds nothing but these view references, and because the
 * fields are final it keeps pointing at the same views for its lifetime.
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

public final class FragmentEmailCampaignBottomSheetBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot as a ScrollView so callers need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnGenerate;

  /**
   * Typed as plain View, so the lookup accepts any widget class under this id; only the id has to
   * exist.
   */
  @NonNull
  public final View divider;

  /**
   * Final only fixes which view is referenced; the EditText contents stay editable through it.
   */
  @NonNull
  public final EditText etBrandName;

  @NonNull
  public final EditText etEmailLength;

  @NonNull
  public final EditText etMainOffer;

  @NonNull
  public final EditText etPlatform;

  @NonNull
  public final EditText etTargetAudience;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvAttemptsInfo;

  @NonNull
  public final TextView tvAudienceLabel;

  @NonNull
  public final TextView tvBrandLabel;

  @NonNull
  public final TextView tvEmailLengthLabel;

  @NonNull
  public final TextView tvGetPremium;

  @NonNull
  public final TextView tvOfferLabel;

  @NonNull
  public final TextView tvPlatformLabel;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters follow the same order as bind's lookups; adding a view means extending this list,
   * the fields and bind together.
   */
  private FragmentEmailCampaignBottomSheetBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnGenerate, @NonNull View divider, @NonNull EditText etBrandName,
      @NonNull EditText etEmailLength, @NonNull EditText etMainOffer, @NonNull EditText etPlatform,
      @NonNull EditText etTargetAudience, @NonNull ImageView ivClose,
      @NonNull TextView tvAttemptsInfo, @NonNull TextView tvAudienceLabel,
      @NonNull TextView tvBrandLabel, @NonNull TextView tvEmailLengthLabel,
      @NonNull TextView tvGetPremium, @NonNull TextView tvOfferLabel,
      @NonNull TextView tvPlatformLabel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnGenerate = btnGenerate;
    this.divider = divider;
    this.etBrandName = etBrandName;
    this.etEmailLength = etEmailLength;
    this.etMainOffer = etMainOffer;
    this.etPlatform = etPlatform;
    this.etTargetAudience = etTargetAudience;
    this.ivClose = ivClose;
    this.tvAttemptsInfo = tvAttemptsInfo;
    this.tvAudienceLabel = tvAudienceLabel;
    this.tvBrandLabel = tvBrandLabel;
    this.tvEmailLengthLabel = tvEmailLengthLabel;
    this.tvGetPremium = tvGetPremium;
    this.tvOfferLabel = tvOfferLabel;
    this.tvPlatformLabel = tvPlatformLabel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the root is returned detached and
   * without container layout parameters.
   */
  @NonNull
  public static FragmentEmailCampaignBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailCampaignBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned View as the layout root; with true, inflate would return
    // parent and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_email_campaign__bottom_sheet, parent, false);
    // Manual attach; parent must be non-null when true because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailCampaignBottomSheetBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in declared order and the first null breaks to the throw: with tvGetPremium
    // missing, twelve lookups succeed, the thirteenth fails, and tvOfferLabel, tvPlatformLabel and
    // tvTitle are never checked.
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

      id = R.id.etBrandName;
      EditText etBrandName = ViewBindings.findChildViewById(rootView, id);
      if (etBrandName == null) {
        break missingId;
      }

      id = R.id.etEmailLength;
      EditText etEmailLength = ViewBindings.findChildViewById(rootView, id);
      if (etEmailLength == null) {
        break missingId;
      }

      id = R.id.etMainOffer;
      EditText etMainOffer = ViewBindings.findChildViewById(rootView, id);
      if (etMainOffer == null) {
        break missingId;
      }

      id = R.id.etPlatform;
      EditText etPlatform = ViewBindings.findChildViewById(rootView, id);
      if (etPlatform == null) {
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

      id = R.id.tvAudienceLabel;
      TextView tvAudienceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAudienceLabel == null) {
        break missingId;
      }

      id = R.id.tvBrandLabel;
      TextView tvBrandLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandLabel == null) {
        break missingId;
      }

      id = R.id.tvEmailLengthLabel;
      TextView tvEmailLengthLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailLengthLabel == null) {
        break missingId;
      }

      id = R.id.tvGetPremium;
      TextView tvGetPremium = ViewBindings.findChildViewById(rootView, id);
      if (tvGetPremium == null) {
        break missingId;
      }

      id = R.id.tvOfferLabel;
      TextView tvOfferLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferLabel == null) {
        break missingId;
      }

      id = R.id.tvPlatformLabel;
      TextView tvPlatformLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPlatformLabel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null; the ScrollView cast throws
      // ClassCastException if bind was given a root of another type.
      return new FragmentEmailCampaignBottomSheetBinding((ScrollView) rootView, btnGenerate, divider,
          etBrandName, etEmailLength, etMainOffer, etPlatform, etTargetAudience, ivClose,
          tvAttemptsInfo, tvAudienceLabel, tvBrandLabel, tvEmailLengthLabel, tvGetPremium,
          tvOfferLabel, tvPlatformLabel, tvTitle);
    }
    // Only reachable through a break, and every break follows an assignment to id, so id is the
    // one whose lookup returned null; getResourceName turns it into the package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a mismatch between layout and binding at bind time as an unchecked exception, rather
    // than leaving a null field to fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
