/*
 * Binds the tag-list editing layout's six required views. inflate creates the tree and calls bind,
 * which looks up back, fitsSys, recyclerView, refreshLayout, submit and tvTitle in that order.
 * Each view it finds goes into a public final field. Once bind returns, no field is null, and none
 * can later point at a different view. A layout that lacks any one of the six never yields a
 * binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

/**
 * Binding for activity_user_edit_tag_list. bind() looks up its 6 views by id once and throws,
 * naming the first missing one, rather than build a partial binding.
 */
public final class ActivityUserEditTagListBinding implements ViewBinding {
  /**
   * The root exactly as handed to bind; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView fitsSys;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the only path to an instance is through bind, after all six lookups have
   * succeeded.
   */
  private ActivityUserEditTagListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView back, @NonNull ImageView fitsSys, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView submit,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.back = back;
    this.fitsSys = fitsSys;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.submit = submit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserEditTagListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's XML layout attributes get no
    // container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserEditTagListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.activity_user_edit_tag_list, parent, false);
    // Requires a non-null parent whenever the flag is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserEditTagListBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.back;
      // The lookup's generic return is cast to ImageView unchecked, so a view of another class
      // carrying this id throws ClassCastException here.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.fitsSys;
      ImageView fitsSys = ViewBindings.findChildViewById(rootView, id);
      if (fitsSys == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast makes a ConstraintLayout root a precondition of bind.
      return new ActivityUserEditTagListBinding((ConstraintLayout) rootView, back, fitsSys,
          recyclerView, refreshLayout, submit, tvTitle);
    }
    // Example: in a layout that lacks submit, the first four lookups pass, id is set to
    // R.id.submit, the check breaks out, and tvTitle is never looked up. The message carries the
    // full resource name, in the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
