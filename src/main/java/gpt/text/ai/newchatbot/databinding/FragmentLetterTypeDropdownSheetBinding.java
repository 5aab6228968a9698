/*
 * Binds the letter-type dropdown sheet layout to typed fields, one LinearLayout per letter option.
 * Callers either inflate the layout through one of the two inflate methods, both of which end in
 * bind, or pass an already inflated root to bind directly. bind looks up the five options under
 * the root in a fixed order and builds the binding only when all of them are found. Otherwise it
 * throws, naming the first id that was absent.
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

public final class FragmentLetterTypeDropdownSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout optionBusinessLetter;

  @NonNull
  public final LinearLayout optionFormalLetter;

  @NonNull
  public final LinearLayout optionInformalLetter;

  @NonNull
  public final LinearLayout optionResignationLetter;

  @NonNull
  public final LinearLayout optionThankYouLetter;

  private FragmentLetterTypeDropdownSheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout optionBusinessLetter, @NonNull LinearLayout optionFormalLetter,
      @NonNull LinearLayout optionInformalLetter, @NonNull LinearLayout optionResignationLetter,
      @NonNull LinearLayout optionThankYouLetter) {
    this.rootView = rootView;
    this.optionBusinessLetter = optionBusinessLetter;
    this.optionFormalLetter = optionFormalLetter;
    this.optionInformalLetter = optionInformalLetter;
    this.optionResignationLetter = optionResignationLetter;
    this.optionThankYouLetter = optionThankYouLetter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLetterTypeDropdownSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLetterTypeDropdownSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the parent only supplies layout params.
    // Attachment happens next through addView, so attachToParent set to true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_letter_type_dropdown_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLetterTypeDropdownSheetBinding bind(@NonNull View rootView) {
    // Records the id being looked up so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block past the constructor call to the throw
    // below, with id still holding the lookup that failed.
    missingId: {
      id = R.id.optionBusinessLetter;
      LinearLayout optionBusinessLetter = ViewBindings.findChildViewById(rootView, id);
      if (optionBusinessLetter == null) {
        break missingId;
      }

      id = R.id.optionFormalLetter;
      LinearLayout optionFormalLetter = ViewBindings.findChildViewById(rootView, id);
      if (optionFormalLetter == null) {
        break missingId;
      }

      id = R.id.optionInformalLetter;
      LinearLayout optionInformalLetter = ViewBindings.findChildViewById(rootView, id);
      if (optionInformalLetter == null) {
        break missingId;
      }

      id = R.id.optionResignationLetter;
      LinearLayout optionResignationLetter = ViewBindings.findChildViewById(rootView, id);
      if (optionResignationLetter == null) {
        break missingId;
      }

      id = R.id.optionThankYouLetter;
      LinearLayout optionThankYouLetter = ViewBindings.findChildViewById(rootView, id);
      if (optionThankYouLetter == null) {
        break missingId;
      }

      // The root view itself must be a LinearLayout; a root of another type fails this cast with a
      // ClassCastException.
      return new FragmentLetterTypeDropdownSheetBinding((LinearLayout) rootView,
          optionBusinessLetter, optionFormalLetter, optionInformalLetter,
          optionResignationLetter, optionThankYouLetter);
    }
    // For example, if optionFormalLetter is absent, id still holds R.id.optionFormalLetter and the
    // message carries its full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
