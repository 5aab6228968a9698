/*
 * Wraps the fragment_code_generator__bottom_sheet layout so callers get its fourteen child views
 * as typed fields instead of looking each one up by ID. Either inflate overload builds the view
 * tree and hands its root to bind, which looks up every required ID in a fixed order and only then
 * calls the private constructor. A missing view stops the lookup and throws, so no half-filled
 * binding is ever returned. The instance shares nothing beyond the views it references.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import gpt.text.ai.newchatbot.R;

/**
 * Every public field is set once by the constructor and is non-null, because bind only constructs
 * an instance after all fourteen lookups succeed.
 */
public final class FragmentCodeGeneratorBottomSheetBinding implements ViewBinding {
  /**
   * The root passed to bind, kept typed as NestedScrollView so getRoot can return it without a
   * cast at the call site.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnGenerate;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText etCodeDesc;

  @NonNull
  public final EditText etCodeQuality;

  @NonNull
  public final EditText etLibraries;

  @NonNull
  public final EditText etPlatform;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvAttemptsInfo;

  @NonNull
  public final TextView tvCodeDescLabel;

  @NonNull
  public final TextView tvCodeQualityLabel;

  @NonNull
  public final TextView tvGetPremium;

  @NonNull
  public final TextView tvLibrariesLabel;

  @NonNull
  public final TextView tvPlatformLabel;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that bind is the only path to an instance, which is what guarantees each argument
   * has already been null-checked.
   */
  private FragmentCodeGeneratorBottomSheetBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnGenerate, @NonNull View divider, @NonNull EditText etCodeDesc,
      @NonNull EditText etCodeQuality, @NonNull EditText etLibraries, @NonNull EditText etPlatform,
      @NonNull ImageView ivClose, @NonNull TextView tvAttemptsInfo,
      @NonNull TextView tvCodeDescLabel, @NonNull TextView tvCodeQualityLabel,
      @NonNull TextView tvGetPremium, @NonNull TextView tvLibrariesLabel,
      @NonNull TextView tvPlatformLabel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnGenerate = btnGenerate;
    this.divider = divider;
    this.etCodeDesc = etCodeDesc;
    this.etCodeQuality = etCodeQuality;
    this.etLibraries = etLibraries;
    this.etPlatform = etPlatform;
    this.ivClose = ivClose;
    this.tvAttemptsInfo = tvAttemptsInfo;
    this.tvCodeDescLabel = tvCodeDescLabel;
    this.tvCodeQualityLabel = tvCodeQualityLabel;
    this.tvGetPremium = tvGetPremium;
    this.tvLibrariesLabel = tvLibrariesLabel;
    this.tvPlatformLabel = tvPlatformLabel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the inflater has no container from which to build the root's
   * layout parameters, and the view is left detached for the caller to place.
   */
  @NonNull
  public static FragmentCodeGeneratorBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCodeGeneratorBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with attach set it would return the
    // parent rather than the layout's own root, and bind needs that root to cast it and search it.
    View root = inflater.inflate(R.layout.fragment_code_generator__bottom_sheet, parent, false);
    // Attaching by hand needs a non-null parent; passing true together with a null parent fails at
    // addView before any binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view tree that is already inflated, so it also serves callers that inflate the
   * layout themselves.
   */
  @NonNull
  public static FragmentCodeGeneratorBottomSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID before searching, so breaking out leaves id on the first view not
    // found. For example, if btnGenerate and divider are found but etCodeDesc is not, id holds
    // R.id.etCodeDesc and the later eleven lookups never run.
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

      id = R.id.etCodeDesc;
      EditText etCodeDesc = ViewBindings.findChildViewById(rootView, id);
      if (etCodeDesc == null) {
        break missingId;
      }

      id = R.id.etCodeQuality;
      EditText etCodeQuality = ViewBindings.findChildViewById(rootView, id);
      if (etCodeQuality == null) {
        break missingId;
      }

      id = R.id.etLibraries;
      EditText etLibraries = ViewBindings.findChildViewById(rootView, id);
      if (etLibraries == null) {
        break missingId;
      }

      id = R.id.etPlatform;
      EditText etPlatform = ViewBindings.findChildViewById(rootView, id);
      if (etPlatform == null) {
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

      id = R.id.tvCodeDescLabel;
      TextView tvCodeDescLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeDescLabel == null) {
        break missingId;
      }

      id = R.id.tvCodeQualityLabel;
      TextView tvCodeQualityLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeQualityLabel == null) {
        break missingId;
      }

      id = R.id.tvGetPremium;
      TextView tvGetPremium = ViewBindings.findChildViewById(rootView, id);
      if (tvGetPremium == null) {
        break missingId;
      }

      id = R.id.tvLibrariesLabel;
      TextView tvLibrariesLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLibrariesLabel == null) {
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

      // The cast throws ClassCastException if the root of the tree passed in is not a
      // NestedScrollView, even when every child ID was found.
      return new FragmentCodeGeneratorBottomSheetBinding((NestedScrollView) rootView, btnGenerate,
          divider, etCodeDesc, etCodeQuality, etLibraries, etPlatform, ivClose, tvAttemptsInfo,
          tvCodeDescLabel, tvCodeQualityLabel, tvGetPremium, tvLibrariesLabel, tvPlatformLabel,
          tvTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the exception
    // message names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
