/*
 * Binds the slogan generator sheet's layout to typed fields so callers can reach its views without
 * repeated ID lookups. A caller either inflates the layout through one of the inflate overloads,
 * which both end in bind, or passes an already inflated root straight to bind. bind resolves
 * twelve child views by ID and hands them, with the ScrollView root, to the private constructor,
 * so every instance holds all fields non-null. If a view is absent, bind throws instead of
 * returning a partly filled object.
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

public final class FragmentSloganGeneratorBottomSheetBinding implements ViewBinding {
  /**
   * Top-level view of the layout; getRoot returns it, and bind fills it by casting whatever view
   * it is given.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnGenerate;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText etBrandDo;

  @NonNull
  public final EditText etStyle;

  @NonNull
  public final EditText etTargetAudience;

  @NonNull
  public final EditText etVibe;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvAudienceLabel;

  @NonNull
  public final TextView tvBrandLabel;

  @NonNull
  public final TextView tvStyleLabel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVibeLabel;

  /**
   * Private, so instances come only from bind, which checks each argument for null before calling
   * here.
   */
  private FragmentSloganGeneratorBottomSheetBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnGenerate, @NonNull View divider, @NonNull EditText etBrandDo,
      @NonNull EditText etStyle, @NonNull EditText etTargetAudience, @NonNull EditText etVibe,
      @NonNull ImageView ivClose, @NonNull TextView tvAudienceLabel, @NonNull TextView tvBrandLabel,
      @NonNull TextView tvStyleLabel, @NonNull TextView tvTitle, @NonNull TextView tvVibeLabel) {
    this.rootView = rootView;
    this.btnGenerate = btnGenerate;
    this.divider = divider;
    this.etBrandDo = etBrandDo;
    this.etStyle = etStyle;
    this.etTargetAudience = etTargetAudience;
    this.etVibe = etVibe;
    this.ivClose = ivClose;
    this.tvAudienceLabel = tvAudienceLabel;
    this.tvBrandLabel = tvBrandLabel;
    this.tvStyleLabel = tvStyleLabel;
    this.tvTitle = tvTitle;
    this.tvVibeLabel = tvVibeLabel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a container, so the root gets no layout params from a parent and is attached
   * nowhere.
   */
  @NonNull
  public static FragmentSloganGeneratorBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSloganGeneratorBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater returning the layout's own root rather than the parent,
    // so bind receives the right view; a non-null parent still supplies layout params, and any
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_slogan_generator__bottom_sheet, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be this layout's ScrollView root, because the last step casts it,
   * and a root of another type fails with ClassCastException only after all lookups succeed.
   */
  @NonNull
  public static FragmentSloganGeneratorBottomSheetBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the return, and id still
    // holds the ID tried last; for example, if etStyle is absent, the first three lookups succeed,
    // id is R.id.etStyle, and the views after it are never searched.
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

      id = R.id.etBrandDo;
      EditText etBrandDo = ViewBindings.findChildViewById(rootView, id);
      if (etBrandDo == null) {
        break missingId;
      }

      id = R.id.etStyle;
      EditText etStyle = ViewBindings.findChildViewById(rootView, id);
      if (etStyle == null) {
        break missingId;
      }

      id = R.id.etTargetAudience;
      EditText etTargetAudience = ViewBindings.findChildViewById(rootView, id);
      if (etTargetAudience == null) {
        break missingId;
      }

      id = R.id.etVibe;
      EditText etVibe = ViewBindings.findChildViewById(rootView, id);
      if (etVibe == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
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

      id = R.id.tvStyleLabel;
      TextView tvStyleLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStyleLabel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVibeLabel;
      TextView tvVibeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvVibeLabel == null) {
        break missingId;
      }

      return new FragmentSloganGeneratorBottomSheetBinding((ScrollView) rootView, btnGenerate,
          divider, etBrandDo, etStyle, etTargetAudience, etVibe, ivClose, tvAudienceLabel,
          tvBrandLabel, tvStyleLabel, tvTitle, tvVibeLabel);
    }
    // Turns the numeric ID into its resource name so the message is readable, then throws rather
    // than returning null from a method marked NonNull.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
