/*
 * Gives typed access to a layout's image views, text views, progress bar and task RecyclerView.
 * inflate adds the layout to a caller's container and passes that container to bind. bind resolves
 * the ids one by one and throws on the first one it cannot find, so a binding exists only with
 * every view present. The references are fixed at bind time; the fields are never reassigned.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

/**
 * Binding for layout_glamour_start, a merge layout: its 12 views are inflated straight into the
 * parent, which then serves as the root.
 */
public final class LayoutGlamourStartBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView glamourRuleUrl;

  @NonNull
  public final TextView glamourStartGetVal;

  @NonNull
  public final TextView glamourStartSendTime;

  /**
   * LayoutFreeChatupBinding also looks up R.id.loading. If both layouts end up in one parent, bind
   * takes whichever match comes first in child order.
   */
  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView receiveButton;

  @NonNull
  public final TextView receiveDesc;

  @NonNull
  public final TextView receiveReward;

  @NonNull
  public final RecyclerView taskRecyclerView;

  @NonNull
  public final ImageView titleView1;

  @NonNull
  public final ImageView titleView2;

  @NonNull
  public final TextView totalProfit;

  @NonNull
  public final TextView totalTime;

  /**
   * The parameters follow the lookup order in bind, which is alphabetical by id name. Several are
   * TextView, so swapping two of them would still compile but bind the wrong views.
   */
  private LayoutGlamourStartBinding(@NonNull View rootView, @NonNull ImageView glamourRuleUrl,
      @NonNull TextView glamourStartGetVal, @NonNull TextView glamourStartSendTime,
      @NonNull ProgressBar loading, @NonNull TextView receiveButton, @NonNull TextView receiveDesc,
      @NonNull TextView receiveReward, @NonNull RecyclerView taskRecyclerView,
      @NonNull ImageView titleView1, @NonNull ImageView titleView2, @NonNull TextView totalProfit,
      @NonNull TextView totalTime) {
    this.rootView = rootView;
    this.glamourRuleUrl = glamourRuleUrl;
    this.glamourStartGetVal = glamourStartGetVal;
    this.glamourStartSendTime = glamourStartSendTime;
    this.loading = loading;
    this.receiveButton = receiveButton;
    this.receiveDesc = receiveDesc;
    this.receiveReward = receiveReward;
    this.taskRecyclerView = taskRecyclerView;
    this.titleView1 = titleView1;
    this.titleView2 = titleView2;
    this.totalProfit = totalProfit;
    this.totalTime = totalTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGlamourStartBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout has no root of its own, so it needs the parent to land in.
    if (parent == null) {
      // This runs before inflation, so a null parent fails with the message "parent" and nothing
      // is inflated.
      throw new NullPointerException("parent");
    }
    // The children are merged into parent, which is also the root returned by getRoot. Inflating
    // twice into the same parent leaves duplicates, and only the first copy gets bound.
    inflater.inflate(R.layout.layout_glamour_start, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutGlamourStartBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    // id is updated before each lookup, so at a break it holds the missing view's id. For example,
    // if receiveDesc is absent, the six views before it are found, the exception names
    // receiveDesc, and receiveReward through totalTime are never checked.
    missingId: {
      id = R.id.glamourRuleUrl;
      // The lookup searches only the root's children, not the root, and its result is cast. A view
      // with this id but of another class throws ClassCastException here.
      ImageView glamourRuleUrl = ViewBindings.findChildViewById(rootView, id);
      if (glamourRuleUrl == null) {
        break missingId;
      }

      id = R.id.glamourStartGetVal;
      TextView glamourStartGetVal = ViewBindings.findChildViewById(rootView, id);
      if (glamourStartGetVal == null) {
        break missingId;
      }

      id = R.id.glamourStartSendTime;
      TextView glamourStartSendTime = ViewBindings.findChildViewById(rootView, id);
      if (glamourStartSendTime == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.receiveButton;
      TextView receiveButton = ViewBindings.findChildViewById(rootView, id);
      if (receiveButton == null) {
        break missingId;
      }

      id = R.id.receiveDesc;
      TextView receiveDesc = ViewBindings.findChildViewById(rootView, id);
      if (receiveDesc == null) {
        break missingId;
      }

      id = R.id.receiveReward;
      TextView receiveReward = ViewBindings.findChildViewById(rootView, id);
      if (receiveReward == null) {
        break missingId;
      }

      id = R.id.taskRecyclerView;
      RecyclerView taskRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (taskRecyclerView == null) {
        break missingId;
      }

      id = R.id.titleView1;
      ImageView titleView1 = ViewBindings.findChildViewById(rootView, id);
      if (titleView1 == null) {
        break missingId;
      }

      id = R.id.titleView2;
      ImageView titleView2 = ViewBindings.findChildViewById(rootView, id);
      if (titleView2 == null) {
        break missingId;
      }

      id = R.id.totalProfit;
      TextView totalProfit = ViewBindings.findChildViewById(rootView, id);
      if (totalProfit == null) {
        break missingId;
      }

      id = R.id.totalTime;
      TextView totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      // This is reached only after all lookups succeeded, so every argument is non-null.
      return new LayoutGlamourStartBinding(rootView, glamourRuleUrl, glamourStartGetVal,
          glamourStartSendTime, loading, receiveButton, receiveDesc, receiveReward,
          taskRecyclerView, titleView1, titleView2, totalProfit, totalTime);
    }
    // The message carries the package-qualified resource name, for example "Missing required view
    // with ID: <package>:id/totalTime".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
