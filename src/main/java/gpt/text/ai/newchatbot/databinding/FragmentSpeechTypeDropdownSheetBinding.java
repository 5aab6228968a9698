/*
 * Wraps the speech type sheet's layout, holding its LinearLayout root and five LinearLayout option
 * rows as final fields. inflate builds the view tree and delegates to bind, which finds each
 * option by ID, casts the root and constructs the binding; callers with an existing tree call bind
 * directly. A missing option stops construction with an exception that names its ID.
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

public final class FragmentSpeechTypeDropdownSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout optionEducationalSpeech;

  @NonNull
  public final LinearLayout optionFormalPresentation;

  @NonNull
  public final LinearLayout optionKeynoteSpeech;

  @NonNull
  public final LinearLayout optionMotivationalSpeech;

  @NonNull
  public final LinearLayout optionWeddingSpeech;

  /**
   * All five option parameters are LinearLayout, so their order must match the call at the end of
   * bind; swapping two would still compile but attach the wrong row to each field.
   */
  private FragmentSpeechTypeDropdownSheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout optionEducationalSpeech,
      @NonNull LinearLayout optionFormalPresentation, @NonNull LinearLayout optionKeynoteSpeech,
      @NonNull LinearLayout optionMotivationalSpeech, @NonNull LinearLayout optionWeddingSpeech) {
    this.rootView = rootView;
    this.optionEducationalSpeech = optionEducationalSpeech;
    this.optionFormalPresentation = optionFormalPresentation;
    this.optionKeynoteSpeech = optionKeynoteSpeech;
    this.optionMotivationalSpeech = optionMotivationalSpeech;
    this.optionWeddingSpeech = optionWeddingSpeech;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpeechTypeDropdownSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpeechTypeDropdownSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater returning the layout's root LinearLayout instead of the parent, so
    // the cast in bind holds.
    View root = inflater.inflate(R.layout.fragment_speech_type_dropdown_sheet, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's LinearLayout root; any other root type throws
   * ClassCastException at the final cast.
   */
  @NonNull
  public static FragmentSpeechTypeDropdownSheetBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // A null lookup breaks out with id set to the failing ID; for example, if optionKeynoteSpeech
    // is missing, the first two options were found, id is R.id.optionKeynoteSpeech, and the last
    // two are not searched.
    missingId: {
      id = R.id.optionEducationalSpeech;
      LinearLayout optionEducationalSpeech = ViewBindings.findChildViewById(rootView, id);
      if (optionEducationalSpeech == null) {
        break missingId;
      }

      id = R.id.optionFormalPresentation;
      LinearLayout optionFormalPresentation = ViewBindings.findChildViewById(rootView, id);
      if (optionFormalPresentation == null) {
        break missingId;
      }

      id = R.id.optionKeynoteSpeech;
      LinearLayout optionKeynoteSpeech = ViewBindings.findChildViewById(rootView, id);
      if (optionKeynoteSpeech == null) {
        break missingId;
      }

      id = R.id.optionMotivationalSpeech;
      LinearLayout optionMotivationalSpeech = ViewBindings.findChildViewById(rootView, id);
      if (optionMotivationalSpeech == null) {
        break missingId;
      }

      id = R.id.optionWeddingSpeech;
      LinearLayout optionWeddingSpeech = ViewBindings.findChildViewById(rootView, id);
      if (optionWeddingSpeech == null) {
        break missingId;
      }

      return new FragmentSpeechTypeDropdownSheetBinding((LinearLayout) rootView,
          optionEducationalSpeech, optionFormalPresentation, optionKeynoteSpeech,
          optionMotivationalSpeech, optionWeddingSpeech);
    }
    // Converts the ID to its resource name so the thrown message identifies the absent option.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
