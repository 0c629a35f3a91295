/*
 * Gives typed access to the nine required views of the second private chat panel menu layout:
 * album, gift and emotion entries, each with an image or text and a container. inflate attaches
 * the layout to the caller's parent and binds that parent; bind can also be called on a view that
 * already holds the views. bind checks the views one by one and throws a NullPointerException
 * naming the first one missing, so a finished binding has no null fields.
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

/**
 * The private constructor leaves bind as the only way to create a binding.
 */
public final class LayoutPrivateChatPanelMenuV2Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView albumImage;

  @NonNull
  public final ImageView emotionImage;

  @NonNull
  public final TextView emotionTv;

  @NonNull
  public final ImageView giftImage;

  /**
   * The lay* containers are plain View, so their class in the layout does not matter to this
   * binding.
   */
  @NonNull
  public final View layAlbum;

  @NonNull
  public final View layEmotion;

  @NonNull
  public final View layGift;

  @NonNull
  public final TextView tvAlbum;

  @NonNull
  public final TextView tvGift;

  private LayoutPrivateChatPanelMenuV2Binding(@NonNull View rootView,
      @NonNull ImageView albumImage, @NonNull ImageView emotionImage, @NonNull TextView emotionTv,
      @NonNull ImageView giftImage, @NonNull View layAlbum, @NonNull View layEmotion,
      @NonNull View layGift, @NonNull TextView tvAlbum, @NonNull TextView tvGift) {
    this.rootView = rootView;
    this.albumImage = albumImage;
    this.emotionImage = emotionImage;
    this.emotionTv = emotionTv;
    this.giftImage = giftImage;
    this.layAlbum = layAlbum;
    this.layEmotion = layEmotion;
    this.layGift = layGift;
    this.tvAlbum = tvAlbum;
    this.tvGift = tvGift;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPrivateChatPanelMenuV2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with NullPointerException("parent") before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching to parent is what makes the next bind(parent) find the new views.
    inflater.inflate(R.layout.layout_private_chat_panel_menu_v2, parent);
    return bind(parent);
  }

  /**
   * rootView must already contain the views; each is found by ID, and a view of the wrong class
   * fails with a ClassCastException when it is assigned.
   */
  @NonNull
  public static LayoutPrivateChatPanelMenuV2Binding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup leaves this block with id still holding that view's ID; success returns
    // from inside.
    missingId: {
      id = R.id.albumImage;
      ImageView albumImage = ViewBindings.findChildViewById(rootView, id);
      if (albumImage == null) {
        break missingId;
      }

      id = R.id.emotionImage;
      ImageView emotionImage = ViewBindings.findChildViewById(rootView, id);
      if (emotionImage == null) {
        break missingId;
      }

      id = R.id.emotionTv;
      TextView emotionTv = ViewBindings.findChildViewById(rootView, id);
      if (emotionTv == null) {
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

      id = R.id.layEmotion;
      View layEmotion = ViewBindings.findChildViewById(rootView, id);
      if (layEmotion == null) {
        break missingId;
      }

      id = R.id.layGift;
      View layGift = ViewBindings.findChildViewById(rootView, id);
      if (layGift == null) {
        break missingId;
      }

      id = R.id.tvAlbum;
      TextView tvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbum == null) {
        break missingId;
      }

      id = R.id.tvGift;
      TextView tvGift = ViewBindings.findChildViewById(rootView, id);
      if (tvGift == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, which matters where several share
      // a type.
      return new LayoutPrivateChatPanelMenuV2Binding(rootView, albumImage, emotionImage, emotionTv,
          giftImage, layAlbum, layEmotion, layGift, tvAlbum, tvGift);
    }
    // The resource name in the message shows which ID was missing, for example the one for
    // emotionTv if only that view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
