// Stand-in for SMSSDK (SMS service not available): "sends" a generated code that it keeps, checks submitted codes against it, and answers the registered EventHandlers on the main thread.
package cn.smssdk;

import android.os.Handler;
import android.os.Looper;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SMSSDK {
    public static final int RESULT_COMPLETE = 1;
    public static final int RESULT_ERROR = 0;
    public static final int EVENT_GET_VERIFICATION_CODE = 1;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 2;
    private static final int EVENT_GET_VOICE_VERIFICATION_CODE = 3;

    private static final List<EventHandler> handlers = new ArrayList<>();
    private static final Map<String, String> codes = new HashMap<>();
    private static final SecureRandom random = new SecureRandom();
    private static String lastCode;

    public static synchronized void registerEventHandler(EventHandler handler) {
        handlers.add(handler);
    }

    public static synchronized void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    public static void getVerificationCode(String country, String phone) {
        send(country, phone);
        answer(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, null);
    }

    public static void getVoiceVerifyCode(String country, String phone) {
        send(country, phone);
        answer(EVENT_GET_VOICE_VERIFICATION_CODE, RESULT_COMPLETE, null);
    }

    /** Completes when code is the one last sent to this number (it is then used up); else an error whose message is JSON {status, detail}. */
    public static void submitVerificationCode(String country, String phone, String code) {
        String sent;
        synchronized (SMSSDK.class) {
            sent = codes.get(key(country, phone));
            if (sent != null && sent.equals(code)) codes.remove(key(country, phone));
        }
        if (sent != null && sent.equals(code)) {
            answer(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, null);
        } else {
            answer(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR,
                    new Throwable("{\"status\":1,\"detail\":\"" + (sent == null ? "请先获取验证码" : "验证码错误") + "\"}"));
        }
    }

    /** No country list here (nothing in the app opens one): null for every id. */
    public static String[] getCountry(String id) {
        return null;
    }

    /** The code last "sent" (for tests). */
    public static synchronized String getLastCode() {
        return lastCode;
    }

    private static synchronized void send(String country, String phone) {
        lastCode = String.valueOf(1000 + random.nextInt(9000));
        codes.put(key(country, phone), lastCode);
    }

    private static String key(String country, String phone) {
        return country + " " + phone;
    }

    private static void answer(final int event, final int result, final Object data) {
        final List<EventHandler> copy;
        synchronized (SMSSDK.class) {
            copy = new ArrayList<>(handlers);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (EventHandler h : copy) h.afterEvent(event, result, data);
            }
        });
    }
}
