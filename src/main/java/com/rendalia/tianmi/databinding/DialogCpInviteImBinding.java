/*
 * Maps the dialog_cp_invite_im layout onto seven typed fields, among them a nested
 * ConstraintLayout and a CpXyAnimView. Calling inflate creates the tree and then calls bind. bind
 * checks each id in turn and creates the binding only when all seven views exist. A missing view
 * produces a NullPointerException that names its id.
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
import com.rendalia.tianmi.triple.home.widgets.CpXyAnimView;

public final class DialogCpInviteImBinding implements ViewBinding {
  /**
   * The root view given to bind, cast to ConstraintLayout, so a different root type in the layout
   * fails with a ClassCastException before any binding exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView calButton;

  @NonNull
  public final TextView cpName;

  /**
   * The view at this id must be a CpXyAnimView or a subclass of it for bind's typed assignment to
   * succeed.
   */
  @NonNull
  public final CpXyAnimView cpXyAnimView;

  @NonNull
  public final ImageView giftIcon;

  @NonNull
  public final TextView inviteDesc;

  @NonNull
  public final ConstraintLayout inviteLayout;

  @NonNull
  public final TextView sureButton;

  private DialogCpInviteImBinding(@NonNull ConstraintLayout rootView, @NonNull TextView calButton,
      @NonNull TextView cpName, @NonNull CpXyAnimView cpXyAnimView, @NonNull ImageView giftIcon,
      @NonNull TextView inviteDesc, @NonNull ConstraintLayout inviteLayout,
      @NonNull TextView sureButton) {
    this.rootView = rootView;
    this.calButton = calButton;
    this.cpName = cpName;
    this.cpXyAnimView = cpXyAnimView;
    this.giftIcon = giftIcon;
    this.inviteDesc = inviteDesc;
    this.inviteLayout = inviteLayout;
    this.sureButton = sureButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCpInviteImBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither a parent nor attaching is used, so displaying getRoot() is the caller's job.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCpInviteImBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so root is the layout's top view rather than the
    // parent. Attaching, if requested, is done separately below.
    View root = inflater.inflate(R.layout.dialog_cp_invite_im, parent, false);
    // attachToParent true together with a null parent leads to a NullPointerException in this
    // call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCpInviteImBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order of the lookups decides which id gets reported when several are missing: only the
    // first absent one in this sequence is named.
    missingId: {
      id = R.id.calButton;
      TextView calButton = ViewBindings.findChildViewById(rootView, id);
      if (calButton == null) {
        break missingId;
      }

      id = R.id.cpName;
      TextView cpName = ViewBindings.findChildViewById(rootView, id);
      if (cpName == null) {
        break missingId;
      }

      id = R.id.cpXyAnimView;
      CpXyAnimView cpXyAnimView = ViewBindings.findChildViewById(rootView, id);
      if (cpXyAnimView == null) {
        break missingId;
      }

      id = R.id.giftIcon;
      ImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      id = R.id.inviteDesc;
      TextView inviteDesc = ViewBindings.findChildViewById(rootView, id);
      if (inviteDesc == null) {
        break missingId;
      }

      id = R.id.inviteLayout;
      ConstraintLayout inviteLayout = ViewBindings.findChildViewById(rootView, id);
      if (inviteLayout == null) {
        break missingId;
      }

      id = R.id.sureButton;
      TextView sureButton = ViewBindings.findChildViewById(rootView, id);
      if (sureButton == null) {
        break missingId;
      }

      // All seven lookups returned views, so every constructor argument is non-null.
      return new DialogCpInviteImBinding((ConstraintLayout) rootView, calButton, cpName,
          cpXyAnimView, giftIcon, inviteDesc, inviteLayout, sureButton);
    }
    // id still holds the value from the lookup that failed, so the resource name reported is the
    // one whose view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
