/*
 * Maps the R.layout.fragment_history_ layout to typed references: a TabLayout, a ViewPager2, two
 * ImageViews and an inner LinearLayout, held under a LinearLayout root. inflate creates the tree
 * and passes it to bind, which finds each child by id and only then calls the private constructor.
 * A returned object therefore holds every view, while a missing one raises a NullPointerException
 * naming its id.
 */
package gpt.text.ai.newchatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import gpt.text.ai.newchatbot.R;

/**
 * A view binding for the 'fragment_history_.xml' layout, containing
 * TabLayout, ViewPager2, and toolbar elements.
 *
 * <p>Layout structure:
 * - TabLayout (activitiesTabLayout)
 * - ViewPager2 (historyviewpager)
 * - Toolbar (toolbar) with a premium icon (premhome) and user avatar (userAvatar).
 */

public final class FragmentHistoryBinding implements ViewBinding {
  /**
   * Returned through getRoot as a LinearLayout, the same object bind casts from its argument.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout activitiesTabLayout;

  @NonNull
  public final ViewPager2 historyviewpager;

  @NonNull
  public final ImageView premhome;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final ImageView userAvatar;

  /**
   * Reached only from bind after all five lookups succeed, so no argument is null.
   */
  private FragmentHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout activitiesTabLayout, @NonNull ViewPager2 historyviewpager,
      @NonNull ImageView premhome, @NonNull LinearLayout toolbar, @NonNull ImageView userAvatar) {
    this.rootView = rootView;
    this.activitiesTabLayout = activitiesTabLayout;
    this.historyviewpager = historyviewpager;
    this.premhome = premhome;
    this.toolbar = toolbar;
    this.userAvatar = userAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root gets no parent layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; attaching happens below only when requested, so bind receives
    // the layout root itself.
    View root = inflater.inflate(R.layout.fragment_history_, parent, false);
    // A true attachToParent needs a non-null parent, as addView is invoked on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.activitiesTabLayout;
      TabLayout activitiesTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (activitiesTabLayout == null) {
        break missingId;
      }

      id = R.id.historyviewpager;
      ViewPager2 historyviewpager = ViewBindings.findChildViewById(rootView, id);
      if (historyviewpager == null) {
        break missingId;
      }

      id = R.id.premhome;
      ImageView premhome = ViewBindings.findChildViewById(rootView, id);
      if (premhome == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.userAvatar;
      ImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      // Built only once every lookup above returned a view.
      return new FragmentHistoryBinding((LinearLayout) rootView, activitiesTabLayout,
          historyviewpager, premhome, toolbar, userAvatar);
    }
    // The first absent id in lookup order is the one named, e.g. a layout lacking historyviewpager
    // reports that id even if userAvatar is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
