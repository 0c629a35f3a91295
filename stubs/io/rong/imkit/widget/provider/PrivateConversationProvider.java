// Stand-in for RongCloud IMKit's PrivateConversationProvider: the item of a private conversation
// in the conversation list (title from the user-info cache, time, summary, send state).
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendalia.tianmi.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import io.rong.imkit.model.ConversationProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

@ConversationProviderTag(conversationType = "private")
public class PrivateConversationProvider implements IContainerItemProvider.ConversationProvider<UIConversation> {

    public static class ViewHolder {
        public TextView title;
        public TextView time;
        public TextView content;
        public ImageView notificationBlockImage;
        public ImageView readStatus;
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.rc_item_private_conversation_provider, group, false);
        ViewHolder holder = new ViewHolder();
        holder.title = view.findViewById(R.id.rc_conversation_title);
        holder.time = view.findViewById(R.id.rc_conversation_time);
        holder.content = view.findViewById(R.id.rc_conversation_content);
        holder.notificationBlockImage = view.findViewById(R.id.rc_conversation_msg_block);
        holder.readStatus = view.findViewById(R.id.rc_conversation_status);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int position, UIConversation data) {
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.title.setText(data.getUIConversationTitle());
        holder.time.setText(formatTime(data.getUIConversationTime()));
        holder.content.setText(getSummary(data));
        // This image is always hidden in this stub. The real provider shows it when the
        // conversation's notifications are blocked.
        holder.notificationBlockImage.setVisibility(View.GONE);
        // the mark shows a message of the user that is still sending or has failed
        Message.SentStatus status = data.getSentStatus();
        holder.readStatus.setVisibility(status == Message.SentStatus.SENDING || status == Message.SentStatus.FAILED
                ? View.VISIBLE : View.GONE);
    }

    @Override
    public Spannable getSummary(UIConversation data) {
        return data.getConversationContent() == null ? new SpannableString("") : data.getConversationContent();
    }

    @Override
    public String getTitle(String id) {
        UserInfo info = RongUserInfoManager.getInstance().getUserInfo(id);
        return info == null || info.getName() == null ? id : info.getName();
    }

    @Override
    public Uri getPortraitUri(String id) {
        UserInfo info = RongUserInfoManager.getInstance().getUserInfo(id);
        return info == null || info.getPortraitUri() == null ? Uri.EMPTY : info.getPortraitUri();
    }

    /** Today as HH:mm, other days as MM-dd; no time as nothing. */
    static String formatTime(long time) {
        if (time <= 0) return "";
        String pattern = DateUtils.isToday(time) ? "HH:mm" : "MM-dd";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
