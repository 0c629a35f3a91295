/*
 * Binds the activity_glamour_start_task layout to typed fields. inflate builds the view tree and
 * hands it to bind, or callers call bind on a tree they already hold. bind resolves eleven child
 * ids in a fixed order, stops at the first one it cannot find, and throws a NullPointerException
 * that names it. Only when all eleven are found does it wrap the root, which must be a
 * ConstraintLayout, together with the views.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.widgets.AppToolbar;

public final class ActivityGlamourStartTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's AppToolbar, so the view carrying this id must be that class or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final AppToolbar appBar;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ImageView imageTab;

  @NonNull
  public final ImageView newUserReceive;

  @NonNull
  public final ImageView newUserTask;

  @NonNull
  public final TextView tab1;

  @NonNull
  public final FrameLayout tab1Layout;

  @NonNull
  public final TextView tab2;

  @NonNull
  public final FrameLayout tab2Layout;

  @NonNull
  public final ImageView topImage;

  /**
   * Declared as a plain View, so a view of any type with this id satisfies the lookup, and callers
   * get only View methods unless they cast.
   */
  @NonNull
  public final View topLine;

  /**
   * Private; bind is its only caller, after each argument has passed its null check.
   */
  private ActivityGlamourStartTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppToolbar appBar, @NonNull ConstraintLayout containerLayout,
      @NonNull ImageView imageTab, @NonNull ImageView newUserReceive,
      @NonNull ImageView newUserTask, @NonNull TextView tab1, @NonNull FrameLayout tab1Layout,
      @NonNull TextView tab2, @NonNull FrameLayout tab2Layout, @NonNull ImageView topImage,
      @NonNull View topLine) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.containerLayout = containerLayout;
    this.imageTab = imageTab;
    this.newUserReceive = newUserReceive;
    this.newUserTask = newUserTask;
    this.tab1 = tab1;
    this.tab1Layout = tab1Layout;
    this.tab2 = tab2;
    this.tab2Layout = tab2Layout;
    this.topImage = topImage;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGlamourStartTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no parent-specific layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGlamourStartTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot stays false; attaching happens only in
    // the explicit step below.
    View root = inflater.inflate(R.layout.activity_glamour_start_task, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGlamourStartTaskBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to the exception below with its id.
    int id;
    // id is set before each lookup, so at the throw it holds the id whose lookup came back null.
    missingId: {
      id = R.id.appBar;
      AppToolbar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.containerLayout;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.imageTab;
      ImageView imageTab = ViewBindings.findChildViewById(rootView, id);
      if (imageTab == null) {
        break missingId;
      }

      id = R.id.newUserReceive;
      ImageView newUserReceive = ViewBindings.findChildViewById(rootView, id);
      if (newUserReceive == null) {
        break missingId;
      }

      id = R.id.newUserTask;
      ImageView newUserTask = ViewBindings.findChildViewById(rootView, id);
      if (newUserTask == null) {
        break missingId;
      }

      id = R.id.tab1;
      TextView tab1 = ViewBindings.findChildViewById(rootView, id);
      if (tab1 == null) {
        break missingId;
      }

      id = R.id.tab1Layout;
      FrameLayout tab1Layout = ViewBindings.findChildViewById(rootView, id);
      // Example: with tab1 present but tab1Layout absent, control leaves here with id equal to
      // R.id.tab1Layout, skips tab2 through topLine, and the message names tab1Layout.
      if (tab1Layout == null) {
        break missingId;
      }

      id = R.id.tab2;
      TextView tab2 = ViewBindings.findChildViewById(rootView, id);
      if (tab2 == null) {
        break missingId;
      }

      id = R.id.tab2Layout;
      FrameLayout tab2Layout = ViewBindings.findChildViewById(rootView, id);
      if (tab2Layout == null) {
        break missingId;
      }

      id = R.id.topImage;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ActivityGlamourStartTaskBinding((ConstraintLayout) rootView, appBar,
          containerLayout, imageTab, newUserReceive, newUserTask, tab1, tab1Layout, tab2,
          tab2Layout, topImage, topLine);
    }
    // Converts the numeric id to its resource name so the message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
