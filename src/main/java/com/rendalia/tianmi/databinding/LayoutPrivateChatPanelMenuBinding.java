/*
 * Gives typed access to the views of the private chat panel menu layout, so callers reach its
 * album, gift, game, call, video and other entries without their own lookups. A caller either uses
 * inflate, which attaches the layout to a given parent and then binds that parent, or calls bind
 * on a view that already holds the views. bind looks up all twenty-three required views in a fixed
 * order and builds the object only when every one is found. The first missing ID ends the lookup
 * with a NullPointerException. All fields are final, so a binding keeps the views found at bind
 * time.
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
import com.rendalia.tianmi.main.game.GameEnterView;

/**
 * Objects come only from bind, because the constructor is private, so every field of a live
 * binding is non-null.
 */
public final class LayoutPrivateChatPanelMenuBinding implements ViewBinding {
  /**
   * The view the lookups ran against; for a binding made by inflate this is the caller's parent,
   * not a newly created view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView albumImage;

  @NonNull
  public final TextView freeCallView;

  /**
   * Looked up as GameEnterView, so a different view class under gameImage makes bind fail with a
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final GameEnterView gameImage;

  @NonNull
  public final ImageView giftImage;

  /**
   * The lay* fields are plain View, so any view class under these IDs is accepted, and callers
   * need a cast to use anything beyond View methods.
   */
  @NonNull
  public final View layAlbum;

  @NonNull
  public final View layGame;

  @NonNull
  public final View layGift;

  @NonNull
  public final View laySh;

  @NonNull
  public final View layVVCall;

  @NonNull
  public final View layVideo;

  @NonNull
  public final View layWechat;

  @NonNull
  public final ImageView shImage;

  @NonNull
  public final TextView tvAlbum;

  @NonNull
  public final TextView tvGame;

  @NonNull
  public final TextView tvGift;

  @NonNull
  public final TextView tvSh;

  @NonNull
  public final TextView tvVideo;

  @NonNull
  public final TextView tvVvcall;

  @NonNull
  public final TextView tvWechat;

  @NonNull
  public final ImageView videoImage;

  @NonNull
  public final ImageView vvCallImage;

  @NonNull
  public final ImageView wechatImage;

  @NonNull
  public final TextView xiaoAiXinCount;

  private LayoutPrivateChatPanelMenuBinding(@NonNull View rootView, @NonNull ImageView albumImage,
      @NonNull TextView freeCallView, @NonNull GameEnterView gameImage,
      @NonNull ImageView giftImage, @NonNull View layAlbum, @NonNull View layGame,
      @NonNull View layGift, @NonNull View laySh, @NonNull View layVVCall,
      @NonNull View layVideo, @NonNull View layWechat, @NonNull ImageView shImage,
      @NonNull TextView tvAlbum, @NonNull TextView tvGame, @NonNull TextView tvGift,
      @NonNull TextView tvSh, @NonNull TextView tvVideo, @NonNull TextView tvVvcall,
      @NonNull TextView tvWechat, @NonNull ImageView videoImage, @NonNull ImageView vvCallImage,
      @NonNull ImageView wechatImage, @NonNull TextView xiaoAiXinCount) {
    this.rootView = rootView;
    this.albumImage = albumImage;
    this.freeCallView = freeCallView;
    this.gameImage = gameImage;
    this.giftImage = giftImage;
    this.layAlbum = layAlbum;
    this.layGame = layGame;
    this.layGift = layGift;
    this.laySh = laySh;
    this.layVVCall = layVVCall;
    this.layVideo = layVideo;
    this.layWechat = layWechat;
    this.shImage = shImage;
    this.tvAlbum = tvAlbum;
    this.tvGame = tvGame;
    this.tvGift = tvGift;
    this.tvSh = tvSh;
    this.tvVideo = tvVideo;
    this.tvVvcall = tvVvcall;
    this.tvWechat = tvWechat;
    this.videoImage = videoImage;
    this.vvCallImage = vvCallImage;
    this.wechatImage = wechatImage;
    this.xiaoAiXinCount = xiaoAiXinCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    // After inflate this is the parent the caller supplied, so the returned view is already in the
    // hierarchy.
    return rootView;
  }

