/*
 * Gives typed access to the five views of the reward_screen_layout layout: a ConstraintLayout
 * container, an ImageView and three TextViews. inflate requires a parent, inflates the layout into
 * it and binds that parent, so getRoot returns the caller's ViewGroup rather than a view created
 * by the layout. bind resolves the children one by one in declaration order and builds the object
 * only when all five are found.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

/**
 * 打赏弹幕布局
 */
public final class RewardScreenLayoutBinding implements ViewBinding {
  /**
   * Either the parent passed to inflate or whatever view the caller passed to bind; it is final
   * and never replaced after construction.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout groupContainer;

  @NonNull
  public final TextView screenDouCount;

  @NonNull
  public final TextView screenGitName;

  @NonNull
  public final ImageView screenHeadIv;

  @NonNull
  public final TextView screenUserName;

  private RewardScreenLayoutBinding(@NonNull View rootView,
      @NonNull ConstraintLayout groupContainer, @NonNull TextView screenDouCount,
      @NonNull TextView screenGitName, @NonNull ImageView screenHeadIv,
      @NonNull TextView screenUserName) {
    this.rootView = rootView;
    this.groupContainer = groupContainer;
    this.screenDouCount = screenDouCount;
    this.screenGitName = screenGitName;
    this.screenHeadIv = screenHeadIv;
    this.screenUserName = screenUserName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardScreenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects null up front with the message "parent", before any inflation work is done.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.reward_screen_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static RewardScreenLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    // Each successful lookup falls through to the next. A null result stores its id and breaks out
    // of the labelled block to the throw below. For example, with groupContainer present and
    // screenDouCount absent, the error names screenDouCount and the later three ids are never
    // searched.
    missingId: {
      ConstraintLayout groupContainer = ViewBindings.findChildViewById(rootView, R.id.groupContainer);
      if (groupContainer == null) {
        id = R.id.groupContainer;
        break missingId;
      }

      TextView screenDouCount = ViewBindings.findChildViewById(rootView, R.id.screenDouCount);
      if (screenDouCount == null) {
        id = R.id.screenDouCount;
        break missingId;
      }

      TextView screenGitName = ViewBindings.findChildViewById(rootView, R.id.screenGitName);
      if (screenGitName == null) {
        id = R.id.screenGitName;
        break missingId;
      }

      ImageView screenHeadIv = ViewBindings.findChildViewById(rootView, R.id.screenHeadIv);
      if (screenHeadIv == null) {
        id = R.id.screenHeadIv;
        break missingId;
      }

      TextView screenUserName = ViewBindings.findChildViewById(rootView, R.id.screenUserName);
      if (screenUserName == null) {
        id = R.id.screenUserName;
        break missingId;
      }

      return new RewardScreenLayoutBinding(rootView, groupContainer, screenDouCount, screenGitName,
          screenHeadIv, screenUserName);
    }
    // getResourceName yields the full package:type/entry name, so the message ends with id/
    // followed by the missing view's id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
