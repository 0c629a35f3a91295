/*
 * Resolves the seven views of cell_search into final public fields on an immutable holder whose
 * root is a ConstraintLayout. Callers either inflate the layout through this class or pass an
 * inflated root to bind. Both paths end in the same ordered lookups and the private constructor,
 * so the fields are never null.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

/**
 * Binding for cell_search. bind() looks up its 7 views by id once and throws, naming the first
 * missing one, rather than build a partial binding.
 */
public final class CellSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView jobValue;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView online;

  @NonNull
  public final TextView provinceCity;

  @NonNull
  public final TextView userAge;

  @NonNull
  public final ImageView vipFlag;

  private CellSearchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull TextView jobValue, @NonNull TextView nickname, @NonNull TextView online,
      @NonNull TextView provinceCity, @NonNull TextView userAge, @NonNull ImageView vipFlag) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.jobValue = jobValue;
    this.nickname = nickname;
    this.online = online;
    this.provinceCity = provinceCity;
    this.userAge = userAge;
    this.vipFlag = vipFlag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the view comes back detached, and the caller must
    // add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.cell_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSearchBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    // Lookups run in field order, which decides the reported id when several are missing. If both
    // online and userAge are absent, the message names online, because its check comes first and
    // breaks out before userAge is searched.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.jobValue;
      TextView jobValue = ViewBindings.findChildViewById(rootView, id);
      if (jobValue == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.online;
      TextView online = ViewBindings.findChildViewById(rootView, id);
      if (online == null) {
        break missingId;
      }

      id = R.id.provinceCity;
      TextView provinceCity = ViewBindings.findChildViewById(rootView, id);
      if (provinceCity == null) {
        break missingId;
      }

      id = R.id.userAge;
      TextView userAge = ViewBindings.findChildViewById(rootView, id);
      if (userAge == null) {
        break missingId;
      }

      id = R.id.vipFlag;
      ImageView vipFlag = ViewBindings.findChildViewById(rootView, id);
      if (vipFlag == null) {
        break missingId;
      }

      // Each local was checked non-null above, which is what keeps the constructor's @NonNull
      // parameters true. The root cast throws ClassCastException if cell_search's top element is
      // not a ConstraintLayout.
      return new CellSearchBinding((ConstraintLayout) rootView, avatar, jobValue, nickname, online,
          provinceCity, userAge, vipFlag);
    }
    // getResourceName yields the full package:type/entry name, for example ending in ":id/vipFlag"
    // when the last lookup failed. The message therefore names the id rather than its raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
