/*
 * Single-method callback that receives a ResultData.
 */
package ir.pellalia.monolyticsdk;

public interface EventListener {
  void onResult(ResultData data);
}
