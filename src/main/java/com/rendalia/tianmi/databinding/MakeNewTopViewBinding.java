/*
 * Collects an image view, a gift-wall home view and a RecyclerView from make_new_top_view, whose
 * content is inflated straight into a required parent. inflate attaches that content to the parent
 * and binds against it, so the parent serves as the binding's root. bind finds the three views by
 * id in a fixed order and throws on the first one missing.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.main.home.tvwall.GiftWallHomeView;

public final class MakeNewTopViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView fitsSys;

  @NonNull
  public final GiftWallHomeView giftWallHomeView;

  @NonNull
  public final RecyclerView makeTopRecyclerView;

  private MakeNewTopViewBinding(@NonNull View rootView, @NonNull ImageView fitsSys,
      @NonNull GiftWallHomeView giftWallHomeView, @NonNull RecyclerView makeTopRecyclerView) {
    this.rootView = rootView;
    this.fitsSys = fitsSys;
    this.giftWallHomeView = giftWallHomeView;
    this.makeTopRecyclerView = makeTopRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MakeNewTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at runtime, so a null parent is rejected here with the
    // message parent, before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the content is attached to parent by this call.
    inflater.inflate(R.layout.make_new_top_view, parent);
    // bind searches parent, which now holds the inflated views.
    return bind(parent);
  }

  @NonNull
  public static MakeNewTopViewBinding bind(@NonNull View rootView) {
    int id;
    // Order matters for the report: if fitsSys exists but giftWallHomeView does not, the break
    // leaves id at giftWallHomeView, and makeTopRecyclerView is never searched.
    missingId: {
      id = R.id.fitsSys;
      ImageView fitsSys = ViewBindings.findChildViewById(rootView, id);
      if (fitsSys == null) {
        break missingId;
      }

      id = R.id.giftWallHomeView;
      GiftWallHomeView giftWallHomeView = ViewBindings.findChildViewById(rootView, id);
      if (giftWallHomeView == null) {
        break missingId;
      }

      id = R.id.makeTopRecyclerView;
      RecyclerView makeTopRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (makeTopRecyclerView == null) {
        break missingId;
      }

      return new MakeNewTopViewBinding(rootView, fitsSys, giftWallHomeView, makeTopRecyclerView);
    }
    // The message carries the resource name of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
