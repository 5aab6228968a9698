/*
 * Gives typed access to the views of the activity_create_art_gen layout, so callers skip repeated
 * id lookups. The one-argument inflate hands off to the three-argument inflate, which inflates the
 * layout, attaches it to the parent if asked, and passes the root to bind. bind looks up each
 * required child by id and builds the instance, or throws a NullPointerException naming the first
 * id it could not find. The root must be a ConstraintLayout, because bind casts it. All fields are
 * final and set only by the private constructor, so bind is the only way to get an instance.
 */
package gpt.text.ai.newchatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import gpt.text.ai.newchatbot.R;

/**
 * Holds the root, one back ImageView, twelve numbered MaterialButtons, twelve numbered ImageViews
 * and five more container or status views, all non-null once bind has built the instance.
 */
public final class ActivityCreateArtGenBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object as the public main field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final MaterialButton btnTryNow1;

  @NonNull
  public final MaterialButton btnTryNow10;

  @NonNull
  public final MaterialButton btnTryNow11;

  @NonNull
  public final MaterialButton btnTryNow12;

  @NonNull
  public final MaterialButton btnTryNow2;

  @NonNull
  public final MaterialButton btnTryNow3;

  @NonNull
  public final MaterialButton btnTryNow4;

  @NonNull
  public final MaterialButton btnTryNow5;

  @NonNull
  public final MaterialButton btnTryNow6;

  @NonNull
  public final MaterialButton btnTryNow7;

  @NonNull
  public final MaterialButton btnTryNow8;

  @NonNull
  public final MaterialButton btnTryNow9;

  @NonNull
  public final ImageView ivCard1;

  @NonNull
  public final ImageView ivCard10;

  @NonNull
  public final ImageView ivCard11;

  @NonNull
  public final ImageView ivCard12;

  @NonNull
  public final ImageView ivCard2;

  @NonNull
  public final ImageView ivCard3;

  @NonNull
  public final ImageView ivCard4;

  @NonNull
  public final ImageView ivCard5;

  @NonNull
  public final ImageView ivCard6;

  @NonNull
  public final ImageView ivCard7;

  @NonNull
  public final ImageView ivCard8;

  @NonNull
  public final ImageView ivCard9;

  @NonNull
  public final FrameLayout loadingOverlay;

  /**
   * Not looked up by id: bind fills it by casting the root itself, so it is the very object
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView modelTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout toolbar;

  /**
   * Only bind calls this. Arguments go by type group and then by name, with numbers sorted as text
   * (1, 10, 11, 12, 2, …, 9). Swapping two same-typed arguments would compile but bind the wrong
   * views.
   */
  private ActivityCreateArtGenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backBtn, @NonNull MaterialButton btnTryNow1,
      @NonNull MaterialButton btnTryNow10, @NonNull MaterialButton btnTryNow11,
      @NonNull MaterialButton btnTryNow12, @NonNull MaterialButton btnTryNow2,
      @NonNull MaterialButton btnTryNow3, @NonNull MaterialButton btnTryNow4,
      @NonNull MaterialButton btnTryNow5, @NonNull MaterialButton btnTryNow6,
      @NonNull MaterialButton btnTryNow7, @NonNull MaterialButton btnTryNow8,
      @NonNull MaterialButton btnTryNow9, @NonNull ImageView ivCard1, @NonNull ImageView ivCard10,
      @NonNull ImageView ivCard11, @NonNull ImageView ivCard12, @NonNull ImageView ivCard2,
      @NonNull ImageView ivCard3, @NonNull ImageView ivCard4, @NonNull ImageView ivCard5,
      @NonNull ImageView ivCard6, @NonNull ImageView ivCard7, @NonNull ImageView ivCard8,
      @NonNull ImageView ivCard9, @NonNull FrameLayout loadingOverlay,
      @NonNull ConstraintLayout main, @NonNull TextView modelTitle, @NonNull ProgressBar progressBar,
      @NonNull ScrollView scrollView, @NonNull LinearLayout toolbar) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.btnTryNow1 = btnTryNow1;
    this.btnTryNow10 = btnTryNow10;
    this.btnTryNow11 = btnTryNow11;
    this.btnTryNow12 = btnTryNow12;
    this.btnTryNow2 = btnTryNow2;
    this.btnTryNow3 = btnTryNow3;
    this.btnTryNow4 = btnTryNow4;
    this.btnTryNow5 = btnTryNow5;
    this.btnTryNow6 = btnTryNow6;
    this.btnTryNow7 = btnTryNow7;
    this.btnTryNow8 = btnTryNow8;
    this.btnTryNow9 = btnTryNow9;
    this.ivCard1 = ivCard1;
    this.ivCard10 = ivCard10;
    this.ivCard11 = ivCard11;
    this.ivCard12 = ivCard12;
    this.ivCard2 = ivCard2;
    this.ivCard3 = ivCard3;
    this.ivCard4 = ivCard4;
    this.ivCard5 = ivCard5;
    this.ivCard6 = ivCard6;
    this.ivCard7 = ivCard7;
    this.ivCard8 = ivCard8;
    this.ivCard9 = ivCard9;
    this.loadingOverlay = loadingOverlay;
    this.main = main;
    this.modelTitle = modelTitle;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind received, the same reference as main.
    return rootView;
  }

  @NonNull
  public static ActivityCreateArtGenBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the inflated tree is not attached, and the root's layout
    // parameters are not built from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateArtGenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because with true the inflater would return the parent
    // instead of the layout's root, and bind needs the root. The parent is still passed so the
    // root gets layout parameters suited to it.
    View root = inflater.inflate(R.layout.activity_create_art_gen, parent, false);
    // If attachToParent is true but parent is null, parent.addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout missing a required view fails the same way as a
    // direct bind call.
    return bind(root);
  }

  @NonNull
  public static ActivityCreateArtGenBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // A break jumps to the code after this block. The success path returns from inside the block,
    // so the lookup of the resource name below runs only when a view is missing.
    missingId: {
      // id is set before each lookup, so after a break it still holds the id that failed.
      // Reordering these two steps would report the wrong view.
      id = R.id.backBtn;
      // Searches beneath rootView for the id. A null result means the layout has no such view, and
      // it ends the lookups at once.
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      // The twelve buttons are checked in text order of their numbers, so when several are
      // missing, the one with the lowest text order (1, then 10) is the one reported.
      id = R.id.btnTryNow1;
      MaterialButton btnTryNow1 = ViewBindings.findChildViewById(rootView, id);
      if (btnTryNow1 == null) {
        break missingId;
      }

      id = R.id.btnTryNow10;
      MaterialButton btnTryNow10 = ViewBindings.findChildViewById(rootView, id);
      if (btnTryNow10 == null) {
        break missingId;
      }

      id = R.id.btnTryNow11;
      MaterialButton btnTryNow11 = ViewBindings.findChildViewById(rootView, id);
      if (btnTryNow11 == null) {
        break missingId;
      }

      id = R.id.btnTryNow12;
      MaterialButton btnTryNow12 = ViewBindings.findChildViewById(rootView, id);
      if (btnTryNow12 == null) {
        break missingId;
      }

      id = R.id.btnTryNow2;
      MaterialButton btnTryNow2 = ViewBindings.findChildViewById(rootView, id);
      if (btnTryNow2 == null) {
        break missingId;
      }

      id = R.id.btnTryNow3;
      MaterialButton btnTryNow3 = ViewBindings.findChildViewById(rootView, id);
      if (btnTryNow3 == null) {
        break missingId;
      }

      id = R.id.btnTryNow4;
      MaterialButton btnTryNow4 = ViewBindings.findChildViewById(rootView, id);
      if (btnTryNow4 == null) {
        break missingId;
      }

      id = R.id.btnTryNow5;
      MaterialButton btnTryNow5 = ViewBindings.findChildViewById(rootView, id);
      if (btnTryNow5 == null) {
        break missingId;
      }

      id = R.id.btnTryNow6;
      MaterialButton btnTryNow6 = ViewBindings.findChildViewById(rootView, id);
      if (btnTryNow6 == null) {
        break missingId;
      }

      id = R.id.btnTryNow7;
      MaterialButton btnTryNow7 = ViewBindings.findChildViewById(rootView, id);
      if (btnTryNow7 == null) {
        break missingId;
      }

      id = R.id.btnTryNow8;
      MaterialButton btnTryNow8 = ViewBindings.findChildViewById(rootView, id);
      if (btnTryNow8 == null) {
        break missingId;
      }

      id = R.id.btnTryNow9;
      MaterialButton btnTryNow9 = ViewBindings.findChildViewById(rootView, id);
      if (btnTryNow9 == null) {
        break missingId;
      }

      // The image views follow the same text-ordered sequence as the buttons. The first one
      // missing stops the lookups, so later views are never searched.
      id = R.id.ivCard1;
      ImageView ivCard1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCard1 == null) {
        break missingId;
      }

      id = R.id.ivCard10;
      ImageView ivCard10 = ViewBindings.findChildViewById(rootView, id);
      if (ivCard10 == null) {
        break missingId;
      }

      id = R.id.ivCard11;
      ImageView ivCard11 = ViewBindings.findChildViewById(rootView, id);
      if (ivCard11 == null) {
        break missingId;
      }

      id = R.id.ivCard12;
      ImageView ivCard12 = ViewBindings.findChildViewById(rootView, id);
      if (ivCard12 == null) {
        break missingId;
      }

      id = R.id.ivCard2;
      ImageView ivCard2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCard2 == null) {
        break missingId;
      }

      id = R.id.ivCard3;
      ImageView ivCard3 = ViewBindings.findChildViewById(rootView, id);
      if (ivCard3 == null) {
        break missingId;
      }

      id = R.id.ivCard4;
      ImageView ivCard4 = ViewBindings.findChildViewById(rootView, id);
      if (ivCard4 == null) {
        break missingId;
      }

      id = R.id.ivCard5;
      ImageView ivCard5 = ViewBindings.findChildViewById(rootView, id);
      if (ivCard5 == null) {
        break missingId;
      }

      id = R.id.ivCard6;
      ImageView ivCard6 = ViewBindings.findChildViewById(rootView, id);
      if (ivCard6 == null) {
        break missingId;
      }

      id = R.id.ivCard7;
      ImageView ivCard7 = ViewBindings.findChildViewById(rootView, id);
      if (ivCard7 == null) {
        break missingId;
      }

      id = R.id.ivCard8;
      ImageView ivCard8 = ViewBindings.findChildViewById(rootView, id);
      if (ivCard8 == null) {
        break missingId;
      }

      id = R.id.ivCard9;
      ImageView ivCard9 = ViewBindings.findChildViewById(rootView, id);
      if (ivCard9 == null) {
        break missingId;
      }

      // Lookups here and below need a matching id in the layout, and each one must match its
      // declared type.
      id = R.id.loadingOverlay;
      FrameLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      // A cast, not a lookup, so it can never trigger a missing-id break. If the root is not a
      // ConstraintLayout, this throws a ClassCastException instead.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.modelTitle;
      TextView modelTitle = ViewBindings.findChildViewById(rootView, id);
      if (modelTitle == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The last required lookup. Once it passes, all thirty-one views passed to the constructor
      // are non-null.
      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casts the root a second time for the rootView parameter, giving the same object as main.
      return new ActivityCreateArtGenBinding((ConstraintLayout) rootView, backBtn, btnTryNow1,
          btnTryNow10, btnTryNow11, btnTryNow12, btnTryNow2, btnTryNow3, btnTryNow4, btnTryNow5,
          btnTryNow6, btnTryNow7, btnTryNow8, btnTryNow9, ivCard1, ivCard10, ivCard11, ivCard12,
          ivCard2, ivCard3, ivCard4, ivCard5, ivCard6, ivCard7, ivCard8, ivCard9, loadingOverlay,
          main, modelTitle, progressBar, scrollView, toolbar);
    }
    // getResourceName returns the full package:type/entry form, so a missing toolbar is reported
    // with a name ending in ":id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first missing view, even if more are absent. A NullPointerException fits
    // the @NonNull contract on every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
