/*
 * Binds the children of an inflated R.layout.fragment_discount_dialog to typed final fields, so
 * callers reach each view without searching the tree again. Both inflate overloads build the tree
 * and pass its root to bind. bind resolves all ten required children and throws if any is absent.
 * Only after that is the private constructor reached, so a returned instance never holds a null
 * view.
 */
package gpt.text.ai.newchatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import gpt.text.ai.newchatbot.R;

public final class FragmentDiscountDialogBinding implements ViewBinding {
  /**
   * Kept private; getRoot is its only accessor.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final LinearLayout cardContent;

  @NonNull
  public final ImageView ivDiscountBadge;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvHrs;

  @NonNull
  public final TextView tvMin;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSec;

  @NonNull
  public final TextView tvSubtitle;

  /**
   * Private, so bind is the only way in, and bind has null-checked every argument first.
   */
  private FragmentDiscountDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton btnClose, @NonNull MaterialButton btnSave,
      @NonNull LinearLayout cardContent, @NonNull ImageView ivDiscountBadge,
      @NonNull TextView tvDays, @NonNull TextView tvHrs, @NonNull TextView tvMin,
      @NonNull TextView tvPrice, @NonNull TextView tvSec, @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSave = btnSave;
    this.cardContent = cardContent;
    this.ivDiscountBadge = ivDiscountBadge;
    this.tvDays = tvDays;
    this.tvHrs = tvHrs;
    this.tvMin = tvMin;
    this.tvPrice = tvPrice;
    this.tvSec = tvSec;
    this.tvSubtitle = tvSubtitle;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to passing a null parent and false, so the root comes back detached and no
   * container supplies its layout parameters.
   */
  @NonNull
  public static FragmentDiscountDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscountDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout root rather than parent, which is
    // the view bind must search; parent still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_discount_dialog, parent, false);
    // When true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscountDialogBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block with id still set to that view's id, skipping the
    // return; if btnSave were absent, the checks would stop there and cardContent onward would
    // never be looked up.
    missingId: {
      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnSave;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cardContent;
      LinearLayout cardContent = ViewBindings.findChildViewById(rootView, id);
      if (cardContent == null) {
        break missingId;
      }

      id = R.id.ivDiscountBadge;
      ImageView ivDiscountBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivDiscountBadge == null) {
        break missingId;
      }

      id = R.id.tvDays;
      TextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tvHrs;
      TextView tvHrs = ViewBindings.findChildViewById(rootView, id);
      if (tvHrs == null) {
        break missingId;
      }

      id = R.id.tvMin;
      TextView tvMin = ViewBindings.findChildViewById(rootView, id);
      if (tvMin == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvSec;
      TextView tvSec = ViewBindings.findChildViewById(rootView, id);
      if (tvSec == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FrameLayout, even after all ten lookups
      // succeed.
      return new FragmentDiscountDialogBinding((FrameLayout) rootView, btnClose, btnSave,
          cardContent, ivDiscountBadge, tvDays, tvHrs, tvMin, tvPrice, tvSec, tvSubtitle);
    }
    // Turns the integer id into a readable name of the form package:id/btnSave for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
