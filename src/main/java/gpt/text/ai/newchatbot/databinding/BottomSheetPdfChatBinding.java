/*
 * Binds the PDF chat bottom sheet layout, whose root is a NestedScrollView, to eighteen typed
 * child view fields. inflate builds the view tree and hands its root to bind. bind looks up each
 * child by id in a fixed order; the first id that yields null ends the lookups and is reported in
 * a NullPointerException. The private constructor runs only when all eighteen views are found, so
 * every public field of a built binding is non-null and fixed for its lifetime.
 */
package gpt.text.ai.newchatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.visualizer.amplitude.AudioRecordView;

import gpt.text.ai.newchatbot.R;

public final class BottomSheetPdfChatBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * A type from the com.visualizer.amplitude library. bind only checks that a view with this id
   * exists under the root and can be assigned to this type.
   */
  @NonNull
  public final AudioRecordView audioRecordView;

  @NonNull
  public final ImageView btnCancelRecording;

  @NonNull
  public final Button btnChatPdfChange;

  @NonNull
  public final Button btnChatPdfRewrite;

  /**
   * Bound as a LinearLayout, not a Button, so callers must reach it through the LinearLayout and
   * View API. If the view under this id has another type, the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout btnChatPdfSpeak;

  @NonNull
  public final Button btnChatPdfUpload;

  @NonNull
  public final Button btnChatPdfView;

  @NonNull
  public final ImageView btnCloseChatPdf;

  @NonNull
  public final ImageView btnStopRecording;

  @NonNull
  public final EditText etChatPdfPrompt;

  @NonNull
  public final LinearLayout groupChatPdfUploaded;

  @NonNull
  public final LinearLayout layoutInputRow;

  @NonNull
  public final TextView tvChatPdfFileName;

  @NonNull
  public final TextView tvChatPdfGetPremium;

  @NonNull
  public final TextView tvChatPdfSubtitle;

  @NonNull
  public final TextView tvChatPdfTitle;

  @NonNull
  public final TextView tvRecordingTime;

  @NonNull
  public final LinearLayout voiceOverlay;

  private BottomSheetPdfChatBinding(@NonNull NestedScrollView rootView,
      @NonNull AudioRecordView audioRecordView, @NonNull ImageView btnCancelRecording,
      @NonNull Button btnChatPdfChange, @NonNull Button btnChatPdfRewrite,
      @NonNull LinearLayout btnChatPdfSpeak, @NonNull Button btnChatPdfUpload,
      @NonNull Button btnChatPdfView, @NonNull ImageView btnCloseChatPdf,
      @NonNull ImageView btnStopRecording, @NonNull EditText etChatPdfPrompt,
      @NonNull LinearLayout groupChatPdfUploaded, @NonNull LinearLayout layoutInputRow,
      @NonNull TextView tvChatPdfFileName, @NonNull TextView tvChatPdfGetPremium,
      @NonNull TextView tvChatPdfSubtitle, @NonNull TextView tvChatPdfTitle,
      @NonNull TextView tvRecordingTime, @NonNull LinearLayout voiceOverlay) {
    this.rootView = rootView;
    this.audioRecordView = audioRecordView;
    this.btnCancelRecording = btnCancelRecording;
    this.btnChatPdfChange = btnChatPdfChange;
    this.btnChatPdfRewrite = btnChatPdfRewrite;
    this.btnChatPdfSpeak = btnChatPdfSpeak;
    this.btnChatPdfUpload = btnChatPdfUpload;
    this.btnChatPdfView = btnChatPdfView;
    this.btnCloseChatPdf = btnCloseChatPdf;
    this.btnStopRecording = btnStopRecording;
    this.etChatPdfPrompt = etChatPdfPrompt;
    this.groupChatPdfUploaded = groupChatPdfUploaded;
    this.layoutInputRow = layoutInputRow;
    this.tvChatPdfFileName = tvChatPdfFileName;
    this.tvChatPdfGetPremium = tvChatPdfGetPremium;
    this.tvChatPdfSubtitle = tvChatPdfSubtitle;
    this.tvChatPdfTitle = tvChatPdfTitle;
    this.tvRecordingTime = tvRecordingTime;
    this.voiceOverlay = voiceOverlay;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the view that was passed to bind; on the inflate path, that is the root just
    // inflated.
    return rootView;
  }

  @NonNull
  public static BottomSheetPdfChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container; the caller must add it to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetPdfChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater uses the parent only to build layout params. addView below attaches
    // the root only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_pdf_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetPdfChatBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in alphabetical order of the field names, and that order decides which id is
      // reported when several are missing. For example, if etChatPdfPrompt and voiceOverlay are
      // both absent, the break at etChatPdfPrompt fires first, so only that id reaches the
      // message.
      id = R.id.audioRecordView;
      // findChildViewById is generic, so the cast to AudioRecordView happens at this assignment. A
      // view of another type under this id throws ClassCastException instead of taking the
      // missing-view path.
      AudioRecordView audioRecordView = ViewBindings.findChildViewById(rootView, id);
      if (audioRecordView == null) {
        break missingId;
      }

      id = R.id.btnCancelRecording;
      ImageView btnCancelRecording = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelRecording == null) {
        break missingId;
      }

      id = R.id.btnChatPdfChange;
      Button btnChatPdfChange = ViewBindings.findChildViewById(rootView, id);
      if (btnChatPdfChange == null) {
        break missingId;
      }

      id = R.id.btnChatPdfRewrite;
      Button btnChatPdfRewrite = ViewBindings.findChildViewById(rootView, id);
      if (btnChatPdfRewrite == null) {
        break missingId;
      }

      id = R.id.btnChatPdfSpeak;
      LinearLayout btnChatPdfSpeak = ViewBindings.findChildViewById(rootView, id);
      if (btnChatPdfSpeak == null) {
        break missingId;
      }

      id = R.id.btnChatPdfUpload;
      Button btnChatPdfUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnChatPdfUpload == null) {
        break missingId;
      }

      id = R.id.btnChatPdfView;
      Button btnChatPdfView = ViewBindings.findChildViewById(rootView, id);
      if (btnChatPdfView == null) {
        break missingId;
      }

      id = R.id.btnCloseChatPdf;
      ImageView btnCloseChatPdf = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseChatPdf == null) {
        break missingId;
      }

      id = R.id.btnStopRecording;
      ImageView btnStopRecording = ViewBindings.findChildViewById(rootView, id);
      if (btnStopRecording == null) {
        break missingId;
      }

      id = R.id.etChatPdfPrompt;
      EditText etChatPdfPrompt = ViewBindings.findChildViewById(rootView, id);
      if (etChatPdfPrompt == null) {
        break missingId;
      }

      id = R.id.groupChatPdfUploaded;
      LinearLayout groupChatPdfUploaded = ViewBindings.findChildViewById(rootView, id);
      if (groupChatPdfUploaded == null) {
        break missingId;
      }

      id = R.id.layoutInputRow;
      LinearLayout layoutInputRow = ViewBindings.findChildViewById(rootView, id);
      if (layoutInputRow == null) {
        break missingId;
      }

      id = R.id.tvChatPdfFileName;
      TextView tvChatPdfFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvChatPdfFileName == null) {
        break missingId;
      }

      id = R.id.tvChatPdfGetPremium;
      TextView tvChatPdfGetPremium = ViewBindings.findChildViewById(rootView, id);
      if (tvChatPdfGetPremium == null) {
        break missingId;
      }

      id = R.id.tvChatPdfSubtitle;
      TextView tvChatPdfSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChatPdfSubtitle == null) {
        break missingId;
      }

      id = R.id.tvChatPdfTitle;
      TextView tvChatPdfTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChatPdfTitle == null) {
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

      // The root is cast only here, after every lookup has succeeded. A root that is not a
      // NestedScrollView therefore fails with ClassCastException even when all eighteen children
      // were found.
      return new BottomSheetPdfChatBinding((NestedScrollView) rootView, audioRecordView,
          btnCancelRecording, btnChatPdfChange, btnChatPdfRewrite, btnChatPdfSpeak, btnChatPdfUpload,
          btnChatPdfView, btnCloseChatPdf, btnStopRecording, etChatPdfPrompt, groupChatPdfUploaded,
          layoutInputRow, tvChatPdfFileName, tvChatPdfGetPremium, tvChatPdfSubtitle, tvChatPdfTitle,
          tvRecordingTime, voiceOverlay);
    }
    // getResourceName turns the int id into its full resource name, so the message shows a
    // readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
