/*
 * Routes to the add screen for a wealth type. handleExtras reads "type" and "subtype" from the
 * extras, accepting either int or numeric string values. openTargetActivity starts the matching
 * activity with the same extras and then finishes this one.
 */
package cn.torvarex.wealths;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.torvarex.framework.BaseCategoryActivity;
import cn.torvarex.framework.Navigator;
import cn.torvarex.framework.UMApp;
import cn.torvarex.wealths.creadit.CreaditCardNewLoginFragment;

public class CreateWealthUniteFragment extends BaseCategoryActivity {
    private Bundle extras;

    /**
     * wealth picks the target, and mType matters only for type 14, where 1 chooses
     * CreateCustomHouseFundActivity. A type not listed leaves intent null, so nothing starts and
     * this activity stays open.
     */
    public void openTargetActivity(int wealth, int mType) {

        Intent intent = null;
        switch (wealth) {
            case 1:
            case 2:
            case 3:
            case 5:
            case 6:
            case 9:
            case 11:
            case 12:
            case 13:
            case 16:
                intent = new Intent(this, CreateWealthCommonFragment.class);
                break;

            case 4:
                intent = new Intent(this, CreateFixedDepositFragment.class);
                break;


            case 7:
            case 8:
                intent = new Intent(this, CreaditCardNewLoginFragment.class);
                break;

            case 10:
                intent = new Intent(this, CreateBankCardAccountFragment.class);
                break;

            case 14:
                if (mType == 1) {
                    intent = new Intent(this, CreateCustomHouseFundActivity.class);
                } else {
                    intent = new Intent(this, CreateHouseFundFragment.class);
                }
                break;

            case 15:
                intent = new Intent(this, CreateCustomCreaditCardFragment.class);
                break;

            case 30:
                intent = new Intent(this, CreateSecurityAccountFragment.class);
                break;

            default:
        }
        if (intent != null) {
            intent.putExtras(extras);
            Navigator.start(this, intent);
            finish();
        }
    }

    @Override
    protected void handleExtras(Bundle bundle) {
        super.handleExtras(bundle);

        extras = bundle;
        try {
            // Int values are read first. A type of -1, or a subtype of 0 or less, falls back to
            // the string form; for example, a string "14" becomes 14.
            int typeString = bundle.getInt("subtype", 0);
            int type = bundle.getInt("type", -1);
            if (type == -1) {
                String str_type = bundle.getString("type");
                if (!TextUtils.isEmpty(str_type)) {
                    // A non-numeric string throws here, and the catch finishes the activity.
                    type = Integer.valueOf(str_type);
                }
            }
            if (typeString <= 0) {
                String str_typeString = bundle.getString("subtype");
                if (!TextUtils.isEmpty(str_typeString)) {
                    typeString = Integer.parseInt(str_typeString);
                }
            }
            if (type != -1) {
                openTargetActivity(type, typeString);
            } else {
                // With no usable type, it shows the "参数错误" toast and closes.
                UMApp.getInstance().showToast("参数错误");
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }
}
