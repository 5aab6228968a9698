/*
 * Binds the fragment_confirm_dialog layout, whose root is a CardView, to two buttons and two text
 * views. The inflate overloads create the tree and delegate to bind, which checks all four IDs in
 * order before building the instance, throwing with the name of the first missing one.
 */
package gpt.text.ai.newchatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import gpt.text.ai.newchatbot.R;

/**
 * The four public view fields are non-null because the private constructor is reached only after
 * bind has found each of them.
 */
public final class FragmentConfirmDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton cancelbtn;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final MaterialButton newchatbtn;

  @NonNull
  public final TextView titletext;

  private FragmentConfirmDialogBinding(@NonNull CardView rootView,
      @NonNull MaterialButton cancelbtn, @NonNull TextView dialogTitle,
      @NonNull MaterialButton newchatbtn, @NonNull TextView titletext) {
    this.rootView = rootView;
    this.cancelbtn = cancelbtn;
    this.dialogTitle = dialogTitle;
    this.newchatbtn = newchatbtn;
    this.titletext = titletext;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so root is the CardView itself; attaching, when requested,
    // happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_confirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so if only dialogTitle is missing the exception names it
    // and newchatbtn and titletext are never searched for.
    missingId: {
      id = R.id.cancelbtn;
      MaterialButton cancelbtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelbtn == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.newchatbtn;
      MaterialButton newchatbtn = ViewBindings.findChildViewById(rootView, id);
      if (newchatbtn == null) {
        break missingId;
      }

      id = R.id.titletext;
      TextView titletext = ViewBindings.findChildViewById(rootView, id);
      if (titletext == null) {
        break missingId;
      }

      // Casting to CardView fails with ClassCastException if bind is handed a tree with a
      // different root type.
      return new FragmentConfirmDialogBinding((CardView) rootView, cancelbtn, dialogTitle,
          newchatbtn, titletext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
