/*
 * Binds the note-summary output card: a copy icon and three text views for the summary text, its
 * character count and its word count. Callers either inflate the item layout through one of the
 * two inflate overloads or pass an existing view to bind. bind is the single place where children
 * are resolved, and it throws before construction if any child is missing.
 */
package gpt.text.ai.newchatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import gpt.text.ai.newchatbot.R;

public final class ItemNoteSummarizerOutputBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Like every public field here, this is assigned once in the constructor and is non-null on any
   * binding that bind returns.
   */
  @NonNull
  public final ImageView ivNoteCopy;

  @NonNull
  public final TextView tvNoteSummaryChars;

  @NonNull
  public final TextView tvNoteSummaryText;

  @NonNull
  public final TextView tvNoteSummaryWords;

  private ItemNoteSummarizerOutputBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView ivNoteCopy, @NonNull TextView tvNoteSummaryChars,
      @NonNull TextView tvNoteSummaryText, @NonNull TextView tvNoteSummaryWords) {
    this.rootView = rootView;
    this.ivNoteCopy = ivNoteCopy;
    this.tvNoteSummaryChars = tvNoteSummaryChars;
    this.tvNoteSummaryText = tvNoteSummaryText;
    this.tvNoteSummaryWords = tvNoteSummaryWords;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoteSummarizerOutputBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent and no attach, leaving layout params and placement
    // entirely to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoteSummarizerOutputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the inflater returns the card itself; if it attached, the result would be
    // the parent and the root cast in bind would not see the card.
    View root = inflater.inflate(R.layout.item_note_summarizer_output, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoteSummarizerOutputBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing ID is reported.
    int id;
    missingId: {
      // The lookups run in the order copy icon, chars, text, words. With tvNoteSummaryChars and
      // tvNoteSummaryWords both absent, only tvNoteSummaryChars is named, because the first break
      // skips every later check.
      id = R.id.ivNoteCopy;
      ImageView ivNoteCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivNoteCopy == null) {
        break missingId;
      }

      id = R.id.tvNoteSummaryChars;
      TextView tvNoteSummaryChars = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteSummaryChars == null) {
        break missingId;
      }

      id = R.id.tvNoteSummaryText;
      TextView tvNoteSummaryText = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteSummaryText == null) {
        break missingId;
      }

      id = R.id.tvNoteSummaryWords;
      TextView tvNoteSummaryWords = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteSummaryWords == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView here, so a root of another type passes all child
      // checks and then throws ClassCastException.
      return new ItemNoteSummarizerOutputBinding((MaterialCardView) rootView, ivNoteCopy,
          tvNoteSummaryChars, tvNoteSummaryText, tvNoteSummaryWords);
    }
    // After any break, id holds exactly the one lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
