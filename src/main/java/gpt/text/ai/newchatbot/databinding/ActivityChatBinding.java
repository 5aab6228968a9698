/*
 * Binds the views of the chat screen layout to typed fields, so callers reach each widget without
 * looking it up by id. Callers either call inflate, which inflates R.layout.activity_chat and
 * hands the result to bind, or call bind on a view tree they already have. bind looks up every
 * required child by id in a fixed order and passes them all to the private constructor, so an
 * instance exists only once every view was found. The object holds nothing beyond these
 * references, and getRoot returns the top ConstraintLayout for use as the screen's content.
 */
package gpt.text.ai.newchatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Holds one final reference per view, each set once in the constructor and never reassigned, so a
 * binding always reflects exactly the tree it was built from.
 */
public final class ActivityChatBinding implements ViewBinding {
  /**
   * Top of the bound tree, returned by getRoot; bind only produces an instance when the root it is
   * given is a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView addButton;

  @NonNull
  public final ImageView attachmentPreview;

  @NonNull
  public final FrameLayout attachmentPreviewContainer;

  @NonNull
  public final LinearLayout attemptsContainer;

  @NonNull
  public final TextView attemptsText;

  /**
   * Typed as the library's AudioRecordView, so the view carrying this id in the layout must be of
   * that class for the assignment in bind to succeed.
   */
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

  @NonNull
  public final RecyclerView chatRecyclerView;

  @NonNull
  public final LinearLayout createLogoMore;

  @NonNull
  public final TextView getPremiumBtn;

  /**
   * Not found by a child lookup: bind sets it to the root view itself, so main and rootView refer
   * to the same ConstraintLayout.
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
  public final LinearLayout moreOptions;

  @NonNull
  public final ImageButton morebtn;

  @NonNull
  public final ImageButton newchatBtn;

  @NonNull
  public final LinearLayout photoShootMore;

  @NonNull
  public final CardView removeAttachmentBtn;

  @NonNull
  public final LinearLayout searchbgs;

  @NonNull
  public final CardView searchbuttonchat;

  @NonNull
  public final ImageView sendButton;

  @NonNull
  public final CardView sendButtonCard;

  @NonNull
  public final ImageButton sharetn;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TextView tvRecordingTime;

  @NonNull
  public final TextView tvVoiceModeHint;

  @NonNull
  public final ImageView voiceIcon;

  @NonNull
  public final ImageView voiceModeMicIcon;

  @NonNull
  public final LinearLayout voiceModePanel;

  @NonNull
  public final LinearLayout voiceOverlay;

  @NonNull
  public final TextView voiceText;

  @NonNull
  public final LinearLayout voicemode;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null before calling it.
   */
  private ActivityChatBinding(@NonNull ConstraintLayout rootView, @NonNull CardView addButton,
      @NonNull ImageView attachmentPreview, @NonNull FrameLayout attachmentPreviewContainer,
      @NonNull LinearLayout attemptsContainer, @NonNull TextView attemptsText,
      @NonNull AudioRecordView audioRecordView, @NonNull ImageView backBtn,
      @NonNull LinearLayout bottomContainer, @NonNull ImageView btnCancelRecording,
      @NonNull ImageView btnStopRecording, @NonNull RecyclerView chatRecyclerView,
      @NonNull LinearLayout createLogoMore, @NonNull TextView getPremiumBtn,
      @NonNull ConstraintLayout main, @NonNull EditText messageInput, @NonNull CardView micButton,
      @NonNull TextView modelTitle, @NonNull LinearLayout moreOptions, @NonNull ImageButton morebtn,
      @NonNull ImageButton newchatBtn, @NonNull LinearLayout photoShootMore,
      @NonNull CardView removeAttachmentBtn, @NonNull LinearLayout searchbgs,
      @NonNull CardView searchbuttonchat, @NonNull ImageView sendButton,
      @NonNull CardView sendButtonCard, @NonNull ImageButton sharetn,
      @NonNull LinearLayout toolbar, @NonNull TextView tvRecordingTime,
      @NonNull TextView tvVoiceModeHint, @NonNull ImageView voiceIcon,
      @NonNull ImageView voiceModeMicIcon, @NonNull LinearLayout voiceModePanel,
      @NonNull LinearLayout voiceOverlay, @NonNull TextView voiceText,
      @NonNull LinearLayout voicemode) {
    // rootView and main receive the same object from bind, so changes through either field affect
    // one view.
    this.rootView = rootView;
    this.addButton = addButton;
    this.attachmentPreview = attachmentPreview;
    this.attachmentPreviewContainer = attachmentPreviewContainer;
    this.attemptsContainer = attemptsContainer;
    this.attemptsText = attemptsText;
    this.audioRecordView = audioRecordView;
    this.backBtn = backBtn;
    this.bottomContainer = bottomContainer;
    this.btnCancelRecording = btnCancelRecording;
    this.btnStopRecording = btnStopRecording;
    this.chatRecyclerView = chatRecyclerView;
    this.createLogoMore = createLogoMore;
    this.getPremiumBtn = getPremiumBtn;
    this.main = main;
    this.messageInput = messageInput;
    this.micButton = micButton;
    this.modelTitle = modelTitle;
    this.moreOptions = moreOptions;
    this.morebtn = morebtn;
    this.newchatBtn = newchatBtn;
    this.photoShootMore = photoShootMore;
    this.removeAttachmentBtn = removeAttachmentBtn;
    this.searchbgs = searchbgs;
    this.searchbuttonchat = searchbuttonchat;
    this.sendButton = sendButton;
    this.sendButtonCard = sendButtonCard;
    this.sharetn = sharetn;
    this.toolbar = toolbar;
    this.tvRecordingTime = tvRecordingTime;
    this.tvVoiceModeHint = tvVoiceModeHint;
    this.voiceIcon = voiceIcon;
    this.voiceModeMicIcon = voiceModeMicIcon;
    this.voiceModePanel = voiceModePanel;
    this.voiceOverlay = voiceOverlay;
    this.voiceText = voiceText;
    this.voicemode = voicemode;
  }

