/*
 * Gives typed access to the views of layout_boy_task, whose root is a ConstraintLayout. Callers
 * either inflate() the layout, optionally adding it to a parent, or bind() a root built elsewhere;
 * both paths end in bind(), which resolves sixteen ids in a fixed order beneath the root and hands
 * them to the private constructor. The binding holds no state beyond these final references.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

/**
 * Binding for layout_boy_task. bind() looks up its 16 views by id once and throws, naming the first
 * missing one, rather than build a partial binding.
 */
public final class LayoutBoyTaskBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind() casts the root to that class, which lets getRoot()
   * return the narrower type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final TextView dayTiandouCount;

  @NonNull
  public final ImageView fitsSys;

  @NonNull
  public final ImageView pageBg;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView signRecyclerView;

  @NonNull
  public final TextView signSendTv;

  @NonNull
  public final ConstraintLayout userSignViewLayout;

  @NonNull
  public final ConstraintLayout vipLayout;

  @NonNull
  public final TextView vipReward1;

  @NonNull
  public final TextView vipReward2;

  /**
   * vipRewardIcon and vipRewardIcon2 are typed only as View, so a caller needs a cast to use
   * anything beyond View methods on them.
   */
  @NonNull
  public final View vipRewardIcon;

  @NonNull
  public final View vipRewardIcon2;

  @NonNull
  public final TextView vipconfirm;

  /**
   * Private: instances come only from bind(), which has already rejected every null, so the fields
   * need no checks here.
   */
  private LayoutBoyTaskBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIv,
      @NonNull ImageView bg, @NonNull TextView dayTiandouCount, @NonNull ImageView fitsSys,
      @NonNull ImageView pageBg, @NonNull RecyclerView recyclerView,
      @NonNull NestedScrollView scrollView, @NonNull RecyclerView signRecyclerView,
      @NonNull TextView signSendTv, @NonNull ConstraintLayout userSignViewLayout,
      @NonNull ConstraintLayout vipLayout, @NonNull TextView vipReward1,
      @NonNull TextView vipReward2, @NonNull View vipRewardIcon, @NonNull View vipRewardIcon2,
      @NonNull TextView vipconfirm) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.bg = bg;
    this.dayTiandouCount = dayTiandouCount;
    this.fitsSys = fitsSys;
    this.pageBg = pageBg;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.signRecyclerView = signRecyclerView;
    this.signSendTv = signSendTv;
    this.userSignViewLayout = userSignViewLayout;
    this.vipLayout = vipLayout;
    this.vipReward1 = vipReward1;
    this.vipReward2 = vipReward2;
    this.vipRewardIcon = vipRewardIcon;
    this.vipRewardIcon2 = vipRewardIcon2;
    this.vipconfirm = vipconfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBoyTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is returned unattached and with no container to turn its
    // layout attributes into layout params; the caller adds it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBoyTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.layout_boy_task, parent, false);
    // attachToParent true requires a non-null parent; with null, addView is called on null and
    // throws before bind() runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind() runs whether or not the root was attached, so a missing id fails the same way in both
    // cases, after any attach has already happened.
    return bind(root);
  }

  @NonNull
  public static LayoutBoyTaskBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.backIv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.dayTiandouCount;
      TextView dayTiandouCount = ViewBindings.findChildViewById(rootView, id);
      if (dayTiandouCount == null) {
        break missingId;
      }

      id = R.id.fitsSys;
      ImageView fitsSys = ViewBindings.findChildViewById(rootView, id);
      if (fitsSys == null) {
        break missingId;
      }

      id = R.id.pageBg;
      ImageView pageBg = ViewBindings.findChildViewById(rootView, id);
      if (pageBg == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // scrollView and the two RecyclerViews are each found from the root rather than through one
      // another, so moving a view into a different container does not change its lookup; only its
      // id matters.
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.signRecyclerView;
      RecyclerView signRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (signRecyclerView == null) {
        break missingId;
      }

      id = R.id.signSendTv;
      TextView signSendTv = ViewBindings.findChildViewById(rootView, id);
      if (signSendTv == null) {
        break missingId;
      }

      id = R.id.userSignViewLayout;
      ConstraintLayout userSignViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (userSignViewLayout == null) {
        break missingId;
      }

      id = R.id.vipLayout;
      ConstraintLayout vipLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipLayout == null) {
        break missingId;
      }

      id = R.id.vipReward1;
      TextView vipReward1 = ViewBindings.findChildViewById(rootView, id);
      if (vipReward1 == null) {
        break missingId;
      }

      id = R.id.vipReward2;
      TextView vipReward2 = ViewBindings.findChildViewById(rootView, id);
      if (vipReward2 == null) {
        break missingId;
      }

      id = R.id.vipRewardIcon;
      View vipRewardIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipRewardIcon == null) {
        break missingId;
      }

      id = R.id.vipRewardIcon2;
      View vipRewardIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (vipRewardIcon2 == null) {
        break missingId;
      }

      id = R.id.vipconfirm;
      TextView vipconfirm = ViewBindings.findChildViewById(rootView, id);
      if (vipconfirm == null) {
        break missingId;
      }

      // The cast comes after all sixteen lookups, so a root that is not a ConstraintLayout but
      // holds every id fails with ClassCastException rather than the missing-view message.
      return new LayoutBoyTaskBinding((ConstraintLayout) rootView, backIv, bg, dayTiandouCount,
          fitsSys, pageBg, recyclerView, scrollView, signRecyclerView, signSendTv,
          userSignViewLayout, vipLayout, vipReward1, vipReward2, vipRewardIcon, vipRewardIcon2,
          vipconfirm);
    }
    // Only the first failure is reported: if bg and vipconfirm are both absent, the block is left
    // at bg, the second lookup, and the message names bg alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
