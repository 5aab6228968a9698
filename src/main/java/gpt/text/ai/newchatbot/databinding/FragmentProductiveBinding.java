/*
 * Binds the fragment_productive layout, a ScrollView holding four CardView cards, to typed final
 * fields. Both inflate overloads inflate the layout and hand its root to bind. bind looks up the
 * four card ids in order, throws a NullPointerException naming the first one missing, and
 * otherwise builds the binding through the private constructor.
 */
package gpt.text.ai.newchatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gpt.text.ai.newchatbot.R;

public final class FragmentProductiveBinding implements ViewBinding {
  /**
   * The layout's outer view; bind casts the root it is given to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CardView cardMathSolver;

  @NonNull
  public final CardView cardPrompt;

  @NonNull
  public final CardView cardQuizGenerator;

  @NonNull
  public final CardView cardnotesummizer;

  /**
   * Called only from bind once all four cards are found, so no field is ever null.
   */
  private FragmentProductiveBinding(@NonNull ScrollView rootView, @NonNull CardView cardMathSolver,
      @NonNull CardView cardPrompt, @NonNull CardView cardQuizGenerator,
      @NonNull CardView cardnotesummizer) {
    this.rootView = rootView;
    this.cardMathSolver = cardMathSolver;
    this.cardPrompt = cardPrompt;
    this.cardQuizGenerator = cardQuizGenerator;
    this.cardnotesummizer = cardnotesummizer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the root's own layout parameters wait until the caller adds the
    // view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the LayoutParams and the view is not attached here. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_productive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductiveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id holds the card being searched, so breaking out keeps the missing id. The order decides
    // what is reported: with cardPrompt and cardnotesummizer both absent, the message names
    // cardPrompt.
    missingId: {
      id = R.id.cardMathSolver;
      // The result is cast to CardView. A view of another class with this id throws
      // ClassCastException rather than the missing-view error.
      CardView cardMathSolver = ViewBindings.findChildViewById(rootView, id);
      if (cardMathSolver == null) {
        break missingId;
      }

      id = R.id.cardPrompt;
      CardView cardPrompt = ViewBindings.findChildViewById(rootView, id);
      if (cardPrompt == null) {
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

      // Reached only when all four cards were found. A root that is not a ScrollView fails this
      // cast.
      return new FragmentProductiveBinding((ScrollView) rootView, cardMathSolver, cardPrompt, cardQuizGenerator, cardnotesummizer);
    }
    // The message carries the full resource name, for example ending in :id/cardQuizGenerator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
