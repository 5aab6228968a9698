/*
 * Binds the chat options bottom sheet layout, whose root is a LinearLayout, to five typed child
 * views. inflate produces the view tree and passes its root to bind. bind looks up each id in turn
 * and either builds the binding through the private constructor or throws, naming the first id it
 * could not find. The fields are final, so each binding refers to one inflated tree.
 */
package gpt.text.ai.newchatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gpt.text.ai.newchatbot.R;

public final class ChatoptionsbottomsheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound as an ImageButton; the assignment in bind throws ClassCastException if the view under
   * this id has another type.
   */
  @NonNull
  public final ImageButton crossbottomsheet;

  @NonNull
  public final LinearLayout deleteChat;

  @NonNull
  public final LinearLayout exportChat;

  @NonNull
  public final LinearLayout report;

  @NonNull
  public final TextView title;

  private ChatoptionsbottomsheetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton crossbottomsheet, @NonNull LinearLayout deleteChat,
      @NonNull LinearLayout exportChat, @NonNull LinearLayout report, @NonNull TextView title) {
    this.rootView = rootView;
    this.crossbottomsheet = crossbottomsheet;
    this.deleteChat = deleteChat;
    this.exportChat = exportChat;
    this.report = report;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatoptionsbottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatoptionsbottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below, and only when asked, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.chatoptionsbottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatoptionsbottomsheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.crossbottomsheet;
      ImageButton crossbottomsheet = ViewBindings.findChildViewById(rootView, id);
      if (crossbottomsheet == null) {
        break missingId;
      }

      // The resource id delete_chat differs in spelling from the field deleteChat, so a missing
      // view is reported as delete_chat, not by the field name.
      id = R.id.delete_chat;
      LinearLayout deleteChat = ViewBindings.findChildViewById(rootView, id);
      if (deleteChat == null) {
        break missingId;
      }

      id = R.id.export_chat;
      LinearLayout exportChat = ViewBindings.findChildViewById(rootView, id);
      if (exportChat == null) {
        break missingId;
      }

      id = R.id.report;
      LinearLayout report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all five lookups pass, so a root that is not a LinearLayout
      // throws ClassCastException here.
      return new ChatoptionsbottomsheetBinding((LinearLayout) rootView, crossbottomsheet, deleteChat,
          exportChat, report, title);
    }
    // For example, if only export_chat is absent, id still holds R.id.export_chat, and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
