// Stand-in for RongCloud IMKit's ConversationFragment: the messages of the conversation that the
// hosting activity's uri names (rong://{process}/conversation/{type}?targetId=..), newest at the
// bottom, older pages loaded when the list is pulled at its top. It follows the store (added,
// changed and deleted messages) and marks the conversation read while shown.
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.rendalia.tianmi.R;

import java.util.List;
import java.util.Locale;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.AutoRefreshListView;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class ConversationFragment extends Fragment {

    private static final int PAGE_SIZE = 20;

    private Conversation.ConversationType conversationType;
    private String targetId;
    private MessageListAdapter adapter;
    private AutoRefreshListView listView;

    private final RongIM.OnStoreChangedListener storeListener = new RongIM.OnStoreChangedListener() {
        @Override
        public void onMessageAdded(Message message) {
            if (!isMine(message.getConversationType(), message.getTargetId())) return;
            if (adapter.findPosition(message.getMessageId()) != -1) return;
            // kept in time order; a message inserted with an earlier time goes above later ones
            List<UIMessage> rows = adapter.getDatas();
            int index = rows.size();
            while (index > 0 && rows.get(index - 1).getSentTime() > message.getSentTime()) index--;
            adapter.add(UIMessage.obtain(message), index);
            adapter.notifyDataSetChanged();
            if (index == rows.size() - 1) listView.smoothScrollToPosition(adapter.getCount());
        }

        @Override
        public void onMessageChanged(Message message) {
            int position = adapter.findPosition(message.getMessageId());
            if (position == -1) return;
            adapter.getItem(position).setMessage(message);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onMessagesRemoved(Conversation.ConversationType type, String id, int[] messageIds) {
            if (!isMine(type, id)) return;
            if (messageIds == null) {
                adapter.removeAll();
            } else {
                for (int messageId : messageIds) {
                    int position = adapter.findPosition(messageId);
                    if (position != -1) adapter.remove(position);
                }
            }
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the message list is inflated; IMKit's fragment also carries the input bar for
        // composing and sending, which has no counterpart here.
        View view = inflater.inflate(R.layout.rc_fr_messagelist, container, false);
        Uri uri = requireActivity().getIntent().getData();
        if (uri != null && uri.getLastPathSegment() != null) {
            conversationType = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.US));
            targetId = uri.getQueryParameter("targetId");
        }
        listView = view.findViewById(R.id.rc_list);
        adapter = onResolveAdapter(view.getContext());
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this::loadOlder);
        RongIM.getInstance().addOnStoreChangedListener(storeListener);
        loadOlder();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (targetId != null) RongIM.getInstance().clearMessagesUnreadStatus(conversationType, targetId, null);
    }

    @Override
    public void onDestroyView() {
        RongIM.getInstance().removeOnStoreChangedListener(storeListener);
        super.onDestroyView();
    }

    public MessageListAdapter onResolveAdapter(Context context) {
        return new MessageListAdapter(context);
    }

    public MessageListAdapter getMessageAdapter() {
        return adapter;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    private boolean isMine(Conversation.ConversationType type, String id) {
        return targetId != null && conversationType == type && targetId.equals(id);
    }

    private void loadOlder() {
        if (targetId == null) return;
        int oldest = adapter.getCount() > 0 ? adapter.getItem(0).getMessageId() : -1;
        RongIMClient.getInstance().getHistoryMessages(conversationType, targetId, oldest, PAGE_SIZE,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        if (getView() == null) return;
                        boolean first = adapter.getCount() == 0;
                        // the page comes newest first and goes above the rows already shown
                        for (Message m : messages) adapter.add(UIMessage.obtain(m), 0);
                        adapter.notifyDataSetChanged();
                        if (first) {
                            listView.setSelection(adapter.getCount() - 1);
                        } else {
                            listView.setSelection(messages.size());
                        }
                        listView.onRefreshComplete();
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                        listView.onRefreshComplete();
                    }
                });
    }
}
