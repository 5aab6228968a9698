/*
 * Wraps the dialog_art_generate layout so callers reach its eighteen child views through typed
 * final fields instead of searching by id each time. A caller gets an instance only through
 * inflate or bind. Both inflate overloads end in bind, which looks up each required id under the
 * root, casts each view to its field type and hands them all to the private constructor. If any id
 * is missing, bind throws a NullPointerException that names that id, so every instance that exists
 * has all of its fields set.
 */
package gpt.text.ai.newchatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.visualizer.amplitude.AudioRecordView;

import gpt.text.ai.newchatbot.R;

public final class DialogArtGenerateBinding implements ViewBinding {
  /**
   * The outermost view of the layout, returned by getRoot. bind casts the root it is given to
   * LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AudioRecordView audioRecordView;

  @NonNull
  public final ImageView btnCancelRecording;

  @NonNull
  public final ImageView btnMic;

  @NonNull
  public final TextView btnRatio;

  @NonNull
  public final ImageView btnSend;

  @NonNull
  public final ImageView btnStopRecording;

  @NonNull
  public final MaterialCardView chip16x9;

  @NonNull
  public final MaterialCardView chip4x3;

  @NonNull
  public final EditText etPrompt;

  @NonNull
  public final ImageView ivAttach;

  @NonNull
  public final ImageView ivSelectedStyle;

  @NonNull
  public final LinearLayout ocrLoadingLayout;

  @NonNull
  public final LinearLayout ratioRow;

  /**
   * The view behind this field uses the id row_action, not rowAction. Search the layout for
   * row_action when tracing it.
   */
  @NonNull
  public final LinearLayout rowAction;

  @NonNull
  public final TextView tvGetPremium;

  @NonNull
  public final TextView tvRecordingTime;

  @NonNull
  public final TextView tvSelectedStyleName;

  @NonNull
  public final LinearLayout voiceOverlay;

  /**
   * Private, so bind is the only caller. bind has already checked every argument for null, and the
   * constructor only stores them.
   */
  private DialogArtGenerateBinding(@NonNull LinearLayout rootView,
      @NonNull AudioRecordView audioRecordView, @NonNull ImageView btnCancelRecording,
      @NonNull ImageView btnMic, @NonNull TextView btnRatio, @NonNull ImageView btnSend,
      @NonNull ImageView btnStopRecording, @NonNull MaterialCardView chip16x9,
      @NonNull MaterialCardView chip4x3, @NonNull EditText etPrompt, @NonNull ImageView ivAttach,
      @NonNull ImageView ivSelectedStyle, @NonNull LinearLayout ocrLoadingLayout,
      @NonNull LinearLayout ratioRow, @NonNull LinearLayout rowAction,
      @NonNull TextView tvGetPremium, @NonNull TextView tvRecordingTime,
      @NonNull TextView tvSelectedStyleName, @NonNull LinearLayout voiceOverlay) {
    this.rootView = rootView;
    this.audioRecordView = audioRecordView;
    this.btnCancelRecording = btnCancelRecording;
    this.btnMic = btnMic;
    this.btnRatio = btnRatio;
    this.btnSend = btnSend;
    this.btnStopRecording = btnStopRecording;
    this.chip16x9 = chip16x9;
    this.chip4x3 = chip4x3;
    this.etPrompt = etPrompt;
    this.ivAttach = ivAttach;
    this.ivSelectedStyle = ivSelectedStyle;
    this.ocrLoadingLayout = ocrLoadingLayout;
    this.ratioRow = ratioRow;
    this.rowAction = rowAction;
    this.tvGetPremium = tvGetPremium;
    this.tvRecordingTime = tvRecordingTime;
    this.tvSelectedStyleName = tvSelectedStyleName;
    this.voiceOverlay = voiceOverlay;
  }

