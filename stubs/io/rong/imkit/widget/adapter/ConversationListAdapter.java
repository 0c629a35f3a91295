// Stand-in for RongCloud IMKit's ConversationListAdapter: the rows of the conversation list.
// Each row (rc_item_conversation) shows the portrait and, in rc_content, the view of the provider
// registered for the conversation's type.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.rendalia.tianmi.R;

import java.util.ArrayList;
import java.util.Collection;

import io.rong.imkit.RongContext;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.provider.IContainerItemProvider;

public class ConversationListAdapter extends BaseAdapter {

    public static class ViewHolder {
        public ImageView portrait;
        public FrameLayout contentView;
    }

    protected final Context mContext;
    private final ArrayList<UIConversation> datas = new ArrayList<>();

    public ConversationListAdapter(Context context) {
        mContext = context;
    }

    public void removeAll() {
        datas.clear();
    }

    public void addCollection(Collection<UIConversation> conversations) {
        datas.addAll(conversations);
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public UIConversation getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView == null ? newView(mContext, position, parent) : convertView;
        bindView(view, position, getItem(position));
        return view;
    }

    protected View newView(Context context, int position, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.rc_item_conversation, group, false);
        ViewHolder holder = new ViewHolder();
        holder.portrait = view.findViewById(R.id.rc_portrait);
        holder.contentView = view.findViewById(R.id.rc_content);
        view.setTag(holder);
        return view;
    }

    protected void bindView(View v, int position, UIConversation data) {
        ViewHolder holder = (ViewHolder) v.getTag();
        IContainerItemProvider.ConversationProvider<UIConversation> provider =
                RongContext.getInstance().getConversationTemplate(data.getConversationType().getName());
        if (provider == null) {
            holder.contentView.removeAllViews();
            return;
        }
        Uri portrait = provider.getPortraitUri(data.getConversationTargetId());
        if (portrait == null || Uri.EMPTY.equals(portrait)) {
            holder.portrait.setImageDrawable(null);
        } else {
            Glide.with(holder.portrait).load(portrait).into(holder.portrait);
        }
        View child = holder.contentView.getChildCount() > 0 ? holder.contentView.getChildAt(0) : null;
        if (child == null || child.getTag(R.id.rc_content) != provider.getClass()) {
            holder.contentView.removeAllViews();
            child = provider.newView(v.getContext(), holder.contentView);
            child.setTag(R.id.rc_content, provider.getClass());
            holder.contentView.addView(child);
        }
        provider.bindView(child, position, data);
    }
}
