/*
 * Inflates msg_lefttips_tag_item and binds five views: three text views, a nested ConstraintLayout
 * and a plain background view. inflate always ends in bind, whose lookups run in a fixed order and
 * stop at the first missing id, so a caller gets either every view or an exception. The fields are
 * final and set once by the private constructor, so a binding never changes after bind returns.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

/**
 * Binding for msg_lefttips_tag_item. bind() looks up its 5 views by id once and throws, naming the
 * first missing one, rather than build a partial binding.
 */
public final class MsgLefttipsTagItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  /**
   * A ConstraintLayout nested below the root, separate from rootView.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View iconBackground;

  @NonNull
  public final TextView oneText;

  @NonNull
  public final TextView twoText;

  private MsgLefttipsTagItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView content,
      @NonNull ConstraintLayout contentLayout, @NonNull View iconBackground,
      @NonNull TextView oneText, @NonNull TextView twoText) {
    this.rootView = rootView;
    this.content = content;
    this.contentLayout = contentLayout;
    this.iconBackground = iconBackground;
    this.oneText = oneText;
    this.twoText = twoText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgLefttipsTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no layout params until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgLefttipsTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.msg_lefttips_tag_item, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which then needs a non-null parent; the root keeps
      // the params computed for that parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgLefttipsTagItemBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.content;
      // The lookup searches the root's descendants, not the root itself, and returns the first
      // match in child order.
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iconBackground;
      View iconBackground = ViewBindings.findChildViewById(rootView, id);
      if (iconBackground == null) {
        break missingId;
      }

      id = R.id.oneText;
      TextView oneText = ViewBindings.findChildViewById(rootView, id);
      if (oneText == null) {
        break missingId;
      }

      id = R.id.twoText;
      TextView twoText = ViewBindings.findChildViewById(rootView, id);
      if (twoText == null) {
        break missingId;
      }

      // Example: with content present but contentLayout missing, the checks stop at the second
      // lookup and the message ends in id/contentLayout.
      return new MsgLefttipsTagItemBinding((ConstraintLayout) rootView, content, contentLayout,
          iconBackground, oneText, twoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
