/*
 * Binds the fragment_all_chat layout, exposing its empty-state container and its chat RecyclerView
 * as typed fields found once. Both inflate overloads inflate the layout and pass the root to bind.
 * bind throws a NullPointerException naming the first missing id, and otherwise builds the binding
 * through the private constructor.
 */
package gpt.text.ai.newchatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gpt.text.ai.newchatbot.R;

public final class FragmentAllChatBinding implements ViewBinding {
  /**
   * Top view of the layout; bind casts the given root to FrameLayout, so the layout must start
   * with one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout emptyStateLayout;

  @NonNull
  public final RecyclerView recyclerViewChats;

  private FragmentAllChatBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout emptyStateLayout, @NonNull RecyclerView recyclerViewChats) {
    this.rootView = rootView;
    this.emptyStateLayout = emptyStateLayout;
    this.recyclerViewChats = recyclerViewChats;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets LayoutParams of the right type. The view is added
    // below only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_all_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllChatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id holds the lookup in progress, so breaking out leaves the missing id in it.
    // emptyStateLayout is checked before recyclerViewChats: if both are absent, the message names
    // emptyStateLayout.
    missingId: {
      id = R.id.emptyStateLayout;
      LinearLayout emptyStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateLayout == null) {
        break missingId;
      }

      id = R.id.recyclerViewChats;
      RecyclerView recyclerViewChats = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewChats == null) {
        break missingId;
      }

      // Reached only after both views were found. A root other than a FrameLayout fails this cast
      // with ClassCastException.
      return new FragmentAllChatBinding((FrameLayout) rootView, emptyStateLayout, recyclerViewChats);
    }
    // The message names the id in full, for example ending in
    // gpt.text.ai.newchatbot:id/recyclerViewChats.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
