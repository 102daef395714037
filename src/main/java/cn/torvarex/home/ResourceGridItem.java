/*
 * Grid cell view that inflates its own layout into itself and caches the badge, icon, name, arrow
 * and four edge-line views, so callers can fill and restyle the cell without further lookups. A
 * caller fills it with setResourceItem from a JSON object carrying "text" and "icon", may then
 * reveal the badge with setResourceBadge, and chooses borders with setLineStatus and the arrow
 * with setShowArrow. The icon getter lets outside code animate the icon directly.
 */
package cn.torvarex.home;

import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;

import org.json.JSONObject;

public class ResourceGridItem extends RelativeLayout {
    private TextView tipsText;
    private ImageView iconView;
    private TextView nameText;
    private ImageView lineLeft;
    private ImageView lineRight;
    private ImageView lineBottom;
    private ImageView lineTop;
    private ImageView arrowView;

    AnimatorSet animatorSet = null;

    public ResourceGridItem(Context context) {
        super(context);
        initViews();
    }

    public ResourceGridItem(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews();
    }

    public ResourceGridItem(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initViews();
    }

    /**
     * All three constructors call this, so the child views exist however the view is created;
     * every lookup below depends on the inflate into this view having run first.
     */
    private void initViews(){
        LayoutInflater li= LayoutInflater.from(getContext());
        if(li!=null){
            li.inflate(R.layout.frag_resourcegrid_item,this);
        }
        tipsText =(TextView)this.findViewById(R.id.frag_resourclist_item_tips);
        iconView =(ImageView)findViewById(R.id.frag_resourclist_item_img);
        nameText =(TextView)findViewById(R.id.frag_resourclist_item_name);
        arrowView=(ImageView)findViewById(R.id.frag_resourclist_item_img_arrow);
        lineBottom=(ImageView)findViewById(R.id.frag_resourclist_item_bottome_line);
        lineLeft=(ImageView)findViewById(R.id.frag_resourclist_item_left_line);
        lineRight=(ImageView)findViewById(R.id.frag_resourclist_item_right_line);
        lineTop=(ImageView)findViewById(R.id.frag_resourclist_item_top_line);
    }

    public ImageView getIcon() {
        return iconView;
    }


    public ImageView getLineBottom() {
        return lineBottom;
    }

    public ImageView getLineLeft() {
        return lineLeft;
    }

    public ImageView getLineRight() {
        return lineRight;
    }

    public ImageView getLineTop() {
        return lineTop;
    }

    /**
     * The top line is hidden in every handled case. Values 0 and 1 both leave only the bottom
     * line, 2 also shows the left and right lines, and any other value leaves all four
     * visibilities as they were.
     */
    public void setLineStatus(int s){

        switch (s){
            case 0://上左右线都隐藏
                lineTop.setVisibility(View.GONE);
                lineLeft.setVisibility(View.GONE);
                lineRight.setVisibility(View.GONE);
                lineBottom.setVisibility(View.VISIBLE);
                break;
            case 1:
                lineTop.setVisibility(View.GONE);
                lineLeft.setVisibility(View.GONE);
                lineRight.setVisibility(View.GONE);
                lineBottom.setVisibility(View.VISIBLE);
                break;
            case 2:
                lineTop.setVisibility(View.GONE);
                lineLeft.setVisibility(View.VISIBLE);
                lineRight.setVisibility(View.VISIBLE);
                lineBottom.setVisibility(View.VISIBLE);
                break;
        }


    }

    /**
     * A null argument shows as the text "null" through the string concatenation.
     */
    public void setResourceBadge(String num){
            tipsText.setVisibility(VISIBLE);
            tipsText.setText(num+"");
    }

    /**
     * The badge is hidden first, so a reused cell drops an earlier badge even when obj is null.
     * For a null obj, icon and name keep their previous values; a missing "icon" falls back to
     * resource 0 and a missing "text" to an empty string.
     */
    public void setResourceItem(JSONObject obj){
        tipsText.setVisibility(GONE);
        if(obj!=null){
            String name=obj.optString("text");
            iconView.setImageResource(obj.optInt("icon",0));
            nameText.setText(name);
        }
    }

    public void setShowArrow(boolean value){
        arrowView.setVisibility(value?VISIBLE:GONE);
    }

}