  /**
   * Returns the layout's root; set it as the content view or add it to a container to show the
   * screen.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller decides where it goes.
   */
  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent whenever attachToParent is true, since the root is then added to
   * that parent.
   */
  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true: a non-null parent still supplies layout
    // params, while attaching here would make inflate return the parent instead of the layout's
    // root, which bind could not use.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps root pointing at the layout's own top view, the
      // one bind expects.
      parent.addView(root);
    }
    // Any missing required view makes bind throw, so a layout lacking one of these ids fails here
    // rather than later at first use of the field.
    return bind(root);
  }

  /**
   * Works on any tree already inflated from this layout; throws NullPointerException naming the
   * first id not found, or ClassCastException if the root is not a ConstraintLayout and every
   * earlier lookup succeeded.
   */
  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id first, then leaves the block on null; the checks run in the order
    // written, so only the first missing view is reported even if several are absent.
    missingId: {
      id = R.id.addButton;
      // findChildViewById searches the descendants of rootView, not the root itself, and returns
      // null when none has the id; the result is assigned to the field's declared type.
      CardView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.attachmentPreview;
      ImageView attachmentPreview = ViewBindings.findChildViewById(rootView, id);
      if (attachmentPreview == null) {
        break missingId;
      }

      id = R.id.attachmentPreviewContainer;
      FrameLayout attachmentPreviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (attachmentPreviewContainer == null) {
        break missingId;
      }

      id = R.id.attemptsContainer;
      LinearLayout attemptsContainer = ViewBindings.findChildViewById(rootView, id);
      if (attemptsContainer == null) {
        break missingId;
      }

      id = R.id.attemptsText;
      TextView attemptsText = ViewBindings.findChildViewById(rootView, id);
      if (attemptsText == null) {
        break missingId;
      }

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

      id = R.id.chatRecyclerView;
      RecyclerView chatRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chatRecyclerView == null) {
        break missingId;
      }

      id = R.id.createLogoMore;
      LinearLayout createLogoMore = ViewBindings.findChildViewById(rootView, id);
      if (createLogoMore == null) {
        break missingId;
      }

      id = R.id.getPremiumBtn;
      TextView getPremiumBtn = ViewBindings.findChildViewById(rootView, id);
      if (getPremiumBtn == null) {
        break missingId;
      }

      // The root is cast directly, not looked up, so a root of another type throws
      // ClassCastException here instead of the missing-id error.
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

      id = R.id.moreOptions;
      LinearLayout moreOptions = ViewBindings.findChildViewById(rootView, id);
      if (moreOptions == null) {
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

      id = R.id.photoShootMore;
      LinearLayout photoShootMore = ViewBindings.findChildViewById(rootView, id);
      if (photoShootMore == null) {
        break missingId;
      }

      id = R.id.removeAttachmentBtn;
      CardView removeAttachmentBtn = ViewBindings.findChildViewById(rootView, id);
      if (removeAttachmentBtn == null) {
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

      id = R.id.sharetn;
      ImageButton sharetn = ViewBindings.findChildViewById(rootView, id);
      if (sharetn == null) {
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

      id = R.id.tvVoiceModeHint;
      TextView tvVoiceModeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceModeHint == null) {
        break missingId;
      }

      id = R.id.voiceIcon;
      ImageView voiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (voiceIcon == null) {
        break missingId;
      }

      id = R.id.voiceModeMicIcon;
      ImageView voiceModeMicIcon = ViewBindings.findChildViewById(rootView, id);
      if (voiceModeMicIcon == null) {
        break missingId;
      }

      id = R.id.voiceModePanel;
      LinearLayout voiceModePanel = ViewBindings.findChildViewById(rootView, id);
      if (voiceModePanel == null) {
        break missingId;
      }

      id = R.id.voiceOverlay;
      LinearLayout voiceOverlay = ViewBindings.findChildViewById(rootView, id);
      if (voiceOverlay == null) {
        break missingId;
      }

      id = R.id.voiceText;
      TextView voiceText = ViewBindings.findChildViewById(rootView, id);
      if (voiceText == null) {
        break missingId;
      }

      id = R.id.voicemode;
      LinearLayout voicemode = ViewBindings.findChildViewById(rootView, id);
      if (voicemode == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the root is passed twice, once as rootView
      // and once as main.
      return new ActivityChatBinding((ConstraintLayout) rootView, addButton, attachmentPreview,
          attachmentPreviewContainer, attemptsContainer, attemptsText, audioRecordView, backBtn,
          bottomContainer, btnCancelRecording, btnStopRecording, chatRecyclerView, createLogoMore,
          getPremiumBtn, main, messageInput, micButton, modelTitle, moreOptions, morebtn, newchatBtn,
          photoShootMore, removeAttachmentBtn, searchbgs, searchbuttonchat, sendButton,
          sendButtonCard, sharetn, toolbar, tvRecordingTime, tvVoiceModeHint, voiceIcon,
          voiceModeMicIcon, voiceModePanel, voiceOverlay, voiceText, voicemode);
    }
    // Reached only through a break, with id holding the id of the failed lookup; for example, a
    // layout lacking messageInput yields a message ending in a resource name of the form
    // package:id/messageInput.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a caller catching that type also catches a layout that
    // lacks one of these views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
