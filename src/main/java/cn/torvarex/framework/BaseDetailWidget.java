/*
 * Abstract base for RelativeLayout widgets that show KPWealth details. Each constructor gets a
 * LayoutInflater and at once calls the subclass's initView, and bindWealth later fills those views
 * with data. Each instance also gets its own DetailHandler.
 */
package cn.torvarex.framework;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import cn.torvarex.modal.KPWealth;

/**
 * 显示KPWealth详情的控件基类
 */
@SuppressLint("HandlerLeak")
public abstract class BaseDetailWidget extends RelativeLayout {
	protected LayoutInflater inflater;
	protected Handler handler = new DetailHandler(this);

	public BaseDetailWidget(Context context){
		super(context);
		initInflater();
	}
	
	public BaseDetailWidget(Context context, AttributeSet attrs){
		super(context, attrs);
		initInflater();
	}
	
	public BaseDetailWidget(Context context, AttributeSet attrs, int defStyleAttr){
		super(context, attrs, defStyleAttr);
		initInflater();
	}
	
	/**
	 * initView runs inside the base constructor, before subclass field initializers, so it must
	 * not rely on subclass fields; the handler field is already set by then.
	 */
	private void initInflater(){
		inflater = LayoutInflater.from(getContext());
		if(inflater != null){
			initView();
		}
	}
	
	/**
	 * 初始化所有ui组件
	 */
	protected abstract void initView();
	
	/**
	 * 处理handler收到的消息
	 */
	protected void handleMessage(Message message){};
	
	/**
	 * 实现将信息绑定到view上
	 */
	public abstract void bindWealth(KPWealth wealth);
}
