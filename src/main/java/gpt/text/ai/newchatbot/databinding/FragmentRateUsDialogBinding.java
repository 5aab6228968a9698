/*
 * Gives typed access to the rate-us dialog layout: a ConstraintLayout root holding an image, a
 * button, two material text views and a linear container. Both inflate overloads end in bind,
 * which resolves each child by ID and either builds the holder or throws naming the first ID it
 * could not find.
 */
package gpt.text.ai.newchatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import gpt.text.ai.newchatbot.R;

public final class FragmentRateUsDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final Button btnRateUs;

  @NonNull
  public final MaterialTextView desc;

  @NonNull
  public final LinearLayout optionsContainer;

  @NonNull
  public final MaterialTextView txt;

  private FragmentRateUsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnCancel, @NonNull Button btnRateUs, @NonNull MaterialTextView desc,
      @NonNull LinearLayout optionsContainer, @NonNull MaterialTextView txt) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnRateUs = btnRateUs;
    this.desc = desc;
    this.optionsContainer = optionsContainer;
    this.txt = txt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRateUsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRateUsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done with addView rather than by the inflater, and a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_rate_us_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRateUsDialogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // Lookups stop at the first null, with id left pointing at the view that was not found.
    missingId: {
      id = R.id.btn_cancel;
      ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_rate_us;
      Button btnRateUs = ViewBindings.findChildViewById(rootView, id);
      if (btnRateUs == null) {
        break missingId;
      }

      id = R.id.desc;
      MaterialTextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.options_container;
      LinearLayout optionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      id = R.id.txt;
      MaterialTextView txt = ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      // The cast assumes the root element is a ConstraintLayout.
      return new FragmentRateUsDialogBinding((ConstraintLayout) rootView, btnCancel, btnRateUs,
          desc, optionsContainer, txt);
    }
    // Example: if only txt is absent, the four earlier lookups pass and the message names txt's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
