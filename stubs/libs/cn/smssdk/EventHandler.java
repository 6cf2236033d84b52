// Stand-in for SMSSDK's EventHandler (SMS service not available): answered by SMSSDK after each request.
package cn.smssdk;

public abstract class EventHandler {
    /** result is SMSSDK.RESULT_COMPLETE, or SMSSDK.RESULT_ERROR with a Throwable as data. */
    public abstract void afterEvent(int event, int result, Object data);
}
