// Stand-in for the WeChat open SDK (com.tencent.mm.sdk.openapi), not rebuilt; only the members this project's code calls.
package com.tencent.mm.sdk.openapi;

/**
 * WeChat sign-in (type 1).
 */
public class SendAuth {

    public static class Req extends BaseReq {

        public String scope;
        public String state;

        @Override
        public int getType() {
            return 1;
        }
    }

    public static class Resp extends BaseResp {

        public String token;

        @Override
        public int getType() {
            return 1;
        }
    }
}
