/*
 * Binds the activity_index layout to five typed fields, each of an app-specific view class such as
 * ScrollableViewPager or NavigationLayout. Both inflate overloads feed the new tree into bind.
 * bind resolves the five ids in order and throws a NullPointerException naming the first one it
 * cannot find. When all five are found, it wraps the root, cast to ConstraintLayout, together with
 * the views.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.main.hd.timegiftbag.widgets.TimeGiftPackSmallView;
import com.rendalia.tianmi.main.home.buychatup.FreeTodayChatUpView;
import com.rendalia.tianmi.main.home.tools.NavigationLayout;
import com.rendalia.tianmi.main.home.tools.ScrollableViewPager;
import com.rendalia.tianmi.main.task.widgets.GlamourStarWindow;

public final class ActivityIndexBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FreeTodayChatUpView freeTodayChatUpView;

  /**
   * The field is named after its id, glamourStartView, not after its type GlamourStarWindow.
   */
  @NonNull
  public final GlamourStarWindow glamourStartView;

  @NonNull
  public final NavigationLayout navigation;

  @NonNull
  public final TimeGiftPackSmallView smallView;

  @NonNull
  public final ScrollableViewPager viewPager;

  /**
   * Private; only bind constructs a binding, and only after all five views are found.
   */
  private ActivityIndexBinding(@NonNull ConstraintLayout rootView,
      @NonNull FreeTodayChatUpView freeTodayChatUpView,
      @NonNull GlamourStarWindow glamourStartView, @NonNull NavigationLayout navigation,
      @NonNull TimeGiftPackSmallView smallView, @NonNull ScrollableViewPager viewPager) {
    this.rootView = rootView;
    this.freeTodayChatUpView = freeTodayChatUpView;
    this.glamourStartView = glamourStartView;
    this.navigation = navigation;
    this.smallView = smallView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is left detached and gets no parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the layout params while attachToRoot stays false; attaching happens only
    // in the explicit step below.
    View root = inflater.inflate(R.layout.activity_index, parent, false);
    // A non-null parent is required when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIndexBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to the exception below with its id.
    int id;
    // id is reassigned before each lookup, so at the throw it names the view whose lookup returned
    // null.
    missingId: {
      id = R.id.freeTodayChatUpView;
      FreeTodayChatUpView freeTodayChatUpView = ViewBindings.findChildViewById(rootView, id);
      if (freeTodayChatUpView == null) {
        break missingId;
      }

      id = R.id.glamourStartView;
      // Each assignment casts the found view to its declared class, so a view with this id of
      // another type throws ClassCastException instead of reaching the null check.
      GlamourStarWindow glamourStartView = ViewBindings.findChildViewById(rootView, id);
      if (glamourStartView == null) {
        break missingId;
      }

      id = R.id.navigation;
      NavigationLayout navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.smallView;
      TimeGiftPackSmallView smallView = ViewBindings.findChildViewById(rootView, id);
      if (smallView == null) {
        // Example: if freeTodayChatUpView, glamourStartView and navigation exist but smallView
        // does not, control breaks here with id equal to R.id.smallView, and viewPager is never
        // looked up.
        break missingId;
      }

      id = R.id.viewPager;
      ScrollableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; a root of any type other than
      // ConstraintLayout throws ClassCastException at this cast.
      return new ActivityIndexBinding((ConstraintLayout) rootView, freeTodayChatUpView,
          glamourStartView, navigation, smallView, viewPager);
    }
    // getResourceName turns the numeric id into its resource name, so the message identifies the
    // missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
