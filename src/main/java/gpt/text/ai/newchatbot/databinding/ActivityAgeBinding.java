/*
 * Gives typed access to the views of the activity_age layout. inflate builds the tree from
 * R.layout.activity_age and passes its root to bind, which looks up ten required ids under that
 * root in a fixed order. Every view must be found before the binding is constructed. The fields
 * are final and set once in the private constructor, so an instance always holds a complete set of
 * non-null references. The first missing id instead ends bind with a NullPointerException that
 * names it.
 */
package gpt.text.ai.newchatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gpt.text.ai.newchatbot.R;

public final class ActivityAgeBinding implements ViewBinding {
  /**
   * The root that bind received, cast to ConstraintLayout. Reached only through getRoot, not as a
   * public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GridLayout ageGrid;

  @NonNull
  public final TextView agegroup;

  @NonNull
  public final CardView btn18to26;

  @NonNull
  public final CardView btn27to35;

  @NonNull
  public final CardView btn36to45;

  @NonNull
  public final CardView btn46to55;

  @NonNull
  public final CardView btnAbove;

  @NonNull
  public final CardView btnUnder18;

  @NonNull
  public final Button btnletsgo;

  @NonNull
  public final TextView textView2;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument is null here.
   */
  private ActivityAgeBinding(@NonNull ConstraintLayout rootView, @NonNull GridLayout ageGrid,
      @NonNull TextView agegroup, @NonNull CardView btn18to26, @NonNull CardView btn27to35,
      @NonNull CardView btn36to45, @NonNull CardView btn46to55, @NonNull CardView btnAbove,
      @NonNull CardView btnUnder18, @NonNull Button btnletsgo, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.ageGrid = ageGrid;
    this.agegroup = agegroup;
    this.btn18to26 = btn18to26;
    this.btn27to35 = btn27to35;
    this.btn36to45 = btn36to45;
    this.btn46to55 = btn46to55;
    this.btnAbove = btnAbove;
    this.btnUnder18 = btnUnder18;
    this.btnletsgo = btnletsgo;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no parent-derived layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the layout's own root and uses parent, if given,
    // only to build layout params. Attaching is done below, so bind always gets the layout root
    // rather than parent.
    View root = inflater.inflate(R.layout.activity_age, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a root inflated elsewhere from this layout. rootView must be a
   * ConstraintLayout, or the cast at construction throws ClassCastException.
   */
  @NonNull
  public static ActivityAgeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ageGrid;
      // If a view with this id exists but is not a GridLayout, the assignment throws
      // ClassCastException instead of breaking out.
      GridLayout ageGrid = ViewBindings.findChildViewById(rootView, id);
      if (ageGrid == null) {
        break missingId;
      }

      id = R.id.agegroup;
      TextView agegroup = ViewBindings.findChildViewById(rootView, id);
      if (agegroup == null) {
        break missingId;
      }

      id = R.id.btn18to26;
      CardView btn18to26 = ViewBindings.findChildViewById(rootView, id);
      if (btn18to26 == null) {
        break missingId;
      }

      id = R.id.btn27to35;
      CardView btn27to35 = ViewBindings.findChildViewById(rootView, id);
      if (btn27to35 == null) {
        break missingId;
      }

      id = R.id.btn36to45;
      CardView btn36to45 = ViewBindings.findChildViewById(rootView, id);
      if (btn36to45 == null) {
        break missingId;
      }

      id = R.id.btn46to55;
      CardView btn46to55 = ViewBindings.findChildViewById(rootView, id);
      if (btn46to55 == null) {
        break missingId;
      }

      id = R.id.btnAbove;
      CardView btnAbove = ViewBindings.findChildViewById(rootView, id);
      if (btnAbove == null) {
        break missingId;
      }

      id = R.id.btnUnder18;
      CardView btnUnder18 = ViewBindings.findChildViewById(rootView, id);
      if (btnUnder18 == null) {
        break missingId;
      }

      id = R.id.btnletsgo;
      Button btnletsgo = ViewBindings.findChildViewById(rootView, id);
      if (btnletsgo == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      return new ActivityAgeBinding((ConstraintLayout) rootView, ageGrid, agegroup, btn18to26,
          btn27to35, btn36to45, btn46to55, btnAbove, btnUnder18, btnletsgo, textView2);
    }
    // Reached only through a break, so id still holds the failing id. getResourceName turns it
    // into package:type/entry form; a missing btnletsgo, for example, appears as
    // "...:id/btnletsgo". Only the first missing view in check order is reported, even if several
    // are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
