/*
 * Holds references to six required children of the item_sh_my_list layout: one ImageView and five
 * TextViews, plus the ConstraintLayout root. Either inflate overload inflates the layout and
 * passes the root to bind. bind resolves each child by id in a fixed order and builds the holder
 * only when all six are found; otherwise it throws with the name of the first one missing. All
 * fields are final and set once, so a binding stays tied to one view tree.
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

public final class ItemShMyListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView ranking;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView tmTitle;

  @NonNull
  public final TextView tmValue;

  /**
   * Five parameters share the TextView type, and assignment is purely positional. Reordering these
   * parameters or the arguments in bind would compile but bind ranking, text1, text2, tmTitle and
   * tmValue to the wrong views.
   */
  private ItemShMyListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull TextView ranking, @NonNull TextView text1, @NonNull TextView text2,
      @NonNull TextView tmTitle, @NonNull TextView tmValue) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.ranking = ranking;
    this.text1 = text1;
    this.text2 = text2;
    this.tmTitle = tmTitle;
    this.tmValue = tmValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShMyListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller gets a detached view without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShMyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the branch below adds the view instead, so it joins the
    // parent at most once.
    View root = inflater.inflate(R.layout.item_sh_my_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShMyListBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned ahead of every lookup, so breaking out on a null result leaves id naming the
    // absent view. For example, if text2 and tmValue were both missing, text2 is the one reported,
    // because it is checked earlier.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.ranking;
      TextView ranking = ViewBindings.findChildViewById(rootView, id);
      if (ranking == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.tmTitle;
      TextView tmTitle = ViewBindings.findChildViewById(rootView, id);
      if (tmTitle == null) {
        break missingId;
      }

      id = R.id.tmValue;
      TextView tmValue = ViewBindings.findChildViewById(rootView, id);
      if (tmValue == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout. The argument
      // order here must match the constructor's parameter list.
      return new ItemShMyListBinding((ConstraintLayout) rootView, avatar, ranking, text1, text2,
          tmTitle, tmValue);
    }
    // The resource name of the failed id, in the form package:id/entry, is put into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
