/*
 * Holds typed references to the views of the recharge_zp layout, which is inflated straight into a
 * parent the caller supplies rather than into a new root. inflate adds the layout's content to
 * that parent and then calls bind, which looks up twenty-two required children under it: two
 * RechargeZPButton, twelve RechargeZPView, two progress bars, three text views, two plain views
 * and one ConstraintLayout. A binding is built only when every lookup succeeds; otherwise bind
 * throws with the name of the first id it could not find. All fields are final and set once in the
 * private constructor.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.main.wallet.recharge.luckydraw.RechargeZPButton;
import com.rendalia.tianmi.main.wallet.recharge.luckydraw.RechargeZPView;

public final class LayoutRechargeZpBinding implements ViewBinding {
  /**
   * The parent passed to inflate, or the view passed to bind; it is the container that is
   * searched, not one of the looked-up children, and getRoot returns it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RechargeZPButton button1;

  @NonNull
  public final RechargeZPButton button2;

  @NonNull
  public final View layButton;

  @NonNull
  public final ConstraintLayout leftCountLayout;

  @NonNull
  public final ProgressBar loading1;

  @NonNull
  public final ProgressBar loading2;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final View topLine;

  /**
   * The twelve RechargeZPView fields are declared and passed in the order view1, view10, view11,
   * view12, view2 through view9, not in numeric order. The constructor call in bind must keep this
   * same order: all twelve share one type, so a swap would still compile but bind the wrong view.
   */
  @NonNull
  public final RechargeZPView view1;

  @NonNull
  public final RechargeZPView view10;

  @NonNull
  public final RechargeZPView view11;

  @NonNull
  public final RechargeZPView view12;

  @NonNull
  public final RechargeZPView view2;

  @NonNull
  public final RechargeZPView view3;

  @NonNull
  public final RechargeZPView view4;

  @NonNull
  public final RechargeZPView view5;

  @NonNull
  public final RechargeZPView view6;

  @NonNull
  public final RechargeZPView view7;

  @NonNull
  public final RechargeZPView view8;

  @NonNull
  public final RechargeZPView view9;

  private LayoutRechargeZpBinding(@NonNull View rootView, @NonNull RechargeZPButton button1,
      @NonNull RechargeZPButton button2, @NonNull View layButton,
      @NonNull ConstraintLayout leftCountLayout, @NonNull ProgressBar loading1,
      @NonNull ProgressBar loading2, @NonNull TextView text1, @NonNull TextView text2,
      @NonNull TextView text3, @NonNull View topLine, @NonNull RechargeZPView view1,
      @NonNull RechargeZPView view10, @NonNull RechargeZPView view11,
      @NonNull RechargeZPView view12, @NonNull RechargeZPView view2, @NonNull RechargeZPView view3,
      @NonNull RechargeZPView view4, @NonNull RechargeZPView view5, @NonNull RechargeZPView view6,
      @NonNull RechargeZPView view7, @NonNull RechargeZPView view8, @NonNull RechargeZPView view9) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.layButton = layButton;
    this.leftCountLayout = leftCountLayout;
    this.loading1 = loading1;
    this.loading2 = loading2;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.topLine = topLine;
    this.view1 = view1;
    this.view10 = view10;
    this.view11 = view11;
    this.view12 = view12;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
    this.view6 = view6;
    this.view7 = view7;
    this.view8 = view8;
    this.view9 = view9;
  }

  /**
   * After inflate this is the caller's own parent, not a view created by inflation.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no attach flag: the layout's content is always added into parent, so parent is
   * required.
   */
  @NonNull
  public static LayoutRechargeZpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // A null parent fails here, with the message parent, before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent; its return value is not
    // kept, because bind searches parent instead.
    inflater.inflate(R.layout.layout_recharge_zp, parent);
    // Because bind is handed parent, the binding's root is the parent and lookups run over all of
    // parent's children.
    return bind(parent);
  }

  @NonNull
  public static LayoutRechargeZpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming exactly the missing
    // view. Lookups run in the order written, so if both button2 and view5 are absent, button2 is
    // the one reported.
    missingId: {
      id = R.id.button1;
      // Searches the children of rootView and their descendants, not rootView itself, and returns
      // null when nothing has this id. A view of another class with this id fails with
      // ClassCastException at this assignment, not with the missing-view message.
      RechargeZPButton button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      RechargeZPButton button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.layButton;
      View layButton = ViewBindings.findChildViewById(rootView, id);
      if (layButton == null) {
        break missingId;
      }

      id = R.id.leftCountLayout;
      ConstraintLayout leftCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftCountLayout == null) {
        break missingId;
      }

      id = R.id.loading1;
      ProgressBar loading1 = ViewBindings.findChildViewById(rootView, id);
      if (loading1 == null) {
        break missingId;
      }

      id = R.id.loading2;
      ProgressBar loading2 = ViewBindings.findChildViewById(rootView, id);
      if (loading2 == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.view1;
      RechargeZPView view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view10;
      RechargeZPView view10 = ViewBindings.findChildViewById(rootView, id);
      if (view10 == null) {
        break missingId;
      }

      id = R.id.view11;
      RechargeZPView view11 = ViewBindings.findChildViewById(rootView, id);
      if (view11 == null) {
        break missingId;
      }

      id = R.id.view12;
      RechargeZPView view12 = ViewBindings.findChildViewById(rootView, id);
      if (view12 == null) {
        break missingId;
      }

      id = R.id.view2;
      RechargeZPView view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      RechargeZPView view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      RechargeZPView view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view5;
      RechargeZPView view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.view6;
      RechargeZPView view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      id = R.id.view7;
      RechargeZPView view7 = ViewBindings.findChildViewById(rootView, id);
      if (view7 == null) {
        break missingId;
      }

      id = R.id.view8;
      RechargeZPView view8 = ViewBindings.findChildViewById(rootView, id);
      if (view8 == null) {
        break missingId;
      }

      id = R.id.view9;
      RechargeZPView view9 = ViewBindings.findChildViewById(rootView, id);
      if (view9 == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned non-null.
      return new LayoutRechargeZpBinding(rootView, button1, button2, layButton, leftCountLayout,
          loading1, loading2, text1, text2, text3, topLine, view1, view10, view11, view12, view2,
          view3, view4, view5, view6, view7, view8, view9);
    }
    // getResourceName gives the full name, so a missing topLine produces a message ending in the
    // package name followed by :id/topLine.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is bound when this is thrown, but content already added to parent by inflate stays
    // there.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
