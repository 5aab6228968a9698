/*
 * Binds the views of a screen layout that has playback-style controls and a scrolling text area to
 * typed fields. inflate builds the view tree and always passes it to bind. bind finds 19 child
 * views by id, takes the root as main, and builds the object only when every lookup succeeds.
 * Otherwise it throws with the name of the first missing id. All fields are final and set once, so
 * an instance never changes after bind returns it.
 */
package gpt.text.ai.newchatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gpt.text.ai.newchatbot.R;

public final class ActivityReadAllowedBinding implements ViewBinding {
  /**
   * The layout's top view, which getRoot returns. main is the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final CardView btnAddDocument;

  @NonNull
  public final ImageView btnForward;

  @NonNull
  public final CardView btnPlayPause;

  @NonNull
  public final ImageView btnRewind;

  @NonNull
  public final CardView btnSpeed;

  @NonNull
  public final ScrollView contentScroll;

  @NonNull
  public final ImageView icPlayPause;

  /**
   * Filled from the root view itself by a cast, not by an id lookup, so it matches getRoot().
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView modelTitle;

  @NonNull
  public final TextView numberText;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final RelativeLayout sparkleButtonLayout;

  @NonNull
  public final ImageView sparkleIcon;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvReadContent;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvTotalTime;

  /**
   * This private constructor is called only from bind, after every view has been checked as
   * non-null. It just copies the references in.
   */
  private ActivityReadAllowedBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backBtn,
      @NonNull LinearLayout bottomContainer, @NonNull CardView btnAddDocument,
      @NonNull ImageView btnForward, @NonNull CardView btnPlayPause, @NonNull ImageView btnRewind,
      @NonNull CardView btnSpeed, @NonNull ScrollView contentScroll, @NonNull ImageView icPlayPause,
      @NonNull ConstraintLayout main, @NonNull TextView modelTitle, @NonNull TextView numberText,
      @NonNull SeekBar seekBar, @NonNull RelativeLayout sparkleButtonLayout,
      @NonNull ImageView sparkleIcon, @NonNull LinearLayout toolbar, @NonNull TextView tvCurrentTime,
      @NonNull TextView tvReadContent, @NonNull TextView tvSpeed, @NonNull TextView tvTotalTime) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.bottomContainer = bottomContainer;
    this.btnAddDocument = btnAddDocument;
    this.btnForward = btnForward;
    this.btnPlayPause = btnPlayPause;
    this.btnRewind = btnRewind;
    this.btnSpeed = btnSpeed;
    this.contentScroll = contentScroll;
    this.icPlayPause = icPlayPause;
    this.main = main;
    this.modelTitle = modelTitle;
    this.numberText = numberText;
    this.seekBar = seekBar;
    this.sparkleButtonLayout = sparkleButtonLayout;
    this.sparkleIcon = sparkleIcon;
    this.toolbar = toolbar;
    this.tvCurrentTime = tvCurrentTime;
    this.tvReadContent = tvReadContent;
    this.tvSpeed = tvSpeed;
    this.tvTotalTime = tvTotalTime;
  }

  /**
   * No lookup happens here. The root was fixed when bind built the instance.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attach. The root gets no container
   * LayoutParams.
   */
  @NonNull
  public static ActivityReadAllowedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and can attach it to a parent; all lookups happen in bind.
   */
  @NonNull
  public static ActivityReadAllowedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that attaching is controlled only by the flag below. parent is
    // still used to build fitting LayoutParams.
    View root = inflater.inflate(R.layout.activity_read_allowed, parent, false);
    // If this flag is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs an already inflated tree whose root is a ConstraintLayout; any other root type makes the
   * casts throw ClassCastException. Lookups run in a fixed order and the first null one ends the
   * search. For example, if seekBar is missing, the first 11 lookups succeed, id becomes
   * R.id.seekBar, and the last 7 lookups are never tried.
   */
  @NonNull
  public static ActivityReadAllowedBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The end of this block is reached only through a break. So code after it runs only when a
    // view is missing, with id naming that view.
    missingId: {
      id = R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.bottomContainer;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.btnAddDocument;
      CardView btnAddDocument = ViewBindings.findChildViewById(rootView, id);
      if (btnAddDocument == null) {
        break missingId;
      }

      id = R.id.btnForward;
      ImageView btnForward = ViewBindings.findChildViewById(rootView, id);
      if (btnForward == null) {
        break missingId;
      }

      id = R.id.btnPlayPause;
      CardView btnPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayPause == null) {
        break missingId;
      }

      id = R.id.btnRewind;
      ImageView btnRewind = ViewBindings.findChildViewById(rootView, id);
      if (btnRewind == null) {
        break missingId;
      }

      id = R.id.btnSpeed;
      CardView btnSpeed = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeed == null) {
        break missingId;
      }

      id = R.id.contentScroll;
      ScrollView contentScroll = ViewBindings.findChildViewById(rootView, id);
      if (contentScroll == null) {
        break missingId;
      }

      id = R.id.icPlayPause;
      ImageView icPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (icPlayPause == null) {
        break missingId;
      }

      // The root itself becomes main. A child lookup is not used for it.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.modelTitle;
      TextView modelTitle = ViewBindings.findChildViewById(rootView, id);
      if (modelTitle == null) {
        break missingId;
      }

      id = R.id.numberText;
      TextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.sparkleButtonLayout;
      RelativeLayout sparkleButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (sparkleButtonLayout == null) {
        break missingId;
      }

      id = R.id.sparkleIcon;
      ImageView sparkleIcon = ViewBindings.findChildViewById(rootView, id);
      if (sparkleIcon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCurrentTime;
      TextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tvReadContent;
      TextView tvReadContent = ViewBindings.findChildViewById(rootView, id);
      if (tvReadContent == null) {
        break missingId;
      }

      id = R.id.tvSpeed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tvTotalTime;
      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      // Only reached when none of the 19 lookups hit a break, so every argument passed here is
      // non-null.
      return new ActivityReadAllowedBinding((ConstraintLayout) rootView, backBtn, bottomContainer,
          btnAddDocument, btnForward, btnPlayPause, btnRewind, btnSpeed, contentScroll,
          icPlayPause, main, modelTitle, numberText, seekBar, sparkleButtonLayout, sparkleIcon,
          toolbar, tvCurrentTime, tvReadContent, tvSpeed, tvTotalTime);
    }
    // Converts the failing id into its full resource name, for example one ending in id/tvSpeed,
    // for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException whose message carries the resource name. No partly bound
    // object is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
