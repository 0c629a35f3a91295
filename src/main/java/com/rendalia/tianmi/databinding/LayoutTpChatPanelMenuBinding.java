/*
 * Puts the layout_tp_chat_panel_menu views into a caller-supplied container and binds nine of
 * them: three ImageViews, three plain container views and three TextViews, one of each for album,
 * emoji and gift. inflate attaches the layout to parent and then binds parent itself, so getRoot
 * returns the container the caller passed in. bind resolves the ids one after another and stops at
 * the first absent one, reporting it by resource name in a NullPointerException. Nothing is cached
 * between calls; each bind call performs all nine lookups again.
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

public final class LayoutTpChatPanelMenuBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView albumImage;

  @NonNull
  public final ImageView emojiImage;

  @NonNull
  public final ImageView giftImage;

  @NonNull
  public final View layAlbum;

  @NonNull
  public final View layEmoji;

  @NonNull
  public final View layGift;

  @NonNull
  public final TextView tvAlbum;

  @NonNull
  public final TextView tvEmoji;

  @NonNull
  public final TextView tvGift;

  private LayoutTpChatPanelMenuBinding(@NonNull View rootView, @NonNull ImageView albumImage,
      @NonNull ImageView emojiImage, @NonNull ImageView giftImage, @NonNull View layAlbum,
      @NonNull View layEmoji, @NonNull View layGift, @NonNull TextView tvAlbum,
      @NonNull TextView tvEmoji, @NonNull TextView tvGift) {
    this.rootView = rootView;
    this.albumImage = albumImage;
    this.emojiImage = emojiImage;
    this.giftImage = giftImage;
    this.layAlbum = layAlbum;
    this.layEmoji = layEmoji;
    this.layGift = layGift;
    this.tvAlbum = tvAlbum;
    this.tvEmoji = tvEmoji;
    this.tvGift = tvGift;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTpChatPanelMenuBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front because the layout is only usable when attached to a
    // container that bind can then search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching happens here via the two-argument inflate; bind below depends on it, since it
    // searches parent and would report the first id missing if nothing had been added.
    inflater.inflate(R.layout.layout_tp_chat_panel_menu, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutTpChatPanelMenuBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error code after it, with id
    // left at the value that failed.
    missingId: {
      id = R.id.albumImage;
      // The assignment casts the generic result, so a non-ImageView under albumImage throws
      // ClassCastException instead of being reported as missing.
      ImageView albumImage = ViewBindings.findChildViewById(rootView, id);
      if (albumImage == null) {
        break missingId;
      }

      id = R.id.emojiImage;
      ImageView emojiImage = ViewBindings.findChildViewById(rootView, id);
      if (emojiImage == null) {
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

      id = R.id.layEmoji;
      View layEmoji = ViewBindings.findChildViewById(rootView, id);
      if (layEmoji == null) {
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

      id = R.id.tvEmoji;
      TextView tvEmoji = ViewBindings.findChildViewById(rootView, id);
      if (tvEmoji == null) {
        break missingId;
      }

      id = R.id.tvGift;
      TextView tvGift = ViewBindings.findChildViewById(rootView, id);
      if (tvGift == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null, so every public field of the new
      // binding is set.
      return new LayoutTpChatPanelMenuBinding(rootView, albumImage, emojiImage, giftImage, layAlbum,
          layEmoji, layGift, tvAlbum, tvEmoji, tvGift);
    }
    // The id that broke out is turned into a readable resource name; if layAlbum were absent, the
    // message would end in ":id/layAlbum" even when later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
