/*
 * Binds item_chat_pdf_card, a LinearLayout holding a MaterialCardView, an ImageView and a caption
 * TextView. inflate inflates the layout and passes its root to bind. bind finds the three views in
 * order and builds the binding through the private constructor only when all exist. Otherwise it
 * throws a NullPointerException carrying the resource name of the first missing id.
 */
package gpt.text.ai.newchatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import gpt.text.ai.newchatbot.R;

public final class ItemChatPdfCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardCaption;

  @NonNull
  public final ImageView ivPdfIcon;

  @NonNull
  public final TextView tvPdfCaption;

  /**
   * Called only from bind, after all three lookups have returned non-null views.
   */
  private ItemChatPdfCardBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardCaption, @NonNull ImageView ivPdfIcon,
      @NonNull TextView tvPdfCaption) {
    this.rootView = rootView;
    this.cardCaption = cardCaption;
    this.ivPdfIcon = ivPdfIcon;
    this.tvPdfCaption = tvPdfCaption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatPdfCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatPdfCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns this layout's root; attaching to parent is done by
    // hand on the next lines.
    View root = inflater.inflate(R.layout.item_chat_pdf_card, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout from this layout; the final cast throws ClassCastException
   * otherwise.
   */
  @NonNull
  public static ItemChatPdfCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so the throw below can name the view that failed, such as
      // R.id.ivPdfIcon when only that view is absent.
      id = R.id.cardCaption;
      MaterialCardView cardCaption = ViewBindings.findChildViewById(rootView, id);
      if (cardCaption == null) {
        break missingId;
      }

      id = R.id.ivPdfIcon;
      ImageView ivPdfIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPdfIcon == null) {
        break missingId;
      }

      id = R.id.tvPdfCaption;
      TextView tvPdfCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvPdfCaption == null) {
        break missingId;
      }

      return new ItemChatPdfCardBinding((LinearLayout) rootView, cardCaption, ivPdfIcon,
          tvPdfCaption);
    }
    // getResourceName yields package:id/entry, which makes the message point to the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
