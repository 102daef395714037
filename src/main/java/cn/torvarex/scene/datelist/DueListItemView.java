/*
 * Draws one due event as a row with title, due date, amount, progress text and a strip of tag
 * labels. setData shows or hides each text by whether its field is empty, and it rebuilds the tag
 * strip from the tags string split on '#'. The three constructors all inflate the same layout into
 * this view.
 */
package cn.torvarex.scene.datelist;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.UMApp;

public class DueListItemView extends RelativeLayout {
    private TextView leftUpText;
    private TextView rightUpText;
    private TextView leftDownText;
    private TextView rightDownText;
    private ImageView topLine;
    private ImageView bottomLine;
    private LinearLayout tagsContainer;

    public DueListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DueListItemView(Context context) {
        super(context);
        initView();
    }

    public DueListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Builds a white 12 sp label on the tag background; the caller adds it to the strip and sets
     * its margin.
     */
    private View createTagView(String tag) {
    	
        TextView tagt = new TextView(getContext());
        tagt.setText(tag+"");
        tagt.setTextColor(getResources().getColor(R.color.color_white_def));
        tagt.setTextSize(12);
        tagt.setBackgroundResource(R.drawable.due_list_item_tag_bg);
        return tagt;
    }
    
    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.due_list_item_layout, this);

        topLine = (ImageView) findViewById(R.id.detail_top_line);
        bottomLine = (ImageView) findViewById(R.id.detail_bottom_line);
        leftUpText = (TextView) findViewById(R.id.detail_left_up_text);
        leftDownText = (TextView) findViewById(R.id.detail_left_down_text);
        rightUpText = (TextView) findViewById(R.id.detail_right_text_up);
        rightDownText = (TextView) findViewById(R.id.detail_right_text_down);
        tagsContainer = (LinearLayout) findViewById(R.id.detail_left_down_tags);
    }

    private void setVisible(View v, boolean val) {
        int visibility = val ? View.VISIBLE : View.GONE;
        v.setVisibility(visibility);
    }

    public void setData(DueCalendarFragment.DueEvent event) {
        if (event != null) {
            // Views for empty fields are hidden before the text is set, so a null field turned
            // into "null" by the concatenation below is never shown.
            setVisible(leftUpText, !TextUtils.isEmpty(event.title));
            setVisible(leftDownText, !TextUtils.isEmpty(event.dueDate));
            setVisible(rightDownText, !TextUtils.isEmpty(event.process));
            setVisible(tagsContainer, !TextUtils.isEmpty(event.tags));

            leftUpText.setText(event.title+"");
            leftDownText.setText(event.dueDate+"");
            // The amount is always visible, formatted with two decimals in the default locale:
            // 1234.5 shows as 1234.50.
            rightUpText.setText(String.format("%.2f", event.money));
            rightDownText.setText(event.process+"");
            
            // The strip is cleared first, so a reused row never keeps the tags of its previous
            // event.
            tagsContainer.removeAllViews();
            if(!TextUtils.isEmpty(event.tags)) {
            	if(event.tags.contains("#")) {
            		// String.split keeps a leading empty piece and drops trailing ones: "a#b#"
            		// gives two labels, and "#a" gives an empty label followed by "a".
            		String[] tags = event.tags.split("#");
            		for(String tag:tags) {
            			View tagv = createTagView(tag);
                		if(tagv!=null) {
                			tagsContainer.addView(tagv);
                			// The margin is set after addView, because the container then holds
                			// LinearLayout params for the label; each label gets 20 dp to its
                			// right.
                			LinearLayout.LayoutParams par = (LinearLayout.LayoutParams)tagv.getLayoutParams();
                			par.rightMargin = UMApp.getInstance().dataManager.dpToPx(20);
                		}
            		}
            		
            	} else {
            		View tagv = createTagView(event.tags);
            		if(tagv!=null) {
            			tagsContainer.addView(tagv);
            			LinearLayout.LayoutParams par = (LinearLayout.LayoutParams)tagv.getLayoutParams();
            			par.rightMargin = UMApp.getInstance().dataManager.dpToPx(20);
            		}
            	}
            }
        }

    }
}
