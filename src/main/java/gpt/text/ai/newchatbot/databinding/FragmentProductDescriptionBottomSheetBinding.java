/*
 * Binds the fragment_product_description__bottom_sheet layout, a ScrollView with five text inputs,
 * a generate button and a close icon, to typed final fields. inflate(inflater) delegates with a
 * null parent, and both overloads pass the inflated root to bind. bind looks up each id under that
 * root, throws a NullPointerException naming the first id it cannot find, and otherwise builds the
 * binding. The class name drops the layout name's double underscore.
 */
package gpt.text.ai.newchatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import gpt.text.ai.newchatbot.R;

public final class FragmentProductDescriptionBottomSheetBinding implements ViewBinding {
  /**
   * The root bind receives, cast to ScrollView; the layout's top element must be one.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnGenerate;

  @NonNull
  public final EditText etKeyFeatures;

  @NonNull
  public final EditText etPlatform;

  @NonNull
  public final EditText etPriceRange;

  @NonNull
  public final EditText etProductName;

  @NonNull
  public final EditText etTargetAudience;

  @NonNull
  public final ImageView ivClose;

  /**
   * Private, so bind is the only caller. bind has checked every argument for null before this
   * point.
   */
  private FragmentProductDescriptionBottomSheetBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnGenerate, @NonNull EditText etKeyFeatures,
      @NonNull EditText etPlatform, @NonNull EditText etPriceRange, @NonNull EditText etProductName,
      @NonNull EditText etTargetAudience, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.btnGenerate = btnGenerate;
    this.etKeyFeatures = etKeyFeatures;
    this.etPlatform = etPlatform;
    this.etPriceRange = etPriceRange;
    this.etProductName = etProductName;
    this.etTargetAudience = etTargetAudience;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductDescriptionBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root's layout width and height are applied only once
    // the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductDescriptionBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout name contains a double underscore before bottom_sheet, and this reference must
    // match it. The parent is passed only for LayoutParams, and attaching happens below.
    View root = inflater.inflate(R.layout.fragment_product_description__bottom_sheet, parent, false);
    // attachToParent true with a null parent fails at addView, so callers that attach must supply
    // the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductDescriptionBottomSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id keeps the id being searched, so when a lookup fails the break leaves it for the error
    // message. Checks stop at the first failure: etPriceRange missing means etProductName and the
    // rest are never searched.
    missingId: {
      id = R.id.btnGenerate;
      // The found view is cast to MaterialButton. A view of another class with this id throws
      // ClassCastException.
      MaterialButton btnGenerate = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerate == null) {
        break missingId;
      }

      id = R.id.etKeyFeatures;
      EditText etKeyFeatures = ViewBindings.findChildViewById(rootView, id);
      if (etKeyFeatures == null) {
        break missingId;
      }

      id = R.id.etPlatform;
      EditText etPlatform = ViewBindings.findChildViewById(rootView, id);
      if (etPlatform == null) {
        break missingId;
      }

      id = R.id.etPriceRange;
      EditText etPriceRange = ViewBindings.findChildViewById(rootView, id);
      if (etPriceRange == null) {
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

      // Reached only when all seven views exist. The cast rejects a root that is not a ScrollView.
      return new FragmentProductDescriptionBottomSheetBinding((ScrollView) rootView, btnGenerate, etKeyFeatures, etPlatform, etPriceRange, etProductName, etTargetAudience, ivClose);
    }
    // The full resource name makes the message name the exact id, for example
    // gpt.text.ai.newchatbot:id/etTargetAudience.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
