/*
 * Resolves the pay_select_activity layout into a typed holder for its root and six child views.
 * inflate() produces the tree and passes it to bind(), which finds each child by id in a fixed
 * order. The private constructor then stores them in final public fields. aliView and wechatView
 * are typed as plain View, so any view class with those ids passes, while the other four must
 * match their declared classes exactly.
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

/**
 * Binding for pay_select_activity. bind() looks up its 6 views by id once and throws, naming the
 * first missing one, rather than build a partial binding.
 */
public final class PaySelectActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView aliSelect;

  /**
   * Declared as View, so bind() accepts any view class for this id and the cast cannot fail.
   */
  @NonNull
  public final View aliView;

  /**
   * Typed as ConstraintLayout, so the view with id container must be that class, or bind() throws
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final ImageView wechatSelect;

  @NonNull
  public final View wechatView;

  /**
   * Called only from bind(), once all six lookups returned non-null. The argument order follows
   * the order of the lookups.
   */
  private PaySelectActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView aliSelect,
      @NonNull View aliView, @NonNull ConstraintLayout container, @NonNull TextView submitButton,
      @NonNull ImageView wechatSelect, @NonNull View wechatView) {
    this.rootView = rootView;
    this.aliSelect = aliSelect;
    this.aliView = aliView;
    this.container = container;
    this.submitButton = submitButton;
    this.wechatSelect = wechatSelect;
    this.wechatView = wechatView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaySelectActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached from any parent. The caller adds getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaySelectActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.pay_select_activity, parent, false);
    // addView runs before bind(), so a missing view throws while the root is already attached to
    // parent. A null parent here throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaySelectActivityBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      // Lookups run aliSelect, aliView, container, submitButton, wechatSelect, wechatView. With
      // aliView and submitButton both absent, the break happens at aliView and only it is named.
      id = R.id.aliSelect;
      ImageView aliSelect = ViewBindings.findChildViewById(rootView, id);
      if (aliSelect == null) {
        break missingId;
      }

      id = R.id.aliView;
      View aliView = ViewBindings.findChildViewById(rootView, id);
      if (aliView == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.submitButton;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.wechatSelect;
      ImageView wechatSelect = ViewBindings.findChildViewById(rootView, id);
      if (wechatSelect == null) {
        break missingId;
      }

      id = R.id.wechatView;
      View wechatView = ViewBindings.findChildViewById(rootView, id);
      if (wechatView == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, and only after all six
      // children were found.
      return new PaySelectActivityBinding((ConstraintLayout) rootView, aliSelect, aliView,
          container, submitButton, wechatSelect, wechatView);
    }
    // id holds the value of the step that broke out, so the message names exactly one missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
