/*
 * Handles the fragment's verify dialog results: cancel (0), confirm (1) and reload code image (2).
 * On confirm, it validates and normalizes the input for the fragment's current requestType. It
 * then maps that code to one server call, mostly requestWealthPage with a type string, the wealth
 * identify and a small single-quoted ext built from the input, sometimes adding the dialog's input
 * tag. requestType is read from the fragment, so it must be set before the dialog returns. The
 * wealth is cast to the type each code expects at the time of the result.
 */
package cn.torvarex.wealths.detail;

import android.text.TextUtils;

import cn.torvarex.framework.VerifyCodeDialog;
import cn.torvarex.modal.KPCustomWealth;
import cn.torvarex.modal.KPWealth;

class FormActionCallback implements VerifyCodeDialog.OnVerifyCodeListener {
    /**
     * The fragment whose requestType, wealth, requester, userState and authStatus the branches
     * read.
     */
    final WealthDetailFragment warpper;

    FormActionCallback(WealthDetailFragment fragment) {                                                // 编辑框结果回调
        this.warpper = fragment;
    }

    @Override
    public void onVerifyResult(VerifyCodeDialog dialog, int result, String input) {
        switch (result) {
            // Cancel stops the refresh only for request 999; other codes leave it running.
            case 0:
                // 取消
                if (warpper.requestType == 999) {
                    warpper.fetchAndRefreshDone();
                }
                break;
            // Validation sees the raw text; normalization only happens after it passes.
            case 1:
                // 确认输入
                boolean valid = warpper.validateInput(warpper.requestType, input);
                // Invalid input stops the refresh and nothing is sent.
                if (!valid) {
                    warpper.fetchAndRefreshDone();
                    break;
                }
                // Reassigning input means every branch below sends the normalized value.
                input = warpper.normalizeInput(warpper.requestType, input);
                String userId = warpper.userState.getUid();


                // A requestType with no case sends nothing and, unlike invalid input, does not
                // stop the refresh.
                switch (warpper.requestType) {
                    // With input 12.5, the ext is {'origin':12.5}. The value goes in unquoted, as
                    // in every numeric field below.
                    case 1000:
                        // 股票
                        warpper.requester.requestWealthPage(userId,
                                "STOCK",
                                ((KPWealth) warpper.wealth).identify,
                                "",
                                String.format("{'origin':%s}", input));
                        break;
                    case 1001:
                        // 基金
                        warpper.requester.requestWealthPage(userId,
                                "FUND",
                                ((KPWealth) warpper.wealth).identify,
                                "",
                                String.format("{'origin':%s}", input));
                        break;

                    // monthid comes from the dialog's input tag, so tag 3 with input 1000 gives
                    // {'monthid':3,'base':1000}.
                    case 1006:
                        warpper.requester.requestWealthPage(userId,
                                "P2P",
                                ((KPWealth) warpper.wealth).identify,
                                "", String.format("{'monthid':%s,'base':%s}", dialog.getInputTag(), input));
                        break;
                    case 1007:
                        // P2P补贴
                        warpper.requester.requestWealthPage(userId,
                                "P2P",
                                ((KPWealth) warpper.wealth).identify,
                                "", String.format("{'monthid':%s,'bonus':%s}", dialog.getInputTag(), input));
                        break;
                    case 1019:
                        warpper.requester.requestWealthPage(userId,
                                "MONEYFUND",
                                ((KPWealth) warpper.wealth).identify,
                                "", String.format("{'bonus':%s}", input));
                        break;
                    // ext is single-quoted, so the value goes out as a string.
                    case 1003:
                        warpper.requester.requestWealthPage(userId,
                                "USERBANKCARD",
                                ((KPWealth) warpper.wealth).identify,
                                "", String.format("{'ext':'%s'}", input));
                        break;
                    case 1008:
                        warpper.requester.requestWealthPage(userId,
                                "P2P",
                                ((KPWealth) warpper.wealth).identify,
                                "", String.format("{'rate':%s}", input));
                        break;
                    // 1100 and 1101 send an amount for STOCK and FUND, where 1000 and 1001 send
                    // origin.
                    case 1100:
                        // 股票
                        warpper.requester.requestWealthPage(userId,
                                "STOCK",
                                ((KPWealth) warpper.wealth).identify,
                                "",
                                String.format("{'amount':%s}", input));
                        break;
                    case 1101:
                        // 基金
                        warpper.requester.requestWealthPage(userId,
                                "FUND",
                                ((KPWealth) warpper.wealth).identify,
                                "",
                                String.format("{'amount':%s}", input));
                        break;

                    // Unlike its neighbours, this goes through submitVerifyData and builds the ext
                    // by concatenation: input 500 gives {'monthmoney':500}.
                    case 1020:
                        // 公积金
                        warpper.submitVerifyData("HOUSEFUND", ((KPWealth) warpper.wealth).identify, "", "{'monthmoney':" + input + "}");
                        break;
                    case 1005:
                        warpper.requester.requestWealthPage(userId,
                                "P2P",
                                ((KPWealth) warpper.wealth).identify,
                                "",
                                String.format("{'monthid':%s,'paydate':%s}", dialog.getInputTag(), input));
                        break;
                    // ext is quoted text and type is the wealth's customType, so the wealth must
                    // be a KPCustomWealth.
                    case 1010:
                        warpper.requester.requestWealthPage(userId,
                                "CUSTOM",
                                ((KPWealth) warpper.wealth).identify,
                                "",
                                "{\'ext\':\'" + input + "\',\'type\':" + ((KPCustomWealth) warpper.wealth).customType + "}");
                        break;
                    // These codes share one request. The type string comes from the wealth's own
                    // type instead of a fixed name, and ext is quoted as for 1003.
                    case 1004:
                    case 1011:
                    case 1012:
                    case 1013:
                    case 1014:
                    case 1015:
                    case 1016:
                    case 1017:
                    case 1018:
                    case 1021:
                        String typeString = KPWealth.getTypeStringForType(((KPWealth) warpper.wealth).type);
                        warpper.requester.requestWealthPage(userId, typeString, ((KPWealth) warpper.wealth).identify, "", String.format("{'ext':'%s'}", input));

                        break;
                    // Uses the fragment's wealthType, not the wealth's type, and calls
                    // requestWealthList with the raw input. If no type string maps, nothing is
                    // sent.
                    case 1002:
                        String quotaString = KPWealth.getTypeStringForType(warpper.wealthType);
                        if (!TextUtils.isEmpty(quotaString)) {
                            warpper.requester.requestWealthList(warpper.userState.getUid(),
                                    quotaString,
                                    ((KPWealth) warpper.wealth).identify,
                                    input);
                        }
                        break;

                    // 998 and 999 both hand the input to submitWealthRequest.
                    case 998:
                        warpper.submitWealthRequest(input);
                        break;

                    case 999:
                        warpper.submitWealthRequest(input);
                        break;
                }
                break;
            // A new code image is loaded unless authStatus is 1 or the image view is tagged
            // optional.
            case 2:
                // 重新加载验证码图片
                if (warpper.authStatus != 1 && !"optional".equals(dialog.getCodeImage().getTag())) {
                    warpper.loadIconAsync(warpper.wealthType, dialog.getCodeImage());
                }
                break;

        }
    }
}
