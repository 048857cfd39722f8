/*
 * Event carrying an int code, a string tag and optional arguments, posted to the greenrobot
 * EventBus, either its default bus or a given one.
 */
package ir.quavilin.util;

public class TaggedEvent {
    private int code;
    private String tag;
    private Object[] args;

    public TaggedEvent(int code, String tag, Object... args) {
        this.code = code;
        this.tag = tag;
        this.args = args;
    }

    public boolean matchTag(String targetTag, boolean postNow) {
        boolean matched = tag.equals(targetTag);

        // Posts only when the tag matches and postNow is set, and returns the match result either
        // way.
        if (matched && postNow)
            post();

        return matched;
    }

    public void post() {
        postTo(de.greenrobot.event.EventBus.getDefault());
    }

    public void postTo(de.greenrobot.event.EventBus postOnBus) {
        postOnBus.post(this);
    }

    public int getCode() {
        return code;
    }

    public Object getFirstArg() {
        // With no arguments, null is returned instead of indexing into the empty array.
        if (args.length == 0)
            return null;
        return args[0];
    }
}
