/*
 * Abstract callback that receives either a success result string or a failure code and message.
 */
package pay.sdk.api;

public abstract class PayCallback{
    public abstract void onSuccess(String result);
    public abstract void onFailure(int code, String message);
}
