/*
 * Wraps the views of one inflated view_hd_gq_reward_girl_item layout as typed fields. Both inflate
 * overloads build the view tree and pass it to bind. bind is the only path to the private
 * constructor, so every instance holds all four views or none is created. getRoot returns the same
 * view the ids were looked up under.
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
 * Binding for view_hd_gq_reward_girl_item. bind() looks up its 4 views by id once and throws,
 * naming the first missing one, rather than build a partial binding.
 */
public final class ViewHdGqRewardGirlItemBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the given view to it, so a root of any other type
   * fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView viewIcon;

  @NonNull
  public final View viewLine;

  @NonNull
  public final ImageView viewStatusIcon;

  @NonNull
  public final TextView viewText;

  private ViewHdGqRewardGirlItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView viewIcon, @NonNull View viewLine, @NonNull ImageView viewStatusIcon,
      @NonNull TextView viewText) {
    this.rootView = rootView;
    this.viewIcon = viewIcon;
    this.viewLine = viewLine;
    this.viewStatusIcon = viewStatusIcon;
    this.viewText = viewText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHdGqRewardGirlItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHdGqRewardGirlItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.view_hd_gq_reward_girl_item, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException after the layout has already been inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHdGqRewardGirlItemBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.viewIcon;
      ImageView viewIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewIcon == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.viewStatusIcon;
      ImageView viewStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusIcon == null) {
        break missingId;
      }

      id = R.id.viewText;
      TextView viewText = ViewBindings.findChildViewById(rootView, id);
      if (viewText == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded, so a missing view is reported before a wrong
      // root type could fail the cast.
      return new ViewHdGqRewardGirlItemBinding((ConstraintLayout) rootView, viewIcon, viewLine,
          viewStatusIcon, viewText);
    }
    // If several views are missing, the message names the first in lookup order, e.g. viewLine
    // when both viewLine and viewText are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
