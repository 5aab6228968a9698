/*
 * Binds the essay_user layout, a LinearLayout root with two text views and a loading indicator.
 * Either inflate overload builds the view tree and then calls bind, and bind finds all three
 * children and stores them in final fields. A missing child causes a NullPointerException that
 * names its id.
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

import gpt.text.ai.newchatbot.R;

public final class EssayUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Uses the same id constants, essayResultText and loadingIndicator, as the essay_ai binding.
   * Each binding searches only beneath its own root, so the two layouts do not clash.
   */
  @NonNull
  public final TextView essayResultText;

  @NonNull
  public final TextView essaytext;

  @NonNull
  public final LinearLayout loadingIndicator;

  private EssayUserBinding(@NonNull LinearLayout rootView, @NonNull TextView essayResultText,
      @NonNull TextView essaytext, @NonNull LinearLayout loadingIndicator) {
    this.rootView = rootView;
    this.essayResultText = essayResultText;
    this.essaytext = essaytext;
    this.loadingIndicator = loadingIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EssayUserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams until a
    // container adopts the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EssayUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root and never the parent, because attaching is done separately with
    // addView. A true flag with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.essay_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EssayUserBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on failure, id holds the missing one.
    int id;
    missingId: {
      id = R.id.essayResultText;
      TextView essayResultText = ViewBindings.findChildViewById(rootView, id);
      if (essayResultText == null) {
        break missingId;
      }

      id = R.id.essaytext;
      TextView essaytext = ViewBindings.findChildViewById(rootView, id);
      if (essaytext == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      LinearLayout loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; this is checked only after all three lookups
      // succeed.
      return new EssayUserBinding((LinearLayout) rootView, essayResultText, essaytext,
          loadingIndicator);
    }
    // Only the first missing id in the order essayResultText, essaytext, loadingIndicator is
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
