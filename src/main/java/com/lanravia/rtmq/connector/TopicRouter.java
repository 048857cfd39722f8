package com.lanravia.rtmq.connector;

/**
 * Names of the topics a connection sees. System and action topics live under "rtmq/"; a message's
 * text names the inbox, the notification topic or a custom topic "topic/&lt;name&gt;".
 */
public class TopicRouter {

    private static final String SYSTEM_TOPIC = "rtmq/system";
    private static final String INBOX_TOPIC = "inbox";
    private static final String NOTIFICATION_TOPIC = "notification";
    private static final String TOPIC_PREFIX = "topic/";

    public static boolean isSystemTopic(String topic) {
        return SYSTEM_TOPIC.equals(topic);
    }

    public static boolean isInboxTopic(String topic) {
        return INBOX_TOPIC.equals(topic);
    }

    public static boolean isNotificationTopic(String topic) {
        return NOTIFICATION_TOPIC.equals(topic);
    }

    /**
     * "topic/news" gives "news"; a text without the prefix is its own name.
     */
    public static String topicName(String topic) {
        if (topic != null && topic.startsWith(TOPIC_PREFIX))
            return topic.substring(TOPIC_PREFIX.length());
        return topic;
    }
}
