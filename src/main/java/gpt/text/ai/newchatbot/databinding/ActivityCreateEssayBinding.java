/*
 * Holds typed references to the views of the activity_create_essay layout, so callers reach them
 * through fields instead of repeated lookups. Either inflate overload builds the view tree and
 * passes its root to bind. bind finds every required child by ID in a fixed order and calls the
 * private constructor to store them only when all are present. If any lookup fails, bind stops at
 * that view and throws a NullPointerException naming the missing ID, so a returned binding never
 * holds a null field. The root must be a ConstraintLayout, because it is cast to that type and
 * exposed both through getRoot() and as the main field.
 */
package gpt.text.ai.newchatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.visualizer.amplitude.AudioRecordView;

import gpt.text.ai.newchatbot.R;

/**
 * Instances exist only through bind, because the constructor is private. Each instance holds the
 * references found for one inflated tree in final fields and never looks them up again.
 */
public final class ActivityCreateEssayBinding implements ViewBinding {
  /**
   * Refers to the same object as main. It is kept private and returned through getRoot, so the
   * ViewBinding interface hands back the root with its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field below is final and set once in the constructor from a lookup that bind has
   * already checked for null, so code holding a binding can use these fields without null checks.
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
  public final MaterialButton btnCollege;

  @NonNull
  public final MaterialButton btnHigherEdu;

  @NonNull
  public final MaterialButton btnScholarlyEssays;

  @NonNull
  public final MaterialButton btnSchoolLevel;

  @NonNull
  public final ImageView btnStopRecording;

  @NonNull
  public final MaterialButton descriptive;

  @NonNull
  public final MaterialButton expository;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final FrameLayout loadingOverlay;

  /**
   * Not looked up by ID: bind fills it with the root view itself after a cast, so it refers to the
   * same ConstraintLayout as rootView.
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
  public final MaterialButton narrativetone;

  @NonNull
  public final TextView numberText;

  @NonNull
  public final MaterialButton persuasive;

  @NonNull
  public final ProgressBar progressBar;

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
  public final SwitchMaterial toggleReferencesUrls;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TextView tvRecordingTime;

  @NonNull
  public final LinearLayout voiceOverlay;

  @NonNull
  public final MaterialButton words1000;

  @NonNull
  public final MaterialButton words2000;

  @NonNull
  public final MaterialButton words250;

  @NonNull
  public final MaterialButton words500;

  /**
   * Only stores its arguments. The argument order must match the call in bind exactly, because
   * many parameters share a type, such as the MaterialButton ones, and a swap would still compile
   * yet put the wrong view in a field.
   */
  private ActivityCreateEssayBinding(@NonNull ConstraintLayout rootView,
      @NonNull AudioRecordView audioRecordView, @NonNull ImageView backBtn,
      @NonNull LinearLayout bottomContainer, @NonNull ImageView btnCancelRecording,
      @NonNull MaterialButton btnCollege, @NonNull MaterialButton btnHigherEdu,
      @NonNull MaterialButton btnScholarlyEssays, @NonNull MaterialButton btnSchoolLevel,
      @NonNull ImageView btnStopRecording, @NonNull MaterialButton descriptive,
      @NonNull MaterialButton expository, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout linearLayout2, @NonNull FrameLayout loadingOverlay,
      @NonNull ConstraintLayout main, @NonNull EditText messageInput, @NonNull CardView micButton,
      @NonNull TextView modelTitle, @NonNull MaterialButton narrativetone,
      @NonNull TextView numberText, @NonNull MaterialButton persuasive,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout searchbgs,
      @NonNull CardView searchbuttonchat, @NonNull ImageView sendButton,
      @NonNull CardView sendButtonCard, @NonNull RelativeLayout sparkleButtonLayout,
      @NonNull ImageView sparkleIcon, @NonNull SwitchMaterial toggleReferencesUrls,
      @NonNull LinearLayout toolbar, @NonNull TextView tvRecordingTime,
      @NonNull LinearLayout voiceOverlay, @NonNull MaterialButton words1000,
      @NonNull MaterialButton words2000, @NonNull MaterialButton words250,
      @NonNull MaterialButton words500) {
    this.rootView = rootView;
    this.audioRecordView = audioRecordView;
    this.backBtn = backBtn;
    this.bottomContainer = bottomContainer;
    this.btnCancelRecording = btnCancelRecording;
    this.btnCollege = btnCollege;
    this.btnHigherEdu = btnHigherEdu;
    this.btnScholarlyEssays = btnScholarlyEssays;
    this.btnSchoolLevel = btnSchoolLevel;
    this.btnStopRecording = btnStopRecording;
    this.descriptive = descriptive;
    this.expository = expository;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.loadingOverlay = loadingOverlay;
    this.main = main;
    this.messageInput = messageInput;
    this.micButton = micButton;
    this.modelTitle = modelTitle;
    this.narrativetone = narrativetone;
    this.numberText = numberText;
    this.persuasive = persuasive;
    this.progressBar = progressBar;
    this.searchbgs = searchbgs;
    this.searchbuttonchat = searchbuttonchat;
    this.sendButton = sendButton;
    this.sendButtonCard = sendButtonCard;
    this.sparkleButtonLayout = sparkleButtonLayout;
    this.sparkleIcon = sparkleIcon;
    this.toggleReferencesUrls = toggleReferencesUrls;
    this.toolbar = toolbar;
    this.tvRecordingTime = tvRecordingTime;
    this.voiceOverlay = voiceOverlay;
    this.words1000 = words1000;
    this.words2000 = words2000;
    this.words250 = words250;
    this.words500 = words500;
  }

