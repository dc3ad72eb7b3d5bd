/*
 * Keeps one process-wide table of message listeners ordered by priority and passes message and
 * conversation events to them. Listeners are held through weak references, so a listener no longer
 * reachable elsewhere drops out of dispatch without being unregistered; its cleared entry stays in
 * the table and is skipped. Every report goes through visitListener, which walks the table from
 * highest priority down and stops when the visitor returns false. The coming and created reports
 * let a listener end the walk by returning true, and can then send a changed report that reaches
 * all listeners. Message-changed reports are posted to the main looper; the others run on the
 * calling thread.
 */
package com.alnelin.library.msg;

import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;

import java.io.IOException;
import java.io.PrintStream;
import java.lang.ref.WeakReference;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * 消息处理类
 * <p>
 * 主要是用于消息的通知
 */
public class MessageBox {
    /**
     * Bound to the main looper, so runnables posted here run on the UI thread whichever thread
     * calls reportMsgChanged.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * 监听者优先级表,优先级高的排在前面
     */
    private TreeMap<Integer, WeakReference<MessageChangeListener>> mPriorityTable = new TreeMap<>(new Comparator<Integer>() {
        // Reverses the natural Integer order so iteration visits higher priorities first; for
        // priorities 10, 5 and 0 the visit order is 10, then 5, then 0. Equal priorities never
        // compare equal, so a later listener is kept after an earlier one with the same priority;
        // entries are therefore removed through the iterator, not by key.
        @Override
        public int compare(Integer lhs, Integer rhs) {
            if (lhs > rhs) {
                return -1;
            }
            return 1;
        }
    });

    /**
     * 注册 {@link MessageChangeListener}
     *
     * @param priority 优先级
     * @param listener 需要注册的监听者
     * @return 注册是否成功 如果该监听者已经注册了 那么注册会失败
     */
    public boolean registerMessageChangeListener(int priority, MessageChangeListener listener) {
        // Listeners are matched by identity.
        if (!contain(listener)) {
            // Only a weak reference is stored, so the caller must keep its own strong reference to
            // the listener; otherwise it can be collected and silently stop receiving events.
            WeakReference<MessageChangeListener> reference = new WeakReference<>(listener);
            // Because the comparator never reports equality, this always adds a new entry even
            // when the priority is already in use; two different listeners registered at priority
            // 5 are both kept.
            mPriorityTable.put(priority, reference);
            return true;
        }

        // Returned when this exact instance is already present, whatever priority it was
        // registered with; the earlier priority is kept.
        return false;
    }

    /**
     * 注销监听
     *
     * @param listener 需要注销监听
     * @return 注销是否成功
     */
    public boolean unregisterMessageChangeListener(MessageChangeListener listener) {

        // Linear scan in priority order; register never adds a second entry for the same instance,
        // so removing the first match removes it completely.
        for (Iterator<WeakReference<MessageChangeListener>> iterator = mPriorityTable.values().iterator(); iterator.hasNext(); ) {
            WeakReference<MessageChangeListener> reference = iterator.next();

            // A null argument also matches any entry whose referent has been cleared, since get()
            // then returns null; unregistering null removes the first such entry.
            if (reference != null && reference.get() == listener) {
                iterator.remove();
                return true;
            }
        }
        return false;
    }

    /**
     * 报告消息到达
     *
     * @param msg           消息
     * @param notifyDataSetChange 是否通知消息变化的监听器
     */
    public void reportMsgComing(final Msg msg, boolean notifyDataSetChange) {
        // Runs on the calling thread from highest priority down; a listener returning true from
        // onMsgComing makes the visitor return false and ends the walk. With listeners at 10 and
        // 5, if the one at 10 returns true, the one at 5 never sees the message.
        visitListener(new MessageChangeListenerVisitor() {
            @Override
            public boolean visit(MessageChangeListener listener) {
                return !listener.onMsgComing(msg);
            }
        });

        // The changed report does not depend on whether the walk above was cut short: it reaches
        // every live listener, and it runs later on the main thread.
        if (notifyDataSetChange) {
            reportMsgChanged(msg);
        }
    }

    /**
     * 报告有消息到达
     *
     * @param msg 消息
     */
    public void reportMsgComing(final Msg msg) {
        // Defaults to also sending the message-changed report.
        reportMsgComing(msg, true);
    }

    /**
     * 报告会话到达
     *
     * @param conversation 会话
     */
    public void reportConversationComing(Conversation conversation) {
        reportConversationComing(conversation, true);
    }

