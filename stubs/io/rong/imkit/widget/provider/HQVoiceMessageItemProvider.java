// Stand-in for RongCloud IMKit's HQVoiceMessageItemProvider: the bubble of a voice message,
// which plays the local file on click (a second click stops it).
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rendalia.tianmi.R;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.message.HQVoiceMessage;

@ProviderTag(messageContent = HQVoiceMessage.class, showReadState = true)
public class HQVoiceMessageItemProvider extends IContainerItemProvider.MessageProvider<HQVoiceMessage> {

    private static MediaPlayer player;
    private static int playingMessageId;

    @Override
    public View newView(Context context, ViewGroup group) {
        return LayoutInflater.from(context).inflate(R.layout.rc_item_hq_voice_message, group, false);
    }

    @Override
    public void bindView(View v, int position, HQVoiceMessage content, UIMessage message) {
        TextView duration = v.findViewById(R.id.rc_left);
        duration.setText(content.getDuration() + "\"");
        View bubble = v.findViewById(R.id.rc_img);
        // the bubble grows with the length: 80dp plus 4dp a second, up to 200dp
        float density = v.getResources().getDisplayMetrics().density;
        bubble.setMinimumWidth((int) ((80 + Math.min(content.getDuration(), 30) * 4) * density));
    }

    @Override
    public Spannable getContentSummary(HQVoiceMessage data) {
        return new SpannableString("[语音]");
    }

    @Override
    public void onItemClick(View view, int position, HQVoiceMessage content, UIMessage message) {
        boolean same = player != null && playingMessageId == message.getMessageId();
        stop();
        if (same || content.getLocalPath() == null) return;
        // "file:///a", "file://a" and "/a" all name the file /a
        String path = content.getLocalPath().toString().replaceFirst("^file:/*", "/");
        try {
            MediaPlayer mp = new MediaPlayer();
            if (path.startsWith("/")) {
                mp.setDataSource(path);
            } else {
                mp.setDataSource(view.getContext(), Uri.parse(path));
            }
            mp.setOnCompletionListener(p -> stop());
            mp.prepare();
            mp.start();
            player = mp;
            playingMessageId = message.getMessageId();
        } catch (Exception e) {
            stop();
        }
    }

    private static void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
        playingMessageId = 0;
    }
}
