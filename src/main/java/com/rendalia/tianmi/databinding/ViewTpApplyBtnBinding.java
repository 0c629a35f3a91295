/*
 * Binds seven required child views of the view_tp_apply_btn layout, one ImageView and six
 * TextViews, to public fields. inflate adds the layout to the caller's parent and binds that
 * parent, which getRoot then returns. bind looks up bg, textApplied, textBoyB, textBoyT, textG,
 * textW and waitCount in that order. It creates the object only when all are found, and otherwise
 * throws naming the first missing ID.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

public final class ViewTpApplyBtnBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final TextView textApplied;

  @NonNull
  public final TextView textBoyB;

  @NonNull
  public final TextView textBoyT;

  @NonNull
  public final TextView textG;

  @NonNull
  public final TextView textW;

  @NonNull
  public final TextView waitCount;

  /**
   * Private, so bind is the only way to obtain an instance, and bind passes only views it has
   * checked for null.
   */
  private ViewTpApplyBtnBinding(@NonNull View rootView, @NonNull ImageView bg,
      @NonNull TextView textApplied, @NonNull TextView textBoyB, @NonNull TextView textBoyT,
      @NonNull TextView textG, @NonNull TextView textW, @NonNull TextView waitCount) {
    this.rootView = rootView;
    this.bg = bg;
    this.textApplied = textApplied;
    this.textBoyB = textBoyB;
    this.textBoyT = textBoyT;
    this.textG = textG;
    this.textW = textW;
    this.waitCount = waitCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTpApplyBtnBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_tp_apply_btn, parent);
    // bind receives parent, not the inflated view, so its lookups cover everything in parent,
    // including children added before this call.
    return bind(parent);
  }

  @NonNull
  public static ViewTpApplyBtnBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break is the only path to the exception below. Success returns from
    // inside the block.
    missingId: {
      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.textApplied;
      TextView textApplied = ViewBindings.findChildViewById(rootView, id);
      if (textApplied == null) {
        break missingId;
      }

      id = R.id.textBoyB;
      TextView textBoyB = ViewBindings.findChildViewById(rootView, id);
      if (textBoyB == null) {
        break missingId;
      }

      id = R.id.textBoyT;
      TextView textBoyT = ViewBindings.findChildViewById(rootView, id);
      if (textBoyT == null) {
        break missingId;
      }

      id = R.id.textG;
      TextView textG = ViewBindings.findChildViewById(rootView, id);
      if (textG == null) {
        break missingId;
      }

      id = R.id.textW;
      TextView textW = ViewBindings.findChildViewById(rootView, id);
      if (textW == null) {
        break missingId;
      }

      id = R.id.waitCount;
      TextView waitCount = ViewBindings.findChildViewById(rootView, id);
      if (waitCount == null) {
        break missingId;
      }

      return new ViewTpApplyBtnBinding(rootView, bg, textApplied, textBoyB, textBoyT, textG, textW,
          waitCount);
    }
    // For instance, if bg and textApplied were found but textBoyB was not, id is R.id.textBoyB and
    // the message ends in ":id/textBoyB".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
