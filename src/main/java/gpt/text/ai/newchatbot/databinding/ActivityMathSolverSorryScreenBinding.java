/*
 * Holds final references to the views of the activity_math_solver_sorry_screen layout, whose root
 * is a LinearLayout: an ImageView, a MaterialButton, a LinearLayout and two TextViews. inflate
 * creates the layout and hands its root to bind, which checks five child IDs in order and throws
 * NullPointerException naming the first one absent. rootLayout takes the place the other bindings
 * give to main: it is the root cast, not a looked-up child.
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

import com.google.android.material.button.MaterialButton;

import gpt.text.ai.newchatbot.R;

public final class ActivityMathSolverSorryScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final MaterialButton btnNewProblem;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TextView tvSorryMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind after all five children have been found.
   */
  private ActivityMathSolverSorryScreenBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backBtn, @NonNull MaterialButton btnNewProblem,
      @NonNull LinearLayout rootLayout, @NonNull LinearLayout toolbar,
      @NonNull TextView tvSorryMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.btnNewProblem = btnNewProblem;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
    this.tvSorryMessage = tvSorryMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMathSolverSorryScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMathSolverSorryScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root its layout params, while false keeps the returned view the
    // layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_math_solver_sorry_screen, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMathSolverSorryScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so after a break it names the failed view. For example, if
    // backBtn resolves but btnNewProblem does not, the message names the btnNewProblem resource
    // and the remaining three IDs are never searched.
    missingId: {
      id = R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.btnNewProblem;
      MaterialButton btnNewProblem = ViewBindings.findChildViewById(rootView, id);
      if (btnNewProblem == null) {
        break missingId;
      }

      // rootLayout is the root itself, cast without a check, so a root that is not a LinearLayout
      // throws ClassCastException here.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvSorryMessage;
      TextView tvSorryMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSorryMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityMathSolverSorryScreenBinding((LinearLayout) rootView, backBtn,
          btnNewProblem, rootLayout, toolbar, tvSorryMessage, tvTitle);
    }
    // Only a break reaches this line; the numeric id becomes its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
