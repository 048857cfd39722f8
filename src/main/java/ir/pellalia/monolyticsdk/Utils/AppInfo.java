package ir.pellalia.monolyticsdk.Utils;

public class AppInfo {

    /**
     * The callback type a Config carries.
     */
    public interface Callback {
    }
}
