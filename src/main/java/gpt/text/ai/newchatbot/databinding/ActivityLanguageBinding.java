/*
 * Holds typed references to the views of the activity_language layout, so callers reach them
 * without repeated lookups. An instance comes from one of the two inflate methods, which inflate
 * the layout and pass its root to bind, or from calling bind directly on a view already inflated
 * from that layout. bind finds each required child by ID and then either builds the immutable
 * holder or throws, naming the first ID it could not find. The root must be a ConstraintLayout,
 * and the main field refers to that same root object.
 */
package gpt.text.ai.newchatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import gpt.text.ai.newchatbot.R;

public final class ActivityLanguageBinding implements ViewBinding {
  /**
   * Same object as main; kept private and handed out through getRoot, as the ViewBinding interface
   * requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adSlot;

  @NonNull
  public final RecyclerView applaungageRecyclerView;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final ImageView confirmCheck;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView modelTitle;

  @NonNull
  public final FrameLayout nativeContainer;

  @NonNull
  public final ShimmerFrameLayout nativeShimmer;

  @NonNull
  public final ConstraintLayout toolbar;

  /**
   * Private, so instances come only from bind, after every view has been found and is non-null.
   */
  private ActivityLanguageBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adSlot,
      @NonNull RecyclerView applaungageRecyclerView, @NonNull ImageView backArrow,
      @NonNull ImageView confirmCheck, @NonNull ConstraintLayout main,
      @NonNull TextView modelTitle, @NonNull FrameLayout nativeContainer,
      @NonNull ShimmerFrameLayout nativeShimmer, @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.adSlot = adSlot;
    this.applaungageRecyclerView = applaungageRecyclerView;
    this.backArrow = backArrow;
    this.confirmCheck = confirmCheck;
    this.main = main;
    this.modelTitle = modelTitle;
    this.nativeContainer = nativeContainer;
    this.nativeShimmer = nativeShimmer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps the
    // root detached; attaching happens just below so that bind receives the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_language, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id holding the first
    // missing view. For example, if adSlot is found but applaungageRecyclerView is not, the
    // exception names the applaungageRecyclerView resource and no later IDs are searched.
    missingId: {
      id = R.id.adSlot;
      FrameLayout adSlot = ViewBindings.findChildViewById(rootView, id);
      if (adSlot == null) {
        break missingId;
      }

      id = R.id.applaungageRecyclerView;
      RecyclerView applaungageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (applaungageRecyclerView == null) {
        break missingId;
      }

      id = R.id.backArrow;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.confirmCheck;
      ImageView confirmCheck = ViewBindings.findChildViewById(rootView, id);
      if (confirmCheck == null) {
        break missingId;
      }

      // main needs no lookup because it is the root itself; the cast is unchecked, so a root of
      // any other type fails here with ClassCastException.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.modelTitle;
      TextView modelTitle = ViewBindings.findChildViewById(rootView, id);
      if (modelTitle == null) {
        break missingId;
      }

      id = R.id.nativeContainer;
      FrameLayout nativeContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeContainer == null) {
        break missingId;
      }

      id = R.id.nativeShimmer;
      ShimmerFrameLayout nativeShimmer = ViewBindings.findChildViewById(rootView, id);
      if (nativeShimmer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityLanguageBinding((ConstraintLayout) rootView, adSlot,
          applaungageRecyclerView, backArrow, confirmCheck, main, modelTitle, nativeContainer,
          nativeShimmer, toolbar);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
