/*
 * Binds the activity_svip_details layout, exposing nineteen typed views under a ConstraintLayout
 * root: two RecyclerViews, a NestedScrollView, an SVipRecordView, image and text views, a
 * RelativeLayout, and two fields typed only as View. inflate produces the view tree and hands it
 * to bind; bind resolves every view by id in declaration order and stops at the first absent one
 * with a NullPointerException naming it. Only a tree that passes all nineteen lookups reaches the
 * private constructor, so every public field of a returned binding is non-null and fixed for the
 * binding's lifetime.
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

public final class ActivitySvipDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Name starts with a capital letter to match its layout id R.id.SVipPackageRecyclerView exactly;
   * the same holds for SVipPrivilegeRecyclerView.
   */
  @NonNull
  public final RecyclerView SVipPackageRecyclerView;

  @NonNull
  public final RecyclerView SVipPrivilegeRecyclerView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ImageView fitsSys;

  /**
   * The Java name differs from its layout id: bind looks it up with R.id.iv_left, so renaming the
   * id in XML means changing that lookup.
   */
  @NonNull
  public final ImageView ivLeft;

  /**
   * Typed as plain View, as is payZhifuBao, so bind accepts any widget class under this id and
   * callers get only View methods.
   */
  @NonNull
  public final View payWeixin;

  @NonNull
  public final View payZhifuBao;

  @NonNull
  public final TextView receiveButton;

  @NonNull
  public final TextView receiveText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView svipPrivilegeName;

  /**
   * A view class from this project; the view at this id must be an SVipRecordView or the lookup in
   * bind throws ClassCastException.
   */
  @NonNull
  public final SVipRecordView svipRecordView;

  @NonNull
  public final RelativeLayout toolBar;

  @NonNull
  public final ImageView topCardBackground;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView vipUserAgreement;

  @NonNull
  public final TextView vipUserDescribe;

  @NonNull
  public final ImageView vipUserHead;

  @NonNull
  public final TextView vipUserName;

  /**
   * Takes the root plus nineteen views in the same order bind finds them; private so that bind's
   * non-null checks cannot be bypassed.
   */
  private ActivitySvipDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView SVipPackageRecyclerView,
      @NonNull RecyclerView SVipPrivilegeRecyclerView, @NonNull ConstraintLayout bottomLayout,
      @NonNull ImageView fitsSys, @NonNull ImageView ivLeft, @NonNull View payWeixin,
      @NonNull View payZhifuBao, @NonNull TextView receiveButton, @NonNull TextView receiveText,
      @NonNull NestedScrollView scrollView, @NonNull TextView svipPrivilegeName,
      @NonNull SVipRecordView svipRecordView, @NonNull RelativeLayout toolBar,
      @NonNull ImageView topCardBackground, @NonNull TextView tvTitle,
      @NonNull TextView vipUserAgreement, @NonNull TextView vipUserDescribe,
      @NonNull ImageView vipUserHead, @NonNull TextView vipUserName) {
    this.rootView = rootView;
    this.SVipPackageRecyclerView = SVipPackageRecyclerView;
    this.SVipPrivilegeRecyclerView = SVipPrivilegeRecyclerView;
    this.bottomLayout = bottomLayout;
    this.fitsSys = fitsSys;
    this.ivLeft = ivLeft;
    this.payWeixin = payWeixin;
    this.payZhifuBao = payZhifuBao;
    this.receiveButton = receiveButton;
    this.receiveText = receiveText;
    this.scrollView = scrollView;
    this.svipPrivilegeName = svipPrivilegeName;
    this.svipRecordView = svipRecordView;
    this.toolBar = toolBar;
    this.topCardBackground = topCardBackground;
    this.tvTitle = tvTitle;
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

  /**
   * Detached inflation: the caller adds getRoot() to its own container or window.
   */
  @NonNull
  public static ActivitySvipDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater itself never attaches; addView does it afterward, so the binding always wraps the
   * inflated root and not the parent. attachToParent true with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static ActivitySvipDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_svip_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Nineteen sequential lookups, each storing its id before searching so the shared failure path
   * knows which one failed. For example, a tree missing only vipUserName passes eighteen checks
   * and then reports vipUserName.
   */
  @NonNull
  public static ActivitySvipDetailsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.SVipPackageRecyclerView;
      RecyclerView SVipPackageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (SVipPackageRecyclerView == null) {
        break missingId;
      }

      id = R.id.SVipPrivilegeRecyclerView;
      RecyclerView SVipPrivilegeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (SVipPrivilegeRecyclerView == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.fitsSys;
      ImageView fitsSys = ViewBindings.findChildViewById(rootView, id);
      if (fitsSys == null) {
        break missingId;
      }

      // The only lookup here whose id spelling differs from its variable name.
      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.payWeixin;
      View payWeixin = ViewBindings.findChildViewById(rootView, id);
      if (payWeixin == null) {
        break missingId;
      }

      id = R.id.payZhifuBao;
      View payZhifuBao = ViewBindings.findChildViewById(rootView, id);
      if (payZhifuBao == null) {
        break missingId;
      }

      id = R.id.receiveButton;
      TextView receiveButton = ViewBindings.findChildViewById(rootView, id);
      if (receiveButton == null) {
        break missingId;
      }

      id = R.id.receiveText;
      TextView receiveText = ViewBindings.findChildViewById(rootView, id);
      if (receiveText == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.svipPrivilegeName;
      TextView svipPrivilegeName = ViewBindings.findChildViewById(rootView, id);
      if (svipPrivilegeName == null) {
        break missingId;
      }

      id = R.id.svipRecordView;
      SVipRecordView svipRecordView = ViewBindings.findChildViewById(rootView, id);
      if (svipRecordView == null) {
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

      // The root cast happens last, so a root that is not a ConstraintLayout throws
      // ClassCastException only after every child is found.
      return new ActivitySvipDetailsBinding((ConstraintLayout) rootView, SVipPackageRecyclerView,
          SVipPrivilegeRecyclerView, bottomLayout, fitsSys, ivLeft, payWeixin, payZhifuBao,
          receiveButton, receiveText, scrollView, svipPrivilegeName, svipRecordView, toolBar,
          topCardBackground, tvTitle, vipUserAgreement, vipUserDescribe, vipUserHead, vipUserName);
    }
    // id still holds the failed lookup, converted to its package:type/entry resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
