/*
 * Binds the item_beauty_girl layout, whose views are inflated straight into a container supplied
 * by the caller rather than under a root of their own. inflate requires that container, adds the
 * layout's views to it and then runs bind on the container itself, so getRoot returns the parent
 * passed in. bind looks up seventeen child views by id in a fixed order and stores each in a final
 * field. The first absent id ends the search with a NullPointerException naming that id.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

public final class ItemBeautyGirlBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container inflate received or bind was given.
   * Unlike the other bindings no cast is made, so any View type is accepted.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView border;

  @NonNull
  public final View bottomLeftMenu;

  @NonNull
  public final View bottomRightMenu;

  @NonNull
  public final ConstraintLayout cardView;

  @NonNull
  public final ImageView chatUpImage1;

  @NonNull
  public final ImageView chatUpImage2;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView info;

  @NonNull
  public final View itemBg;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final ConstraintLayout realContent;

  @NonNull
  public final TextView refreshButton;

  @NonNull
  public final ImageView shadow;

  @NonNull
  public final ImageView shadowCover;

  @NonNull
  public final ImageView videoImage1;

  @NonNull
  public final ImageView videoImage2;

  @NonNull
  public final CardView videoLayout;

  /**
   * Receives views that bind has already checked for null; the constructor itself checks nothing.
   * Being private, it is reached only through bind.
   */
  private ItemBeautyGirlBinding(@NonNull View rootView, @NonNull ImageView border,
      @NonNull View bottomLeftMenu, @NonNull View bottomRightMenu,
      @NonNull ConstraintLayout cardView, @NonNull ImageView chatUpImage1,
      @NonNull ImageView chatUpImage2, @NonNull ImageView image, @NonNull TextView info,
      @NonNull View itemBg, @NonNull TextView nickname, @NonNull ConstraintLayout realContent,
      @NonNull TextView refreshButton, @NonNull ImageView shadow, @NonNull ImageView shadowCover,
      @NonNull ImageView videoImage1, @NonNull ImageView videoImage2, @NonNull CardView videoLayout) {
    this.rootView = rootView;
    this.border = border;
    this.bottomLeftMenu = bottomLeftMenu;
    this.bottomRightMenu = bottomRightMenu;
    this.cardView = cardView;
    this.chatUpImage1 = chatUpImage1;
    this.chatUpImage2 = chatUpImage2;
    this.image = image;
    this.info = info;
    this.itemBg = itemBg;
    this.nickname = nickname;
    this.realContent = realContent;
    this.refreshButton = refreshButton;
    this.shadow = shadow;
    this.shadowCover = shadowCover;
    this.videoImage1 = videoImage1;
    this.videoImage2 = videoImage2;
    this.videoLayout = videoLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no single-argument or attach-flag overload. This layout can only be inflated into an
   * existing parent, which becomes the binding's root.
   */
  @NonNull
  public static ItemBeautyGirlBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked up front so a null parent fails with a message naming it, before the inflater is
    // called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated content to parent. After
    // this line the layout's views are children of parent and can be found from it.
    inflater.inflate(R.layout.item_beauty_girl, parent);
    // Binds the parent rather than the value inflate returns, so the lookups search the whole
    // container and getRoot yields parent.
    return bind(parent);
  }

  @NonNull
  public static ItemBeautyGirlBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before the lookup, and a null result breaks out with id still on
    // that view. For example, if info is missing, the first seven lookups succeed and the
    // exception reports the resource name of R.id.info.
    missingId: {
      id = R.id.border;
      ImageView border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.bottomLeftMenu;
      View bottomLeftMenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomLeftMenu == null) {
        break missingId;
      }

      id = R.id.bottomRightMenu;
      View bottomRightMenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomRightMenu == null) {
        break missingId;
      }

      id = R.id.cardView;
      // The found view is assigned to a ConstraintLayout variable, so a view with this id of
      // another type fails with ClassCastException.
      ConstraintLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.chatUpImage1;
      ImageView chatUpImage1 = ViewBindings.findChildViewById(rootView, id);
      if (chatUpImage1 == null) {
        break missingId;
      }

      id = R.id.chatUpImage2;
      ImageView chatUpImage2 = ViewBindings.findChildViewById(rootView, id);
      if (chatUpImage2 == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.itemBg;
      View itemBg = ViewBindings.findChildViewById(rootView, id);
      if (itemBg == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.realContent;
      ConstraintLayout realContent = ViewBindings.findChildViewById(rootView, id);
      if (realContent == null) {
        break missingId;
      }

      id = R.id.refreshButton;
      TextView refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.shadow;
      ImageView shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.shadowCover;
      ImageView shadowCover = ViewBindings.findChildViewById(rootView, id);
      if (shadowCover == null) {
        break missingId;
      }

      id = R.id.videoImage1;
      ImageView videoImage1 = ViewBindings.findChildViewById(rootView, id);
      if (videoImage1 == null) {
        break missingId;
      }

      id = R.id.videoImage2;
      ImageView videoImage2 = ViewBindings.findChildViewById(rootView, id);
      if (videoImage2 == null) {
        break missingId;
      }

      id = R.id.videoLayout;
      CardView videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned views.
      return new ItemBeautyGirlBinding(rootView, border, bottomLeftMenu, bottomRightMenu, cardView,
          chatUpImage1, chatUpImage2, image, info, itemBg, nickname, realContent, refreshButton,
          shadow, shadowCover, videoImage1, videoImage2, videoLayout);
    }
    // Resolves the id of the first missing view into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