    /**
     * 报告会话到达
     *
     * @param conversation 会话
     * @param notifyDataSetChange 是否通知会话变化的监听器
     */
    public void reportConversationComing(final Conversation conversation, boolean notifyDataSetChange) {
        // Same early-stop rule as reportMsgComing: returning true from onConversationCreated keeps
        // lower-priority listeners from seeing the conversation.
        visitListener(new MessageChangeListenerVisitor() {
            @Override
            public boolean visit(MessageChangeListener listener) {
                return !listener.onConversationCreated(conversation);
            }
        });

        // Unlike the message case, the conversation-changed report runs synchronously here, so it
        // finishes before this method returns.
        if (notifyDataSetChange) {
            reportConversationChanged(conversation);
        }
    }

    /**
     * 报告会话数据变化
     *
     * @param conversation 会话
     */
    public void reportConversationChanged(final Conversation conversation) {
        visitListener(new MessageChangeListenerVisitor() {
            @Override
            public boolean visit(MessageChangeListener listener) {
                listener.onConversationChanged(conversation);
                // Always continues, so every live listener is told, whatever its priority.
                return true;
            }
        });
    }

    /**
     * 报告消息数据变化,监听者会在UI线程中被通知
     *
     * @param msg 消息
     */
    public void reportMsgChanged(final Msg msg) {
        // The walk is deferred, so this method returns before any listener is called, and
        // listeners are taken from the table as it stands when the runnable runs, not when the
        // report was made.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                visitListener(new MessageChangeListenerVisitor() {
                    @Override
                    public boolean visit(MessageChangeListener listener) {
                        listener.onMsgChanged(msg);
                        return true;
                    }
                });
            }
        });
    }

    /**
     * 检查监听者已经注册
     *
     * @param listener 要检查的监听者
     * @return 是否已经注册
     */
    private boolean contain(MessageChangeListener listener) {
        // Compares with ==, so an equal but distinct listener object does not count as registered.
        for (Map.Entry<Integer, WeakReference<MessageChangeListener>> entry : mPriorityTable.entrySet()) {
            if (entry.getValue() != null && entry.getValue().get() == listener) {
                return true;
            }
        }
        return false;
    }

    /**
     * 按优先级遍历所有{@link MessageChangeListener}
     *
     * @param visitor 访问者
     */
    private void visitListener(MessageChangeListenerVisitor visitor) {
        for (Map.Entry<Integer, WeakReference<MessageChangeListener>> entry : mPriorityTable.entrySet()) {

            // Null values are skipped as a guard; register itself only stores non-null weak
            // references.
            if (entry.getValue() == null) {
                continue;
            }

            // A listener that has been garbage-collected yields null and is skipped; its entry
            // remains in the table.
            MessageChangeListener listener = entry.getValue().get();
            if (listener != null) {
                // A false return stops the walk for all remaining, lower-priority listeners.
                if (!visitor.visit(listener)) {
                    break;
                }
            }
        }
    }

    /**
     * 遍历消息
     */
    private interface MessageChangeListenerVisitor {
        /**
         * 访问指定的监听
         *
         * @param listener 需要访问的监听对象
         * @return 如果返回 false 那么 将不再访问后续的监听
         */
        boolean visit(MessageChangeListener listener);
    }

    /**
     * 消息变化接口
     */
    public interface MessageChangeListener {

        /**
         * 当一个消息到达.
         * <p>
         * 会优先回调该方法
         *
         * @param msg 消息
         * @return 返回 true 则不再通知后续的监听
         */
        boolean onMsgComing(Msg msg);

        /**
         * 消息内容变化.
         * <p>
         * 当有新的消息加入时或者现有消息的内容变化时,会进行会话的同步操作.该回调将会用于数据通知.
         * <p>
         * 建议在实现该方法的时候重新加载会话
         *
         * @param msg 消息
         */
        void onMsgChanged(Msg msg);

        /**
         * 当会话到达时，
         * 会优先回调该方法
         *
         * @param conversation 会话
         * @return 返回 true 则不再通知后续的监听
         */
        boolean onConversationCreated(Conversation conversation);

        /**
         * 会话变更
         *
         * @param conversation 会话
         */
        void onConversationChanged(Conversation conversation);
    }

    /**
     * 获取实例
     */
    public static MessageBox getInstance() {
        // Every caller shares this one instance and therefore one listener table.
        return MessageManagerHolder.INSTANCE;
    }

    /**
     * 消息管理类的Holder类
     * <p>
     * 采用独内部类用于创建对象,使用了lazy-loading的概念,与使用DCL的双重检查锁机制相比,更简单实现.而且还不用考虑上锁问题
     */
    private static class MessageManagerHolder {
        /**
         * 单例对象
         */
        public static final MessageBox INSTANCE = new MessageBox();
    }

    /**
     * 会话
     */
    public static class Conversation {
        /**
         * 会话类型
         */
        private int mType;
        /**
         * 会话ID
         */
        private String mConversationId;
        /**
         * 未读取的消息数量
         */
        private int mUnReadMsgCount;
        /**
         * 最后一条消息
         */
        private Msg mLastMsg;

        /**
         * Values are stored as given; no check is made on the id, the count or the last message.
         */
        public Conversation(int mType, String mConversationId, int mUnReadMsgCount, Msg mLastMsg) {
            this.mType = mType;
            this.mConversationId = mConversationId;
            this.mUnReadMsgCount = mUnReadMsgCount;
            this.mLastMsg = mLastMsg;
        }

        public int getType() {
            return mType;
        }

        public void setType(int mType) {
            this.mType = mType;
        }

        public String getConversationId() {
            return mConversationId;
        }

        public void setConversationId(String mConversationId) {
            this.mConversationId = mConversationId;
        }

        public int getUnReadMsgCount() {
            return mUnReadMsgCount;
        }

        public void setUnReadMsgCount(int mUnReadMsgCount) {
            this.mUnReadMsgCount = mUnReadMsgCount;
        }

        public Msg getLastMsg() {
            return mLastMsg;
        }

        public void setLastMsg(Msg mLastMsg) {
            this.mLastMsg = mLastMsg;
        }

        @Override
        public String toString() {
            return "Conversation{" +
                    "mType='" + mType + '\'' +
                    ", mConversationId='" + mConversationId + '\'' +
                    ", mUnReadMsgCount=" + mUnReadMsgCount +
                    ", mLastMsg=" + mLastMsg +
                    '}';
        }

        /**
         * Leaves every field at its default: 0 for type and unread count, null for id and last
         * message.
         */
        public Conversation() {

        }
    }

    /**
     * 消息
     */
    public static class Msg {
        /**
         * 已读 / 未读 ?
         */
        private boolean isRead;
        /**
         * 消息ID
         */
        private String msgId;
        /**
         * 消息的内容
         */
        private CharSequence msgContent;
        /**
         * 消息的类型
         */
        private int mMsgType;
        /**
         * 原生消息 ?
         */
        Parcelable mSource;

        /**
         * The content parameter is a String but goes into a CharSequence field, so setMsgContent
         * can later store any CharSequence; mSource stays null until setSource.
         */
        public Msg(boolean isRead, String msgId, String msgContent, int mMsgType) {
            this.isRead = isRead;
            this.msgId = msgId;
            this.msgContent = msgContent;
            this.mMsgType = mMsgType;
        }

        public int getMsgType() {
            return mMsgType;
        }

        public void setMsgType(int mMsgType) {
            this.mMsgType = mMsgType;
        }

        public Parcelable getSource() {
            return mSource;
        }

        public void setSource(Parcelable mSource) {
            this.mSource = mSource;
        }

        public Msg() {

        }

        @Override
        public String toString() {
            return "Msg{" +
                    "isRead=" + isRead +
                    ", msgId='" + msgId + '\'' +
                    ", msgContent='" + msgContent + '\'' +
                    ", mMsgType=" + mMsgType +
                    ", mSource=" + mSource +
                    '}';
        }

        public boolean isRead() {
            return isRead;
        }

        public void setRead(boolean isRead) {
            this.isRead = isRead;
        }

        public String getMsgId() {
            return msgId;
        }

        public void setMsgId(String msgId) {
            this.msgId = msgId;
        }

        public CharSequence getMsgContent() {
            return msgContent;
        }

        public void setMsgContent(CharSequence msgContent) {
            this.msgContent = msgContent;
        }
    }

    /**
     * 这里用于调试一下监听者在列表中的状态
     */
    public void dumpListenerTable(PrintStream ps) {
        try {
            // Each entry prints as key=value, where the value is the WeakReference's default
            // Object string rather than the listener. The caught IOException covers both an
            // unsupported encoding in getBytes and the exception declared by write.
            ps.write(mPriorityTable.toString().getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
