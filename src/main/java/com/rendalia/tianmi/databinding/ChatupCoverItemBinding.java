/*
 * Wraps chatup_cover_item, a ConstraintLayout with two ImageViews and one untyped View, in a
 * holder whose fields a private constructor sets once. Instances come only from bind, called
 * directly or through inflate.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

/**
 * Binding for chatup_cover_item. bind() looks up its 3 views by id once and throws, naming the
 * first missing one, rather than build a partial binding.
 */
public final class ChatupCoverItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView coverCheck;

  @NonNull
  public final ImageView coverImage;

  /**
   * Declared as View, so bind accepts any view class for R.id.coverStart.
   */
  @NonNull
  public final View coverStart;

  private ChatupCoverItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView coverCheck,
      @NonNull ImageView coverImage, @NonNull View coverStart) {
    this.rootView = rootView;
    this.coverCheck = coverCheck;
    this.coverImage = coverImage;
    this.coverStart = coverStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatupCoverItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back with no layout params from a container; the three-argument overload with
    // the intended parent is needed for the root's own layout_ attributes to apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatupCoverItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.chatup_cover_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatupCoverItemBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    // On the success path this block ends in a return, so the statements after it run only through
    // a break. A layout lacking coverImage breaks at the second check, and the message names
    // coverImage.
    missingId: {
      id = R.id.coverCheck;
      ImageView coverCheck = ViewBindings.findChildViewById(rootView, id);
      if (coverCheck == null) {
        break missingId;
      }

      id = R.id.coverImage;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.coverStart;
      View coverStart = ViewBindings.findChildViewById(rootView, id);
      if (coverStart == null) {
        break missingId;
      }

      return new ChatupCoverItemBinding((ConstraintLayout) rootView, coverCheck, coverImage,
          coverStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so it needs no throws clause and propagates through inflate to
    // whoever asked for the binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
