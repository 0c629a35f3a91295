/*
 * Binds the fragment_t1v1_sender_panel2 layout to typed fields through the same three entry points
 * as the receiver panel binding: two inflate overloads that end in bind, and bind for an existing
 * root. The children match the receiver panel's except boyOrderPrice, which is neither declared
 * nor looked up, so twenty-six views are required. bind resolves them one by one and throws on the
 * first absent id. The resulting object holds no state beyond the view references.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.main.game.GameEnterView;
import com.rendalia.tianmi.main.t1v1.panel.T1v1RechargeRemindView;
import com.rendalia.tianmi.widgets.AvatarView;

/**
 * All fields are final and assigned once; to reflect a freshly inflated layout, bind the new root
 * into a new instance.
 */
public final class FragmentT1v1SenderPanel2Binding implements ViewBinding {

  /**
   * Kept private and handed out through getRoot; its ConstraintLayout type comes from the cast in
   * bind.
   */
  private final ConstraintLayout rootView;

  public final TextView age;

  public final AvatarView avatar;

  public final TextView centerCountdownText;

  public final ImageView close;

  public final TextView desc;

  public final ImageView fitsSys;

  /**
   * 关注/取关
   */
  public final TextView follow;

  /**
   * 性别
   */
  public final ImageView gender;

  public final ImageView gift;

  public final ImageView layBottom;

  public final ConstraintLayout layDesc;

  public final LinearLayout layInfo;

  public final TextView layInput;

  public final ConstraintLayout layUser;

  /**
   * 通话时间
   */
  public final TextView linkedTime;

  public final ImageView minWindowButton;

  public final ImageView more;

  /**
   * 昵称
   */
  public final TextView nickname;

  /**
   * Uses the project's own T1v1RechargeRemindView type; rechargeRemind2 next to it is only a
   * generic ConstraintLayout.
   */
  public final T1v1RechargeRemindView rechargeRemind;

  public final ConstraintLayout rechargeRemind2;

  public final TextView rechargeRemind2Text;

  public final TextView rechargeRemind2Text2;

  public final RecyclerView recyclerView;

  public final TextView remind;

  public final ImageView sh;

  public final GameEnterView zp;

  /**
   * Reached only from bind, after every lookup succeeded. Many parameters have the same type, so
   * an argument out of place in bind's call would compile but wire the wrong view to a field.
   */
  private FragmentT1v1SenderPanel2Binding(ConstraintLayout rootView, TextView age,
      AvatarView avatar, TextView centerCountdownText, ImageView close, TextView desc,
      ImageView fitsSys, TextView follow, ImageView gender, ImageView gift, ImageView layBottom,
      ConstraintLayout layDesc, LinearLayout layInfo, TextView layInput, ConstraintLayout layUser,
      TextView linkedTime, ImageView minWindowButton, ImageView more, TextView nickname,
      T1v1RechargeRemindView rechargeRemind, ConstraintLayout rechargeRemind2,
      TextView rechargeRemind2Text, TextView rechargeRemind2Text2, RecyclerView recyclerView,
      TextView remind, ImageView sh, GameEnterView zp) {
    this.rootView = rootView;
    this.age = age;
    this.avatar = avatar;
    this.centerCountdownText = centerCountdownText;
    this.close = close;
    this.desc = desc;
    this.fitsSys = fitsSys;
    this.follow = follow;
    this.gender = gender;
    this.gift = gift;
    this.layBottom = layBottom;
    this.layDesc = layDesc;
    this.layInfo = layInfo;
    this.layInput = layInput;
    this.layUser = layUser;
    this.linkedTime = linkedTime;
    this.minWindowButton = minWindowButton;
    this.more = more;
    this.nickname = nickname;
    this.rechargeRemind = rechargeRemind;
    this.rechargeRemind2 = rechargeRemind2;
    this.rechargeRemind2Text = rechargeRemind2Text;
    this.rechargeRemind2Text2 = rechargeRemind2Text2;
    this.recyclerView = recyclerView;
    this.remind = remind;
    this.sh = sh;
    this.zp = zp;
  }

  @Override
  public ConstraintLayout getRoot() {
    // The covariant ConstraintLayout return lets callers skip a cast.
    return rootView;
  }

