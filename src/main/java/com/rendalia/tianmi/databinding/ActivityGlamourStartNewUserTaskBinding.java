/*
 * Gathers the eleven views of one layout into final typed fields under a ConstraintLayout root,
 * among them an AppToolbar, a ProgressBar and two RecyclerViews. Every path goes through bind: the
 * inflate overloads inflate without attaching, add the root to a parent only on request, then pass
 * it on. bind walks the ids in field order, stops at the first absent one and throws with its
 * name. Otherwise the private constructor stores all eleven views, so no field is ever null.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.widgets.AppToolbar;

/**
 * Binding for activity_glamour_start_new_user_task. bind() looks up its 11 views by id once and
 * throws, naming the first missing one, rather than build a partial binding.
 */
public final class ActivityGlamourStartNewUserTaskBinding implements ViewBinding {
  /**
   * The same view object bind received, returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind only requires that the view found under this id be assignable to AppToolbar; the cast
   * happens when the lookup result is stored.
   */
  @NonNull
  public final AppToolbar appBar;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RecyclerView privilegeRecyclerView;

  @NonNull
  public final ImageView privilegeTitleView;

  @NonNull
  public final ImageView ruleImage;

  @NonNull
  public final RecyclerView taskRecyclerView;

  @NonNull
  public final ImageView taskTitleView;

  @NonNull
  public final TextView timeTextDay;

  @NonNull
  public final TextView timeTextHour;

  @NonNull
  public final TextView timeTextMinute;

  @NonNull
  public final ImageView topImage;

  /**
   * Parameter order mirrors the order of the id checks in bind, which is the only caller.
   */
  private ActivityGlamourStartNewUserTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppToolbar appBar, @NonNull ProgressBar loading,
      @NonNull RecyclerView privilegeRecyclerView, @NonNull ImageView privilegeTitleView,
      @NonNull ImageView ruleImage, @NonNull RecyclerView taskRecyclerView,
      @NonNull ImageView taskTitleView, @NonNull TextView timeTextDay,
      @NonNull TextView timeTextHour, @NonNull TextView timeTextMinute,
      @NonNull ImageView topImage) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.loading = loading;
    this.privilegeRecyclerView = privilegeRecyclerView;
    this.privilegeTitleView = privilegeTitleView;
    this.ruleImage = ruleImage;
    this.taskRecyclerView = taskRecyclerView;
    this.taskTitleView = taskTitleView;
    this.timeTextDay = timeTextDay;
    this.timeTextHour = timeTextHour;
    this.timeTextMinute = timeTextMinute;
    this.topImage = topImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGlamourStartNewUserTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the caller to add the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGlamourStartNewUserTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.activity_glamour_start_new_user_task, parent, false);
    // addView is called on parent directly, so passing true with a null parent throws before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if it throws, the root has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityGlamourStartNewUserTaskBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.appBar;
      // The cast to AppToolbar happens on assignment, so a view with this id of another class
      // throws ClassCastException, not the missing-view message.
      AppToolbar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.privilegeRecyclerView;
      RecyclerView privilegeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (privilegeRecyclerView == null) {
        break missingId;
      }

      id = R.id.privilegeTitleView;
      ImageView privilegeTitleView = ViewBindings.findChildViewById(rootView, id);
      if (privilegeTitleView == null) {
        break missingId;
      }

      id = R.id.ruleImage;
      ImageView ruleImage = ViewBindings.findChildViewById(rootView, id);
      if (ruleImage == null) {
        break missingId;
      }

      id = R.id.taskRecyclerView;
      RecyclerView taskRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (taskRecyclerView == null) {
        break missingId;
      }

      id = R.id.taskTitleView;
      ImageView taskTitleView = ViewBindings.findChildViewById(rootView, id);
      if (taskTitleView == null) {
        break missingId;
      }

      // A missing timeTextDay is reported even if timeTextHour and timeTextMinute are missing too,
      // because checking stops at the first failure.
      id = R.id.timeTextDay;
      TextView timeTextDay = ViewBindings.findChildViewById(rootView, id);
      if (timeTextDay == null) {
        break missingId;
      }

      id = R.id.timeTextHour;
      TextView timeTextHour = ViewBindings.findChildViewById(rootView, id);
      if (timeTextHour == null) {
        break missingId;
      }

      id = R.id.timeTextMinute;
      TextView timeTextMinute = ViewBindings.findChildViewById(rootView, id);
      if (timeTextMinute == null) {
        break missingId;
      }

      id = R.id.topImage;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      // Reached only once all eleven lookups succeed; the cast of the root to ConstraintLayout can
      // still throw ClassCastException if the layout's root is another class.
      return new ActivityGlamourStartNewUserTaskBinding((ConstraintLayout) rootView, appBar,
          loading, privilegeRecyclerView, privilegeTitleView, ruleImage, taskRecyclerView,
          taskTitleView, timeTextDay, timeTextHour, timeTextMinute, topImage);
    }
    // id holds the last id assigned before the break, which is exactly the missing one;
    // getResourceName expands it to a package:type/entry string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
