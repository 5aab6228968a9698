/*
 * Binds a language-choice item whose ConstraintLayout root holds a card, a check mark image, a
 * flag image and a language-name text view. Both inflate overloads inflate the layout unattached,
 * optionally add it to the parent and then call bind. bind finds the four children in order, and
 * throws a NullPointerException naming the first one it cannot find.
 */
package gpt.text.ai.newchatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gpt.text.ai.newchatbot.R;

public final class LangCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Unlike the root, this card is a separate child found by ID under the ConstraintLayout root.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView checkMark;

  @NonNull
  public final ImageView flagIcon;

  @NonNull
  public final TextView languageName;

  private LangCardBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView checkMark, @NonNull ImageView flagIcon,
      @NonNull TextView languageName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.checkMark = checkMark;
    this.flagIcon = flagIcon;
    this.languageName = languageName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LangCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LangCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that bind receives the ConstraintLayout root; a true attachToParent
    // with a null parent fails at parent.addView.
    View root = inflater.inflate(R.layout.lang_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LangCardBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing ID is reported.
    int id;
    missingId: {
      // The checks stop at the first failure. If checkMark and languageName were both missing,
      // cardView would pass, checkMark would break out, and the message would name checkMark
      // without ever testing languageName.
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.checkMark;
      ImageView checkMark = ViewBindings.findChildViewById(rootView, id);
      if (checkMark == null) {
        break missingId;
      }

      id = R.id.flagIcon;
      ImageView flagIcon = ViewBindings.findChildViewById(rootView, id);
      if (flagIcon == null) {
        break missingId;
      }

      id = R.id.languageName;
      TextView languageName = ViewBindings.findChildViewById(rootView, id);
      if (languageName == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all four children resolve, so a root of
      // another type fails here with ClassCastException.
      return new LangCardBinding((ConstraintLayout) rootView, cardView, checkMark, flagIcon,
          languageName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
