/*
 * Binds the eight views of one layout into final fields under a ConstraintLayout root, two of them
 * LiveStreamView instances. Either inflate overload inflates without attaching, adds the root to a
 * parent only when asked, and calls bind. bind looks up each id in field order and throws on the
 * first one absent, so a built binding always holds all eight.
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
import com.rendalia.tianmi.main.live.widget.LiveStreamView;

/**
 * Binding for activity_live. bind() looks up its 8 views by id once and throws, naming the first
 * missing one, rather than build a partial binding.
 */
public final class ActivityLiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * PKCover and PKStream keep the capitalized R.id names used in bind, so references elsewhere
   * must use those exact spellings.
   */
  @NonNull
  public final ImageView PKCover;

  @NonNull
  public final LiveStreamView PKStream;

  @NonNull
  public final ImageView bottomThumb;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Only a View, so the layout may use any view class under this id; callers cast if they need
   * more.
   */
  @NonNull
  public final View fragments;

  @NonNull
  public final ImageView mainCover;

  @NonNull
  public final LiveStreamView mainStream;

  @NonNull
  public final ImageView topThumb;

  /**
   * Private; bind is its only caller and passes the views in the order it checked them.
   */
  private ActivityLiveBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView PKCover,
      @NonNull LiveStreamView PKStream, @NonNull ImageView bottomThumb,
      @NonNull ConstraintLayout contentLayout, @NonNull View fragments,
      @NonNull ImageView mainCover, @NonNull LiveStreamView mainStream,
      @NonNull ImageView topThumb) {
    this.rootView = rootView;
    this.PKCover = PKCover;
    this.PKStream = PKStream;
    this.bottomThumb = bottomThumb;
    this.contentLayout = contentLayout;
    this.fragments = fragments;
    this.mainCover = mainCover;
    this.mainStream = mainStream;
    this.topThumb = topThumb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach; the caller adds the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.activity_live, parent, false);
    // Needs a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.PKCover;
      ImageView PKCover = ViewBindings.findChildViewById(rootView, id);
      if (PKCover == null) {
        break missingId;
      }

      id = R.id.PKStream;
      // Cast to LiveStreamView on assignment, so a view of another class under this id throws
      // ClassCastException rather than the missing-view message.
      LiveStreamView PKStream = ViewBindings.findChildViewById(rootView, id);
      if (PKStream == null) {
        break missingId;
      }

      id = R.id.bottomThumb;
      ImageView bottomThumb = ViewBindings.findChildViewById(rootView, id);
      if (bottomThumb == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.fragments;
      View fragments = ViewBindings.findChildViewById(rootView, id);
      if (fragments == null) {
        break missingId;
      }

      id = R.id.mainCover;
      ImageView mainCover = ViewBindings.findChildViewById(rootView, id);
      if (mainCover == null) {
        break missingId;
      }

      id = R.id.mainStream;
      LiveStreamView mainStream = ViewBindings.findChildViewById(rootView, id);
      if (mainStream == null) {
        break missingId;
      }

      id = R.id.topThumb;
      ImageView topThumb = ViewBindings.findChildViewById(rootView, id);
      if (topThumb == null) {
        break missingId;
      }

      // Runs only after all eight lookups succeed; the root cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ActivityLiveBinding((ConstraintLayout) rootView, PKCover, PKStream, bottomThumb,
          contentLayout, fragments, mainCover, mainStream, topThumb);
    }
    // getResourceName turns the id left by the failed check into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
