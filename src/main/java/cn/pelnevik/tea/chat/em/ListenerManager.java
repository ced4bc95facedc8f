/*
 * Holds one shared list of IListener objects and passes each event name and payload to every
 * listener in it.
 */
package cn.pelnevik.tea.chat.em;

import java.util.ArrayList;
import java.util.List;

/**
 * 客服事件（工单状态变化、新评论）的监听注册表
 */
public class ListenerManager {

    private static final ListenerManager instance = new ListenerManager();

    private final List<IListener> listeners = new ArrayList<>();

    public interface IListener {
        void notifyEvent(String event, Object obj);
    }

    private ListenerManager() {
    }

    public static ListenerManager getInstance() {
        return instance;
    }

    /**
     * synchronized means each listener's notifyEvent runs while this manager's lock is held.
     */
    public synchronized void sendBroadCast(String event, Object data) {
        // Iterating a copy keeps a change to the list during a callback from breaking the loop.
        for (IListener listener : new ArrayList<>(listeners)) {
            listener.notifyEvent(event, data);
        }
    }
}
