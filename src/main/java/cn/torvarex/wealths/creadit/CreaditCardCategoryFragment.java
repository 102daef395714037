/*
 * Builds a screen of two tall rows for adding a credit card. The first row opens the mailbox list,
 * and the second opens CreateWealthUniteFragment with type 15. initData creates both rows and adds
 * them to the container, after the base class has set that container up.
 */
package cn.torvarex.wealths.creadit;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.BaseCategoryActivity;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.util.DensityUtil;
import cn.torvarex.widget.CategoryItemWidget;

// 用于显示创建信用卡请求的一些说明和页面跳转.
public class CreaditCardCategoryFragment extends BaseCategoryActivity {

    @Override
    protected void initView() {
        super.initView();
        titleBar.setTitle(getString(R.string.title_bankcard_desc));
    }

    @Override
    public void onResponse(final UMResponse response) {

    }

    @Override
    protected void initData() {
        super.initData();
        // The first widget added is marked first, and the second gets setFirst(false) plus
        // setLast, so the pair is styled as one group. Both rows are 150 dp high, converted to
        // pixels by DensityUtil.
        CategoryItemWidget autoCreateWidget = new CategoryItemWidget(this);
        CategoryItemWidget createInManualWidget = new CategoryItemWidget(this);

        container.addView(autoCreateWidget);
        container.addView(createInManualWidget);

        autoCreateWidget.setFirst(true);
        autoCreateWidget.setItemHeight(DensityUtil.dpToPx(150.0F));
        autoCreateWidget.setItemData(getString(R.string.category_creaditcard_auto_title),
                getString(R.string.category_creaditcard_auto_desc), R.drawable.icon_creaditcard_email);

        createInManualWidget.setFirst(false).setLast();
        createInManualWidget.setItemHeight(DensityUtil.dpToPx(150.0F));
        createInManualWidget.setItemData(getString(R.string.category_creaditcard_manual_title),
                getString(R.string.category_creaditcard_manual_desc), R.drawable.icon_bankcard_manual);

        // Each listener keeps this activity so it can start the next screen from it.
        autoCreateWidget.setOnClickListener(new OpenMailListClickListener(this));
        createInManualWidget.setOnClickListener(new OpenWealthCreateClickListener(this));
    }

    @Override
    protected void onRefresh() {

    }

    @Override
    protected void onReload() {

    }
}
