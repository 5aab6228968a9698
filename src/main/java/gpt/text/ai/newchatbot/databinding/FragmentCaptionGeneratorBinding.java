/*
 * Binds the fragment_caption_generator layout, a ScrollView with five text inputs, a generate
 * button and a close icon, to typed final fields. Both inflate overloads end in bind, which
 * searches the root for each id in turn. bind throws a NullPointerException naming the first
 * missing one, or else passes all seven views to the private constructor.
 */
package gpt.text.ai.newchatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import gpt.text.ai.newchatbot.R;

public final class FragmentCaptionGeneratorBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind requires the root to be a ScrollView and casts it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnGenerate;

  @NonNull
  public final EditText etAddEmojis;

  @NonNull
  public final EditText etCaptionLength;

  @NonNull
  public final EditText etIncludeHashtags;

  @NonNull
  public final EditText etMood;

  @NonNull
  public final EditText etPlatform;

  @NonNull
  public final ImageView ivClose;

  /**
   * Reached only from bind, so every argument has already been found and checked for null.
   */
  private FragmentCaptionGeneratorBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnGenerate, @NonNull EditText etAddEmojis,
      @NonNull EditText etCaptionLength, @NonNull EditText etIncludeHashtags,
      @NonNull EditText etMood, @NonNull EditText etPlatform, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.btnGenerate = btnGenerate;
    this.etAddEmojis = etAddEmojis;
    this.etCaptionLength = etCaptionLength;
    this.etIncludeHashtags = etIncludeHashtags;
    this.etMood = etMood;
    this.etPlatform = etPlatform;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCaptionGeneratorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters stay unresolved until the caller
    // attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCaptionGeneratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to shape the LayoutParams, and the view is not attached here. The
    // check below adds it when asked, and needs parent to be non-null then.
    View root = inflater.inflate(R.layout.fragment_caption_generator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCaptionGeneratorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step records its id before searching, so leaving the block early keeps the missing id
    // for the message. With etMood and etPlatform both absent, only etMood is reported because it
    // is checked first.
    missingId: {
      id = R.id.btnGenerate;
      MaterialButton btnGenerate = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerate == null) {
        break missingId;
      }

      id = R.id.etAddEmojis;
      // The result is cast to EditText. If the layout puts another view class under etAddEmojis,
      // this throws ClassCastException instead.
      EditText etAddEmojis = ViewBindings.findChildViewById(rootView, id);
      if (etAddEmojis == null) {
        break missingId;
      }

      id = R.id.etCaptionLength;
      EditText etCaptionLength = ViewBindings.findChildViewById(rootView, id);
      if (etCaptionLength == null) {
        break missingId;
      }

      id = R.id.etIncludeHashtags;
      EditText etIncludeHashtags = ViewBindings.findChildViewById(rootView, id);
      if (etIncludeHashtags == null) {
        break missingId;
      }

      id = R.id.etMood;
      EditText etMood = ViewBindings.findChildViewById(rootView, id);
      if (etMood == null) {
        break missingId;
      }

      id = R.id.etPlatform;
      EditText etPlatform = ViewBindings.findChildViewById(rootView, id);
      if (etPlatform == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // All seven lookups succeeded. A root that is not a ScrollView fails this cast.
      return new FragmentCaptionGeneratorBinding((ScrollView) rootView, btnGenerate, etAddEmojis, etCaptionLength, etIncludeHashtags, etMood, etPlatform, ivClose);
    }
    // Builds the message from the full resource name, for example ending in :id/ivClose when only
    // the close icon is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
