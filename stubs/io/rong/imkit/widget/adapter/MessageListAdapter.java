// Stand-in for RongCloud IMKit's MessageListAdapter: the rows of the conversation screen. Each
// row (rc_item_message) puts the view of the provider registered for the message's content type
// into rc_content, and lays the row out as the provider's @ProviderTag asks.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.rendalia.tianmi.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import io.rong.imkit.RongContext;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class MessageListAdapter extends BaseAdapter {

    /** Two messages further apart than this get a time line between them. */
    private static final long TIME_GAP = 3 * 60 * 1000L;

    public static class ViewHolder {
        public TextView time;
        public ImageView leftIconView;
        public ImageView rightIconView;
        public TextView nameView;
        public ViewGroup layout;
        public FrameLayout contentView;
        public View progressBar;
        public View warning;
        public TextView readReceipt;
    }

    protected final Context mContext;
    private final ArrayList<UIMessage> datas = new ArrayList<>();

    public MessageListAdapter(Context context) {
        mContext = context;
    }

    /** The rows, oldest first; whoever changes it calls notifyDataSetChanged. */
    public ArrayList<UIMessage> getDatas() {
        return datas;
    }

    public void add(UIMessage message, int index) {
        datas.add(index, message);
    }

    public void remove(int position) {
        datas.remove(position);
    }

    public void removeAll() {
        datas.clear();
    }

    public int findPosition(int messageId) {
        for (int i = datas.size() - 1; i >= 0; i--) {
            if (datas.get(i).getMessageId() == messageId) return i;
        }
        return -1;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public UIMessage getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return datas.get(position).getMessageId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView == null ? newView(mContext, position, parent) : convertView;
        bindView(view, position, getItem(position));
        return view;
    }

    protected View newView(Context context, int position, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.rc_item_message, group, false);
        ViewHolder holder = new ViewHolder();
        holder.time = view.findViewById(R.id.rc_time);
        holder.leftIconView = view.findViewById(R.id.rc_left_portrait);
        holder.rightIconView = view.findViewById(R.id.rc_right_portrait);
        holder.nameView = view.findViewById(R.id.rc_title);
        holder.layout = view.findViewById(R.id.rc_layout);
        holder.contentView = view.findViewById(R.id.rc_content);
        holder.progressBar = view.findViewById(R.id.rc_progress);
        holder.warning = view.findViewById(R.id.rc_warning);
        holder.readReceipt = view.findViewById(R.id.rc_sender_status);
        view.setTag(holder);
        return view;
    }

    protected void bindView(View v, int position, UIMessage data) {
        ViewHolder holder = (ViewHolder) v.getTag();
        MessageContent content = data.getContent();
        IContainerItemProvider.MessageProvider<MessageContent> provider =
                RongContext.getInstance().getMessageTemplate(content.getClass());
        ProviderTag tag = RongContext.getInstance().getMessageProviderTag(content.getClass());
        boolean send = data.getMessageDirection() == Message.MessageDirection.SEND;
        boolean center = tag != null && tag.centerInHorizontal();
        boolean portrait = tag == null || tag.showPortrait();

        // time line
        long previous = position > 0 ? getItem(position - 1).getSentTime() : 0;
        if (position == 0 || data.getSentTime() - previous > TIME_GAP) {
            holder.time.setVisibility(View.VISIBLE);
            holder.time.setText(formatTime(data.getSentTime()));
        } else {
            holder.time.setVisibility(View.GONE);
        }

        // portraits
        holder.leftIconView.setVisibility(portrait && !center && !send ? View.VISIBLE : View.GONE);
        holder.rightIconView.setVisibility(portrait && !center && send ? View.VISIBLE : View.GONE);
        if (portrait && !center) {
            loadPortrait(send ? holder.rightIconView : holder.leftIconView, data.getSenderUserId());
        }

        // sender name: others' messages of a group
        boolean showName = !send && !center && data.getConversationType() == Conversation.ConversationType.GROUP
                && (tag == null || tag.showSummaryWithName());
        holder.nameView.setVisibility(showName ? View.VISIBLE : View.GONE);
        if (showName) {
            UserInfo info = RongUserInfoManager.getInstance().getUserInfo(data.getSenderUserId());
            holder.nameView.setText(info == null ? data.getSenderUserId() : info.getName());
        }

        ((LinearLayout) holder.layout).setGravity(center ? Gravity.CENTER_HORIZONTAL : send ? Gravity.END : Gravity.START);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder.layout.getLayoutParams();
        int side = center ? 0 : (int) (60 * v.getResources().getDisplayMetrics().density);
        lp.leftMargin = side;
        lp.rightMargin = side;
        holder.layout.setLayoutParams(lp);

        // send state of the user's own messages
        Message.SentStatus status = data.getSentStatus();
        boolean showProgress = tag == null || tag.showProgress();
        holder.progressBar.setVisibility(send && showProgress && status == Message.SentStatus.SENDING ? View.VISIBLE : View.GONE);
        holder.warning.setVisibility(send && status == Message.SentStatus.FAILED ? View.VISIBLE : View.GONE);
        holder.readReceipt.setText(send && status == Message.SentStatus.SENT ? "已送达" : "");

        // the provider's view
        View contentChild = holder.contentView.getChildCount() > 0 ? holder.contentView.getChildAt(0) : null;
        Object owner = contentChild == null ? null : contentChild.getTag(R.id.rc_content);
        Object wanted = provider == null ? UNSUPPORTED : provider.getClass();
        if (contentChild == null || owner != wanted) {
            holder.contentView.removeAllViews();
            contentChild = provider == null ? unsupportedView(v.getContext()) : provider.newView(v.getContext(), holder.contentView);
            contentChild.setTag(R.id.rc_content, wanted);
            holder.contentView.addView(contentChild);
        }
        if (provider != null) {
            final View child = contentChild;
            provider.bindView(child, position, content, data);
            child.setOnClickListener(view -> provider.onItemClick(child, position, content, data));
        }
    }

    private static final Object UNSUPPORTED = new Object();

    private static View unsupportedView(Context context) {
        TextView text = new TextView(context);
        text.setText("当前版本暂不支持查看此消息");
        text.setTextColor(0xFF999999);
        return text;
    }

    private static void loadPortrait(ImageView view, String userId) {
        UserInfo info = RongUserInfoManager.getInstance().getUserInfo(userId);
        Uri uri = info == null ? null : info.getPortraitUri();
        if (uri == null || Uri.EMPTY.equals(uri)) {
            view.setImageDrawable(null);
        } else {
            Glide.with(view).load(uri).into(view);
        }
    }

    private static String formatTime(long time) {
        String pattern = DateUtils.isToday(time) ? "HH:mm" : "MM-dd HH:mm";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
