/*
 * Row view for asset lists that inflates its own layout and keeps the left image, name and bottom
 * line for the setters. It is filled from a resource id and name, from a JSON object with "icon"
 * and "text", or from a KPMailList whose avter is loaded by Universal Image Loader into a resized
 * left image.
 */
package cn.torvarex.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.KPMailList;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import org.json.JSONObject;

/**
 * 资产列表中的item
 *
 */

public class ResourceListItem extends RelativeLayout {
    private ImageView bottomLine;
    private TextView nameText;
    private ImageView leftImage;
    /**
     * Built on the first setCreditMailItem call and reused by later calls on the same row.
     */
    private DisplayImageOptions displayOptions;

    public ResourceListItem(Context context) {
        super(context);
        initViews();
    }

    public ResourceListItem(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews();
    }

    public ResourceListItem(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initViews();
    }

    private void initViews(){
        LayoutInflater li= LayoutInflater.from(getContext());
        if(li!=null){
            li.inflate(R.layout.frag_resourcelist_item,this);
        }
        leftImage=(ImageView)this.findViewById(R.id.frag_resourclist_item_left_img);
        bottomLine=(ImageView)findViewById(R.id.frag_resourclist_item_bottome_line);
        nameText=(TextView)findViewById(R.id.frag_resourclist_item_right_name);
    }

    /**
     * A null mincome leaves the row untouched. Otherwise the left image is resized through
     * dataManager's scale functions from a base of 128 by 96, and resetViewBeforeLoading clears
     * the previous picture so a reused row does not show the old one while loading. A null alias
     * shows as "null".
     */
    public void setCreditMailItem(KPMailList mincome) {
        if(mincome!=null){
            RelativeLayout.LayoutParams params=(LayoutParams)leftImage.getLayoutParams();
            params.width= UMApp.getInstance().dataManager.scaleWidth(128);
            params.height=UMApp.getInstance().dataManager.scaleHeight(96);
            if(displayOptions == null){
                displayOptions = new DisplayImageOptions.Builder()
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .considerExifParams(true)
                        .imageScaleType(ImageScaleType.EXACTLY)
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .resetViewBeforeLoading(true)
                        .displayer(new FadeInBitmapDisplayer(100))
                        .build();
            }
            ImageLoader.getInstance().displayImage(mincome.avter, leftImage, displayOptions);
            nameText.setText(mincome.alias+"");
        }
    }

    public void setLineShow(boolean value){
        bottomLine.setVisibility(value?VISIBLE:GONE);
    }

    public void setResourceItem(int img,String name){
        leftImage.setImageResource(img);
        nameText.setText(name);
    }

    /**
     * A null obj changes nothing; a missing "icon" gives resource 0 and a missing "text" gives an
     * empty name.
     */
    public void setResourceItem(JSONObject obj){
        if(obj!=null){
            leftImage.setImageResource(obj.optInt("icon",0));
            nameText.setText(obj.optString("text"));
        }
    }
}
