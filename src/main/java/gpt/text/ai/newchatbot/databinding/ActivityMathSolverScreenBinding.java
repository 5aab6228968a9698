/*
 * Holds final references to the views of the activity_math_solver_screen layout: an EditText,
 * several ImageViews and ImageButtons, two CardViews, a MaterialButton, two TextViews used as
 * labels and two LinearLayouts, all under a ConstraintLayout root. inflate creates the layout and
 * passes its root to bind. bind resolves sixteen child IDs in declaration order and either builds
 * the holder or throws NullPointerException naming the first ID it could not find. The root is
 * exposed both through getRoot and as the main field. Nothing here attaches listeners or keeps
 * state; callers do that on the returned fields.
 */
package gpt.text.ai.newchatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import gpt.text.ai.newchatbot.R;

public final class ActivityMathSolverScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton applangbutton;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final CardView cardView3;

  @NonNull
  public final ImageView ivCameraIcon;

  @NonNull
  public final ImageView ivDeleteImage;

  @NonNull
  public final ImageView ivImagePreview;

  @NonNull
  public final LinearLayout layoutPlaceholder;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final EditText mathInputEdit;

  @NonNull
  public final TextView modelTitle;

  @NonNull
  public final ImageButton morebtn;

  @NonNull
  public final ImageButton newchatBtn;

  @NonNull
  public final ImageButton sharetn;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TextView tvChangeImage;

  @NonNull
  public final TextView tvLabel;

  /**
   * Private, so instances exist only after bind has found every view; the constructor itself
   * checks nothing.
   */
  private ActivityMathSolverScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton applangbutton, @NonNull ImageView backBtn,
      @NonNull CardView cardView2, @NonNull CardView cardView3, @NonNull ImageView ivCameraIcon,
      @NonNull ImageView ivDeleteImage, @NonNull ImageView ivImagePreview,
      @NonNull LinearLayout layoutPlaceholder, @NonNull ConstraintLayout main,
      @NonNull EditText mathInputEdit, @NonNull TextView modelTitle, @NonNull ImageButton morebtn,
      @NonNull ImageButton newchatBtn, @NonNull ImageButton sharetn, @NonNull LinearLayout toolbar,
      @NonNull TextView tvChangeImage, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.applangbutton = applangbutton;
    this.backBtn = backBtn;
    this.cardView2 = cardView2;
    this.cardView3 = cardView3;
    this.ivCameraIcon = ivCameraIcon;
    this.ivDeleteImage = ivDeleteImage;
    this.ivImagePreview = ivImagePreview;
    this.layoutPlaceholder = layoutPlaceholder;
    this.main = main;
    this.mathInputEdit = mathInputEdit;
    this.modelTitle = modelTitle;
    this.morebtn = morebtn;
    this.newchatBtn = newchatBtn;
    this.sharetn = sharetn;
    this.toolbar = toolbar;
    this.tvChangeImage = tvChangeImage;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMathSolverScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates without a parent, so the returned root is detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMathSolverScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies layout params for the root, and false keeps the inflater returning
    // the layout root instead of parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.activity_math_solver_screen, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMathSolverScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is set before each search, a break leaves it equal to the first absent view. For
    // example, if applangbutton, backBtn and cardView2 resolve but cardView3 does not, the message
    // names the cardView3 resource and the following twelve lookups never run.
    missingId: {
      id = R.id.applangbutton;
      MaterialButton applangbutton = ViewBindings.findChildViewById(rootView, id);
      if (applangbutton == null) {
        break missingId;
      }

      id = R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.cardView3;
      CardView cardView3 = ViewBindings.findChildViewById(rootView, id);
      if (cardView3 == null) {
        break missingId;
      }

      id = R.id.ivCameraIcon;
      ImageView ivCameraIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraIcon == null) {
        break missingId;
      }

      id = R.id.ivDeleteImage;
      ImageView ivDeleteImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteImage == null) {
        break missingId;
      }

      id = R.id.ivImagePreview;
      ImageView ivImagePreview = ViewBindings.findChildViewById(rootView, id);
      if (ivImagePreview == null) {
        break missingId;
      }

      id = R.id.layoutPlaceholder;
      LinearLayout layoutPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlaceholder == null) {
        break missingId;
      }

      // main is the root itself, cast without a check; this cast runs after the eight lookups
      // above, so a missing earlier view is reported before a wrong root type would be.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.mathInputEdit;
      EditText mathInputEdit = ViewBindings.findChildViewById(rootView, id);
      if (mathInputEdit == null) {
        break missingId;
      }

      id = R.id.modelTitle;
      TextView modelTitle = ViewBindings.findChildViewById(rootView, id);
      if (modelTitle == null) {
        break missingId;
      }

      id = R.id.morebtn;
      ImageButton morebtn = ViewBindings.findChildViewById(rootView, id);
      if (morebtn == null) {
        break missingId;
      }

      id = R.id.newchatBtn;
      ImageButton newchatBtn = ViewBindings.findChildViewById(rootView, id);
      if (newchatBtn == null) {
        break missingId;
      }

      id = R.id.sharetn;
      ImageButton sharetn = ViewBindings.findChildViewById(rootView, id);
      if (sharetn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // findChildViewById returns whatever type the variable asks for, so a view with this ID but
      // of another type fails here with ClassCastException rather than the missing-ID message.
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvChangeImage;
      TextView tvChangeImage = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeImage == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, so getRoot() and main return the same object.
      return new ActivityMathSolverScreenBinding((ConstraintLayout) rootView, applangbutton,
          backBtn, cardView2, cardView3, ivCameraIcon, ivDeleteImage, ivImagePreview,
          layoutPlaceholder, main, mathInputEdit, modelTitle, morebtn, newchatBtn, sharetn, toolbar,
          tvChangeImage, tvLabel);
    }
    // Only a break reaches this line; getResourceName turns the numeric id into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
