/*
 * Holds typed references to the seven views of the dialog_support_login layout: two input fields,
 * their labels, a title, a close image and a login button, under a ConstraintLayout root. Callers
 * either inflate the layout or bind a view tree that already exists. Both paths go through bind,
 * which finds every child before building the binding. If any child is absent, it fails fast with
 * a NullPointerException that names the id instead of returning a partial object.
 */
package gpt.text.ai.newchatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import gpt.text.ai.newchatbot.R;

public final class DialogSupportLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final EditText etAccountName;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final MaterialTextView lblAccountName;

  @NonNull
  public final MaterialTextView lblPassword;

  @NonNull
  public final MaterialTextView txtTitle;

  /**
   * All fields are final and set once here, so a binding always points at the same view instances
   * for its whole life.
   */
  private DialogSupportLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull MaterialButton btnLogin,
      @NonNull EditText etAccountName, @NonNull EditText etPassword,
      @NonNull MaterialTextView lblAccountName, @NonNull MaterialTextView lblPassword,
      @NonNull MaterialTextView txtTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnLogin = btnLogin;
    this.etAccountName = etAccountName;
    this.etPassword = etPassword;
    this.lblAccountName = lblAccountName;
    this.lblPassword = lblPassword;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSupportLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and no attaching; the caller is
    // responsible for placing the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSupportLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added by hand instead of through the inflater, so the method returns the layout
    // root whatever attachToParent is. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_support_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSupportLoginBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on failure, id holds the missing one.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_login;
      // The lookup is generic, so the type of the local variable decides the cast. A view with
      // this id that is not a MaterialButton throws ClassCastException and not the missing-view
      // error.
      MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.et_account_name;
      EditText etAccountName = ViewBindings.findChildViewById(rootView, id);
      if (etAccountName == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.lbl_account_name;
      MaterialTextView lblAccountName = ViewBindings.findChildViewById(rootView, id);
      if (lblAccountName == null) {
        break missingId;
      }

      id = R.id.lbl_password;
      MaterialTextView lblPassword = ViewBindings.findChildViewById(rootView, id);
      if (lblPassword == null) {
        break missingId;
      }

      id = R.id.txt_title;
      MaterialTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws after all seven lookups have
      // succeeded.
      return new DialogSupportLoginBinding((ConstraintLayout) rootView, btnClose, btnLogin,
          etAccountName, etPassword, lblAccountName, lblPassword, txtTitle);
    }
    // id still holds the first lookup that failed, so only one missing view is reported even if
    // several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
