/*
 * Sets up a discovery-style screen: handleArguments installs the frag_discovery_home layout,
 * initView sets up its title bar with a back arrow and a CategoryCallback listener, and initData
 * looks up the scroll view, content container and margin view for subclasses to fill. The refresh,
 * reload and response hooks do nothing here.
 */
package cn.torvarex.framework;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.widget.SpringScrollView;
import cn.torvarex.widget.UMTitleBar;

/**
 * "发现"页面的Activity基类
 * 
 */
public class BaseCategoryActivity extends BaseFragmentActivity {
	protected SpringScrollView scrollView;
	protected LinearLayout container;
	protected TextView marginLayout;
	
	@Override
	protected void initView(){
		titleBar = (UMTitleBar) findViewById(R.id.frag_discovery_home_nav);
		titleBar.setTitle(getString(R.string.title_discovery_desc));
		titleBar.setLeftArrow();
		titleBar.setListener(new CategoryCallback(this));
	}
	
	@Override
	protected void handleArguments(Bundle savedInstance){
		super.handleArguments(savedInstance);
		// The views found in initView and initData come from this layout, so it has to be set
		// before those methods run.
		setContentView(R.layout.frag_discovery_home);
	}

	@Override
	public void onResponse(UMResponse response) {}

	/**
	 * 控制margin布局的显示
	 */
	public void setMarginVisible(boolean visible){
		// marginLayout is assigned only in initData, so calling this before then throws a
		// NullPointerException.
		marginLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
	
	@Override
	protected void initData(){
		scrollView = (SpringScrollView)findViewById(R.id.categoryScroll);
		scrollView.setFillViewport(true);
		container = (LinearLayout)findViewById(R.id.container);
		marginLayout = (TextView)findViewById(R.id.margin_layout);
	}
	
	@Override
	protected void onRefresh() {}
	
	@Override
	protected void onReload() {}
}
