/*
 * Wraps the fragment_tp_room_invite_dialog layout in an object whose final fields point at its
 * three ImageViews, three TextViews and ProgressBar. Both inflate overloads create the view tree
 * from that layout resource and pass its root to bind. bind searches the root's children for each
 * ID and constructs the holder once all seven are found. If any is absent, no holder is made, and
 * the resource name of the first absent ID goes into a NullPointerException.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

public final class FragmentTpRoomInviteDialogBinding implements ViewBinding {
  /**
   * The view bind received, kept as the value getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView avatarBorder;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final TextView cancelInfo;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView text1;

  private FragmentTpRoomInviteDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatar, @NonNull ImageView avatarBorder, @NonNull ImageView bg,
      @NonNull TextView cancelInfo, @NonNull ProgressBar loading, @NonNull TextView submit,
      @NonNull TextView text1) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarBorder = avatarBorder;
    this.bg = bg;
    this.cancelInfo = cancelInfo;
    this.loading = loading;
    this.submit = submit;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTpRoomInviteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the result stands alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTpRoomInviteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. When attachToParent is true the view is added to the parent
    // afterwards, so the parent must not be null in that case.
    View root = inflater.inflate(R.layout.fragment_tp_room_invite_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTpRoomInviteDialogBinding bind(@NonNull View rootView) {
    int id;
    // All seven lookups share id, so when a check breaks out of the block, id still holds the ID
    // that was not found.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatarBorder;
      ImageView avatarBorder = ViewBindings.findChildViewById(rootView, id);
      if (avatarBorder == null) {
        break missingId;
      }

      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.cancelInfo;
      TextView cancelInfo = ViewBindings.findChildViewById(rootView, id);
      if (cancelInfo == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      return new FragmentTpRoomInviteDialogBinding((ConstraintLayout) rootView, avatar, avatarBorder,
          bg, cancelInfo, loading, submit, text1);
    }
    // Runs only after a break; the label's name is reused here for the string holding the full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
