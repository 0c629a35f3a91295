/*
 * Binds the activity_jika_rule layout, exposing a toolbar, a NestedScrollView and an ImageView
 * under a ConstraintLayout root as final fields. Inflation always goes through bind, which checks
 * the three ids in order and stops at the first one missing. A binding that is built therefore
 * always holds all three views.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.widgets.AppToolbar;

public final class ActivityJikaRuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppToolbar appToolBar;

  /**
   * Typed as AppToolbar, so callers can use that class's own methods without a cast.
   */
  @NonNull
  public final NestedScrollView container;

  @NonNull
  public final ImageView contentImage;

  private ActivityJikaRuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppToolbar appToolBar, @NonNull NestedScrollView container,
      @NonNull ImageView contentImage) {
    this.rootView = rootView;
    this.appToolBar = appToolBar;
    this.container = container;
    this.contentImage = contentImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJikaRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout parameters and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJikaRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_jika_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJikaRuleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order is appToolBar, container, contentImage. Only the first absent id is
    // reported, and the ids after it are never searched.
    missingId: {
      id = R.id.appToolBar;
      AppToolbar appToolBar = ViewBindings.findChildViewById(rootView, id);
      if (appToolBar == null) {
        break missingId;
      }

      id = R.id.container;
      NestedScrollView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.contentImage;
      ImageView contentImage = ViewBindings.findChildViewById(rootView, id);
      if (contentImage == null) {
        break missingId;
      }

      return new ActivityJikaRuleBinding((ConstraintLayout) rootView, appToolBar, container,
          contentImage);
    }
    // getResourceName turns the numeric id into its full resource name for the message. A missing
    // view is reported as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
