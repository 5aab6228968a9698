/*
 * Gives typed access to the views of the activity_avatar_screen layout. inflate builds the tree
 * from R.layout.activity_avatar_screen and passes its root to bind. bind looks up sixteen ids in a
 * fixed order: agegroup, the eleven avatar images, bannerContainer, btnContinue, scrollView and
 * textView2. It also takes the root itself as main. The binding is built only when all sixteen are
 * found. Otherwise the first missing id is reported through a NullPointerException, and the fields
 * of a built binding are final and non-null.
 */
package gpt.text.ai.newchatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gpt.text.ai.newchatbot.R;

public final class ActivityAvatarScreenBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot. It is the same object as the public main field, since
   * both come from the rootView given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView agegroup;

  /**
   * The avatar fields and their checks in bind follow text order rather than numeric order:
   * avatar1, avatar10, avatar11, then avatar2 through avatar9.
   */
  @NonNull
  public final ImageView avatar1;

  @NonNull
  public final ImageView avatar10;

  @NonNull
  public final ImageView avatar11;

  @NonNull
  public final ImageView avatar2;

  @NonNull
  public final ImageView avatar3;

  @NonNull
  public final ImageView avatar4;

  @NonNull
  public final ImageView avatar5;

  @NonNull
  public final ImageView avatar6;

  @NonNull
  public final ImageView avatar7;

  @NonNull
  public final ImageView avatar8;

  @NonNull
  public final ImageView avatar9;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final Button btnContinue;

  /**
   * Needs no id of its own: bind sets it to rootView, so it always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textView2;

  /**
   * Private, and called only from bind after every lookup has passed. Its argument order must
   * match the call there, since most parameters share a type and a swap would still compile.
   */
  private ActivityAvatarScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView agegroup, @NonNull ImageView avatar1, @NonNull ImageView avatar10,
      @NonNull ImageView avatar11, @NonNull ImageView avatar2, @NonNull ImageView avatar3,
      @NonNull ImageView avatar4, @NonNull ImageView avatar5, @NonNull ImageView avatar6,
      @NonNull ImageView avatar7, @NonNull ImageView avatar8, @NonNull ImageView avatar9,
      @NonNull FrameLayout bannerContainer, @NonNull Button btnContinue,
      @NonNull ConstraintLayout main, @NonNull ScrollView scrollView, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.agegroup = agegroup;
    this.avatar1 = avatar1;
    this.avatar10 = avatar10;
    this.avatar11 = avatar11;
    this.avatar2 = avatar2;
    this.avatar3 = avatar3;
    this.avatar4 = avatar4;
    this.avatar5 = avatar5;
    this.avatar6 = avatar6;
    this.avatar7 = avatar7;
    this.avatar8 = avatar8;
    this.avatar9 = avatar9;
    this.bannerContainer = bannerContainer;
    this.btnContinue = btnContinue;
    this.main = main;
    this.scrollView = scrollView;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAvatarScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new root without a parent and without parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAvatarScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself. Passing parent here only shapes
    // its layout params.
    View root = inflater.inflate(R.layout.activity_avatar_screen, parent, false);
    // With attachToParent true, parent must be supplied, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks each id under rootView in turn and stops at the first one not found. A view found under
   * an id but of another class, such as a non-ImageView at avatar5, throws ClassCastException at
   * the assignment rather than reaching the break.
   */
  @NonNull
  public static ActivityAvatarScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.agegroup;
      TextView agegroup = ViewBindings.findChildViewById(rootView, id);
      if (agegroup == null) {
        break missingId;
      }

      id = R.id.avatar1;
      ImageView avatar1 = ViewBindings.findChildViewById(rootView, id);
      if (avatar1 == null) {
        break missingId;
      }

      // Because of text ordering, if both avatar10 and avatar2 are missing, avatar10 is the one
      // reported.
      id = R.id.avatar10;
      ImageView avatar10 = ViewBindings.findChildViewById(rootView, id);
      if (avatar10 == null) {
        break missingId;
      }

      id = R.id.avatar11;
      ImageView avatar11 = ViewBindings.findChildViewById(rootView, id);
      if (avatar11 == null) {
        break missingId;
      }

      id = R.id.avatar2;
      ImageView avatar2 = ViewBindings.findChildViewById(rootView, id);
      if (avatar2 == null) {
        break missingId;
      }

      id = R.id.avatar3;
      ImageView avatar3 = ViewBindings.findChildViewById(rootView, id);
      if (avatar3 == null) {
        break missingId;
      }

      id = R.id.avatar4;
      ImageView avatar4 = ViewBindings.findChildViewById(rootView, id);
      if (avatar4 == null) {
        break missingId;
      }

      id = R.id.avatar5;
      ImageView avatar5 = ViewBindings.findChildViewById(rootView, id);
      if (avatar5 == null) {
        break missingId;
      }

      id = R.id.avatar6;
      ImageView avatar6 = ViewBindings.findChildViewById(rootView, id);
      if (avatar6 == null) {
        break missingId;
      }

      id = R.id.avatar7;
      ImageView avatar7 = ViewBindings.findChildViewById(rootView, id);
      if (avatar7 == null) {
        break missingId;
      }

      id = R.id.avatar8;
      ImageView avatar8 = ViewBindings.findChildViewById(rootView, id);
      if (avatar8 == null) {
        break missingId;
      }

      id = R.id.avatar9;
      ImageView avatar9 = ViewBindings.findChildViewById(rootView, id);
      if (avatar9 == null) {
        break missingId;
      }

      id = R.id.bannerContainer;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      // rootView is cast without a lookup. A root that is not a ConstraintLayout throws
      // ClassCastException here, after the first fourteen lookups have already passed.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // All seventeen references are non-null at this point, and the root is cast once more for
      // the private field.
      return new ActivityAvatarScreenBinding((ConstraintLayout) rootView, agegroup, avatar1,
          avatar10, avatar11, avatar2, avatar3, avatar4, avatar5, avatar6, avatar7, avatar8, avatar9,
          bannerContainer, btnContinue, main, scrollView, textView2);
    }
    // id still holds the id that failed when the block was left. getResourceName gives it as
    // package:type/entry, so a missing scrollView produces a message ending in ":id/scrollView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
