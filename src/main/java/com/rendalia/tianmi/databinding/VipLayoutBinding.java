/*
 * Gives typed access to the twelve views of the VIP screen layout: four image views, six text
 * views and two RecyclerViews. inflate builds the layout, adds it to a parent only when asked, and
 * hands it to bind, which must find every view before it returns. The binding only holds
 * references and configures nothing, so adapters, text and click handling are left to the caller.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

/**
 * Binding for vip_layout. bind() looks up its 12 views by id once and throws, naming the first
 * missing one, rather than build a partial binding.
 */
public final class VipLayoutBinding implements ViewBinding {
  /**
   * getRoot returns this; bind's cast requires the layout's top element to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView fitsSys;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final TextView payWeixin;

  @NonNull
  public final TextView payZhifuBao;

  @NonNull
  public final ImageView topCardBackground;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only found here, never set up: a caller must attach an adapter and a layout manager before
   * this list shows items, and the same holds for vipPrivilegeList.
   */
  @NonNull
  public final RecyclerView vipOpenList;

  @NonNull
  public final RecyclerView vipPrivilegeList;

  @NonNull
  public final TextView vipUserAgreement;

  @NonNull
  public final TextView vipUserDescribe;

  @NonNull
  public final ImageView vipUserHead;

  @NonNull
  public final TextView vipUserName;

  /**
   * Private, and its twelve view arguments follow the same alphabetical order as the lookups in
   * bind.
   */
  private VipLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView fitsSys,
      @NonNull ImageView ivLeft, @NonNull TextView payWeixin, @NonNull TextView payZhifuBao,
      @NonNull ImageView topCardBackground, @NonNull TextView tvTitle,
      @NonNull RecyclerView vipOpenList, @NonNull RecyclerView vipPrivilegeList,
      @NonNull TextView vipUserAgreement, @NonNull TextView vipUserDescribe,
      @NonNull ImageView vipUserHead, @NonNull TextView vipUserName) {
    this.rootView = rootView;
    this.fitsSys = fitsSys;
    this.ivLeft = ivLeft;
    this.payWeixin = payWeixin;
    this.payZhifuBao = payZhifuBao;
    this.topCardBackground = topCardBackground;
    this.tvTitle = tvTitle;
    this.vipOpenList = vipOpenList;
    this.vipPrivilegeList = vipPrivilegeList;
    this.vipUserAgreement = vipUserAgreement;
    this.vipUserDescribe = vipUserDescribe;
    this.vipUserHead = vipUserHead;
    this.vipUserName = vipUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ size attributes are not turned into LayoutParams, so
    // the caller gives params when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.vip_layout, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException, and since the root
    // is attached before bind, a later missing view leaves it in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipLayoutBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      // All twelve lookups run in this order and stop at the first miss, so with both tvTitle and
      // vipUserName absent the exception names tvTitle and the five views already found are
      // discarded.
      id = R.id.fitsSys;
      ImageView fitsSys = ViewBindings.findChildViewById(rootView, id);
      if (fitsSys == null) {
        break missingId;
      }

      id = R.id.ivLeft;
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

      id = R.id.vipOpenList;
      // The generic lookup casts to the declared type, so a view of another type under vipOpenList
      // throws ClassCastException rather than the missing-view exception.
      RecyclerView vipOpenList = ViewBindings.findChildViewById(rootView, id);
      if (vipOpenList == null) {
        break missingId;
      }

      id = R.id.vipPrivilegeList;
      RecyclerView vipPrivilegeList = ViewBindings.findChildViewById(rootView, id);
      if (vipPrivilegeList == null) {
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

      // Reached only when all twelve are non-null; this is the single place a binding is built.
      return new VipLayoutBinding((ConstraintLayout) rootView, fitsSys, ivLeft, payWeixin,
          payZhifuBao, topCardBackground, tvTitle, vipOpenList, vipPrivilegeList, vipUserAgreement,
          vipUserDescribe, vipUserHead, vipUserName);
    }
    // id still holds the first missing id, so when payWeixin is absent the message ends in
    // "id/payWeixin".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