  /**
   * Returns the same view that was passed to bind. Showing this view shows the whole layout,
   * because every field view lies inside it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogArtGenerateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_width and layout_height get no container to
    // build LayoutParams from. They take effect only once the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogArtGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given the parent only so it can build LayoutParams of the parent's type.
    // Passing false keeps it from attaching the view here; attaching is decided just below.
    View root = inflater.inflate(R.layout.dialog_art_generate, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogArtGenerateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each search. When a view is missing and the block is left early, id still
    // holds the id that failed. Checks stop at the first missing view: if btnMic and btnSend are
    // both absent, only btnMic is reported.
    missingId: {
      id = R.id.audioRecordView;
      // findChildViewById searches the views under rootView, and the result is cast to the
      // declared type. A view with this id but of another class raises ClassCastException instead
      // of the missing-view error.
      AudioRecordView audioRecordView = ViewBindings.findChildViewById(rootView, id);
      if (audioRecordView == null) {
        break missingId;
      }

      id = R.id.btnCancelRecording;
      ImageView btnCancelRecording = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelRecording == null) {
        break missingId;
      }

      id = R.id.btnMic;
      ImageView btnMic = ViewBindings.findChildViewById(rootView, id);
      if (btnMic == null) {
        break missingId;
      }

      id = R.id.btnRatio;
      TextView btnRatio = ViewBindings.findChildViewById(rootView, id);
      if (btnRatio == null) {
        break missingId;
      }

      id = R.id.btnSend;
      ImageView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btnStopRecording;
      ImageView btnStopRecording = ViewBindings.findChildViewById(rootView, id);
      if (btnStopRecording == null) {
        break missingId;
      }

      id = R.id.chip16x9;
      MaterialCardView chip16x9 = ViewBindings.findChildViewById(rootView, id);
      if (chip16x9 == null) {
        break missingId;
      }

      id = R.id.chip4x3;
      MaterialCardView chip4x3 = ViewBindings.findChildViewById(rootView, id);
      if (chip4x3 == null) {
        break missingId;
      }

      id = R.id.etPrompt;
      EditText etPrompt = ViewBindings.findChildViewById(rootView, id);
      if (etPrompt == null) {
        break missingId;
      }

      id = R.id.ivAttach;
      ImageView ivAttach = ViewBindings.findChildViewById(rootView, id);
      if (ivAttach == null) {
        break missingId;
      }

      id = R.id.ivSelectedStyle;
      ImageView ivSelectedStyle = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedStyle == null) {
        break missingId;
      }

      id = R.id.ocrLoadingLayout;
      LinearLayout ocrLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (ocrLoadingLayout == null) {
        break missingId;
      }

      id = R.id.ratioRow;
      LinearLayout ratioRow = ViewBindings.findChildViewById(rootView, id);
      if (ratioRow == null) {
        break missingId;
      }

      // This lookup uses row_action, the id from the layout, while the local and the field are
      // named rowAction.
      id = R.id.row_action;
      LinearLayout rowAction = ViewBindings.findChildViewById(rootView, id);
      if (rowAction == null) {
        break missingId;
      }

      id = R.id.tvGetPremium;
      TextView tvGetPremium = ViewBindings.findChildViewById(rootView, id);
      if (tvGetPremium == null) {
        break missingId;
      }

      id = R.id.tvRecordingTime;
      TextView tvRecordingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordingTime == null) {
        break missingId;
      }

      id = R.id.tvSelectedStyleName;
      TextView tvSelectedStyleName = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedStyleName == null) {
        break missingId;
      }

      // This is the last check. If only voiceOverlay is absent, all seventeen earlier lookups
      // succeed and bind still throws, naming voiceOverlay.
      id = R.id.voiceOverlay;
      LinearLayout voiceOverlay = ViewBindings.findChildViewById(rootView, id);
      if (voiceOverlay == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. The cast throws ClassCastException if bind
      // is handed a root that is not a LinearLayout.
      return new DialogArtGenerateBinding((LinearLayout) rootView, audioRecordView, btnCancelRecording, btnMic, btnRatio, btnSend, btnStopRecording, chip16x9, chip4x3, etPrompt, ivAttach, ivSelectedStyle, ocrLoadingLayout, ratioRow, rowAction, tvGetPremium, tvRecordingTime, tvSelectedStyleName, voiceOverlay);
    }
    // getResourceName gives the full name in the form package:type/entry. A missing btnMic yields
    // a message ending in gpt.text.ai.newchatbot:id/btnMic.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
