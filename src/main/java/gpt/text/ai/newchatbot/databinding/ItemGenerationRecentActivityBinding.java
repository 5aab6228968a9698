/*
 * Gives typed access to the single thumbnail image inside a MaterialCardView item layout. Both
 * inflate overloads end in bind, which throws a NullPointerException naming the thumbnail's ID if
 * that child is absent. A constructed binding therefore never holds a null imageThumbnail.
 */
package gpt.text.ai.newchatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import gpt.text.ai.newchatbot.R;

public final class ItemGenerationRecentActivityBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView imageThumbnail;

  private ItemGenerationRecentActivityBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView imageThumbnail) {
    this.rootView = rootView;
    this.imageThumbnail = imageThumbnail;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGenerationRecentActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGenerationRecentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that inflate returns the card root instead of the parent. The
    // optional attach step follows separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_generation_recent_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGenerationRecentActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.imageThumbnail;
      ImageView imageThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageThumbnail == null) {
        break missingId;
      }

      // The root is cast only after the child lookup succeeds. A root without a thumbnail fails
      // with the missing-ID message, and a root of another type that does have one fails here with
      // ClassCastException.
      return new ItemGenerationRecentActivityBinding((MaterialCardView) rootView, imageThumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
