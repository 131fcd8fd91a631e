package com.lanvenex.video.voice;

import android.content.Intent;
import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The voice command handlers, one for each way commands come in (1: an outside app's execute
 * intent, 2: the voice scene). A handler runs the commands registered with it ("_command" of the
 * intent) and lists their words for the scene query.
 */
public final class VoiceHandlerFactory {

    /** A registered voice command: runs and gives the answer text. */
    public interface Command {
        String execute(Intent intent);
    }

    public static final class VoiceHandler {
        private final Map<String, Command> commands = new LinkedHashMap<>();
        private final Map<String, String[]> words = new LinkedHashMap<>();

        public synchronized void register(String command, String[] commandWords, Command action) {
            commands.put(command, action);
            words.put(command, commandWords);
        }

        public synchronized void unregister(String command) {
            commands.remove(command);
            words.remove(command);
        }

        /** The answer of the intent's registered command, or "" when it has none. */
        public String handle(Intent intent) {
            if (intent == null) {
                return "";
            }
            String name = intent.getStringExtra("_command");
            Command command;
            synchronized (this) {
                command = TextUtils.isEmpty(name) ? null : commands.get(name);
            }
            if (command == null) {
                return "";
            }
            String answer = command.execute(intent);
            return answer == null ? "" : answer;
        }

        /** Adds the words of the registered commands to a scene query. */
        public synchronized void fillQuery(Map<String, String[]> query) {
            if (query != null) {
                query.putAll(words);
            }
        }
    }

    private static final VoiceHandler EXECUTE_HANDLER = new VoiceHandler();
    private static final VoiceHandler SCENE_HANDLER = new VoiceHandler();

    private VoiceHandlerFactory() {
    }

    public static VoiceHandler getHandler(int version) {
        return version == 2 ? SCENE_HANDLER : EXECUTE_HANDLER;
    }
}
