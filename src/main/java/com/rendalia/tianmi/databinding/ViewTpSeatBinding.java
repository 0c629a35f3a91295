/*
 * Holds typed references to the fifteen views of the view_tp_seat layout, one of them a
 * TpSeatVolumeView2, so callers reach them without repeated id lookups. inflate adds the layout's
 * views to a caller-supplied parent and passes that parent to bind. bind resolves every required
 * id beneath the root and either builds an instance or throws. Every reference is final and set
 * once, so an instance points at whatever views were present when bind ran.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.triple.room.TpSeatVolumeView2;

public final class ViewTpSeatBinding implements ViewBinding {
  /**
   * The view passed to bind; for instances made by inflate this is the caller's own parent
   * container, not a view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView addCp;

  @NonNull
  public final TextView addFriend;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView avatarBorder;

  @NonNull
  public final ImageView b;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ConstraintLayout flag;

  @NonNull
  public final ImageView gift;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView leave;

  @NonNull
  public final ConstraintLayout menuLayout;

  @NonNull
  public final ImageView otherAvatar;

  @NonNull
  public final TextView p;

  @NonNull
  public final ImageView text1;

  @NonNull
  public final TpSeatVolumeView2 volumeView;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ViewTpSeatBinding(@NonNull View rootView, @NonNull TextView addCp,
      @NonNull TextView addFriend, @NonNull ImageView avatar, @NonNull ImageView avatarBorder,
      @NonNull ImageView b, @NonNull TextView emptyText, @NonNull ConstraintLayout flag,
      @NonNull ImageView gift, @NonNull TextView info, @NonNull TextView leave,
      @NonNull ConstraintLayout menuLayout, @NonNull ImageView otherAvatar, @NonNull TextView p,
      @NonNull ImageView text1, @NonNull TpSeatVolumeView2 volumeView) {
    this.rootView = rootView;
    this.addCp = addCp;
    this.addFriend = addFriend;
    this.avatar = avatar;
    this.avatarBorder = avatarBorder;
    this.b = b;
    this.emptyText = emptyText;
    this.flag = flag;
    this.gift = gift;
    this.info = info;
    this.leave = leave;
    this.menuLayout = menuLayout;
    this.otherAvatar = otherAvatar;
    this.p = p;
    this.text1 = text1;
    this.volumeView = volumeView;
  }

  /**
   * Returns whatever view bind received, so after inflate this is the parent that was passed in,
   * which the caller already holds.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTpSeatBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent before inflating, since the layout goes straight into it and it then
    // serves as the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, so they are in place before bind
    // searches it.
    inflater.inflate(R.layout.view_tp_seat, parent);
    return bind(parent);
  }

  /**
   * Resolves the ids in field order and stops at the first one it cannot find; if rootView is not
   * a ViewGroup, findChildViewById finds nothing and addCp is reported missing.
   */
  @NonNull
  public static ViewTpSeatBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still names the view that failed; for
    // example, if addCp and addFriend are found but avatar is not, id equals R.id.avatar when the
    // message is built.
    missingId: {
      id = R.id.addCp;
      // findChildViewById is generic, so the cast to the declared type happens at assignment; a
      // view with this id but a different class throws ClassCastException instead of reaching the
      // null check.
      TextView addCp = ViewBindings.findChildViewById(rootView, id);
      if (addCp == null) {
        break missingId;
      }

      id = R.id.addFriend;
      TextView addFriend = ViewBindings.findChildViewById(rootView, id);
      if (addFriend == null) {
        break missingId;
      }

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

      id = R.id.b;
      ImageView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.flag;
      ConstraintLayout flag = ViewBindings.findChildViewById(rootView, id);
      if (flag == null) {
        break missingId;
      }

      id = R.id.gift;
      ImageView gift = ViewBindings.findChildViewById(rootView, id);
      if (gift == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.leave;
      TextView leave = ViewBindings.findChildViewById(rootView, id);
      if (leave == null) {
        break missingId;
      }

      id = R.id.menuLayout;
      ConstraintLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      id = R.id.otherAvatar;
      ImageView otherAvatar = ViewBindings.findChildViewById(rootView, id);
      if (otherAvatar == null) {
        break missingId;
      }

      id = R.id.p;
      TextView p = ViewBindings.findChildViewById(rootView, id);
      if (p == null) {
        break missingId;
      }

      id = R.id.text1;
      ImageView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.volumeView;
      // The custom TpSeatVolumeView2 is looked up last, and its absence fails the bind like any
      // other view.
      TpSeatVolumeView2 volumeView = ViewBindings.findChildViewById(rootView, id);
      if (volumeView == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned a view.
      return new ViewTpSeatBinding(rootView, addCp, addFriend, avatar, avatarBorder, b, emptyText,
          flag, gift, info, leave, menuLayout, otherAvatar, p, text1, volumeView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows the view's name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
