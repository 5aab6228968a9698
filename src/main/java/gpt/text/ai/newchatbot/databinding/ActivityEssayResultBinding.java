/*
 * Holds typed references to the views of the activity_essay_result layout, using the same flow as
 * the create-essay binding. An inflate overload creates the tree, bind looks up each required
 * child by ID in a fixed order, and the private constructor stores the views only when none is
 * missing. The first absent view stops bind with a NullPointerException naming its ID. Besides the
 * input, recording and toolbar views, this layout has the RecyclerView rvessay and lacks the
 * option buttons, loading overlay and progress bar.
 */
package gpt.text.ai.newchatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.visualizer.amplitude.AudioRecordView;

import gpt.text.ai.newchatbot.R;

/**
 * Created only by bind. The fields are final and refer to one inflated tree for the binding's
 * lifetime.
 */
public final class ActivityEssayResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AudioRecordView audioRecordView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final ImageView btnCancelRecording;

  @NonNull
  public final ImageView btnStopRecording;

  /**
   * Set to the root view itself after a cast rather than found by ID, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final EditText messageInput;

  @NonNull
  public final CardView micButton;

  @NonNull
  public final TextView modelTitle;

  @NonNull
  public final TextView numberText;

  /**
   * Found by ID like the other children. This binding only holds the reference and sets no adapter
   * or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvessay;

  @NonNull
  public final LinearLayout searchbgs;

  @NonNull
  public final CardView searchbuttonchat;

  @NonNull
  public final ImageView sendButton;

  @NonNull
  public final CardView sendButtonCard;

  @NonNull
  public final RelativeLayout sparkleButtonLayout;

  @NonNull
  public final ImageView sparkleIcon;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TextView tvRecordingTime;

  @NonNull
  public final LinearLayout voiceOverlay;

  /**
   * Argument order must match the call in bind, since many parameters share the ImageView,
   * CardView or LinearLayout types and a swap would still compile.
   */
  private ActivityEssayResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull AudioRecordView audioRecordView, @NonNull ImageView backBtn,
      @NonNull LinearLayout bottomContainer, @NonNull ImageView btnCancelRecording,
      @NonNull ImageView btnStopRecording, @NonNull ConstraintLayout main,
      @NonNull EditText messageInput, @NonNull CardView micButton, @NonNull TextView modelTitle,
      @NonNull TextView numberText, @NonNull RecyclerView rvessay,
      @NonNull LinearLayout searchbgs, @NonNull CardView searchbuttonchat,
      @NonNull ImageView sendButton, @NonNull CardView sendButtonCard,
      @NonNull RelativeLayout sparkleButtonLayout, @NonNull ImageView sparkleIcon,
      @NonNull LinearLayout toolbar, @NonNull TextView tvRecordingTime,
      @NonNull LinearLayout voiceOverlay) {
    this.rootView = rootView;
    this.audioRecordView = audioRecordView;
    this.backBtn = backBtn;
    this.bottomContainer = bottomContainer;
    this.btnCancelRecording = btnCancelRecording;
    this.btnStopRecording = btnStopRecording;
    this.main = main;
    this.messageInput = messageInput;
    this.micButton = micButton;
    this.modelTitle = modelTitle;
    this.numberText = numberText;
    this.rvessay = rvessay;
    this.searchbgs = searchbgs;
    this.searchbuttonchat = searchbuttonchat;
    this.sendButton = sendButton;
    this.sendButtonCard = sendButtonCard;
    this.sparkleButtonLayout = sparkleButtonLayout;
    this.sparkleIcon = sparkleIcon;
    this.toolbar = toolbar;
    this.tvRecordingTime = tvRecordingTime;
    this.voiceOverlay = voiceOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEssayResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the layout root, not the parent, is returned and bound. When
   * attachToParent is true, the parent must be non-null and receives the root before bind runs, so
   * a failing bind leaves the root attached.
   */
  @NonNull
  public static ActivityEssayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_essay_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires every listed ID under rootView and a ConstraintLayout root. The labeled block below
   * exits to the throw on the first null lookup, with id naming that view.
   */
  @NonNull
  public static ActivityEssayResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.audioRecordView;
      AudioRecordView audioRecordView = ViewBindings.findChildViewById(rootView, id);
      if (audioRecordView == null) {
        break missingId;
      }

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

      id = R.id.btnCancelRecording;
      ImageView btnCancelRecording = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelRecording == null) {
        break missingId;
      }

      id = R.id.btnStopRecording;
      ImageView btnStopRecording = ViewBindings.findChildViewById(rootView, id);
      if (btnStopRecording == null) {
        break missingId;
      }

      // The cast comes after the five earlier lookups, so a root of another type throws
      // ClassCastException only if those views were all found first.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.messageInput;
      EditText messageInput = ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }

      id = R.id.micButton;
      CardView micButton = ViewBindings.findChildViewById(rootView, id);
      if (micButton == null) {
        break missingId;
      }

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

      id = R.id.rvessay;
      RecyclerView rvessay = ViewBindings.findChildViewById(rootView, id);
      if (rvessay == null) {
        break missingId;
      }

      id = R.id.searchbgs;
      LinearLayout searchbgs = ViewBindings.findChildViewById(rootView, id);
      if (searchbgs == null) {
        break missingId;
      }

      id = R.id.searchbuttonchat;
      CardView searchbuttonchat = ViewBindings.findChildViewById(rootView, id);
      if (searchbuttonchat == null) {
        break missingId;
      }

      id = R.id.sendButton;
      ImageView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.sendButtonCard;
      CardView sendButtonCard = ViewBindings.findChildViewById(rootView, id);
      if (sendButtonCard == null) {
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

      id = R.id.tvRecordingTime;
      TextView tvRecordingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordingTime == null) {
        break missingId;
      }

      id = R.id.voiceOverlay;
      LinearLayout voiceOverlay = ViewBindings.findChildViewById(rootView, id);
      if (voiceOverlay == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The second cast makes the root field and main the
      // same object.
      return new ActivityEssayResultBinding((ConstraintLayout) rootView, audioRecordView, backBtn,
          bottomContainer, btnCancelRecording, btnStopRecording, main, messageInput, micButton,
          modelTitle, numberText, rvessay, searchbgs, searchbuttonchat, sendButton, sendButtonCard,
          sparkleButtonLayout, sparkleIcon, toolbar, tvRecordingTime, voiceOverlay);
    }
    // Reached only through a break, with id holding the first missing view in lookup order. For
    // example, a layout lacking rvessay but nothing before it reports rvessay's resource name in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