  /**
   * No parent is given, so the root's XML layout params are dropped, and nothing is attached.
   */
  public static FragmentT1v1SenderPanel2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentT1v1SenderPanel2Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false is passed regardless of attachToParent, so the inflater returns the layout root
    // itself. Attaching happens manually below, and addView throws if attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.fragment_t1v1_sender_panel2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind then throws, the root stays added to parent.
    return bind(root);
  }

  /**
   * Each id is stored before its lookup, so the break keeps the id that failed. For example, with
   * all views present except zp, id is R.id.zp at the break and the exception message names it.
   */
  public static FragmentT1v1SenderPanel2Binding bind(View rootView) {
    int id;
    // Exited only by the return at its end or by break, which jumps to the exception after the
    // block.
    missingId: {
      id = R.id.age;
      TextView age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.centerCountdownText;
      TextView centerCountdownText = ViewBindings.findChildViewById(rootView, id);
      if (centerCountdownText == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.fitsSys;
      ImageView fitsSys = ViewBindings.findChildViewById(rootView, id);
      if (fitsSys == null) {
        break missingId;
      }

      id = R.id.follow;
      TextView follow = ViewBindings.findChildViewById(rootView, id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.gender;
      ImageView gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.gift;
      ImageView gift = ViewBindings.findChildViewById(rootView, id);
      if (gift == null) {
        break missingId;
      }

      id = R.id.layBottom;
      ImageView layBottom = ViewBindings.findChildViewById(rootView, id);
      if (layBottom == null) {
        break missingId;
      }

      id = R.id.layDesc;
      ConstraintLayout layDesc = ViewBindings.findChildViewById(rootView, id);
      if (layDesc == null) {
        break missingId;
      }

      id = R.id.layInfo;
      LinearLayout layInfo = ViewBindings.findChildViewById(rootView, id);
      if (layInfo == null) {
        break missingId;
      }

      id = R.id.layInput;
      TextView layInput = ViewBindings.findChildViewById(rootView, id);
      if (layInput == null) {
        break missingId;
      }

      id = R.id.layUser;
      ConstraintLayout layUser = ViewBindings.findChildViewById(rootView, id);
      if (layUser == null) {
        break missingId;
      }

      id = R.id.linkedTime;
      TextView linkedTime = ViewBindings.findChildViewById(rootView, id);
      if (linkedTime == null) {
        break missingId;
      }

      id = R.id.minWindowButton;
      ImageView minWindowButton = ViewBindings.findChildViewById(rootView, id);
      if (minWindowButton == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.rechargeRemind;
      T1v1RechargeRemindView rechargeRemind = ViewBindings.findChildViewById(rootView, id);
      if (rechargeRemind == null) {
        break missingId;
      }

      id = R.id.rechargeRemind2;
      ConstraintLayout rechargeRemind2 = ViewBindings.findChildViewById(rootView, id);
      if (rechargeRemind2 == null) {
        break missingId;
      }

      id = R.id.rechargeRemind2Text;
      TextView rechargeRemind2Text = ViewBindings.findChildViewById(rootView, id);
      if (rechargeRemind2Text == null) {
        break missingId;
      }

      id = R.id.rechargeRemind2Text2;
      TextView rechargeRemind2Text2 = ViewBindings.findChildViewById(rootView, id);
      if (rechargeRemind2Text2 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.remind;
      TextView remind = ViewBindings.findChildViewById(rootView, id);
      if (remind == null) {
        break missingId;
      }

      id = R.id.sh;
      ImageView sh = ViewBindings.findChildViewById(rootView, id);
      if (sh == null) {
        break missingId;
      }

      id = R.id.zp;
      GameEnterView zp = ViewBindings.findChildViewById(rootView, id);
      if (zp == null) {
        break missingId;
      }

      // The root cast comes last, after all twenty-six children are found; a root of another type
      // raises ClassCastException here.
      return new FragmentT1v1SenderPanel2Binding((ConstraintLayout) rootView, age, avatar,
          centerCountdownText, close, desc, fitsSys, follow, gender, gift, layBottom, layDesc,
          layInfo, layInput, layUser, linkedTime, minWindowButton, more, nickname, rechargeRemind,
          rechargeRemind2, rechargeRemind2Text, rechargeRemind2Text2, recyclerView, remind, sh, zp);
    }
    // Turns the numeric id into its package:type/entry name for the message; an id unknown to
    // these resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups run in a fixed order, so when several views are missing, only the first one is
    // named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
