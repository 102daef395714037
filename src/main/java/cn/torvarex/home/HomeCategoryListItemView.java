/*
 * Draws one row of a wealth list, either as a coloured content card with an amount and a name or
 * as a section header with a category name and total. setData picks the type, hides the delete
 * strip and fills the texts. setViewType swaps which inner layout is visible and sets the row
 * height. The delete strip's visibility doubles as the row's delete state.
 */
package cn.torvarex.home;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.cache.WealthManager;
import cn.torvarex.framework.AppConstants;
import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.KPWealth;
import cn.torvarex.widget.WealthPanel;

public class HomeCategoryListItemView extends RelativeLayout{

	private RelativeLayout backgroundLayout;
	private LinearLayout removeLayout;
	private RelativeLayout contentLayout;//内容画布
	private RelativeLayout sectionLayout;
	private TextView sectionText;
	private TextView moneyText;
    private TextView nameText;
	WealthPanel.DeleteListener deleteListener;

	public HomeCategoryListItemView(Context context) {
		super(context);
		initView();
	}

	public HomeCategoryListItemView(Context context,AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public HomeCategoryListItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}


	private void initView(){
		LayoutInflater.from(getContext()).inflate(R.layout.home_category_list_item_layout, this);
		backgroundLayout = (RelativeLayout)findViewById(R.id.bg_rl);
		removeLayout = (LinearLayout)(findViewById(R.id.category_item_remove_ll));
		contentLayout = (RelativeLayout)findViewById(R.id.category_item_content_rl);
		sectionLayout = (RelativeLayout)findViewById(R.id.category_item_section_rl);
		moneyText = (TextView)findViewById(R.id.category_item_content_money_tv);
		nameText = (TextView)findViewById(R.id.category_item_content_name_tv);
        sectionText = (TextView) findViewById(R.id.category_item_section_tv);
		removeLayout.setOnClickListener(new ItemViewClickListener(this));
	}

	public WealthPanel.DeleteListener getDeleteListener() {
		return deleteListener;
	}

	/**
	 * True only while the strip is VISIBLE; GONE and INVISIBLE both count as not deleting.
	 */
	public boolean getDeleteState(){
		if(removeLayout.getVisibility() == View.VISIBLE){
			return true;
		}
		return false;
	}

	/**
	 * mutate gives this view its own drawable state, so recolouring one row does not recolour
	 * others built from the same background. The background must be a GradientDrawable or the cast
	 * fails.
	 */
	public void setCustomBackground(int  bgColor){
		GradientDrawable drawable = (GradientDrawable)(contentLayout.getBackground().mutate());
		drawable.setColor(bgColor);
	}

	public void setData(KPWealth wealth,int type){
		// A null wealth leaves the row as it was.
		if(null != wealth){
			setViewType(type);
			// The delete strip is hidden on every bind so a reused row does not keep it open.
			setDeleteState(false);

			if(type ==TYPE_CONTENT ) {
				moneyText.setText(String.format("%.2f", WealthManager.getMoney(wealth)));
				nameText.setText(wealth.dash);
				// Indexes outside metroColors, such as -1 or metroColors.length, fall back to the
				// first colour.
				if(wealth.bgcolorIndex >= 0 && wealth.bgcolorIndex < AppConstants.metroColors.length){
					setCustomBackground(this.getResources().getColor(AppConstants.metroColors[wealth.bgcolorIndex]));
				}else{
					setCustomBackground(this.getResources().getColor(AppConstants.metroColors[0]));
				}
			}else if(type ==TYPE_SECTION){
				// The total is printed with two decimals after two spaces, so category X with
				// 1234.5 gives "X  1234.50".
				sectionText.setText(wealth.catName+"  "+String.format("%.2f", wealth.categoryTotalMoney));
				// Colour 0 is fully transparent.
				setCustomBackground(0);
			}
		}
	}

	public void setDeleteListener(WealthPanel.DeleteListener deleteListener) {
		this.deleteListener = deleteListener;
	}

	public void setDeleteState(boolean show){
		if(show){
			removeLayout.setVisibility(View.VISIBLE);
		}else{
			removeLayout.setVisibility(View.GONE);
		}
	}


	/**
	 * The values passed as type to setData and setViewType; any other value changes neither the
	 * visible layout nor the height.
	 */
	private  final int TYPE_CONTENT=1;
	private  final int TYPE_SECTION=0;
	public void setViewType(int type){
		ViewGroup.LayoutParams backLayoutParams = backgroundLayout.getLayoutParams();
		if(type ==TYPE_CONTENT) {
			contentLayout.setVisibility(View.VISIBLE);
			sectionLayout.setVisibility(View.GONE);
			// Content rows are 120 dp tall and section rows 80 dp, converted by dataManager.dpToPx.
			backLayoutParams.height = UMApp.getInstance().dataManager.dpToPx(120.0F);
		}else if(type ==TYPE_SECTION){
			contentLayout.setVisibility(View.GONE);
            sectionLayout.setVisibility(View.VISIBLE);
			backLayoutParams.height = UMApp.getInstance().dataManager.dpToPx(80.0F);
		}
	}


}
