// Stand-in for RongCloud IMKit's RongContext: holds the application context and the registered
// item providers (message type -> MessageProvider, conversation type -> ConversationProvider).
package io.rong.imkit;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import io.rong.imkit.model.ConversationProviderTag;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.provider.HQVoiceMessageItemProvider;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imkit.widget.provider.PrivateConversationProvider;
import io.rong.imkit.widget.provider.TextMessageItemProvider;
import io.rong.imlib.model.MessageContent;

public class RongContext {

    private static RongContext instance;

    /**
     * Creates the instance on first use, so this never returns null; in IMKit the instance exists
     * only once RongIM.init has run.
     */
    public static synchronized RongContext getInstance() {
        if (instance == null) {
            instance = new RongContext();
        }
        return instance;
    }

    private Context context;
    private final Map<Class<?>, IContainerItemProvider.MessageProvider<?>> messageTemplates = new HashMap<>();
    private final Map<Class<?>, ProviderTag> providerTags = new HashMap<>();
    private final Map<String, IContainerItemProvider.ConversationProvider<?>> conversationTemplates = new HashMap<>();

    private RongContext() {
        // Only text, HQ voice and private-conversation providers are registered by default, where
        // IMKit registers one for each of its built-in message and conversation types.
        registerMessageTemplate(new TextMessageItemProvider());
        registerMessageTemplate(new HQVoiceMessageItemProvider());
        registerConversationTemplate(new PrivateConversationProvider());
    }

    void setContext(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    synchronized void registerMessageTemplate(IContainerItemProvider.MessageProvider<?> provider) {
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        if (tag == null) throw new IllegalArgumentException(provider.getClass().getName() + " has no @ProviderTag");
        messageTemplates.put(tag.messageContent(), provider);
        providerTags.put(tag.messageContent(), tag);
    }

    synchronized void registerConversationTemplate(IContainerItemProvider.ConversationProvider<?> provider) {
        ConversationProviderTag tag = provider.getClass().getAnnotation(ConversationProviderTag.class);
        if (tag == null) throw new IllegalArgumentException(provider.getClass().getName() + " has no @ConversationProviderTag");
        conversationTemplates.put(tag.conversationType(), provider);
    }

    @SuppressWarnings("unchecked")
    public synchronized IContainerItemProvider.MessageProvider<MessageContent> getMessageTemplate(Class<? extends MessageContent> type) {
        return (IContainerItemProvider.MessageProvider<MessageContent>) messageTemplates.get(type);
    }

    public synchronized ProviderTag getMessageProviderTag(Class<? extends MessageContent> type) {
        return providerTags.get(type);
    }

    @SuppressWarnings("unchecked")
    public synchronized IContainerItemProvider.ConversationProvider<UIConversation> getConversationTemplate(String conversationType) {
        return (IContainerItemProvider.ConversationProvider<UIConversation>) conversationTemplates.get(conversationType);
    }
}
