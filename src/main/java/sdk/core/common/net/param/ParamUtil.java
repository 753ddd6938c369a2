/*
 * Builds a URL query string from a map, to be appended after an endpoint that ends in a question
 * mark.
 */
package sdk.core.common.net.param;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class ParamUtil {

    /**
     * 拼成 k=v&k=v，值做 URL 编码，null 记为空。
     */
    public static String buildParams(Map<?, ?> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<?, ?> entry : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            Object value = entry.getValue();
            // Values are URL-encoded as UTF-8 and null becomes empty. For example, a map with a to
            // "x y" and b to null gives a=x+y&b=, in the map's iteration order.
            sb.append(entry.getKey()).append('=').append(encode(value == null ? "" : String.valueOf(value)));
        }
        return sb.toString();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this is not expected to be reached.
            throw new IllegalStateException(e);
        }
    }
}
