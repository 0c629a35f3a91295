/*
 * Binds two NoClickRecyclerView lists from guess_number_view into a parent the caller supplies.
 * inflate places the layout's content inside parent and binds parent itself, so getRoot returns
 * that parent. bind resolves recyclerView1 and then recyclerView2, and throws a
 * NullPointerException naming whichever is missing first.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.main.personal.profile.userinfo.widgets.NoClickRecyclerView;

public final class GuessNumberViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final NoClickRecyclerView recyclerView1;

  @NonNull
  public final NoClickRecyclerView recyclerView2;

  private GuessNumberViewBinding(@NonNull View rootView,
      @NonNull NoClickRecyclerView recyclerView1, @NonNull NoClickRecyclerView recyclerView2) {
    this.rootView = rootView;
    this.recyclerView1 = recyclerView1;
    this.recyclerView2 = recyclerView2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GuessNumberViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with message "parent" before inflating, even though the parameter is
    // annotated @NonNull.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.guess_number_view, parent);
    return bind(parent);
  }

  @NonNull
  public static GuessNumberViewBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // If recyclerView1 is found but recyclerView2 is not, id has been reassigned to
    // R.id.recyclerView2 before the break, so the message names recyclerView2.
    missingId: {
      id = R.id.recyclerView1;
      NoClickRecyclerView recyclerView1 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView1 == null) {
        break missingId;
      }

      id = R.id.recyclerView2;
      NoClickRecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView2 == null) {
        break missingId;
      }

      return new GuessNumberViewBinding(rootView, recyclerView1, recyclerView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