  /**
   * Returns the same root view that was passed to bind, already typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Use when there is no parent. With a null parent and no attaching, the root's layout attributes
   * get no parent to turn them into layout parameters, and the root is returned detached.
   */
  @NonNull
  public static ActivityCreateEssayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, it is passed to the inflater only so the root's layout attributes
   * become layout parameters suited to that parent; attaching is done separately below. A non-null
   * parent is required whenever attachToParent is true, since the parent is dereferenced in that
   * case.
   */
  @NonNull
  public static ActivityCreateEssayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the inflater returns the layout root itself. With
    // true it would return the parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_create_essay, parent, false);
    // The root is added to the parent before bind runs, so if bind throws, the root stays
    // attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view tree inflated elsewhere. It requires every listed ID to exist somewhere
   * under rootView and rootView itself to be a ConstraintLayout, and throws rather than return a
   * partial binding.
   */
  @NonNull
  public static ActivityCreateEssayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block used as a single exit: any null lookup breaks out, skipping the return, and
    // reaches the throw below with id still set to the view that was not found. Because id is
    // assigned just before each lookup, only the first missing view in this order is reported. For
    // example, if both expository and toolbar were absent, the message would name expository.
    missingId: {
      id = R.id.audioRecordView;
      // ViewBindings.findChildViewById searches the descendants of rootView, so the view may be
      // nested at any depth, and it yields null when no descendant has that ID.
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

      id = R.id.btn_college;
      MaterialButton btnCollege = ViewBindings.findChildViewById(rootView, id);
      if (btnCollege == null) {
        break missingId;
      }

      id = R.id.btn_higher_edu;
      MaterialButton btnHigherEdu = ViewBindings.findChildViewById(rootView, id);
      if (btnHigherEdu == null) {
        break missingId;
      }

      id = R.id.btn_scholarly_essays;
      MaterialButton btnScholarlyEssays = ViewBindings.findChildViewById(rootView, id);
      if (btnScholarlyEssays == null) {
        break missingId;
      }

      id = R.id.btn_school_level;
      MaterialButton btnSchoolLevel = ViewBindings.findChildViewById(rootView, id);
      if (btnSchoolLevel == null) {
        break missingId;
      }

      id = R.id.btnStopRecording;
      ImageView btnStopRecording = ViewBindings.findChildViewById(rootView, id);
      if (btnStopRecording == null) {
        break missingId;
      }

      id = R.id.descriptive;
      MaterialButton descriptive = ViewBindings.findChildViewById(rootView, id);
      if (descriptive == null) {
        break missingId;
      }

      id = R.id.expository;
      MaterialButton expository = ViewBindings.findChildViewById(rootView, id);
      if (expository == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.loadingOverlay;
      FrameLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      // No lookup is needed here, because main is the root itself. The cast sits between lookups,
      // so a root of another type throws ClassCastException only after the fourteen preceding
      // views have all been found; a missing earlier view is reported first.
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

      id = R.id.narrativetone;
      MaterialButton narrativetone = ViewBindings.findChildViewById(rootView, id);
      if (narrativetone == null) {
        break missingId;
      }

      id = R.id.numberText;
      TextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      id = R.id.persuasive;
      MaterialButton persuasive = ViewBindings.findChildViewById(rootView, id);
      if (persuasive == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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

      id = R.id.toggle_references_urls;
      SwitchMaterial toggleReferencesUrls = ViewBindings.findChildViewById(rootView, id);
      if (toggleReferencesUrls == null) {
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

      id = R.id.words_1000;
      MaterialButton words1000 = ViewBindings.findChildViewById(rootView, id);
      if (words1000 == null) {
        break missingId;
      }

      id = R.id.words_2000;
      MaterialButton words2000 = ViewBindings.findChildViewById(rootView, id);
      if (words2000 == null) {
        break missingId;
      }

      id = R.id.words_250;
      MaterialButton words250 = ViewBindings.findChildViewById(rootView, id);
      if (words250 == null) {
        break missingId;
      }

      id = R.id.words_500;
      MaterialButton words500 = ViewBindings.findChildViewById(rootView, id);
      if (words500 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView is cast again for the root field, so
      // rootView and main end up as the same object.
      return new ActivityCreateEssayBinding((ConstraintLayout) rootView, audioRecordView, backBtn,
          bottomContainer, btnCancelRecording, btnCollege, btnHigherEdu, btnScholarlyEssays,
          btnSchoolLevel, btnStopRecording, descriptive, expository, linearLayout, linearLayout2,
          loadingOverlay, main, messageInput, micButton, modelTitle, narrativetone, numberText,
          persuasive, progressBar, searchbgs, searchbuttonchat, sendButton, sendButtonCard,
          sparkleButtonLayout, sparkleIcon, toggleReferencesUrls, toolbar, tvRecordingTime,
          voiceOverlay, words1000, words2000, words250, words500);
    }
    // Turns the numeric ID into its resource name, in package:type/entry form, so the message
    // identifies the view. getResourceName itself throws if the ID has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
