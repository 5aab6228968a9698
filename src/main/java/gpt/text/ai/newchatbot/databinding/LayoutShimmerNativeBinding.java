/*
 * Wraps the LinearLayout root of the shimmer native layout and exposes no child views. Both
 * inflate overloads inflate the layout without attaching it, attach it only on request, then call
 * bind. bind rejects a null root and casts the rest to LinearLayout.
 */
package gpt.text.ai.newchatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import gpt.text.ai.newchatbot.R;

public final class LayoutShimmerNativeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutShimmerNativeBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShimmerNativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShimmerNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the LinearLayout root itself, which the cast in bind
    // depends on.
    View root = inflater.inflate(R.layout.layout_shimmer_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShimmerNativeBinding bind(@NonNull View rootView) {
    // A null root fails here with message rootView, which is checked before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root that is not a LinearLayout throws ClassCastException at this cast.
    return new LayoutShimmerNativeBinding((LinearLayout) rootView);
  }
}
