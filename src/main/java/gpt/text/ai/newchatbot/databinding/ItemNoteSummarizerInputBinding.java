/*
 * Binds the note-summarizer input card: a fade overlay view and four text views for the input
 * text, its character count, its word count and a show-more label. inflate inflates the item
 * layout without attaching it, adds it to the parent only when asked, then passes it to bind. bind
 * resolves the five children in a fixed order and constructs the binding only when all of them are
 * found, so the public fields are never null on a returned object.
 */
package gpt.text.ai.newchatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import gpt.text.ai.newchatbot.R;

public final class ItemNoteSummarizerInputBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Typed as plain View, so the lookup accepts a child of any widget class that carries this ID.
   */
  @NonNull
  public final View fadeOverlay;

  @NonNull
  public final TextView tvNoteInputChars;

  @NonNull
  public final TextView tvNoteInputText;

  @NonNull
  public final TextView tvNoteInputWords;

  @NonNull
  public final TextView tvShowMore;

  private ItemNoteSummarizerInputBinding(@NonNull MaterialCardView rootView,
      @NonNull View fadeOverlay, @NonNull TextView tvNoteInputChars,
      @NonNull TextView tvNoteInputText, @NonNull TextView tvNoteInputWords,
      @NonNull TextView tvShowMore) {
    this.rootView = rootView;
    this.fadeOverlay = fadeOverlay;
    this.tvNoteInputChars = tvNoteInputChars;
    this.tvNoteInputText = tvNoteInputText;
    this.tvNoteInputWords = tvNoteInputWords;
    this.tvShowMore = tvShowMore;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoteSummarizerInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoteSummarizerInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as the card root that bind expects; when
    // attachToParent is true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_note_summarizer_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoteSummarizerInputBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing ID is reported.
    int id;
    missingId: {
      // fadeOverlay is checked first. If several children are missing, for example fadeOverlay and
      // tvShowMore, the exception names fadeOverlay, so reordering these blocks changes which ID
      // gets reported.
      id = R.id.fadeOverlay;
      View fadeOverlay = ViewBindings.findChildViewById(rootView, id);
      if (fadeOverlay == null) {
        break missingId;
      }

      id = R.id.tvNoteInputChars;
      TextView tvNoteInputChars = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteInputChars == null) {
        break missingId;
      }

      id = R.id.tvNoteInputText;
      TextView tvNoteInputText = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteInputText == null) {
        break missingId;
      }

      id = R.id.tvNoteInputWords;
      TextView tvNoteInputWords = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteInputWords == null) {
        break missingId;
      }

      id = R.id.tvShowMore;
      TextView tvShowMore = ViewBindings.findChildViewById(rootView, id);
      if (tvShowMore == null) {
        break missingId;
      }

      // The MaterialCardView cast comes last, so a wrong root type only surfaces as
      // ClassCastException after all five children have been found.
      return new ItemNoteSummarizerInputBinding((MaterialCardView) rootView, fadeOverlay,
          tvNoteInputChars, tvNoteInputText, tvNoteInputWords, tvShowMore);
    }
    // getResourceName resolves the failed id to its package:type/entry form, which gives a
    // readable name in the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
