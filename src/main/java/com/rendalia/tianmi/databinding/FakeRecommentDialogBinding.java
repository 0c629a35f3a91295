/*
 * Inflates fake_recomment_dialog or wraps an inflated one, and holds typed references to its root
 * and eleven child views, one of them a TianmiVideoView. inflate() always ends in bind(), which
 * checks each id in a fixed order. Only then does it call the private constructor, so a returned
 * binding has every field set. The fields are final, so a binding stays tied to one inflated tree,
 * and a new inflation needs a new binding.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.widgets.videoview.TianmiVideoView;

/**
 * Binding for fake_recomment_dialog. bind() looks up its 11 views by id once and throws, naming the
 * first missing one, rather than build a partial binding.
 */
public final class FakeRecommentDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  /**
   * button1, button2, noClickableView and the select views other than selectPrice are typed only
   * as View, so callers get no subclass methods unless they cast.
   */
  @NonNull
  public final View button1;

  @NonNull
  public final View button2;

  @NonNull
  public final TextView isRuning;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final View noClickableView;

  @NonNull
  public final View selectClose;

  @NonNull
  public final View selectDef;

  @NonNull
  public final View selectNext;

  @NonNull
  public final TextView selectPrice;

  @NonNull
  public final TianmiVideoView videoView;

  /**
   * The parameter order must match the argument order at the end of bind(); every view after the
   * root is passed in the order it was looked up.
   */
  private FakeRecommentDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull View button1, @NonNull View button2,
      @NonNull TextView isRuning, @NonNull TextView nickName, @NonNull View noClickableView,
      @NonNull View selectClose, @NonNull View selectDef, @NonNull View selectNext,
      @NonNull TextView selectPrice, @NonNull TianmiVideoView videoView) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.button1 = button1;
    this.button2 = button2;
    this.isRuning = isRuning;
    this.nickName = nickName;
    this.noClickableView = noClickableView;
    this.selectClose = selectClose;
    this.selectDef = selectDef;
    this.selectNext = selectNext;
    this.selectPrice = selectPrice;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FakeRecommentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the dialog's root comes back without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FakeRecommentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.fake_recomment_dialog, parent, false);
    // When attachToParent is true, parent must not be null; addView on a null parent throws
    // NullPointerException before bind() runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FakeRecommentDialogBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.bottomLayout;
      // findChildViewById is generic, so this assignment casts the result. If the layout declares
      // bottomLayout as something other than a ConstraintLayout, bind() throws ClassCastException
      // instead of the missing-view message.
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.button1;
      View button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      View button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.isRuning;
      TextView isRuning = ViewBindings.findChildViewById(rootView, id);
      if (isRuning == null) {
        break missingId;
      }

      id = R.id.nickName;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.noClickableView;
      View noClickableView = ViewBindings.findChildViewById(rootView, id);
      if (noClickableView == null) {
        break missingId;
      }

      id = R.id.selectClose;
      View selectClose = ViewBindings.findChildViewById(rootView, id);
      if (selectClose == null) {
        break missingId;
      }

      id = R.id.selectDef;
      View selectDef = ViewBindings.findChildViewById(rootView, id);
      if (selectDef == null) {
        break missingId;
      }

      id = R.id.selectNext;
      View selectNext = ViewBindings.findChildViewById(rootView, id);
      if (selectNext == null) {
        break missingId;
      }

      id = R.id.selectPrice;
      TextView selectPrice = ViewBindings.findChildViewById(rootView, id);
      if (selectPrice == null) {
        break missingId;
      }

      // Checked last: if videoView and an earlier id were both missing, the message would name the
      // earlier one, since lookups stop at the first null.
      id = R.id.videoView;
      TianmiVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new FakeRecommentDialogBinding((ConstraintLayout) rootView, bottomLayout, button1,
          button2, isRuning, nickName, noClickableView, selectClose, selectDef, selectNext,
          selectPrice, videoView);
    }
    // Reached only through a break, so id holds the failing lookup. For example, a missing
    // selectNext gives a message ending in id/selectNext, since getResourceName returns
    // package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
