/*
 * Holds final references to the views of the activity_main layout: a ViewPager2, a TabLayout, a
 * MaterialButton, two LinearLayouts, two TextViews and a FrameLayout, all under a ConstraintLayout
 * root. inflate creates the layout and delegates to bind. bind checks the eight child IDs in the
 * order the fields are declared and throws on the first one it cannot find. The root object serves
 * as both getRoot's result and the main field, and no view is replaced after construction.
 */
package gpt.text.ai.newchatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import gpt.text.ai.newchatbot.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout attemptsContainer;

  @NonNull
  public final TextView attemptsText;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final TabLayout bottomTabLayout;

  @NonNull
  public final TextView getPremiumText;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final MaterialButton startNewChatButton;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so the only way to get an instance is through bind, which has already confirmed that
   * all nine views exist.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout attemptsContainer, @NonNull TextView attemptsText,
      @NonNull FrameLayout bannerContainer, @NonNull LinearLayout bottomContainer,
      @NonNull TabLayout bottomTabLayout, @NonNull TextView getPremiumText,
      @NonNull ConstraintLayout main, @NonNull MaterialButton startNewChatButton,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.attemptsContainer = attemptsContainer;
    this.attemptsText = attemptsText;
    this.bannerContainer = bannerContainer;
    this.bottomContainer = bottomContainer;
    this.bottomTabLayout = bottomTabLayout;
    this.getPremiumText = getPremiumText;
    this.main = main;
    this.startNewChatButton = startNewChatButton;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build LayoutParams from, so the root's layout_
    // attributes produce none and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false still returns the layout's root, which
    // bind needs; attaching through the inflater would return parent instead.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each search, so a break leaves it naming the failed view. For example,
    // if attemptsContainer and attemptsText resolve but bannerContainer does not, id equals
    // R.id.bannerContainer, the exception names that resource, and the remaining IDs are never
    // searched.
    missingId: {
      id = R.id.attemptsContainer;
      LinearLayout attemptsContainer = ViewBindings.findChildViewById(rootView, id);
      if (attemptsContainer == null) {
        break missingId;
      }

      id = R.id.attemptsText;
      TextView attemptsText = ViewBindings.findChildViewById(rootView, id);
      if (attemptsText == null) {
        break missingId;
      }

      id = R.id.bannerContainer;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.bottomContainer;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.bottomTabLayout;
      TabLayout bottomTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomTabLayout == null) {
        break missingId;
      }

      id = R.id.getPremiumText;
      TextView getPremiumText = ViewBindings.findChildViewById(rootView, id);
      if (getPremiumText == null) {
        break missingId;
      }

      // The root is not looked up but cast directly, so a non-ConstraintLayout root throws
      // ClassCastException, and only after the six lookups above have succeeded.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.startNewChatButton;
      MaterialButton startNewChatButton = ViewBindings.findChildViewById(rootView, id);
      if (startNewChatButton == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView is cast again here, so rootView and main hold the same object.
      return new ActivityMainBinding((ConstraintLayout) rootView, attemptsContainer, attemptsText,
          bannerContainer, bottomContainer, bottomTabLayout, getPremiumText, main,
          startNewChatButton, viewPager);
    }
    // Only a break reaches this line; the numeric id becomes a readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
