/*
 * Hosts the side menu: a header with the user's avatar and name or masked phone number, and a
 * single-choice grid of cells fed by a SlideMenuAdapter. Each constructor inflates layout_menu and
 * wires every child and the adapter once, so later methods can assume those fields are set.
 * Choosing an index reports the item's id to an OnMenuSelectListener and redraws the grid, while
 * badges are written straight onto attached cells.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.AppSettings;
import cn.torvarex.framework.BaseFragment;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import org.json.JSONObject;

public class SlideMenuLeftView extends RelativeLayout {

	private GridView menuGrid;

	public SlideMenuLeftView(Context context) {
		super(context);
		initLayout();
	}

	public SlideMenuLeftView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayout();
	}

	public SlideMenuLeftView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initLayout();
	}

	private void initLayout() {
		LayoutInflater.from(getContext()).inflate(R.layout.layout_menu, this);
		initViews();
	}

	private LinearLayout headerLayout;
	private SlideMenuAdapter adapter;
	private ImageView headerIcon;
	private TextView headerLogin;
	OnMenuSelectListener listener;
	private DisplayImageOptions displayOptions;

	private void initViews() {
		headerLayout = (LinearLayout) findViewById(R.id.slide_headlinear);
		menuGrid = (GridView) findViewById(R.id.menu_grid);
		headerIcon = (ImageView) findViewById(R.id.menu_header_icon);
		headerLogin = (TextView) findViewById(R.id.menu_header_login);
		adapter = new SlideMenuAdapter(getContext());
		adapter.loadMenuItems();
		menuGrid.setAdapter(adapter);
		menuGrid.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
		menuGrid.setOnItemClickListener(new SlideMenuItemClickListener(this));
		headerLayout.setOnClickListener(new SlideMenuCloseListener(this));
		updateUserInfo();
	}

     /**
      * Login state and the user record are read from AppSettings on every call, so call this again
      * after login or logout to refresh the header.
      */
     public void  updateUserInfo(){
    	 //登录用户信息
    	 if(AppSettings.getInstance(getContext()).isLogin){
    		    String mobile = AppSettings.getInstance(getContext()).user.mobile;//手机号码
    		    String avter = AppSettings.getInstance(getContext()).user.avter;//头像地址
				// An empty or null phone number falls back to the nickname. A present number is
				// shown through BaseFragment.maskPhone.
				if(TextUtils.isEmpty(mobile)){
					String nick = AppSettings.getInstance(getContext()).user.nick;
					headerLogin.setText(nick);
				}else{
					headerLogin.setText(BaseFragment.maskPhone(mobile));
				}	
				// The options are built on the first logged-in refresh and reused after that. They
				// cache in memory and on disc, decode as RGB_565 and reset the view before
				// loading.
				if (displayOptions==null) {
					displayOptions = new DisplayImageOptions.Builder()
					.cacheInMemory(true)
					.cacheOnDisc(true)
					.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.resetViewBeforeLoading(true)
					.displayer(new FadeInBitmapDisplayer(100))
					.displayer(new RoundedBitmapDisplayer(500))
					.build();
				}
				if (!TextUtils.isEmpty(avter)) {
					ImageLoader.getInstance().displayImage(avter, headerIcon, displayOptions);
				}else{
					headerIcon.setImageResource(R.drawable.icon_setting_user_defult);
				}	
				headerLogin.setAlpha(0.5f);
    	 }else{
    		//未登录用户信息
    		headerLogin.setText("未登录");
    		headerIcon.setImageResource(R.drawable.icon_setting_user_defult);
    		headerLogin.setAlpha(1f);
    	 }
     }
	
     /**
      * postion counts the grid's attached child views, not adapter items, so it hits the right
      * cell only while item 0 is child 0. A missing child is ignored, and other exceptions are
      * only printed.
      */
     public void setBadgeItem(int postion,int count){
    	 if (this.menuGrid!=null) {
    		 try{
	    		 View item = this.menuGrid.getChildAt(postion);
	    		 if (item!=null) {
		    		 SlideMenuGridItem menu = (SlideMenuGridItem)item;
		    		 menu.setBadgeCount(count);
	    		 }
    		 }catch(Exception e){
    			 e.printStackTrace();
    		 }
		 }
     }
     
     /**
      * With -1, only the cells attached now are unhighlighted, and the adapter's selected index is
      * left unchanged. Any other index is looked up in the adapter, and its id goes to the
      * listener if one is set. It is then stored as the selection, and notifyDataSetChanged makes
      * the grid rebind its cells.
      */
     public void setSelectedItemHighLight(int select){
    	 try{
    	 if (select==-1) {
			 if (this.menuGrid!=null&&this.adapter!=null) {
					 for(int i=0;i<this.menuGrid.getChildCount();i++){
						((SlideMenuGridItem) this.menuGrid.getChildAt(i)).setMenuSelect(i, false);
					 }
			 }
	     }else{ 
	    	 JSONObject item = (JSONObject) this.adapter.getItem(select);
	    	 if (item!=null&&listener!=null) listener.onMenuSelect(item.optInt("id"));
	    	 this.adapter.setSelectedIndex(select);
	    	 this.adapter.notifyDataSetChanged();
		 }
    	 }catch(Exception e){
    		 e.printStackTrace();
    	 }
     }

	public interface OnMenuSelectListener {
		void onMenuSelect(int menuID);
	}
}
