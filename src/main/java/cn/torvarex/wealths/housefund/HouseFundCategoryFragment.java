/*
 * Builds the house fund category screen from two rows of equal height. The auto row opens the city
 * list, and the manual row opens CreateWealthUniteFragment for manual entry. Rows are added to the
 * container first and then given their first/last flags, height, texts, icons and click listeners.
 */
package cn.torvarex.wealths.housefund;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.BaseCategoryActivity;
import cn.torvarex.util.DensityUtil;
import cn.torvarex.widget.CategoryItemWidget;

public class HouseFundCategoryFragment extends BaseCategoryActivity {
    
    @Override
    protected void initView() {
        super.initView();
        titleBar.setTitle(getString(R.string.title_bankcard_desc));
    }

    @Override
    protected void initData() {
        super.initData();
        
        CategoryItemWidget manualItem = new CategoryItemWidget(this);
        CategoryItemWidget autoItem = new CategoryItemWidget(this);
        // The order of adding sets the display order: auto on top, manual below it.
        container.addView(autoItem);
        container.addView(manualItem);
        
        autoItem.setFirst(true);
        // dpToPx converts 150 dp to pixels for the current screen density.
        autoItem.setItemHeight(DensityUtil.dpToPx(150.0F));
        autoItem.setItemData(getString(R.string.category_housefund_auto_title),
                getString(R.string.category_housefund_auto_desc), R.drawable.icon_housefund_auto);
        
        // Only the manual item is marked last, because it is the last row in the container.
        manualItem.setFirst(false).setLast();
        manualItem.setItemHeight(DensityUtil.dpToPx(150.0F));
        manualItem.setItemData(getString(R.string.category_housefund_manual_title),
                getString(R.string.category_housefund_manual_desc), R.drawable.icon_housefund_custom);
        
        autoItem.setOnClickListener(new CityListOpenListener(this));
        manualItem.setOnClickListener(new CategoryManualClickListener(this));
    }

}
