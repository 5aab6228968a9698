/*
 * Gives typed access to the fourteen child views of the fragment_comment_responder_bottom_sheet
 * layout, whose root is a plain ScrollView. Control runs from an inflate overload through the
 * inflater to bind, which looks up each required ID in turn and passes the results to the private
 * constructor. If any ID has no matching view, bind throws instead of returning, so a caller
 * holding an instance can use every field without null checks. No state is shared between
 * instances.
 */
package gpt.text.ai.newchatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import gpt.text.ai.newchatbot.R;

/**
 * Instances are immutable holders: the fields are final, public for direct access, and filled in
 * only by the constructor.
 */
public final class FragmentCommentResponderBottomSheetBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ScrollView, the type bind casts the incoming root to.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnGenerate;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText etAddEmojis;

  @NonNull
  public final EditText etPlatform;

  @NonNull
  public final EditText etReplyLength;

  @NonNull
  public final EditText etTone;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvAttemptsInfo;

  @NonNull
  public final TextView tvEmojisLabel;

  @NonNull
  public final TextView tvGetPremium;

  @NonNull
  public final TextView tvPlatformLabel;

  @NonNull
  public final TextView tvReplyLengthLabel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToneLabel;

  /**
   * The parameter order here matches the argument order in bind's single return statement, so
   * adding a view means changing both places together.
   */
  private FragmentCommentResponderBottomSheetBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnGenerate, @NonNull View divider, @NonNull EditText etAddEmojis,
      @NonNull EditText etPlatform, @NonNull EditText etReplyLength, @NonNull EditText etTone,
      @NonNull ImageView ivClose, @NonNull TextView tvAttemptsInfo, @NonNull TextView tvEmojisLabel,
      @NonNull TextView tvGetPremium, @NonNull TextView tvPlatformLabel,
      @NonNull TextView tvReplyLengthLabel, @NonNull TextView tvTitle,
      @NonNull TextView tvToneLabel) {
    this.rootView = rootView;
    this.btnGenerate = btnGenerate;
    this.divider = divider;
    this.etAddEmojis = etAddEmojis;
    this.etPlatform = etPlatform;
    this.etReplyLength = etReplyLength;
    this.etTone = etTone;
    this.ivClose = ivClose;
    this.tvAttemptsInfo = tvAttemptsInfo;
    this.tvEmojisLabel = tvEmojisLabel;
    this.tvGetPremium = tvGetPremium;
    this.tvPlatformLabel = tvPlatformLabel;
    this.tvReplyLengthLabel = tvReplyLengthLabel;
    this.tvTitle = tvTitle;
    this.tvToneLabel = tvToneLabel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, leaving the caller to add the returned root to a
   * container.
   */
  @NonNull
  public static FragmentCommentResponderBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommentResponderBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here is deliberate: letting the inflater attach would make it return the parent,
    // so bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_comment_responder_bottom_sheet, parent, false);
    // This branch dereferences parent, so a true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so the missing-view checks apply no matter how the layout
    // was created.
    return bind(root);
  }

  /**
   * Searches the tree under rootView for each required ID; the first absent one ends the search
   * with a NullPointerException.
   */
  @NonNull
  public static FragmentCommentResponderBottomSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this labeled block skips the constructor call and falls through to the error
    // path, with id still holding the ID that was being searched for at the moment of failure.
    missingId: {
      id = R.id.btnGenerate;
      MaterialButton btnGenerate = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerate == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.etAddEmojis;
      EditText etAddEmojis = ViewBindings.findChildViewById(rootView, id);
      if (etAddEmojis == null) {
        break missingId;
      }

      id = R.id.etPlatform;
      EditText etPlatform = ViewBindings.findChildViewById(rootView, id);
      if (etPlatform == null) {
        break missingId;
      }

      id = R.id.etReplyLength;
      EditText etReplyLength = ViewBindings.findChildViewById(rootView, id);
      if (etReplyLength == null) {
        break missingId;
      }

      id = R.id.etTone;
      EditText etTone = ViewBindings.findChildViewById(rootView, id);
      if (etTone == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvAttemptsInfo;
      TextView tvAttemptsInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAttemptsInfo == null) {
        break missingId;
      }

      id = R.id.tvEmojisLabel;
      TextView tvEmojisLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEmojisLabel == null) {
        break missingId;
      }

      id = R.id.tvGetPremium;
      TextView tvGetPremium = ViewBindings.findChildViewById(rootView, id);
      if (tvGetPremium == null) {
        break missingId;
      }

      id = R.id.tvPlatformLabel;
      TextView tvPlatformLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPlatformLabel == null) {
        break missingId;
      }

      id = R.id.tvReplyLengthLabel;
      TextView tvReplyLengthLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyLengthLabel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return means all fourteen views were found.
      id = R.id.tvToneLabel;
      TextView tvToneLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvToneLabel == null) {
        break missingId;
      }

      // A root that is not a ScrollView fails here with ClassCastException, after all lookups have
      // already succeeded.
      return new FragmentCommentResponderBottomSheetBinding((ScrollView) rootView, btnGenerate,
          divider, etAddEmojis, etPlatform, etReplyLength, etTone, ivClose, tvAttemptsInfo,
          tvEmojisLabel, tvGetPremium, tvPlatformLabel, tvReplyLengthLabel, tvTitle, tvToneLabel);
    }
    // The resource name, rather than the integer ID, goes into the message so the missing view can
    // be identified from a log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
