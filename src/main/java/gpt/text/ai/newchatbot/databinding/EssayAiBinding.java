/*
 * Wraps the essay_ai layout, a LinearLayout root that contains a result text, a loading indicator
 * and a row of three card-shaped action controls. The view tree comes from an inflate overload or
 * from the caller, and bind resolves all six children into final fields. A binding exists only
 * when every id was found. Otherwise bind throws a NullPointerException that names the first
 * missing id.
 */
package gpt.text.ai.newchatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gpt.text.ai.newchatbot.R;

public final class EssayAiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionButtonsRow;

  /**
   * The copy, regenerate and share controls are CardViews, not Buttons, so any click handling or
   * styling goes on the card itself.
   */
  @NonNull
  public final CardView btnCopy;

  @NonNull
  public final CardView btnRegenerate;

  @NonNull
  public final CardView btnShare;

  @NonNull
  public final TextView essayResultText;

  @NonNull
  public final LinearLayout loadingIndicator;

  private EssayAiBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionButtonsRow, @NonNull CardView btnCopy,
      @NonNull CardView btnRegenerate, @NonNull CardView btnShare,
      @NonNull TextView essayResultText, @NonNull LinearLayout loadingIndicator) {
    this.rootView = rootView;
    this.actionButtonsRow = actionButtonsRow;
    this.btnCopy = btnCopy;
    this.btnRegenerate = btnRegenerate;
    this.btnShare = btnShare;
    this.essayResultText = essayResultText;
    this.loadingIndicator = loadingIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EssayAiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EssayAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, and attaching happens by hand through addView, so bind
    // always receives the inflated root and not the parent. attachToParent set to true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.essay_ai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EssayAiBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on failure, id holds the missing one.
    int id;
    missingId: {
      // The lookups run in this fixed order, so if both actionButtonsRow and btnCopy are missing,
      // the error names actionButtonsRow.
      id = R.id.actionButtonsRow;
      LinearLayout actionButtonsRow = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonsRow == null) {
        break missingId;
      }

      id = R.id.btnCopy;
      CardView btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btnRegenerate;
      CardView btnRegenerate = ViewBindings.findChildViewById(rootView, id);
      if (btnRegenerate == null) {
        break missingId;
      }

      id = R.id.btnShare;
      CardView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.essayResultText;
      TextView essayResultText = ViewBindings.findChildViewById(rootView, id);
      if (essayResultText == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      LinearLayout loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root passed to bind is not a LinearLayout.
      return new EssayAiBinding((LinearLayout) rootView, actionButtonsRow, btnCopy, btnRegenerate,
          btnShare, essayResultText, loadingIndicator);
    }
    // Converts the failed id into its resource name, such as package:id/btnShare, before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
