/*
 * Wraps an inflated pk_setting_dialog tree and keeps three of its ImageViews as final fields. Both
 * inflate overloads end in bind, which can also wrap a root inflated elsewhere. bind checks every
 * id before it constructs anything, so a returned binding never holds a null view.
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

/**
 * Binding for pk_setting_dialog. bind() looks up its 3 views by id once and throws, naming the
 * first missing one, rather than build a partial binding.
 */
public final class PkSettingDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView allowFriendPK;

  @NonNull
  public final ImageView allowRandomPK;

  @NonNull
  public final ImageView backIv;

  private PkSettingDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView allowFriendPK, @NonNull ImageView allowRandomPK,
      @NonNull ImageView backIv) {
    this.rootView = rootView;
    this.allowFriendPK = allowFriendPK;
    this.allowRandomPK = allowRandomPK;
    this.backIv = backIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PkSettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes from the XML are not turned into
    // LayoutParams, so whoever adds the root later supplies its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PkSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.pk_setting_dialog, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkSettingDialogBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.allowFriendPK;
      // The lookup is generic, so a view of another class under this id fails the assignment with
      // ClassCastException instead of yielding null.
      ImageView allowFriendPK = ViewBindings.findChildViewById(rootView, id);
      if (allowFriendPK == null) {
        break missingId;
      }

      id = R.id.allowRandomPK;
      ImageView allowRandomPK = ViewBindings.findChildViewById(rootView, id);
      if (allowRandomPK == null) {
        break missingId;
      }

      id = R.id.backIv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException.
      return new PkSettingDialogBinding((ConstraintLayout) rootView, allowFriendPK, allowRandomPK,
          backIv);
    }
    // Example: if allowFriendPK is found and allowRandomPK is missing, id stays at
    // R.id.allowRandomPK, so the message names it and backIv is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
