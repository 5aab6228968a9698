/*
 * Wraps the exportbottomsheet layout: a LinearLayout root holding three CardView options, text
 * views, a close ImageButton and a share Button. Callers get a binding from either inflate
 * overload or by passing an existing tree to bind. bind finds all nine children before calling the
 * private constructor, so no field is ever null. If a child cannot be found, bind throws a
 * NullPointerException that names the first missing id, and no object is created.
 */
package gpt.text.ai.newchatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gpt.text.ai.newchatbot.R;

public final class ExportbottomsheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The close control is an ImageButton, and the share control further down is a plain Button; the
   * lookup casts to these exact types.
   */
  @NonNull
  public final ImageButton closeBtns;

  @NonNull
  public final TextView docsname;

  @NonNull
  public final TextView filenametxt;

  @NonNull
  public final CardView optionDocs;

  @NonNull
  public final CardView optionPdfs;

  @NonNull
  public final CardView optionTxt;

  @NonNull
  public final Button shareBtns;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtheading;

  /**
   * Takes the nine children in the same order bind finds them, so keep the parameter order, field
   * list and lookup order matched when adding a view.
   */
  private ExportbottomsheetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton closeBtns, @NonNull TextView docsname, @NonNull TextView filenametxt,
      @NonNull CardView optionDocs, @NonNull CardView optionPdfs, @NonNull CardView optionTxt,
      @NonNull Button shareBtns, @NonNull TextView title, @NonNull TextView txtheading) {
    this.rootView = rootView;
    this.closeBtns = closeBtns;
    this.docsname = docsname;
    this.filenametxt = filenametxt;
    this.optionDocs = optionDocs;
    this.optionPdfs = optionPdfs;
    this.optionTxt = optionTxt;
    this.shareBtns = shareBtns;
    this.title = title;
    this.txtheading = txtheading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExportbottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with a null parent and no attaching; the root keeps no LayoutParams until it is
    // placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExportbottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the sheet's root, and the parent
    // is used only for LayoutParams. Attaching afterwards with addView needs a non-null parent, or
    // it throws a NullPointerException.
    View root = inflater.inflate(R.layout.exportbottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExportbottomsheetBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on failure, id holds the missing one.
    int id;
    missingId: {
      id = R.id.close_btns;
      ImageButton closeBtns = ViewBindings.findChildViewById(rootView, id);
      if (closeBtns == null) {
        break missingId;
      }

      id = R.id.docsname;
      TextView docsname = ViewBindings.findChildViewById(rootView, id);
      if (docsname == null) {
        break missingId;
      }

      id = R.id.filenametxt;
      TextView filenametxt = ViewBindings.findChildViewById(rootView, id);
      if (filenametxt == null) {
        break missingId;
      }

      id = R.id.option_docs;
      CardView optionDocs = ViewBindings.findChildViewById(rootView, id);
      if (optionDocs == null) {
        break missingId;
      }

      id = R.id.option_pdfs;
      CardView optionPdfs = ViewBindings.findChildViewById(rootView, id);
      if (optionPdfs == null) {
        break missingId;
      }

      id = R.id.option_txt;
      CardView optionTxt = ViewBindings.findChildViewById(rootView, id);
      if (optionTxt == null) {
        break missingId;
      }

      id = R.id.share_btns;
      Button shareBtns = ViewBindings.findChildViewById(rootView, id);
      if (shareBtns == null) {
        break missingId;
      }

      // Any view with this id that is not a TextView, such as a Button, makes the generic lookup
      // throw ClassCastException here.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txtheading;
      TextView txtheading = ViewBindings.findChildViewById(rootView, id);
      if (txtheading == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout; any other root type fails at this cast
      // after every child was found.
      return new ExportbottomsheetBinding((LinearLayout) rootView, closeBtns, docsname, filenametxt,
          optionDocs, optionPdfs, optionTxt, shareBtns, title, txtheading);
    }
    // For example, a layout without option_pdfs but also without share_btns reports only
    // option_pdfs, because the lookup stops at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
