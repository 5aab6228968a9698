/*
 * Builds an object that holds direct references to eight named views of the dialog_pdf_upload
 * layout, with a CardView as the root. Both inflate overloads create the view tree and then pass
 * it to bind. bind finds each child once and returns a binding whose fields never change. If any
 * child is missing, no binding is returned and a NullPointerException names the missing id.
 */
package gpt.text.ai.newchatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gpt.text.ai.newchatbot.R;

public final class DialogPdfUploadBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnChangePdf;

  @NonNull
  public final ImageView btnCloseDialog;

  @NonNull
  public final Button btnUploadPdf;

  @NonNull
  public final Button btnViewPdf;

  @NonNull
  public final LinearLayout groupUploaded;

  @NonNull
  public final TextView tvPdfDialogTitle;

  @NonNull
  public final TextView tvPdfFileName;

  @NonNull
  public final TextView tvPdfSubtitle;

  /**
   * Private, so bind is the only way to get an instance, and bind only calls it after every view
   * has been found.
   */
  private DialogPdfUploadBinding(@NonNull CardView rootView, @NonNull Button btnChangePdf,
      @NonNull ImageView btnCloseDialog, @NonNull Button btnUploadPdf, @NonNull Button btnViewPdf,
      @NonNull LinearLayout groupUploaded, @NonNull TextView tvPdfDialogTitle,
      @NonNull TextView tvPdfFileName, @NonNull TextView tvPdfSubtitle) {
    this.rootView = rootView;
    this.btnChangePdf = btnChangePdf;
    this.btnCloseDialog = btnCloseDialog;
    this.btnUploadPdf = btnUploadPdf;
    this.btnViewPdf = btnViewPdf;
    this.groupUploaded = groupUploaded;
    this.tvPdfDialogTitle = tvPdfDialogTitle;
    this.tvPdfFileName = tvPdfFileName;
    this.tvPdfSubtitle = tvPdfSubtitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPdfUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflater with no container to build LayoutParams from, so the
    // root's layout_ attributes have no effect until the caller adds the view to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPdfUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so the returned view is the layout root and
    // not the parent; the parent still supplies matching LayoutParams. Passing attachToParent as
    // true with a null parent throws a NullPointerException on the next line.
    View root = inflater.inflate(R.layout.dialog_pdf_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPdfUploadBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on failure, id holds the missing one.
    int id;
    missingId: {
      id = R.id.btnChangePdf;
      Button btnChangePdf = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePdf == null) {
        break missingId;
      }

      id = R.id.btnCloseDialog;
      ImageView btnCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseDialog == null) {
        break missingId;
      }

      id = R.id.btnUploadPdf;
      Button btnUploadPdf = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadPdf == null) {
        break missingId;
      }

      id = R.id.btnViewPdf;
      Button btnViewPdf = ViewBindings.findChildViewById(rootView, id);
      if (btnViewPdf == null) {
        break missingId;
      }

      id = R.id.groupUploaded;
      LinearLayout groupUploaded = ViewBindings.findChildViewById(rootView, id);
      if (groupUploaded == null) {
        break missingId;
      }

      id = R.id.tvPdfDialogTitle;
      TextView tvPdfDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPdfDialogTitle == null) {
        break missingId;
      }

      id = R.id.tvPdfFileName;
      TextView tvPdfFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvPdfFileName == null) {
        break missingId;
      }

      id = R.id.tvPdfSubtitle;
      TextView tvPdfSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPdfSubtitle == null) {
        break missingId;
      }

      // The cast requires the bound root to be a CardView; any other root throws
      // ClassCastException here, after all children were found.
      return new DialogPdfUploadBinding((CardView) rootView, btnChangePdf, btnCloseDialog,
          btnUploadPdf, btnViewPdf, groupUploaded, tvPdfDialogTitle, tvPdfFileName, tvPdfSubtitle);
    }
    // Reached only through a break, with id set to the first failed lookup in the listed order.
    // For example, a layout missing both btnUploadPdf and btnViewPdf reports only btnUploadPdf.
    // getResourceName gives the full package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
