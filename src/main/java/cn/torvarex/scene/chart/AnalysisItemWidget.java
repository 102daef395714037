/*
 * A compound tile that inflates its own layout into itself. It offers chainable calls to reveal
 * its top, right and bottom divider lines, a setter for icon, title and description, and an
 * optional animal image chosen by an integer type. Setting data always hides the animal, so
 * callers must set the animal afterwards.
 */
package cn.torvarex.scene.chart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;

public class AnalysisItemWidget extends RelativeLayout{
    private TextView descText;
    private TextView titleText;
    private ImageView image;
    private TextView bottomLine;
    private TextView topLine;
    private TextView rightLine;
    private ImageView animalImage;

    /**
     * All three constructors end in initViews, so the child views exist whichever constructor the
     * layout inflater uses.
     */
    public AnalysisItemWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public AnalysisItemWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public AnalysisItemWidget(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.analysis_item_layout, this);
        animalImage = (ImageView) findViewById(R.id.frag_analysis_item_animal);
        descText = (TextView) findViewById(R.id.frag_analysis_item_desc_text);
        titleText = (TextView) findViewById(R.id.frag_analysis_item_title);
        image = (ImageView) findViewById(R.id.frag_analysis_item_img);
        bottomLine= (TextView) findViewById(R.id.frag_analysis_item_line_bottom);
        topLine= (TextView) findViewById(R.id.frag_analysis_item_line_top);
        rightLine= (TextView) findViewById(R.id.frag_analysis_item_line_right);
    }

    /**
     * Each show method returns this so calls can be chained, as in showTopLine().showBottomLine().
     */
    public AnalysisItemWidget showTopLine(){
        topLine.setVisibility(VISIBLE);
        return this;
    }

    public AnalysisItemWidget showRightLine(){
        rightLine.setVisibility(VISIBLE);
        return this;
    }

    public AnalysisItemWidget showBottomLine(){
        bottomLine.setVisibility(VISIBLE);
        return this;
    }

    /**
     * -1 hides the image; 1 to 5 select the deer, elephant, camel, eager and wolf drawables, and
     * any other value shows the deer.
     */
    public void setAnalysisAnim(int type) {
        if (type != -1)
            animalImage.setVisibility(VISIBLE);
        else
            animalImage.setVisibility(GONE);
        switch (type) {
            case 1:
                animalImage.setImageResource(R.drawable.icon_chart_analysis_risk_deer);
                break;
            case 2:
                animalImage.setImageResource(R.drawable.icon_chart_analysis_risk_elephant);
                break;
            case 3:
                animalImage.setImageResource(R.drawable.icon_chart_analysis_risk_camel);
                break;
            case 4:
                animalImage.setImageResource(R.drawable.icon_chart_analysis_risk_eager);
                break;
            case 5:
                animalImage.setImageResource(R.drawable.icon_chart_analysis_risk_wolf);
                break;
            default:
                animalImage.setImageResource(R.drawable.icon_chart_analysis_risk_deer);
                break;
        }
    }

    /**
     * Concatenating "" turns a null title or description into the text "null" rather than passing
     * null; the final call resets the animal to hidden.
     */
    public void setAnalysisItemData(int imageResource, String title, String desc) {
        image.setImageResource(imageResource);
        titleText.setText(title + "");
        descText.setText(desc + "");
        setAnalysisAnim(-1);
    }
}
