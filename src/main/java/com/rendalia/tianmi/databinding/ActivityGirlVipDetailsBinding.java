/*
 * Holds typed references to the views of the activity_girl_vip_details layout, so callers reach
 * each one as a field instead of looking it up by id again. Callers either call one of the two
 * inflate methods or pass an existing tree to bind, and both routes end in bind. bind looks up
 * every required child by id in a fixed order and builds a binding only when all 28 are found. The
 * first id that is not found raises a NullPointerException naming it, and the root must be a
 * ConstraintLayout because bind casts it to one.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.main.vips.svip.widgets.SVipRecordView;

public final class ActivityGirlVipDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so the ViewBinding contract returns the very
   * ConstraintLayout that bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final, set once by the private constructor, and matches one id resolved
   * in bind. Field names follow the ids except where an id contains underscores, as iv_left
   * becomes ivLeft.
   */
  @NonNull
  public final RecyclerView VipPackageRecyclerView;

  @NonNull
  public final RecyclerView VipPrivilegeRecyclerView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final TextView buyVip;

  @NonNull
  public final ConstraintLayout discountLayout;

  @NonNull
  public final TextView discountTip;

  @NonNull
  public final ImageView fitsSys;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final TextView payWeixin;

  @NonNull
  public final TextView payZhifuBao;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SVipRecordView svipRecordView;

  @NonNull
  public final TextView timeDay;

  @NonNull
  public final TextView timeDayText;

  @NonNull
  public final TextView timeHour;

  @NonNull
  public final TextView timeHourText;

  @NonNull
  public final TextView timeMinute;

  @NonNull
  public final TextView timeMinuteText;

  @NonNull
  public final TextView timeSecond;

  @NonNull
  public final TextView timeSecondText;

  @NonNull
  public final RelativeLayout toolBar;

  @NonNull
  public final ImageView topCardBackground;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView vipPrivilegeName;

  @NonNull
  public final TextView vipUserAgreement;

  @NonNull
  public final TextView vipUserDescribe;

  @NonNull
  public final ImageView vipUserHead;

  @NonNull
  public final TextView vipUserName;

  /**
   * Private, so bind is the only way to obtain an instance; every argument has already passed its
   * null check there, which keeps the NonNull annotations on the fields true.
   */
  private ActivityGirlVipDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView VipPackageRecyclerView, @NonNull RecyclerView VipPrivilegeRecyclerView,
      @NonNull ConstraintLayout bottomLayout, @NonNull TextView buyVip,
      @NonNull ConstraintLayout discountLayout, @NonNull TextView discountTip,
      @NonNull ImageView fitsSys, @NonNull ImageView ivLeft, @NonNull TextView payWeixin,
      @NonNull TextView payZhifuBao, @NonNull NestedScrollView scrollView,
      @NonNull SVipRecordView svipRecordView, @NonNull TextView timeDay,
      @NonNull TextView timeDayText, @NonNull TextView timeHour, @NonNull TextView timeHourText,
      @NonNull TextView timeMinute, @NonNull TextView timeMinuteText,
      @NonNull TextView timeSecond, @NonNull TextView timeSecondText,
      @NonNull RelativeLayout toolBar, @NonNull ImageView topCardBackground,
      @NonNull TextView tvTitle, @NonNull TextView vipPrivilegeName,
      @NonNull TextView vipUserAgreement, @NonNull TextView vipUserDescribe,
      @NonNull ImageView vipUserHead, @NonNull TextView vipUserName) {
    this.rootView = rootView;
    this.VipPackageRecyclerView = VipPackageRecyclerView;
    this.VipPrivilegeRecyclerView = VipPrivilegeRecyclerView;
    this.bottomLayout = bottomLayout;
    this.buyVip = buyVip;
    this.discountLayout = discountLayout;
    this.discountTip = discountTip;
    this.fitsSys = fitsSys;
    this.ivLeft = ivLeft;
    this.payWeixin = payWeixin;
    this.payZhifuBao = payZhifuBao;
    this.scrollView = scrollView;
    this.svipRecordView = svipRecordView;
    this.timeDay = timeDay;
    this.timeDayText = timeDayText;
    this.timeHour = timeHour;
    this.timeHourText = timeHourText;
    this.timeMinute = timeMinute;
    this.timeMinuteText = timeMinuteText;
    this.timeSecond = timeSecond;
    this.timeSecondText = timeSecondText;
    this.toolBar = toolBar;
    this.topCardBackground = topCardBackground;
    this.tvTitle = tvTitle;
    this.vipPrivilegeName = vipPrivilegeName;
    this.vipUserAgreement = vipUserAgreement;
    this.vipUserDescribe = vipUserDescribe;
    this.vipUserHead = vipUserHead;
    this.vipUserName = vipUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root object for the life of the binding, whether it came from inflate or
    // from a caller's own bind call.
    return rootView;
  }

  @NonNull
  public static ActivityGirlVipDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached; the
    // caller decides where to place getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGirlVipDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that suit that
    // parent without adding the view yet. Attaching is left to the explicit step below, so bind
    // always sees the same tree.
    View root = inflater.inflate(R.layout.activity_girl_vip_details, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads share this one lookup and failure path.
    return bind(root);
  }

  @NonNull
  public static ActivityGirlVipDetailsBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to the exception below with its id.
    int id;
    // id is assigned just before each lookup, so when a break leaves the block it still holds the
    // id that was not found. Moving an assignment after its lookup would make the error name the
    // wrong view.
    missingId: {
      id = R.id.VipPackageRecyclerView;
      // findChildViewById searches below rootView and returns null when nothing matches, which is
      // the case every null check here relies on.
      RecyclerView VipPackageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (VipPackageRecyclerView == null) {
        break missingId;
      }

      id = R.id.VipPrivilegeRecyclerView;
      RecyclerView VipPrivilegeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (VipPrivilegeRecyclerView == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.buyVip;
      TextView buyVip = ViewBindings.findChildViewById(rootView, id);
      // Example: if the first three views exist but buyVip does not, id is R.id.buyVip when
      // control breaks, the remaining 24 lookups are skipped, and the exception names buyVip.
      if (buyVip == null) {
        break missingId;
      }

      id = R.id.discountLayout;
      ConstraintLayout discountLayout = ViewBindings.findChildViewById(rootView, id);
      if (discountLayout == null) {
        break missingId;
      }

      id = R.id.discountTip;
      TextView discountTip = ViewBindings.findChildViewById(rootView, id);
      if (discountTip == null) {
        break missingId;
      }

      id = R.id.fitsSys;
      ImageView fitsSys = ViewBindings.findChildViewById(rootView, id);
      if (fitsSys == null) {
        break missingId;
      }

      // The id is iv_left while the field is ivLeft; a change to one must be matched in the other.
      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.payWeixin;
      TextView payWeixin = ViewBindings.findChildViewById(rootView, id);
      if (payWeixin == null) {
        break missingId;
      }

      id = R.id.payZhifuBao;
      TextView payZhifuBao = ViewBindings.findChildViewById(rootView, id);
      if (payZhifuBao == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.svipRecordView;
      // Assigning to this SVipRecordView variable casts whatever view carries the id, so a view of
      // another type with this id fails with ClassCastException rather than the missing-view
      // error.
      SVipRecordView svipRecordView = ViewBindings.findChildViewById(rootView, id);
      if (svipRecordView == null) {
        break missingId;
      }

      id = R.id.timeDay;
      TextView timeDay = ViewBindings.findChildViewById(rootView, id);
      if (timeDay == null) {
        break missingId;
      }

      id = R.id.timeDayText;
      TextView timeDayText = ViewBindings.findChildViewById(rootView, id);
      if (timeDayText == null) {
        break missingId;
      }

      id = R.id.timeHour;
      TextView timeHour = ViewBindings.findChildViewById(rootView, id);
      if (timeHour == null) {
        break missingId;
      }

      id = R.id.timeHourText;
      TextView timeHourText = ViewBindings.findChildViewById(rootView, id);
      if (timeHourText == null) {
        break missingId;
      }

      id = R.id.timeMinute;
      TextView timeMinute = ViewBindings.findChildViewById(rootView, id);
      if (timeMinute == null) {
        break missingId;
      }

      id = R.id.timeMinuteText;
      TextView timeMinuteText = ViewBindings.findChildViewById(rootView, id);
      if (timeMinuteText == null) {
        break missingId;
      }

      id = R.id.timeSecond;
      TextView timeSecond = ViewBindings.findChildViewById(rootView, id);
      if (timeSecond == null) {
        break missingId;
      }

      id = R.id.timeSecondText;
      TextView timeSecondText = ViewBindings.findChildViewById(rootView, id);
      if (timeSecondText == null) {
        break missingId;
      }

      id = R.id.toolBar;
      RelativeLayout toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.topCardBackground;
      ImageView topCardBackground = ViewBindings.findChildViewById(rootView, id);
      if (topCardBackground == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vipPrivilegeName;
      TextView vipPrivilegeName = ViewBindings.findChildViewById(rootView, id);
      if (vipPrivilegeName == null) {
        break missingId;
      }

      id = R.id.vipUserAgreement;
      TextView vipUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (vipUserAgreement == null) {
        break missingId;
      }

      id = R.id.vipUserDescribe;
      TextView vipUserDescribe = ViewBindings.findChildViewById(rootView, id);
      if (vipUserDescribe == null) {
        break missingId;
      }

      id = R.id.vipUserHead;
      ImageView vipUserHead = ViewBindings.findChildViewById(rootView, id);
      if (vipUserHead == null) {
        break missingId;
      }

      id = R.id.vipUserName;
      TextView vipUserName = ViewBindings.findChildViewById(rootView, id);
      if (vipUserName == null) {
        break missingId;
      }

      // Reached only when all 28 lookups succeeded. The cast throws ClassCastException if the
      // layout root is any type other than ConstraintLayout.
      return new ActivityGirlVipDetailsBinding((ConstraintLayout) rootView,
          VipPackageRecyclerView, VipPrivilegeRecyclerView, bottomLayout, buyVip, discountLayout,
          discountTip, fitsSys, ivLeft, payWeixin, payZhifuBao, scrollView, svipRecordView, timeDay,
          timeDayText, timeHour, timeHourText, timeMinute, timeMinuteText, timeSecond,
          timeSecondText, toolBar, topCardBackground, tvTitle, vipPrivilegeName, vipUserAgreement,
          vipUserDescribe, vipUserHead, vipUserName);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // the view's id name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown from bind itself, so both inflate overloads pass it on unchanged to their callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
