/*
 * Binds the view_hd_gq_reward layout, a RecyclerView plus a TextView and an ImageView, into one
 * holder. inflate places the layout inside the caller's parent and binds that parent, so getRoot
 * returns the same parent. bind looks up the three children in a fixed order and fails on the
 * first one it cannot find.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

public final class ViewHdGqRewardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView topTip;

  @NonNull
  public final ImageView topTipImage;

  /**
   * Private, so every instance comes from bind and is known to hold three non-null views.
   */
  private ViewHdGqRewardBinding(@NonNull View rootView, @NonNull RecyclerView recyclerView,
      @NonNull TextView topTip, @NonNull ImageView topTipImage) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.topTip = topTip;
    this.topTipImage = topTipImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHdGqRewardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_hd_gq_reward, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewHdGqRewardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which id an error reports: recyclerView, then topTip, then
      // topTipImage.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.topTip;
      // findChildViewById is generic and the cast happens at this assignment, so a view with this
      // id that is not a TextView raises ClassCastException instead of the missing-view message.
      TextView topTip = ViewBindings.findChildViewById(rootView, id);
      if (topTip == null) {
        break missingId;
      }

      id = R.id.topTipImage;
      ImageView topTipImage = ViewBindings.findChildViewById(rootView, id);
      if (topTipImage == null) {
        break missingId;
      }

      return new ViewHdGqRewardBinding(rootView, recyclerView, topTip, topTipImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
