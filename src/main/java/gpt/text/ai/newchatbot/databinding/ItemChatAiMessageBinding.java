/*
 * Binds item_chat_ai_message, a LinearLayout row that holds a message TextView and a set of action
 * icons. inflate inflates the row and passes its root to bind, which finds seven child views by id
 * in a fixed order. It builds the binding only if each one is present, and otherwise throws a
 * NullPointerException naming the first absent id. The fields are final references, so one
 * instance serves for the life of the row view it was bound to.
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

import gpt.text.ai.newchatbot.R;

/**
 * Row binding for one AI message. Because it holds direct view references, bind runs once per
 * inflated row rather than once per displayed message.
 */
public final class ItemChatAiMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView copyIcon;

  /**
   * Looked up from rootView like the icons, so each icon is found by its own id wherever it sits
   * under the root, not only inside this container.
   */
  @NonNull
  public final LinearLayout iconContainer;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ImageView pauseIcon;

  @NonNull
  public final ImageView regenerate;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final ImageView volumeIcon;

  /**
   * Private so only bind builds instances, after checking that none of the seven views is null.
   */
  private ItemChatAiMessageBinding(@NonNull LinearLayout rootView, @NonNull ImageView copyIcon,
      @NonNull LinearLayout iconContainer, @NonNull TextView messageText,
      @NonNull ImageView pauseIcon, @NonNull ImageView regenerate, @NonNull ImageView shareIcon,
      @NonNull ImageView volumeIcon) {
    this.rootView = rootView;
    this.copyIcon = copyIcon;
    this.iconContainer = iconContainer;
    this.messageText = messageText;
    this.pauseIcon = pauseIcon;
    this.regenerate = regenerate;
    this.shareIcon = shareIcon;
    this.volumeIcon = volumeIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatAiMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied as LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatAiMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is handled below rather than by inflate, so that root is always the row itself and
    // not the parent.
    View root = inflater.inflate(R.layout.item_chat_ai_message, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast at the end requires rootView to be a LinearLayout; any other type throws
   * ClassCastException once all lookups succeed.
   */
  @NonNull
  public static ItemChatAiMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // Storing id first keeps it pointing at the current view if the lookup returns null. For
      // example, a missing pauseIcon leaves id equal to R.id.pauseIcon.
      id = R.id.copyIcon;
      ImageView copyIcon = ViewBindings.findChildViewById(rootView, id);
      if (copyIcon == null) {
        break missingId;
      }

      id = R.id.iconContainer;
      LinearLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.pauseIcon;
      ImageView pauseIcon = ViewBindings.findChildViewById(rootView, id);
      if (pauseIcon == null) {
        break missingId;
      }

      id = R.id.regenerate;
      ImageView regenerate = ViewBindings.findChildViewById(rootView, id);
      if (regenerate == null) {
        break missingId;
      }

      id = R.id.shareIcon;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.volumeIcon;
      ImageView volumeIcon = ViewBindings.findChildViewById(rootView, id);
      if (volumeIcon == null) {
        break missingId;
      }

      // Only reached after all seven lookups succeeded.
      return new ItemChatAiMessageBinding((LinearLayout) rootView, copyIcon, iconContainer,
          messageText, pauseIcon, regenerate, shareIcon, volumeIcon);
    }
    // The reported name is the first missing id in lookup order, not every missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
