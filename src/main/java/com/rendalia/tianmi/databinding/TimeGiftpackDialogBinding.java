/*
 * Binds the time gift pack dialog: a close image and a TimeGiftPackView. inflate builds the tree
 * from the layout and passes its root to bind. bind checks both ids in order and returns a binding
 * only when both resolve, so callers can use both fields without null checks.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.main.hd.timegiftbag.widgets.TimeGiftPackView;

/**
 * Binding for time_giftpack_dialog. bind() looks up its 2 views by id once and throws, naming the
 * first missing one, rather than build a partial binding.
 */
public final class TimeGiftpackDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeView;

  /**
   * Typed as the custom TimeGiftPackView, so the layout's view under this id must be that class or
   * a subclass.
   */
  @NonNull
  public final TimeGiftPackView timeGiftPackView;

  private TimeGiftpackDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeView, @NonNull TimeGiftPackView timeGiftPackView) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.timeGiftPackView = timeGiftPackView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeGiftpackDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeGiftpackDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.time_giftpack_dialog, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeGiftpackDialogBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.closeView;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.timeGiftPackView;
      // A view of any other type under this id throws ClassCastException on assignment rather than
      // the missing-view exception.
      TimeGiftPackView timeGiftPackView = ViewBindings.findChildViewById(rootView, id);
      if (timeGiftPackView == null) {
        break missingId;
      }

      return new TimeGiftpackDialogBinding((ConstraintLayout) rootView, closeView,
          timeGiftPackView);
    }
    // For example, if closeView is present but timeGiftPackView is not, id still holds
    // R.id.timeGiftPackView here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
