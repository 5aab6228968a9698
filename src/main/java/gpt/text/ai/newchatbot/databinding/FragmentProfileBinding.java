/*
 * Binds the profile screen layout to typed view references so callers reach its widgets without
 * repeated lookups. A caller either inflates the layout through one of the inflate overloads, both
 * of which end in bind, or passes an already inflated root straight to bind. bind resolves each
 * required child by ID. It builds the holder only when every child is present, and otherwise
 * throws naming the first absent ID. The returned object keeps the root and each child for the
 * life of that view hierarchy, and getRoot hands back the root for display.
 */
package gpt.text.ai.newchatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gpt.text.ai.newchatbot.R;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout appversion;

  @NonNull
  public final LinearLayout btnSupportLogin;

  @NonNull
  public final LinearLayout contactuse;

  @NonNull
  public final Switch darkModeSwitch;

  @NonNull
  public final CardView discountBanner;

  @NonNull
  public final LinearLayout help;

  @NonNull
  public final LinearLayout languageCard;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout modelcard;

  @NonNull
  public final TextView modelname;

  @NonNull
  public final ImageView premhome;

  @NonNull
  public final LinearLayout privacypolicy;

  @NonNull
  public final TextView rateus;

  @NonNull
  public final LinearLayout rateusLayout;

  @NonNull
  public final LinearLayout share;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TextView tvHours;

  @NonNull
  public final TextView tvMinutes;

  @NonNull
  public final TextView tvSeconds;

  @NonNull
  public final ImageView userAvatar;

  /**
   * Private so that instances come only through bind, which guarantees every argument is a found
   * view; the constructor just stores them.
   */
  private FragmentProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout appversion, @NonNull LinearLayout btnSupportLogin,
      @NonNull LinearLayout contactuse, @NonNull Switch darkModeSwitch,
      @NonNull CardView discountBanner, @NonNull LinearLayout help,
      @NonNull LinearLayout languageCard, @NonNull LinearLayout linearLayout3,
      @NonNull LinearLayout modelcard, @NonNull TextView modelname, @NonNull ImageView premhome,
      @NonNull LinearLayout privacypolicy, @NonNull TextView rateus,
      @NonNull LinearLayout rateusLayout, @NonNull LinearLayout share,
      @NonNull LinearLayout toolbar, @NonNull TextView tvHours, @NonNull TextView tvMinutes,
      @NonNull TextView tvSeconds, @NonNull ImageView userAvatar) {
    this.rootView = rootView;
    this.appversion = appversion;
    this.btnSupportLogin = btnSupportLogin;
    this.contactuse = contactuse;
    this.darkModeSwitch = darkModeSwitch;
    this.discountBanner = discountBanner;
    this.help = help;
    this.languageCard = languageCard;
    this.linearLayout3 = linearLayout3;
    this.modelcard = modelcard;
    this.modelname = modelname;
    this.premhome = premhome;
    this.privacypolicy = privacypolicy;
    this.rateus = rateus;
    this.rateusLayout = rateusLayout;
    this.share = share;
    this.toolbar = toolbar;
    this.tvHours = tvHours;
    this.tvMinutes = tvMinutes;
    this.tvSeconds = tvSeconds;
    this.userAvatar = userAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so parent only supplies the root's layout
    // params; the explicit addView below does the attaching, and bind receives the inflated layout
    // root rather than the parent that inflating with true would return.
    View root = inflater.inflate(R.layout.fragment_profile_, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call; id is reassigned
    // before every lookup, so after a break it holds exactly the ID that was not found.
    missingId: {
      id = R.id.appversion;
      // Lookups run in a fixed order and stop at the first miss, so if both appversion and
      // tv_hours were absent, only appversion would be reported.
      LinearLayout appversion = ViewBindings.findChildViewById(rootView, id);
      if (appversion == null) {
        break missingId;
      }

      id = R.id.btn_support_login;
      LinearLayout btnSupportLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnSupportLogin == null) {
        break missingId;
      }

      id = R.id.contactuse;
      LinearLayout contactuse = ViewBindings.findChildViewById(rootView, id);
      if (contactuse == null) {
        break missingId;
      }

      id = R.id.darkModeSwitch;
      Switch darkModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (darkModeSwitch == null) {
        break missingId;
      }

      id = R.id.discountBanner;
      CardView discountBanner = ViewBindings.findChildViewById(rootView, id);
      if (discountBanner == null) {
        break missingId;
      }

      id = R.id.help;
      LinearLayout help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.languageCard;
      LinearLayout languageCard = ViewBindings.findChildViewById(rootView, id);
      if (languageCard == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.modelcard;
      LinearLayout modelcard = ViewBindings.findChildViewById(rootView, id);
      if (modelcard == null) {
        break missingId;
      }

      id = R.id.modelname;
      TextView modelname = ViewBindings.findChildViewById(rootView, id);
      if (modelname == null) {
        break missingId;
      }

      id = R.id.premhome;
      ImageView premhome = ViewBindings.findChildViewById(rootView, id);
      if (premhome == null) {
        break missingId;
      }

      id = R.id.privacypolicy;
      LinearLayout privacypolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacypolicy == null) {
        break missingId;
      }

      id = R.id.rateus;
      TextView rateus = ViewBindings.findChildViewById(rootView, id);
      if (rateus == null) {
        break missingId;
      }

      id = R.id.rateusLayout;
      LinearLayout rateusLayout = ViewBindings.findChildViewById(rootView, id);
      if (rateusLayout == null) {
        break missingId;
      }

      id = R.id.share;
      LinearLayout share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_hours;
      TextView tvHours = ViewBindings.findChildViewById(rootView, id);
      if (tvHours == null) {
        break missingId;
      }

      id = R.id.tv_minutes;
      TextView tvMinutes = ViewBindings.findChildViewById(rootView, id);
      if (tvMinutes == null) {
        break missingId;
      }

      id = R.id.tvSeconds;
      TextView tvSeconds = ViewBindings.findChildViewById(rootView, id);
      if (tvSeconds == null) {
        break missingId;
      }

      id = R.id.userAvatar;
      ImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast assumes the layout's top element is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new FragmentProfileBinding((ConstraintLayout) rootView, appversion, btnSupportLogin,
          contactuse, darkModeSwitch, discountBanner, help, languageCard, linearLayout3, modelcard,
          modelname, premhome, privacypolicy, rateus, rateusLayout, share, toolbar, tvHours,
          tvMinutes, tvSeconds, userAvatar);
    }
    // Turns the numeric ID into its full resource name for the message; for example, a missing
    // R.id.tv_minutes yields a message ending in the "package:id/tv_minutes" form.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails the whole bind; no partially filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
