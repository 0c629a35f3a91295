/*
 * Binds the view_user_basic_card_v2 layout, which holds three parallel groups of views (game1,
 * game2 and game3), each with Dq, Pt, Pw and Update text views plus a plain View, along with a
 * shared gameTitle. inflate attaches the layout to a caller's parent and then binds that parent.
 * bind resolves all sixteen ids in a fixed order and stops at the first one missing. The instance
 * keeps final references, so callers fill each group through its own fields without searching the
 * hierarchy.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

public final class ViewUserBasicCardV2Binding implements ViewBinding {
  /**
   * The root handed to bind; after inflate it is the caller's parent, not a view inflated from
   * this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView game1Dq;

  @NonNull
  public final TextView game1Pt;

  @NonNull
  public final TextView game1Pw;

  @NonNull
  public final TextView game1Update;

  /**
   * Declared as a plain View, so bind accepts a view of any class under this id without a cast
   * failure; the same holds for game2View and game3View.
   */
  @NonNull
  public final View game1View;

  @NonNull
  public final TextView game2Dq;

  @NonNull
  public final TextView game2Pt;

  @NonNull
  public final TextView game2Pw;

  @NonNull
  public final TextView game2Update;

  @NonNull
  public final View game2View;

  @NonNull
  public final TextView game3Dq;

  @NonNull
  public final TextView game3Pt;

  @NonNull
  public final TextView game3Pw;

  @NonNull
  public final TextView game3Update;

  @NonNull
  public final View game3View;

  @NonNull
  public final TextView gameTitle;

  private ViewUserBasicCardV2Binding(@NonNull View rootView, @NonNull TextView game1Dq,
      @NonNull TextView game1Pt, @NonNull TextView game1Pw, @NonNull TextView game1Update,
      @NonNull View game1View, @NonNull TextView game2Dq, @NonNull TextView game2Pt,
      @NonNull TextView game2Pw, @NonNull TextView game2Update, @NonNull View game2View,
      @NonNull TextView game3Dq, @NonNull TextView game3Pt, @NonNull TextView game3Pw,
      @NonNull TextView game3Update, @NonNull View game3View, @NonNull TextView gameTitle) {
    this.rootView = rootView;
    this.game1Dq = game1Dq;
    this.game1Pt = game1Pt;
    this.game1Pw = game1Pw;
    this.game1Update = game1Update;
    this.game1View = game1View;
    this.game2Dq = game2Dq;
    this.game2Pt = game2Pt;
    this.game2Pw = game2Pw;
    this.game2Update = game2Update;
    this.game2View = game2View;
    this.game3Dq = game3Dq;
    this.game3Pt = game3Pt;
    this.game3Pw = game3Pw;
    this.game3Update = game3Update;
    this.game3View = game3View;
    this.gameTitle = gameTitle;
  }

  /**
   * Gives back the root exactly as bind got it; for inflate-created bindings that is the parent
   * argument.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserBasicCardV2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is refused explicitly because the layout must be attached to it and bind then
    // searches it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a parent attaches the views immediately, which bind relies on when it
    // searches parent on the next line.
    inflater.inflate(R.layout.view_user_basic_card_v2, parent);
    return bind(parent);
  }

  /**
   * Looks up each id among rootView's descendants; a missing view aborts the method, so no partly
   * filled binding is ever returned.
   */
  @NonNull
  public static ViewUserBasicCardV2Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so on a break the id still identifies the failed lookup; if
    // game2Pt were missing, the message would name game2Pt even though five earlier views were
    // found.
    missingId: {
      id = R.id.game1Dq;
      // The generic lookup casts to TextView on assignment, so an id that exists on another class
      // of view throws ClassCastException rather than taking the missing-view path.
      TextView game1Dq = ViewBindings.findChildViewById(rootView, id);
      if (game1Dq == null) {
        break missingId;
      }

      id = R.id.game1Pt;
      TextView game1Pt = ViewBindings.findChildViewById(rootView, id);
      if (game1Pt == null) {
        break missingId;
      }

      id = R.id.game1Pw;
      TextView game1Pw = ViewBindings.findChildViewById(rootView, id);
      if (game1Pw == null) {
        break missingId;
      }

      id = R.id.game1Update;
      TextView game1Update = ViewBindings.findChildViewById(rootView, id);
      if (game1Update == null) {
        break missingId;
      }

      id = R.id.game1View;
      View game1View = ViewBindings.findChildViewById(rootView, id);
      if (game1View == null) {
        break missingId;
      }

      id = R.id.game2Dq;
      TextView game2Dq = ViewBindings.findChildViewById(rootView, id);
      if (game2Dq == null) {
        break missingId;
      }

      id = R.id.game2Pt;
      TextView game2Pt = ViewBindings.findChildViewById(rootView, id);
      if (game2Pt == null) {
        break missingId;
      }

      id = R.id.game2Pw;
      TextView game2Pw = ViewBindings.findChildViewById(rootView, id);
      if (game2Pw == null) {
        break missingId;
      }

      id = R.id.game2Update;
      TextView game2Update = ViewBindings.findChildViewById(rootView, id);
      if (game2Update == null) {
        break missingId;
      }

      id = R.id.game2View;
      View game2View = ViewBindings.findChildViewById(rootView, id);
      if (game2View == null) {
        break missingId;
      }

      id = R.id.game3Dq;
      TextView game3Dq = ViewBindings.findChildViewById(rootView, id);
      if (game3Dq == null) {
        break missingId;
      }

      id = R.id.game3Pt;
      TextView game3Pt = ViewBindings.findChildViewById(rootView, id);
      if (game3Pt == null) {
        break missingId;
      }

      id = R.id.game3Pw;
      TextView game3Pw = ViewBindings.findChildViewById(rootView, id);
      if (game3Pw == null) {
        break missingId;
      }

      id = R.id.game3Update;
      TextView game3Update = ViewBindings.findChildViewById(rootView, id);
      if (game3Update == null) {
        break missingId;
      }

      id = R.id.game3View;
      View game3View = ViewBindings.findChildViewById(rootView, id);
      if (game3View == null) {
        break missingId;
      }

      // gameTitle is checked last, so a layout lacking only this view still performs fifteen
      // successful lookups before the failure.
      id = R.id.gameTitle;
      TextView gameTitle = ViewBindings.findChildViewById(rootView, id);
      if (gameTitle == null) {
        break missingId;
      }

      // Reached only once all sixteen references are non-null.
      return new ViewUserBasicCardV2Binding(rootView, game1Dq, game1Pt, game1Pw, game1Update,
          game1View, game2Dq, game2Pt, game2Pw, game2Update, game2View, game3Dq, game3Pt, game3Pw,
          game3Update, game3View, gameTitle);
    }
    // Resolves the failing numeric id to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException carrying that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
