/*
 * Binds the no-hobby item layout, which pairs an image with a text value. Inflation goes through
 * bind, which checks hobbyImage and then hobbyValue and throws on the first one absent, so a
 * returned binding always holds both.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

/**
 * Binding for user_base_no_hobby_item. bind() looks up its 2 views by id once and throws, naming
 * the first missing one, rather than build a partial binding.
 */
public final class UserBaseNoHobbyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView hobbyImage;

  /**
   * Found once in bind; callers reuse this field instead of searching the tree again.
   */
  @NonNull
  public final TextView hobbyValue;

  /**
   * Private; reached only after both lookups in bind succeed.
   */
  private UserBaseNoHobbyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView hobbyImage, @NonNull TextView hobbyValue) {
    this.rootView = rootView;
    this.hobbyImage = hobbyImage;
    this.hobbyValue = hobbyValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserBaseNoHobbyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws at addView.
   */
  @NonNull
  public static UserBaseNoHobbyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.user_base_no_hobby_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserBaseNoHobbyItemBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.hobbyImage;
      ImageView hobbyImage = ViewBindings.findChildViewById(rootView, id);
      if (hobbyImage == null) {
        break missingId;
      }

      id = R.id.hobbyValue;
      // A view under this id that is not a TextView fails the cast on assignment with
      // ClassCastException.
      TextView hobbyValue = ViewBindings.findChildViewById(rootView, id);
      if (hobbyValue == null) {
        break missingId;
      }

      return new UserBaseNoHobbyItemBinding((ConstraintLayout) rootView, hobbyImage, hobbyValue);
    }
    // If both views are missing, the message names hobbyImage, because the block exits before
    // hobbyValue is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
