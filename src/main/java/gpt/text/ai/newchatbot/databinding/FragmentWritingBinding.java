/*
 * Binds the fragment_writing layout, whose root is a ScrollView, to ten typed fields holding cards
 * and their icons. The inflate overloads inflate the layout and pass its root to bind, the only
 * place the private constructor is called. bind checks each id in a fixed order and builds the
 * binding only when every lookup succeeds. Otherwise it reports the first missing id by resource
 * name through a NullPointerException. Fields are final and are set once, so the object is a fixed
 * snapshot of the views found at bind time.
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

public final class FragmentWritingBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot typed as ScrollView, so callers get scroll methods
   * without a cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CardView applicationWriter;

  @NonNull
  public final CardView cardPrompt;

  @NonNull
  public final CardView cardletter;

  @NonNull
  public final CardView coverletter;

  @NonNull
  public final ImageView iconMath;

  @NonNull
  public final ImageView iconNote;

  @NonNull
  public final ImageView iconQuiz;

  @NonNull
  public final ImageView iconapplication;

  @NonNull
  public final ImageView iconprompt;

  @NonNull
  public final CardView speechwriter;

  /**
   * Only bind calls this, after confirming that all ten views exist.
   */
  private FragmentWritingBinding(@NonNull ScrollView rootView,
      @NonNull CardView applicationWriter, @NonNull CardView cardPrompt,
      @NonNull CardView cardletter, @NonNull CardView coverletter, @NonNull ImageView iconMath,
      @NonNull ImageView iconNote, @NonNull ImageView iconQuiz, @NonNull ImageView iconapplication,
      @NonNull ImageView iconprompt, @NonNull CardView speechwriter) {
    this.rootView = rootView;
    this.applicationWriter = applicationWriter;
    this.cardPrompt = cardPrompt;
    this.cardletter = cardletter;
    this.coverletter = coverletter;
    this.iconMath = iconMath;
    this.iconNote = iconNote;
    this.iconQuiz = iconQuiz;
    this.iconapplication = iconapplication;
    this.iconprompt = iconprompt;
    this.speechwriter = speechwriter;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWritingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving LayoutParams unset on the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWritingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. If inflate attached, it would return the parent, and bind would
    // look for the cards inside the wrong view.
    View root = inflater.inflate(R.layout.fragment_writing, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here, before any
      // binding happens.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the ScrollView root of this layout. Another type passes the lookups only if
   * it has the same ids, and then fails with ClassCastException at the cast.
   */
  @NonNull
  public static FragmentWritingBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // The field is applicationWriter but the looked-up id is application_writer, so renaming
      // either one means updating this line to match.
      id = R.id.application_writer;
      CardView applicationWriter = ViewBindings.findChildViewById(rootView, id);
      if (applicationWriter == null) {
        break missingId;
      }

      id = R.id.cardPrompt;
      CardView cardPrompt = ViewBindings.findChildViewById(rootView, id);
      if (cardPrompt == null) {
        break missingId;
      }

      id = R.id.cardletter;
      CardView cardletter = ViewBindings.findChildViewById(rootView, id);
      if (cardletter == null) {
        break missingId;
      }

      id = R.id.coverletter;
      CardView coverletter = ViewBindings.findChildViewById(rootView, id);
      if (coverletter == null) {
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

      id = R.id.iconapplication;
      ImageView iconapplication = ViewBindings.findChildViewById(rootView, id);
      if (iconapplication == null) {
        break missingId;
      }

      id = R.id.iconprompt;
      ImageView iconprompt = ViewBindings.findChildViewById(rootView, id);
      if (iconprompt == null) {
        break missingId;
      }

      // This is the last check, so a layout missing both iconMath and speechwriter reports
      // iconMath, because it comes earlier.
      id = R.id.speechwriter;
      CardView speechwriter = ViewBindings.findChildViewById(rootView, id);
      if (speechwriter == null) {
        break missingId;
      }

      // All ten references are non-null at this point, as each null result broke out of the block
      // above.
      return new FragmentWritingBinding((ScrollView) rootView, applicationWriter, cardPrompt,
          cardletter, coverletter, iconMath, iconNote, iconQuiz, iconapplication, iconprompt,
          speechwriter);
    }
    // Converts the id left by the failed lookup into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
