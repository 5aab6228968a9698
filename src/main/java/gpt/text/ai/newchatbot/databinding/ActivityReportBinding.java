/*
 * Holds typed references to the views in activity_report. The bind method looks each view up by id
 * once and fails with the resource name of the first view it cannot find. Both inflate overloads
 * end in bind, so every binding is fully populated.
 */
package gpt.text.ai.newchatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gpt.text.ai.newchatbot.R;

public final class ActivityReportBinding implements ViewBinding {
  /**
   * Returned by getRoot; it must be the layout's root ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RadioGroup categoryRadioGroup;

  @NonNull
  public final EditText etIssue;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout ltEt;

  @NonNull
  public final NestedScrollView nestedScrollview;

  @NonNull
  public final Button submitButton;

  private ActivityReportBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull RadioGroup categoryRadioGroup, @NonNull EditText etIssue, @NonNull ImageView img,
      @NonNull LinearLayout ltEt, @NonNull NestedScrollView nestedScrollview,
      @NonNull Button submitButton) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.categoryRadioGroup = categoryRadioGroup;
    this.etIssue = etIssue;
    this.img = img;
    this.ltEt = ltEt;
    this.nestedScrollview = nestedScrollview;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the root view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, then adds the view by hand when asked, so attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Before each lookup, the id is stored and then checked, so breaking out of this labeled block
    // leaves id naming the first missing view.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.categoryRadioGroup;
      RadioGroup categoryRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (categoryRadioGroup == null) {
        break missingId;
      }

      id = R.id.et_issue;
      EditText etIssue = ViewBindings.findChildViewById(rootView, id);
      if (etIssue == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.lt_et;
      LinearLayout ltEt = ViewBindings.findChildViewById(rootView, id);
      if (ltEt == null) {
        break missingId;
      }

      id = R.id.nested_scrollview;
      NestedScrollView nestedScrollview = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollview == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, which throws ClassCastException if the view passed in
      // is any other type.
      return new ActivityReportBinding((ConstraintLayout) rootView, btnBack, categoryRadioGroup, etIssue, img, ltEt, nestedScrollview, submitButton);
    }
    // Turns the missing id into its resource name, so the exception message names the view that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
