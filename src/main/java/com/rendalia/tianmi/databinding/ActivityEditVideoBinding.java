/*
 * Binds R.layout.activity_edit_video to twelve typed fields on a ConstraintLayout root, including
 * a RecyclerView, a SwipeRefreshLayout and three nested ConstraintLayouts. The inflate overloads
 * produce the view tree, and bind resolves each child id in field order before handing the views
 * to the private constructor. Every field is therefore non-null once a binding exists. bind throws
 * a NullPointerException with the name of the first id it cannot find and does not return a
 * partial result.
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

public final class ActivityEditVideoBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ConstraintLayout, so its lookup requires a ConstraintLayout under this id.
   */
  @NonNull
  public final ConstraintLayout addPrivateVideoButton;

  @NonNull
  public final ConstraintLayout addVideoButton;

  @NonNull
  public final TextView helpView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView menuImage;

  @NonNull
  public final ImageView menuImage2;

  @NonNull
  public final TextView menuText;

  @NonNull
  public final TextView menuText2;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, whose checks guarantee that no argument is null.
   */
  private ActivityEditVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addPrivateVideoButton, @NonNull ConstraintLayout addVideoButton,
      @NonNull TextView helpView, @NonNull ImageView ivBack, @NonNull ImageView menuImage,
      @NonNull ImageView menuImage2, @NonNull TextView menuText, @NonNull TextView menuText2,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull ConstraintLayout toolbar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.addPrivateVideoButton = addPrivateVideoButton;
    this.addVideoButton = addVideoButton;
    this.helpView = helpView;
    this.ivBack = ivBack;
    this.menuImage = menuImage;
    this.menuImage2 = menuImage2;
    this.menuText = menuText;
    this.menuText2 = menuText2;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never asking the inflater to attach keeps the returned view as the layout root, not parent,
    // which bind then casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_edit_video, parent, false);
    // parent must be non-null here, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, or the cast on return throws ClassCastException.
   */
  @NonNull
  public static ActivityEditVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The lookups follow constructor order, and the first null leaves the block, so at most one
      // missing id is reported.
      id = R.id.addPrivateVideoButton;
      ConstraintLayout addPrivateVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (addPrivateVideoButton == null) {
        break missingId;
      }

      id = R.id.addVideoButton;
      ConstraintLayout addVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (addVideoButton == null) {
        break missingId;
      }

      id = R.id.helpView;
      TextView helpView = ViewBindings.findChildViewById(rootView, id);
      if (helpView == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.menuImage;
      ImageView menuImage = ViewBindings.findChildViewById(rootView, id);
      if (menuImage == null) {
        break missingId;
      }

      id = R.id.menuImage2;
      ImageView menuImage2 = ViewBindings.findChildViewById(rootView, id);
      if (menuImage2 == null) {
        break missingId;
      }

      id = R.id.menuText;
      TextView menuText = ViewBindings.findChildViewById(rootView, id);
      if (menuText == null) {
        break missingId;
      }

      id = R.id.menuText2;
      TextView menuText2 = ViewBindings.findChildViewById(rootView, id);
      if (menuText2 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The cast happens on assignment, so a view with this id that is not a RecyclerView throws
      // ClassCastException instead of counting as missing.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded.
      return new ActivityEditVideoBinding((ConstraintLayout) rootView, addPrivateVideoButton,
          addVideoButton, helpView, ivBack, menuImage, menuImage2, menuText, menuText2, recyclerView,
          refreshLayout, toolbar, tvTitle);
    }
    // id holds the failed lookup: if every view up to menuText2 was found but recyclerView was
    // not, the name has the form package:id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
