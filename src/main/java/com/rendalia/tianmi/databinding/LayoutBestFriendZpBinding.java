/*
 * Holds typed references to the views that layout_best_friend_zp adds to a caller's container.
 * inflate() appends the layout's children to the parent and passes that parent to bind(), which
 * resolves each required id beneath it and hands the results to the private constructor. Nothing
 * else creates an instance, so a binding that exists has every field set, while the parent keeps
 * ownership of the views.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.main.closefriend.rank.BestFriendZPView;

/**
 * Binding for layout_best_friend_zp, a merge layout: its 8 views are inflated straight into the
 * parent, which then serves as the root.
 */
public final class LayoutBestFriendZpBinding implements ViewBinding {
  /**
   * This root is whatever container was passed to inflate() or bind(), not a view from the layout,
   * so it may hold other children as well.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView submitText2;

  /**
   * Each BestFriendZPView is assigned from a generic lookup, so a view with a matching id but
   * another class fails with ClassCastException in bind(), not with the missing-view message.
   */
  @NonNull
  public final BestFriendZPView view1;

  @NonNull
  public final BestFriendZPView view2;

  @NonNull
  public final BestFriendZPView view3;

  @NonNull
  public final BestFriendZPView view4;

  @NonNull
  public final BestFriendZPView view5;

  @NonNull
  public final BestFriendZPView view6;

  private LayoutBestFriendZpBinding(@NonNull View rootView, @NonNull TextView submit,
      @NonNull TextView submitText2, @NonNull BestFriendZPView view1, @NonNull BestFriendZPView view2, @NonNull BestFriendZPView view3,
      @NonNull BestFriendZPView view4, @NonNull BestFriendZPView view5, @NonNull BestFriendZPView view6) {
    this.rootView = rootView;
    this.submit = submit;
    this.submitText2 = submitText2;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
    this.view6 = view6;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBestFriendZpBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout has no root of its own, so it needs the parent to land in.
    if (parent == null) {
      // @NonNull is not enforced at runtime, so this check makes a null parent fail at once,
      // naming the argument, before anything is inflated.
      throw new NullPointerException("parent");
    }
    // Inflating twice into one parent adds a second set of views with the same ids, and bind() may
    // then resolve to the set added first.
    inflater.inflate(R.layout.layout_best_friend_zp, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutBestFriendZpBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.submitText2;
      TextView submitText2 = ViewBindings.findChildViewById(rootView, id);
      if (submitText2 == null) {
        break missingId;
      }

      id = R.id.view1;
      BestFriendZPView view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      BestFriendZPView view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      BestFriendZPView view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      BestFriendZPView view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view5;
      BestFriendZPView view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.view6;
      BestFriendZPView view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      return new LayoutBestFriendZpBinding(rootView, submit, submitText2, view1, view2, view3,
          view4, view5, view6);
    }
    // Reached only through a break, so id holds the first missing view; with submit and
    // submitText2 found and view1 absent, id is R.id.view1 and the message ends in a name of the
    // form package:id/view1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
