/*
 * Binds the R.layout.fragment_html__builder layout to typed references to fourteen child views
 * under a NestedScrollView root. inflate builds the tree and hands its root to bind. bind resolves
 * each child by id in field order and reaches the private constructor only when all fourteen are
 * present. Any absent child aborts with a NullPointerException carrying that child's resource
 * name, so no caller ever sees a binding with a null field.
 */
package gpt.text.ai.newchatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import gpt.text.ai.newchatbot.R;

public final class FragmentHtmlBuilderBinding implements ViewBinding {
  /**
   * Private; getRoot hands it out as NestedScrollView so callers get the scrolling container
   * without a cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public field is final and set once by the constructor, after bind has verified it is
   * non-null.
   */
  @NonNull
  public final MaterialButton btnGenerate;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText etCssFramework;

  @NonNull
  public final EditText etLayoutStyle;

  @NonNull
  public final EditText etPrimaryColor;

  @NonNull
  public final EditText etResponsive;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvAttemptsInfo;

  @NonNull
  public final TextView tvCssFrameworkLabel;

  @NonNull
  public final TextView tvGetPremium;

  @NonNull
  public final TextView tvLayoutStyleLabel;

  @NonNull
  public final TextView tvPrimaryColorLabel;

  @NonNull
  public final TextView tvResponsiveLabel;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that bind, with its null checks and root cast, is the only way to create an
   * instance.
   */
  private FragmentHtmlBuilderBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnGenerate, @NonNull View divider, @NonNull EditText etCssFramework,
      @NonNull EditText etLayoutStyle, @NonNull EditText etPrimaryColor,
      @NonNull EditText etResponsive, @NonNull ImageView ivClose, @NonNull TextView tvAttemptsInfo,
      @NonNull TextView tvCssFrameworkLabel, @NonNull TextView tvGetPremium,
      @NonNull TextView tvLayoutStyleLabel, @NonNull TextView tvPrimaryColorLabel,
      @NonNull TextView tvResponsiveLabel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnGenerate = btnGenerate;
    this.divider = divider;
    this.etCssFramework = etCssFramework;
    this.etLayoutStyle = etLayoutStyle;
    this.etPrimaryColor = etPrimaryColor;
    this.etResponsive = etResponsive;
    this.ivClose = ivClose;
    this.tvAttemptsInfo = tvAttemptsInfo;
    this.tvCssFrameworkLabel = tvCssFrameworkLabel;
    this.tvGetPremium = tvGetPremium;
    this.tvLayoutStyleLabel = tvLayoutStyleLabel;
    this.tvPrimaryColorLabel = tvPrimaryColorLabel;
    this.tvResponsiveLabel = tvResponsiveLabel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attachment, so the caller must add the returned root to a container
   * before it is shown.
   */
  @NonNull
  public static FragmentHtmlBuilderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attach false and attaches afterwards itself, so bind works on the
   * layout's root rather than on the parent.
   */
  @NonNull
  public static FragmentHtmlBuilderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params to the inflated root here.
    View root = inflater.inflate(R.layout.fragment_html__builder, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException, so a parent
    // is required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHtmlBuilderBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error below.
    int id;
    missingId: {
      // id always holds the id of the view being looked up, so after a break it points at the
      // failing view; if only etPrimaryColor is absent, the lookups of btnGenerate through
      // etLayoutStyle succeed and id stays R.id.etPrimaryColor.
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

      id = R.id.etCssFramework;
      EditText etCssFramework = ViewBindings.findChildViewById(rootView, id);
      if (etCssFramework == null) {
        break missingId;
      }

      id = R.id.etLayoutStyle;
      EditText etLayoutStyle = ViewBindings.findChildViewById(rootView, id);
      if (etLayoutStyle == null) {
        break missingId;
      }

      id = R.id.etPrimaryColor;
      EditText etPrimaryColor = ViewBindings.findChildViewById(rootView, id);
      if (etPrimaryColor == null) {
        break missingId;
      }

      id = R.id.etResponsive;
      EditText etResponsive = ViewBindings.findChildViewById(rootView, id);
      if (etResponsive == null) {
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

      id = R.id.tvCssFrameworkLabel;
      TextView tvCssFrameworkLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCssFrameworkLabel == null) {
        break missingId;
      }

      id = R.id.tvGetPremium;
      TextView tvGetPremium = ViewBindings.findChildViewById(rootView, id);
      if (tvGetPremium == null) {
        break missingId;
      }

      id = R.id.tvLayoutStyleLabel;
      TextView tvLayoutStyleLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLayoutStyleLabel == null) {
        break missingId;
      }

      id = R.id.tvPrimaryColorLabel;
      TextView tvPrimaryColorLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPrimaryColorLabel == null) {
        break missingId;
      }

      id = R.id.tvResponsiveLabel;
      TextView tvResponsiveLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvResponsiveLabel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All fourteen lookups succeeded; casting rootView throws ClassCastException if it is not a
      // NestedScrollView.
      return new FragmentHtmlBuilderBinding((NestedScrollView) rootView, btnGenerate, divider,
          etCssFramework, etLayoutStyle, etPrimaryColor, etResponsive, ivClose, tvAttemptsInfo,
          tvCssFrameworkLabel, tvGetPremium, tvLayoutStyleLabel, tvPrimaryColorLabel,
          tvResponsiveLabel, tvTitle);
    }
    // Turns the integer id into its package:id/entry resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups stop at the first gap, so only one missing view is reported per call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
