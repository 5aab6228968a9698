/*
 * Binds a speed popup with twelve required children: six CardViews and six TextViews whose names
 * pair up by suffix, such as card05x and tv05x. Callers reach bind either directly or through an
 * inflate overload, which inflates the popup layout unattached and adds it to a parent only on
 * request. bind resolves all six cards first and then all six text views, and it stops at the
 * first missing ID with a NullPointerException naming it. A returned binding therefore holds all
 * twelve views as non-null fields.
 */
package gpt.text.ai.newchatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gpt.text.ai.newchatbot.R;

public final class PopupSpeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Cards and text views share suffixes by name only; bind looks each one up by its own ID, and
   * nothing in this class ties a card to its text view.
   */
  @NonNull
  public final CardView card05x;

  @NonNull
  public final CardView card075x;

  @NonNull
  public final CardView card10x;

  @NonNull
  public final CardView card125x;

  @NonNull
  public final CardView card15x;

  @NonNull
  public final CardView card20x;

  /**
   * The text views are resolved only after every card has been found, so a missing card is always
   * reported ahead of any missing text view.
   */
  @NonNull
  public final TextView tv05x;

  @NonNull
  public final TextView tv075x;

  @NonNull
  public final TextView tv10x;

  @NonNull
  public final TextView tv125x;

  @NonNull
  public final TextView tv15x;

  @NonNull
  public final TextView tv20x;

  private PopupSpeedBinding(@NonNull LinearLayout rootView, @NonNull CardView card05x,
      @NonNull CardView card075x, @NonNull CardView card10x, @NonNull CardView card125x,
      @NonNull CardView card15x, @NonNull CardView card20x, @NonNull TextView tv05x,
      @NonNull TextView tv075x, @NonNull TextView tv10x, @NonNull TextView tv125x,
      @NonNull TextView tv15x, @NonNull TextView tv20x) {
    this.rootView = rootView;
    this.card05x = card05x;
    this.card075x = card075x;
    this.card10x = card10x;
    this.card125x = card125x;
    this.card15x = card15x;
    this.card20x = card20x;
    this.tv05x = tv05x;
    this.tv075x = tv075x;
    this.tv10x = tv10x;
    this.tv125x = tv125x;
    this.tv15x = tv15x;
    this.tv20x = tv20x;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns the LinearLayout root that bind casts; with
    // attachToParent true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.popup_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSpeedBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing ID is reported.
    int id;
    missingId: {
      // The twelve lookups run in declaration order. If card15x and tv10x were both missing,
      // card15x would be reported, because the card checks all run before the first text-view
      // check.
      id = R.id.card05x;
      CardView card05x = ViewBindings.findChildViewById(rootView, id);
      if (card05x == null) {
        break missingId;
      }

      id = R.id.card075x;
      CardView card075x = ViewBindings.findChildViewById(rootView, id);
      if (card075x == null) {
        break missingId;
      }

      id = R.id.card10x;
      CardView card10x = ViewBindings.findChildViewById(rootView, id);
      if (card10x == null) {
        break missingId;
      }

      id = R.id.card125x;
      CardView card125x = ViewBindings.findChildViewById(rootView, id);
      if (card125x == null) {
        break missingId;
      }

      id = R.id.card15x;
      CardView card15x = ViewBindings.findChildViewById(rootView, id);
      if (card15x == null) {
        break missingId;
      }

      id = R.id.card20x;
      CardView card20x = ViewBindings.findChildViewById(rootView, id);
      if (card20x == null) {
        break missingId;
      }

      id = R.id.tv05x;
      TextView tv05x = ViewBindings.findChildViewById(rootView, id);
      if (tv05x == null) {
        break missingId;
      }

      id = R.id.tv075x;
      TextView tv075x = ViewBindings.findChildViewById(rootView, id);
      if (tv075x == null) {
        break missingId;
      }

      id = R.id.tv10x;
      TextView tv10x = ViewBindings.findChildViewById(rootView, id);
      if (tv10x == null) {
        break missingId;
      }

      id = R.id.tv125x;
      TextView tv125x = ViewBindings.findChildViewById(rootView, id);
      if (tv125x == null) {
        break missingId;
      }

      id = R.id.tv15x;
      TextView tv15x = ViewBindings.findChildViewById(rootView, id);
      if (tv15x == null) {
        break missingId;
      }

      // This is the last check, so reaching the constructor below means all twelve children were
      // found.
      id = R.id.tv20x;
      TextView tv20x = ViewBindings.findChildViewById(rootView, id);
      if (tv20x == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only now, so a root of another type passes every child
      // check and then throws ClassCastException.
      return new PopupSpeedBinding((LinearLayout) rootView, card05x, card075x, card10x, card125x,
          card15x, card20x, tv05x, tv075x, tv10x, tv125x, tv15x, tv20x);
    }
    // Because each lookup first assigns id, this call always names the exact child that broke out
    // of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
