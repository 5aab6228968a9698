/*
 * Binds the fragment_application_writer layout, a ScrollView holding four text inputs, a generate
 * button, a close icon and two text views, to typed final fields. inflate(inflater) delegates with
 * a null parent, and both overloads reach bind. bind finds each view by id under the root and
 * throws on the first one missing; otherwise it calls the private constructor. The fields are
 * final and set only there, so each holds a view from the same inflated tree and none is null.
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

public final class FragmentApplicationWriterBinding implements ViewBinding {
  /**
   * The layout's outer view; bind casts the root it receives to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnGenerate;

  @NonNull
  public final EditText etApplicantName;

  @NonNull
  public final EditText etReason;

  @NonNull
  public final EditText etRecipientName;

  @NonNull
  public final EditText etSubjectPosition;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvAttemptsInfo;

  @NonNull
  public final TextView tvGetPremium;

  /**
   * Only bind calls this, after checking each argument for null.
   */
  private FragmentApplicationWriterBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnGenerate, @NonNull EditText etApplicantName,
      @NonNull EditText etReason, @NonNull EditText etRecipientName,
      @NonNull EditText etSubjectPosition, @NonNull ImageView ivClose,
      @NonNull TextView tvAttemptsInfo, @NonNull TextView tvGetPremium) {
    this.rootView = rootView;
    this.btnGenerate = btnGenerate;
    this.etApplicantName = etApplicantName;
    this.etReason = etReason;
    this.etRecipientName = etRecipientName;
    this.etSubjectPosition = etSubjectPosition;
    this.ivClose = ivClose;
    this.tvAttemptsInfo = tvAttemptsInfo;
    this.tvGetPremium = tvGetPremium;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApplicationWriterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root's own layout parameters are not applied until the
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApplicationWriterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build matching LayoutParams, and false keeps it from
    // attaching. Attaching happens just below when requested.
    View root = inflater.inflate(R.layout.fragment_application_writer, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApplicationWriterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order and stop at the first failure. If etReason is missing,
    // etRecipientName and every later id are never searched, and the message names etReason.
    missingId: {
      id = R.id.btnGenerate;
      // The found view is cast to MaterialButton. A different view class under btnGenerate throws
      // ClassCastException, not the missing-view error.
      MaterialButton btnGenerate = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerate == null) {
        break missingId;
      }

      id = R.id.etApplicantName;
      EditText etApplicantName = ViewBindings.findChildViewById(rootView, id);
      if (etApplicantName == null) {
        break missingId;
      }

      id = R.id.etReason;
      EditText etReason = ViewBindings.findChildViewById(rootView, id);
      if (etReason == null) {
        break missingId;
      }

      id = R.id.etRecipientName;
      EditText etRecipientName = ViewBindings.findChildViewById(rootView, id);
      if (etRecipientName == null) {
        break missingId;
      }

      id = R.id.etSubjectPosition;
      EditText etSubjectPosition = ViewBindings.findChildViewById(rootView, id);
      if (etSubjectPosition == null) {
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

      id = R.id.tvGetPremium;
      TextView tvGetPremium = ViewBindings.findChildViewById(rootView, id);
      if (tvGetPremium == null) {
        break missingId;
      }

      // Runs only when all eight views were found. The cast fails if bind is called on a root that
      // is not a ScrollView.
      return new FragmentApplicationWriterBinding((ScrollView) rootView, btnGenerate, etApplicantName, etReason, etRecipientName, etSubjectPosition, ivClose, tvAttemptsInfo, tvGetPremium);
    }
    // Turns the failing id into its full resource name, for example
    // gpt.text.ai.newchatbot:id/tvAttemptsInfo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
