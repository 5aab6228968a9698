/*
 * Wraps the root of the shimmer banner layout, which exposes no child references. inflate creates
 * the layout unattached, adds it to the parent when asked, then hands it to bind, which only
 * guards against a null root.
 */
package gpt.text.ai.newchatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import gpt.text.ai.newchatbot.R;

public final class LayoutShimmerBannerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LayoutShimmerBannerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShimmerBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShimmerBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root; when attachToParent is true the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.layout_shimmer_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShimmerBannerBinding bind(@NonNull View rootView) {
    // The annotation alone does not stop a null at runtime. This check throws a
    // NullPointerException with message rootView before a binding could ever hold null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No cast is needed because getRoot returns a plain View.
    return new LayoutShimmerBannerBinding(rootView);
  }
}
