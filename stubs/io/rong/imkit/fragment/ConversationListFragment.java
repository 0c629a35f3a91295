// Stand-in for RongCloud IMKit's ConversationListFragment: the list of the conversations of the
// types named in its uri (rong://{package}/conversationlist?private=false...), read from the
// store and reloaded whenever the store or the user-info cache changes. A click opens the
// conversation.
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.rendalia.tianmi.R;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

public class ConversationListFragment extends Fragment {

    private Conversation.ConversationType[] conversationTypes;
    private ConversationListAdapter adapter;
    private ListView listView;

    private final RongIM.OnStoreChangedListener storeListener = new RongIM.OnStoreChangedListener() {
        @Override
        public void onMessageAdded(io.rong.imlib.model.Message message) {
            load();
        }

        @Override
        public void onMessageChanged(io.rong.imlib.model.Message message) {
            load();
        }

        @Override
        public void onMessagesRemoved(Conversation.ConversationType type, String targetId, int[] messageIds) {
            load();
        }

        @Override
        public void onConversationChanged(Conversation.ConversationType type, String targetId) {
            load();
        }

        @Override
        public void onUserInfoChanged() {
            load();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rc_fr_conversationlist, container, false);
        listView = findViewById(view, R.id.rc_list);
        listView.setEmptyView(findViewById(view, R.id.rc_conversation_list_empty_layout));
        adapter = onResolveAdapter(view.getContext());
        listView.setAdapter(adapter);
        // Only a click is handled; IMKit's list also offers a long-press menu to pin or remove a
        // conversation.
        listView.setOnItemClickListener((parent, item, position, id) -> {
            Object data = parent.getItemAtPosition(position);
            if (data instanceof UIConversation) {
                UIConversation conversation = (UIConversation) data;
                RongIM.getInstance().startConversation(item.getContext(), conversation.getConversationType(),
                        conversation.getConversationTargetId(), conversation.getUIConversationTitle(), null);
            }
        });
        RongIM.getInstance().addOnStoreChangedListener(storeListener);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        load();
    }

    @Override
    public void onDestroyView() {
        RongIM.getInstance().removeOnStoreChangedListener(storeListener);
        listView = null;
        super.onDestroyView();
    }

    protected <T extends View> T findViewById(View view, int id) {
        return view.findViewById(id);
    }

    protected ConversationListAdapter onResolveAdapter(Context context) {
        return new ConversationListAdapter(context);
    }

    /** Each conversation type named as a query parameter of the uri is listed. */
    public void setUri(Uri uri) {
        List<Conversation.ConversationType> types = new ArrayList<>();
        for (Conversation.ConversationType type : Conversation.ConversationType.values()) {
            // Only the presence of a type's parameter counts, so "true" and "false" list it alike;
            // in IMKit "true" gathers that type's conversations into one row.
            if (uri.getQueryParameter(type.getName()) != null) types.add(type);
        }
        conversationTypes = types.toArray(new Conversation.ConversationType[0]);
        load();
    }

    public void getConversationList(Conversation.ConversationType[] conversationTypes,
                                    final IHistoryDataResultCallback<List<Conversation>> callback, boolean isLoadMore) {
        // isLoadMore is ignored and every call returns the whole list, where IMKit uses it to
        // fetch the next page.
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                if (callback != null) callback.onResult(conversations);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                if (callback != null) callback.onError();
            }
        }, conversationTypes);
    }

    private void load() {
        if (listView == null || conversationTypes == null) return;
        getConversationList(conversationTypes, new IHistoryDataResultCallback<List<Conversation>>() {
            @Override
            public void onResult(List<Conversation> data) {
                if (listView == null) return;
                adapter.removeAll();
                if (data != null) {
                    List<UIConversation> rows = new ArrayList<>();
                    for (Conversation c : data) rows.add(toUIConversation(c));
                    adapter.addCollection(rows);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError() {
            }
        }, false);
    }

    private UIConversation toUIConversation(Conversation conversation) {
        Context context = requireContext();
        IContainerItemProvider.ConversationProvider<UIConversation> provider =
                RongContext.getInstance().getConversationTemplate(conversation.getConversationType().getName());
        String title = provider == null ? conversation.getTargetId() : provider.getTitle(conversation.getTargetId());
        Spannable summary = null;
        MessageContent latest = conversation.getLatestMessage();
        if (latest != null) {
            IContainerItemProvider.MessageProvider<MessageContent> template =
                    RongContext.getInstance().getMessageTemplate(latest.getClass());
            if (template != null) summary = template.getContentSummary(context, latest);
        }
        return new UIConversation(conversation, title, summary == null ? new SpannableString("") : summary);
    }
}
