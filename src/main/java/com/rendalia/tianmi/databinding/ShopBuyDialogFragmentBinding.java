/*
 * Collects the children of the shop_buy_dialog_fragment layout into one object whose public final
 * fields hold every looked-up view. Callers either inflate the layout, optionally attaching it to
 * a parent, or call bind on an existing root; inflate itself ends by calling bind. bind looks up
 * twenty-four child IDs in a fixed order and throws on the first one missing. When all are
 * present, it casts the root to ConstraintLayout and passes the twenty-five references to the
 * private constructor. Every field is set once and the object keeps no other state.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

public final class ShopBuyDialogFragmentBinding implements ViewBinding {
  /**
   * Private so the root is reached only through getRoot; bind's cast requires the layout root to
   * be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView initLoadingBg;

  @NonNull
  public final TextView item1;

  @NonNull
  public final TextView item2;

  @NonNull
  public final TextView item3;

  @NonNull
  public final TextView item4;

  /**
   * Typed as plain View, so any view class with this ID satisfies the lookup.
   */
  @NonNull
  public final View line1;

  /**
   * The view with this ID must be a ProgressBar or a subclass, or the assignment in bind fails
   * with a ClassCastException.
   */
  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView shopDeleteUser;

  @NonNull
  public final TextView song;

  @NonNull
  public final ImageView songAvatar;

  @NonNull
  public final TextView songNick;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text1Value;

  @NonNull
  public final TextView text2;

  /**
   * Declared as ImageView, so the view with this ID must be an ImageView even though text2 and
   * text2Value beside it are TextViews.
   */
  @NonNull
  public final ImageView text2Unit;

  @NonNull
  public final TextView text2Value;

  @NonNull
  public final TextView text3;

  /**
   * The view with this ID must be a LinearLayout or a subclass of it for the lookup in bind to
   * succeed.
   */
  @NonNull
  public final LinearLayout text3Layout;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView text4Value;

  @NonNull
  public final TextView text5;

  /**
   * Private, so instances come only from bind; the parameter order matches the order of the
   * lookups there.
   */
  private ShopBuyDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image, @NonNull ImageView initLoadingBg, @NonNull TextView item1,
      @NonNull TextView item2, @NonNull TextView item3, @NonNull TextView item4,
      @NonNull View line1, @NonNull ProgressBar loading, @NonNull TextView name,
      @NonNull ImageView shopDeleteUser, @NonNull TextView song, @NonNull ImageView songAvatar,
      @NonNull TextView songNick, @NonNull TextView submit, @NonNull TextView text1,
      @NonNull TextView text1Value, @NonNull TextView text2, @NonNull ImageView text2Unit,
      @NonNull TextView text2Value, @NonNull TextView text3, @NonNull LinearLayout text3Layout,
      @NonNull TextView text4, @NonNull TextView text4Value, @NonNull TextView text5) {
    this.rootView = rootView;
    this.image = image;
    this.initLoadingBg = initLoadingBg;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.line1 = line1;
    this.loading = loading;
    this.name = name;
    this.shopDeleteUser = shopDeleteUser;
    this.song = song;
    this.songAvatar = songAvatar;
    this.songNick = songNick;
    this.submit = submit;
    this.text1 = text1;
    this.text1Value = text1Value;
    this.text2 = text2;
    this.text2Unit = text2Unit;
    this.text2Value = text2Value;
    this.text3 = text3;
    this.text3Layout = text3Layout;
    this.text4 = text4;
    this.text4Value = text4Value;
    this.text5 = text5;
  }

  /**
   * Returns the same ConstraintLayout on every call, typed concretely rather than as View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopBuyDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopBuyDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent supply layout params while
    // attachment stays under this method's control.
    View root = inflater.inflate(R.layout.shop_buy_dialog_fragment, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call fails before bind runs.
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing child throws with the root already added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ShopBuyDialogFragmentBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its ID is reported.
    int id;
    // Each step writes its ID into id before searching, so after a break id is the first ID not
    // found. For example, if image, initLoadingBg and item1 through item4 are found but line1 is
    // not, id holds R.id.line1 and the remaining seventeen lookups are skipped.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.initLoadingBg;
      ImageView initLoadingBg = ViewBindings.findChildViewById(rootView, id);
      if (initLoadingBg == null) {
        break missingId;
      }

      id = R.id.item1;
      TextView item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item2;
      TextView item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item3;
      TextView item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.item4;
      TextView item4 = ViewBindings.findChildViewById(rootView, id);
      if (item4 == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.shopDeleteUser;
      ImageView shopDeleteUser = ViewBindings.findChildViewById(rootView, id);
      if (shopDeleteUser == null) {
        break missingId;
      }

      id = R.id.song;
      TextView song = ViewBindings.findChildViewById(rootView, id);
      if (song == null) {
        break missingId;
      }

      id = R.id.songAvatar;
      ImageView songAvatar = ViewBindings.findChildViewById(rootView, id);
      if (songAvatar == null) {
        break missingId;
      }

      id = R.id.songNick;
      TextView songNick = ViewBindings.findChildViewById(rootView, id);
      if (songNick == null) {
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

      id = R.id.text1Value;
      TextView text1Value = ViewBindings.findChildViewById(rootView, id);
      if (text1Value == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text2Unit;
      ImageView text2Unit = ViewBindings.findChildViewById(rootView, id);
      if (text2Unit == null) {
        break missingId;
      }

      id = R.id.text2Value;
      TextView text2Value = ViewBindings.findChildViewById(rootView, id);
      if (text2Value == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text3Layout;
      LinearLayout text3Layout = ViewBindings.findChildViewById(rootView, id);
      if (text3Layout == null) {
        break missingId;
      }

      id = R.id.text4;
      TextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.text4Value;
      TextView text4Value = ViewBindings.findChildViewById(rootView, id);
      if (text4Value == null) {
        break missingId;
      }

      id = R.id.text5;
      TextView text5 = ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeed. A root that is not a ConstraintLayout
      // throws a ClassCastException here instead of the missing-view error.
      return new ShopBuyDialogFragmentBinding((ConstraintLayout) rootView, image, initLoadingBg,
          item1, item2, item3, item4, line1, loading, name, shopDeleteUser, song, songAvatar,
          songNick, submit, text1, text1Value, text2, text2Unit, text2Value, text3, text3Layout,
          text4, text4Value, text5);
    }
    // getResourceName resolves the stored ID to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that catch a specific type must catch NullPointerException, since that is what is
    // thrown.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
