/*
 * Binds the 24 required views of the fragment_mine_boy_tp_v2 layout to typed public fields, so a
 * fragment can use them without looking up ids. Both inflate overloads produce a root view and
 * hand it to bind. bind searches beneath that root for each id in turn and stops at the first one
 * that is absent. Only when every lookup succeeds does it call the private constructor, so a built
 * instance never holds a null view. Fields are final, and the bound views stay tied to the one
 * inflated root they came from.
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
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.widgets.AvatarView;

public final class FragmentMineBoyTpV2Binding implements ViewBinding {
  /**
   * Private, exposed only through getRoot; bind casts the inflated root to ConstraintLayout before
   * storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout conMineBoyHead;

  @NonNull
  public final ImageView fitsSys;

  @NonNull
  public final AvatarView imgMineBoyHead;

  @NonNull
  public final ImageView imgMineBoyHeadRight;

  @NonNull
  public final ImageView imgMoneyArrow;

  @NonNull
  public final ConstraintLayout itemLayout1;

  @NonNull
  public final ImageView kuFuRight;

  @NonNull
  public final TextView kuFuTv;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final ImageView renzhengRight;

  @NonNull
  public final TextView renzhengTv;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView settingRight;

  @NonNull
  public final TextView settingTv;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final TextView txtMineBoyCopy;

  @NonNull
  public final TextView txtMineBoyID;

  @NonNull
  public final TextView txtMineBoyNickname;

  /**
   * Typed as plain View, so callers get only the base View API through it and would need a cast
   * for anything more specific.
   */
  @NonNull
  public final View vMineBoyCopyId;

  @NonNull
  public final ConstraintLayout walletLayout;

  @NonNull
  public final TextView walletTitle;

  @NonNull
  public final TextView walletTitleVal;

  @NonNull
  public final ImageView zhuangbanRight;

  @NonNull
  public final TextView zhuangbanTv;

  /**
   * Arguments are positional and many share a type (eleven are TextView). Swapping two in the call
   * from bind would still compile but bind the wrong views. A new view needs a field, a parameter,
   * a lookup and a constructor argument, all kept in the same order.
   */
  private FragmentMineBoyTpV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout conMineBoyHead, @NonNull ImageView fitsSys,
      @NonNull AvatarView imgMineBoyHead, @NonNull ImageView imgMineBoyHeadRight,
      @NonNull ImageView imgMoneyArrow, @NonNull ConstraintLayout itemLayout1,
      @NonNull ImageView kuFuRight, @NonNull TextView kuFuTv,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull ImageView renzhengRight,
      @NonNull TextView renzhengTv, @NonNull NestedScrollView scrollView,
      @NonNull ImageView settingRight, @NonNull TextView settingTv, @NonNull ImageView topImage,
      @NonNull TextView txtMineBoyCopy, @NonNull TextView txtMineBoyID,
      @NonNull TextView txtMineBoyNickname, @NonNull View vMineBoyCopyId,
      @NonNull ConstraintLayout walletLayout, @NonNull TextView walletTitle,
      @NonNull TextView walletTitleVal, @NonNull ImageView zhuangbanRight,
      @NonNull TextView zhuangbanTv) {
    this.rootView = rootView;
    this.conMineBoyHead = conMineBoyHead;
    this.fitsSys = fitsSys;
    this.imgMineBoyHead = imgMineBoyHead;
    this.imgMineBoyHeadRight = imgMineBoyHeadRight;
    this.imgMoneyArrow = imgMoneyArrow;
    this.itemLayout1 = itemLayout1;
    this.kuFuRight = kuFuRight;
    this.kuFuTv = kuFuTv;
    this.refreshLayout = refreshLayout;
    this.renzhengRight = renzhengRight;
    this.renzhengTv = renzhengTv;
    this.scrollView = scrollView;
    this.settingRight = settingRight;
    this.settingTv = settingTv;
    this.topImage = topImage;
    this.txtMineBoyCopy = txtMineBoyCopy;
    this.txtMineBoyID = txtMineBoyID;
    this.txtMineBoyNickname = txtMineBoyNickname;
    this.vMineBoyCopyId = vMineBoyCopyId;
    this.walletLayout = walletLayout;
    this.walletTitle = walletTitle;
    this.walletTitleVal = walletTitleVal;
    this.zhuangbanRight = zhuangbanRight;
    this.zhuangbanTv = zhuangbanTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBoyTpV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the result is a detached root whose
    // layout params are not set by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBoyTpV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false because with it set the inflater returns the parent rather than the
    // new root, and bind would look for ids in the wrong tree. The parent, when given, still
    // supplies layout params; attaching happens on the next line only when the caller asks.
    View root = inflater.inflate(R.layout.fragment_mine_boy_tp_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBoyTpV2Binding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // Any failed lookup jumps past the return to the throw after this block, so bind either
    // returns a complete binding or throws. Lookups run in field order, so if itemLayout1 and
    // walletTitle were both missing, only itemLayout1 would be reported.
    missingId: {
      id = R.id.conMineBoyHead;
      ConstraintLayout conMineBoyHead = ViewBindings.findChildViewById(rootView, id);
      if (conMineBoyHead == null) {
        break missingId;
      }

      id = R.id.fitsSys;
      ImageView fitsSys = ViewBindings.findChildViewById(rootView, id);
      if (fitsSys == null) {
        break missingId;
      }

      id = R.id.imgMineBoyHead;
      // findChildViewById is generic, so the type is fixed by this assignment. If the layout gave
      // this id to a view that is not an AvatarView, the cast fails here with a ClassCastException
      // rather than returning null.
      AvatarView imgMineBoyHead = ViewBindings.findChildViewById(rootView, id);
      if (imgMineBoyHead == null) {
        break missingId;
      }

      id = R.id.imgMineBoyHeadRight;
      ImageView imgMineBoyHeadRight = ViewBindings.findChildViewById(rootView, id);
      if (imgMineBoyHeadRight == null) {
        break missingId;
      }

      id = R.id.imgMoneyArrow;
      ImageView imgMoneyArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgMoneyArrow == null) {
        break missingId;
      }

      id = R.id.itemLayout1;
      ConstraintLayout itemLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout1 == null) {
        break missingId;
      }

      id = R.id.kuFuRight;
      ImageView kuFuRight = ViewBindings.findChildViewById(rootView, id);
      if (kuFuRight == null) {
        break missingId;
      }

      id = R.id.kuFuTv;
      TextView kuFuTv = ViewBindings.findChildViewById(rootView, id);
      if (kuFuTv == null) {
        break missingId;
      }

      // Found by searching below the root, not only its direct children. That is how views nested
      // inside the refresh layout or scroll view, such as the wallet and setting rows, can still
      // be matched.
      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.renzhengRight;
      ImageView renzhengRight = ViewBindings.findChildViewById(rootView, id);
      if (renzhengRight == null) {
        break missingId;
      }

      id = R.id.renzhengTv;
      TextView renzhengTv = ViewBindings.findChildViewById(rootView, id);
      if (renzhengTv == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.settingRight;
      ImageView settingRight = ViewBindings.findChildViewById(rootView, id);
      if (settingRight == null) {
        break missingId;
      }

      id = R.id.settingTv;
      TextView settingTv = ViewBindings.findChildViewById(rootView, id);
      if (settingTv == null) {
        break missingId;
      }

      id = R.id.topImage;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.txtMineBoyCopy;
      TextView txtMineBoyCopy = ViewBindings.findChildViewById(rootView, id);
      if (txtMineBoyCopy == null) {
        break missingId;
      }

      id = R.id.txtMineBoyID;
      TextView txtMineBoyID = ViewBindings.findChildViewById(rootView, id);
      if (txtMineBoyID == null) {
        break missingId;
      }

      id = R.id.txtMineBoyNickname;
      TextView txtMineBoyNickname = ViewBindings.findChildViewById(rootView, id);
      if (txtMineBoyNickname == null) {
        break missingId;
      }

      id = R.id.vMineBoyCopyId;
      View vMineBoyCopyId = ViewBindings.findChildViewById(rootView, id);
      if (vMineBoyCopyId == null) {
        break missingId;
      }

      id = R.id.walletLayout;
      ConstraintLayout walletLayout = ViewBindings.findChildViewById(rootView, id);
      if (walletLayout == null) {
        break missingId;
      }

      id = R.id.walletTitle;
      TextView walletTitle = ViewBindings.findChildViewById(rootView, id);
      if (walletTitle == null) {
        break missingId;
      }

      id = R.id.walletTitleVal;
      TextView walletTitleVal = ViewBindings.findChildViewById(rootView, id);
      if (walletTitleVal == null) {
        break missingId;
      }

      id = R.id.zhuangbanRight;
      ImageView zhuangbanRight = ViewBindings.findChildViewById(rootView, id);
      if (zhuangbanRight == null) {
        break missingId;
      }

      id = R.id.zhuangbanTv;
      TextView zhuangbanTv = ViewBindings.findChildViewById(rootView, id);
      if (zhuangbanTv == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; if that element changes
      // type, every bind fails here even though all 24 views were found.
      return new FragmentMineBoyTpV2Binding((ConstraintLayout) rootView, conMineBoyHead, fitsSys,
          imgMineBoyHead, imgMineBoyHeadRight, imgMoneyArrow, itemLayout1, kuFuRight, kuFuTv,
          refreshLayout, renzhengRight, renzhengTv, scrollView, settingRight, settingTv, topImage,
          txtMineBoyCopy, txtMineBoyID, txtMineBoyNickname, vMineBoyCopyId, walletLayout,
          walletTitle, walletTitleVal, zhuangbanRight, zhuangbanTv);
    }
    // id still holds the value set just before the failed check, so getResourceName reports that
    // view in its full package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
