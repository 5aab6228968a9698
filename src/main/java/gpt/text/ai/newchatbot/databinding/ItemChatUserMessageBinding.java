/*
 * Binds item_chat_user_message, a LinearLayout row with a message TextView and a MaterialCardView.
 * inflate inflates the row and always passes its root to bind. bind looks up both views by id and
 * returns a binding only if both are found. Otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package gpt.text.ai.newchatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import gpt.text.ai.newchatbot.R;

public final class ItemChatUserMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final MaterialCardView pdfCard;

  /**
   * Private so that bind, which has already checked that both views exist, is the only source of
   * instances.
   */
  private ItemChatUserMessageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView messageText, @NonNull MaterialCardView pdfCard) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.pdfCard = pdfCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatUserMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatUserMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so that root is the row rather than the parent; attachment is done by
    // the lines below.
    View root = inflater.inflate(R.layout.item_chat_user_message, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this row's LinearLayout, or the cast throws ClassCastException after both
   * lookups pass.
   */
  @NonNull
  public static ItemChatUserMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // If messageText was already missing, this lookup never runs, so only that first missing id
      // is reported.
      id = R.id.pdfCard;
      MaterialCardView pdfCard = ViewBindings.findChildViewById(rootView, id);
      if (pdfCard == null) {
        break missingId;
      }

      return new ItemChatUserMessageBinding((LinearLayout) rootView, messageText, pdfCard);
    }
    // Converts the remaining id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
