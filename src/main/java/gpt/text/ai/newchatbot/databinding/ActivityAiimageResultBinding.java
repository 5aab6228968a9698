/*
 * Gives typed access to the views of the activity_aiimage_result layout. inflate builds the tree
 * from R.layout.activity_aiimage_result and hands its root to bind. bind checks twelve ids in a
 * fixed order under that root and also takes the root itself as main, so main needs no lookup and
 * cannot be the missing view. A binding exists only when every lookup succeeds. Otherwise bind
 * throws a NullPointerException naming the first id that was not found.
 */
package gpt.text.ai.newchatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import gpt.text.ai.newchatbot.R;

public final class ActivityAiimageResultBinding implements ViewBinding {
  /**
   * The same object as main: both are the ConstraintLayout passed to bind, so getRoot() and main
   * can be used interchangeably.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageView btnExport;

  @NonNull
  public final Button btndownload;

  @NonNull
  public final ImageView btnreport;

  @NonNull
  public final LinearLayout downloadContainer;

  @NonNull
  public final Button generateanother;

  @NonNull
  public final ImageView generatedImage;

  @NonNull
  public final MaterialCardView imageCard;

  @NonNull
  public final FrameLayout loadingOverlay;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView modelTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout toolbar;

  /**
   * Private, so every instance comes through bind with all fourteen references already checked or
   * cast.
   */
  private ActivityAiimageResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backBtn, @NonNull ImageView btnExport, @NonNull Button btndownload,
      @NonNull ImageView btnreport, @NonNull LinearLayout downloadContainer,
      @NonNull Button generateanother, @NonNull ImageView generatedImage,
      @NonNull MaterialCardView imageCard, @NonNull FrameLayout loadingOverlay,
      @NonNull ConstraintLayout main, @NonNull TextView modelTitle, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout toolbar) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.btnExport = btnExport;
    this.btndownload = btndownload;
    this.btnreport = btnreport;
    this.downloadContainer = downloadContainer;
    this.generateanother = generateanother;
    this.generatedImage = generatedImage;
    this.imageCard = imageCard;
    this.loadingOverlay = loadingOverlay;
    this.main = main;
    this.modelTitle = modelTitle;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiimageResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root has no parent; the caller decides where to add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiimageResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this point. Attaching is left to the next step so
    // the returned root is the layout's own, not parent.
    View root = inflater.inflate(R.layout.activity_aiimage_result, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its id in id before searching, so on a break id names the view that failed.
   * A view with the right id but the wrong class, such as a non-ImageView under backBtn, throws
   * ClassCastException at the assignment instead.
   */
  @NonNull
  public static ActivityAiimageResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.btnExport;
      ImageView btnExport = ViewBindings.findChildViewById(rootView, id);
      if (btnExport == null) {
        break missingId;
      }

      id = R.id.btndownload;
      Button btndownload = ViewBindings.findChildViewById(rootView, id);
      if (btndownload == null) {
        break missingId;
      }

      id = R.id.btnreport;
      ImageView btnreport = ViewBindings.findChildViewById(rootView, id);
      if (btnreport == null) {
        break missingId;
      }

      id = R.id.downloadContainer;
      LinearLayout downloadContainer = ViewBindings.findChildViewById(rootView, id);
      if (downloadContainer == null) {
        break missingId;
      }

      id = R.id.generateanother;
      Button generateanother = ViewBindings.findChildViewById(rootView, id);
      if (generateanother == null) {
        break missingId;
      }

      id = R.id.generatedImage;
      ImageView generatedImage = ViewBindings.findChildViewById(rootView, id);
      if (generatedImage == null) {
        break missingId;
      }

      id = R.id.imageCard;
      // Declared as MaterialCardView, so the view under imageCard must be that class or a subclass
      // of it.
      MaterialCardView imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      id = R.id.loadingOverlay;
      FrameLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      // Main is not looked up by id: it is rootView cast directly, so a non-ConstraintLayout root
      // fails here with ClassCastException before the later checks run.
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

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casts rootView again for the private root field, giving the same object already held in
      // main.
      return new ActivityAiimageResultBinding((ConstraintLayout) rootView, backBtn, btnExport,
          btndownload, btnreport, downloadContainer, generateanother, generatedImage, imageCard,
          loadingOverlay, main, modelTitle, progressBar, toolbar);
    }
    // Turns the failing id into its package:type/entry name. A missing toolbar, for example,
    // yields a message ending in ":id/toolbar". Earlier views in the order are reported first, so
    // if both imageCard and toolbar are absent, only imageCard is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
