/*
 * Mutable pay outcome; PaySdk reuses a single instance and overwrites its code and message for
 * each result.
 */
package game.sdk.common.model.result;

/**
 * 一次支付的结果：code 0 成功，1 取消，其余为失败码。
 */
public class PayResult {
    public int code;
    public String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
