/*
 * Binds the views of one screen layout to typed fields so callers can reach them without their own
 * findViewById calls. Callers either inflate the layout through inflate, or hand an already
 * inflated tree to bind. Both paths end in bind, which looks up 27 child views by id in a fixed
 * order. If any of them is missing, bind throws and no object is built. An instance holds only
 * final references set once in the private constructor, so it keeps no state that changes after
 * creation.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gpt.text.ai.newchatbot.R;

public final class ActivityPremimumBinding implements ViewBinding {
  /**
   * The top view of the inflated layout, returned by getRoot. bind stores the same object here and
   * in main, so both refer to one instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar5;

  @NonNull
  public final TextView badgeWeekly;

  @NonNull
  public final TextView badgeYearly;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnletsgo;

  @NonNull
  public final CardView cardWeekly;

  @NonNull
  public final CardView cardYearly;

  @NonNull
  public final ImageView checkWeekly;

  @NonNull
  public final ImageView checkYearly;

  @NonNull
  public final LinearLayout featuresprem;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final LinearLayout llWeeklyText;

  @NonNull
  public final LinearLayout llYearlyText;

  /**
   * This view is not found by an id lookup. bind takes it by casting the root itself, so it is
   * always the same object as getRoot().
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView tvJoinedPro;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvRestore;

  @NonNull
  public final TextView tvTermsOfUse;

  @NonNull
  public final TextView tvWeeklyPerDay;

  @NonNull
  public final TextView tvWeeklyPrice;

  @NonNull
  public final TextView tvYearlyPerMonth;

  @NonNull
  public final TextView tvYearlyPrice;

  @NonNull
  public final TextView weeklytext;

  @NonNull
  public final TextView yearlytext;

  private ActivityPremimumBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar5,
      @NonNull TextView badgeWeekly, @NonNull TextView badgeYearly, @NonNull ImageView btnClose,
      @NonNull Button btnletsgo, @NonNull CardView cardWeekly, @NonNull CardView cardYearly,
      @NonNull ImageView checkWeekly, @NonNull ImageView checkYearly,
      @NonNull LinearLayout featuresprem, @NonNull ImageView imageView6,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout4,
      @NonNull LinearLayout llWeeklyText, @NonNull LinearLayout llYearlyText,
      @NonNull ConstraintLayout main, @NonNull TextView textView4, @NonNull TextView textView6,
      @NonNull TextView tvJoinedPro, @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvRestore,
      @NonNull TextView tvTermsOfUse, @NonNull TextView tvWeeklyPerDay,
      @NonNull TextView tvWeeklyPrice, @NonNull TextView tvYearlyPerMonth,
      @NonNull TextView tvYearlyPrice, @NonNull TextView weeklytext,
      @NonNull TextView yearlytext) {
    this.rootView = rootView;
    this.avatar5 = avatar5;
    this.badgeWeekly = badgeWeekly;
    this.badgeYearly = badgeYearly;
    this.btnClose = btnClose;
    this.btnletsgo = btnletsgo;
    this.cardWeekly = cardWeekly;
    this.cardYearly = cardYearly;
    this.checkWeekly = checkWeekly;
    this.checkYearly = checkYearly;
    this.featuresprem = featuresprem;
    this.imageView6 = imageView6;
    this.linearLayout = linearLayout;
    this.linearLayout4 = linearLayout4;
    this.llWeeklyText = llWeeklyText;
    this.llYearlyText = llYearlyText;
    this.main = main;
    this.textView4 = textView4;
    this.textView6 = textView6;
    this.tvJoinedPro = tvJoinedPro;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvRestore = tvRestore;
    this.tvTermsOfUse = tvTermsOfUse;
    this.tvWeeklyPerDay = tvWeeklyPerDay;
    this.tvWeeklyPrice = tvWeeklyPrice;
    this.tvYearlyPerMonth = tvYearlyPerMonth;
    this.tvYearlyPrice = tvYearlyPrice;
    this.weeklytext = weeklytext;
    this.yearlytext = yearlytext;
  }

  /**
   * Returns the stored root rather than searching again, so repeated calls give the same
   * ConstraintLayout that main holds.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach. The root therefore gets no LayoutParams generated from
   * a container.
   */
  @NonNull
  public static ActivityPremimumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and can attach it to a parent; the lookups and their failure case are left
   * to bind.
   */
  @NonNull
  public static ActivityPremimumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams that suit the parent, while
    // leaving the attach step to the check below. The view is added at most once.
    View root = inflater.inflate(R.layout.activity_premimum, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child view makes bind throw, so inflate never returns a partly filled binding.
    return bind(root);
  }

  /**
   * Works on any inflated tree, not only one produced by inflate. rootView must be a
   * ConstraintLayout, or the casts below throw ClassCastException. The method checks views one by
   * one and stops at the first missing id, so later views are not checked and only one id is ever
   * reported. For example, if badgeYearly is absent, avatar5 and badgeWeekly are found, id is set
   * to R.id.badgeYearly, and the break skips the other 24 lookups.
   */
  @NonNull
  public static ActivityPremimumBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Leaving this block by break, instead of by the return at its end, is the only way to reach
    // the throw below. id then holds the lookup that failed.
    missingId: {
      id = R.id.avatar5;
      ImageView avatar5 = ViewBindings.findChildViewById(rootView, id);
      if (avatar5 == null) {
        break missingId;
      }

      id = R.id.badgeWeekly;
      TextView badgeWeekly = ViewBindings.findChildViewById(rootView, id);
      if (badgeWeekly == null) {
        break missingId;
      }

      id = R.id.badgeYearly;
      TextView badgeYearly = ViewBindings.findChildViewById(rootView, id);
      if (badgeYearly == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnletsgo;
      Button btnletsgo = ViewBindings.findChildViewById(rootView, id);
      if (btnletsgo == null) {
        break missingId;
      }

      id = R.id.cardWeekly;
      CardView cardWeekly = ViewBindings.findChildViewById(rootView, id);
      if (cardWeekly == null) {
        break missingId;
      }

      id = R.id.cardYearly;
      CardView cardYearly = ViewBindings.findChildViewById(rootView, id);
      if (cardYearly == null) {
        break missingId;
      }

      id = R.id.checkWeekly;
      ImageView checkWeekly = ViewBindings.findChildViewById(rootView, id);
      if (checkWeekly == null) {
        break missingId;
      }

      id = R.id.checkYearly;
      ImageView checkYearly = ViewBindings.findChildViewById(rootView, id);
      if (checkYearly == null) {
        break missingId;
      }

      id = R.id.featuresprem;
      LinearLayout featuresprem = ViewBindings.findChildViewById(rootView, id);
      if (featuresprem == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.llWeeklyText;
      LinearLayout llWeeklyText = ViewBindings.findChildViewById(rootView, id);
      if (llWeeklyText == null) {
        break missingId;
      }

      id = R.id.llYearlyText;
      LinearLayout llYearlyText = ViewBindings.findChildViewById(rootView, id);
      if (llYearlyText == null) {
        break missingId;
      }

      // The root is the view this field stands for, so it is cast rather than searched for among
      // the children.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.tvJoinedPro;
      TextView tvJoinedPro = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinedPro == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tvRestore;
      TextView tvRestore = ViewBindings.findChildViewById(rootView, id);
      if (tvRestore == null) {
        break missingId;
      }

      id = R.id.tvTermsOfUse;
      TextView tvTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsOfUse == null) {
        break missingId;
      }

      id = R.id.tvWeeklyPerDay;
      TextView tvWeeklyPerDay = ViewBindings.findChildViewById(rootView, id);
      if (tvWeeklyPerDay == null) {
        break missingId;
      }

      id = R.id.tvWeeklyPrice;
      TextView tvWeeklyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvWeeklyPrice == null) {
        break missingId;
      }

      id = R.id.tvYearlyPerMonth;
      TextView tvYearlyPerMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvYearlyPerMonth == null) {
        break missingId;
      }

      id = R.id.tvYearlyPrice;
      TextView tvYearlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvYearlyPrice == null) {
        break missingId;
      }

      id = R.id.weeklytext;
      TextView weeklytext = ViewBindings.findChildViewById(rootView, id);
      if (weeklytext == null) {
        break missingId;
      }

      id = R.id.yearlytext;
      TextView yearlytext = ViewBindings.findChildViewById(rootView, id);
      if (yearlytext == null) {
        break missingId;
      }

      // Reached only when all 27 lookups have found their views. The root is cast again here for
      // rootView, while main carries the same object.
      return new ActivityPremimumBinding((ConstraintLayout) rootView, avatar5, badgeWeekly,
          badgeYearly, btnClose, btnletsgo, cardWeekly, cardYearly, checkWeekly, checkYearly,
          featuresprem, imageView6, linearLayout, linearLayout4, llWeeklyText, llYearlyText, main,
          textView4, textView6, tvJoinedPro, tvPrivacyPolicy, tvRestore, tvTermsOfUse,
          tvWeeklyPerDay, tvWeeklyPrice, tvYearlyPerMonth, tvYearlyPrice, weeklytext, yearlytext);
    }
    // Turns the numeric id into its full resource name of the form package:id/entry. For example,
    // a missing tvRestore gives a message ending in id/tvRestore, which is more readable than the
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view is reported as a NullPointerException whose message names the one id that
    // failed first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
