package ir.pellalia.monolyticsdk;

/**
 * A result handed to an EventListener.
 */
public class ResultData {
}