  @NonNull
  public static LayoutPrivateChatPanelMenuBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Turns a null parent into NullPointerException("parent") before anything is inflated, because
    // the layout's views must be attached to a real container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root this inflate call attaches the new views to parent, which is what lets
    // bind find them there next.
    inflater.inflate(R.layout.layout_private_chat_panel_menu, parent);
    // Binding parent gives the same root that inflate returns when it attaches, so getRoot yields
    // the caller's container.
    return bind(parent);
  }

  /**
   * Does no inflating; rootView must already contain every required view, found by ID under
   * rootView in the order written below.
   */
  @NonNull
  public static LayoutPrivateChatPanelMenuBinding bind(@NonNull View rootView) {
    // Keeps the ID of the current lookup, so after a break it still names the view that was
    // missing.
    int id;
    // A failed lookup breaks out of this labeled block and skips the constructor; success returns
    // from inside, so the code after the block runs only for a missing view.
    missingId: {
      // Only the first gap is reported: if albumImage exists but freeCallView does not, id ends as
      // R.id.freeCallView and the later lookups never run.
      id = R.id.albumImage;
      ImageView albumImage = ViewBindings.findChildViewById(rootView, id);
      if (albumImage == null) {
        break missingId;
      }

      id = R.id.freeCallView;
      TextView freeCallView = ViewBindings.findChildViewById(rootView, id);
      if (freeCallView == null) {
        break missingId;
      }

      id = R.id.gameImage;
      GameEnterView gameImage = ViewBindings.findChildViewById(rootView, id);
      if (gameImage == null) {
        break missingId;
      }

      id = R.id.giftImage;
      ImageView giftImage = ViewBindings.findChildViewById(rootView, id);
      if (giftImage == null) {
        break missingId;
      }

      id = R.id.layAlbum;
      View layAlbum = ViewBindings.findChildViewById(rootView, id);
      if (layAlbum == null) {
        break missingId;
      }

      id = R.id.layGame;
      View layGame = ViewBindings.findChildViewById(rootView, id);
      if (layGame == null) {
        break missingId;
      }

      id = R.id.layGift;
      View layGift = ViewBindings.findChildViewById(rootView, id);
      if (layGift == null) {
        break missingId;
      }

      id = R.id.laySh;
      View laySh = ViewBindings.findChildViewById(rootView, id);
      if (laySh == null) {
        break missingId;
      }

      id = R.id.layVVCall;
      View layVVCall = ViewBindings.findChildViewById(rootView, id);
      if (layVVCall == null) {
        break missingId;
      }

      id = R.id.layVideo;
      View layVideo = ViewBindings.findChildViewById(rootView, id);
      if (layVideo == null) {
        break missingId;
      }

      id = R.id.layWechat;
      View layWechat = ViewBindings.findChildViewById(rootView, id);
      if (layWechat == null) {
        break missingId;
      }

      id = R.id.shImage;
      ImageView shImage = ViewBindings.findChildViewById(rootView, id);
      if (shImage == null) {
        break missingId;
      }

      id = R.id.tvAlbum;
      TextView tvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbum == null) {
        break missingId;
      }

      id = R.id.tvGame;
      TextView tvGame = ViewBindings.findChildViewById(rootView, id);
      if (tvGame == null) {
        break missingId;
      }

      id = R.id.tvGift;
      TextView tvGift = ViewBindings.findChildViewById(rootView, id);
      if (tvGift == null) {
        break missingId;
      }

      id = R.id.tvSh;
      TextView tvSh = ViewBindings.findChildViewById(rootView, id);
      if (tvSh == null) {
        break missingId;
      }

      id = R.id.tvVideo;
      TextView tvVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvVideo == null) {
        break missingId;
      }

      id = R.id.tvVvcall;
      TextView tvVvcall = ViewBindings.findChildViewById(rootView, id);
      if (tvVvcall == null) {
        break missingId;
      }

      id = R.id.tvWechat;
      TextView tvWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvWechat == null) {
        break missingId;
      }

      id = R.id.videoImage;
      ImageView videoImage = ViewBindings.findChildViewById(rootView, id);
      if (videoImage == null) {
        break missingId;
      }

      id = R.id.vvCallImage;
      ImageView vvCallImage = ViewBindings.findChildViewById(rootView, id);
      if (vvCallImage == null) {
        break missingId;
      }

      id = R.id.wechatImage;
      ImageView wechatImage = ViewBindings.findChildViewById(rootView, id);
      if (wechatImage == null) {
        break missingId;
      }

      id = R.id.xiaoAiXinCount;
      TextView xiaoAiXinCount = ViewBindings.findChildViewById(rootView, id);
      if (xiaoAiXinCount == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order, since several share a type
      // and a swap would still compile.
      return new LayoutPrivateChatPanelMenuBinding(rootView, albumImage, freeCallView, gameImage,
          giftImage, layAlbum, layGame, layGift, laySh, layVVCall, layVideo, layWechat, shImage,
          tvAlbum, tvGame, tvGift, tvSh, tvVideo, tvVvcall, tvWechat, videoImage, vvCallImage,
          wechatImage, xiaoAiXinCount);
    }
    // Turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException that names the resource, for example
    // "com.rendalia.tianmi:id/albumImage".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
