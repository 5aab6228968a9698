/*
 * Wraps one inflated chat-history card so callers get typed references to its card, overflow icon
 * and three text views without repeated lookups. Both inflate overloads inflate the item layout
 * and pass its root to bind, and callers holding an existing view can call bind directly. bind
 * checks every required child before constructing the object, so a returned binding never holds a
 * null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gpt.text.ai.newchatbot.R;

public final class ItemChatrecentactivityBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Holds the same CardView instance as rootView, because bind casts the root itself instead of
   * searching for a child with this ID.
   */
  @NonNull
  public final CardView chatcard;

  @NonNull
  public final ImageView icMoreVert;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ItemChatrecentactivityBinding(@NonNull CardView rootView, @NonNull CardView chatcard,
      @NonNull ImageView icMoreVert, @NonNull TextView tvDate, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.chatcard = chatcard;
    this.icMoreVert = icMoreVert;
    this.tvDate = tvDate;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatrecentactivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatrecentactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the layout's own root rather than
    // the parent, so bind receives the card; a non-null parent still supplies layout params.
    // Passing attachToParent true with a null parent makes parent.addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_chatrecentactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatrecentactivityBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing ID is reported.
    int id;
    missingId: {
      // This cast throws ClassCastException before any child lookup if the view passed to bind is
      // not a CardView.
      final CardView chatcard = (CardView) rootView;

      id = R.id.ic_more_vert;
      ImageView icMoreVert = ViewBindings.findChildViewById(rootView, id);
      if (icMoreVert == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemChatrecentactivityBinding((CardView) rootView, chatcard, icMoreVert, tvDate,
          tvTime, tvTitle);
    }
    // id still holds the ID whose lookup failed, and getResourceName turns it into a
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
