/*
 * Binds the fourth onboarding page layout. It exposes an inner artContainer ConstraintLayout, an
 * image view and a text view, alongside the root. The inflate methods inflate without attaching,
 * optionally add the root to the parent, and then delegate to bind. bind resolves the three
 * children in order and builds the binding only if each is present. The first absent child stops
 * the lookup and is reported by resource name in a NullPointerException.
 */
package gpt.text.ai.newchatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gpt.text.ai.newchatbot.R;

public final class FragmentOnBoarding4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout artContainer;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView textView;

  private FragmentOnBoarding4Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout artContainer, @NonNull ImageView imageView3,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.artContainer = artContainer;
    this.imageView3 = imageView3;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnBoarding4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnBoarding4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the parent only supplies layout params;
    // attachToParent set to true requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.fragment_on_boarding4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnBoarding4Binding bind(@NonNull View rootView) {
    // Records the id being looked up so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this labeled block, skipping the constructor, and leaves id
    // set to the view that was not found.
    missingId: {
      // artContainer is looked up below the root, so the root's own id does not satisfy this
      // lookup.
      id = R.id.artContainer;
      ConstraintLayout artContainer = ViewBindings.findChildViewById(rootView, id);
      if (artContainer == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's top element must be one.
      return new FragmentOnBoarding4Binding((ConstraintLayout) rootView, artContainer, imageView3,
          textView);
    }
    // For example, a missing imageView3 leaves id as R.id.imageView3, and its full resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
