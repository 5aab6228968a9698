/*
 * Resolves the six required children of R.layout.fragment_education_assistants, whose root is a
 * ScrollView, into public final fields. Both inflate overloads funnel into bind, and bind is the
 * single place an instance is built, so every field is non-null once a caller holds one. Callers
 * keep the object and reach children through it instead of looking them up again.
 */
package gpt.text.ai.newchatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gpt.text.ai.newchatbot.R;

public final class FragmentEducationAssistantsBinding implements ViewBinding {
  /**
   * Private root; getRoot returns it typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CardView cardMathSolver;

  @NonNull
  public final CardView cardQuizGenerator;

  @NonNull
  public final CardView cardnotesummizer;

  @NonNull
  public final ImageView iconMath;

  @NonNull
  public final ImageView iconNote;

  @NonNull
  public final ImageView iconQuiz;

  /**
   * Only bind calls this, after all six lookups succeeded.
   */
  private FragmentEducationAssistantsBinding(@NonNull ScrollView rootView,
      @NonNull CardView cardMathSolver, @NonNull CardView cardQuizGenerator,
      @NonNull CardView cardnotesummizer, @NonNull ImageView iconMath, @NonNull ImageView iconNote,
      @NonNull ImageView iconQuiz) {
    this.rootView = rootView;
    this.cardMathSolver = cardMathSolver;
    this.cardQuizGenerator = cardQuizGenerator;
    this.cardnotesummizer = cardnotesummizer;
    this.iconMath = iconMath;
    this.iconNote = iconNote;
    this.iconQuiz = iconQuiz;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attach.
   */
  @NonNull
  public static FragmentEducationAssistantsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEducationAssistantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is the layout root itself, which bind needs; parent
    // only shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_education_assistants, parent, false);
    // addView on parent here means a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEducationAssistantsBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in the declared order and stop at the first null; for example, if iconNote is
    // missing, iconQuiz is not checked and id still equals R.id.iconNote when control jumps to the
    // throw.
    missingId: {
      id = R.id.cardMathSolver;
      CardView cardMathSolver = ViewBindings.findChildViewById(rootView, id);
      if (cardMathSolver == null) {
        break missingId;
      }

      id = R.id.cardQuizGenerator;
      CardView cardQuizGenerator = ViewBindings.findChildViewById(rootView, id);
      if (cardQuizGenerator == null) {
        break missingId;
      }

      id = R.id.cardnotesummizer;
      CardView cardnotesummizer = ViewBindings.findChildViewById(rootView, id);
      if (cardnotesummizer == null) {
        break missingId;
      }

      id = R.id.iconMath;
      ImageView iconMath = ViewBindings.findChildViewById(rootView, id);
      if (iconMath == null) {
        break missingId;
      }

      id = R.id.iconNote;
      ImageView iconNote = ViewBindings.findChildViewById(rootView, id);
      if (iconNote == null) {
        break missingId;
      }

      id = R.id.iconQuiz;
      ImageView iconQuiz = ViewBindings.findChildViewById(rootView, id);
      if (iconQuiz == null) {
        break missingId;
      }

      // Casting to ScrollView fails with ClassCastException when bind is handed a root of another
      // type.
      return new FragmentEducationAssistantsBinding((ScrollView) rootView, cardMathSolver,
          cardQuizGenerator, cardnotesummizer, iconMath, iconNote, iconQuiz);
    }
    // Reached only through a break, so id is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
