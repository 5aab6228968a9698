/*
 * Wraps the R.layout.fragment_job_title_dropdown layout, exposing five child LinearLayouts under a
 * LinearLayout root. inflate produces the view tree and passes its root to bind. bind locates each
 * child by id and calls the private constructor only once all five are found. Otherwise it throws
 * a NullPointerException that names the first id it could not find, so an instance never holds a
 * null field.
 */
package gpt.text.ai.newchatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gpt.text.ai.newchatbot.R;

public final class FragmentJobTitleDropdownBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout optionDataAnalyst;

  @NonNull
  public final LinearLayout optionDesigner;

  @NonNull
  public final LinearLayout optionMarketingSpecialist;

  @NonNull
  public final LinearLayout optionProductManager;

  @NonNull
  public final LinearLayout optionSoftwareEngineer;

  /**
   * Called solely by bind, which has already null-checked every argument.
   */
  private FragmentJobTitleDropdownBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout optionDataAnalyst, @NonNull LinearLayout optionDesigner,
      @NonNull LinearLayout optionMarketingSpecialist, @NonNull LinearLayout optionProductManager,
      @NonNull LinearLayout optionSoftwareEngineer) {
    this.rootView = rootView;
    this.optionDataAnalyst = optionDataAnalyst;
    this.optionDesigner = optionDesigner;
    this.optionMarketingSpecialist = optionMarketingSpecialist;
    this.optionProductManager = optionProductManager;
    this.optionSoftwareEngineer = optionSoftwareEngineer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJobTitleDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root carries no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJobTitleDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is hard-coded to false so the view handed to bind is the layout root, not the parent.
    View root = inflater.inflate(R.layout.fragment_job_title_dropdown, parent, false);
    // Requires a non-null parent when true, because addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJobTitleDropdownBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.optionDataAnalyst;
      LinearLayout optionDataAnalyst = ViewBindings.findChildViewById(rootView, id);
      if (optionDataAnalyst == null) {
        break missingId;
      }

      id = R.id.optionDesigner;
      LinearLayout optionDesigner = ViewBindings.findChildViewById(rootView, id);
      if (optionDesigner == null) {
        break missingId;
      }

      id = R.id.optionMarketingSpecialist;
      LinearLayout optionMarketingSpecialist = ViewBindings.findChildViewById(rootView, id);
      if (optionMarketingSpecialist == null) {
        break missingId;
      }

      id = R.id.optionProductManager;
      LinearLayout optionProductManager = ViewBindings.findChildViewById(rootView, id);
      if (optionProductManager == null) {
        break missingId;
      }

      id = R.id.optionSoftwareEngineer;
      LinearLayout optionSoftwareEngineer = ViewBindings.findChildViewById(rootView, id);
      if (optionSoftwareEngineer == null) {
        break missingId;
      }

      // Reached only after all five option views were found, in the order they are declared.
      return new FragmentJobTitleDropdownBinding((LinearLayout) rootView, optionDataAnalyst,
          optionDesigner, optionMarketingSpecialist, optionProductManager, optionSoftwareEngineer);
    }
    // Resolves the last id tried, which is the first one missing, e.g. R.id.optionDesigner when
    // optionDataAnalyst exists but optionDesigner does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
