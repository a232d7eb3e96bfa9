// Stand-in for the uni-app/Weex host's callback into the page's script.
package com.taobao.weex.bridge;

public interface JSCallback {
    void invokeAndKeepAlive(Object data);
}
