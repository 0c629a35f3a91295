/*
 * Binds view_archor_info, whose views are inflated straight into a caller-given parent that then
 * acts as the binding's root. bind looks up nine children in a fixed order, among them an
 * AvatarView, an AnchorLvProgressView and nested ConstraintLayout and LinearLayout containers. It
 * builds the binding only once all of them are found. The first id that fails to resolve ends the
 * walk and is reported by resource name in a NullPointerException, so a partly filled binding is
 * never returned.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.main.live.widget.AnchorLvProgressView;
import com.rendalia.tianmi.widgets.AvatarView;

public final class ViewArchorInfoBinding implements ViewBinding {
  /**
   * The parent given to inflate, or the view passed to bind; it is kept as a plain View and never
   * cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView fansGroupButton;

  @NonNull
  public final TextView follow;

  @NonNull
  public final ConstraintLayout layDesc;

  @NonNull
  public final LinearLayout layInfo;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final AnchorLvProgressView progress;

  @NonNull
  public final ConstraintLayout rightLayout;

  /**
   * Private, so a binding exists only after bind has found all nine views.
   */
  private ViewArchorInfoBinding(@NonNull View rootView, @NonNull AvatarView avatar,
      @NonNull TextView desc, @NonNull ImageView fansGroupButton, @NonNull TextView follow,
      @NonNull ConstraintLayout layDesc, @NonNull LinearLayout layInfo, @NonNull TextView nickname,
      @NonNull AnchorLvProgressView progress, @NonNull ConstraintLayout rightLayout) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.desc = desc;
    this.fansGroupButton = fansGroupButton;
    this.follow = follow;
    this.layDesc = layDesc;
    this.layInfo = layInfo;
    this.nickname = nickname;
    this.progress = progress;
    this.rightLayout = rightLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent must exist because the views are attached to it with no separate root. Calling this
   * twice on the same parent adds a second set of views.
   */
  @NonNull
  public static ViewArchorInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The return value is ignored; bind searches parent, which now contains the inflated views.
    inflater.inflate(R.layout.view_archor_info, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewArchorInfoBinding bind(@NonNull View rootView) {
    // On the first missing child, breaks out with its id for the error below.
    int id;
    missingId: {
      // avatar is checked first and rightLayout last. With desc and progress both missing, the
      // error names desc.
      id = R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.fansGroupButton;
      ImageView fansGroupButton = ViewBindings.findChildViewById(rootView, id);
      if (fansGroupButton == null) {
        break missingId;
      }

      id = R.id.follow;
      TextView follow = ViewBindings.findChildViewById(rootView, id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.layDesc;
      ConstraintLayout layDesc = ViewBindings.findChildViewById(rootView, id);
      if (layDesc == null) {
        break missingId;
      }

      id = R.id.layInfo;
      LinearLayout layInfo = ViewBindings.findChildViewById(rootView, id);
      if (layInfo == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.progress;
      // This is a custom view type. If the view at this id is another class, the assignment throws
      // ClassCastException rather than the missing-view error.
      AnchorLvProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rightLayout;
      ConstraintLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      return new ViewArchorInfoBinding(rootView, avatar, desc, fansGroupButton, follow, layDesc,
          layInfo, nickname, progress, rightLayout);
    }
    // Resolves the failing id to its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
